package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import privevan.GameCanvas;
import privevan.ImageScaler;

public final class Torpedo {
	private Image torpedoImage;
	private Sprite sprite;
	private GameCanvas canvas;
	private int speed;

	/**
	 * A constructor method to set up an instance of Torpedo class.
	 * 
	 * @param canvas
	 */

	public Torpedo(GameCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * This method loads the torpedo image scaled to the screen size.
	 */

	public final void reset() {
		try {
			// Dividing first keeps the width even, so the two frames split equally. On 240 wide
			// this is 2 * 20 = 40.
			int TORPEDO_WIDTH = 2 * (canvas.screenWidth / 12);
			int TORPEDO_HEIGHT = canvas.screenHeight / 40;

			// On a 240 wide screen this is 8 pixels right per frame.
			speed = canvas.screenWidth / 30;

			torpedoImage = ImageScaler.scaleImage(
					Image.createImage("/res/items/player/torpedo.png"),
					TORPEDO_WIDTH, TORPEDO_HEIGHT);

		} catch (Exception e) {
			System.out.println("Exception in loading Torpedo " + e);
		}
	}

	public final void createSprite() {
		// Two frames side by side. reset must run first, or torpedoImage is null.
		sprite = new Sprite(torpedoImage, torpedoImage.getWidth() / 2,
				torpedoImage.getHeight());
	}

	public final Sprite getSprite() {
		return sprite;
	}

	public final void setActive(boolean flag) {
		sprite.setVisible(flag);
	}

	/**
	 * This method places the torpedo at the front of the plane, halfway down.
	 * 
	 * @param plane
	 */

	public final void attachTo(Sprite plane) {
		// Right edges line up with the plane's nose. Halving the height difference rounds down, so
		// an odd difference leaves it a pixel high.
		sprite.setPosition(plane.getX() + plane.getWidth() - sprite.getWidth(),
				plane.getY() + (plane.getHeight() - sprite.getHeight()) / 2);
	}

	/**
	 * This method moves the torpedo to the right by assigned speed.
	 */

	public final void move() {
		sprite.move(speed, 0);
	}

	public final void animate() {
		// Alternates the two frames.
		sprite.nextFrame();
	}

	public final void paint(Graphics g) {
		sprite.paint(g);
	}
}
