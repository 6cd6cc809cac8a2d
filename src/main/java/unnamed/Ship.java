package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import privevan.GameCanvas;
import privevan.ImageScaler;

public final class Ship {
	private Image shipImage;
	private Sprite sprite;
	private GameCanvas canvas;
	private int speed;

	/**
	 * A constructor method to set up an instance of Ship class.
	 * 
	 * @param canvas
	 */

	public Ship(GameCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * This method loads the ship image scaled to the screen size.
	 */

	public final void reset() {
		try {
			// On 240x320 the ship is 24 by 16.
			int SHIP_WIDTH = canvas.screenWidth / 10;
			int SHIP_HEIGHT = canvas.screenHeight / 20;

			// On a 320 high screen this is 4 pixels down per frame.
			speed = canvas.screenHeight / 80;

			shipImage = ImageScaler.scaleImage(
					Image.createImage("/res/items/enemy/ship.png"),
					SHIP_WIDTH, SHIP_HEIGHT);

		} catch (Exception e) {
			System.out.println("Exception in loading Ship " + e);
		}
	}

	public final void createSprite() {
		// One frame. reset must run first, or shipImage is null.
		sprite = new Sprite(shipImage);
	}

	public final Sprite getSprite() {
		return sprite;
	}

	public final void setActive(boolean flag) {
		sprite.setVisible(flag);
	}

	/**
	 * This method places the ship under the middle of the helicopter.
	 * 
	 * @param helicopter
	 */

	public final void attachTo(Sprite helicopter) {
		// Centred under the helicopter, with its top at the helicopter's bottom edge. A 48 wide
		// helicopter at x 100 and a 24 wide ship give x 112.
		sprite.setPosition(helicopter.getX()
				+ (helicopter.getWidth() - sprite.getWidth()) / 2,
				helicopter.getY() + helicopter.getHeight());
	}

	/**
	 * This method lets the ship fall by assigned speed.
	 */

	public final void move() {
		sprite.move(0, speed);
	}

	public final void paint(Graphics g) {
		sprite.paint(g);
	}
}
