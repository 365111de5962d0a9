package com.bralaren.cxc.view.handleWrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 顯示手寫的字：按順序逐行排列，可撤銷、空格、換行、清除，並可合成一張圖。
 * A null entry in the list stands for a line break.
 */
public class FingerShowView extends View {

	private List<Bitmap> dataBitmaps = new ArrayList<Bitmap>();
	/** 每個字顯示的邊長（像素） */
	private int charSize;

	public FingerShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		charSize = (int) (getResources().getDisplayMetrics().density * 40);
	}

	/**
	 * The list is shared with the FingerView, which adds each new character to it.
	 */
	public void setDataBitmaps(List<Bitmap> dataBitmaps) {
		if (dataBitmaps != this.dataBitmaps) {
			// Spaces and line breaks entered before the first character stay in front of it.
			dataBitmaps.addAll(0, this.dataBitmaps);
			this.dataBitmaps = dataBitmaps;
		}
		invalidate();
	}

	/**
	 * 撤銷最後一個字、空格或換行
	 */
	public void withdraw() {
		if (dataBitmaps.size() > 0) {
			dataBitmaps.remove(dataBitmaps.size() - 1);
			invalidate();
		}
	}

	public void space() {
		dataBitmaps.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		invalidate();
	}

	public void newline() {
		dataBitmaps.add(null);
		invalidate();
	}

	public void clean() {
		dataBitmaps.clear();
		invalidate();
	}

	/**
	 * 把所有字合成一張白底的圖
	 */
	public Bitmap getHandWritePath() {
		int width = getWidth();
		Bitmap bitmap = Bitmap.createBitmap(width, drawCharacters(null, width), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		drawCharacters(canvas, width);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCharacters(canvas, getWidth());
	}

	/**
	 * Lays the characters out in lines of the given width and draws them when canvas is not null.
	 *
	 * @return the height that the lines take
	 */
	private int drawCharacters(Canvas canvas, int width) {
		int x = 0;
		int y = 0;
		for (Bitmap bitmap : dataBitmaps) {
			if (bitmap == null || x + charSize > width) {
				x = 0;
				y += charSize;
			}
			if (bitmap == null) {
				continue;
			}
			if (canvas != null) {
				canvas.drawBitmap(bitmap, null, new Rect(x, y, x + charSize, y + charSize), null);
			}
			x += charSize;
		}
		return y + charSize;
	}
}
