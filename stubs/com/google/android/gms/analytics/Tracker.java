package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker: keeps the hits it is sent, in order, in hits.
 */
public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();

    Tracker() {
    }

    /** The real tracker's switches; with nothing sent anywhere there is nothing to switch. */
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
