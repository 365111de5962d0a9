/*
 * Runs the completion-scan screen on tile 5 end to end. A single HomeActivity is signed in once
 * per test and reused by open, which also sets the no-photo checkbox each time. Each scan is
 * checked against the bill's BD_STAUTS and the server.store tables. Internal codes are also
 * checked in the screen's list and in FinishDao, and fee dialogs are answered along the way.
 * Photos come back as a camera result and are written to external storage until they are uploaded.
 * Camera scans are simulated by feeding a Code 128 preview frame to ZXingActivity.
 */
package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralaren.cxc.activity.FinishScanActivity;
import com.bralaren.cxc.activity.HomeActivity;
import com.bralaren.cxc.activity.SearchCourierActivity2;
import com.bralaren.cxc.activity.SearchDistrictActivity;
import com.bralaren.cxc.activity.ZXingActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.EmployeeDao;
import com.bralaren.cxc.dao.FinishDao;
import com.bralaren.cxc.entity.FinishEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FinishTest extends AppRun {

	/**
	 * Null until the first open; JUnit makes a new instance for every test, so each test signs in
	 * once.
	 */
	private HomeActivity home;

	/** Signs in (once), opens the 完成件掃描 tile and waits for the couriers to load the first time. */
	private FinishScanActivity open(boolean noPhoto) {
		boolean first = home == null;
		if (first) {
			home = signIn();
		}
		FinishScanActivity finish = openTile(home, 5, FinishScanActivity.class);
		// Only the first open waits for the load toast, because later opens reuse the couriers
		// that are already stored.
		if (first) {
			waitToast("数据加载成功！");
		}
		((CheckBox) finish.findViewById(R.id.finish_checkbox)).setChecked(noPhoto);
		return finish;
	}

	/** The row of the server's table for this bill, or null. */
	private JsonObject row(String table, String key, String code) {
		// The table must exist; getAsJsonArray gives null for a missing one and the loop throws.
		synchronized (server.store) {
			for (JsonElement row : server.store.getAsJsonArray(table)) {
				if (code.equals(row.getAsJsonObject().get(key).getAsString())) {
					// The copy may be changed by the caller without touching the store.
					// listUploadSendsListedRowsAndClearsThem relies on this to make a second row.
					return row.getAsJsonObject().deepCopy();
				}
			}
		}
		return null;
	}

	private void markComplete(String code) {
		// A completion row holding only BD_CODE is enough for the screen to treat the bill as
		// already complete.
		JsonObject completion = new JsonObject();
		completion.addProperty("BD_CODE", code);
		synchronized (server.store) {
			server.store.getAsJsonArray("completescans").add(completion);
		}
	}

	private AlertDialog waitDialog(String title, AlertDialog before) {
		// Passing the previous dialog as before keeps an earlier dialog with the same title from
		// matching. For example, feeDialog passes the residential dialog when it waits for the
		// amounts dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private ListView list(Activity finish) {
		// Running the main looper first applies pending adapter updates before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) finish.findViewById(R.id.lv_finish_info);
	}

	@Test
	public void finishWithoutPhoto() {
		FinishScanActivity finish = open(true);
		assertEquals(2, new EmployeeDao(finish).find().size());
		TextView courier = (TextView) finish.findViewById(R.id.tv_scan_courier);
		// The courier view shows a drawable on its right side.
		assertNotNull(courier.getCompoundDrawables()[2]);

		courier.performClick();
		SearchCourierActivity2 couriers = next(finish, SearchCourierActivity2.class);
		ListView courierList = (ListView) couriers.findViewById(R.id.lv_serarch_courier);
		waitFor(() -> courierList.getAdapter().getCount() >= 2);
		courierList.performItemClick(null, 1, 1);
		returnTo(finish, couriers);
		assertEquals("李小明", courier.getText().toString());
		// This screen's district view uses the tv_exit_district id.
		finish.findViewById(R.id.tv_exit_district).performClick();
		SearchDistrictActivity districts = next(finish, SearchDistrictActivity.class);
		ListView districtList = (ListView) districts.findViewById(R.id.lv_serarch_district);
		waitFor(() -> districtList.getAdapter().getCount() >= 3);
		districtList.performItemClick(null, 0, 0);
		returnTo(finish, districts);
		assertEquals("中環", ((TextView) finish.findViewById(R.id.tv_exit_district)).getText().toString());

		scan(finish, "A0001");
		waitToast("上傳成功！");
		// A completed known bill ends with status 5, with both an in-scan and a completion row
		// that carry the picked courier and district.
		assertEquals("5", server.bill("A0001").get("BD_STAUTS").getAsString());
		assertNotNull(row("inscans", "BD_CODE", "A0001"));
		JsonObject completion = row("completescans", "BD_CODE", "A0001");
		assertEquals("E002", completion.get("CS_EMPCODE").getAsString());
		assertEquals("D01", completion.get("HD_CODE").getAsString());
	}

	@Test
	public void finishWithPhoto() {
		// Storage is mounted so that the photo file can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FinishScanActivity finish = open(false);
		scan(finish, "A0002");
		waitFor(() -> shadowOf(finish).peekNextStartedActivity() != null);
		// getNextStartedActivity pops the intent, so this camera request is taken only once.
		Intent camera = shadowOf(finish).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		// A 160x120 bitmap is returned in the data extra, as a camera result.
		shadowOf(finish).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		// The photo is saved under the bill code in CXC/image before upload.
		File file = new File(Environment.getExternalStorageDirectory(), "CXC/image/A0002.jpg");
		assertTrue(file.exists());

		waitToast("圖片上傳成功");
		assertEquals("5", server.bill("A0002").get("BD_STAUTS").getAsString());
		// The local file is deleted after the upload and the server holds a non-empty copy.
		assertFalse(file.exists());
		assertTrue(server.files.get("A0002.jpg").length > 0);
		waitFor(() -> row("imagescans", "IS_BILLCODE", "A0002") != null);
	}

	@Test
	public void internalBillIsListed() {
		FinishScanActivity finish = open(true);
		// An internal XX code is listed and saved on the device instead of being sent at once,
		// with the default courier and 否 in its third column.
		scan(finish, "XX0001");
		waitFor(() -> list(finish).getCount() == 1);
		List<FinishEntity> saved = new FinishDao(finish).find();
		assertEquals("XX0001", saved.get(0).getBD_CODE());
		assertEquals("陳大文", saved.get(0).getCS_EMP());
		View row = list(finish).getChildAt(0);
		assertEquals("XX0001", ((TextView) row.findViewById(R.id.tv_itme_info_1)).getText().toString());
		assertEquals("否", ((TextView) row.findViewById(R.id.tv_itme_info_3)).getText().toString());
	}

	@Test
	public void finishList() {
		FinishScanActivity first = open(true);
		scan(first, "XX0001");
		waitFor(() -> list(first).getCount() == 1);
		first.findViewById(R.id.iv_back).performClick();
		// Going back while rows are unsent shows a guard dialog instead of closing the screen.
		AlertDialog guard = waitDialog("返回提醒", null);
		assertTrue(shadowOf(guard).getMessage().toString().startsWith("還有運單沒有上傳"));
		assertFalse(first.isFinishing());
		guard.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// Opening the screen again shows the row saved earlier, read from the local table.
		FinishScanActivity finish = open(true);
		ListView rows = list(finish);
		assertEquals(1, rows.getCount());
		View row = rows.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		// The finger goes from the left edge through the middle to the right edge over 100 ms, and
		// this removes the row from the list and the table.
		rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, rows.getWidth() / 2f, y, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, rows.getWidth() - 5, y, 0));
		assertEquals(0, list(finish).getCount());
		assertTrue(new FinishDao(finish).find().isEmpty());

		scan(finish, "XX0001");
		waitFor(() -> list(finish).getCount() == 1);
		// Marking the bill complete on the server makes the list upload raise the duplicate
		// dialog. Its positive button drops the row.
		markComplete("XX0001");
		finish.findViewById(R.id.iv_upload).performClick();
		waitDialog("運單重複", guard).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(0, list(finish).getCount());
		assertTrue(new FinishDao(finish).find().isEmpty());
		finish.findViewById(R.id.iv_back).performClick();
		// With the list empty, going back closes the screen without a dialog.
		assertTrue(finish.isFinishing());
	}

	@Test
	public void listUploadSendsListedRowsAndClearsThem() {
		// XX0001's out-scan is copied under a new code to make a second internal bill.
		JsonObject out = row("outscans", "BD_CODE", "XX0001");
		out.addProperty("BD_CODE", "XX0003");
		synchronized (server.store) {
			server.store.getAsJsonArray("outscans").add(out);
		}
		FinishScanActivity finish = open(true);
		scan(finish, "XX0001");
		waitFor(() -> list(finish).getCount() == 1);
		scan(finish, "XX0003");
		waitFor(() -> list(finish).getCount() == 2);
		// One upload sends every listed row and then clears both the list and the table.
		finish.findViewById(R.id.iv_upload).performClick();
		waitToast("上傳成功！");
		assertNotNull(row("completescans", "BD_CODE", "XX0001"));
		assertNotNull(row("completescans", "BD_CODE", "XX0003"));
		assertEquals(0, list(finish).getCount());
		assertTrue(new FinishDao(finish).find().isEmpty());

		// A normal bill afterwards is still sent by itself.
		ShadowToast.reset();
		// After the list upload, a normal bill is still sent on its own as soon as it is scanned.
		scan(finish, "A0001");
		waitToast("上傳成功！");
		assertEquals("5", server.bill("A0001").get("BD_STAUTS").getAsString());
		finish.findViewById(R.id.iv_back).performClick();
		assertTrue(finish.isFinishing());
	}

	/** A barcode as the camera's preview frame (NV21: the luminance plane, then grey chroma). */
	private void showBarcode(ZXingActivity zxing, String code) throws Exception {
		// Reads the scanner view's private camera field through reflection so that frames can be
		// pushed to it.
		Camera camera = ReflectionHelpers.getField(zxing.findViewById(R.id.scannerView), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The barcode is drawn at the preview size, so every matrix cell maps to one luminance
		// byte.
		BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, size.width, size.height);
		// NV21 needs width*height*3/2 bytes; a 640x480 preview, for example, gives 307200
		// luminance bytes plus 153600 chroma bytes, 460800 in all.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 128 is the neutral chroma value, so the whole frame is grey apart from the luminance
		// written below.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Bars get luminance 0 and spaces 255.
				frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}

	@Test
	public void cameraScan() throws Exception {
		FinishScanActivity finish = open(true);
		finish.findViewById(R.id.scan_iv).performClick();
		ZXingActivity zxing = next(finish, ZXingActivity.class);
		showBarcode(zxing, "A0005");
		// The decoded code comes back in the Code extra, fills the code field and is then refused
		// because the bill is already complete.
		assertEquals("A0005", shadowOf(zxing).getResultIntent().getStringExtra("Code"));
		returnTo(finish, zxing);
		assertEquals("A0005", ((EditText) finish.findViewById(R.id.et_scan_billcode)).getText().toString());
		waitToast("該單號已完成掃描！");
	}

	@Test
	public void cameraScanBadCodeAndBack() throws Exception {
		FinishScanActivity finish = open(true);
		finish.findViewById(R.id.scan_iv).performClick();
		ZXingActivity zxing = next(finish, ZXingActivity.class);
		// The underscore fails the code rule once the screen receives the decoded code.
		showBarcode(zxing, "A0_05");
		returnTo(finish, zxing);
		waitToast("單號不符合規則");

		ShadowToast.reset();
		finish.findViewById(R.id.scan_iv).performClick();
		zxing = next(finish, ZXingActivity.class);
		zxing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Backing out of the scanner returns RESULT_CANCELED, and the screen then shows no toast.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(zxing).getResultCode());
		returnTo(finish, zxing);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void statusRules() {
		synchronized (server.store) {
			// Status 6 is set before the screen opens, so A0001 is refused from its first scan.
			server.bill("A0001").addProperty("BD_STAUTS", "6");
		}
		FinishScanActivity finish = open(true);
		scan(finish, "A0005");
		waitToast("該單號已完成掃描！");
		scan(finish, "A0001");
		waitToast("該單號不能完成掃描！");
		// Pressing Enter with an empty code field gives the empty-code toast.
		finish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitToast("運單號不能為空,請輸入運單號!");
		assertNull(row("completescans", "BD_CODE", "A0001"));
	}

	@Test
	public void feeDialog() {
		FinishScanActivity finish = open(true);
		scan(finish, "A0003");
		AlertDialog residential = waitDialog("溫馨提示", null);
		assertTrue(shadowOf(residential).getMessage().toString().contains("住宅，您需收取費用30.0元"));
		// Declining the residential-fee dialog for A0003 leaves its status at 3 with no completion
		// row.
		residential.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		scan(finish, "A0004");
		AlertDialog amounts = waitDialog("溫馨提示", residential);
		String message = shadowOf(amounts).getMessage().toString();
		// A0004's dialog lists both amounts and has no residential line; accepting it completes
		// and uploads the bill.
		assertTrue(message.contains("代收費用為50.0元") && message.contains("代購物費用為120.0元") && !message.contains("住宅"));
		amounts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitToast("上傳成功！");
		assertEquals("5", server.bill("A0004").get("BD_STAUTS").getAsString());
		assertEquals("3", server.bill("A0003").get("BD_STAUTS").getAsString());
		assertNull(row("completescans", "BD_CODE", "A0003"));
	}

	@Test
	public void alreadyCompleteOrMissing() {
		markComplete("A0002");
		FinishScanActivity finish = open(true);
		scan(finish, "A0002");
		// Declining the duplicate dialog leaves the already-complete bill at status 2.
		waitDialog("運單重複", null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("2", server.bill("A0002").get("BD_STAUTS").getAsString());

		scan(finish, "XX0002");
		waitToast("該單號已經完成掃描，不能重複掃描！");
		scan(finish, "XX0009");
		waitToast("該內部單號不存在，不能完成掃描！");
		// Neither the already-done nor the unknown internal code is added to the list.
		assertEquals(0, list(finish).getCount());
	}
}
