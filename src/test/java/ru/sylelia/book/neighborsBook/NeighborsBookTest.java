package ru.sylelia.book.neighborsBook;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import ru.sylelia.book.BookWindow;
import ru.sylelia.book.objects.ParticleEffectActor;
import ru.sylelia.book.objects.SimpleActor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bought book, started directly as behind the purchase check. */
public class NeighborsBookTest {

    private BookWindow book = new BookWindow();

    @After
    public void close() throws Exception {
        book.close();
    }

    private void open(String lang) throws Exception {
        book.open(new NeighborsGame("neighbors", book), lang, false);
    }

    /** Pages 5 and 6 run a cough on the stage, which holds swipes off until it ends. */
    private void turn(boolean toNext) throws Exception {
        // Waits up to 10 s, then turns regardless; the turn itself checks where the book ends up.
        book.waitUntil(10, () -> !book.stage().getRoot().hasActions());
        book.turn(toNext);
    }

    private void goToPage(int index) throws Exception {
        while (book.pageIndex() < index) turn(true);
    }

    @Test
    public void opensOnTitlePageWithNarrationInBothLanguages() throws Exception {
        String[][] titles = {{"ru", "СОСЕДИ", "Иллюстрации: текст-заглушка\nДЕЙСТВИЕ ПЕРВОЕ"},
                {"en", "NEIGHBORS", "Illustrations: placeholder text\nACT ONE"}};
        for (String[] title : titles) {
            // game is null before the first open, so the first language keeps the window made with
            // the test.
            if (book.game != null) {
                book.close();
                book = new BookWindow();
            }
            open(title[0]);
            assertEquals(0, book.pageIndex());
            assertTrue(book.labels().containsAll(Arrays.asList(title[1], title[2])));
            assertTrue(book.call(() -> ((Music) book.game.bookResource.get("soundscene0")).isPlaying()));
        }
    }

    @Test
    public void swipesThroughEveryPageBothWays() throws Exception {
        open("en");
        for (int page = 1; page < 13; page++) {
            turn(true);
            assertEquals(page, book.pageIndex());
        }
        // press and release are separate calls, so the drag covers the 700 units between them.
        book.press(1000, 700); // the last page goes no further (a swipe from its next button would leave)
        book.release(300, 700);
        BookWindow.sleep(1);
        assertEquals(12, book.pageIndex());
        for (int page = 11; page >= 0; page--) {
            turn(false);
            assertEquals(page, book.pageIndex());
        }
    }

    /** Per page: where to tap (stage coordinates) and the actor that must start moving or animating. */
    private static final Object[][][] CHARACTERS = {
            {{980, 400, "owl"}},
            {{150, 780, "duck"}, {800, 650, "owl"}, {648, 781, "lampoff"}, {1000, 200, "cammoline"},
                    {290, 630, "ParticleEffectActor"}},
            {{150, 300, "badger"}, {880, 650, "owl"}, {648, 781, "lampoff"}, {1000, 200, "cammoline"},
                    {290, 630, "ParticleEffectActor"}},
            {{860, 500, "owl"}, {695, 595, "lamp-off"}, {300, 490, "ParticleEffectActor"}},
            {{100, 280, "badger1"}, {1000, 400, "ParticleEffectActor"}},
            {{340, 620, "bird"}, {560, 600, "par"}, {670, 600, "lamp-light"}, {830, 750, "tenon"},
                    {188, 270, "armchair"}, {960, 300, "owl"}, {1200, 500, "neighbours_sc5_bg"}},
            {{670, 600, "lamp"}, {175, 400, "owl"}, {830, 750, "tenon"}, {560, 600, "par"}, {400, 620, "bird"},
                    {1200, 500, "neighbours_sc6_bg"}},
            {{200, 300, "stove"}, {440, 600, "mouse-with-lid"}, {500, 300, "locker"}, {200, 530, "switch-1"},
                    {300, 530, "switch-2"}, {850, 300, "owl"}},
            {{610, 760, "picture-1"}, {860, 820, "picture-2"}, {1030, 790, "picture-3"}, {100, 200, "jacket-down"},
                    {450, 400, "owl"}, {900, 400, "badger"}, {595, 211, "wrap-1"}},
            {{610, 760, "picture-1"}, {900, 400, "badger"}, {360, 500, "torchere-on"}, {530, 417, "vapour-all"}},
            {{845, 700, "owl"}, {200, 250, "badger"}, {648, 781, "lampoff"}, {290, 630, "ParticleEffectActor"}},
            {{850, 560, "badgerup"}, {1060, 650, "owl"}, {648, 781, "lampoff"}, {670, 150, "badger-bottom"}},
            {{265, 600, "neighbours_sc12_stars"}, {360, 170, "neighbours_sc12_lights"}}};

