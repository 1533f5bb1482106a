/*
 * Hosts the zxing-android-embedded scanner inside this app's layout. onCreate binds the
 * DecoratedBarcodeView, hands it to a CaptureManager that reads its scan options from the
 * launching intent, and starts decoding. Every later lifecycle, permission and state callback is
 * forwarded to that same CaptureManager, which drives the camera and hands the scan back to the
 * caller.
 */
package com.zenveren.mayonline.myan.app.activities.referral;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;

/**
 * QR scanner of zxing-android-embedded in the app's own layout. ReferralActivity starts it through
 * IntentIntegrator, FragmentShop directly with IntentIntegrator's request code; CaptureManager
 * returns the scan in the result form IntentIntegrator.parseActivityResult reads.
 */
public class BarcodeScannerActivity extends BaseActivity {

    /**
     * Created in onCreate, and every later callback calls it without a null check, so it must stay
     * set before any of them can run.
     */
    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_barcode_scanner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = findViewById(R.id.activity_barcode_scanner_barcode_view);
        captureManager = new CaptureManager(this, barcodeView);
        // Reads the scan options the caller put in the intent and, when the activity is recreated,
        // the state that onSaveInstanceState stored.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Asks for a single decode; CaptureManager passes the first result back as this activity's
        // result.
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview runs only between onResume and onPause, so both calls must keep their
        // place after the super calls.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CaptureManager makes the camera permission request itself, so the answer has to be
        // handed to it for the preview to start.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys switch the torch, as on the library's own capture screen.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
