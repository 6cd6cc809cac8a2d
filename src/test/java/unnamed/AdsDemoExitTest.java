/*
 * Starts the ads demo MIDlet and passes its exit command to commandAction, with the form as the
 * source. It then waits up to three seconds, 60 tries of 50 ms, for the demo to stop being the
 * current MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

import privevan.Phone;
import src.com.moonglabs.MoonglabsAdsTest;

/**
 * A4: the exit command ends the ads demo.
 */
public class AdsDemoExitTest {

    @Test
    public void exitEndsTheDemo() throws Exception {
        MoonglabsAdsTest demo = (MoonglabsAdsTest) Phone.start("src.com.moonglabs.MoonglabsAdsTest");
        demo.commandAction((Command) Phone.get(demo, "exitCommand"), demo.form);
        for (int i = 0; i < 60 && MIDletBridge.getCurrentMIDlet() == demo; i++) {
            Thread.sleep(50);
        }
        assertNotSame(demo, MIDletBridge.getCurrentMIDlet());
    }
}