    @Test
    public void tappingCharactersStartsThem() throws Exception {
        open("ru");
        for (int page = 0; page < CHARACTERS.length; page++) {
            goToPage(page);
            for (Object[] at : CHARACTERS[page]) {
                final String name = (String) at[2];
                // The stage and the named actor must be still first; otherwise motion left over
                // from earlier would pass for a start.
                book.waitUntil(10, () -> !book.stage().getRoot().hasActions() && !busy(name));
                // The coordinates must be int literals: the cast to Integer fails on any other
                // number type.
                book.tap((Integer) at[0], (Integer) at[1]);
                // Gives the tap 0.2 s to start the actor before the check.
                BookWindow.sleep(0.2f);
                assertTrue("page " + page + ": " + name, book.call(() -> busy(name)));
            }
        }
    }

    /** On the render thread: the named actor (or the particle effect) acts or animates. */
    private boolean busy(String name) {
        Group root = book.stage().getRoot();
        // findActor gives null for a name not on the stage, and acting then reports false.
        if (!name.equals("ParticleEffectActor")) return acting(root.findActor(name));
        // Only the root's direct children are searched, and the first particle effect found
        // decides, whether it acts or not.
        for (Actor actor : root.getChildren()) if (actor instanceof ParticleEffectActor) return acting(actor);
        return false;
    }

    /** The actor, or one inside it, has actions running or is an animating SimpleActor. */
    private static boolean acting(Actor actor) {
        if (actor == null) return false;
        // && binds tighter than ||, so only an animating SimpleActor counts.
        if (actor.hasActions() || actor instanceof SimpleActor && ((SimpleActor) actor).isAnimation()) return true;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) if (acting(child)) return true;
        }
        return false;
    }

    @Test
    public void ducksComeAgainAfterLeavingThePond() throws Exception {
        open("en");
        goToPage(1);
        for (int visit = 0; visit < 2; visit++) {
            book.tap(150, 780);
            // The ducks must come back on the second visit too, after the page has been left and
            // shown again.
            assertTrue(book.call(() -> ((Group) book.stage().getRoot().findActor("duck")).hasChildren()));
            turn(true);
            turn(false);
        }
    }

    @Test
    public void theSweepingOwlStandsLevelAgain() throws Exception {
        open("en");
        goToPage(5);
        book.waitUntil(10, () -> !book.stage().getRoot().hasActions());
        book.tap(960, 300);
        // Waits up to 5 s for the whole owl, parts included, to stop.
        book.waitUntil(5, () -> !acting(book.stage().getRoot().findActor("owl")));
        for (Actor part : book.call(() -> ((Group) book.stage().getRoot().findActor("owl")).getChildren().toArray())) {
            // Every part of the owl must end within 0.01 degrees of level.
            assertEquals(0f, part.getRotation(), 0.01f);
        }
    }

    @Test
    public void autoAdvanceRunsFiveSecondsAfterNarration() throws Exception {
        open("en");
        Vector2 play = book.at(book.find("btn_play"));
        book.hold(play.x, play.y, 2f);
        assertTrue(book.find("btn_stop").isVisible());
        book.waitUntil(10, () -> book.pageIndex() == 1); // the title page's narration ended during the hold
        book.waitUntil(10, () -> book.page().textSoundFinish);
        long narrationEnd = System.currentTimeMillis();
        // The turn must come at least 4.5 s after the narration ends, within the 8 s wait.
        book.waitUntil(8, () -> book.pageIndex() == 2);
        assertTrue(System.currentTimeMillis() - narrationEnd >= 4500);
    }

    @Test
    public void lastPageRepeatsOrAsksForTheNextBook() throws Exception {
        open("en");
        goToPage(12);
        assertTrue(book.labels().contains("THE END"));
        book.tap(book.finishButton(3).x, book.finishButton(3).y);
        book.waitUntil(5, () -> book.pageIndex() == 0);
        BookWindow.sleep(1);
        goToPage(12);
        book.tap(book.finishButton(2).x, book.finishButton(2).y);
        assertTrue(book.closed());
        // The second finish button closes the book and asks for book 3.
        assertEquals(Arrays.asList(3), book.askedBooks);
    }
}
