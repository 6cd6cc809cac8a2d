/*
 * Runs a scrolling shoot-em-up on a full-screen MIDP canvas. The constructor sizes the object
 * pools, scales the images, builds the sprites and starts a timer task. resetGame then places
 * every sprite and sets health and the movement limits, and play depends on it having run. Each
 * paint call draws the current state and, while play is active, advances one frame of movement,
 * collisions, spawning and animation. Key and pointer callbacks only set flags (movement, fire
 * slots, pause, selection) that the next paint reads; score and best score are static, and the
 * best is saved through PreferenceStore when beaten.
 */
package privevan;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Background;
import unnamed.EnemySprite;
import unnamed.Explosion;
import unnamed.PlayerPlane;
import unnamed.PreferenceStore;
import unnamed.Ship;
import unnamed.Torpedo;

/**
 * Holds all game state in fields shared between paint, which both draws and steps the simulation,
 * and the input callbacks, which only flip flags. Because the updates run after the drawing inside
 * paint, a change made in one frame is only seen on the next repaint.
 */
public final class GameCanvas extends Canvas {

    /**
     * Created once in the constructor and never cancelled here; it keeps scheduling RepaintTask
     * for the canvas's lifetime.
     */
    private Timer timer;
    /**
     * Index of the in-game selection; with value 1, selection 0 stands for the top bar and
     * selection 2 for the bottom bar.
     */
    private int selectionLimit = 1;

    public int screenHeight = ScreenSize.HEIGHT;
    public int screenWidth = ScreenSize.WIDTH;

    private Font font;

    /**
     * Starts at 1, the in-game slot; the fire key and the pause button reset it to 1 when play
     * resumes.
     */
    private int currentSelection = 1;
    /**
     * Set in the constructor from wrapFlags and selectionLimit; the up and down keys wrap
     * currentSelection between these bounds.
     */
    private int minSelection;
    private int maxSelection;

    /**
     * Static vertical anchor shared by the score text and both bars; 35 on screens up to 320 high,
     * 50 on taller ones.
     */
    private static int scoreY = 0;
    /**
     * The first flag lets selection reach 0 (top bar); the second lets it reach selectionLimit + 1
     * (bottom bar).
     */
    private static boolean[] wrapFlags = {true, true};
    /**
     * Cleared by sizeChanged whenever the canvas size differs from ScreenSize; while false, paint
     * shows only a message and input is ignored.
     */
    private boolean orientationOk = true;

    /**
     * Public static, so other classes can read or stop it; the per-frame update runs only while it
     * is true.
     */
    public static boolean running = true;

    public static int STATE_PLAY = 1;
    private static int STATE_PAUSE = 2;
    public static int STATE_MENU = 3;
    /**
     * Chooses between the play screen and MenuScreen in paint and in the input handlers;
     * STATE_PAUSE is only tested in pointerReleased.
     */
    public static int gameState = STATE_PLAY;

    private PriveVan midlet;

    private Background background;

    private int torpedoCount;
    private int enemyCount;
    private int shipCount;

    private PlayerPlane playerPlane;
    private EnemySprite enemySprites[];
    private Torpedo torpedoes[];
    private Ship ships[];
    
    private Explosion explosion;
    private MenuScreen menuScreen;

    /**
     * Frame clock shared by the ready delay, enemy and helicopter spawning, cloud animation and
     * the game-over blink; updateEnemies advances it and wraps it to 0 after 10000.
     */
    private int frameCounter;
    /**
     * Counts frames only while the helicopter is visible and paces ship drops; it wraps after
     * 10000.
     */
    private int shipTimer;
    /**
     * Round-robin index of the next ship to drop; it is reset to 0 when it reaches shipCount.
     */
    private int shipIndex;

    /**
     * Amount of health lost per hit; set in resetGame from the screen height.
     */
    private int hitDamage;
    private int health;

    private boolean moveLeft;
    private boolean moveRight;
    private boolean moveUp;
    private boolean moveDown;

    /**
     * Set when an enemy is launched and cleared each time the helicopter timer fires.
     */
    private boolean enemyLaunched;
    private boolean dropping;

    /**
     * rightLimit, topLimit and bottomLimit are only valid after resetGame, which takes them from
     * the screen size and the top bar height.
     */
    private int scrollOffset;
    private int rightLimit;
    private int topLimit;
    private int bottomLimit;

    private static int score;
    private static int bestScore = 0;

    /**
     * Two drifting sprites, each cut into two frames from birdImage, moving left at different
     * speeds.
     */
    private Sprite waveSprites[];
    private Sprite soundIcon;

    private Sprite helicopter;
    private Sprite pauseButton;

    private Image birdImage;
    private Image scoreImage;
    private Image missionFailedImage;
    /**
     * One field reused as the loop counter by several methods; each sets it to 0 before its loop,
     * so none may rely on its value after calling another.
     */
    private int loopIndex;
    /**
     * Counts update frames while the explosion is visible and hides it at 3.
     */
    private int hitCounter;
   
    private static boolean gameExit;
    public static boolean paused;
    private boolean gameOver;
    private boolean showReady;
    private Image readyImage;
    private Image pauseImage;
    private Image heliImage;
    private Image exitImage;
    /**
     * One slot per torpedo: input sets the lowest free slot, and updateTorpedoes or a hit clears
     * it, so at most torpedoCount shots are in flight.
     */
    private boolean fireKeys[];
    private boolean hitFlags[];

