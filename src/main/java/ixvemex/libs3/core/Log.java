package ixvemex.libs3.core;

import android.content.Context;

/**
 * The app's log: every line goes to Android's log under the app's package name; debug lines only in
 * a debug build.
 */
public class Log {
    private static boolean debug;
    /**
     * Used until init replaces it with the package name.
     */
    private static String tag = "books";

    public static void init(boolean isDebug, Context context) {
        debug = isDebug;
        tag = context.getPackageName();
    }

    public static void d(String message) {
        // String.valueOf logs a null message as "null", so null is never handed to Android's log.
        if (debug) android.util.Log.d(tag, String.valueOf(message));
    }

    public static void i(String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void w(String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void e(String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String message, Throwable error) {
        android.util.Log.e(tag, String.valueOf(message), error);
    }
}
