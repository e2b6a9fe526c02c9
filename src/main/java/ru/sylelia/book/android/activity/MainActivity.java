/*
 * Home screen that pages through book categories and handles settings and purchases. onCreate
 * wires the buttons and creates Billing with this activity as its listener. It then splits the
 * category list into pages of rows × columns fragments. On first open a tour overlay is shown;
 * holding the next button fills the progress bar, and at 100 the first-open flag is cleared and
 * the activity is recreated. Billing callbacks unlock matching categories and broadcast the
 * change.
 */
package ru.sylelia.book.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ixvemex.libs3.core.Log;
import ixvemex.libs3.core.WindowsParam;

import ru.sylelia.book.android.BooksApplication;
import ru.sylelia.book.android.R;
import ru.sylelia.book.android.adapter.PagerAdapter;
import ru.sylelia.book.android.core.Billing;
import ru.sylelia.book.android.core.Preferences;
import ru.sylelia.book.android.data.BookCategory;
import ru.sylelia.book.android.fragments.BookFragment;
import ru.sylelia.book.android.fragments.StarDialogFragment;

public class MainActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener, Billing.Listener {
    private Button btn_lang, btn_send, btn_sound;
    public Billing billing;
    private View main_layout;
    private ViewPager pager;
    private ProgressBar progress;
    /**
     * Categories per page (rows times columns). It is a float so the division in initBooks keeps
     * the fraction and a partial last page is counted.
     */
    private float count;
    private Handler progressHandler = new Handler();
    /**
     * Adds one step every 10 ms while next is held, so filling from 0 takes about 100 steps,
     * roughly one second. At 100 it clears the first-open flag, hides the tour and bar, and
     * recreates the activity.
     */
    private Runnable progressExitRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress.getProgress() < 100){
                progress.incrementProgressBy(1);
                progress.invalidate();
                progressHandler.postDelayed(progressExitRunnable, 10);
            }else {
                Preferences.setFirstOpen(false);
                findViewById(R.id.main_tour).setVisibility(View.GONE);
                findViewById(R.id.progress).setVisibility(View.GONE);
                recreate();
            }
        }
    };
    private ArrayList<BookCategory> books;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        billing = new Billing(this, this);

        // The page size must be set before initBooks; for example, 2 grid rows times 3 columns
        // gives 6 categories per page.
        count = getResources().getInteger(R.integer.MainGridRows) * getColumnCount();

        btn_lang = (Button) findViewById(R.id.language);
        btn_send = (Button) findViewById(R.id.send_message);
        btn_sound = (Button) findViewById(R.id.sound);
        pager = (ViewPager) findViewById(R.id.pager);
        progress = (ProgressBar) findViewById(R.id.progress);
        main_layout = findViewById(R.id.main_layout);

        // Uses a touch listener rather than a click listener so that press and release can be told
        // apart for the hold-to-continue gesture.
        findViewById(R.id.next).setOnTouchListener(this);

        View main_tour = findViewById(R.id.main_tour);
        main_tour.setOnClickListener(this);
        if (Preferences.getFirstOpen()){
            main_tour.setVisibility(View.VISIBLE);
        }

        setTextSoundSettings();
        btn_lang.setOnClickListener(this);
        btn_sound.setOnClickListener(this);
        btn_send.setOnClickListener(this);

        // get the height of pager
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Takes the width in portrait and the height otherwise. Only a pager shorter than
                // that size is stored, minus 30, as the grid height. The listener stays
                // registered, so the stored value follows the latest layout pass.
                int size = WindowsParam.getOrient() == Configuration.ORIENTATION_PORTRAIT ? WindowsParam.getWidth() : WindowsParam.getHeight();
                if (pager.getHeight() < size) {
                    Preferences.setSettingsHeightGrid(pager.getHeight() - 30);
                    Log.i("Pager height is " + Preferences.getSettingsHeightGrid());
                }
            }
        });

        initBooks();
    }

    /**
     * Always returns 3.
     */
    public int getColumnCount(){
        int maxCount = 3;
        return maxCount;
    }

    private void initBooks() {
        Log.d("init books " + count);
        books = BookCategory.getArrayList();
        List<Fragment> fragments = new ArrayList<>();
        // Example: 14 categories with count 6 give ceil(2.33) = 3 pages, holding items 0–5, 6–11
        // and 12–13. last is clamped to the list size so the final subList stays in range.
        for(int i = 0; i < Math.ceil(books.size()/count); i++){
            int last = (i+1)*(int) count > books.size() ? books.size() : (i+1)*(int) count;
            ArrayList<BookCategory> arr = new ArrayList<>(books.subList(i * (int) count, last));
            BookFragment fragment = new BookFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("rows", arr);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Preferences.getFirstOpen()){
            findViewById(R.id.progress).setVisibility(View.GONE);
        }
        // When the saved language differs from the current locale, the resource configuration is
        // switched so later string lookups use it, and the sound label is reloaded.
        if(!getResources().getConfiguration().locale.getLanguage().equals(Preferences.getSettingsLang())){
            Configuration cfg = new Configuration(getResources().getConfiguration());
            cfg.locale = new Locale(Preferences.getSettingsLang());
            getResources().updateConfiguration(cfg, null);
            setTextSoundSettings();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billing.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.language:
                changeLangSettings(Preferences.getSettingsLang());
                break;
            case R.id.sound:
                Preferences.setSettingsReadYourself(!Preferences.getSettingsReadYourself());
                setTextSoundSettings();
                break;
            case R.id.send_message:
                FragmentManager manager = getSupportFragmentManager();
                StarDialogFragment dialog = new StarDialogFragment();
                dialog.show(manager, "dialog");
                break;
        }
    }

    private void setTextSoundSettings(){
        boolean read =  Preferences.getSettingsReadYourself();
        if (read){
            btn_sound.setText(getResources().getString(R.string.settings_read_yourself_on_text));
            btn_sound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sound, 0, 0, 0);
        }else{
            btn_sound.setText(getResources().getString(R.string.settings_sound_on));
            btn_sound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sound_on, 0, 0, 0);
        }
    }

    private void changeLangSettings(String settingsLang) {
        String lang = Preferences.getSettingsLang();
        String[] langs = getResources().getStringArray(R.array.settings_lang_values);
        // Steps to the next value in settings_lang_values, wrapping around: with three values and
        // the current one at index 2, pos becomes 3 and resets to 0. A language missing from the
        // array gives indexOf -1, so the first value is chosen.
        int pos = Arrays.asList(langs).indexOf(lang);
        if (++pos >= langs.length) {
            pos = 0;
        }
        Log.i("lang = " + lang + " pos= " + pos);
        Preferences.setSettingsLang(langs[pos]);

        // The restart rebuilds every view, and onResume applies the new locale.
        restartActivity();
    }

    private void restartActivity() {
        // Reuses the launching intent so the new instance gets the same extras. The no-animation
        // flag and overridePendingTransition(0, 0) make the swap look instant.
        Intent activity = getIntent();
        finish();
        activity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(activity);
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                onTouchDown(v);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(v);
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the gesture through
        // ACTION_UP or ACTION_CANCEL.
        return true;
    }

    private void onTouchUp(View v) {
        switch (v.getId()){
            case R.id.next:
                // Releasing early stops the fill, and the reset below makes the next press start
                // again from 0.
                progressHandler.removeCallbacks(progressExitRunnable);
                break;
        }
        progress.setProgress(0);
    }

    private void onTouchDown(View v) {
        switch (v.getId()){
            case R.id.next:
                progressHandler.postDelayed(progressExitRunnable, 10);
                break;
        }
        progress.setProgress(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        billing.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void paymentSuccess(String productId) {
        Log.d("Payment success: " + productId);
        // The SKU is stored even when no loaded category matches it.
        Preferences.addSku(productId);
        for (BookCategory book : books) {
            if (book.productID.equals(productId)) {
                book.locked = false;

                // Each unlocked category is reported to the analytics tracker as a purchase event
                // labelled with its key.
                BooksApplication.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.purchase))
                        .setAction(getString(R.string.paid))
                        .setLabel(book.key)
                        .build());
            }
        }
        // Sent whether or not a category matched, so receivers always learn that purchase data
        // changed.
        sendBroadcast(new Intent("CATEGORY.BILLING.DATA.SUCCESS"));
    }

    @Override
    public void paymentsList(ArrayList<String> list) {
        Log.d("Payment list: " + list);
        // A null list changes nothing and sends no broadcast. Any other list, even an empty one,
        // unlocks the matching categories and then broadcasts once.
        if (list != null) {
            for (String productId : list) {
                Preferences.addSku(productId);
                for (BookCategory book : books) {
                    if (book.productID.equals(productId)) {
                        book.locked = false;
                    }
                }
            }
            sendBroadcast(new Intent("CATEGORY.BILLING.DATA.SUCCESS"));
        }
    }

    @Override
    public void paymentError() {
        Toast.makeText(this, "Ошибка подключения к Google.Play", Toast.LENGTH_LONG).show();
        main_layout.setVisibility(View.VISIBLE);
    }
}
