/*
 * Exercises the camera scanner screen. The first test grants every permission, registers one fake
 * camera and lays the window out. It then fires the texture callback so the barcode view opens its
 * camera. Next it feeds a synthetic preview frame holding a QR code until ResultActivity starts,
 * then checks for a single beep. The second test walks the runtime permission flow from a missing
 * camera grant, through denials with and without a rationale due, to a grant that shows the
 * scanner. Opening the camera and decoding are not immediate, hence the polling loops with sleeps.
 */
package com.ralvavio.adimov.qrscanner;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    /**
     * The order matters: assertArrayEquals compares it with the array the activity requests.
     */
    private static final String[] PERMS = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void frameWithCodeOpensResult() throws Exception {
        shadowOf(app).grantPermissions(PERMS);
        // Registers camera 0 so there is a device for the barcode view to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        int[] beeps = {0};
        // Counts each media source prepared as one beep. MediaInfo(100, 0) gives a 100 ms clip
        // with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            beeps[0]++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class,
                new Intent(app, ScannerActivity.class)).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Lays the decor out at 480x800, so the texture view has a real size to pass to the
        // surface callback instead of zero.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        BarcodeView barcodeView = activity.barcodeScannerView.getBarcodeView();
        TextureView texture = (TextureView) barcodeView.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        // Robolectric creates no surface itself, so the test supplies one and calls the listener,
        // which is what lets the barcode view start its camera.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());

        // A 640x480 NV21 frame: white luminance with a QR code in the middle, neutral chroma.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // The first 307200 bytes are luma and are set to white; the rest keep 128, the neutral
        // chroma.
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        // A width and height of 0 ask the writer for its minimum size, one cell per module with
        // the quiet zone included.
        BitMatrix code = new QRCodeWriter().encode("hello scan", BarcodeFormat.QR_CODE, 0, 0);
        // Draws each module as a 5x5 black block, centred. A 29-cell matrix is 145 pixels, so it
        // starts at row 240-72=168 and column 320-72=248.
        for (int y = 0; y < code.getHeight() * 5; y++) {
            for (int x = 0; x < code.getWidth() * 5; x++) {
                if (code.get(x / 5, y / 5)) {
                    frame[(240 - code.getHeight() * 5 / 2 + y) * 640 + 320 - code.getWidth() * 5 / 2 + x] = 0;
                }
            }
        }
        Intent started = null;
        // Up to 200 rounds of about 50 ms each. A round idles the main looper, pushes the frame
        // once the camera exists, waits, then checks for a started activity.
        for (int i = 0; i < 200 && started == null; i++) {
            ShadowLooper.idleMainLooper();
            // cameraManager and camera are private fields read by reflection; the manager is null
            // until the camera instance has created it.
            Object manager = ReflectionHelpers.getField(barcodeView.getCameraInstance(), "cameraManager");
            Camera camera = manager == null ? null : ReflectionHelpers.getField(manager, "camera");
            if (camera != null) {
                shadowOf(camera).invokePreviewCallback(frame);
            }
            Thread.sleep(50);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello scan", started.getStringExtra("QRResult"));
        assertEquals("hello scan", activity.barcodeScannerView.getStatusView().getText().toString());
        // One decode gives exactly one beep.
        assertEquals(1, beeps[0]);

        // The code still in view opens no second screen.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Object manager = ReflectionHelpers.getField(barcodeView.getCameraInstance(), "cameraManager");
            // By this point the manager and camera exist, so no null check is needed.
            shadowOf((Camera) ReflectionHelpers.getField(manager, "camera")).invokePreviewCallback(frame);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Ten more frames holding the same code start nothing and add no beep, so only the first
        // decode of a code in view acts.
        assertEquals(1, beeps[0]);
    }

    @Test
    public void withoutCameraTheExplanationShowsAndAllThreeAreAsked() {
        // Storage alone is not enough to start scanning.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Without the camera grant the scanner view is gone and the explanation shows. The first
        // request uses code 1 and asks for all three permissions.
        assertEquals(View.GONE, activity.barcodeScannerView.getVisibility());
        assertEquals(View.VISIBLE, activity.permissionExplanation.getVisibility());
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        assertArrayEquals(PERMS, first.requestedPermissions);

        // A denial with no rationale due (the user chose not to be asked again) shows the toast
        // and asks no more.
        answer(activity, 0, -1, 0);
        assertEquals(activity.getString(R.string.dialog_permissions), ShadowToast.getTextOfLatestToast());
        // The same request object means no new request was made.
        assertSame(first, shadow.getLastRequestedPermission());
        assertEquals(View.VISIBLE, activity.permissionExplanation.getVisibility());

        // With a rationale due, tapping the explanation asks through the dialog, whose yes asks.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        activity.findViewById(R.id.activity_scanner_permission_needed_container).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With a rationale due, tapping the explanation only opens the dialog and requests nothing
        // yet.
        assertEquals(first, shadow.getLastRequestedPermission());
        // The framework Activity field marking a request in flight. Clearing it lets the dialog's
        // request go through rather than being held back by the one still pending.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A new request object, asking for the same three permissions.
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertArrayEquals(PERMS, shadow.getLastRequestedPermission().requestedPermissions);

        // A denial while a rationale is due asks again through the dialog.
        answer(activity, -1, 0, 0);
        // The camera is refused while its rationale flag is still true, so a fresh dialog replaces
        // the previous one.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(app).grantPermissions(PERMS);
        answer(activity, 0, 0, 0);
        assertEquals(View.VISIBLE, activity.barcodeScannerView.getVisibility());
        assertEquals(View.GONE, activity.permissionExplanation.getVisibility());
    }

    // The system ends the pending request before it hands the results over.
    private static void answer(ScannerActivity activity, int... results) {
        // Request code 1 matches the code the activity used when asking.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(1, PERMS, results);
    }
}
