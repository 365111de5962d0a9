package com.bralaren.cxc.view.handleWrite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手寫板：一個字寫完（抬筆後停頓一秒）就截成一張圖加入列表，清空手寫板，並發送廣播 "com.demo.new"。
 */
public class FingerView extends View {

	/** 抬筆後多久算一個字寫完（毫秒） */
	private static final int CHARACTER_DELAY = 1000;

	private Paint paint;
	private Path path = new Path();
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	/** 當前這個字的筆跡範圍 */
	private RectF inkBounds = new RectF();
	private boolean hasInk;
	private List<Bitmap> dataBitmaps = new ArrayList<Bitmap>();
	private Handler handler = new Handler();

	private Runnable characterDone = new Runnable() {
		@Override
		public void run() {
			addCharacter();
		}
	};

	public FingerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
	}

	/**
	 * @param color "#rrggbb"
	 */
	public void setPaintColor(String color) {
		paint.setColor(Color.parseColor(color));
	}

	public void setPaintSize(int size) {
		paint.setStrokeWidth(size);
	}

	/**
	 * 已寫好的字，按書寫順序
	 */
	public List<Bitmap> getDataBitmaps() {
		return dataBitmaps;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		hasInk = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(characterDone);
			path.reset();
			path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			bitmapCanvas.drawPath(path, paint);
			path.reset();
			handler.postDelayed(characterDone, CHARACTER_DELAY);
			break;
		default:
			return true;
		}
		if (hasInk) {
			inkBounds.union(x, y);
		} else {
			inkBounds.set(x, y, x, y);
			hasInk = true;
		}
		invalidate();
		return true;
	}

	/**
	 * 把手寫板上的字截成正方形的圖加入列表，然後清空手寫板
	 */
	private void addCharacter() {
		if (!hasInk) {
			return;
		}
		float size = Math.max(inkBounds.width(), inkBounds.height()) + paint.getStrokeWidth() * 2;
		Bitmap character = Bitmap.createBitmap((int) size + 1, (int) size + 1, Bitmap.Config.ARGB_8888);
		new Canvas(character).drawBitmap(bitmap, size / 2 - inkBounds.centerX(), size / 2 - inkBounds.centerY(), null);
		dataBitmaps.add(character);
		bitmap.eraseColor(Color.TRANSPARENT);
		hasInk = false;
		invalidate();
		getContext().sendBroadcast(new Intent("com.demo.new"));
	}
}