    /**
     * Pool sizes are fixed here (4 torpedoes, 5 enemies, 3 ships) and every array and loop uses
     * these counts. The order matters: the game objects must exist before loadImages calls into
     * them, and createSprites needs the images that loadImages fills.
     */
    GameCanvas(PriveVan midlet) {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        torpedoCount = 4;
        enemyCount = 5;
        shipCount = 3;
        enemySprites = new EnemySprite[enemyCount];
        torpedoes = new Torpedo[torpedoCount];
        ships = new Ship[shipCount];
        fireKeys = new boolean[torpedoCount];
        hitFlags = new boolean[enemyCount];

        setFullScreenMode(true);
        this.midlet = midlet;
        // scoreY places both bars and the score text, so taller screens push them further from the
        // edges.
        if (screenHeight <= 320) {
            scoreY = 35;
        } else {
            scoreY = 50;
        }
        if (screenHeight <= 240) {
             font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
               font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        menuScreen = new MenuScreen(this.midlet);


        background = new Background(this);
        playerPlane = new PlayerPlane(this);
        for (int i = 0; i < enemyCount; i++) {
            enemySprites[i] = new EnemySprite(this, enemyCount);
        }
        waveSprites = new Sprite[2];
        for (int i = 0; i < torpedoCount; i++) {
            torpedoes[i] = new Torpedo(this);
        }
        for (int i = 0; i < shipCount; i++) {
            ships[i] = new Ship(this);
        }
       explosion = new Explosion(this);
        // With selectionLimit 1 and both wrapFlags true this gives minSelection 0 and maxSelection
        // 2, so the selection cycles through the top bar, the game and the bottom bar.
        int i = selectionLimit;
        GameCanvas mygamecanvas = this;
        if (wrapFlags[0]) {
            mygamecanvas.minSelection = 0;
        } else {
            mygamecanvas.minSelection = 1;
        }
        if (wrapFlags[1]) {
            mygamecanvas.maxSelection = i + 1;
        } else {
            mygamecanvas.maxSelection = i;
        }
        loadImages();

        createSprites();
        

        GameCanvas gamecanvas = this;
        // The task runs first after 100 ms and then every 50 ms, which sets the pace of every
        // frame-counted delay below; at that period the 40-frame ready screen lasts about two
        // seconds.
        if (timer == null) {
            gamecanvas.timer = new Timer();
            gamecanvas.timer.schedule(new RepaintTask(gamecanvas), 100L, 50L);
        }
    }

    /**
     * Restarts a round without reloading images: it clears all flags and fire and hit slots,
     * recomputes limits and health, parks every sprite hidden at its start position and sets score
     * to 0 while keeping bestScore. It shows the ready image first, and paint reveals the plane
     * after that delay.
     */
    public final void resetGame() {
        showReady = true;
        paused = false;
        gameOver = false;
        dropping = false;
        gameExit = false;
        enemyLaunched = false;
        loopIndex = 0;
        while (loopIndex < torpedoCount) {
            fireKeys[loopIndex] = false;
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < enemyCount) {
            hitFlags[loopIndex] = false;
            loopIndex++;
        }
        // Vertical movement is kept between the two bars; the top bar height is used for both
        // limits.
        scrollOffset = 0;
        rightLimit = screenWidth;
        topLimit = Resources.topBarImage.getHeight();
        bottomLimit = getHeight() - Resources.topBarImage.getHeight();
        new Random();
        background.reset();
        soundIcon.setFrame(0);
        // Frame 1 of the sound toggle marks the game as running and frame 0 as paused;
        // pointerReleased uses the frame to decide which way to toggle.
        ImageScaler.soundToggle.setPosition(0, screenHeight - ImageScaler.soundToggleImage.getHeight());
        ImageScaler.soundToggle.setFrame(1);
        frameCounter = 0;
        // Health starts at a quarter of the height and the bar draws health << 1, so a full bar is
        // half the height, matching the outline drawn in paint. Each hit removes hitDamage, a
        // thirty-second of the height, so eight hits end the game; at height 320 that is 80 health
        // and 10 per hit.
        health = screenHeight / 4;
        hitDamage = screenHeight / 32;
        playerPlane.positionSprite();

        // The plane stays hidden during the ready screen, so it cannot collide or take damage
        // until paint reveals it.
        PlayerPlane.planeSprite.setVisible(false);

        // Both clouds start just past the right edge, hidden until moveClouds shows them.
        waveSprites[0].setPosition(screenWidth, screenHeight / 10);
        waveSprites[0].setFrame(0);
        waveSprites[1].setFrame(0);
        waveSprites[1].setPosition(screenWidth, screenHeight / 8);
        helicopter.setPosition(0, screenHeight / 8);
        // Frame 3 is set as the explosion's idle frame before it is hidden below.
        explosion.getSprite().setFrame(3);
        // Centres the pause image; paint draws it only while paused, and pointerReleased tests
        // this rectangle to resume.
        pauseButton.setPosition(screenWidth / 2 - pauseButton.getWidth() / 2, screenHeight / 2 - pauseButton.getHeight() / 2);
        for (int i = 0; i < enemyCount; i++) {
            enemySprites[i].hide(false);
        }
        loopIndex = 0;
      
        // Each enemy gets its own index so placeRandomly can spread the five enemies by slot.
        while (loopIndex < enemyCount) {
            enemySprites[loopIndex].placeRandomly(loopIndex);
            loopIndex++;
        }
        // Torpedoes start attached to the plane and ships to the helicopter, so a launch begins
        // from the carrier's position.
        for (int i = 0; i < torpedoCount; i++) {
            torpedoes[i].attachTo(PlayerPlane.planeSprite);
            torpedoes[i].setActive(false);
        }
        helicopter.setVisible(false);
        for (int i = 0; i < shipCount; i++) {
            ships[i].attachTo(helicopter);
            ships[i].setActive(false);
        }
        waveSprites[0].setVisible(false);
        waveSprites[1].setVisible(false);
        explosion.setActive(false);
       
        score = 0;
        running = true;
    }

    /**
     * Any size other than the ScreenSize constants counts as a rotation; going back to the exact
     * size clears the flag, but running stays false until play is resumed by input.
     */
    protected final void sizeChanged(int i, int j) {
        if (i == ScreenSize.WIDTH && j == ScreenSize.HEIGHT) {
            orientationOk = true;
            return;
        } else {
            orientationOk = false;
            return;
        }
    }

    /**
     * Draws one frame and, when play is active, steps the simulation after drawing. Order of
     * drawing gives the layering: background, clouds, health bar and score, enemies, torpedoes,
     * ships, explosion, plane, overlays, helicopter, then bars, close button and sound toggle.
     */
    protected final void paint(Graphics g) {
        // Stops the game and only draws a notice; anchor 17 is HCENTER | TOP, so each line is
        // centred on the screen.
        if (!orientationOk) {
            running = false;
            int j = getWidth();
            int k = getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, j, k);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", j / 2, 55, 17);
            g.drawString("is not supported", j / 2, 75, 17);
            g.drawString("Please switch back to", j / 2, 95, 17);
            g.drawString("previous screen orientation", j / 2, 115, 17);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(255, 255, 255);
        if (gameState == STATE_PLAY) {

            background.paint(g);
            waveSprites[0].paint(g);
            waveSprites[1].paint(g);
            // health bar
            g.setColor(255, 255, 0);
            // The filled part grows downward from a quarter of the height. At width 240 it sits at
            // x = 15 - 5 = 10 with width 5, and at height 320 a full 80 health fills 160 pixels,
            // the same height as the red outline.
            g.fillRect(screenWidth / 16 - screenWidth / 48, screenHeight / 4, screenWidth / 48, health << 1);
            g.setColor(255, 0, 0);
            g.drawRect(screenWidth / 16 - screenWidth / 48, screenHeight / 4, screenWidth / 48, screenHeight / 2);
            g.setColor(0, 0, 0);
            g.setFont(font);
            g.setColor(255, 255, 0);
            // On screens taller than 320 the score moves down by 2 * height / 320; at height 480
            // that is 3, giving y = 53.
            if (screenHeight <= 320) {
                g.drawString("SCORE: " + score, screenWidth / 2, scoreY, 17);
            } else if (screenHeight > 320) {
                g.drawString("SCORE: " + score, screenWidth / 2, scoreY + 2 * screenHeight / 320, 17);
            }
            for (int l = 0; l < enemyCount; l++) {
                enemySprites[l].paint(g);
            }

            for (int i1 = 0; i1 < torpedoCount; i1++) {
                torpedoes[i1].paint(g);
            }

            for (int j1 = 0; j1 < shipCount; j1++) {
                ships[j1].paint(g);
            }
                

       
            explosion.paint(g);
            PlayerPlane.planeSprite.paint(g);
           
            // frameCounter counts the ready frames; after 41 of them the plane appears and the
            // counter restarts at 0, so the frame-based spawners begin from a clean clock.
            if (showReady) {
                g.drawImage(readyImage, screenWidth / 2, screenHeight / 2, 3);
                if (frameCounter > 40) {
                    showReady = false;
                    PlayerPlane.planeSprite.setVisible(true);
                    frameCounter = 0;
                }
                frameCounter++;
            }
            if (paused) {
                pauseButton.paint(g);
                // While paused, the sound toggle is forced to frame 0; once play resumes the
                // update step sets it back to frame 1.
                ImageScaler.soundToggle.setFrame(0);

            }
            helicopter.paint(g);
            // The whole update is skipped on any of these states. Only one direction moves per
            // frame, checked in the order left, right, up, down, and each move is taken only if
            // the plane stays inside its limits.
            if (running && !gameOver && !paused && !showReady && !gameExit) {
                if (moveLeft) {
                    if (PlayerPlane.planeSprite.getX() > 0) {
                        playerPlane.moveHorizontally(-1);
                    }
                } else if (moveRight) {
                    if (PlayerPlane.planeSprite.getX() + PlayerPlane.planeSprite.getWidth() < rightLimit) {
                        playerPlane.moveHorizontally(1);
                    }
                } else if (moveUp) {
                    // Upward movement stops a full plane height below the top bar, not at the bar
                    // itself.
                    if (PlayerPlane.planeSprite.getY() > topLimit + PlayerPlane.planeSprite.getHeight()) {
                        playerPlane.moveVertically(-1);
                    }
                } else if (moveDown) {
                    if (PlayerPlane.planeSprite.getY() + PlayerPlane.planeSprite.getHeight() < bottomLimit) {
                        playerPlane.moveVertically(1);
                    }
                }
                // updateEnemies advances frameCounter, so updateShips sees this frame's value and
                // moveClouds sees the next one. A frame at counter 0 shows the helicopter first,
                // which then blocks every enemy launch in the same frame.
                checkCollisions();
                updateShips();
                updateEnemies();
                updateTorpedoes();
                moveClouds();
                updateSprites();
                // Health can go below zero because each hit takes a whole hitDamage; any value at
                // or below zero ends the game.
                if (health <= 0) {
                    gameOver = true;
                }
                background.scroll();
                ImageScaler.soundToggle.setFrame(1);
            }
            // Once gameOver is set the update step stops, so frameCounter only advances here. If
            // the game ends at counter 1234, the mission-failed image shows for 26 frames until
            // 1260; if it ends on a multiple of 60 the image is skipped.
            if (gameOver) {

                if (frameCounter % 60 == 0) {

                    // A new best is stored and saved, and this frame ends without advancing the
                    // counter; on the next frame score equals bestScore, so one of the other two
                    // branches runs.
                    if (score > bestScore) {
                        bestScore = score;
                        PreferenceStore.save("MAXscore", String.valueOf(bestScore));
                    } else if (MenuScreen.pendingMenu != null) {
                        running = false;
                        gameState = STATE_MENU;
                    } else {
                    
                        frameCounter = 0;
                        gameOver = false;
                        running = false;
                        gameExit = true;
                        System.out.println("Now Game Exit True : ");
                    }
                } else {

                    g.drawImage(missionFailedImage, getWidth() / 2 - missionFailedImage.getWidth() / 2, screenHeight / 2 - missionFailedImage.getHeight() / 2, 0);
                    frameCounter++;
                }
            }
            // Draws the exit screen over the background with the best score above the current
            // score, both centred at two thirds of the width. Heights 320 and 400 use the same
            // positions, taller screens shift the score 3 pixels down, and shorter ones use
            // separate offsets.
            if (gameExit) {
                g.setColor(0, 255, 0);
                background.paint(g);
                g.drawImage(exitImage, 0, 0, 0);
                g.setFont(font);
                if (screenHeight == 320) {
                    g.drawString(String.valueOf(bestScore), 2 * screenWidth / 3, screenHeight / 3 - 5, 17);
                    g.drawString(String.valueOf(score), 2 * screenWidth / 3, screenHeight / 2 - screenHeight / 32, 17);
                } else if (screenHeight == 400) {
                    g.drawString(String.valueOf(bestScore), 2 * screenWidth / 3, screenHeight / 3 - 5, 17);
                    g.drawString(String.valueOf(score), 2 * screenWidth / 3, screenHeight / 2 - screenHeight / 32, 17);
                } else if (screenHeight > 400) {
                    g.drawString(String.valueOf(bestScore), 2 * screenWidth / 3, screenHeight / 3 - 5, 17);
                    g.drawString(String.valueOf(score), 2 * screenWidth / 3, screenHeight / 2 - screenHeight / 32 + 3, 17);
                } else if (screenHeight < 320) {
                    g.drawString(String.valueOf(bestScore), 2 * screenWidth / 3, screenHeight / 4 + screenHeight / 32 + 5, 17);
                    g.drawString(String.valueOf(score), 2 * screenWidth / 3, screenHeight / 2 - screenHeight / 16 + 2, 17);
                }
            }
            drawHud(g);

            // Anchor 20 is TOP | LEFT, so the close image sits in the bottom-right corner, the
            // same rectangle that pointerPressed tests.
            g.drawImage(ImageScaler.closeImage, screenWidth - ImageScaler.closeImage.getWidth(), screenHeight - ImageScaler.closeImage.getHeight(), 20);

            if (!gameExit) {
                ImageScaler.soundToggle.paint(g);
            }
            return;
        }
        // Any state other than play hands drawing to MenuScreen.
        if (gameState == STATE_MENU) {
            menuScreen.paint(g);
        }

    }

    /**
     * Advances the animation frame of the plane and of every visible enemy and torpedo, and moves
     * the explosion while it is shown; it runs once per update frame after all movement.
     */
    private void updateSprites() {
        int i = frameCounter;
       
        if (0 == 0) {

            PlayerPlane.planeSprite.nextFrame();
            for (int j = 0; j < enemyCount; j++) {
                if (enemySprites[j].getSprite().isVisible()) {
                    enemySprites[j].animate();
                }
            }

            for (int k = 0; k < torpedoCount; k++) {
                if (torpedoes[k].getSprite().isVisible()) {
                    torpedoes[k].animate();
                }
            }

            if (explosion.getSprite().isVisible()) {
                explosion.move();
            }
        }
    }

    /**
     * Every 20 frames both clouds are shown again if hidden. They animate on even frames and move
     * 1 and 2 pixels left, so the second crosses twice as fast.
     */
    private void moveClouds() {
        if (frameCounter % 20 == 0) {
            loopIndex = 0;
            while (loopIndex < 2) {
                if (!waveSprites[loopIndex].isVisible()) {
                    waveSprites[loopIndex].setVisible(true);
                }
                loopIndex++;
            }
        }
       
        if (waveSprites[0].isVisible()) {
           
            if (frameCounter % 2 == 0) {
                waveSprites[0].nextFrame();
            }
            waveSprites[0].move(-1, 0);
        }
       
        if (waveSprites[1].isVisible()) {
            if (frameCounter % 2 == 0) {
                waveSprites[1].nextFrame();
            }
            waveSprites[1].move(-2, 0);
        }
        // A cloud that has fully left the screen is hidden and put back at the right edge, at
        // height / 6 and height / 5 rather than the starting height / 10 and height / 8 that
        // resetGame uses.
        if (waveSprites[0].getX() + waveSprites[0].getWidth() < 0) {
            waveSprites[0].setVisible(false);
            waveSprites[0].setPosition(screenWidth, screenHeight / 6);
        }
        if (waveSprites[1].getX() + waveSprites[1].getWidth() < 0) {
            waveSprites[1].setVisible(false);
            waveSprites[1].setPosition(screenWidth, screenHeight / 5);
        }
    }

    /**
     * Runs the helicopter and its ships. Every 270 frames the helicopter appears at the left,
     * crosses at screenWidth / 90 pixels per frame and drops ships while it is visible. Ships keep
     * falling after it leaves until they pass bottomLimit.
     */
    private void updateShips() {
        if (frameCounter % 270 == 0) {
            if (enemyLaunched) {
                enemyLaunched = false;
            }
           
            if (!helicopter.isVisible()) {
                helicopter.setVisible(true);
            }
        }
       
       
        if (helicopter.isVisible()) {
            // The step is integer-divided: at width 240 it is 2 pixels, so the crossing takes 120
            // frames, and on widths below 90 the step is 0.
            helicopter.move(screenWidth / 90, 0);
        }

        // Reaching the right limit hides the helicopter and puts it back at the left edge for the
        // next 270-frame cycle.
        if (helicopter.getX() >= rightLimit) {
            helicopter.setVisible(false);
            helicopter.setPosition(0, screenHeight / 8);
        }
        
        if (helicopter.isVisible()) {
        
            // Every 40th helicopter frame the next slot in turn drops a ship if that ship is not
            // already falling; a slot still in use is skipped, but the index still moves on.
            if (shipTimer % 40 == 0) {

                if (shipIndex >= shipCount) {
                    shipIndex = 0;
                }
                if (!ships[shipIndex].getSprite().isVisible()) {
                    ships[shipIndex].getSprite().setVisible(true);
                    ships[shipIndex].attachTo(helicopter);

                }
                shipIndex++;
            }

            if (shipTimer >= 10000) {
                shipTimer = 0;
            } else {
                shipTimer++;
            }
        }
        // A falling ship moves while its top is at or above bottomLimit and is hidden once it
        // passes it.
        for (int i = 0; i < shipCount; i++) {
            if (ships[i].getSprite().isVisible()) {
                if (ships[i].getSprite().getY() <= bottomLimit) {
                    ships[i].move();
                } else {
                    ships[i].getSprite().setVisible(false);
                }
            }
        }
    }

    /**
     * Launches hidden enemies on staggered periods, advances the shared frame clock, moves visible
     * enemies left, and recycles any that have fully left the screen.
     */
    private void updateEnemies() {
      
        loopIndex = 0;
        while (loopIndex < enemyCount) {
         
            // Enemy i launches when frameCounter is a multiple of 30 + 40 * i, so the periods are
            // 30, 70, 110, 150 and 190 frames.
            if (frameCounter % (30 + loopIndex * 40) == 0) {
               
                // No enemy launches while the helicopter is on screen, so each helicopter pass
                // pauses enemy spawning.
                if (!enemySprites[loopIndex].getSprite().isVisible() && !helicopter.isVisible()) {
                    enemySprites[loopIndex].getSprite().setVisible(true);
                    enemyLaunched = true;
                }
            }
            loopIndex++;
        }
        // Wrapping at 10000 keeps the counter bounded; frame 0 is a multiple of every period used
        // above, so the wrap frame triggers those checks.
        if (frameCounter >= 10000) {
            frameCounter = 0;
        } else {
           
            frameCounter++;
        }
        for (int i = 0; i < enemyCount; i++) {
           
            if (enemySprites[i].getSprite().isVisible()) {
                enemySprites[i].moveLeft();
            }
            // Runs for hidden enemies too, so any enemy left of the screen is re-placed by
            // placeRandomly before its next launch.
            if (enemySprites[i].getSprite().getX() + enemySprites[i].getSprite().getWidth() <= 0) {
                enemySprites[i].getSprite().setVisible(false);
                hitFlags[i] = false;
                enemySprites[i].placeRandomly(i);
            }
        }

    }

    /**
     * For each set fire slot, a hidden torpedo is launched from the plane's position; it then
     * moves each frame until it passes the right edge, where it is hidden and its slot cleared for
     * reuse.
     */
    private void updateTorpedoes() {
        
        loopIndex = 0;
       
        while (loopIndex < torpedoCount) {
            if (fireKeys[loopIndex]) {
                // Hidden with its slot set means a new shot: it is attached to the plane first, so
                // it starts from where the plane is now.
                if (!torpedoes[loopIndex].getSprite().isVisible()) {
                 
                    torpedoes[loopIndex].getSprite().setVisible(true);
                    torpedoes[loopIndex].attachTo(PlayerPlane.planeSprite);
                }
                if (torpedoes[loopIndex].getSprite().isVisible()) {
                    // The torpedo is allowed one frame past the right edge: it stops only once x
                    // exceeds screenWidth.
                    if (torpedoes[loopIndex].getSprite().getX() <= screenWidth) {
                        torpedoes[loopIndex].move();
                    } else {
                        torpedoes[loopIndex].getSprite().setVisible(false);
                        fireKeys[loopIndex] = false;
                    }
                }
            }
            loopIndex++;
        }
    }

    /**
     * Resolves four kinds of collision in order: torpedo with enemy, plane with enemy, ship with
     * plane and ship with enemy, and then times the explosion. Each hit hides the parts involved
     * and sends them back to their starting points rather than destroying them.
     */
    private void checkCollisions() {
        // The checks use the collision rectangles: MicroEmulator's pixel-level test throws for
        // any sprite frame but the first.
        for (int i = 0; i < torpedoCount; i++) {
          
            if (torpedoes[i].getSprite().isVisible()) {
                for (int j = 0; j < enemyCount; j++) {
                    // A torpedo hit places the explosion on the enemy, recycles the enemy at a new
                    // random spot, returns the torpedo to the plane and frees its fire slot.
                    if (torpedoes[i].getSprite().collidesWith(enemySprites[j].getSprite(), false) && enemySprites[j].getSprite().isVisible()) {
                        
                        explosion.placeAt(enemySprites[j].getSprite().getX(), enemySprites[j].getSprite().getY());
                        explosion.getSprite().setVisible(true);
                       
                        enemySprites[j].getSprite().setVisible(false);
                        
                        hitFlags[i] = true;
                        enemySprites[j].placeRandomly(j);
                        // Since MIDP Sprite.collidesWith never reports a hidden sprite, hiding the
                        // torpedo here stops it from hitting a second enemy in the same pass.
                        torpedoes[i].getSprite().setVisible(false);
                        torpedoes[i].attachTo(PlayerPlane.planeSprite);
                        fireKeys[i] = false;
                        // Only torpedo hits score, 20 points each; enemies destroyed by falling
                        // ships give nothing.
                        score += 20;
                    }
                }
            }
        }
      
        for (int i = 0; i < enemyCount; i++) {
            // An enemy touching the plane is always recycled, but damage and the explosion apply
            // only while the plane is visible.
            if (PlayerPlane.planeSprite.collidesWith(enemySprites[i].getSprite(), false)) {
                enemySprites[i].getSprite().setVisible(false);
                enemySprites[i].placeRandomly(i);
                if (PlayerPlane.planeSprite.isVisible()) {
                    explosion.placeAt(PlayerPlane.planeSprite.getX() + PlayerPlane.planeSprite.getWidth(), enemySprites[i].getSprite().getY());
                    explosion.getSprite().setVisible(true);

                   
                    // Damage is taken only while health is positive, so health can fall at most
                    // one hitDamage below zero.
                    if (health > 0) {
                        health -= hitDamage;
                    }
                }
            }
        }
       
        for (int i = 0; i < shipCount; i++) {
            // A ship hitting the plane is returned to the helicopter and costs the same hitDamage
            // as an enemy.
            if (ships[i].getSprite().collidesWith(PlayerPlane.planeSprite, false) && PlayerPlane.planeSprite.isVisible()) {
                explosion.placeAt(ships[i].getSprite().getX(), ships[i].getSprite().getY());
                explosion.getSprite().setVisible(true);
                ships[i].getSprite().setVisible(false);
                ships[i].attachTo(helicopter);
               
                if (health > 0) {
                    health -= hitDamage;
                }
            }
        }
        
        for (int i = 0; i < shipCount; i++) {
           
            for (int j = 0; j < enemyCount; j++) {
                // Falling ships also destroy enemies they touch, recycling both sides without
                // changing the score.
                if (ships[i].getSprite().collidesWith(enemySprites[j].getSprite(), false) && enemySprites[j].getSprite().isVisible()) {
                
                    explosion.placeAt(ships[i].getSprite().getX(), ships[i].getSprite().getY());
                    explosion.getSprite().setVisible(true);
                   
                    ships[i].getSprite().setVisible(false);
                    ships[i].attachTo(helicopter);
                    enemySprites[j].getSprite().setVisible(false);
                    enemySprites[j].placeRandomly(j);
                }
            }
        }
        // The explosion stays for three update frames. A new hit during that time moves it but
        // does not restart the count.
        if (explosion.getSprite().isVisible()) {
            hitCounter++;
            if (hitCounter == 3) {
                explosion.getSprite().setVisible(false);
                hitCounter = 0;
            }
        }
    }

    /**
     * Scales the score-screen, overlay and helicopter images to fractions of the screen size, then
     * has every game object load its own images. An IOException leaves the remaining images in the
     * try block null, but the object loading after the catch still runs.
     */
    private void loadImages() {
        try {
          
            exitImage = ImageScaler.scaleImage(Image.createImage("/res/items/score/exit.png"), screenWidth, screenHeight);

            // The width is rounded to an even number so the two-frame split in createSprites is
            // exact; at width 240, 0.3125 * 240 / 2 = 37.5 becomes 37, giving 74 pixels and two
            // 37-pixel frames.
            birdImage = ImageScaler.scaleImage(Image.createImage("/res/items/score/bird.png"), 2 * (int) (0.3125 * screenWidth / 2), (int) (0.25 * screenHeight / 2));
            
            scoreImage = ImageScaler.scaleImage(Image.createImage("/res/items/score/score.png"), (int) (0.2916666666666667D * screenWidth), (int) (0.0625D * screenHeight));
            scoreImage = ImageScaler.scaleImage(Image.createImage("/res/items/score/score.png"), screenWidth, screenHeight);
            missionFailedImage = ImageScaler.scaleImage(Image.createImage("/res/items/score/missionfailed.png"), screenWidth, screenHeight);
           
            pauseImage = ImageScaler.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (0.625D * screenWidth), (int) (0.15625D * screenHeight));
            readyImage = ImageScaler.scaleImage(Image.createImage("/res/items/score/ready.png"), 2 * screenWidth / 3, 2 * screenHeight / 3);
           
            heliImage = ImageScaler.scaleImage(Image.createImage("/res/items/player/heli.png"), 2 * (int) (0.4166666666666667D * screenWidth), (int) (0.109375D * screenHeight));
        

           
            // The sound icon is cut into frames of 26 by 25 pixels and placed at the right edge,
            // just below the top bar.
            soundIcon = new Sprite(Image.createImage("/res/items/score/sound.png"), 26, 25);
            soundIcon.setPosition(screenWidth - soundIcon.getWidth(), Resources.topBarImage.getHeight() + screenHeight / 32);
            soundIcon.setFrame(0);
        } catch (IOException ioexception) {
            System.out.println("Exception loadImage--MyGameCanvas " + ioexception);
        }
        menuScreen.init(screenWidth, screenHeight);
        background.loadImages();
        playerPlane.loadImage();
        loopIndex = 0;
        while (loopIndex < enemyCount) {
            enemySprites[loopIndex].loadImage();
            loopIndex++;
        }
        for (int i = 0; i < torpedoCount; i++) {
            torpedoes[i].reset();
        }
        for (int i = 0; i < shipCount; i++) {
            ships[i].reset();
        }
        explosion.reset();
    }

