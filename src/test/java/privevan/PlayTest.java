/*
 * Drives one running game through the canvas's key, pointer and size methods, paints frames by
 * hand, and checks sprite positions, private fields read by reflection, and screen pixels. The
 * class setup starts the MIDlet once and cancels its repaint timer. Before each test a new game is
 * begun, unpaused with '#', and painted past the ready image. The MIDlet, canvas, plane and
 * GameCanvas statics are shared between tests, so the per-test setup must reset whatever the tests
 * depend on.
 */
package privevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.EnemySprite;
import unnamed.PlayerPlane;
import unnamed.PreferenceStore;
import unnamed.Ship;
import unnamed.Torpedo;

/**
 * G2 to G6 and G8, and the rules they rest on, on the game the MIDlet started. The repaint timer is
 * stopped so that each test paints its own frames.
 */
public class PlayTest {

    private static PriveVan midlet;
    private static GameCanvas canvas;
    /**
     * Read again before each test, after the new game has started.
     */
    private static Sprite plane;

    @BeforeClass
    public static void startGame() throws Exception {
        // Phone.start returns only once the MIDlet has a current displayable, so the cast below
        // finds the game canvas.
        midlet = (PriveVan) Phone.start("privevan.PriveVan");
        canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
        ((Timer) Phone.get(canvas, "timer")).cancel();
    }

    @Before
    public void newGame() throws Exception {
        // Cleared so that game over goes to the exit screen and not back to the menu, unless a
        // test starts play from the menu itself.
        MenuScreen.pendingMenu = null;
        midlet.newGame();
        press(35); // '#': play on, the selection on the game
        Phone.frames(canvas, 45); // past the ready image
        // The plane becomes visible only after the ready image, so this assert confirms that every
        // test starts in play.
        plane = PlayerPlane.planeSprite;
        assertTrue(plane.isVisible());
    }

    private static void press(int key) {
        // serviceRepaints paints the frame at once, so the test reads state only after the key has
        // taken effect.
        canvas.keyPressed(key);
        canvas.serviceRepaints();
    }

    private static void tap(int x, int y) {
        // Both press and release are sent, because the menu acts on release while other handlers
        // act on press.
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        canvas.serviceRepaints();
    }

    private static int score() throws Exception {
        // score is static, so the class itself is passed as owner, and Phone looks the field up on
        // GameCanvas.
        return ((Integer) Phone.get(GameCanvas.class, "score")).intValue();
    }

    private static int health() throws Exception {
        return ((Integer) Phone.get(canvas, "health")).intValue();
    }

    private static boolean[] fireKeys() throws Exception {
        // Returns the game's own array, so a write to it, as in the fire test, changes game state
        // directly.
        return (boolean[]) Phone.get(canvas, "fireKeys");
    }

    private static int selection() throws Exception {
        return ((Integer) Phone.get(canvas, "currentSelection")).intValue();
    }

    private static Sprite enemy(int i) throws Exception {
        return ((EnemySprite[]) Phone.get(canvas, "enemySprites"))[i].getSprite();
    }

    /** Puts enemy 0 on the plane's line at dx from its nose. */
    private static Sprite enemyAhead(int dx) throws Exception {
        Sprite enemy = enemy(0);
        // The enemy is centred vertically on the plane; a negative dx puts its left edge inside
        // the plane, which forces a collision on the next frame.
        enemy.setPosition(plane.getX() + plane.getWidth() + dx, plane.getY() + (plane.getHeight() - enemy.getHeight()) / 2);
        enemy.setVisible(true);
        return enemy;
    }

    /**
     * Three frames with nothing held must leave the plane in place, which shows that a release
     * stops movement and does not leave it latched.
     */
    private static void keepsStill(int x, int y) {
        Phone.frames(canvas, 3);
        assertEquals(x, plane.getX());
        assertEquals(y, plane.getY());
    }

