/*
 * Robolectric tests of the home screen: the first start's language, the tour and its hold-to-hide
 * button, the language and sound buttons, the rating dialog, and opening, buying and unlocking
 * books. Most tests build MainActivity through start, which calls StartApp.settle before returning
 * it, and read the screen back as text through StartApp.screen. restartProcess clears
 * BookCategory's static books and reruns the application's onCreate, so a test can check what
 * outlasts a restart.
 */
package ru.sylelia.book.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.sylelia.book.android.activity.StartApp.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.android.vending.billing.IInAppBillingService;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ixvemex.libs3.cache.BitmapDecodeAssetAsync;
import ixvemex.libs3.cache.ImageCacheView;
import ru.sylelia.book.android.BooksApplication;
import ru.sylelia.book.android.R;
import ru.sylelia.book.android.core.Preferences;
import ru.sylelia.book.android.data.BookCategory;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The second book's product id; the purchase tests send a result naming it and expect the
     * second book to unlock.
     */
    private static final String KETTLE = "ru.sylelia.books.kettle";

    /** Statics outlive a test in Robolectric: each test starts as a fresh process on a fresh phone. */
    @Before
    public void freshProcess() {
        // Dropping the static books keeps a list built in an earlier test from carrying over.
        ReflectionHelpers.setStaticField(BookCategory.class, "books", null);
        // Products given to Stub.own stay in OWNED, so it is emptied here or a product owned in
        // one test would open a book in the next.
        ReflectionHelpers.<List<?>>getStaticField(IInAppBillingService.Stub.class, "OWNED").clear();
    }

    private static MainActivity start() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        return home;
    }

    private static void restartProcess() {
        // Unlike freshProcess, OWNED and the stored preferences are kept, so only what the app
        // saved carries over; onCreate runs again on the same application object.
        ReflectionHelpers.setStaticField(BookCategory.class, "books", null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static void tap(MainActivity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.grid);
        // The position is passed as both the index and the id, so position 0 is the first cover in
        // the grid.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static Map<String, String> lastHit() {
        // The tracker's most recent hit, a map whose &ea and &el values the book tests check.
        return BooksApplication.tracker.hits.get(BooksApplication.tracker.hits.size() - 1);
    }

    private static void touch(View view, int action) {
        // One event at the view's origin with down and event times of zero; the caller picks
        // ACTION_DOWN or ACTION_UP.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * The ru qualifier sets the device locale, so the first start stores ru and the screen shows
     * Russian titles and button labels.
     */
    @Test
    @Config(qualifiers = "ru")
    public void firstStartTakesTheSystemLanguageAndShowsTheTourAndTheBooks() throws Exception {
        MainActivity home = start();
        assertEquals("ru", Preferences.getSettingsLang());
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_tour).getVisibility());
        // The screen text lists each book with its lock state, then the language and sound
        // buttons' labels.
        assertEquals("Блоха: open\nЧайник: locked\nСоседи: locked\nlanguage: Русский\nsound: Со звуком", screen(home));
    }

    @Test
    public void aCoverWhoseViewIsGoneBeforeItsDecodeIsSkipped() throws Exception {
        ImageCacheView cover = new ImageCacheView(start(), null);
        cover.url = "mainmenu/bloha.png";
        BitmapDecodeAssetAsync decode = new BitmapDecodeAssetAsync(cover, 100, 100);
        ReflectionHelpers.<WeakReference<?>>getField(decode, "imageCacheViewReference").clear(); // as the collector does
        // With the view reference cleared before execute, the decode must give null rather than a
        // bitmap; get waits up to ten seconds for it.
        assertNull(decode.execute(cover.url).get(10, TimeUnit.SECONDS));
    }

    @Test
    @Config(qualifiers = "fr")
    public void anotherSystemLanguageGivesEnglish() throws Exception {
        start();
        assertEquals("en", Preferences.getSettingsLang());
    }

    @Test
    public void holdingNextAboutASecondHidesTheTourForGood() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View next = controller.get().findViewById(R.id.next);
        ProgressBar progress = (ProgressBar) controller.get().findViewById(R.id.progress);

        touch(next, MotionEvent.ACTION_DOWN);
        // After 300 ms of holding, the progress bar has passed 20; releasing early sets it back to
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(progress.getProgress() > 20);
        touch(next, MotionEvent.ACTION_UP);
        assertEquals(0, progress.getProgress());

        touch(next, MotionEvent.ACTION_DOWN);
        // A second hold of 1100 ms, past about a second, hides the tour; it stays gone after a
        // restart, so the choice was stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, controller.get().findViewById(R.id.main_tour).getVisibility());
        restartProcess();
        assertEquals(View.GONE, start().findViewById(R.id.main_tour).getVisibility());
    }

    @Test
    public void languageButtonReopensTheScreenInTheOtherLanguage() throws Exception {
        MainActivity home = start();
        // The button finishes this activity and starts MainActivity again; with no locale
        // qualifier the first screen is in English, so one click switches to Russian, as the
        // screen built from that intent shows.
        home.findViewById(R.id.language).performClick();
        assertTrue(home.isFinishing());
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertEquals("Блоха: open\nЧайник: locked\nСоседи: locked\nlanguage: Русский\nsound: Со звуком", screen(reopened));
    }

    @Test
    public void soundButtonSwitchesReadYourselfForTheBooks() throws Exception {
        Button sound = (Button) start().findViewById(R.id.sound);
        // One click turns read-yourself on: both the label and the icon change.
        sound.performClick();
        assertEquals("Read yourself", sound.getText().toString());
        assertEquals(R.drawable.ic_sound, shadowOf(sound.getCompoundDrawables()[0]).getCreatedFromResId());
        // the books read this file and key (helpers.Pref)
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ru.sylelia.book.android", 0)
                .getBoolean("settings_read_yourself", false));
        // The setting outlasts a restart and ends the screen text as the sound button's label.
        restartProcess();
        assertTrue(screen(start()).endsWith("sound: Read yourself"));
    }

    /**
     * Opens the rating dialog, sets the stars and presses the positive button; each idle runs the
     * main looper's queued work, so the dialog is shown and its choice acted on before the caller
     * checks.
     */
    private static AlertDialog rate(MainActivity home, float stars) {
        home.findViewById(R.id.send_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void highRatingOpensTheStorePage() throws Exception {
        MainActivity home = start();
        // Four stars open the app's store page and show a thank-you toast.
        rate(home, 4);
        assertEquals("market://details?id=ru.sylelia.book.android", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals("Thank you! Opening the store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowRatingOpensTheMailComposerOrToastsWithoutOne() throws Exception {
        MainActivity home = start();
        // With checkActivities on, starting an activity that nothing resolves fails, so a
        // three-star rating finds no mail app, only toasts and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate(home, 3);
        assertEquals("Not found e-mail application", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        IntentFilter compose = new IntentFilter(Intent.ACTION_VIEW, "plain/text");
        compose.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering a mail activity that handles ACTION_VIEW of plain/text lets the one-star
        // rating start it, with the feedback address as the first recipient.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(gmail, compose);
        rate(home, 1);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void tappingTheFreeBookOpensIt() throws Exception {
        // Position 0 is the free book, which opens its own activity at once.
        tap(start(), 0);
        assertEquals(BlohaBook.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingALockedBookAsksToBuyAndStaysLocked() throws Exception {
        MainActivity home = start();
        // The second book is locked and the purchase is not available, so a toast shows, a preview
        // hit for kettle is tracked, nothing starts and the book stays locked.
        tap(home, 1);
        assertEquals("The purchase is not available now", ShadowToast.getTextOfLatestToast());
        assertEquals("preview", lastHit().get("&ea"));
        assertEquals("kettle", lastHit().get("&el"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(screen(home).startsWith("The Flea: open\nThe Kettle: locked\n"));
    }

    @Test
    public void aPurchaseUnlocksTheBookNowAndLater() throws Exception {
        MainActivity home = start();
        // A purchase result sent with the billing request code: RESPONSE_CODE 0 and purchase data
        // naming the second book's product.
        home.onActivityResult(home.billing.REQUEST_BUY, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + KETTLE + "\"}"));
        assertTrue(screen(home).startsWith("The Flea: open\nThe Kettle: open\nThe Neighbors: locked\n"));
        assertEquals("paid", lastHit().get("&ea"));

        // After a restart the second book is still open, so the unlock was kept, and tapping it
        // now opens KettleBook.
        restartProcess();
        MainActivity later = start();
        assertTrue(screen(later).startsWith("The Flea: open\nThe Kettle: open\nThe Neighbors: locked\n"));
        tap(later, 1);
        assertEquals(KettleBook.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productsTheStoreReportsAtStartAreUnlocked() throws Exception {
        // A product the store already reports as owned shows as open at the first start, with no
        // purchase made in this run.
        IInAppBillingService.Stub.own("ru.sylelia.books.neighbors");
        assertTrue(screen(start()).startsWith("The Flea: open\nThe Kettle: locked\nThe Neighbors: open\n"));
    }
}
