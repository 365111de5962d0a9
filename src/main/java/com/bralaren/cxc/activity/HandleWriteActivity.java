/*
 * Signature screen: the user draws on a FingerView, and the strokes are copied to a FingerShowView
 * whenever a com.demo.new broadcast arrives. Save writes the FingerShowView's bitmap to a file and
 * returns its path as the imagePath result. The caller must pass strFile and strImageSignPicName
 * so that only a path, not the bitmap, travels back in the result Intent. A seek bar inside
 * paint_set sets either the pen colour or the pen size; isSetColor picks which, and the paint_size
 * button toggles it.
 */
package com.bralaren.cxc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.utils.BitmapTools;
import com.bralaren.cxc.utils.CommonUtils;
import com.bralaren.cxc.view.handleWrite.AppUtils;
import com.bralaren.cxc.view.handleWrite.FingerShowView;
import com.bralaren.cxc.view.handleWrite.FingerView;

import java.io.File;

/**
 *
 * @ClassName: HandleWriteActivity
 * @Description: 签名设置界面Bitmap，返回路径+文件名字 intent返回设置
 */
public class HandleWriteActivity extends BaseScanActivity {

	private FingerShowView showView;
	private FingerView fingerView;

    TextView tvBack;
    TextView tvSave;
	private View paintSet;
	private ImageView paintSize;
	private ImageView paintDemo;
	private SeekBar range;
	/**
	 * True puts the seek bar in colour mode and false in size mode; initView sets it to true.
	 */
	private boolean isSetColor;

	String strImageSignPicName = "";
	String strFile = "";// 源文件地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handle_write);

		Intent intent = getIntent();
		strImageSignPicName = intent.getStringExtra("strImageSignPicName");
		strFile = intent.getStringExtra("strFile");
		// finish() only schedules the close, so onCreate still runs the setup below before the
		// activity goes away.
		if (strImageSignPicName == null || "".equals(strImageSignPicName)
				|| strFile == null || "".equals(strFile)) {
			toast("防止返回的数据过大，bitmap返回的路径及文件名必须先传进来");
			finish();
		}

		initView();

		// Registered here and unregistered in onDestroy; each com.demo.new broadcast makes the
		// receiver fill showView from fingerView.
		registerReceiver(receiver, new IntentFilter("com.demo.new"));