    @Test
    public void keysAndTapsSteerThePlaneWhileHeld() {
        int x = plane.getX();
        int y = plane.getY();
        press(54); // 6
        Phone.frames(canvas, 3);
        canvas.keyReleased(54);
        // Key 6 moves the plane only sideways, so y must be unchanged and x must have grown.
        assertEquals(y, plane.getY());
        assertTrue(plane.getX() > x);
        keepsStill(x = plane.getX(), y);

        press(116); // t
        Phone.frames(canvas, 3);
        canvas.keyReleased(116);
        assertTrue(plane.getY() < y);
        keepsStill(x, y = plane.getY());

        // x = 10 lies inside the left sixth (240 / 6 = 40), and the plane keeps steering left for
        // as long as the pointer is down.
        canvas.pointerPressed(10, 200); // the left sixth
        Phone.frames(canvas, 3);
        assertTrue(plane.getX() < x);
        canvas.pointerReleased(10, 200);
        canvas.serviceRepaints();
        keepsStill(x = plane.getX(), y);

        // A point below the plane and outside the side strips steers it down.
        canvas.pointerPressed(120, 250); // below the plane
        Phone.frames(canvas, 3);
        assertTrue(plane.getY() > y);
        canvas.pointerReleased(120, 250);
        canvas.serviceRepaints();
        keepsStill(x, plane.getY());
    }

    @Test
    public void thePlaneStopsAtTheEdgesAndBars() throws Exception {
        Phone.set(canvas, "health", Integer.valueOf(1000)); // no game over on the way
        // Each step is taken while the plane is still inside, so the last may cross by less than a step.
        int stepX = 240 / 40;
        int stepY = 320 / 50;
        int bar = Resources.topBarImage.getHeight();
        press(52); // 4
        Phone.frames(canvas, 60);
        canvas.keyReleased(52);
        // Sixty frames are more than enough to reach the left edge, and the plane may end up to 5
        // pixels past it.
        assertTrue(plane.getX() <= 0 && plane.getX() > -stepX);
        press(104); // h
        Phone.frames(canvas, 60);
        canvas.keyReleased(104);
        assertTrue(plane.getX() + plane.getWidth() >= 240 && plane.getX() + plane.getWidth() < 240 + stepX);
        press(50); // 2: stops a plane height below the top bar
        Phone.frames(canvas, 60);
        canvas.keyReleased(50);
        // The top limit is the bar height plus one plane height, so the plane stays a full height
        // below the bar.
        assertTrue(plane.getY() <= bar + plane.getHeight() && plane.getY() > bar + plane.getHeight() - stepY);
        press(98); // b
        Phone.frames(canvas, 60);
        canvas.keyReleased(98);
        // The bottom limit uses the top bar's height for the bottom bar as well.
        assertTrue(plane.getY() + plane.getHeight() >= 320 - bar && plane.getY() + plane.getHeight() < 320 - bar + stepY);
    }

    @Test
    public void aTorpedoThatHitsAnEnemyScoresTwenty() throws Exception {
        // Sixty pixels ahead leaves the torpedo some flight before it hits.
        Sprite enemy = enemyAhead(60);
        Sprite explosion = ((unnamed.Explosion) Phone.get(canvas, "explosion")).getSprite();
        Phone.set(canvas, "hitCounter", Integer.valueOf(0));
        press(53); // 5
        // Frames are painted one at a time, up to 20, stopping at the first that scores, so the
        // checks see the frame where the hit landed.
        for (int i = 0; i < 20 && score() == 0; i++) {
            Phone.frames(canvas, 1);
        }
        assertEquals(20, score());
        assertTrue(explosion.isVisible());
        assertFalse(enemy.isVisible());
        // 240 is the screen width, and the hit enemy is placed again there, hidden.
        assertEquals(240, enemy.getX()); // placed again at the right edge
        // The torpedo's slot 0 is free again after the hit.
        assertFalse(fireKeys()[0]);
    }

    @Test
    public void fireFillsTheLowestFreeOfFourSlots() throws Exception {
        press(42); // paused: the torpedoes stay where they are
        // While paused the game fires four times, by key 5, key g, a tap on the plane's centre and
        // key 5 again; each shot takes the lowest free slot, filling slots 0 to 3.
        press(53);
        press(103); // g
        tap(plane.getX() + plane.getWidth() / 2, plane.getY() + plane.getHeight() / 2);
        press(53);
        assertTrue(fireKeys()[0] && fireKeys()[1] && fireKeys()[2] && fireKeys()[3]);
        press(53); // all four taken: nothing more
        // With slots 0, 2 and 3 still taken, freeing slot 1 by hand shows that the next shot takes
        // the lowest free slot, 1.
        fireKeys()[1] = false;
        press(103);
        assertTrue(fireKeys()[1]);

        press(35);
        assertTrue(GameCanvas.running);
        Torpedo first = ((Torpedo[]) Phone.get(canvas, "torpedoes"))[0];
        // Once resumed, the torpedo in slot 0 flies right, and its flag clears within 60 frames
        // when it passes the edge.
        for (int i = 0; i < 60 && fireKeys()[0]; i++) {
            Phone.frames(canvas, 1);
        }
        assertFalse("a torpedo past the right edge frees its slot", first.getSprite().isVisible());
    }

