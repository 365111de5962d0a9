/*
 * Drives the scan statistics, courier statistics and bill query screens against the fake server.
 * stored() writes scan rows straight into server.store, so each screen's counts can be worked out
 * from the rows a test adds. pickDate sets the date wheels and confirms them, and search taps a
 * query button and waits for the success toast. query types a bill code and waits for its status
 * text. Some tests pass replies straight to onPostExecuteCallBack to check how partial and error
 * replies are shown.
 */
package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralaren.cxc.activity.CourierStatisActivity;
import com.bralaren.cxc.activity.HomeActivity;
import com.bralaren.cxc.activity.OrderQueryActivity;
import com.bralaren.cxc.activity.SearchCourierActivity;
import com.bralaren.cxc.activity.UserStatisActivity;
import com.bralaren.cxc.activity.ZXingActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.StatisEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Scan statistics, courier statistics, the bill query with its message templates, call and save contact.
 */
public class StatisTest extends AppRun {

	/**
	 * The day in the server's date format; stored scans are stamped with it, and the screens open
	 * on it.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/** The 15th of last month, a day the wheels can always show. */
	private static Calendar pastDay() {
		// Day 15 exists in every month. For example, run on 31 March, going back a month gives the
		// end of February, and setting the day gives 15 February.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, -1);
		day.set(Calendar.DAY_OF_MONTH, 15);
		return day;
	}

