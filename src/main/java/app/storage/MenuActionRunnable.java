/*
 * Posted by BaseDrawerActivity.onNavigationItemSelected with the tapped item id. Plain screen
 * items build an intent that startWithBackStack launches as a fresh task with its parents behind
 * it. Exit hands off to adInterstitial when one is stored. Scan starts ScannerActivity for a
 * result.
 */
package app.storage;

import android.content.Intent;
import android.os.Bundle;

import com.ralvavio.adimov.qrscanner.AboutActivity;
import com.ralvavio.adimov.qrscanner.HelpActivity;
import com.ralvavio.adimov.qrscanner.HistoryActivity;
import com.ralvavio.adimov.qrscanner.LogFilesListActivity;
import com.ralvavio.adimov.qrscanner.R;
import com.ralvavio.adimov.qrscanner.ScannerActivity;
import com.ralvavio.adimov.qrscanner.SettingsActivity;
import com.ralvavio.adimov.qrscanner.TutorialActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.QrGenerator;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.Map;

// Performs the action of a selected navigation menu item
public final class MenuActionRunnable implements Runnable {
    public final BaseDrawerActivity activity;
    /**
     * Compared with the R.id menu constants in run; any id not listed in the switch makes run
     * return without effect.
     */
    public final int itemId;

    public MenuActionRunnable(BaseDrawerActivity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        Intent intent;
        switch(itemId) {
            case R.id.nav_about: {
                intent = new Intent(activity, AboutActivity.class);
                break;
            }
            case R.id.nav_exit: {
                // With a stored object, d(activity) is called and run returns. finishAffinity then
                // happens only when AdDismissCallback.a() is called, while b() only clears the
                // field.
                b3.a_2 interstitial = activity.adInterstitial;
                if (interstitial != null) {
                    interstitial.d(activity);
                    return;
                }
                // Without a stored object, this activity and those below it with the same affinity
                // finish at once.
                activity.finishAffinity();
                return;
            }
            case R.id.nav_generate: {
                intent = new Intent(activity, QrGenerator.class);
                break;
            }
            case R.id.nav_help: {
                intent = new Intent(activity, HelpActivity.class);
                break;
            }
            case R.id.nav_history: {
                intent = new Intent(activity, HistoryActivity.class);
                break;
            }
            case R.id.nav_log: {
                intent = new Intent(activity, LogFilesListActivity.class);
                break;
            }
            case R.id.nav_scan: {
                IntentIntegrator integrator = new IntentIntegrator(activity);
                // The capture activity is set here, so the CaptureActivity fallback below never applies.
                integrator.setCaptureActivity(ScannerActivity.class);
                // These extras go into the integrator's map and are copied onto intentScan by the
                // loop below.
                integrator.addExtra("BEEP_ENABLED", false);
                integrator.addExtra("SCAN_ORIENTATION_LOCKED", false);
                if (integrator.getCaptureActivity() == null) {
                    integrator.setCaptureActivity(CaptureActivity.class);
                }
                Class<?> cls = integrator.getCaptureActivity();
                Intent intentScan = new Intent(activity, cls);
                intentScan.setAction("com.google.zxing.client.android.SCAN");
                // CLEAR_TOP finishes activities above an existing ScannerActivity in the task
                // instead of stacking a second one.
                intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Each value goes through the putExtra overload for its runtime type.
                // BEEP_ENABLED=false is a Boolean and becomes a boolean extra, while a String or
                // any other type is stored as its toString() text.
                for (Map.Entry<String, ?> entry : integrator.getMoreExtras().entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intentScan.putExtra(key, (Integer) value);
                    } else if (value instanceof Long) {
                        intentScan.putExtra(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        intentScan.putExtra(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        intentScan.putExtra(key, (Double) value);
                    } else if (value instanceof Float) {
                        intentScan.putExtra(key, (Float) value);
                    } else if (value instanceof Bundle) {
                        intentScan.putExtra(key, (Bundle) value);
                    } else {
                        intentScan.putExtra(key, value.toString());
                    }
                }
                // Scan bypasses startWithBackStack, so the result returns to activity with
                // request code IntentIntegrator.REQUEST_CODE.
                activity.startActivityForResult(intentScan, IntentIntegrator.REQUEST_CODE);
                return;
            }
            case R.id.nav_settings: {
                intent = new Intent(activity, SettingsActivity.class);
                break;
            }
            case R.id.nav_tutorial: {
                intent = new Intent(activity, TutorialActivity.class);
                intent.setAction(TutorialActivity.INTENT_ACTION);
                // setFlags replaces any earlier flags; startWithBackStack later adds the new-task
                // flags to its copy of whichever intent comes first.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            }
            default:
                return;
        }
        // Reached only by the cases that break; exit, scan and unknown ids return earlier.
        activity.startWithBackStack(intent);
    }
}
