package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (not served to this machine): hands out trackers that keep their
 * hits and send nothing anywhere.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** Seconds between sends; this stand-in sends none. */
    public void setLocalDispatchPeriod(int seconds) {
    }

    public Tracker newTracker(String trackingId) {
        // trackingId is ignored here, unlike the real tracker.
        return new Tracker();
    }
}