    /**
     * Builds every sprite from the images loaded before; it must run after loadImages, or
     * birdImage, pauseImage and heliImage are still null.
     */
    private void createSprites() {
     
        playerPlane.createSprite();
        for (int i = 0; i < enemyCount; i++) {
            enemySprites[i].createSprite();
        }
    
        for (int j = 0; j < torpedoCount; j++) {
            torpedoes[j].createSprite();
        }
      
        for (int k = 0; k < shipCount; k++) {
            ships[k].createSprite();
        }
       
        
        loopIndex = 0;
        while (loopIndex < 2) {
            waveSprites[loopIndex] = new Sprite(birdImage, birdImage.getWidth() / 2, birdImage.getHeight());
            loopIndex++;
        }
        pauseButton = new Sprite(pauseImage);
       

        // The sound toggle image holds two equal frames side by side, which give the paused (0)
        // and running (1) looks.
        ImageScaler.soundToggle = new Sprite(ImageScaler.soundToggleImage, ImageScaler.soundToggleImage.getWidth() / 2, ImageScaler.soundToggleImage.getHeight());
        explosion.createSprite();
        helicopter = new Sprite(heliImage, heliImage.getWidth() / 2, heliImage.getHeight());
      
    }

    /**
     * Handles keys only in play state; other states go to MenuScreen. Digit codes 50, 52, 54 and
     * 56 are the Canvas KEY_NUM2, KEY_NUM4, KEY_NUM6 and KEY_NUM8 constants, and 42 and 35 are
     * KEY_STAR and KEY_POUND. Each letter code mirrors one of them, and every press ends in a
     * repaint.
     */
    protected final void keyPressed(int i) {
        if(!orientationOk){
            return;
        }
        if (gameState == STATE_PLAY) {

           
                int j = i;
                GameCanvas mygamecanvas = this;
                switch (j) {
                    case -7:
                        {
                            mygamecanvas.midlet.showMenu();
                            break;
                        }
                    // Fire acts on the current selection: 0 opens the home link, selectionLimit +
                    // 1 opens the download link, and anything else resumes play at selection 1.
                    case -5:
                        {
                            GameCanvas gamecanvas2 = mygamecanvas;
                            if (mygamecanvas.currentSelection == 0) {
                                gamecanvas2.openHomeUrl();
                                break;
                            }
                            if (gamecanvas2.currentSelection == gamecanvas2.selectionLimit + 1) {
                                gamecanvas2.openDownloadUrl();
                                break;
                            }
                            if (paused) {
                                paused = false;
                            }
                            gamecanvas2.currentSelection = 1;
                            running = true;
                            break;
                        }
                    // Moving the selection pauses the game. Starting from 1, one press gives 0
                    // with running false; a second press gives -1, which wraps to maxSelection 2.
                    // Returning to 1 sets running true, but paused stays set until fire or '#'
                    // clears it.
                    case -1:
                        {
                            if (!paused) {
                                paused = true;
                            }
                            GameCanvas gamecanvas3 = mygamecanvas;
                            mygamecanvas.currentSelection--;
                            if (gamecanvas3.currentSelection != gamecanvas3.selectionLimit) {
                                running = false;
                            }
                            if (gamecanvas3.currentSelection == gamecanvas3.selectionLimit) {
                                running = true;
                            }
                            if (gamecanvas3.currentSelection < gamecanvas3.minSelection) {
                                gamecanvas3.currentSelection = gamecanvas3.maxSelection;
                            }
                            if (gamecanvas3.currentSelection == 1) {
                                if (!paused) {
                                    paused = true;
                                }
                            }
                            break;
                        }
                    // Mirror of the up key: from 2, a press gives 3, which wraps to minSelection
                    // 0.
                    case -2:
                        {
                            if (!paused) {
                                paused = true;
                            }
                            GameCanvas gamecanvas = mygamecanvas;
                            mygamecanvas.currentSelection++;
                            if (gamecanvas.currentSelection != gamecanvas.selectionLimit) {
                                running = false;
                            }
                            if (gamecanvas.currentSelection == gamecanvas.selectionLimit) {
                                running = true;
                            }
                            if (gamecanvas.currentSelection > gamecanvas.maxSelection) {
                                gamecanvas.currentSelection = gamecanvas.minSelection;
                            }
                            if (gamecanvas.currentSelection == 1 & !paused) {
                                if (!paused & !gamecanvas.showReady) {
                                    paused = true;
                                }
                            }
                            break;
                        }
                    // The star key pauses and stops the update; 117 below does the same.
                    case 42:
                        {
                            if (!paused) {
                                paused = true;
                            }
                            running = false;
                            break;
                        }
                    // The pound key clears the pause, returns the selection to the game and
                    // resumes; 106 below does the same.
                    case 35:
                        {
                            if (paused) {
                                paused = false;
                            }
                            mygamecanvas.currentSelection = 1;
                            running = true;
                            break;
                        }
                    // Movement keys only set flags; paint moves the plane while a flag is set, and
                    // keyReleased clears it.
                    case 50:
                        {
                            mygamecanvas.moveUp = true;
                            break;
                        }
                    case 52:
                        {
                            mygamecanvas.moveLeft = true;
                            break;
                        }
                    // Each fire press takes the lowest free slot, so up to four torpedoes can be
                    // in flight, and a press with all four in use does nothing.
                    case 53:
                        {
                            if (!mygamecanvas.fireKeys[0]) {
                                mygamecanvas.fireKeys[0] = true;
                                break;
                            }
                            if (mygamecanvas.fireKeys[0] && !mygamecanvas.fireKeys[1]) {
                                mygamecanvas.fireKeys[1] = true;
                                break;
                            }
                            if (mygamecanvas.fireKeys[0] && mygamecanvas.fireKeys[1] && !mygamecanvas.fireKeys[2]) {
                                mygamecanvas.fireKeys[2] = true;
                                break;
                            }
                            if (mygamecanvas.fireKeys[0] && mygamecanvas.fireKeys[1] && mygamecanvas.fireKeys[2] && !mygamecanvas.fireKeys[3]) {
                                mygamecanvas.fireKeys[3] = true;
                                break;
                            }
                            break;
                        }
                    case 103:
                        {
                            if (!mygamecanvas.fireKeys[0]) {
                                mygamecanvas.fireKeys[0] = true;
                                break;
                            }
                            if (mygamecanvas.fireKeys[0] && !mygamecanvas.fireKeys[1]) {
                                mygamecanvas.fireKeys[1] = true;
                                break;
                            }
                            if (mygamecanvas.fireKeys[0] && mygamecanvas.fireKeys[1] && !mygamecanvas.fireKeys[2]) {
                                mygamecanvas.fireKeys[2] = true;
                                break;
                            }
                            if (mygamecanvas.fireKeys[0] && mygamecanvas.fireKeys[1] && mygamecanvas.fireKeys[2] && !mygamecanvas.fireKeys[3]) {
                                mygamecanvas.fireKeys[3] = true;
                                break;
                            }
                            break;
                        }
                    case 102:
                        {
                            mygamecanvas.moveLeft = true;
                            break;
                        }
                    case 54:
                        {
                            mygamecanvas.moveRight = true;
                            break;
                        }
                    case 104:
                        {
                            mygamecanvas.moveRight = true;
                            break;
                        }
                    case 116:
                        {
                            mygamecanvas.moveUp = true;
                            break;
                        }
                    case 56:
                        {
                            mygamecanvas.moveDown = true;
                            break;
                        }
                    case 98:
                        {
                            mygamecanvas.moveDown = true;
                            break;
                        }
                    case 117:
                        {
                            if (!paused) {
                                paused = true;
                            }
                            running = false;
                            break;
                        }
                    case 106:
                        {
                            if (paused) {
                                paused = false;
                            }
                            mygamecanvas.currentSelection = 1;
                            running = true;
                            break;
                        }
                }
            
        } else {
            menuScreen.keyPressed(i);
        }
        repaint();
    }