    @Test
    public void enemiesComeInOnTheirScheduleAndTheHelicopterDropsShips() throws Exception {
        Phone.set(canvas, "health", Integer.valueOf(1000)); // no game over on the way
        Sprite helicopter = (Sprite) Phone.get(canvas, "helicopter");
        Sprite ship = ((Ship[]) Phone.get(canvas, "ships"))[0].getSprite();
        // 35 frames is five past enemy 0's due frame; it counts as arrived if it is either still
        // visible or already left of x = 240.
        Phone.frames(canvas, 35);
        assertTrue("enemy 0 comes at frame 30", enemy(0).isVisible() || enemy(0).getX() < 240);
        assertFalse(helicopter.isVisible());
        // The helicopter's arrival frame is not fixed here, so up to 300 single frames are painted
        // while waiting for it.
        for (int i = 0; i < 300 && !helicopter.isVisible(); i++) {
            Phone.frames(canvas, 1);
        }
        assertTrue(helicopter.isVisible());
        Phone.frames(canvas, 2);
        assertTrue(ship.isVisible());
        int x = helicopter.getX();
        int y = ship.getY();
        // Over three frames the helicopter moves right and ship 0 falls, so its y grows.
        Phone.frames(canvas, 3);
        assertTrue(helicopter.getX() > x);
        assertTrue(ship.getY() > y);
        for (int i = 0; i < 200 && helicopter.isVisible(); i++) {
            Phone.frames(canvas, 1);
        }
        assertFalse("the helicopter leaves at the right edge", helicopter.isVisible());
    }

    @Test
    public void enemiesAndShipsCostHealthAndNoHealthEndsTheGame() throws Exception {
        // An enemy half inside the plane costs 10 of the starting 80 health in one frame.
        enemyAhead(-plane.getWidth() / 2);
        Phone.frames(canvas, 1);
        assertEquals(80 - 10, health());
        Sprite ship = ((Ship[]) Phone.get(canvas, "ships"))[1].getSprite();
        // Ship 1 placed 5 pixels inside the plane costs another 10 and is hidden on contact.
        ship.setPosition(plane.getX() + 5, plane.getY() + 5);
        ship.setVisible(true);
        Phone.frames(canvas, 1);
        assertEquals(80 - 20, health());
        assertFalse(ship.isVisible());

        int best = ((Integer) Phone.get(GameCanvas.class, "bestScore")).intValue();
        // The score is set 40 above the saved best, so game over must store a new best.
        Phone.set(GameCanvas.class, "score", Integer.valueOf(best + 40));
        // After two hits health is 60, and six more hits at 10 each bring it to 0; gameOver is
        // checked false before each hit, so only the eighth hit ends the game.
        for (int hit = 3; hit <= 8; hit++) {
            assertFalse((Boolean) Phone.get(canvas, "gameOver"));
            enemyAhead(-plane.getWidth() / 2);
            Phone.frames(canvas, 1);
        }
        assertTrue("eight hits end the game", (Boolean) Phone.get(canvas, "gameOver"));
        assertEquals(0x780000, Phone.pixel(120, 160)); // mission failed
        // After 62 frames the best score has been saved and the exit screen drawn; running stops
        // but gameState stays PLAY, because no menu was pending.
        Phone.frames(canvas, 62);
        assertEquals(String.valueOf(best + 40), PreferenceStore.load("MAXscore"));
        assertTrue((Boolean) Phone.get(GameCanvas.class, "gameExit"));
        assertFalse(GameCanvas.running);
        assertEquals(GameCanvas.STATE_PLAY, GameCanvas.gameState);
        assertEquals(0x142850, Phone.pixel(5, 100)); // the exit screen
    }

