package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import privevan.GameCanvas;
import privevan.ImageScaler;

/**
 * Two copies of the same image, drawn side by side and shifted left on each tick, give a looping
 * scroll.
 */
public final class Background {
	private Image backgroundImage;
	private Image backgroundImage2;

	private GameCanvas canvas;

	private int scrollX1;
	private int scrollX2;
	private int tickCounter;
	private int scrollSpeed;
	private int frameCounter;

	/**
	 *  A constructor method to set up an instance of Background class.
	 * @param gamecanvas
	 */

	public Background(GameCanvas gamecanvas) {
		canvas = gamecanvas;
	}
	
	/**
	 *  This method will re-initialize the scroll values.
	 */

	public final void reset() {
		scrollX1 = 0;
		frameCounter = 0;
		tickCounter = 0;
		// The second copy starts one screen width to the right. Speed is width/40, so a 240 px
		// screen scrolls 6 px per call.
		scrollX2 = scrollX1 + canvas.screenWidth;
		scrollSpeed = canvas.screenWidth / 40;
	}

	 /**
	  *  This method loads the two background images scaled to the screen size.
	  */

	public final void loadImages() {
		try {
			int BACKGROUND_WIDTH = canvas.screenWidth;
			int BACKGROUND_HEIGHT = canvas.screenHeight;
 
			// A failure is only logged, which leaves the images null for paint.
			backgroundImage = ImageScaler.scaleImage(
					Image.createImage("/res/items/backgrounds/bg.png"),
					BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
			backgroundImage2 = ImageScaler.scaleImage(
					Image.createImage("/res/items/backgrounds/bg.png"),
					BACKGROUND_WIDTH, BACKGROUND_HEIGHT);

		} catch (Exception e) {
			System.out.println("Exception in loading Background " + e);
		}
	}
	
	
	/**
	 *   This method responsible for drawing the background on the graphic object.
	 * @param g
	 */
	public final void paint(Graphics g) {
		g.drawImage(backgroundImage, scrollX1, 0, 0);
		g.drawImage(backgroundImage2, scrollX2, 0, 0);

	}
	
	/**
	 *  This method responsible for setting the background images positions so that it gives scrolling effect.
	 */

	public final void scroll() {
		scrollX1 -= scrollSpeed;
		scrollX2 -= scrollSpeed;
 
		// When one copy passes the left edge, the other is placed right behind it. This uses
		// getWidth while reset uses screenWidth; the two must match or a gap appears.
		if (scrollX2 < 0)
			scrollX1 = scrollX2 + canvas.getWidth();
		if (scrollX1 < 0)
			scrollX2 = scrollX1 + canvas.getWidth();

	}
}
