package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.Activity;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import unnamed.SwitchTaskRunnable;

/**
 * Shows the ZXing scanner view and holds the camera only while the activity is resumed.
 */
public class Scanner_Activity extends Activity implements ZXingScannerView.ResultHandler {

    public ZXingScannerView scannerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scanner_activity);
        this.scannerView = findViewById(R.id.scan_layout);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.scannerView.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.scannerView.setResultHandler(this);
        this.scannerView.setAutoFocus(true);
        // The library picks the first back-facing camera and opens it on its camera thread.
        this.scannerView.startCamera();
    }

    /** A decoded code: it goes back to the caller under the extra "result". */
    @Override
    public final void handleResult(Result rawResult) {
        new SwitchTaskRunnable(12, rawResult, this.scannerView).run();
    }

}
