package ru.sylelia.book;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.audio.OpenALLwjgl3Audio;
import com.badlogic.gdx.backends.lwjgl3.audio.OpenALSound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.IntArray;

import org.lwjgl.openal.AL10;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Runs a book in a desktop window (under Xvfb on CI), as the phone would host it, and drives it
 * with touches in stage coordinates. Its resolver records the book indexes the game asks for.
 */
public class BookWindow implements ActionResolver {

    /**
     * Copy-on-write because showBook runs on the render thread while the test reads the list.
     */
    public final List<Integer> askedBooks = new CopyOnWriteArrayList<Integer>();
    public BookGame game;
    private Thread thread;
    /**
     * Written by the window's thread and read by the test's.
     */
    private volatile Throwable failure;

    @Override
    public void showBook(int index) {
        askedBooks.add(index);
    }

    /** Starts the game with the given Pref values (settings_lang, settings_read_yourself). */
    public BookWindow open(BookGame game, String lang, boolean readYourself) throws Exception {
        this.game = game;
        File dir = Files.createTempDirectory("prefs").toFile();
        Properties prefs = new Properties();
        prefs.setProperty("settings_lang", lang);
        prefs.setProperty("settings_read_yourself", String.valueOf(readYourself));
        // The Lwjgl3 backend keeps each Preferences as an XML properties file named after it in
        // the configured folder. This file name is the one the books read.
        try (OutputStream out = new FileOutputStream(new File(dir, "ru.sylelia.book.android"))) {
            prefs.storeToXML(out, null);
        }
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1280, 720);
        // A fresh temp folder per window, so no test sees another's settings.
        config.setPreferencesConfig(dir.getAbsolutePath(), FileType.Absolute);
        // Gdx.app is static. Clearing it keeps waitUntil from posting to a window already closed
        // before the new one sets it.
        Gdx.app = null; // set again by the new window
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // This constructor runs the render loop until exit, so it gets its own thread.
                    // Whatever kills it is kept in failure.
                    new Lwjgl3Application(BookWindow.this.game, config);
                } catch (Throwable t) {
                    failure = t;
                }
            }
        });
        thread.start();
        // The screen is set once the game's create has run.
        waitUntil(20, new Callable<Boolean>() {
            public Boolean call() {
                return BookWindow.this.game.getScreen() != null;
            }
        });
        sleep(1); // the page fades in; a swipe counts only once the stage has no actions left
        return this;
    }

    public void close() throws Exception {
        if (thread.isAlive()) {
            // Asks the loop to end, then waits up to 20 s for the thread.
            Gdx.app.exit();
            thread.join(20000);
        }
    }

    /**
     * For a book that closes itself; waits up to 5 s.
     */
    public boolean closed() throws Exception {
        thread.join(5000);
        return !thread.isAlive();
    }

    /** Runs on the render thread and returns its result. */
    public <T> T call(Callable<T> job) throws Exception {
        // Already on the render thread, the job runs at once. A posted task would only run after
        // this returns, so waiting for it would never end.
        if (Thread.currentThread() == thread) return job.call();
        // A dead thread would never run the task; fail at once, with the cause.
        assertTrue("the book died: " + failure, thread.isAlive());
        FutureTask<T> task = new FutureTask<T>(job);
        Gdx.app.postRunnable(task);
        // Throws TimeoutException after 20 s.
        return task.get(20, TimeUnit.SECONDS);
    }

    public void waitUntil(float seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            if (failure != null) throw new AssertionError("the book died", failure);
            // Gdx.app is null until the new window sets it. The condition itself runs on the
            // render thread.
            if (Gdx.app != null && thread.isAlive() && call(condition)) return;
            Thread.sleep(100);
        }
        throw new AssertionError("not within " + seconds + " s");
    }

    public static void sleep(float seconds) throws InterruptedException {
        Thread.sleep((long) (seconds * 1000));
    }

    public PageScreen page() throws Exception {
        return call(new Callable<PageScreen>() {
            public PageScreen call() {
                return (PageScreen) game.getScreen();
            }
        });
    }

    /** The page's narration (null on a page without text). */
    public Music narration() throws Exception {
        return page().soundStage;
    }

    public int pageIndex() throws Exception {
        return page().stageIndex;
    }

    public Stage stage() {
        // The page's input processor is its Stage; anything else fails the cast.
        return (Stage) Gdx.input.getInputProcessor();
    }

    private void touch(final boolean down, final float x, final float y) throws Exception {
        if (!thread.isAlive()) return; // the touch closed the book
        call(new Callable<Void>() {
            public Void call() {
                Stage stage = stage();
                // Converted to the y-down screen coordinates touchDown expects; pointer 0, button
                // 0.
                Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
                InputProcessor input = Gdx.input.getInputProcessor();
                if (down) input.touchDown((int) screen.x, (int) screen.y, 0, 0);
                else input.touchUp((int) screen.x, (int) screen.y, 0, 0);
                return null;
            }
        });
    }

    public void press(float x, float y) throws Exception {
        touch(true, x, y);
    }

    public void release(float x, float y) throws Exception {
        touch(false, x, y);
    }

    public void tap(float x, float y) throws Exception {
        press(x, y);
        release(x, y);
    }

    /** Holds a touch for the given time, frames running meanwhile. */
    public void hold(float x, float y, float seconds) throws Exception {
        press(x, y);
        sleep(seconds);
        release(x, y);
    }

    /** A swipe to the left turns to the next page, to the right to the previous one. */
    public void swipe(boolean toNext) throws Exception {
        // A 700-unit horizontal drag.
        float from = toNext ? 1000 : 300, to = toNext ? 300 : 1000;
        press(from, 640); // above the characters and the last page's buttons
        release(to, 640);
    }

    /** Swipes and waits for the page to change and fade in. */
    public void turn(boolean toNext) throws Exception {
        final int before = pageIndex();
        swipe(toNext);
        waitUntil(10, new Callable<Boolean>() {
            public Boolean call() {
                // Up to 10 s for the index to change.
                return ((PageScreen) game.getScreen()).stageIndex != before;
            }
        });
        // Same fade-in wait as in open.
        sleep(1);
    }

    public Actor find(final String name) throws Exception {
        return call(new Callable<Actor>() {
            public Actor call() {
                // Searches the whole tree by name; null when none matches.
                return stage().getRoot().findActor(name);
            }
        });
    }

    /** The centre of an actor in stage coordinates. */
    public Vector2 at(final Actor actor) throws Exception {
        return call(new Callable<Vector2>() {
            public Vector2 call() {
                // Goes through every parent's transform.
                return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            }
        });
    }

    /** The centre of the last page's button: BookFinishGroup's child 2 is next, 3 is repeat. */
    public Vector2 finishButton(final int child) throws Exception {
        // Without a BookFinishGroup on the stage, at gets null and throws. A child index out of
        // range throws too.
        return at(call(new Callable<Actor>() {
            public Actor call() {
                for (Actor actor : stage().getActors()) {
                    if (actor instanceof BookFinishGroup) return ((Group) actor).getChildren().get(child);
                }
                return null;
            }
        }));
    }

    /** On the render thread: how many of OpenAL's sources play or hold (paused) the sound. */
    public static int instances(Sound sound) throws Exception {
        // Reads backend private fields. It must run on the render thread, and Gdx.audio must be
        // OpenALLwjgl3Audio.
        Field buffer = OpenALSound.class.getDeclaredField("bufferID");
        Field sources = OpenALLwjgl3Audio.class.getDeclaredField("allSources");
        buffer.setAccessible(true);
        sources.setAccessible(true);
        IntArray all = (IntArray) sources.get(Gdx.audio);
        int bufferID = buffer.getInt(sound), count = 0;
        for (int i = 0; i < all.size; i++) {
            int source = all.get(i), state = AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
            // A source counts when it is bound to this sound's buffer and playing or paused;
            // stopped sources that are still bound do not.
            if (AL10.alGetSourcei(source, AL10.AL_BUFFER) == bufferID
                    && (state == AL10.AL_PLAYING || state == AL10.AL_PAUSED)) count++;
        }
        return count;
    }

    /** The texts of every label on the page. */
    public List<String> labels() throws Exception {
        return call(new Callable<List<String>>() {
            public List<String> call() {
                // Only direct children of top-level groups; labels at the top level or nested
                // deeper are not collected.
                List<String> texts = new CopyOnWriteArrayList<String>();
                for (Actor actor : stage().getActors()) {
                    if (actor instanceof Group) {
                        for (Actor child : ((Group) actor).getChildren()) {
                            if (child instanceof Label) texts.add(((Label) child).getText().toString());
                        }
                    }
                }
                return texts;
            }
        });
    }

    /** The actors on the page that are animating now. */
    public List<Actor> started() throws Exception {
        return call(new Callable<List<Actor>>() {
            public List<Actor> call() throws Exception {
                List<Actor> names = new CopyOnWriteArrayList<Actor>();
                collect(stage().getRoot(), names);
                return names;
            }
        });
    }

    /** An actor's own "animation" flag (several actors hide SimpleActor's with their own). */
    private static void collect(Group group, List<Actor> names) throws Exception {
        for (Actor actor : group.getChildren()) {
            // Walks up to, but not into, Actor. The first class declaring "animation" decides, and
            // break keeps a hidden superclass field from being read. An actor with no such field
            // is skipped.
            for (Class<?> type = actor.getClass(); type != Actor.class; type = type.getSuperclass()) {
                try {
                    Field animation = type.getDeclaredField("animation");
                    animation.setAccessible(true);
                    if (animation.getBoolean(actor)) names.add(actor);
                    break;
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            // Groups are searched whatever their own flag says.
            if (actor instanceof Group) collect((Group) actor, names);
        }
    }
}
