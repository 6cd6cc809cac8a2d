package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import privevan.GameCanvas;
import privevan.ImageScaler;

/**
 * planeSprite is static, so the last createSprite call defines it for every instance.
 */
public final class PlayerPlane {
	private Image planeImage;
	public static Sprite planeSprite;
	private GameCanvas canvas;
	private int incrementX;
	private int incrementY;

	/**
	 * A constructor method to set up an instance of PlayerPlane class.
	 * 
	 * @param gamecanvas
	 */

	public PlayerPlane(GameCanvas gamecanvas) {
		canvas = gamecanvas;
	}

	/**
	 * This method loads the plane image and calculates its dimensions based on
	 * screen size and positioning using increment values.
	 */

	public final void loadImage() {
		try {
			// Two frames side by side, so the width is doubled. For 240x320: image 120x45, with
			// steps of 6 px in each direction.
			int PLAYER_WIDTH = 2 * (int) (canvas.screenWidth * 0.25);
			int PLAYER_HEIGHT = (int) (canvas.screenHeight * 0.140625);

			incrementX = canvas.screenWidth / 40;
			incrementY = canvas.screenHeight / 50;

			planeImage = ImageScaler.scaleImage(
					Image.createImage("/res/items/player/mainplane.png"),
					PLAYER_WIDTH, PLAYER_HEIGHT);

		} catch (Exception e) {
			System.out.println("Exception in loading Plane " + e);
		}
	}

	/**
	 * Creates the sprite representation of the player plane using the loaded
	 * image.
	 */

	public final void createSprite() {
		planeSprite = new Sprite(Image.createImage(planeImage),
				planeImage.getWidth() / 2, planeImage.getHeight());
	}

	/**
	 * Position the sprite on the screen based on the current screen
	 * configuration.
	 */

	public final void positionSprite() {
		// For 240x320 with a 60x45 frame: x = 48-15 = 33, y = 160-45 = 115.
		planeSprite.setPosition(canvas.getWidth() / 5
				- planeSprite.getWidth() / 4, canvas.getHeight() / 2
				- planeSprite.getHeight());
	}

	/**
	 * This method will move the plane horizontally by assigned speed using
	 * given XValue parameter.
	 * 
	 * @param XValue
	 */

	public final void moveHorizontally(int XValue) {
		// XValue is a multiplier on the step, e.g. -1 moves left by incrementX. No screen bounds
		// are enforced here.
		planeSprite.move(incrementX * XValue, 0);
	}

	/**
	 * This method will move the plane vertically by assigned speed using given
	 * YValue parameter.
	 * 
	 * @param YValue
	 */

	public final void moveVertically(int YValue) {
		planeSprite.move(0, incrementY * YValue);
	}
}
