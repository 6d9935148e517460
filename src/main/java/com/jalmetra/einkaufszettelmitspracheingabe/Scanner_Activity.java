package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import unnamed.CameraHandlerThread;
import unnamed.CameraOpenTask;
import unnamed.ConfigChecker;
import unnamed.ScanResultHandler;
import unnamed.ScannerCore;

/**
 * Shows the ZXing scanner view and holds the camera only while the activity is resumed.
 */
public class Scanner_Activity extends Activity implements ScanResultHandler {

    public ZXingScannerView scannerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scanner_activity);
        this.scannerView = (ZXingScannerView) findViewById(R.id.scan_layout);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ScannerCore scannerCore = this.scannerView;
        if (scannerCore.camera != null) {
            scannerCore.configChecker.stopPreview();
            ConfigChecker configChecker = scannerCore.configChecker;
            configChecker.cameraWrapper = null;
            configChecker.previewCallback = null;
            scannerCore.camera.camera.release();
            scannerCore.camera = null;
        }
        HandlerThread handlerThread = scannerCore.cameraThread;
        if (handlerThread != null) {
            handlerThread.quit();
            scannerCore.cameraThread = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.scannerView.setResultHandler(this);
        this.scannerView.setAutoFocus(true);
        ScannerCore scannerCore = this.scannerView;
        int numberOfCameras = Camera.getNumberOfCameras();
        int i = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int i2 = 0;
        // Pick the first back-facing camera, otherwise the last one checked
        while (true) {
            // With no cameras at all, the index handed on is -1.
            if (i2 >= numberOfCameras) {
                i2 = i;
                break;
            }
            Camera.getCameraInfo(i2, cameraInfo);
            if (cameraInfo.facing == 0) break;
            i = i2;
            i2++;
        }
        if (scannerCore.cameraThread == null) {
            CameraHandlerThread cameraHandlerThread = new CameraHandlerThread("CameraHandlerThread");
            cameraHandlerThread.scanner = scannerCore;
            cameraHandlerThread.start();
            scannerCore.cameraThread = cameraHandlerThread;
        }
        HandlerThread cameraThread = scannerCore.cameraThread;
        // The camera is opened on the camera thread's looper, not on the UI thread.
        new Handler(cameraThread.getLooper()).post(new CameraOpenTask(cameraThread, i2, 0));
    }

}
