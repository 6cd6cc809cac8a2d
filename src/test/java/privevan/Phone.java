package privevan;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Starts a MIDlet in MicroEmulator's Headless, in the test's JVM, on a 240x320 full-screen device,
 * and reads what the phone shows and asks of the platform.
 */
public final class Phone {

    /**
     * The listener adds from emulator threads while requested iterates, so a copy-on-write list
     * avoids concurrent modification.
     */
    private static final List<String> messages = new CopyOnWriteArrayList<String>();

    public static MIDlet start(String midletClass) throws Exception {
        // Each start adds one more listener. Messages pile up for the whole JVM, which is why
        // requested counts at least n.
        Message.addListener((level, title, text, throwable) -> messages.add(String.valueOf(text)));
        // The system class loader makes the MIDlet's classes the same ones the tests reference, so
        // the static fields the tests read are the game's own.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", midletClass});
        // Polls for up to ten seconds (200 * 50 ms) until that class is current and has something
        // on display.
        for (int i = 0; i < 200; i++) {
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet != null && midlet.getClass().getName().equals(midletClass) && Display.getDisplay(midlet).getCurrent() != null) {
                return midlet;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(midletClass + " did not start");
    }

    /** Whether the MIDlet asked the platform to open the address n times, waiting up to three seconds. */
    public static boolean requested(String url, int n) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            int count = 0;
            for (String message : messages) {
                // Earlier requests stay in the list, so a second request of the same address
                // raises the count to two.
                if (message.endsWith(": " + url)) {
                    count++;
                }
            }
            if (count >= n) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Paints n frames on the event thread, as the repaint timer does. */
    public static void frames(Canvas canvas, int n) {
        for (int i = 0; i < n; i++) {
            // serviceRepaints waits for the paint, so each frame finishes before the next one
            // starts.
            canvas.repaint();
            canvas.serviceRepaints();
        }
    }

    /** The colour of a pixel of the phone's screen as last painted. */
    public static int pixel(int x, int y) {
        int[] rgb = new int[1];
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage().getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops alpha, so colours compare as 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    public static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        // Pass a Class to reach static fields. getDeclaredField searches only that class, not its
        // superclasses.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        // Needed to read and write private fields.
        field.setAccessible(true);
        return field;
    }
}
