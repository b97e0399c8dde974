package com.prirolia.view.scaner;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 描述: 扫码管理
 * <p>
 * A CaptureManager that keeps the activity open: a scanned code goes to the ScanCodeListener as
 * the result IntentIntegrator would deliver (request code IntentIntegrator.REQUEST_CODE,
 * RESULT_OK, the result intent), so IntentIntegrator.parseActivityResult reads it. With no
 * listener it finishes the activity with that result, as CaptureManager does.
 */
public class MyCaptureManager extends CaptureManager {
    private ScanCodeListener scanCodeListener;

    public MyCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        if (scanCodeListener == null) {
            super.returnResult(rawResult);
            return;
        }
        scanCodeListener.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, resultIntent(rawResult, null));
    }

    public void setScanCodeListener(ScanCodeListener scanCodeListener) {
        this.scanCodeListener = scanCodeListener;
    }

    public interface ScanCodeListener {
        /**
         * A code was scanned; data is the scan result intent.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
