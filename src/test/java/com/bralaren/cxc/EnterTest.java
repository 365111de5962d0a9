package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bralaren.cxc.activity.ExitActivity;
import com.bralaren.cxc.activity.HomeActivity;
import com.bralaren.cxc.activity.RecActivity;
import com.bralaren.cxc.activity.RecordBillcodeActivity;
import com.bralaren.cxc.activity.ScanEnterActivity;
import com.bralaren.cxc.activity.SearchCourierActivity;
import com.bralaren.cxc.activity.SearchCourierActivity2;
import com.bralaren.cxc.activity.SearchCustomerActivity;
import com.bralaren.cxc.activity.SearchDistrictActivity;
import com.bralaren.cxc.activity.TimelyEnterActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.AddResseescanDao;
import com.bralaren.cxc.dao.EnterDao;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.view.RefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.device.LabelPrinter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Receiving, scan entry, timely entry, recording a missing bill and the search pickers. */
public class EnterTest extends AppRun {

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void enter(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int count(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The texts a list row shows, joined by "/". */
	private static String row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		View view = list.getAdapter().getView(position, null, list);
		if (view.findViewById(R.id.tv_item_courier) != null) {
			return ((TextView) view.findViewById(R.id.tv_item_courier)).getText().toString();
		}
		return ((TextView) view.findViewById(R.id.tv_itme_info_1)).getText() + "/"
				+ ((TextView) view.findViewById(R.id.tv_itme_info_2)).getText() + "/"
				+ ((TextView) view.findViewById(R.id.tv_itme_info_3)).getText();
	}

	/** Swipes a row of a list across the screen. */
	private void swipe(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		waitFor(() -> list.getChildCount() > position);
		View child = list.getChildAt(position);
		float y = child.getTop() + child.getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, list.getWidth() - 5},
				{MotionEvent.ACTION_UP, list.getWidth() - 5}}) {
			list.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], step[1], y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JsonObject stored(String table, String key, String code) {
		synchronized (server.store) {
			if (server.store.has(table)) {
				for (JsonElement row : server.store.getAsJsonArray(table)) {
					if (code.equals(row.getAsJsonObject().get(key).getAsString())) {
						return row.getAsJsonObject();
					}
				}
			}
			return null;
		}
	}

	/** Runs the action and waits for its toast (other screens left open may toast after it). */
	private void toast(Runnable action, String text) {
		ShadowToast.reset();
		action.run();
		waitFor(() -> ShadowToast.showedToast(text));
	}

	@Test
	public void receivingScanSavesUploadsAndIsThenRefused() {
		RecActivity rec = openTile(signIn(), 0, RecActivity.class);
		((CheckBox) rec.findViewById(R.id.rec_identify_buy_cb)).setChecked(true);
		type(rec, R.id.rec_identify_buy_et, "12.5");
		scan(rec, "A0001");
		waitFor(() -> count(rec, R.id.lv_enter_info) == 1);
		assertEquals("A0001/陳大文/大興貿易", row(rec, R.id.lv_enter_info, 0));
		((CheckBox) rec.findViewById(R.id.rec_identify_buy_cb)).setChecked(false);
		scan(rec, "N0001");
		waitFor(() -> count(rec, R.id.lv_enter_info) == 2);
		assertEquals("N0001/陳大文/", row(rec, R.id.lv_enter_info, 1));
		assertEquals(2, new AddResseescanDao(rec).find().size());

		waitFor(() -> ShadowToast.showedToast("上傳成功！"));
		waitFor(() -> count(rec, R.id.lv_enter_info) == 0);
		assertEquals(0, new AddResseescanDao(rec).find().size());
		assertEquals("12.5", stored("addresseescans", "AS_CODE", "A0001").get("AS_PURAMOUNT").getAsString());
		assertEquals("E001", stored("addresseescans", "AS_CODE", "N0001").get("AS_EMPCODE").getAsString());
		assertEquals("1", server.bill("A0001").get("BD_STAUTS").getAsString());
		toast(() -> scan(rec, "A0001"), "該單號已經入收件，不能收件");
		toast(() -> scan(rec, "N0001"), "該單號已經入收件，不能收件");
	}

	@Test
	public void receivingRefusesBadAmountsBadCodesAndListedBills_swipeDeletes() {
		RecActivity rec = openTile(signIn(), 0, RecActivity.class);
		CheckBox buy = (CheckBox) rec.findViewById(R.id.rec_identify_buy_cb);
		CheckBox cod = (CheckBox) rec.findViewById(R.id.rec_identify_rec_cb);
		buy.setChecked(true);
		assertEquals(View.VISIBLE, rec.findViewById(R.id.rec_identify_buy_layout).getVisibility());
		type(rec, R.id.rec_identify_buy_et, "0");
		toast(() -> scan(rec, "A0001"), "代收貨物金額不能為空且必須大于0");
		buy.setChecked(false);
		cod.setChecked(true);
		toast(() -> scan(rec, "A0001"), "代收貨款金額不能為空且必須大于0");
		cod.setChecked(false);
		type(rec, R.id.et_rec_billcode, "a0001");
		toast(() -> enter(rec), "單號不符合規則");

		scan(rec, "A0001");
		waitFor(() -> count(rec, R.id.lv_enter_info) == 1);
		type(rec, R.id.et_rec_billcode, "A0001");
		toast(() -> enter(rec), "該單號已經入錄入");
		assertEquals(1, count(rec, R.id.lv_enter_info));
		swipe(rec, R.id.lv_enter_info, 0);
		assertEquals(0, count(rec, R.id.lv_enter_info));
		assertEquals(0, new AddResseescanDao(rec).find().size());
	}

	@Test
	public void scanEntrySavesWeightPrintsLabelAndUploads() {
		ScanEnterActivity enter = openTile(signIn(), 1, ScanEnterActivity.class);
		LabelPrinter.getPrinted().clear();
		enter.findViewById(R.id.iv_scan_print_lable).performClick();
		assertTrue(enter.findViewById(R.id.iv_scan_print_lable).isSelected());
		type(enter, R.id.et_scan_weidgt, "2.5");
		scan(enter, "A0001");
		waitFor(() -> count(enter, R.id.lv_enter_info) == 1);
		assertEquals("A0001/陳大文/2.5", row(enter, R.id.lv_enter_info, 0));
		assertEquals(1, LabelPrinter.getPrinted().size());
		assertTrue(LabelPrinter.getPrinted().get(0).contains("單號：A0001"));

		waitFor(() -> ShadowToast.showedToast("上傳成功！"));
		waitFor(() -> count(enter, R.id.lv_enter_info) == 0);
		assertEquals("2.5", stored("inscans", "BD_CODE", "A0001").get("BI_WEIGHT").getAsString());
		assertEquals("2", server.bill("A0001").get("BD_STAUTS").getAsString());
		enter.findViewById(R.id.iv_scan_print_lable).performClick();
		toast(() -> scan(enter, "A0001"), "該單號已經入過場，不能入場");
	}

	@Test
	public void scanEntryKeepsRefusedRowsFlagged() {
		JsonObject copy = server.bill("A0001").deepCopy();
		copy.addProperty("BD_CODE", "A0009");
		synchronized (server.store) {
			server.store.getAsJsonArray("bills").add(copy);
		}
		ScanEnterActivity enter = openTile(signIn(), 1, ScanEnterActivity.class);
		scan(enter, "A0001");
		waitFor(() -> count(enter, R.id.lv_enter_info) == 1);
		assertEquals("A0001/陳大文/0", row(enter, R.id.lv_enter_info, 0));
		type(enter, R.id.et_scan_billcode, "A0001");
		toast(() -> enter(enter), "該單號已經處在，不能重複進廠");
		scan(enter, "A0009");
		waitFor(() -> count(enter, R.id.lv_enter_info) == 2);
		synchronized (server.store) {
			server.store.getAsJsonArray("bills").remove(copy);
		}

		waitFor(() -> {
			List<EnterEntity> rows = new EnterDao(enter).find();
			return rows.size() == 1 && rows.get(0).getFLAG() == -1;
		});
		assertEquals("A0009", new EnterDao(enter).find().get(0).getBD_CODE());
		assertNotNull(stored("inscans", "BD_CODE", "A0001"));
		assertNull(stored("inscans", "BD_CODE", "A0009"));
		waitFor(() -> count(enter, R.id.lv_enter_info) == 1);
		toast(() -> scan(enter, "B0002"), "客戶開戶日期未到， 開戶日期：2099-01-01 00:00:00");
	}

	@Test
	public void customerDateChecks_nextScanIsStillChecked() {
		ScanEnterActivity enter = openTile(signIn(), 1, ScanEnterActivity.class);
		toast(() -> scan(enter, "B0001"), "客戶已過期，終止日期：2023-12-31 23:59:59");
		type(enter, R.id.et_scan_billcode, "A0001");
		enter(enter);
		waitFor(() -> count(enter, R.id.lv_enter_info) == 1);
		toast(() -> scan(enter, "B0002"), "客戶開戶日期未到， 開戶日期：2099-01-01 00:00:00");
		toast(() -> scan(enter, "A0002"), "該單號已經入過場，不能入場");
		toast(() -> scan(enter, "A#01"), "單號不符合規則");
		toast(() -> scan(enter, "-"), "單號不符合規則");
		assertEquals(1, count(enter, R.id.lv_enter_info));
	}

	@Test
	public void timelyEntrySavesUnknownBillsForMonthlyCustomerAndRegistersEach() {
		TimelyEnterActivity timely = openTile(signIn(), 2, TimelyEnterActivity.class);
		toast(() -> scan(timely, "T0001"), "客戶不能為空，請選擇客戶");
		timely.findViewById(R.id.tv_timely_customer).performClick();
		SearchCustomerActivity search = next(timely, SearchCustomerActivity.class);
		assertEquals("月費客", search.getIntent().getStringExtra("CM_TYPE"));
		type(search, R.id.et_search_customer, "大興");
		waitFor(() -> count(search, R.id.lv_serarch_customer) == 1);
		choose(timely, search, R.id.lv_serarch_customer, 0);
		assertEquals("大興貿易", text(timely, R.id.tv_timely_customer));

		scan(timely, "T0001");
		waitFor(() -> count(timely, R.id.lv_timly_info) == 1);
		assertEquals("T0001/陳大文/大興貿易", row(timely, R.id.lv_timly_info, 0));
		scan(timely, "T0002");
		waitFor(() -> count(timely, R.id.lv_timly_info) == 2);
		type(timely, R.id.et_timelybillcode, "T0003");
		enter(timely);
		waitFor(() -> count(timely, R.id.lv_timly_info) == 3);
		type(timely, R.id.et_timelybillcode, "T0001");
		toast(() -> enter(timely), "改單號已經存在，不能重複補錄！");

		waitFor(() -> ShadowToast.showedToast("上傳成功！"));
		waitFor(() -> count(timely, R.id.lv_timly_info) == 0);
		assertTrue(new EnterDao(timely).find().isEmpty());
		for (String code : new String[] { "T0001", "T0002", "T0003" }) {
			assertEquals("C001", server.bill(code).get("CM_CODE").getAsString());
			assertEquals("2", server.bill(code).get("BD_STAUTS").getAsString());
			assertNotNull(stored("inscans", "BD_CODE", code));
		}
		toast(() -> scan(timely, "T0001"), "該單號已存在，不用補錄");
	}

	@Test
	public void recordMissingBillRegistersItAndTheEntryScreenSavesIt() {
		ScanEnterActivity enter = openTile(signIn(), 1, ScanEnterActivity.class);
		type(enter, R.id.et_scan_billcode, "R0001");
		enter(enter);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("該單號沒有登記，是否進行補錄？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RecordBillcodeActivity record = next(enter, RecordBillcodeActivity.class);
		assertEquals("R0001", text(record, R.id.tv_record_billcord));
		toast(() -> record.findViewById(R.id.btn_record_ok).performClick(), "請選擇客戶！");

		record.findViewById(R.id.tv_record_customer).performClick();
		SearchCustomerActivity search = next(record, SearchCustomerActivity.class);
		assertEquals("月費客", search.getIntent().getStringExtra("CM_TYPE"));
		type(search, R.id.et_search_customer, "C001");
		waitFor(() -> count(search, R.id.lv_serarch_customer) == 1);
		choose(record, search, R.id.lv_serarch_customer, 0);
		assertEquals("大興貿易", text(record, R.id.tv_record_customer));
		// a refusal without an error list shows the failure, and the process lives on for another try
		Throwable[] crash = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		server.replies.put("Add_Billdetail_Add_Appbill", "{\"ErrorList\":[]}");
		toast(() -> record.findViewById(R.id.btn_record_ok).performClick(), "上傳失敗？");
		server.replies.clear();
		record.findViewById(R.id.btn_record_ok).performClick();
		waitFor(record::isFinishing);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(crash[0]);
		assertEquals("C001", server.bill("R0001").get("CM_CODE").getAsString());

		shadowOf(enter).receiveResult(record.getIntent(), shadowOf(record).getResultCode(), null);
		waitFor(() -> count(enter, R.id.lv_enter_info) == 1);
		assertEquals("R0001/陳大文/0", row(enter, R.id.lv_enter_info, 0));
	}

	@Test
	public void courierPickOnEntryScreens() {
		HomeActivity home = signIn();
		RecActivity rec = openTile(home, 0, RecActivity.class);
		rec.findViewById(R.id.tv_rec_courier).performClick();
		SearchCourierActivity couriers = next(rec, SearchCourierActivity.class);
		waitFor(() -> count(couriers, R.id.lv_serarch_courier) == 2);
		assertEquals("陳大文 (E001) ", row(couriers, R.id.lv_serarch_courier, 0));
		RefreshListView list = (RefreshListView) couriers.findViewById(R.id.lv_serarch_courier);
		toast(() -> {
			list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			shadowOf(Looper.getMainLooper()).idle();
			list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}, "沒有更多數據");
		assertEquals(2, count(couriers, R.id.lv_serarch_courier));
		type(couriers, R.id.et_search_courier, "E002");
		waitFor(() -> count(couriers, R.id.lv_serarch_courier) == 1);
		choose(rec, couriers, R.id.lv_serarch_courier, 0);
		assertEquals("李小明", text(rec, R.id.tv_rec_courier));
		scan(rec, "A0001");
		waitFor(() -> count(rec, R.id.lv_enter_info) == 1);
		assertEquals("A0001/李小明/大興貿易", row(rec, R.id.lv_enter_info, 0));

		ScanEnterActivity enter = openTile(home, 1, ScanEnterActivity.class);
		enter.findViewById(R.id.tv_scan_courier).performClick();
		SearchCourierActivity forEnter = next(enter, SearchCourierActivity.class);
		waitFor(() -> count(forEnter, R.id.lv_serarch_courier) == 2);
		choose(enter, forEnter, R.id.lv_serarch_courier, 1);
		assertEquals("李小明", text(enter, R.id.tv_scan_courier));

		TimelyEnterActivity timely = openTile(home, 2, TimelyEnterActivity.class);
		timely.findViewById(R.id.tv_timely_courier).performClick();
		SearchCourierActivity forTimely = next(timely, SearchCourierActivity.class);
		waitFor(() -> count(forTimely, R.id.lv_serarch_courier) == 2);
		choose(timely, forTimely, R.id.lv_serarch_courier, 1);
		assertEquals("李小明", text(timely, R.id.tv_timely_courier));
	}

	@Test
	public void customerEmployeeAndDistrictPickersReturnTheirRow() {
		HomeActivity home = signIn();
		RecActivity rec = openTile(home, 0, RecActivity.class);
		rec.findViewById(R.id.tv_rec_customer).performClick();
		SearchCustomerActivity customers = next(rec, SearchCustomerActivity.class);
		waitFor(() -> count(customers, R.id.lv_serarch_customer) == 4);
		type(customers, R.id.et_search_customer, "明記");
		waitFor(() -> count(customers, R.id.lv_serarch_customer) == 1);
		// clearing the search lists the first page again, each customer once
		type(customers, R.id.et_search_customer, "");
		waitFor(() -> count(customers, R.id.lv_serarch_customer) >= 4);
		assertEquals(4, count(customers, R.id.lv_serarch_customer));
		assertEquals("大興貿易 (C001) ", row(customers, R.id.lv_serarch_customer, 0));
		type(customers, R.id.et_search_customer, "明記");
		waitFor(() -> count(customers, R.id.lv_serarch_customer) == 1);
		assertEquals("明記商店 (C002) ", row(customers, R.id.lv_serarch_customer, 0));
		choose(rec, customers, R.id.lv_serarch_customer, 0);
		assertEquals("明記商店", text(rec, R.id.tv_rec_customer));
		scan(rec, "N0002");
		waitFor(() -> count(rec, R.id.lv_enter_info) == 1);
		assertEquals("N0002/陳大文/明記商店", row(rec, R.id.lv_enter_info, 0));

		TimelyEnterActivity timely = openTile(home, 2, TimelyEnterActivity.class);
		timely.findViewById(R.id.tv_timely_customer).performClick();
		SearchCustomerActivity monthly = next(timely, SearchCustomerActivity.class);
		type(monthly, R.id.et_search_customer, "C0");
		waitFor(() -> count(monthly, R.id.lv_serarch_customer) == 3);
		for (int i = 0; i < 3; i++) {
			assertFalse(row(monthly, R.id.lv_serarch_customer, i).contains("C002"));
		}

		ExitActivity exit = openTile(home, 3, ExitActivity.class);
		waitFor(() -> ShadowToast.showedToast("数据加载成功！"));
		exit.findViewById(R.id.tv_exit_courier).performClick();
		SearchCourierActivity2 employees = next(exit, SearchCourierActivity2.class);
		waitFor(() -> count(employees, R.id.lv_serarch_courier) == 2);
		type(employees, R.id.et_search_courier, "E002");
		waitFor(() -> count(employees, R.id.lv_serarch_courier) == 1);
		choose(exit, employees, R.id.lv_serarch_courier, 0);
		assertEquals("李小明", text(exit, R.id.tv_exit_courier));
		exit.findViewById(R.id.tv_exit_district).performClick();
		SearchDistrictActivity districts = next(exit, SearchDistrictActivity.class);
		waitFor(() -> count(districts, R.id.lv_serarch_district) == 3);
		type(districts, R.id.et_search_district, "D03");
		waitFor(() -> count(districts, R.id.lv_serarch_district) == 1);
		assertEquals("旺角 (D03) ", row(districts, R.id.lv_serarch_district, 0));
		choose(exit, districts, R.id.lv_serarch_district, 0);
		assertEquals("旺角", text(exit, R.id.tv_exit_district));
	}

	@Test
	public void pickersPageTheFullListOnlyAndShowTheTextEntered() {
		// 150 employees, customers and districts more than the seed: each full list has two pages
		for (String[] table : new String[][] { { "employees", "E_ID", "E_CODE" }, { "customers", "CM_ID", "CM_CODE" },
				{ "districts", "HD_ID", "HD_CODE" } }) {
			JsonArray rows = server.store.getAsJsonArray(table[0]);
			for (int i = 0; i < 150; i++) {
				JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
				row.addProperty(table[1], String.valueOf(5000 + i));
				row.addProperty(table[2], "Z" + i);
				rows.add(row);
			}
		}
		HomeActivity home = signIn();
		RecActivity rec = openTile(home, 0, RecActivity.class);
		rec.findViewById(R.id.tv_rec_customer).performClick();
		SearchCustomerActivity customers = next(rec, SearchCustomerActivity.class);
		searchAndLoadMore(customers, R.id.et_search_customer, R.id.lv_serarch_customer, "明記");
		// a search the server answers after its text is cleared leaves the first page in place
		synchronized (server.store) {
			type(customers, R.id.et_search_customer, "C002");
			type(customers, R.id.et_search_customer, "");
		}
		long answered = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > answered);
		assertEquals(100, count(customers, R.id.lv_serarch_customer));
		rec.findViewById(R.id.tv_rec_courier).performClick();
		searchAndLoadMore(next(rec, SearchCourierActivity.class), R.id.et_search_courier, R.id.lv_serarch_courier, "E002");
		ExitActivity exit = openTile(home, 3, ExitActivity.class);
		waitFor(() -> ShadowToast.showedToast("数据加载成功！"));
		exit.findViewById(R.id.tv_exit_courier).performClick();
		searchAndLoadMore(next(exit, SearchCourierActivity2.class), R.id.et_search_courier, R.id.lv_serarch_courier, "E002");
		exit.findViewById(R.id.tv_exit_district).performClick();
		SearchDistrictActivity districts = next(exit, SearchDistrictActivity.class);
		searchAndLoadMore(districts, R.id.et_search_district, R.id.lv_serarch_district, "D03");
		// clearing the search lists the first page again, in place of the search result
		type(districts, R.id.et_search_district, "");
		waitFor(() -> count(districts, R.id.lv_serarch_district) >= 100);
		assertEquals(100, count(districts, R.id.lv_serarch_district));
		assertEquals("中環 (D01) ", row(districts, R.id.lv_serarch_district, 0));
	}

	/** Waits for the first page, searches for one row and pulls up: no page of the full list joins the result. */
	private void searchAndLoadMore(Activity picker, int textId, int listId, String keyword) {
		waitFor(() -> count(picker, listId) == 100);
		type(picker, textId, keyword);
		waitFor(() -> count(picker, listId) == 1);
		RefreshListView list = (RefreshListView) picker.findViewById(listId);
		ShadowToast.reset();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> ShadowToast.showedToast("沒有更多數據") || count(picker, listId) > 1);
		assertEquals(1, count(picker, listId));
	}
}