    /**
     * Clears movement flags on release, but only while running is true. A movement key released
     * while paused leaves its flag set until a later release or a pointer release clears it.
     */
    protected final void keyReleased(int i) {
        if (!orientationOk) {
            return;
        }
       
        if (running) {
          
            int j = i;
            GameCanvas mygamecanvas3 = this;
            switch (j) {
                // Selection keys do nothing on release.
                case -1:
                case -2:
                    return;

                case 50:
                    {
                        mygamecanvas3.moveUp = false;
                        break;
                    }
                case 52:
                    {
                        mygamecanvas3.moveLeft = false;
                        break;
                    }
                // Fire slots are cleared by the torpedo logic, not by releasing the key.
                case 53:
                    {
                        break;
                    }
                case 54:
                    {
                        mygamecanvas3.moveRight = false;
                        break;
                    }
                case 56:
                    {
                        mygamecanvas3.moveDown = false;
                        break;
                    }
                case 98:
                    {
                        mygamecanvas3.moveDown = false;
                        break;
                    }
                case 102:
                    {
                        mygamecanvas3.moveLeft = false;
                        break;
                    }
                case 103:
                    {
                        break;
                    }
                case 104:
                    {
                        mygamecanvas3.moveRight = false;
                        break;
                    }
                case 116:
                    {
                        mygamecanvas3.moveUp = false;
                        break;
                    }
                // Releasing this key also stops the game before showing the menu.
                case -7:
                    {

                        running = false;
                        mygamecanvas3.midlet.showMenu();
                    }
            }
        }

    }

