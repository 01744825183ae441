/*
 * Launches through StartApp.launch twice to check first-run routing. The first launch stays on
 * TutorialActivity and starts nothing. Finishing the tutorial starts the scanner, and stores the
 * seen flag that the second launch reads. The second launch then starts the scanner straight away.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTutorialFirstAndScannerOnceSeen() throws Exception {
        Activity first = StartApp.launch();
        assertTrue(first instanceof TutorialActivity);
        assertNull(shadowOf(first).getNextStartedActivity());

        ((TutorialActivity) first).finishTutorial();
        assertEquals(ScannerActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Activity again = StartApp.launch();
        assertEquals(ScannerActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
