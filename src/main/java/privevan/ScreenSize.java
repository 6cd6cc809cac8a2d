/*
 * Reads the width and height once, when the class loads, from a canvas that exists only to be
 * measured and is switched to full-screen mode first.
 */
package privevan;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The phone's full-screen size, read once at start.
 */
final class ScreenSize {

    static final int WIDTH;
    static final int HEIGHT;

    static {
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        canvas.setFullScreenMode(true);
        WIDTH = canvas.getWidth();
        HEIGHT = canvas.getHeight();
    }
}