   /**
    * Draws both bars, with the top bar's bottom edge at scoreY (anchor 33 is HCENTER | BOTTOM) and
    * the bottom bar's top edge at screenHeight - scoreY (anchor 17 is HCENTER | TOP). A 2-pixel
    * green line marks whichever bar is selected. Any exception is printed rather than thrown, so
    * one failed draw does not abort paint.
    */
   private void drawHud(Graphics graphics) {
        try {

            if (currentSelection == 0) {
                graphics.setColor(0, 255, 0);
                graphics.fillRect(0, scoreY,screenWidth,2 );
            }
            if (currentSelection == selectionLimit + 1) {
                graphics.setColor(0, 255, 0);

                  graphics.fillRect(0, screenHeight - 2 - scoreY,screenWidth,2 );
            }
            graphics.drawImage(Resources.bottomBarImage, screenWidth / 2, screenHeight - scoreY, 17);
            graphics.drawImage(Resources.topBarImage, screenWidth / 2, scoreY, 33);
        } catch (Exception exception) {

            System.out.println("Exception drawAdd with GameCanvas : " + exception);
        }
    }

    /**
     * The close corner always opens the menu. Otherwise, while running or paused, a tap in the
     * left or right sixth moves sideways, a tap above or below the plane moves vertically, and
     * only the first matching zone applies. A tap inside the plane also fires the next free
     * torpedo slot.
     */
    protected final void pointerPressed(int x, int y) {

         if (x > (screenWidth - ImageScaler.closeImage.getWidth()) && y > (screenHeight - ImageScaler.closeImage.getHeight()) ) {
             midlet.showMenu();
            return ;
        }
        if ((running || paused) ) {
            if (x > 0 && x < screenWidth / 6) {
                moveLeft = true;
            } else if (x > 5 * screenWidth / 6  && x < screenWidth ) {
                moveRight = true;
            } else if (y > 0  && y < PlayerPlane.planeSprite.getY()) {
                moveUp  = true;
            } else if (y > PlayerPlane.planeSprite.getY() + PlayerPlane.planeSprite.getHeight() && y < screenHeight) {
                moveDown  = true;
            }
            // Each of the four checks needs the tap to be strictly inside the plane and claims the
            // lowest free slot, then returns so a tap fires only once.
            if (x > PlayerPlane.planeSprite.getX() && x < PlayerPlane.planeSprite.getX() + PlayerPlane.planeSprite.getWidth() && y > PlayerPlane.planeSprite.getY() && y < PlayerPlane.planeSprite.getY() + PlayerPlane.planeSprite.getHeight() && !fireKeys[0]) {
                fireKeys[0] = true;
                return;
            }
            if (x > PlayerPlane.planeSprite.getX() && x < PlayerPlane.planeSprite.getX() + PlayerPlane.planeSprite.getWidth() && y > PlayerPlane.planeSprite.getY() && y < PlayerPlane.planeSprite.getY() + PlayerPlane.planeSprite.getHeight() && fireKeys[0] && !fireKeys[1]) {
                fireKeys[1] = true;
                return;
            }
            if (x > PlayerPlane.planeSprite.getX() && x < PlayerPlane.planeSprite.getX() + PlayerPlane.planeSprite.getWidth() && y > PlayerPlane.planeSprite.getY() && y < PlayerPlane.planeSprite.getY() + PlayerPlane.planeSprite.getHeight() && fireKeys[0] && fireKeys[1] && !fireKeys[2]) {
                fireKeys[2] = true;
                return;
            }
            if (x > PlayerPlane.planeSprite.getX() && x < PlayerPlane.planeSprite.getX() + PlayerPlane.planeSprite.getWidth() && y > PlayerPlane.planeSprite.getY() && y < PlayerPlane.planeSprite.getY() + PlayerPlane.planeSprite.getHeight() && fireKeys[0] && fireKeys[1] && fireKeys[2] && !fireKeys[3]) {
                fireKeys[3] = true;
                return;
            }
        }

    }

