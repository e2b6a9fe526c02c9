/*
 * Keeps one lazily created manager that caches page screens by NeighborsPages ordinal. Each screen
 * is built on its first request; each show hands it the current book and makes it the active
 * screen. Both show methods do nothing until initialize sets the book. dispose() disposes every
 * cached screen and drops the singleton, so the next getInstance starts empty.
 */
package ru.sylelia.book.neighborsBook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;

import ru.sylelia.book.BookGame;

public final class ScreenManager {
    private static final String TAG = "ScreenManager";

    private static ScreenManager instance;
    private BookGame book;
    private IntMap<Screen> screens = new IntMap<Screen>();

    private ScreenManager() {

    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }

        return instance;
    }

    public void initialize(BookGame book) {
        this.book = book;
    }

    public void show(TextureRegion currentpageSprite,final NeighborsPages nextPage, final Boolean toRight) {
        if (book!=null) {

            if (!screens.containsKey(nextPage.ordinal())) {
                screens.put(nextPage.ordinal(), nextPage.getScreenInstance());
            }
            // The cast requires every page to build a NeighborsScreen.
            final NeighborsScreen nextscreen = (NeighborsScreen) screens.get(nextPage.ordinal());

            Gdx.app.log(TAG," "+nextPage.toString());

            // The book is set on every switch, not only when the screen is created, so a cached
            // screen always gets the current book.
            nextscreen.setBook(book);
            book.setScreen(nextscreen);

        }
    }

    public void showScreen(NeighborsPages page) {
        if (book!=null) {

            if (!screens.containsKey(page.ordinal())) {
                screens.put(page.ordinal(), page.getScreenInstance());
            }
            final NeighborsScreen thisscreen = (NeighborsScreen) screens.get(page.ordinal());

            thisscreen.setBook(book);
            book.setScreen(screens.get(page.ordinal()));
        }
    }

    public void dispose(NeighborsPages page) {
        if (book!=null && screens.containsKey(page.ordinal())) {
            // remove returns the cached screen, so it is disposed as it leaves the cache; a later
            // show builds it anew.
            screens.remove(page.ordinal()).dispose();
        }
    }

    public void dispose() {
        for (Screen page : screens.values()) {
            page.dispose();
        }
        screens.clear();
        // Dropping the instance also drops its book, so callers must call initialize again before
        // showing a page.
        instance = null;
    }
}
