/*
 * Base page screen for the kettle book: it gives the base class the book length from KettlePages,
 * and on next or previous it lets the base class step, then asks ScreenManager to show the
 * neighbouring page.
 */
package ru.sylelia.book.kettleBook;

import com.badlogic.gdx.Gdx;

import ru.sylelia.book.PageScreen;
import ru.sylelia.book.helpers.Constants;

public class KettleScreen extends PageScreen {

    private static final String TAG = "KettleScene";
    KettlePages pages[];

    public KettleScreen(int index) {
        super(index, Constants.SC_WIDTH, Constants.SC_HEIGHT_PAGE);
        Gdx.app.log(TAG, key + " create scene");
        pages = KettlePages.values();
        setBookLength(pages.length);
    }

    @Override
    public void showNextPage() {
        super.showNextPage();
        showNewPage(true);
    }

    @Override
    public void showPrevPage() {
        super.showPrevPage();
        showNewPage(false);
    }

    private void showNewPage(boolean toRight) {
        // No sprite of the current page is passed on.
        if (toRight)
            ScreenManager.getInstance().show(null, nextPage(), toRight);
        else
            ScreenManager.getInstance().show(null, previousPage(), toRight);
    }

    public KettlePages nextPage() {
        // Wraps forward: with 9 pages, a stageIndex of 8 or more gives PAGE0, otherwise the next
        // constant.
        return stageIndex >= (pages.length - 1) ? pages[0] : pages[stageIndex + 1];
    }

    public KettlePages previousPage() {
        // Wraps back: stageIndex 0 gives PAGE8, the last constant.
        return stageIndex == 0 ? pages[pages.length - 1] : pages[stageIndex - 1];
    }
}