    /**
     * In play state, a tap on the sound toggle in the bottom-left switches between pause (frame 0)
     * and play (frame 1). A tap on the top bar opens the home link and one on the bottom band the
     * download link; a tap on the centred pause image resumes. Movement flags are cleared at the
     * end even when orientationOk is false.
     */
    protected final void pointerReleased(int i, int j) {
        if (orientationOk) {
            if (gameState == STATE_PLAY || gameState == STATE_PAUSE) {
                if (i < ImageScaler.soundToggle.getWidth() + 3 && j > screenHeight - ImageScaler.soundToggle.getHeight()) {
                    
                    if (ImageScaler.soundToggle.getFrame() == 1) {

                        paused = true;
                        running = false;

                        ImageScaler.soundToggle.setFrame(0);
                    } else if (ImageScaler.soundToggle.getFrame() == 0) {

                        paused = false;
                        running = true;
                        currentSelection = 1;
                        ImageScaler.soundToggle.setFrame(1);
                    }
                } else if (j < Resources.topBarImage.getHeight()) {

                    currentSelection = 0;
                    openHomeUrl();
                } else if (j >= screenHeight - Resources.topBarImage.getHeight()) {

                    currentSelection = selectionLimit + 1;
                    openDownloadUrl();
                }
                
                
              
                // Resuming through the pause image works only while paused and sets the selection
                // back to the game.
                if (i > pauseButton.getX() && i < pauseButton.getX() + pauseButton.getWidth() && j > screenHeight / 4 - pauseImage.getHeight() && j > pauseButton.getY() && j < pauseButton.getY() + pauseButton.getHeight()) {
                    
                    if (paused) {

                        paused = false;
                        running = true;
                        currentSelection = 1;
                    }
                }
            } else {
                menuScreen.pointerReleased(i, j);
            }
            repaint();
        }
        // movement stops on release regardless of orientation
        moveRight = false;
        moveUp = false;
        moveDown = false;
        moveLeft = false;

    }

    /**
     * Drags are ignored; a held touch moves the plane only through the flags set on press and
     * cleared on release.
     */
    protected final void pointerDragged(int i, int j) {
     
    }

    /**
     * Pauses and stops the game before handing the download link to midlet.platformRequest; a
     * failed request is swallowed, so the game stays paused.
     */
    private void openDownloadUrl() {


        paused = true;
        running = false;
        
        try {
            midlet.platformRequest(Resources.downloadUrl);
        } catch (Exception exception) {
        }



    }

    /**
     * Same as openDownloadUrl but with the home link; the game is left paused whether or not the
     * request succeeds.
     */
    private void openHomeUrl() {
        
        paused = true;
        running = false;
      
        try {
            midlet.platformRequest(Resources.homeUrl);
        } catch (Exception exception) {
        }
    }

    
}
