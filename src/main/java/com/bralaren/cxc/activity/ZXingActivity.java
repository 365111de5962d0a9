/*
 * Full-screen barcode scanner that returns the first decoded code to its caller. The decoded text
 * is sent under the extra "Code" with RESULT_OK. Back returns RESULT_CANCELED with an empty code.
 * The camera view follows the activity's resume and pause.
 */
package com.bralaren.cxc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.scan.OnDecodeCompletionListener;
import com.bralaren.cxc.scan.ScannerView;
import com.bralaren.cxc.utils.SoundManager;

/**
 * 
 * zxing 扫描窗口
 *
 */
public class ZXingActivity extends Activity implements OnDecodeCompletionListener {
    boolean playBeep = true; // 播放提示音
    private SoundManager sm; // 提示音
    private ScannerView scannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title must be removed before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        scannerView = (ScannerView) findViewById(R.id.scannerView);
        // This activity receives the decode callback and finishes as soon as one code arrives.
        scannerView.setOnDecodeListener(this);
    }

    @Override
    public void onDecodeCompletion(String barcodeFormat, String barcode, Bitmap bitmap) {
        Intent intent = new Intent();
        // Callers read the result from the "Code" extra. The format and bitmap are not passed on.
        intent.putExtra("Code", barcode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initBeepSound() {
        sm = SoundManager.getInstance(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the scanner view starts with the activity.
        scannerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scanner view whenever the activity leaves the foreground.
        scannerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event counts, because key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("Code", "");
            setResult(RESULT_CANCELED, intent);
            finish();
            return true;
        }
        // Other keys return false, so this activity does not consume them.
        return false;
    }
}
