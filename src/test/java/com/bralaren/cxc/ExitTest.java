/*
 * Drives the exit, problem-scan and reply-scan screens end to end against the in-process server
 * reached through AppRun's server field. Each test signs in, opens a home tile by its index, and
 * feeds bill codes in either through scan or by typing a code and sending Enter. It then checks
 * three places: the screen's list adapter, the local table read back through a Dao, and rows in
 * server.store. The helpers read server.store under its own lock because requests from the
 * screens' background threads can change it at the same time. Tests that need saved rows to stay
 * on the device call noUploads before anything else.
 */
package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.bralaren.cxc.activity.ExitActivity;
import com.bralaren.cxc.activity.HomeActivity;
import com.bralaren.cxc.activity.ProblemScanActivity;
import com.bralaren.cxc.activity.RecordBillcodeActivity;
import com.bralaren.cxc.activity.ReplyScanActivity;
import com.bralaren.cxc.activity.SearchCourierActivity;
import com.bralaren.cxc.activity.SearchCourierActivity2;
import com.bralaren.cxc.activity.SearchCustomerActivity;
import com.bralaren.cxc.activity.SearchDistrictActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.CourierInfoDao;
import com.bralaren.cxc.dao.EmployeeDao;
import com.bralaren.cxc.dao.ExitDao;
import com.bralaren.cxc.dao.HkdistrictDao;
import com.bralaren.cxc.dao.ProblemDao;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.EmployeeEntity;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.entity.ProblemEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Exit (出場), problem scan (问题件掃描) and reply scan (回件掃描), each reached from the home grid.
 */
public class ExitTest extends AppRun {

	/**
	 * Read once when the class loads. The default district shown for a courier depends on the
	 * hour, so the district assertions choose between two expected names with this flag.
	 */
	private static final boolean AM = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;

