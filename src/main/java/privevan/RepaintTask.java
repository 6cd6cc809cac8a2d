package privevan;

import java.util.TimerTask;

/**
 * Repaints the canvas; each paint is a game frame.
 */
final class RepaintTask extends TimerTask {

    private final GameCanvas canvas;

    RepaintTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // This only asks for a repaint; the paint runs later on the event thread.
        canvas.repaint();
    }
}
