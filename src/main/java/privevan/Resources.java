/*
 * Loads the top and bottom bar images once, when the class is first used, and holds the two
 * addresses the bars link to; a failed load is only printed, which leaves the image null.
 */
package privevan;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The top and bottom bars and the addresses they link to.
 */
final class Resources {

    static Image topBarImage;
    static Image bottomBarImage;

    static String homeUrl = "http://www.game.example/";
    static String downloadUrl = "http://www.game.example/download";

    static {
        try {
            topBarImage = Image.createImage("/res/items/score/topbar.png");
            bottomBarImage = Image.createImage("/res/items/score/bottombar.png");
        } catch (IOException e) {
            System.out.println("Exception in loading Resources " + e);
        }
    }
}
