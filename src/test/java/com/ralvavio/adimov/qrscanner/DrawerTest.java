/*
 * Drives the navigation drawer through HelpActivity, a BaseDrawerActivity, under Robolectric.
 * select runs an item as a tap would and then idles the main looper, because the item's action is
 * posted rather than run at once. Each test then reads the started intent, the interstitial field
 * or the finishing state.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.ralvavio.adimov.qrscanner.qrgenerating.QrGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.storage.BaseDrawerActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private static HelpActivity start() {
        return Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    // Selects an item as a tap in the drawer does, then runs the action it posts.
    private static void select(BaseDrawerActivity activity, int itemId) {
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        // Without idling, the posted action would not run and no intent would have been started
        // yet.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachItemOpensItsScreen() {
        HelpActivity activity = start();
        // The drawer marks the current screen's item, here help.
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_help).isChecked());
        int[] items = {R.id.nav_about, R.id.nav_generate, R.id.nav_help, R.id.nav_history,
                R.id.nav_log, R.id.nav_settings, R.id.nav_tutorial};
        Class<?>[] screens = {AboutActivity.class, QrGenerator.class, HelpActivity.class,
                HistoryActivity.class, LogFilesListActivity.class, SettingsActivity.class,
                TutorialActivity.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            select(activity, items[i]);
            started = shadowOf(activity).getNextStartedActivity();
            // Items are checked in the same order as screens; even help reopens HelpActivity
            // rather than doing nothing.
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The last intent, for the tutorial, must carry TutorialActivity.INTENT_ACTION.
        assertEquals(TutorialActivity.INTENT_ACTION, started.getAction());
    }

    @Test
    public void scanOpensTheScannerForAResult() {
        HelpActivity activity = start();
        select(activity, R.id.nav_scan);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Scan starts ScannerActivity for a result, using IntentIntegrator's request code and the
        // zxing SCAN action.
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        assertEquals(ScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", started.intent.getAction());
        // The default of true means this passes only if the extra is present and set to false.
        assertFalse(started.intent.getBooleanExtra("BEEP_ENABLED", true));
    }

    @Test
    public void exitShowsTheHeldInterstitialThenFinishes() {
        HelpActivity activity = start();
        // setup already holds an interstitial, so exit takes the show-first path.
        assertNotNull(activity.adInterstitial);
        select(activity, R.id.nav_exit);
        // The dismissal callback clears the interstitial and finishes.
        assertNull(activity.adInterstitial);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithoutInterstitialFinishesAtOnce() {
        HelpActivity activity = start();
        // Clearing the field takes the other path, where exit finishes without showing anything.
        activity.adInterstitial = null;
        select(activity, R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenLeavesTheScreen() {
        HelpActivity activity = start();
        activity.drawerLayout.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        // The first back press only closes the open drawer.
        assertFalse(activity.isFinishing());
        // The drawer's closing animation does not run here.
        activity.drawerLayout.closeDrawer(Gravity.START, false);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The second back press finishes the activity; idling runs the posted work, yet the
        // activity is not destroyed.
        assertTrue(activity.isFinishing());
        assertFalse(activity.isDestroyed());
    }

    @Test
    public void helpListsTheTopicsAndAboutShowsTheVersion() {
        HelpActivity help = start();
        ExpandableListAdapter topics = ((ExpandableListView) help.findViewById(R.id.help_list))
                .getExpandableListAdapter();
        // There are three topic groups, and group 1's first child is the help_texts entry at index
        // 1.
        assertEquals(3, topics.getGroupCount());
        assertEquals(help.getResources().getStringArray(R.array.help_texts)[1], topics.getChild(1, 0));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The About screen formats its version as "Version 1.0".
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
