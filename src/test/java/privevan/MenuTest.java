package privevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Timer;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * G7: the menu key and the close icon open the menu; its items start a new game or end the MIDlet.
 */
public class MenuTest {

    @Test
    public void theMenuStartsANewGameOrEndsTheMIDlet() throws Exception {
        PriveVan midlet = (PriveVan) Phone.start("privevan.PriveVan");
        GameCanvas canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
        ((Timer) Phone.get(canvas, "timer")).cancel();
        Phone.frames(canvas, 60);

        canvas.keyPressed(-7); // the right soft key
        assertEquals(GameCanvas.STATE_MENU, GameCanvas.gameState);
        assertFalse(GameCanvas.running);
        canvas.serviceRepaints();
        // At 240x320, New Game spans y 120 to 159, so y 125 falls inside the highlight.
        assertEquals(0x00ff00, Phone.pixel(5, 125)); // New Game, selected
        canvas.keyPressed(-5);
        assertEquals(GameCanvas.STATE_PLAY, GameCanvas.gameState);
        assertTrue(GameCanvas.running);
        assertTrue((Boolean) Phone.get(canvas, "showReady"));
        // The menu that started play is the one the canvas will return to.
        assertSame(MenuScreen.pendingMenu, Phone.get(canvas, "menuScreen"));

        canvas.pointerPressed(230, 310); // the close icon
        assertEquals(GameCanvas.STATE_MENU, GameCanvas.gameState);
        // With two items, two downs come back to New Game, and the up then wraps to Exit.
        canvas.keyPressed(-2);
        canvas.keyPressed(-2);
        canvas.keyPressed(-1); // round to Exit
        canvas.keyPressed(-5);
        // The MIDlet ends asynchronously, so wait up to three seconds (60 * 50 ms).
        for (int i = 0; i < 60 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
