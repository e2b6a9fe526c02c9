package ru.sylelia.book.helpers;

/**
 * Holds each frame to Constants.FPS, the fixed step the actors advance by.
 */
public class TimeHelper {

    private static long frameStart;

    public static void sleep() {
        // FPS * 1000 is the frame's length in ms, less the time spent since the last call.
        // Example: a 50 ms frame after 30 ms of work sleeps 20 ms.
        long wait = (long) (Constants.FPS * 1000) - (System.currentTimeMillis() - frameStart);
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
        // On the first call frameStart is 0, so wait is negative and nothing sleeps.
        frameStart = System.currentTimeMillis();
    }
}
