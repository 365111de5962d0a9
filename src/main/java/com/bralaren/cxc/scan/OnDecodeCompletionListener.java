package com.bralaren.cxc.scan;

import android.graphics.Bitmap;

/**
 * 掃描解碼完成的回調
 */
public interface OnDecodeCompletionListener {

	/**
	 * @param barcodeFormat 條碼格式，如 CODE_128
	 * @param barcode       條碼內容
	 * @param bitmap        解碼所用畫面的灰度縮略圖
	 */
	void onDecodeCompletion(String barcodeFormat, String barcode, Bitmap bitmap);
}