	/** A scan stored as the server's own scan calls store it (table, field prefix, stamped date). */
	private void stored(String table, String prefix, String code, String scanner, String courierCode, String courier, String day) {
		JsonObject scan = new JsonObject();
		// Only receive scans key the bill as AS_CODE; every other table uses BD_CODE.
		scan.addProperty(prefix.equals("AS") ? "AS_CODE" : "BD_CODE", code);
		scan.addProperty(prefix + "_SCANRE", scanner);
		scan.addProperty(prefix + "_EMPCODE", courierCode);
		scan.addProperty(prefix + "_EMP", courier);
		// Each scan is stamped 09:30:00 on the given day.
		scan.addProperty(prefix + "_SCANDATE", day + " 09:30:00");
		// The same lock the other writes to server.store take in these tests.
		synchronized (server.store) {
			if (!server.store.has(table)) {
				server.store.add(table, new JsonArray());
			}
			server.store.getAsJsonArray(table).add(scan);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Opens the date wheels with a tap on the date and confirms the given day. */
	private void pickDate(Activity activity, int dateId, Calendar day) {
		activity.findViewById(dateId).performClick();
		Dialog wheels = ShadowDialog.getLatestDialog();
		assertTrue(wheels.isShowing());
		((NumberPicker) wheels.findViewById(R.id.np_year)).setValue(day.get(Calendar.YEAR));
		((NumberPicker) wheels.findViewById(R.id.np_month)).setValue(day.get(Calendar.MONTH) + 1);
		((NumberPicker) wheels.findViewById(R.id.np_day)).setValue(day.get(Calendar.DAY_OF_MONTH));
		wheels.findViewById(R.id.btn_time_confirm).performClick();
	}

	/** Taps 查詢 and waits for the answer. */
	private void search(Activity activity, int buttonId) {
		// Cleared first, so waitToast matches the toast from this tap and not one left by an
		// earlier query.
		ShadowToast.reset();
		activity.findViewById(buttonId).performClick();
		waitToast("查詢成功");
	}

	@Test
	public void scanStatisticsCountTheScannersDay() {
		String past = new SimpleDateFormat("yyyy-MM-dd").format(pastDay().getTime());
		// For the signed-in scanner today: 1 receive, 2 in (B0001 belongs to another scanner), 1
		// out (A0004 is on the past day), and 1 each of problem, done and back. On the past day
		// only that one out scan counts.
		stored("addresseescans", "AS", "A0001", "陳大文", null, null, TODAY);
		stored("inscans", "BI", "A0002", "陳大文", null, null, TODAY);
		stored("inscans", "BI", "A0006", "陳大文", null, null, TODAY);
		stored("inscans", "BI", "B0001", "李小明", null, null, TODAY);
		stored("outscans", "BO", "A0003", "陳大文", "E001", "陳大文", TODAY);
		stored("problemscans", "BP", "A0006", "陳大文", null, null, TODAY);
		stored("completescans", "CS", "A0005", "陳大文", "E001", "陳大文", TODAY);
		stored("billbackscans", "BS", "A0005", "陳大文", null, null, TODAY);
		stored("outscans", "BO", "A0004", "陳大文", "E002", "李小明", past);
		UserStatisActivity screen = openTile(signIn(), 7, UserStatisActivity.class);
		waitToast("查詢成功");
		assertEquals("掃描員:陳大文", text(screen, R.id.tv_user_statis_scanman));
		assertEquals("日期:" + TODAY, text(screen, R.id.tv_user_statis_date));
		int[] counts = {R.id.tv_user_statis_come, R.id.tv_user_statis_in, R.id.tv_user_statis_out,
				R.id.tv_user_statis_problem, R.id.tv_user_statis_done, R.id.tv_user_statis_back};
		String[] today = {"1", "2", "1", "1", "1", "1"};
		String[] onPast = {"0", "0", "1", "0", "0", "0"};
		for (int i = 0; i < counts.length; i++) {
			assertEquals(today[i], text(screen, counts[i]));
		}
		pickDate(screen, R.id.tv_user_statis_date, pastDay());
		assertEquals("日期:" + past, text(screen, R.id.tv_user_statis_date));
		search(screen, R.id.btn_user_statis_search);
		for (int i = 0; i < counts.length; i++) {
			assertEquals(onPast[i], text(screen, counts[i]));
		}
		// a reply that lists only the kinds with scans: the others count 0
		screen.onPostExecuteCallBack("{\"T_BUSS_BILLDETAIL\":[{\"TYEP\":\"收件\",\"COUNT\":2}],\"ErrorList\":[{\"ErrorCode\":\"200\"}]}");
		String[] onlyCome = {"2", "0", "0", "0", "0", "0"};
		for (int i = 0; i < counts.length; i++) {
			assertEquals(onlyCome[i], text(screen, counts[i]));
		}
	}

	@Test
	public void courierStatisticsListEachCourierOrThePickedOne() {
		String past = new SimpleDateFormat("yyyy-MM-dd").format(pastDay().getTime());
		// Today the signed-in scanner has 3 outs, 2 of them for E002, and 1 done for E001. B0001
		// was scanned by someone else, so it is left out.
		stored("outscans", "BO", "A0003", "陳大文", "E001", "陳大文", TODAY);
		stored("outscans", "BO", "A0004", "陳大文", "E002", "李小明", TODAY);
		stored("outscans", "BO", "A0001", "陳大文", "E002", "李小明", TODAY);
		stored("outscans", "BO", "B0001", "李小明", "E002", "李小明", TODAY);
		stored("completescans", "CS", "A0005", "陳大文", "E001", "陳大文", TODAY);
		stored("outscans", "BO", "A0002", "陳大文", "E002", "李小明", past);
		stored("outscans", "BO", "A0006", "陳大文", "E001", "陳大文", past);
		CourierStatisActivity screen = openTile(signIn(), 8, CourierStatisActivity.class);
		waitToast("查詢成功");
		ListView list = (ListView) screen.findViewById(R.id.list_courier_statis);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("E002 李小明 2 0 陳大文", text(row, R.id.tv_item_courier_statis_id) + " " + text(row, R.id.tv_item_courier_statis_name)
				+ " " + text(row, R.id.tv_item_courier_statis_out) + " " + text(row, R.id.tv_item_courier_statis_done)
				+ " " + text(row, R.id.tv_item_courier_statis_scanner));
		// The totals add up every row: 3 outs and 1 done.
		assertEquals("匯總出場:3", text(screen, R.id.tv_courier_statis_out));
		assertEquals("匯總完成:1", text(screen, R.id.tv_courier_statis_done));

		screen.findViewById(R.id.tv_courier_statis_courier).performClick();
		// Choosing row 1 in the courier search limits the list to E002: 2 outs and 0 done.
		choose(screen, next(screen, SearchCourierActivity.class), R.id.lv_serarch_courier, 1);
		assertEquals("速遞員:李小明", text(screen, R.id.tv_courier_statis_courier));
		search(screen, R.id.btn_courier_statis_search);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("E002", ((StatisEntity) list.getAdapter().getItem(0)).getEMPCODE());
		assertEquals("匯總出場:2", text(screen, R.id.tv_courier_statis_out));
		assertEquals("匯總完成:0", text(screen, R.id.tv_courier_statis_done));

		// On the past day E002 has only A0002; A0006 belongs to E001.
		pickDate(screen, R.id.tv_courier_statis_date, pastDay());
		assertEquals("日期:" + past, text(screen, R.id.tv_courier_statis_date));
		search(screen, R.id.btn_courier_statis_search);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("匯總出場:1", text(screen, R.id.tv_courier_statis_out));
		assertEquals("匯總完成:0", text(screen, R.id.tv_courier_statis_done));
	}

	/** Types a code, taps 查詢 and waits for the status text. */
	private void query(OrderQueryActivity screen, String code, String state) {
		((EditText) screen.findViewById(R.id.et_rec_billcode)).setText(code);
		// The status label is the last thing filled, so waiting on it means the rest of the reply
		// is shown too.
		screen.findViewById(R.id.btQryBillCode).performClick();
		waitFor(() -> state.equals(text(screen, R.id.tvBillCodeState)));
	}

	@Test
	public void billQueryShowsTheTypedOrScannedBill() {
		OrderQueryActivity screen = openTile(signIn(), 9, OrderQueryActivity.class);
		// An empty code is refused with a toast and no request.
		screen.findViewById(R.id.btQryBillCode).performClick();
		assertEquals("運單號為空，請重新填寫", ShadowToast.getTextOfLatestToast());

		// An unknown code shows the not-received status and leaves the courier field empty.
		query(screen, "QX9999", "未收件");
		assertEquals("", text(screen, R.id.tvCourier));
		query(screen, "A0006", "問題件");
		assertEquals("吳小姐", text(screen, R.id.tvCourier));
		assertEquals("灣仔告士打道10號", text(screen, R.id.tvSendAddress));
		assertEquals("+85266789012", text(screen, R.id.tvCourierPhone));
		assertEquals("0", text(screen, R.id.tvCOD));
		assertEquals("禮品", text(screen, R.id.tvProduct));
		assertEquals("客戶要求改期", text(screen, R.id.tvMessage));

		// A hardware scan fills the code field and runs the query by itself.
		scan(screen, "A0003");
		waitFor(() -> "已出場".equals(text(screen, R.id.tvBillCodeState)));
		assertEquals("A0003", text(screen, R.id.et_rec_billcode));
		assertEquals("陳大文", text(screen, R.id.tvMessenger));
		assertEquals("下午送", text(screen, R.id.tvRemark));

		// The camera icon opens ZXingActivity; its result's Code extra is queried like a typed
		// code.
		screen.findViewById(R.id.scan_iv).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(ZXingActivity.class.getName(), camera.getComponent().getClassName());
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("Code", "A0004"));
		waitFor(() -> "林經理".equals(text(screen, R.id.tvCourier)));
		assertEquals("李小明", text(screen, R.id.tvMessenger));
		assertEquals("50", text(screen, R.id.tvCOD));

		// a bill without a phone, or with a short one, shows its own and not the last bill's
		query(screen, "QX9999", "未收件");
		// A bill with no phone shows only the +852 prefix, and a 7-digit phone is shown as stored,
		// without the prefix.
		assertEquals("+852", text(screen, R.id.tvCourierPhone));
		synchronized (server.store) {
			server.bill("A0005").addProperty("BD_CONSIGNEEPHONE", "2345678");
		}
		query(screen, "A0005", "已入檔");
		assertEquals("2345678", text(screen, R.id.tvCourierPhone));
	}

	@Test
	public void templatesLoadAndSendTheBillByWhatsApp() {
		OrderQueryActivity screen = openTile(signIn(), 9, OrderQueryActivity.class);
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		// The two templates load into the grid on their own; tapping one before any bill has been
		// queried gives a toast.
		waitFor(() -> grid.getChildCount() == 2);
		View first = grid.getChildAt(0);
		assertEquals("派件通知", text(first, R.id.text));
		assertEquals(R.drawable.message2, shadowOf(((ImageView) first.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		assertEquals("改期通知", text(grid.getChildAt(1), R.id.text));
		grid.performItemClick(first, 0, 0);
		assertEquals("請查詢運單后再發生信息", ShadowToast.getTextOfLatestToast());

		query(screen, "A0003", "已出場");
		// After a query, the template opens a messaging link with the bill's phone and the
		// template text with the bill code filled in.
		grid.performItemClick(first, 0, 0);
		Intent send = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, send.getAction());
		assertEquals("https://api.whatsapp.com/send?phone=+85263456789&text=您好，您的鞋男裝（運單號碼：A0003）今日派送&請保持電話暢通。",
				send.getData().toString());
	}

	@Test
	public void phoneIconsDialAndSaveTheBillsPhone() {
		OrderQueryActivity screen = openTile(signIn(), 9, OrderQueryActivity.class);
		query(screen, "A0003", "已出場");
		// Dialling uses the 8 digits without the prefix. Saving a contact passes the bill code as
		// the name and the full +852 number as the phone.
		screen.findViewById(R.id.callPhone).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:63456789", dial.getData().toString());
		screen.findViewById(R.id.savaPhone).performClick();
		Intent contact = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, contact.getAction());
		assertEquals("A0003", contact.getStringExtra("name"));
		assertEquals("+85263456789", contact.getStringExtra("phone"));
	}

	@Test
	public void statusTextsAndPhoneTrimming() {
		// The status number is the index into this array; 1 and 8 both read 已收件.
		String[] texts = {"未收件", "已收件", "已入場", "已出場", "問題件", "已入檔", "收費掃描", "已作廢", "已收件", "獨立運單", "回單"};
		OrderQueryActivity screen = openTile(signIn(), 9, OrderQueryActivity.class);
		for (int status = 0; status < texts.length; status++) {
			synchronized (server.store) {
				server.bill("A0001").addProperty("BD_STAUTS", String.valueOf(status));
			}
			query(screen, "A0001", texts[status]);
		}
		// 85261234567: the last 8 digits after +852
		assertEquals("+85261234567", text(screen, R.id.tvCourierPhone));
	}

	@Test
	public void statisticsShowTheServersErrorOrNetworkFailure() {
		HomeActivity home = signIn();
		UserStatisActivity user = openTile(home, 7, UserStatisActivity.class);
		waitToast("查詢成功");
		// An error code of 500 shows the reply's ErrorMsg as the toast.
		user.onPostExecuteCallBack("{\"T_BUSS_BILLDETAIL\":[],\"ErrorList\":[{\"ErrorCode\":\"500\",\"ErrorMsg\":\"查詢失敗\"}]}");
		assertEquals("查詢失敗", ShadowToast.getTextOfLatestToast());
		CourierStatisActivity courier = openTile(home, 8, CourierStatisActivity.class);
		waitToast("查詢成功");
		courier.onPostExecuteCallBack("{\"T_BUSS_BILLDETAIL\":[],\"ErrorList\":[{\"ErrorCode\":\"500\",\"ErrorMsg\":\"沒有權限\"}]}");
		assertEquals("沒有權限", ShadowToast.getTextOfLatestToast());

		// With the server stopped, each search button gives the network-failure toast.
		server.stop();
		ShadowToast.reset();
		user.findViewById(R.id.btn_user_statis_search).performClick();
		waitToast("網絡連接失敗");
		ShadowToast.reset();
		courier.findViewById(R.id.btn_courier_statis_search).performClick();
		waitToast("網絡連接失敗");
	}
}
