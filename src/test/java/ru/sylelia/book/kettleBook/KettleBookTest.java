package ru.sylelia.book.kettleBook;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.After;
import org.junit.Test;

import ru.sylelia.book.BookWindow;
import ru.sylelia.book.kettleBook.objects.BubbleActor;
import ru.sylelia.book.objects.SimpleActor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bought book is started directly, behind the purchase check. */
public class KettleBookTest {

    private final BookWindow book = new BookWindow();

    /** Each page's characters (x, y in stage coordinates); -1 is one of page 7's bubbles. */
    private static final float[][] CHARACTERS = {
            {1010, 420},
            {160, 370, 1186, 297, 313, 585, 382, 575, 455, 600, 751, 632, 852, 634, 932, 625, 730, 420},
            {480, 350, 890, 325, 150, 400, 400, 600, 485, 610, 555, 615, 880, 640, 985, 640, 1070, 637},
            {235, 355, 455, 345, 1100, 400, 297, 757, 385, 745, 480, 765},
            {640, 400, 130, 365, 1050, 805, 1175, 415, 540, 740, 365, 715},
            {35, 620, 105, 610, 186, 642, 175, 375, 690, 670, 590, 670, 490, 670, 700, 352, 575, 350, 630, 370, 330, 320},
            {130, 500, 1050, 450, 900, 720, 598, 320},
            {404, 699, 534, 514, 321, 510, 590, 300, 1000, 300, -1, -1},
            {180, 400}};

    @After
    public void close() throws Exception {
        book.close();
    }

    @Test
    public void opensOnTitlePageWithNarrationInBothLanguages() throws Exception {
        for (String[] lang : new String[][]{{"ru", "ЧАЙНИК", "Иллюстрации: текст-заглушка\nДЕЙСТВИЕ ВТОРОЕ"},
                {"en", "THE KETTLE", "Illustrations: placeholder text\nACT TWO"}}) {
            // Each language opens and closes its own game within the loop, so the two runs share
            // nothing.
            book.open(new KettleGame("kettle", book), lang[0], false);
            assertEquals(0, book.pageIndex());
            assertTrue(book.labels().toString(), book.labels().contains(lang[1]));
            assertTrue(book.labels().contains(lang[2]));
            assertTrue(book.call(() -> ((Music) book.game.bookResource.get("soundscene0")).isPlaying()));
            book.close();
        }
    }

    @Test
    public void swipesThroughEveryPageBothWays() throws Exception {
        book.open(new KettleGame("kettle", book), "ru", false);
        // The book has nine pages, 0 to 8.
        for (int page = 1; page < 9; page++) {
            book.turn(true);
            assertEquals(page, book.pageIndex());
        }
        for (int page = 7; page >= 0; page--) {
            book.turn(false);
            assertEquals(page, book.pageIndex());
        }
    }

    @Test
    public void tappingEachCharacterStartsIt() throws Exception {
        book.open(new KettleGame("kettle", book), "en", false);
        for (int page = 0; page < 9; page++) {
            // next() turns without the swipe's fade, which keeps nine pages of taps short.
            if (page > 0) next();
            // Points come in x, y pairs, so every row needs an even length; the pair -1, -1 means
            // "whichever bubble is in view".
            float[] taps = CHARACTERS[page];
            for (int i = 0; i < taps.length; i += 2) {
                final float x = taps[i], y = taps[i + 1];
                int started = 0;
                // again while the character is still busy (page 4's spider slides in) or no bubble is in view
                for (int tries = 0; started <= 0 && tries < 50; tries++, BookWindow.sleep(0.1f)) {
                    // Up to 50 tries 0.1 s apart, about 5 s per character, before the point counts
                    // as a miss.
                    started = book.call(() -> tapCounting(x, y));
                }
                assertTrue("page " + page + " at " + x + "," + y, started > 0);
            }
        }
    }

