/*
 * Robolectric tests drive the photo sign-off, handwritten sign-off and image upload screens, from
 * the signed-in home screen down to the local database and the server fake held in the inherited
 * server field. A test opens a tile and types or scans a bill code. It then answers the camera or
 * the handwriting pad itself, runs the location service and feeds GPS fixes until the expected row
 * appears. Local rows are read back with raw SQL through the two DAOs, server rows through the
 * JSON store, and screen contents by searching the view tree for text. host must run before each
 * test so that storage, location permissions and the media provider are in place.
 */
package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralaren.cxc.activity.HandleWriteActivity;
import com.bralaren.cxc.activity.HomeActivity;
import com.bralaren.cxc.activity.RecordBillcodeActivity;
import com.bralaren.cxc.activity.SignRecActivity;
import com.bralaren.cxc.activity.YingXiangShangChuanActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.SignRecDao;
import com.bralaren.cxc.dao.YingXiangShangChuanDao;
import com.bralaren.cxc.entity.EventBusLatLng;
import com.bralaren.cxc.entity.SignRecEntity;
import com.bralaren.cxc.entity.YinXiangShangChuanEntity;
import com.bralaren.cxc.serve.GPRSService;
import com.bralaren.cxc.view.handleWrite.FingerShowView;
import com.bralaren.cxc.view.handleWrite.FingerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * Sign-off by photo or handwriting with its location, the sign-off upload and the image upload.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignTest extends AppRun {

	/**
	 * The Robolectric application, used for system services, started-service and receiver lookups,
	 * and as the DAOs' context.
	 */
	private Application app;
	/**
	 * Created on the first locate call of a test and reused by later calls, so repeated sign-offs
	 * reach one live service instance.
	 */
	private ServiceController<GPRSService> gprs;
	/**
	 * Start ids passed to startCommand; the pre-increment gives 1, 2, 3 and so on, one per locate
	 * call.
	 */
	private int starts;

	/**
	 * Runs before every test: marks external storage as mounted for the picture files, grants both
	 * location permissions the GPS flow needs, and registers MediaScanner under the MediaStore
	 * authority.
	 */
	@Before
	public void host() {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
	}

	/** The device's media scanner, which Android asks about a file:// camera output: it answers with the file's URI. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true lets Robolectric's buildContentProvider finish creating the provider.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Only call is exercised, so every other operation answers null or zero.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	private <T extends Activity> T screen(int tile, Class<T> cls) {
		// Signs in first, then opens the given home tile and returns it typed as cls; tile 10 is
		// opened with SignRecActivity and tile 11 with YingXiangShangChuanActivity.
		return openTile(signIn(), tile, cls);
	}

	/** The camera app: writes an 800x600 picture to the EXTRA_OUTPUT file and answers OK. */
	private File camera(Activity activity) throws Exception {
		// The screen may start the camera asynchronously, so the test waits until a started
		// activity is queued before taking it off the queue.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
		// The picture is written to the exact file the screen named in EXTRA_OUTPUT, so the screen
		// later finds it at its own path.
		File file = new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 keeps the JPEG at full size; the tests then see the width drop from 800
			// to 200, which can only come from the screen rewriting the file.
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// Returning the request intent with RESULT_OK is what hands control back to the screen's
		// result handling.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		return file;
	}

	/** The host runs the location service the screen started (one instance, as a device keeps it), and the GPS gives fixes until done. */
	private void locate(BooleanSupplier done) {
		// A one-element array lets the lambda store the popped intent, because a captured local
		// must be effectively final.
		Intent[] started = new Intent[1];
		// getNextStartedService removes intents from the queue, so services other than GPRSService
		// are consumed and skipped until GPRSService comes up.
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
				&& GPRSService.class.getName().equals(started[0].getComponent().getClassName()));
		if (gprs == null) {
			gprs = Robolectric.buildService(GPRSService.class, started[0]).create();
		}
		// Every call delivers the newly started intent with a new start id, even when the service
		// was created by an earlier call.
		gprs.withIntent(started[0]).startCommand(0, ++starts);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		waitFor(() -> {
			// The clock moves on one second per poll, so each fix carries a later time and
			// elapsed-realtime stamp than the one before.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(22.2819);
			fix.setLongitude(114.1580);
			fix.setAccuracy(5);
			fix.setTime(System.currentTimeMillis());
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			// Fixes keep being simulated on every evaluation of the condition, so the result is
			// reached however many fixes the service discards first.
			shadowOf(manager).simulateLocation(fix);
			return done.getAsBoolean();
		});
	}

	/** Photo sign-off of a code up to the saved record. */
	private void photoSign(SignRecActivity sign, String code) throws Exception {
		((EditText) sign.findViewById(R.id.signrecBillcode)).setText(code);
		// The code is typed into the field rather than scanned, so this path skips the scan
		// handling.
		sign.findViewById(R.id.signrecCapture).performClick();
		camera(sign);
		// Finishes once a tab_signrec row for the code exists, which means the service produced a
		// location and the screen saved the record.
		locate(() -> signs(code).size() > 0);
	}

	private List<SignRecEntity> signs(String code) {
		// The code is bound as a parameter, so every row for that bill comes back; an empty list
		// means nothing was saved.
		return new SignRecDao(app).rawQuery("select * from tab_signrec where bill_code=?", new String[] { code });
	}

	private List<YinXiangShangChuanEntity> images(String code) {
		return new YingXiangShangChuanDao(app).rawQuery("select * from tab_ying_xiang_shang_chuan where bill_code=?", new String[] { code });
	}

	/** The view showing this text, or null. */
	private static View find(View view, String text) {
		// Matches on exact text only, so a partial or differently spaced label returns null.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// A depth-first walk in child order returns the first match. A leaf view or an empty group
		// ends the loop at once, so non-groups are never cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Returns the first row of a table in the server's JSON store whose key equals value, or null.
	 */
	private JsonObject stored(String table, String key, String value) {
		// A table the server has not created yet is walked as an empty array, so lookups before
		// any upload give null instead of failing.
		for (JsonElement row : server.store.has(table) ? server.store.getAsJsonArray(table) : new JsonArray()) {
			if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void photoSignOffSavesLocatedRecordOnce() throws Exception {
		// Tile 10 is the sign-off screen; the code is scanned rather than typed here.
		SignRecActivity sign = screen(10, SignRecActivity.class);
		scan(sign, "A0003");
		sign.findViewById(R.id.signrecCapture).performClick();
		File picture = camera(sign);
		// The 800-pixel camera picture reads back at 200 wide, so the screen rescales the file in
		// place before saving the record.
		assertEquals(200, BitmapFactory.decodeFile(picture.getPath()).getWidth());
		locate(() -> signs("A0003").size() > 0);
		SignRecEntity row = signs("A0003").get(0);
		assertEquals("拍照簽收", row.getSignMan());
		assertEquals(picture.getPath(), row.getSignRecPicpath());
		assertEquals(22.28, row.getLat(), 0.01);
		assertEquals(114.16, row.getLng(), 0.01);
		View list = sign.findViewById(R.id.signrecList);
		waitFor(() -> find(list, "A0003") != null);
		// The label's parent is the row; its children 1, 2 and 3 are checked below for the sign
		// name, a picture marker and the longitude.
		ViewGroup shown = (ViewGroup) find(list, "A0003").getParent();
		assertEquals("拍照簽收", ((TextView) shown.getChildAt(1)).getText().toString());
		assertEquals("有", ((TextView) shown.getChildAt(2)).getText().toString());
		assertEquals(String.valueOf(row.getLng()), ((TextView) shown.getChildAt(3)).getText().toString());

		// The same code again: the duplicate check refuses the second record.
		scan(sign, "A0003");
		sign.findViewById(R.id.signrecCapture).performClick();
		camera(sign);
		// Fixes are fed until the duplicate toast shows, so the save attempt has happened before
		// the count is checked.
		locate(() -> "此單號已存在，不能重復保存".equals(ShadowToast.getTextOfLatestToast()));
		// Still one row after a full second sign-off of A0003.
		assertEquals(1, signs("A0003").size());
	}

	/** One stroke on the pad; the pad hands the character on a second after the pen lifts. */
	private void stroke(FingerView pad) {
		// All three events share one down time, and the move and up come 50 and 100 ms later, so
		// the pad sees a single gesture.
		long time = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 20, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 60, 60, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 30, 0));
		// Idling 1100 ms on the main looper covers the one-second delay before the character is
		// handed over, with 100 ms to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	/** How many pixels of the column range [from, to) are far from white and close to the colour. */
	private static int inked(Bitmap bitmap, int from, int to, int color) {
		// Columns stop at the bitmap width, so passing Integer.MAX_VALUE as to counts the whole
		// bitmap.
		int count = 0;
		for (int x = from; x < Math.min(to, bitmap.getWidth()); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				int pixel = bitmap.getPixel(x, y);
				// Each channel must be within 60 of the colour: a red pixel (255,0,0) counts
				// against Color.RED, but a black pixel differs by 255 in red and does not.
				if (pixel != Color.WHITE && Math.abs(Color.red(pixel) - Color.red(color)) < 60
						&& Math.abs(Color.green(pixel) - Color.green(color)) < 60 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 60) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void handwrittenSignOffSavesRecordAndBackSavesNone() throws Exception {
		// The code is typed, not scanned, before the pad is opened.
		SignRecActivity sign = screen(10, SignRecActivity.class);
		((EditText) sign.findViewById(R.id.signrecBillcode)).setText("A0002");
		sign.findViewById(R.id.signrecHW).performClick();
		HandleWriteActivity write = next(sign, HandleWriteActivity.class);
		FingerView pad = (FingerView) write.findViewById(R.id.fingerView);
		FingerShowView shown = (FingerShowView) write.findViewById(R.id.gameview);
		// The handwriting bitmap's starting height is taken as one line height; the asserts below
		// use it for line height and one character's column width.
		int size = shown.getHandWritePath().getHeight();

		stroke(pad);
		assertTrue(inked(shown.getHandWritePath(), 0, size, Color.BLACK) > 0);
		write.findViewById(R.id.newline).performClick();
		// A new line adds one line height to the bitmap; withdraw then takes it away again.
		assertEquals(2 * size, shown.getHandWritePath().getHeight());
		write.findViewById(R.id.withdraw).performClick();
		assertEquals(size, shown.getHandWritePath().getHeight());
		write.findViewById(R.id.del).performClick();
		// After delete no black ink is left anywhere in the bitmap.
		assertEquals(0, inked(shown.getHandWritePath(), 0, Integer.MAX_VALUE, Color.BLACK));

		// The slider sets the colour, then (after the size button) the pen's size.
		write.findViewById(R.id.doodle_color).performClick();
		// The colour button shows the settings panel holding the slider and demo swatch.
		assertEquals(View.VISIBLE, write.findViewById(R.id.paint_set).getVisibility());
		SeekBar range = (SeekBar) write.findViewById(R.id.range);
		range.setProgress(60);
		// Slider progress 60 maps to pure red, read from the demo swatch's background.
		assertEquals(Color.RED, ((ColorDrawable) write.findViewById(R.id.paint_demo).getBackground()).getColor());
		write.findViewById(R.id.paint_size).performClick();
		range.setProgress(20);
		// Width at progress 20. The asserts below show that 10 gives a wider swatch and 89 a
		// narrower one, so a higher slider value means a smaller pen.
		int demo = write.findViewById(R.id.paint_demo).getLayoutParams().width;
		range.setProgress(10);
		assertTrue(demo < write.findViewById(R.id.paint_demo).getLayoutParams().width);
		range.setProgress(89);
		assertTrue(demo > write.findViewById(R.id.paint_demo).getLayoutParams().width);
		// The space takes the first character slot, so the red stroke lands in the second: columns
		// [size, 2*size) have red ink and [0, size) have none.
		write.findViewById(R.id.space).performClick();
		stroke(pad);
		Bitmap written = shown.getHandWritePath();
		assertEquals(0, inked(written, 0, size, Color.RED));
		assertTrue(inked(written, size, 2 * size, Color.RED) > 0);

		write.findViewById(R.id.tvSave).performClick();
		assertTrue(write.isFinishing());
		Intent result = shadowOf(write).getResultIntent();
		File path = new File(result.getStringExtra("imagePath"));
		// The saved file is named under a fixed folder from the bill code and E001, the same value
		// the upload test reads back as BI_SCANCODE.
		assertTrue(path.getPath().startsWith("/sdcard/JGExpress/qianShouSX/A0002_E001_"));
		// The file holds the whole written bitmap, so its decoded height equals the bitmap's.
		assertEquals(written.getHeight(), BitmapFactory.decodeFile(path.getPath()).getHeight());
		// The pad's own request intent is handed back with its result, as the framework would on
		// return.
		shadowOf(sign).receiveResult(write.getIntent(), Activity.RESULT_OK, result);
		locate(() -> signs("A0002").size() > 0);
		// The handwritten path stores a different sign name from the photo path, with the pad's
		// file as the record's picture.
		assertEquals("簽字簽收", signs("A0002").get(0).getSignMan());
		assertEquals(path.getPath(), signs("A0002").get(0).getSignRecPicpath());
		// The saved file is deleted here because it was written outside the test's temporary
		// storage.
		path.delete();
		// The closed pad listens no more.
		assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent("com.demo.new")).size());

		// Back from the pad: no location, no record.
		((EditText) sign.findViewById(R.id.signrecBillcode)).setText("A0004");
		// A second pad session for a new code, this time left through the back button.
		sign.findViewById(R.id.signrecHW).performClick();
		write = next(sign, HandleWriteActivity.class);
		write.findViewById(R.id.tvBack).performClick();
		assertTrue(write.isFinishing());
		// The pad's actual result code and intent are passed on, so the screen's handling of a
		// back result is what is tested.
		shadowOf(sign).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		// Any service start the result would trigger is posted first, then drained by the loop
		// below.
		shadowOf(Looper.getMainLooper()).idle();
		// The loop empties the started-service queue, failing if any entry is GPRSService.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			assertNotEquals(GPRSService.class.getName(), started.getComponent().getClassName());
		}
		assertTrue(signs("A0004").isEmpty());
	}

	@Test
	public void signRulesBeforeTheCamera() {
		// The capture button is pressed with the code field empty.
		SignRecActivity sign = screen(10, SignRecActivity.class);
		sign.findViewById(R.id.signrecCapture).performClick();
		assertEquals("必須先輸入單號", ShadowToast.getTextOfLatestToast());

		// Signed already (status 5): refused before the camera.
		((EditText) sign.findViewById(R.id.signrecBillcode)).setText("A0005");
		sign.findViewById(R.id.signrecCapture).performClick();
		waitToast("該運單已簽收完成，無法進行二次簽收操作！");
		// No activity queued proves the camera never opened for a signed bill.
		assertNull(shadowOf(sign).peekNextStartedActivity());

		// Unknown to the server: the make-up record is offered for that code.
		((EditText) sign.findViewById(R.id.signrecBillcode)).setText("Z9999");
		// Here the handwriting button is used, so the unknown-code check is shown to run on that
		// path too.
		sign.findViewById(R.id.signrecHW).performClick();
		// The dialog comes after a server lookup, so the test waits for one with this exact title.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "補錄運單提醒".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the click's work, which queues the record-bill screen for the check below.
		shadowOf(Looper.getMainLooper()).idle();
		Intent record = shadowOf(sign).getNextStartedActivity();
		assertEquals(RecordBillcodeActivity.class.getName(), record.getComponent().getClassName());
		// The unknown code is passed on to the record screen under BILL_CODE.
		assertEquals("Z9999", record.getStringExtra("BILL_CODE"));
	}

	@Test
	public void signOffUploadInScansThenSendsRecordsAndPictures() throws Exception {
		// One photo sign-off of A0001 is made, then uploaded with the upload button.
		SignRecActivity sign = screen(10, SignRecActivity.class);
		photoSign(sign, "A0001");
		sign.findViewById(R.id.upload).performClick();
		// The toast reports one sent, one succeeded and none failed, ending in a line break.
		waitToast("本次共上传1个,上传成功1个,失败0个\n");
		// An in-scan row for the bill reaches the server before the sign record.
		assertEquals("E001", stored("inscans", "BD_CODE", "A0001").get("BI_SCANCODE").getAsString());
		JsonObject record = stored("signs", "billCode", "A0001");
		assertEquals("拍照簽收", record.get("signName").getAsString());
		assertEquals(22.28, record.get("lat").getAsDouble(), 0.01);
		String picture = new File(signs("A0001").get(0).getSignRecPicpath()).getName();
		assertNotNull(server.files.get(picture));
		// A successful upload sets the local flag to 1, and the list then shows its empty-state
		// text.
		assertEquals(1, signs("A0001").get(0).getFlag());
		waitFor(() -> find(sign.findViewById(R.id.signrecList), "暫無數據") != null);
	}

	@Test
	public void signOffUploadAnswersDuplicateAndUnknown() throws Exception {
		// Two sign-offs go up in one upload, each set up for a different server answer.
		SignRecActivity sign = screen(10, SignRecActivity.class);
		photoSign(sign, "A0002");
		photoSign(sign, "A0004");
		JsonObject earlier = new JsonObject();
		earlier.addProperty("billCode", "A0002");
		// The signs table may not exist before any upload, so it is created before the earlier
		// record is added.
		if (!server.store.has("signs")) {
			server.store.add("signs", new JsonArray());
		}
		server.store.getAsJsonArray("signs").add(earlier);
		// Removing A0004's bill makes it unknown to the server at upload time.
		server.store.getAsJsonArray("bills").remove(server.bill("A0004"));

		// This test uploads through the iv_upload button instead.
		sign.findViewById(R.id.iv_upload).performClick();
		// The toast gives totals, then one line for the duplicate, one for the bill needing entry,
		// and the server's -1 return value.
		waitToast("本次共上传2个,上传成功0个,失败2个\n1个重复上传\n1个需要录单\n签收上传服务器异常，服务器返回值：-1");
		// No in-scan and no new sign record go up for the duplicate: the server still holds only
		// the record added above.
		assertNull(stored("inscans", "BD_CODE", "A0002"));
		assertEquals(1, server.store.getAsJsonArray("signs").size());
		// "2": the picture is sent again and the row leaves the list; "-1": the row stays for a new try.
		assertNotNull(server.files.get(new File(signs("A0002").get(0).getSignRecPicpath()).getName()));
		assertEquals(1, signs("A0002").get(0).getFlag());
		// The unknown bill's row is kept with flag -3.
		assertEquals(-3, signs("A0004").get(0).getFlag());
		View list = sign.findViewById(R.id.signrecList);
		waitFor(() -> find(list, "A0004") != null && find(list, "A0002") == null);

		// A long press deletes the row.
		((View) find(list, "A0004").getParent()).performLongClick();
		// Confirming the dialog deletes the local row; the list then shows its empty text.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> find(list, "暫無數據") != null);
		assertTrue(signs("A0004").isEmpty());
	}

	@Test
	public void closedSignScreensTakeNoMoreScans() {
		// One signed-in home screen opens both screens in turn.
		HomeActivity home = signIn();
		Intent scanned = new Intent("urovo.rcv.message");
		// Receivers already registered for the scanner broadcast before either screen opens give
		// the baseline.
		int scanners = shadowOf(app).getReceiversForIntent(scanned).size();
		for (Activity screen : new Activity[] { openTile(home, 10, SignRecActivity.class),
				openTile(home, 11, YingXiangShangChuanActivity.class) }) {
			screen.findViewById(R.id.iv_back).performClick();
			// Waiting for destroy lets the screen's teardown unregister its receiver before the
			// count is taken.
			waitFor(screen::isDestroyed);
		}
		// The count is back at the baseline, so neither screen leaves a scan receiver behind.
		assertEquals(scanners, shadowOf(app).getReceiversForIntent(scanned).size());
	}

	@Test
	public void imageUploadSavesLocatedRowsAndSendsTheirPictures() throws Exception {
		// Tile 11 is the image upload screen; it uses the same view ids as the sign-off screen for
		// the code field and list.
		YingXiangShangChuanActivity images = screen(11, YingXiangShangChuanActivity.class);
		EditText code = (EditText) images.findViewById(R.id.signrecBillcode);
		ListView list = (ListView) images.findViewById(R.id.signrecList);
		code.setText("A0003");
		// Save starts the location service; the row is written once a fix arrives.
		images.findViewById(R.id.btnSave).performClick();
		locate(() -> images("A0003").size() > 0);
		// A second location result for the same fix saves nothing more.
		EventBus.getDefault().post(new EventBusLatLng(114.16, 22.28));
		shadowOf(Looper.getMainLooper()).idle();
		// The duplicate location event adds no second list entry.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("A0003", ((YinXiangShangChuanEntity) list.getAdapter().getItem(0)).getBillCode());
		assertEquals(1, images("A0003").size());
		// No row is stored with an empty code, so the field was cleared or never saved blank.
		assertTrue(images("").isEmpty());
		// A refused scan leaves the screen free for the next one.
		scan(images, "TW52/03");
		// The scan is refused at once with a toast.
		assertEquals("單號不符合規則", ShadowToast.getTextOfLatestToast());
		// This scan of a valid code proves the screen still takes scans after the refusal.
		scan(images, "A0002");
		locate(() -> images("A0002").size() > 0);
		YinXiangShangChuanEntity row = images("A0003").get(0);
		assertEquals("影像上传", row.getSignMan());
		assertEquals(114.16, row.getLng(), 0.01);
		// Both located bills are listed.
		assertEquals(2, list.getAdapter().getCount());
		code.setText("A0003");
		images.findViewById(R.id.btnSave).performClick();
		// Saving a code already in the list is refused before any location is requested.
		assertEquals("單號已在列表", ShadowToast.getTextOfLatestToast());

		// A long press deletes A0002; tapping A0003 takes its photo.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertTrue(images("A0002").isEmpty());
		// Tapping row 0 starts the camera for A0003's picture.
		list.performItemClick(null, 0, 0);
		File picture = camera(images);
		// The camera file is stored on the existing A0003 row; no new row is made.
		assertEquals(picture.getPath(), images("A0003").get(0).getSignRecPicpath());
		assertEquals(200, BitmapFactory.decodeFile(picture.getPath()).getWidth());
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, the list shows the picture's file name on the row.
		assertNotNull(find(list, picture.getName()));

		images.findViewById(R.id.iv_upload).performClick();
		// The image upload toast has no line break after the counts, unlike the sign-off upload
		// toast.
		waitToast("本次共上传1个,上传成功1个,失败0个");
		assertNotNull(server.files.get(picture.getName()));
		assertEquals(1, images("A0003").get(0).getFlag());
		// Uploaded rows leave the list, so it empties.
		waitFor(() -> list.getAdapter().getCount() == 0);
	}
}
