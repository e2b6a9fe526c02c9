/*
 * Starts the neighbors book: once the base game is created, it hands itself to the ScreenManager
 * singleton and shows PAGE0. The cached screens are torn down on dispose and when the book
 * restarts from its first page.
 */
package ru.sylelia.book.neighborsBook;

import com.badlogic.gdx.Gdx;

import ru.sylelia.book.ActionResolver;
import ru.sylelia.book.BookGame;

public class NeighborsGame extends BookGame {
    private static final String TAG = "NeighborsGame";

    public NeighborsGame(String bookName, ActionResolver actionResolver) {
        super(bookName, actionResolver);
        bookIndex = 2;
    }

    @Override
    public void create() {
        super.create();
        Gdx.app.log(TAG, "create metod");

        ScreenManager.getInstance().initialize(this);
        ScreenManager.getInstance().showScreen(NeighborsPages.PAGE0);
    }

    @Override
    public void dispose() {
        ScreenManager.getInstance().dispose();
        super.dispose();
    }

    @Override
    public void showFirstPage() {
        super.showFirstPage();
        // dispose() also drops the singleton. The fresh manager returned next must be initialized
        // again before showScreen, which does nothing while no book is set.
        ScreenManager.getInstance().dispose();
        ScreenManager.getInstance().initialize(this);
        ScreenManager.getInstance().showScreen(NeighborsPages.PAGE0);
    }
}
