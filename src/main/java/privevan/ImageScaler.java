package privevan;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Scales images to the screen and holds the sound toggle and close icon.
 */
public final class ImageScaler {

    public static Sprite soundToggle;
    public static Image soundToggleImage;
    public static Image closeImage;

    static {
        try {
            soundToggleImage = Image.createImage("/res/items/score/sound.png");
            closeImage = Image.createImage("/res/items/score/close.png");
        } catch (IOException e) {
            System.out.println("Exception in loading ImageScaler " + e);
        }
    }

    /**
     * Returns the image scaled to the given width and height, pixel by nearest pixel.
     */
    public static final Image scaleImage(Image image, int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Nearest source row, as an offset into the flat array: shrinking 40 rows to 20,
            // target row 5 reads source row 10. Since y < height, the row stays below
            // sourceHeight.
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                scaled[y * width + x] = source[row + x * sourceWidth / width];
            }
        }
        // Alpha is processed, so transparent source pixels stay transparent.
        return Image.createRGBImage(scaled, width, height, true);
    }
}