    @Test
    public void gameOverReturnsToTheMenuWhenPlayBeganThere() throws Exception {
        midlet.showMenu();
        // The menu item height is 320 / 8 = 40 and New Game's top is 160 - 40 = 120, so y = 150
        // falls in New Game, which sets pendingMenu.
        canvas.pointerReleased(120, 150); // New Game
        canvas.serviceRepaints();
        assertEquals(GameCanvas.STATE_PLAY, GameCanvas.gameState);
        Phone.frames(canvas, 45);
        // With health at 10, one enemy hit ends the game.
        Phone.set(canvas, "health", Integer.valueOf(10));
        enemyAhead(-plane.getWidth() / 2);
        Phone.frames(canvas, 62);
        assertEquals(GameCanvas.STATE_MENU, GameCanvas.gameState);
        assertFalse((Boolean) Phone.get(GameCanvas.class, "gameExit"));
    }

    @Test
    public void pauseKeysToggleAndPauseButtonStopAndResumePlay() throws Exception {
        int[][] pauseResume = {{42, 35}, {117, 106}}; // * and #, u and j
        for (int[] keys : pauseResume) {
            press(keys[0]);
            // Key 6 held while paused must not move the plane; after resuming, the plane must move
            // right within two frames.
            canvas.keyPressed(54);
            keepsStill(plane.getX(), plane.getY());
            press(keys[1]);
            int x = plane.getX();
            Phone.frames(canvas, 2);
            assertTrue(plane.getX() > x);
            canvas.keyReleased(54);
        }

        // A tap on the toggle at the bottom left pauses play, and a second tap resumes it.
        tap(5, 310); // the toggle
        assertTrue(GameCanvas.paused);
        tap(5, 310);
        assertFalse(GameCanvas.paused);
        assertTrue(GameCanvas.running);

        press(42);
        // While paused by '*', a tap in the screen centre resumes play.
        tap(120, 160); // the pause button
        assertFalse(GameCanvas.paused);
        assertTrue(GameCanvas.running);
    }

    @Test
    public void upAndDownMoveTheSelectionRoundTheLinksAndTheGame() throws Exception {
        // Selection 1 is the game; up moves to link 0 and pauses, up again wraps to link 2, down
        // wraps back to 0 and then to 1, and select there resumes play.
        press(-1);
        assertEquals(0, selection());
        assertFalse(GameCanvas.running);
        press(-1);
        assertEquals(2, selection());
        assertFalse(GameCanvas.running);
        press(-2);
        assertEquals(0, selection());
        press(-2);
        assertEquals(1, selection());
        press(-5); // select on the game resumes it
        assertTrue(GameCanvas.running);
        assertFalse(GameCanvas.paused);
    }

    @Test
    public void theBarsPausePlayAndOpenTheirAddresses() throws Exception {
        // A tap on the top bar selects link 0, pauses play and asks the platform for the home
        // address; the bottom bar selects 2 and asks for the download address.
        tap(120, 10);
        assertEquals(0, selection());
        assertTrue(GameCanvas.paused);
        assertFalse(GameCanvas.running);
        assertTrue(Phone.requested(Resources.homeUrl, 1));
        tap(120, 300);
        assertEquals(2, selection());
        assertTrue(Phone.requested(Resources.downloadUrl, 1));
        press(-2); // the selection wraps to the top link
        press(-5);
        // A count of two shows that select opened the home address again.
        assertTrue(Phone.requested(Resources.homeUrl, 2));
    }

    @Test
    public void aTurnedScreenStopsPlayUntilTheStartingSizeComesBack() {
        // Width and height are swapped from the 240x320 start, so play stops, key 6 moves nothing,
        // and the orientation message is drawn.
        canvas.sizeChanged(320, 240);
        int x = plane.getX();
        canvas.keyPressed(54);
        Phone.frames(canvas, 3);
        assertFalse(GameCanvas.running);
        assertEquals(x, plane.getX());
        assertEquals(0x191919, Phone.pixel(2, 2)); // the orientation message's screen

        canvas.sizeChanged(240, 320);
        // Back at the start size, play stays stopped until '#' resumes it.
        press(35);
        press(54);
        Phone.frames(canvas, 2);
        canvas.keyReleased(54);
        assertTrue(plane.getX() > x);
    }
}
