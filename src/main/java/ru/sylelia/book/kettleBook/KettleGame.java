/*
 * Entry point of the kettle book: create binds the shared ScreenManager to this game and opens
 * PAGE0, showFirstPage returns there, and dispose frees the cached page screens before the base
 * class cleans up.
 */
package ru.sylelia.book.kettleBook;

import ru.sylelia.book.ActionResolver;
import ru.sylelia.book.BookGame;

public class KettleGame extends BookGame {

    private final static String TAG = "KettleBook";

    public KettleGame(String bookName, ActionResolver actionResolver) {
        super(bookName, actionResolver);
        bookIndex = 1;
    }

    @Override
    public void create() {
        super.create();
        // Must come before showScreen, which does nothing until a book is set.
        ScreenManager.getInstance().initialize(this);
        ScreenManager.getInstance().showScreen(KettlePages.PAGE0);
    }

    @Override
    public void dispose() {
        ScreenManager.getInstance().dispose();
        super.dispose();
    }

    @Override
    public void showFirstPage() {
        super.showFirstPage();
        ScreenManager.getInstance().showScreen(KettlePages.PAGE0);
    }
}
