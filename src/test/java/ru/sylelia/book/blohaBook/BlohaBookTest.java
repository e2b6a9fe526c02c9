package ru.sylelia.book.blohaBook;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sylelia.book.BookWindow;
import ru.sylelia.book.helpers.Pref;
import ru.sylelia.book.objects.ParticleEffectActor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BlohaBookTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh window.
     */
    private final BookWindow book = new BookWindow();

    @After
    public void close() throws Exception {
        // Runs even when the test fails, so a window left open does not carry over into the next
        // test.
        book.close();
    }

    private BookWindow open(String lang, boolean readYourself) throws Exception {
        return book.open(new BlohaGame("bloha", book), lang, readYourself);
    }

    private Callable<Boolean> onPage(final int index) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return book.pageIndex() == index;
            }
        };
    }

    /**
     * Goes forward only: an index at or behind the current page turns nothing.
     */
    private void goToPage(int index) throws Exception {
        while (book.pageIndex() < index) book.turn(true);
    }

    @Test
    public void opensOnTitlePageWithNarration() throws Exception {
        open("ru", false);
        assertEquals(0, book.pageIndex());
        assertTrue(book.labels().containsAll(Arrays.asList("БЛОХА", "Иллюстрации: текст-заглушка\nДЕЙСТВИЕ ПЕРВОЕ")));
        assertTrue(book.narration().isPlaying());
        assertEquals(1f, book.narration().getVolume(), 0);
    }

    @Test
    public void swipesThroughEveryPageBothWays() throws Exception {
        open("en", false);
        // The book has seven pages, 0 to 6.
        for (int page = 1; page < 7; page++) {
            book.turn(true);
            assertEquals(page, book.pageIndex());
        }
        book.swipe(true); // the last page goes no further
        // Gives the swipe time to play out before the index is checked, so a late turn would be
        // caught.
        BookWindow.sleep(1);
        assertEquals(6, book.pageIndex());
        for (int page = 5; page >= 0; page--) {
            book.turn(false);
            assertEquals(page, book.pageIndex());
        }
        assertTrue(book.labels().contains("THE FLEA"));
    }

    @Test
    public void textStripSlidesAndReadYourselfMutesNarration() throws Exception {
        open("ru", true);
        assertEquals(0f, book.narration().getVolume(), 0);
        book.turn(true);
        Actor text = book.find("text");
        assertEquals(20f, text.getY(), 0); // read yourself: the text is shown
        float wrapped = book.call(() -> ((Label) text).getPrefHeight()); // page 1's text wraps
        assertEquals(wrapped, text.getHeight(), 0.5f);
        assertEquals(wrapped + 40, book.find("text_bg").getHeight(), 0.5f);
        book.tap(book.at(text).x, book.at(text).y);
        BookWindow.sleep(1);
        // Tapping the strip slides it below the page and turns showText off; the button below
        // brings it back to y 20.
        assertTrue(text.getY() < 0);
        assertFalse(book.game.showText);
        Vector2 button = book.at(book.find("button"));
        book.tap(button.x, button.y);
        BookWindow.sleep(1);
        assertEquals(20f, text.getY(), 0);
        assertTrue(book.game.showText);
    }

    @Test
    public void holdingPlaySwitchesAutoAdvance() throws Exception {
        open("en", false);
        Vector2 play = book.at(book.find("btn_play"));
        // A hold of 1.8 s switches auto-advance; the 0.5 s hold further down must not.
        book.hold(play.x, play.y, 1.8f);
        assertTrue(book.find("btn_stop").isVisible());
        assertTrue(Pref.isSettings_auto_run_next());
        // Waits for this page's narration to end first, so the gap measured below starts from its
        // end.
        book.waitUntil(10, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return book.page().textSoundFinish;
            }
        });
        long narrationEnd = System.currentTimeMillis();
        book.waitUntil(8, onPage(1));
        // The turn must come no sooner than 4.5 s after the narration ends, and within the 8 s
        // wait.
        assertTrue(System.currentTimeMillis() - narrationEnd >= 4500);
        BookWindow.sleep(1);
        Vector2 stop = book.at(book.find("btn_stop"));
        book.hold(stop.x, stop.y, 0.5f); // too short
        assertTrue(book.find("btn_stop").isVisible());
        book.hold(stop.x, stop.y, 1.8f);
        assertTrue(book.find("btn_play").isVisible());
        // Holding stop also returns the stored setting to off, so later tests do not start with
        // auto-advance on.
        assertFalse(Pref.isSettings_auto_run_next());
    }

    /** Per page, where its characters stand (stage coordinates). */
    private static final float[][][] CHARACTERS = {
            {{1080, 350}},
            {{690, 300}, {525, 344}, {800, 100}},
            {{400, 300}, {600, 600}},
            {{620, 400}},
            {{200, 150}, {935, 370}, {320, 420}, {355, 465}},
            {{590, 420}, {824, 295}, {415, 350}, {995, 460}},
            {{300, 250}}};

    @Test
    public void tappingCharactersStartsThem() throws Exception {
        open("ru", false);
        boolean sparks = false;
        for (int page = 0; page < CHARACTERS.length; page++) {
            goToPage(page);
            // Each point must land on a character of that page; a miss fails with the page and
            // point in the message.
            for (float[] at : CHARACTERS[page]) {
                List<Actor> before = book.started();
                book.tap(at[0], at[1]);
                BookWindow.sleep(0.1f);
                List<Actor> now = book.started();
                // started() is compared before and after, so only what this tap started counts.
                now.removeAll(before);
                assertFalse("page " + page + " at " + Arrays.toString(at), now.isEmpty());
                // Only one of the taps needs to start a particle effect for the check below to
                // pass.
                for (Actor actor : now) sparks |= actor instanceof ParticleEffectActor; // page 5's flea
            }
        }
        assertTrue(sparks);
    }

    @Test
    public void holdingHomeLeavesTheBook() throws Exception {
        open("ru", false);
        Vector2 home = book.at(book.find("btn_home"));
        book.hold(home.x, home.y, 0.5f);
        assertEquals(0, book.pageIndex());
        // Only the 2 s hold leaves the book.
        book.hold(home.x, home.y, 2f);
        assertTrue(book.closed());
        // Leaving by the home button must not ask for another book.
        assertTrue(book.askedBooks.isEmpty());
    }

    @Test
    public void lastPageRepeatsOrAsksForTheNextBook() throws Exception {
        open("en", false);
        goToPage(6);
        assertTrue(book.labels().containsAll(Arrays.asList("THE END", "Copyright © Brightpage 2015\nAll rights reserved")));
        book.tap(book.finishButton(3).x, book.finishButton(3).y);
        book.waitUntil(5, onPage(0));
        // Lets the return to the title page finish before turning again.
        BookWindow.sleep(1);
        goToPage(6);
        book.tap(book.finishButton(2).x, book.finishButton(2).y);
        assertTrue(book.closed());
        // The second finish button closes the book and asks for book 1.
        assertEquals(Arrays.asList(1), book.askedBooks);
    }
}
