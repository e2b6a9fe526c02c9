package ru.sylelia.book.helpers;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TimeHelperTest {

    @Test
    public void holdsAFrameToTheFixedStepButNeverALongOneLonger() throws Exception {
        TimeHelper.sleep();
        long start = System.nanoTime();
        TimeHelper.sleep(); // a quick frame is held to Constants.FPS
        long quick = (System.nanoTime() - start) / 1000000;
        assertTrue(quick + " ms", quick >= 40 && quick < 80);

        Thread.sleep(60); // a slow frame
        start = System.nanoTime();
        TimeHelper.sleep();
        // A frame already longer than the step returns at once; under 10 ms allows for timer
        // jitter.
        assertTrue((System.nanoTime() - start) / 1000000 < 10);
    }
}
