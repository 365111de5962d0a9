/*
 * Drives a camera preview into this SurfaceView and feeds each NV21 frame to one reusable ZXing
 * reader until a barcode decodes. onResume opens the camera and starts previews, the surface
 * callbacks attach the display whenever both camera and surface exist, and onPause detaches the
 * callback before releasing the camera. The decoded flag makes the listener fire at most once per
 * onResume.
 */
package com.bralaren.cxc.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 相機掃描控件：onResume 打開相機預覽，用 ZXing 解碼每一幀，解出後回調一次；onPause 釋放相機。
 * Preview frames arrive on the thread that opened the camera, which is the main thread here.
 */
public class ScannerView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final String TAG = "ScannerView";

	/**
	 * Null whenever no camera is held: before onResume, after onPause, or when opening failed.
	 */
	private Camera camera;
	private OnDecodeCompletionListener onDecodeListener;
	private MultiFormatReader reader = new MultiFormatReader();
	private int previewWidth;
	private int previewHeight;
	private boolean decoded;
	private SurfaceHolder surfaceHolder;

	public ScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnDecodeListener(OnDecodeCompletionListener onDecodeListener) {
		this.onDecodeListener = onDecodeListener;
	}

	/**
	 * 打開相機並開始預覽
	 */
	public void onResume() {
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			Log.e(TAG, "打開相機失敗", e);
			return;
		}
		if (camera == null) { // 沒有後置相機
			return;
		}
		// The frame size is read once here; every frame is then decoded as a previewWidth by
		// previewHeight luminance plane.
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		decoded = false;
		// Whichever of camera and surface comes second attaches the display; here the surface
		// already exists, otherwise surfaceCreated does it.
		if (surfaceHolder != null) {
			showPreview(surfaceHolder);
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	/**
	 * 停止預覽並釋放相機
	 */
	public void onPause() {
		if (camera == null) {
			return;
		}
		// The callback is cleared before stopping and releasing so no frame is delivered for a
		// released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded || onDecodeListener == null) {
			return;
		}
		// NV21 starts with the full-size luminance plane, which is all ZXing needs.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
				0, 0, previewWidth, previewHeight, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (NotFoundException e) {
			return;
		} finally {
			// reset runs after every attempt, found or not, so the reader starts clean for the
			// next frame.
			reader.reset();
		}
		decoded = true;
		// renderThumbnail halves both sides, so a 640x480 preview gives a 320x240 grey bitmap.
		Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		onDecodeListener.onDecodeCompletion(result.getBarcodeFormat().toString(), result.getText(), bitmap);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			showPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the holder is dropped; the camera keeps running until onPause.
		surfaceHolder = null;
	}

	private void showPreview(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// Failure is only logged, and onResume still starts the preview.
			Log.e(TAG, "設置預覽畫面失敗", e);
		}
	}
}
