package privevan;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: it creates the GameCanvas once, sets a game going and shows the canvas.
 */
public final class PriveVan extends MIDlet {

    private GameCanvas gameCanvas;

    public final void startApp() {
        // startApp runs again after a pause. The null check keeps the same canvas and game instead
        // of starting over.
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
            gameCanvas.resetGame();
        }
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional) {
    }

    /**
     * Stops play and lets the canvas draw the menu.
     */
    final void showMenu() {
        GameCanvas.running = false;
        GameCanvas.gameState = GameCanvas.STATE_MENU;
    }

    /**
     * Starts a new game from the menu.
     */
    final void newGame() {
        // The reset comes before the state flips, so the first play frame draws the new game.
        gameCanvas.resetGame();
        GameCanvas.gameState = GameCanvas.STATE_PLAY;
    }
}
