/*
 * Tests the tutorial's pages, its buttons and the stored seen flag, which is read through
 * PrefsStore.prefs and written through its editor. Every way out must both start ScannerActivity
 * and finish, as assertOpensScanner requires.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private static TutorialActivity start(Intent intent) {
        return Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
    }

    /**
     * The false default means an unset flag reads as not seen.
     */
    private static boolean seen() {
        return new PrefsStore(RuntimeEnvironment.getApplication()).prefs
                .getBoolean(TutorialActivity.TUTORIAL_SEEN, false);
    }

    private static void assertOpensScanner(TutorialActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextTurnsThePagesThenFinishesTheTutorial() {
        TutorialActivity activity = start(null);
        // Presses next pages.length-1 times, from page 0 to the last; only one more press
        // finishes. With three pages, presses reach 1 and 2, then the third opens the scanner.
        for (int page = 1; page < activity.pages.length; page++) {
            activity.findViewById(R.id.btn_next).performClick();
            assertEquals(page, activity.viewPager.getCurrentItem());
        }
        assertFalse(seen());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_next).performClick();
        assertOpensScanner(activity);
        assertTrue(seen());
    }

    @Test
    public void skipFinishesTheTutorial() {
        TutorialActivity activity = start(null);
        activity.findViewById(R.id.btn_skip).performClick();
        assertOpensScanner(activity);
        assertTrue(seen());
    }

    @Test
    public void aSeenTutorialOpensTheScannerUnlessTheDrawerAsks() {
        // commit() writes synchronously, so the flag is stored before the activity reads it.
        new PrefsStore(RuntimeEnvironment.getApplication()).editor
                .putBoolean(TutorialActivity.TUTORIAL_SEEN, true).commit();
        assertOpensScanner(start(null));
        // An intent with INTENT_ACTION keeps the pages showing even after the tutorial was seen,
        // so this activity stays open with all three pages.
        TutorialActivity fromDrawer = start(new Intent(TutorialActivity.INTENT_ACTION));
        assertFalse(fromDrawer.isFinishing());
        assertEquals(3, fromDrawer.viewPager.getAdapter().getCount());
    }
}