    @Test
    public void theHousewifeSwitchesOneStoveLoopOnAndOff() throws Exception {
        book.open(new KettleGame("kettle", book), "en", false);
        next();
        next();
        Sound stove = book.call(() -> (Sound) book.game.bookResource.get("stove-background"));
        // The housewife is page 2's first point; the first tap must start exactly one stove loop
        // and the second stop it again.
        book.tap(150, 400);
        BookWindow.sleep(1.6f); // the hand turns the stove on, then back
        // Counting instances shows that a second tap stops the running loop rather than starting
        // another.
        assertEquals(1, (int) book.call(() -> BookWindow.instances(stove)));
        book.tap(150, 400);
        BookWindow.sleep(1.6f);
        assertEquals(0, (int) book.call(() -> BookWindow.instances(stove)));
    }

    @Test
    public void autoAdvancesFiveSecondsAfterNarration() throws Exception {
        book.open(new KettleGame("kettle", book), "en", false);
        Vector2 play = book.at(book.find("btn_play"));
        book.hold(play.x, play.y, 1.8f);
        assertTrue(book.find("btn_stop").isVisible());
        assertFalse(book.page().textSoundFinish); // the wait below starts before the narration ends
        book.waitUntil(10, () -> book.page().textSoundFinish);
        long ended = System.currentTimeMillis();
        book.waitUntil(10, () -> book.pageIndex() == 1);
        long after = System.currentTimeMillis() - ended;
        // The turn must come within 4.5 to 6.5 s of the narration's end.
        assertTrue(after + " ms", after > 4500 && after < 6500);
    }

    @Test
    public void lastPageRepeatsAndLeavesForNextBook() throws Exception {
        book.open(new KettleGame("kettle", book), "en", false);
        for (int page = 1; page < 9; page++) next();
        assertTrue(book.labels().toString(), book.labels().contains("THE END"));
        book.tap(book.finishButton(3).x, book.finishButton(3).y);
        book.waitUntil(10, () -> book.pageIndex() == 0);
        for (int page = 1; page < 9; page++) next();
        book.tap(book.finishButton(2).x, book.finishButton(2).y);
        assertTrue(book.closed());
        // The second finish button closes the book and asks for book 2.
        assertEquals("[2]", book.askedBooks.toString());
    }

    /** Turns the page the way a swipe ends, without waiting for the fade a swipe needs. */
    private void next() throws Exception {
        final int before = book.pageIndex();
        // showNextPage runs on the render thread; the wait below then holds until the index has
        // moved on by exactly one.
        book.call(() -> {
            book.page().showNextPage();
            return null;
        });
        book.waitUntil(10, () -> book.pageIndex() == before + 1);
    }

    /** On the render thread: a whole tap in one frame; returns how many more actors animate or move. */
    private int tapCounting(float x, float y) {
        Stage stage = book.stage();
        // A negative point is replaced by a bubble inside x 0..1100, y 150..700; when several
        // qualify, the last one in the stage's list wins.
        if (x < 0) {
            for (Actor actor : stage.getActors()) {
                if (actor instanceof BubbleActor && actor.getX() > 0 && actor.getX() < 1100
                        && actor.getY() > 150 && actor.getY() < 700) {
                    // The tap goes to the bubble's origin, so it lands on the bubble whatever its
                    // size.
                    x = actor.getX() + actor.getOriginX();
                    y = actor.getY() + actor.getOriginY();
                }
            }
            // No bubble in view counts as nothing started, so the caller tries again after 0.1 s.
            if (x < 0) return 0;
        }
        // touchDown and touchUp take screen coordinates, so the stage point is converted first.
        Vector2 at = stage.stageToScreenCoordinates(new Vector2(x, y));
        int before = busy(stage.getRoot());
        // Down and up within the same render-thread call, so no frame runs between them and the
        // difference comes from the tap alone.
        stage.touchDown((int) at.x, (int) at.y, 0, 0);
        stage.touchUp((int) at.x, (int) at.y, 0, 0);
        return busy(stage.getRoot()) - before;
    }

    private static int busy(Group group) {
        int n = 0;
        for (Actor actor : group.getChildren()) {
            // && binds tighter than ||, so the SimpleActor check only counts animating
            // SimpleActors.
            if (actor.hasActions() || actor instanceof SimpleActor && ((SimpleActor) actor).isAnimation()) n++;
            // Goes into nested groups, so a busy child counts even when its group is idle.
            if (actor instanceof Group) n += busy((Group) actor);
        }
        return n;
    }
}
