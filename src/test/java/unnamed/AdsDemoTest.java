/*
 * Runs the ads demo end to end against the ad server in stubs/AdServer.java, which setup starts as
 * a separate JVM on a free local port and installs as this JVM's HTTP proxy, so that requests for
 * api.adserver.example reach it. Setup waits for the server to accept connections before it
 * launches the demo, and all tests share that one server and demo. Tests read the server's Hits
 * and Agent answers through get to see which addresses were reached and with which User-Agent,
 * while adFor turns the loader's listener callbacks into a polled result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import privevan.Phone;
import src.com.moonglabs.MoonglabsAdsTest;

/**
 * A1 to A3: the ads demo against the ad server's stand-in in stubs/, reached as the JVM's HTTP proxy.
 */
public class AdsDemoTest {

    /**
     * Must match the server's own BASE, since the server builds the Image redirect and the ad's
     * Click and Beacon addresses from that prefix.
     */
    private static final String BASE = "http://api.adserver.example/Advertisement/1.1/";

    private static Process server;
    private static int port;
    private static MoonglabsAdsTest demo;

    @BeforeClass
    public static void startServerAndDemo() throws Exception {
        // Port 0 makes the OS pick a free port, which is released at once so the server process
        // can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new ProcessBuilder("java", "stubs/AdServer.java", String.valueOf(port)).inheritIO().start();
        // Polls up to 300 times at 100 ms, about 30 seconds, because the child JVM must compile
        // the source file before it listens; setup goes on even if it never answers.
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
        // Set before the demo starts so that its first HTTP calls already go through the server,
        // which reads the path from the absolute address in the request line.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        demo = (MoonglabsAdsTest) Phone.start("src.com.moonglabs.MoonglabsAdsTest");
    }

    @AfterClass
    public static void stopServer() {
        // Ends the child JVM so the server process does not outlive the test run.
        server.destroy();
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A GET through the proxy, as the phone's browser would make it. */
    private static String get(String url, String userAgent) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The server records this header under the path reached, and SetUserAgent stores it for
        // the model, so each caller chooses the agent it presents.
        connection.setRequestProperty("User-Agent", userAgent);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * The request itself is counted under Hits, not under the path it asks about, so asking does
     * not change the answer.
     */
    private static int hits(String path) throws Exception {
        return Integer.parseInt(get(BASE + "Hits?path=" + path, "test"));
    }

    private static Vector adFor(String adId) throws Exception {
        // A one-element array, because the anonymous listener can only write through an
        // effectively final local.
        final Vector[] received = new Vector[1];
        AdsListener listener = new AdsListener() {
            public void adsReceived(Vector item) {
                received[0] = item;
            }

            public void adsReceivedError(int errorCode) {
                received[0] = null;
            }
        };
        new AdsLoader(demo, adId, 120, 60, listener, "Other", "false").loadAds();
        // Waits at most 100 times 50 ms, about five seconds; null comes back if no vector arrived
        // or the error callback was the last one called.
        for (int i = 0; i < 100 && received[0] == null; i++) {
            Thread.sleep(50);
        }
        return received[0];
    }

    private static void command(String name) throws Exception {
        // Looks up the demo's command by its field name and fires it as if it were chosen on the
        // demo's form.
        demo.commandAction((Command) Phone.get(demo, name), demo.form);
    }

    @Test
    public void anUnknownPhoneIsSentToSetUserAgentThenItsAgentIsFetchedAndStored() throws Exception {
        assertSame(demo.form, Display.getDisplay(demo).getCurrent());
        assertTrue(Phone.requested(BASE + "SetUserAgent?model=MicroEmulator", 1));
        assertEquals("", PreferenceStore.load("deviceuseragent"));

        get(BASE + "SetUserAgent?model=MicroEmulator", "Phone/1.0 (MIDP-2.0)"); // the phone's browser
        AdsLoader.fetchUserAgent(new AdsLoader(demo, "YOUR_AD_ID", 240, 320, demo, "Other", "false"));
        assertEquals("Phone/1.0 (MIDP-2.0)", PreferenceStore.load("deviceuseragent"));
        // Traced: '/' becomes %2F, ' ' becomes %20 and '-' becomes %2D, while the parentheses stay
        // as they are.
        assertEquals("Phone%2F1.0%20(MIDP%2D2.0)", AdsLoader.userAgent);

        Phone.set(AdsLoader.class, "userAgentHeader", ""); // a later launch reads the stored agent
        AdsLoader.fetchUserAgent(new AdsLoader(demo, "YOUR_AD_ID", 240, 320, demo, "Other", "false"));
        assertEquals("Phone%2F1.0%20(MIDP%2D2.0)", AdsLoader.userAgent);
        adFor("T3");
        // Agent reports the header of the last Beacon request, so this shows the header that the
        // beacon for T3 was fired with.
        assertEquals("Phone/1.0 (MIDP-2.0)", get(BASE + "Agent?path=Beacon", "test"));
    }

    @Test
    public void anAdComesWithItsImageClickAddressBeaconAndText() throws Exception {
        // Read before loading so the assertion below counts only the beacon reached for T1.
        int beacons = hits("Beacon");
        Vector ad = adFor("T1");
        assertEquals(4, ad.size());
        Image image = (Image) ad.elementAt(0);
        assertEquals(120, image.getWidth());
        assertEquals(60, image.getHeight());
        assertEquals(BASE + "Click?aid=T1", ad.elementAt(1));
        assertEquals(BASE + "Beacon?aid=T1", ad.elementAt(2));
        assertEquals("Ad T1", ad.elementAt(3));
        assertEquals(beacons + 1, hits("Beacon"));
    }

    @Test
    public void theDemoShowsTheNewAdAndClickOpensItsAddress() throws Exception {
        int clicks = hits("Click");
        command("getAdsCommand");
        // The ad arrives off this thread, so the test polls until an ImageItem is the form's first
        // item.
        for (int i = 0; i < 100 && !(demo.form.size() > 0 && demo.form.get(0) instanceof ImageItem); i++) {
            Thread.sleep(50);
        }
        Image image = ((ImageItem) demo.form.get(0)).getImage();
        assertEquals(240, image.getWidth());
        assertEquals("image size 320", ((StringItem) demo.form.get(2)).getText());
        assertEquals("ShowAt full fetches the click address", clicks + 1, hits("Click"));

        command("clickCommand");
        // The click uses the demo's own ad id, YOUR_AD_ID, not the T ids the other tests load.
        assertTrue(Phone.requested(BASE + "Click?aid=YOUR_AD_ID", 1));
    }

    @Test
    public void noAdForAnEmptyAdIdOrWithoutAServer() throws Exception {
        Vector none = adFor("");
        assertNotNull(none);
        assertEquals(0, none.size());

        // The socket is closed before use, so the proxy then points at a port with nothing
        // listening and the connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            none = adFor("T2");
            assertNotNull(none);
            assertEquals(0, none.size());
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests pointing
            // at the closed port.
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
    }
}
