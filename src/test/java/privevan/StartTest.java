/*
 * Starts the MIDlet with its repaint timer running and checks real time: the screen must be
 * 240x320, and the ready image must show in the centre with the plane hidden until between 1.5 and
 * 4 seconds after start. The timer is then cancelled and one frame painted to check the bars,
 * health bar, toggle, close icon and background by pixel colour.
 */
package privevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Timer;

import javax.microedition.lcdui.Display;

import org.junit.Test;

import unnamed.PlayerPlane;

/**
 * G1: the MIDlet starts the game, which runs on its own repaint timer.
 */
public class StartTest {

    @Test
    public void showsTheReadyImageForAboutTwoSecondsThenPlay() throws Exception {
        PriveVan midlet = (PriveVan) Phone.start("privevan.PriveVan");
        long started = System.currentTimeMillis();
        GameCanvas canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
        assertEquals(240, ScreenSize.WIDTH);
        assertEquals(320, ScreenSize.HEIGHT);

        // One second in, the ready image is still up and the plane is hidden.
        Thread.sleep(1000);
        assertFalse(PlayerPlane.planeSprite.isVisible());
        assertTrue(showsSoon(0x00a0a0, 120, 160)); // the ready image in the middle
        // Polls every 20 ms, for up to 5 seconds from start, so that ready marks when the plane
        // first showed.
        while (!PlayerPlane.planeSprite.isVisible() && System.currentTimeMillis() - started < 5000) {
            Thread.sleep(20);
        }
        long ready = System.currentTimeMillis() - started;
        assertTrue("ready for " + ready + " ms", ready > 1500 && ready < 4000);

        ((Timer) Phone.get(canvas, "timer")).cancel();
        Phone.frames(canvas, 1);
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        assertEquals(0x5a5a8c, Phone.pixel(120, 5)); // top bar
        assertEquals(0x5a5a8c, Phone.pixel(120, 290)); // bottom bar
        assertEquals(0xffff00, Phone.pixel(12, 100)); // health bar
        assertEquals(0xc8c800, Phone.pixel(5, 310)); // toggle
        assertEquals(0xa000a0, Phone.pixel(230, 310)); // close icon
        assertEquals(0x1e5aa0, Phone.pixel(200, 250)); // background
    }

    /**
     * Rechecks up to ten times, 20 ms apart, so a frame that is not yet painted does not fail the
     * test.
     */
    private static boolean showsSoon(int colour, int x, int y) throws InterruptedException {
        for (int i = 0; i < 10 && Phone.pixel(x, y) != colour; i++) {
            Thread.sleep(20);
        }
        return Phone.pixel(x, y) == colour;
    }
}