		initEvent();
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		// Buckets come from 89 / progress, with progress 0 counted as 1 (giving 89). Progress
		// 45–89 gives 1, 30–44 gives 2, 23–29 gives 3, 18–22 gives 4, 15–17 gives 5, and 0–14
		// falls to default.
		range.setMax(89);
		range.incrementProgressBy(16);
		range.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				String color = null;
				// In colour mode the buckets map to red, blue, green, purbe and orange, with 0–14
				// falling back to black. The colour resource is read as a string so the same value
				// feeds both Color.parseColor and the pen.
				if (isSetColor) {
					Log.i("123", "progress=" + progress);
					switch (range.getMax()
							/ (progress == 0 ? 1 : progress)) {
					case 0:
						color = getResources().getString(R.color.black);
						break;
					case 1:
						color = getResources().getString(R.color.red);
						break;
					case 2:
						color = getResources().getString(R.color.blue);
						break;
					case 3:
						color = getResources().getString(R.color.green);
						break;
					case 4:
						color = getResources().getString(R.color.purbe);
						break;
					case 5:
						color = getResources().getString(R.color.orange);
						break;
					default:
						color = getResources().getString(R.color.black);
						break;
					}
			
					// Resets the preview to a fixed 30dp square, since size mode may have resized
					// it.
					AppUtils.setViewSize(
							paintDemo,
							CommonUtils.dipToPixels(30,
									HandleWriteActivity.this),
							CommonUtils.dipToPixels(30,
									HandleWriteActivity.this));
					paintDemo.setBackgroundColor(Color.parseColor(color));
					fingerView.setPaintColor(color);
				} else {
					// Pen width scales with screen width. On a 1080-pixel-wide screen baseSize is
					// 5, so progress 45–89 gives 10 and 15–17 gives 50.
					int baseSize = AppUtils.getWindowMetrics(
							HandleWriteActivity.this).widthPixels / 200;
					int paintSize = 0;
					switch (range.getMax()
							/ (progress == 0 ? 1 : progress)) {
					case 0:
						paintSize = baseSize;
						break;
					case 1:
						paintSize = baseSize * 2;
						break;
					case 2:
						paintSize = baseSize * 4;
						break;
					case 3:
						paintSize = baseSize * 6;
						break;
					case 4:
						paintSize = baseSize * 8;
						break;
					case 5:
						paintSize = baseSize * 10;
						break;
					// Progress 0–14 takes the largest size, as 15–17 does.
					default: {
						// 画笔大小取最大值
						int maxSize = baseSize * 10;
						paintSize = maxSize;
						break;
					}
					}
					// The preview square shows the chosen width, and the pen gets the same value.
					AppUtils.setViewSize( paintDemo, paintSize, paintSize);
					fingerView.setPaintSize(paintSize);
				}
			}
		});
		
		tvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				HandleWriteActivity.this.finish();
			}
		});
		// The result is set before finish(), so the caller receives imagePath.
		tvSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//返回路径
				returnBpPath();
				//结束当前Activity
				HandleWriteActivity.this.finish();
			}
		});
	}

	/**
	 * initEvent relies on these views being found first, since it attaches listeners to range,
	 * tvBack and tvSave.
	 */
	private void initView() {
		tvSave=(TextView) findViewById(R.id.tvSave);
		
		showView = (FingerShowView) findViewById(R.id.gameview);
		fingerView = (FingerView) findViewById(R.id.fingerView);
		
		//返回事件
		tvBack = (TextView) findViewById(R.id.tvBack);
		
		paintSet = findViewById(R.id.paint_set);
		range = (SeekBar) paintSet.findViewById(R.id.range);
		paintSize = (ImageView) paintSet.findViewById(R.id.paint_size);
		paintDemo = (ImageView) paintSet.findViewById(R.id.paint_demo);
		isSetColor = true;
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.demo.new")) {
				showView.setDataBitmaps(fingerView.getDataBitmaps());
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}

	// 功能代码
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.withdraw: // 撤销前一次操作
			showView.withdraw();
			break;
		case R.id.doodle_color:// 设置涂鸦颜色大小
			setPaintSetVisibility();
			break;
		case R.id.space:
			showView.space();
			break;
		case R.id.newline:
			showView.newline();
			break;
		case R.id.del:
			showView.clean();
			break;
		case R.id.paint_size:
			isSetColor = !isSetColor;
			togglePaintBg();
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the paint_size icon to match the mode that isSetColor now selects.
	 */
	public void togglePaintBg() {
		if (isSetColor) {
			paintSize.setBackgroundResource(R.drawable.paint_color);
		} else {
			paintSize.setBackgroundResource(R.drawable.paint_size);
		}
	}

	public void setPaintSetVisibility() {
		// Any state other than INVISIBLE, including GONE, ends up INVISIBLE.
		if (paintSet.getVisibility() == View.INVISIBLE) {
			paintSet.setVisibility(View.VISIBLE);
		} else {
			paintSet.setVisibility(View.INVISIBLE);
		}
	}

	public void returnBpPath() {
		// Saves the bitmap under strImageSignPicName at strFile and hands back whatever path
		// BitmapTools.saveImage returns.
		Bitmap bpSignPic = showView.getHandWritePath();
		String imagePath = BitmapTools.saveImage(new File(strFile), bpSignPic,
				strImageSignPicName);
		// 回传数据
		Intent intent = new Intent();
		intent.putExtra("imagePath", imagePath);
		setResult(RESULT_OK, intent);
	}

	/**
	 * The scan and task hooks from BaseScanActivity are left empty here, so this screen reacts to
	 * none of them.
	 */
	@Override
	protected void additionalRecordingBill() {

	}

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {

	}

	@Override
	public void listenerBack() {

	}

	@Override
	public void listenerEnter() {

	}

	@Override
	public void back() {

	}

	@Override
	public void upload() {

	}

	@Override
	public void scanComplete(String result) {

	}

	@Override
	public void onPostExecuteCallBack(String result) {

	}

	@Override
	public void onPostExecuteCallBack(Message<?> message) {

	}

}
