package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import privevan.GameCanvas;
import privevan.ImageScaler;

public final class Explosion {
	private Image explosionImage;
	private Sprite sprite;
	private GameCanvas canvas;
	private int speed;

	/**
	 * A constructor method to set up an instance of Explosion class.
	 * 
	 * @param canvas
	 */

	public Explosion(GameCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * This method loads the explosion image, four frames side by side,
	 * scaled to the screen size.
	 */

	public final void reset() {
		try {
			// Dividing before multiplying keeps the width a multiple of four, which Sprite needs
			// for four equal frames. For example, 240 wide gives 4 * 30 = 120.
			int EXPLOSION_WIDTH = 4 * (canvas.screenWidth / 8);
			int EXPLOSION_HEIGHT = canvas.screenHeight / 10;

			// On a 240 wide screen this is 6 pixels left per frame.
			speed = canvas.screenWidth / 40;

			explosionImage = ImageScaler.scaleImage(
					Image.createImage("/res/items/enemy/explosion.png"),
					EXPLOSION_WIDTH, EXPLOSION_HEIGHT);

		} catch (Exception e) {
			System.out.println("Exception in loading Explosion " + e);
		}
	}

	public final void createSprite() {
		// reset must run first. If the image failed to load, explosionImage is null and this
		// throws.
		sprite = new Sprite(explosionImage, explosionImage.getWidth() / 4,
				explosionImage.getHeight());
	}

	public final Sprite getSprite() {
		return sprite;
	}

	public final void setActive(boolean flag) {
		sprite.setVisible(flag);
	}

	public final void placeAt(int x, int y) {
		sprite.setPosition(x, y);
	}

	/**
	 * This method steps the explosion to its next frame and lets it drift
	 * with the background.
	 */

	public final void move() {
		// After the fourth frame, nextFrame wraps to the first.
		sprite.nextFrame();
		sprite.move(-speed, 0);
	}

	public final void paint(Graphics g) {
		sprite.paint(g);
	}
}
