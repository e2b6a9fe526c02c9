package ru.sylelia.book.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.sylelia.book.android.R;

/**
 * Starts the app as a phone would (BooksApplication, then MainActivity) under Robolectric and prints
 * what the home screen shows: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so the screen is read as it
        // stands after launch.
        System.out.println(screen(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /** Runs the UI thread and the background tasks (billing's restore, covers) until all is done. */
    static void settle() throws Exception {
        // Three rounds, because a task's result posted to the UI thread can start another task; a
        // longer chain would still be running when the screen is read.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            FutureTask<Void> mark = new FutureTask<>(() -> null);
            // SERIAL_EXECUTOR runs its tasks one at a time in order, so once this marker has run,
            // every task queued before it has finished.
            AsyncTask.SERIAL_EXECUTOR.execute(mark);
            // If the queue does not drain within 10 s, this throws TimeoutException and the test
            // fails.
            mark.get(10, TimeUnit.SECONDS);
        }
        // Delivers the last round's results to the UI thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each book's title and whether it is locked, then the language and sound buttons' texts. */
    static String screen(MainActivity home) throws Exception {
        settle();
        StringBuilder out = new StringBuilder();
        GridView grid = (GridView) home.findViewById(R.id.grid);
        // Lists only the rows the GridView has made into child views, not every item of its
        // adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            out.append(((TextView) row.findViewById(R.id.title)).getText())
                    .append(row.findViewById(R.id.paid).getVisibility() == View.VISIBLE ? ": locked\n" : ": open\n");
        }
        out.append("language: ").append(((TextView) home.findViewById(R.id.language)).getText()).append('\n');
        return out.append("sound: ").append(((TextView) home.findViewById(R.id.sound)).getText()).toString();
    }
}
