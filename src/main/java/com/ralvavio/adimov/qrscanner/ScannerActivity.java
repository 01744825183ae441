/*
 * Runs a full-screen camera scanner that decodes QR and Code 39 barcodes and hands the first text
 * it finds to ResultActivity. onCreate and onResume check the camera permission and either start
 * scanning or show a permission explanation. requestCameraPermission and
 * onRequestPermissionsResult drive the ask-again loop across the camera and both storage
 * permissions. setPermissionPending switches between the scanner view and the explanation, pausing
 * or resuming the camera preview with it. startScanning sets up continuous decoding, and
 * scanResultCallback stops decoding, beeps and opens the result screen.
 */
package com.ralvavio.adimov.qrscanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Arrays;
import java.util.List;

import app.listeners.ActionItemClickListener;

import app.storage.BaseDrawerActivity;

import com.google.zxing.client.android.BeepManager;

public class ScannerActivity extends BaseDrawerActivity {

    public static final int NO_FLAGS = 0;
    /**
     * Set in onCreate and null until then, so every method that uses it, onKeyDown included, needs
     * onCreate to have run first.
     */
    public DecoratedBarcodeView barcodeScannerView;
    public TextView permissionExplanation;
    /**
     * Built in onCreate. Its beep is turned off when the launching intent carries BEEP_ENABLED set
     * to false, and stays on when that extra is absent.
     */
    public BeepManager beepManager;

    @Override
    public int getSelectedMenuId() {
        // Reports nav_scan to the base class as the menu id that belongs to this screen.
        return R.id.nav_scan;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back key, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // From Android 11 the status bar is hidden through the insets controller and a swipe
        // brings it back briefly. Older versions fall back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }

        } else {

            //noinspection deprecation
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        permissionExplanation = findViewById(R.id.activity_scanner_permission_needed_explanation);
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        // Attached once here, before startScanning runs, which happens later in this method or in
        // onResume.
        barcodeScannerView.getBarcodeView().addStateListener(stateListener);

        beepManager = new BeepManager(ScannerActivity.this);
        if (!getIntent().getBooleanExtra("BEEP_ENABLED", true)) {
            beepManager.setBeepEnabled(false);
        }

        // Only the camera permission is checked here. requestCameraPermission also needs both
        // storage permissions before it starts scanning, so a camera-only grant still goes through
        // it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            startScanning();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the requestPermissions call in requestCameraPermission.
        if (requestCode == 1) {
            // Each result is 0 when granted and -1 when denied, so the sum of the three is 0 only
            // when all were granted. For example, camera granted and one storage permission denied
            // gives -1 and takes the else branch.
            if (grantResults.length > 0 && grantResults[0] + grantResults[1] + grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                startScanning();
            } else {
                // A denial asks again through the dialog while a rationale is due, and also shows
                // a toast. Once the user chose not to be asked again, the system prompt would deny
                // at once, so the explanation stays and a tap on it asks.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestCameraPermission();
                }
                Toast.makeText(this, getString(R.string.dialog_permissions), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts scanning at once when the camera and both storage permissions are already held.
     * Otherwise, if a rationale is due for any of the three, it shows a dialog whose yes button is
     * handled by ActionItemClickListener; if not, it asks the system directly with request code 1.
     * In both cases the explanation replaces the scanner while the answer is pending.
     */
    public void requestCameraPermission() {
        int p1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int p2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As in onRequestPermissionsResult, each check returns 0 or -1, so the sum is 0 only when
        // the camera and both storage permissions are held.
        if (p1 + p2 + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        } else {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.ms_perm) + getString(R.string.ms_perm1));
                builder.setTitle(getString(R.string.ms_perm_title));

                builder.setPositiveButton(getString(R.string.yes),
                        new ActionItemClickListener(this));
                // No just dismisses the dialog, leaving the explanation visible so a tap on it can
                // ask again.
                builder.setNeutralButton(getString(R.string.no), null);
                AlertDialog dialog = builder.create();
                dialog.show();

                setPermissionPending(true);
            } else {
                setPermissionPending(true);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * Shows only one of the scanner view and the permission explanation at a time. It pauses the
     * camera preview while the scanner is hidden and resumes it when the scanner is shown.
     */
    public final void setPermissionPending(boolean pending) {
        barcodeScannerView.setVisibility(pending ? View.GONE : View.VISIBLE);
        if (pending) {
            barcodeScannerView.getBarcodeView().pause();
        } else {
            barcodeScannerView.getBarcodeView().resume();
        }
        permissionExplanation.setVisibility(pending ? View.VISIBLE : View.GONE);
    }

    /**
     * Registered on the barcode view in onCreate. Each callback has an empty body, so camera state
     * changes trigger nothing here.
     */
    public final CameraPreview.StateListener stateListener = new CameraPreview.StateListener() {
        @Override
        public void cameraError(Exception e) {
        }

        @Override
        public void previewSized() {
        }

        @Override
        public void previewStarted() {
        }

        @Override
        public void previewStopped() {
        }

        @Override
        public void cameraClosed() {
        }
    };

    /**
     * Called from onCreate, requestCameraPermission, onRequestPermissionsResult and onResume, so
     * it can run more than once. Each run sets the decoder factory and the callback again on the
     * same view.
     */
    public final void startScanning() {
        setPermissionPending(false);
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only QR and Code 39 are decoded; other symbologies in view are ignored.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);

        barcodeScannerView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        // Applies any scanner options carried by the launching intent.
        barcodeScannerView.initializeFromIntent(getIntent());

        // decode continuously, delivering every result to scanResultCallback
        barcodeScannerView.decodeContinuous(scanResultCallback);
        // Starts or restarts the camera preview; setPermissionPending(false) above has already
        // asked it to resume once.
        barcodeScannerView.getBarcodeView().resume();
    }

    public final BarcodeCallback scanResultCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            String results = result.getText();

            // Empty text is skipped without stopping decoding, so scanning goes on.
            if (results.isEmpty()) {
                return;
            }
            Log.e("ResultScan", results);
            // Decoding stops at the first result, so frames still in view open no more screens;
            // onResume starts it again.
            barcodeScannerView.getBarcodeView().stopDecoding();
            barcodeScannerView.setStatusText(result.getText());
            BeepManager player = beepManager;
            // Holds the BeepManager's lock while checking and playing, so the enabled check and
            // the sound happen as one step.
            synchronized (player) {
                if (player.isBeepEnabled()) {
                    player.playBeepSound();
                }
            }

            Intent intent = new Intent(ScannerActivity.this, ResultActivity.class);
            // ResultActivity receives the decoded text under the QRResult extra key.
            intent.putExtra("QRResult", results);
            startActivity(intent);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera preview while another screen, such as ResultActivity, is in front.
        barcodeScannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below Android 6 permissions are granted at install time, so scanning starts without a
        // check. On later versions only the camera permission decides here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            setPermissionPending(true);
        } else {
            startScanning();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onClick(View v) {
        // Only a view with the permission container id starts a new permission request.
        if (v.getId() == R.id.activity_scanner_permission_needed_container)
            requestCameraPermission();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the scanner view first; keys it does not handle fall through to the
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
