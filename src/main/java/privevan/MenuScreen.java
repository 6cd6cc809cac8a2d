package privevan;

import javax.microedition.lcdui.Graphics;

/**
 * The menu drawn on the canvas: one item starts a new game, the other ends the MIDlet.
 */
final class MenuScreen {

    /** Set when play starts from the menu, so that game over comes back to it. */
    static MenuScreen pendingMenu;

    private static final String[] ITEMS = {"New Game", "Exit"};

    private PriveVan midlet;
    private int width;
    private int height;
    private int itemHeight;
    private int selection;

    MenuScreen(PriveVan midlet) {
        this.midlet = midlet;
    }

    final void init(int w, int h) {
        width = w;
        height = h;
        // init must run before paint or a tap. Until then itemHeight is 0 and no tap hits an item.
        itemHeight = h / 8;
    }

    final void paint(Graphics g) {
        for (int i = 0; i < ITEMS.length; i++) {
            if (i == selection) {
                g.setColor(0, 255, 0);
                g.fillRect(0, itemTop(i), width, itemHeight);
                g.setColor(0, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(ITEMS[i], width / 2, itemTop(i) + itemHeight / 4, 17);
        }
    }

    /**
     * Up and down (-1, -2) move the selection round the items; select (-5) chooses it.
     */
    final void keyPressed(int key) {
        if (key == -1) {
            // Adding ITEMS.length - 1 instead of subtracting 1 keeps the remainder non-negative,
            // so up from the first item wraps to the last.
            selection = (selection + ITEMS.length - 1) % ITEMS.length;
        } else if (key == -2) {
            selection = (selection + 1) % ITEMS.length;
        } else if (key == -5) {
            choose(selection);
        }
    }

    final void pointerReleased(int x, int y) {
        for (int i = 0; i < ITEMS.length; i++) {
            // A release outside every item chooses nothing.
            if (y >= itemTop(i) && y < itemTop(i) + itemHeight) {
                choose(i);
            }
        }
    }

    private int itemTop(int item) {
        // The first item's top is one item height above the middle. On a 320 high screen,
        // itemHeight is 40, so the tops are at 120 and 160.
        return height / 2 - itemHeight + item * itemHeight;
    }

    private void choose(int item) {
        if (item == 0) {
            // Set before newGame, so the game already sees this menu when play starts.
            pendingMenu = this;
            midlet.newGame();
        } else {
            midlet.notifyDestroyed();
        }
    }
}
