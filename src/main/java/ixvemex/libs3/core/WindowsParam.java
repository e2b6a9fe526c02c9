package ixvemex.libs3.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

/**
 * The window's size in pixels and its orientation, read at start, and whether the app is a debug
 * build.
 */
public class WindowsParam {
    /**
     * All three stay 0 until init. They are read once, so they do not follow later rotation.
     */
    private static int width, height, orient;
    private static boolean debug;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // One of Configuration's ORIENTATION_ constants.
        orient = context.getResources().getConfiguration().orientation;
        // The debuggable flag comes from the build, so a release build reads false.
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static int getOrient() {
        return orient;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }
}
