/*
 * Lazily created singleton that caches one Screen per KettlePages ordinal and hands it to the
 * bound BookGame. Until initialize supplies a book, show, showScreen and dispose(page) do nothing.
 * The full dispose disposes every cached screen, clears the cache and drops the singleton, so the
 * next getInstance starts with no book and no screens.
 */
package ru.sylelia.book.kettleBook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;

import ru.sylelia.book.BookGame;

public final class ScreenManager {

    private static final String TAG = "ScreenManager";
    private static ScreenManager instance;
    private BookGame book;
    private IntMap<Screen> screens;

    private ScreenManager() {
        screens = new IntMap<Screen>();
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

    public void show(TextureRegion currentpageSprite, KettlePages nextPage, Boolean toRight) {
        if (book != null) {
            // The page screen is built on first request only; later calls reuse the cached one.
            if (!screens.containsKey(nextPage.ordinal())) {
                screens.put(nextPage.ordinal(), nextPage.getScreenInstance());
            }
            // Throws ClassCastException if a page's screen is not a KettleScreen.
            KettleScreen nextscreen = (KettleScreen) screens.get(nextPage.ordinal());
            Gdx.app.log(TAG, " " + nextPage.toString());
            nextscreen.setBook(book);
            book.setScreen(nextscreen);

        }
    }

    public void showScreen(KettlePages page) {
        if (book != null) {
            if (!screens.containsKey(page.ordinal())) {
                screens.put(page.ordinal(), page.getScreenInstance());
            }
            KettleScreen thisscreen = (KettleScreen) screens.get(page.ordinal());
            thisscreen.setBook(book);
            book.setScreen(screens.get(page.ordinal()));
        }
    }

    public void dispose(KettlePages page) {
        if (book != null)
            if (screens.containsKey(page.ordinal())) {
                // Removing before disposing means the next request for this page builds a fresh
                // screen.
                screens.remove(page.ordinal()).dispose();
            }
    }

    public void dispose() {
        for (Screen page : screens.values()) {
            page.dispose();
        }
        screens.clear();
        // Dropping the instance also forgets the book, so initialize is needed again.
        instance = null;
    }
}