	/** The row of a server table for a bill, or null. */
	private JsonObject stored(String table, String code) {
		// Holding the store's lock keeps a concurrent request from changing the array while it is
		// being walked.
		synchronized (server.store) {
			// A table that has not been created yet counts as empty, so the method gives null
			// instead of throwing.
			for (JsonElement row : server.store.has(table) ? server.store.getAsJsonArray(table) : new JsonArray()) {
				// Matches BD_CODE exactly and returns the first match. The row is the live object
				// in the store, so later server changes show through it.
				if (code.equals(row.getAsJsonObject().get("BD_CODE").getAsString())) {
					return row.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private String field(JsonObject row, String key) {
		// An absent key makes get return null, so getAsString throws and the calling assertion
		// fails there.
		return row.get(key).getAsString();
	}

	/** A newer version on the server: the screens' upload threads stop, so saved rows stay. */
	private void noUploads() {
		// Changes the stored version row in place. Nothing here puts it back, so the change lasts
		// for the rest of the test.
		server.store.getAsJsonObject("version").addProperty("VERSION", "9.9");
	}

	private void idle(long millis) {
		// Measured on the wall clock, so idle(1500) returns once more than 1.5 s have passed since
		// the call. It gives background work time to show a toast that must not appear.
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	private void enter(Activity activity, int field, String code) {
		((EditText) activity.findViewById(field)).setText(code);
		// Only a key-down Enter is dispatched, and the tests rely on that alone to submit the
		// typed code.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/**
	 * Waits for a toast shown since the last reset (a scan also reaches the finished login screen,
	 * whose own toast may come later).
	 */
	private void shown(String toast) {
		// showedToast searches every toast since the last reset, not only the latest, so a later
		// toast does not hide this one.
		waitFor(() -> ShadowToast.showedToast(toast));
	}

	/** Scans a code and waits for the toast it gives. */
	private void refused(Activity activity, String code, String toast) {
		// Resetting first means a matching toast from an earlier step cannot satisfy this wait.
		ShadowToast.reset();
		scan(activity, code);
		shown(toast);
	}

	private ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Waits until the activity starts another screen, and gives the intent it sent. */
	private Intent started(Activity from) {
		// Peeks instead of popping, so the intent stays queued for the call that later brings the
		// started screen up.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).peekNextStartedActivity();
	}

	/** Brings up the search screen the activity opened and taps its row. */
	private void pick(Activity from, Class<? extends Activity> cls, int listId, int position) {
		// The search screen must be the next one started from the given activity, so this has to
		// follow directly after the click that opens it.
		choose(from, next(from, cls), listId, position);
	}

	/** A finger swiping the list's first row across. */
	private void swipe(ListView list) {
		// Needs a laid-out list with at least one visible child; on an empty list getChildAt gives
		// null and this throws.
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		// The finger goes from 5 px inside the left edge to 5 px inside the right edge. On a 480
		// px list, for example, it runs from x=5 to x=475. MOVE and UP share the end point, so the
		// whole distance is covered before the finger lifts.
		float[] xs = {5, list.getWidth() - 5, list.getWidth() - 5};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < 3; i++) {
			// All three events share one down time and are 10 ms apart, so they form a single
			// quick gesture.
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, actions[i], xs[i], y, 0));
		}
	}

	/** The texts a list row shows, joined by "|". */
	private String row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading an on-screen child, so it
		// works even before layout.
		View row = list.getAdapter().getView(position, null, list);
		String[] texts = new String[3];
		// Every row layout must contain these three ids; a missing one gives null and the cast
		// call throws.
		int[] ids = {R.id.tv_itme_info_1, R.id.tv_itme_info_2, R.id.tv_itme_info_3};
		for (int i = 0; i < 3; i++) {
			texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
		}
		return String.join("|", texts);
	}

	// ---- exit

	@Test
	public void exitLoadsEmployeesOncePerUserSavesAndUploads() {
		HomeActivity home = signIn();
		// Tile 3 is the exit screen. The first time it opens for a user, it loads the employees
		// and shows the load toast.
		ExitActivity exit = openTile(home, 3, ExitActivity.class);
		waitToast("数据加载成功！");
		// Exactly two employees are saved, and each one records the signed-in user E001.
		List<EmployeeEntity> employees = new EmployeeDao(exit).rawQuery("select * from T_EMPLOYEE", null);
		assertEquals(2, employees.size());
		assertEquals("E001", employees.get(0).getCurrentLoginMan());
		assertEquals("陳大文", ((TextView) exit.findViewById(R.id.tv_exit_courier)).getText().toString());
		// The default courier comes with a default district that depends on the time of day.
		assertEquals(AM ? "中環" : "灣仔", ((TextView) exit.findViewById(R.id.tv_exit_district)).getText().toString());

		scan(exit, "A0002");
		ListView list = list(exit, R.id.lv_exit_info);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("A0002|陳大文|大興貿易", row(list, 0));
		// The list row appears before the upload lands, so the test waits for the server row
		// separately.
		waitFor(() -> stored("outscans", "A0002") != null);
		shown("上傳成功！");
		JsonObject out = stored("outscans", "A0002");
		assertEquals("E001", field(out, "BO_EMPCODE"));
		assertEquals("住宅", field(out, "AS_TYPE"));
		assertEquals(30.0, out.get("AS_MONEY").getAsDouble(), 0);
		// Sending the out-scan also sets the bill's BD_OUTINDEX to 1 on the server.
		assertEquals("1", field(server.bill("A0002"), "BD_OUTINDEX"));
		// After a successful upload the row leaves both the list and the local table.
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertTrue(new ExitDao(exit).find().isEmpty());

		ShadowToast.reset();
		ExitActivity again = openTile(home, 3, ExitActivity.class);
		// With toasts reset and 1.5 s gone by without any toast, reopening for the same user did
		// not load the employees again.
		idle(1500);
		assertEquals(0, ShadowToast.shownToastCount());
		again.findViewById(R.id.btn_update).performClick();
		shown("数据加载成功！");
		// Still two employees after the forced reload, so a reload replaces the saved employees
		// instead of adding to them.
		assertEquals(2, new EmployeeDao(exit).rawQuery("select * from T_EMPLOYEE", null).size());
	}

	@Test
	public void exitSavesAndUploadsThePickedCourierDistrictAndType() {
		ExitActivity exit = openTile(signIn(), 3, ExitActivity.class);
		waitToast("数据加载成功！");
		exit.findViewById(R.id.tv_exit_courier).performClick();
		// Picking row 1 selects the second courier, and that also moves the district to that
		// courier's default.
		pick(exit, SearchCourierActivity2.class, R.id.lv_serarch_courier, 1);
		assertEquals("李小明", ((TextView) exit.findViewById(R.id.tv_exit_courier)).getText().toString());
		assertEquals(AM ? "灣仔" : "旺角", ((TextView) exit.findViewById(R.id.tv_exit_district)).getText().toString());
		exit.findViewById(R.id.tv_exit_district).performClick();
		pick(exit, SearchDistrictActivity.class, R.id.lv_serarch_district, 2);
		assertEquals("旺角", ((TextView) exit.findViewById(R.id.tv_exit_district)).getText().toString());
		((Spinner) exit.findViewById(R.id.sp_exit_type)).setSelection(1);
		waitFor(() -> exit.findViewById(R.id.et_exit_sum).getVisibility() == View.GONE);

		enter(exit, R.id.et_exit_billcode, "A0002");
		waitFor(() -> stored("outscans", "A0002") != null);
		JsonObject out = stored("outscans", "A0002");
		assertEquals("李小明", field(out, "BO_EMP"));
		assertEquals("E002", field(out, "BO_EMPCODE"));
		// Picking the courier fills in all three employee fields: name, code and id.
		assertEquals("2", field(out, "BO_EMPID"));
		assertEquals("D03", field(out, "HD_CODE"));
		assertEquals("工商", field(out, "AS_TYPE"));
		// The server's bill is reassigned to the picked courier's code.
		assertEquals("E002", field(server.bill("A0002"), "BO_EMPCODE"));
		shown("上傳成功！");
	}

	@Test
	public void exitInScansFirstAndRecordsUnknownBills() {
		// Uploads are stopped so that swiped rows can be checked in the local table.
		noUploads();
		ExitActivity exit = openTile(signIn(), 3, ExitActivity.class);
		waitToast("数据加载成功！");
		ListView list = list(exit, R.id.lv_exit_info);
		scan(exit, "A0001");
		waitFor(() -> list.getAdapter().getCount() == 1);
		// A known bill that has not been scanned in yet first gets an in-scan by the signed-in
		// user, and only then is it listed.
		assertEquals("E001", field(stored("inscans", "A0001"), "BI_SCANCODE"));
		assertEquals("1", field(server.bill("A0001"), "BD_BIINDEX"));

		scan(exit, "Z0001");
		// An unknown code raises a dialog, and its positive button opens the record screen.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The started intents are kept because receiveResult needs the exact request intent to
		// route each result.
		Intent request = started(exit);
		RecordBillcodeActivity record = next(exit, RecordBillcodeActivity.class);
		record.findViewById(R.id.tv_record_customer).performClick();
		Intent search = started(record);
		SearchCustomerActivity customers = next(record, SearchCustomerActivity.class);
		((EditText) customers.findViewById(R.id.et_search_customer)).setText("C001");
		ListView found = list(customers, R.id.lv_serarch_customer);
		// More than one match is awaited before the first one is handed back directly as the
		// search result, instead of tapping a row.
		waitFor(() -> found.getAdapter().getCount() > 1);
		shadowOf(record).receiveResult(search, Activity.RESULT_OK,
				new Intent().putExtra("CustomerEntity", (Serializable) found.getAdapter().getItem(0)));
		record.findViewById(R.id.btn_record_ok).performClick();
		waitFor(record::isFinishing);
		// The record screen's own result code is passed back to the exit screen, which then lists
		// the newly recorded bill.
		shadowOf(exit).receiveResult(request, shadowOf(record).getResultCode(), null);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("Z0001", ((ExitEntity) list.getAdapter().getItem(1)).getBD_CODE());
		// The recorded bill is scanned in too, the same way as a known bill.
		assertEquals("1", field(server.bill("Z0001"), "BD_BIINDEX"));

		// Swiping the first row removes A0001 from the list and the local table, leaving only
		// Z0001.
		swipe(list);
		assertEquals(1, list.getAdapter().getCount());
		List<ExitEntity> rows = new ExitDao(exit).find();
		assertEquals(1, rows.size());
		assertEquals("Z0001", rows.get(0).getBD_CODE());
	}

	@Test
	public void exitRefusesDispatchedDoneAndIncompleteScans() {
		noUploads();
		ExitActivity exit = openTile(signIn(), 3, ExitActivity.class);
		waitToast("数据加载成功！");
		// Both refusals happen before any field check, because the fields are still filled at this
		// point.
		refused(exit, "A0006", "運單已做‘客服待處理’問題件，不可出場，請確認");
		refused(exit, "A0005", "該單號無法出場！");

		TextView courier = (TextView) exit.findViewById(R.id.tv_exit_courier);
		TextView district = (TextView) exit.findViewById(R.id.tv_exit_district);
		EditText sum = (EditText) exit.findViewById(R.id.et_exit_sum);
		// Each required field is emptied in turn and then restored before the next one, so each
		// toast has a single cause.
		courier.setText("");
		refused(exit, "A0002", "請選擇速遞員");
		courier.setText("陳大文");
		sum.setText("");
		refused(exit, "A0002", "金額不能為空！");
		sum.setText("25");
		district.setText("");
		refused(exit, "A0002", "細區不能為空！");
		district.setText("中環");
		// None of the refused scans saved anything.
		assertTrue(new ExitDao(exit).find().isEmpty());

		// A typed code that breaks the rule, then a good one.
		enter(exit, R.id.et_exit_billcode, "a0002");
		assertEquals("單號不符合規則", ShadowToast.getTextOfLatestToast());
		enter(exit, R.id.et_exit_billcode, "A0002");
		waitFor(() -> new ExitDao(exit).find().size() == 1);
		// The saved amount comes from the sum field set above.
		assertEquals(25.0, new ExitDao(exit).find().get(0).getAS_MONEY(), 0);
		// Scanning the same code again is refused, and the local table still holds only one row.
		refused(exit, "A0002", "該單號已經處在，不能重複進廠");
		assertEquals(1, new ExitDao(exit).find().size());
		// With uploads stopped, nothing reaches the server's outscans table.
		assertNull(stored("outscans", "A0002"));
	}

	@Test
	public void exitTakesAScanOnceAfterThePickerCoveredIt() {
		noUploads();
		ExitActivity exit = openTile(signIn(), 3, ExitActivity.class);
		waitToast("数据加载成功！");
		// The device pauses the screen while the picker covers it, and resumes it after.
		Instrumentation device = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		exit.findViewById(R.id.tv_exit_district).performClick();
		device.callActivityOnPause(exit);
		pick(exit, SearchDistrictActivity.class, R.id.lv_serarch_district, 2);
		device.callActivityOnResume(exit);
		scan(exit, "A0002");
		// After the resume, one scan must give exactly one saved row. The 1.5 s idle leaves time
		// for any second handling of the same scan to show the duplicate toast.
		waitFor(() -> new ExitDao(exit).find().size() == 1);
		idle(1500);
		assertFalse("the scan was taken twice", ShadowToast.showedToast("該單號已經處在，不能重複進廠"));
	}

	// ---- problem scan

	/** Opens the type popup (once the types have loaded) and picks a type. */
	private void chooseType(ProblemScanActivity problem, int position) {
		// The click repeats inside the wait until a popup exists, because the popup cannot open
		// until the types have loaded.
		waitFor(() -> {
			problem.findViewById(R.id.tv_problem_type).performClick();
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView types = (ListView) popup.getContentView().findViewById(R.id.lv_hint_data);
		// A null view is enough here; position and id are both set to the row index.
		types.performItemClick(null, position, position);
	}

	@Test
	public void problemScanInScansSavesAndUploads() {
		// Tile 4 is the problem-scan screen.
		ProblemScanActivity problem = openTile(signIn(), 4, ProblemScanActivity.class);
		problem.findViewById(R.id.tv_scan_courier).performClick();
		pick(problem, SearchCourierActivity.class, R.id.lv_serarch_courier, 1);
		chooseType(problem, 0);
		assertEquals("地址錯誤", ((TextView) problem.findViewById(R.id.tv_problem_type)).getText().toString());

		// The bill is scanned in first (BD_BIINDEX 1) and then recorded as a problem with the
		// picked courier and type.
		scan(problem, "A0001");
		ListView list = list(problem, R.id.lv_problem_info);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("A0001|李小明|地址錯誤", row(list, 0));
		assertEquals("1", field(server.bill("A0001"), "BD_BIINDEX"));
		waitFor(() -> stored("problemscans", "A0001") != null);
		JsonObject scan = stored("problemscans", "A0001");
		assertEquals("E002", field(scan, "BP_EMPCODE"));
		assertEquals("P01", field(scan, "BP_TYPECODE"));
		// Sending the problem scan sets the bill's status to 4.
		assertEquals("4", field(server.bill("A0001"), "BD_STAUTS"));
		shown("上傳成功！");
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertTrue(new ProblemDao(problem).find().isEmpty());
	}

	@Test
	public void problemScanRetriesTypesRefusesAndNumbers() {
		noUploads();
		// Removing the types makes the first load fail; the array is kept so it can be put back.
		JsonArray types = server.store.remove("problemtypes").getAsJsonArray();
		ProblemScanActivity problem = openTile(signIn(), 4, ProblemScanActivity.class);
		idle(1000);
		problem.findViewById(R.id.tv_problem_type).performClick();
		// Tapping the type field before the types have loaded gives the failure toast instead of a
		// popup.
		assertEquals("初始化問題件類型失敗，請聯網重試！", ShadowToast.getTextOfLatestToast());
		server.store.add("problemtypes", types);
		// With the types back on the server, the dialog's positive button retries the load.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		refused(problem, "A0005", "該單號不能執行問題件掃描！");
		// A0001 is refused for having no type, yet its BD_BIINDEX is already 1, so the in-scan
		// runs before the type check.
		refused(problem, "A0001", "請選擇问题类型");
		assertEquals("1", field(server.bill("A0001"), "BD_BIINDEX"));

		chooseType(problem, 1);
		ProblemDao dao = new ProblemDao(problem);
		EditText code = (EditText) problem.findViewById(R.id.et_scan_billcode);
		scan(problem, "A0002");
		// Waiting for the code field to be cleared as well makes sure the screen has finished with
		// this scan before the next one.
		waitFor(() -> dao.find().size() == 1 && code.length() == 0);
		// Raising the chosen type's sequence to 998 on the server makes the next number KF999,
		// while the first scan got KF001.
		types.get(1).getAsJsonObject().addProperty("PM_SEQ", 998);
		scan(problem, "A0003");
		waitFor(() -> dao.find().size() == 2 && code.length() == 0);
		// At 999 the next number would be 1000, which is refused.
		refused(problem, "A0004", "問題件類型排序號已達最大，請重置排序號");
		types.remove(1);
		// With the type gone from the server, its number cannot be fetched.
		refused(problem, "A0004", "獲取問題件流水號失敗！");
		List<ProblemEntity> rows = dao.find();
		// Only the two numbered scans were saved, in scan order.
		assertEquals(2, rows.size());
		assertEquals("KF001", rows.get(0).getBP_NO());
		assertEquals("KF999", rows.get(1).getBP_NO());
	}

	// ---- reply scan

	@Test
	public void replyScanSendsWithThePickedCourier() {
		// Tile 6 is the reply-scan screen.
		ReplyScanActivity reply = openTile(signIn(), 6, ReplyScanActivity.class);
		reply.findViewById(R.id.tv_rep_courier).performClick();
		pick(reply, SearchCourierActivity.class, R.id.lv_serarch_courier, 1);
		assertEquals("李小明", ((TextView) reply.findViewById(R.id.tv_rep_courier)).getText().toString());
		((EditText) reply.findViewById(R.id.et_rep_remark)).setText("已回單");

		scan(reply, "A0002");
		shown("上傳成功！");
		JsonObject back = stored("billbackscans", "A0002");
		assertEquals("E002", field(back, "BS_INEMPCODE"));
		assertEquals("李小明", field(back, "BS_INEMP"));
		assertEquals("已回單", field(back, "BS_REMARK"));
		// Sending the reply scan sets the bill's BD_RETURNCUSBILL to 1.
		assertEquals(1, server.bill("A0002").get("BD_RETURNCUSBILL").getAsInt());
	}

	@Test
	public void replyScanInScansFirstAndRefusesUnknownBills() {
		ReplyScanActivity reply = openTile(signIn(), 6, ReplyScanActivity.class);
		enter(reply, R.id.et_rep_billcode, "A0001");
		waitFor(() -> stored("billbackscans", "A0001") != null);
		// A typed bill that has not been scanned in yet is first scanned in by the signed-in user.
		assertEquals("1", field(server.bill("A0001"), "BD_BIINDEX"));
		assertEquals("E001", field(stored("inscans", "A0001"), "BI_SCANCODE"));
		shown("上傳成功！");
		refused(reply, "Z0001", "運單不存在");
		// A refused unknown bill leaves no reply record on the server.
		assertNull(stored("billbackscans", "Z0001"));
	}

	@Test
	public void replyScanSendsEachOfTwoQuickScans() throws InterruptedException {
		ReplyScanActivity reply = openTile(signIn(), 6, ReplyScanActivity.class);
		scan(reply, "A0001");
		scan(reply, "A0002");
		// The main thread takes A0001's check while its in-scan waits, then A0002's check.
		Thread.sleep(1500);
		// Holding the store's lock while the main looper runs keeps the server from answering
		// until the queued checks for both codes have run.
		synchronized (server.store) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(1500);
		// Both codes must still reach the server, so neither quick scan is lost.
		waitFor(() -> stored("billbackscans", "A0001") != null && stored("billbackscans", "A0002") != null);
	}
}
