/*
 * Sets up process-wide state at app start: window parameters, logging, preferences, a fixed
 * locale, an analytics tracker, an image cache and book categories. The order in onCreate matters,
 * because WindowsParam is read by Log and the cache, and Preferences supplies the language. The
 * chosen locale stays in a field and is applied again on every configuration change, so the app
 * keeps its language.
 */
package ru.sylelia.book.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import ixvemex.libs3.cache.Cache;
import ixvemex.libs3.core.Log;
import ixvemex.libs3.core.WindowsParam;

import ru.sylelia.book.android.core.Preferences;
import ru.sylelia.book.android.data.BookCategory;

public class BooksApplication extends Application {
	
	private Locale locale;
	private GoogleAnalytics analytics;
	
	public static Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		WindowsParam.init(getApplicationContext());
		Log.init(WindowsParam.isDebug(), this);
		Log.i("Books inited");
		Preferences.init(this);
		locale = new Locale(Preferences.getSettingsLang());
		updateConfig(new Configuration(getResources().getConfiguration()));
		
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        final int memClass = activityManager.getMemoryClass();
        // The cache gets one sixth of the memory class in bytes, e.g. a memory class of 48 gives
        // 1024*1024*48/6 = 8,388,608.
        int cacheMaxSize = 1024 * 1024 * memClass / 6;
        int cacheWidth, cacheHeight;
        // In portrait the window height becomes the cache width and the window width becomes the
        // cache height; in other orientations they are used as is.
        if (WindowsParam.getOrient() == Configuration.ORIENTATION_PORTRAIT) {
        	cacheWidth = WindowsParam.getHeight();
		} else {
			cacheWidth = WindowsParam.getWidth();
		}
        if (WindowsParam.getOrient() == Configuration.ORIENTATION_PORTRAIT) {
		   	cacheHeight = WindowsParam.getWidth();
		} else {
			cacheHeight = WindowsParam.getHeight();
		}
        
        // ANALYTICS
        analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so hits are sent every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    	
        Cache.initialize(this, cacheMaxSize, cacheWidth, cacheHeight);
        BookCategory.init(this);
     	
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A copy is passed because updateConfig writes its locale into the configuration it
		// receives.
		updateConfig(new Configuration(newConfig));
	}
	
	/**
	 * Sets the JVM default locale and the base resources' locale to the stored one.
	 */
	public void updateConfig(Configuration config) {
		Locale.setDefault(locale);
		config.locale = locale;
		Resources res = getBaseContext().getResources();
		res.updateConfiguration(config, res.getDisplayMetrics());
	}
	
}
