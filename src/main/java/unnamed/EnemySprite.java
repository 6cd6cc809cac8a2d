package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import privevan.GameCanvas;
import privevan.ImageScaler;

/**
 * Enemy plane that enters from the right edge at a level-dependent height.
 */
public final class EnemySprite {
	private Image enemyImage;
	private Sprite sprite;
	private GameCanvas canvas;
	private int speed;

	/**
	 * A Constructor to set the enemy plane.
	 * 
	 * @param canvas
	 * @param speed
	 */

	public EnemySprite(GameCanvas canvas, int speed) {
		this.canvas = canvas;
		// Speed comes from the screen width: a 240 px wide screen gives 3 px per moveLeft.
		this.speed = canvas.screenWidth / 80;
	}

	/**
	 * This method will load the image according to given parameters.
	 */

	public final void loadImage() {
		try {
			// The image holds two frames side by side, so the width is doubled. For 240x320: width
			// 2*(int)(90/3)=60, height (int)(76/3)=25.
			int ENEMY_WIDTH = 2 * (int) ((2 * canvas.screenWidth * 0.1875) / 3);
			int ENEMY_HEIGHT = (int) ((2 * canvas.screenHeight * 0.11875) / 3);

			enemyImage = ImageScaler.scaleImage(
					Image.createImage("/res/items/enemy/enemy.png"),
					ENEMY_WIDTH, ENEMY_HEIGHT);

		} catch (Exception e) {
			System.out.println("Exception in loading Enemy" + e);
		}
	}

	/**
	 * This method will create the sprite of the enemy object.
	 */

	public final void createSprite() {
		// Frames are half the image width. Sprite requires the frame size to divide the image
		// evenly, and loadImage requests an even width for this.
		sprite = new Sprite(enemyImage, enemyImage.getWidth() / 2,
				enemyImage.getHeight());
	}

	/**
	 * This method helps in hiding the enemy sprite.
	 * 
	 * @param flag
	 */

	public final void hide(boolean flag) {
		sprite.setVisible(false);
	}

	/**
	 * This method gets the sprite on which the enemy image is set.
	 * 
	 * @return
	 */

	public final Sprite getSprite() {
		return sprite;
	}

	/**
	 * This method will move the enemy to the left by assigned speed.
	 */

	public final void moveLeft() {
		sprite.move(-speed, 0);
	}

	/**
	 * This method will animate the sprite.
	 */

	public final void animate() {
		sprite.nextFrame();
	}

	/**
	 * This method will place the enemy randomly on the predefined places
	 * assigned to every levels.
	 * 
	 * @param level
	 */

	public final void placeRandomly(int level) {
		Random random = new Random();

		// Lanes are scaled from a 320 px reference height, with the first lane at one third. On a
		// 320 px screen they are 106, 116, 136, 156, 186, 216, 246, 276.
		int[] placements = new int[8];
		placements[0] = canvas.screenHeight / 3;
		placements[1] = (116 * (canvas.screenHeight)) / 320;
		placements[2] = (136 * (canvas.screenHeight)) / 320;
		placements[3] = (156 * (canvas.screenHeight)) / 320;
		placements[4] = (186 * (canvas.screenHeight)) / 320;
		placements[5] = (216 * (canvas.screenHeight)) / 320;
		placements[6] = (246 * (canvas.screenHeight)) / 320;
		placements[7] = (276 * (canvas.screenHeight)) / 320;

		// Lanes by level: 0 uses lanes 0-3, 1 uses 3-5, 2 and 4 use 0-6, 3 uses 6-7. Lane 7 is
		// reachable only at level 3. Any other level leaves the position unchanged.
		if (level == 0) {
			// x = screenWidth places the sprite just past the right edge.
			sprite.setPosition(canvas.screenWidth, placements[random
					.nextInt(4)]);
		} else if (level == 1) {
			sprite.setPosition(canvas.screenWidth, placements[3 + random
					.nextInt(3)]);
		} else if (level == 2) {
			sprite.setPosition(canvas.screenWidth, placements[0 + random
					.nextInt(7)]);
		} else if (level == 3) {
			sprite.setPosition(canvas.screenWidth, placements[6 + random
					.nextInt(2)]);
		} else if (level == 4) {
			sprite.setPosition(canvas.screenWidth, placements[0 + random
					.nextInt(7)]);
		}
	}

	/**
	 * This method draws the sprite on the canvas graphic object.
	 * 
	 * @param g
	 */

	public final void paint(Graphics g) {
		sprite.paint(g);
	}

}
