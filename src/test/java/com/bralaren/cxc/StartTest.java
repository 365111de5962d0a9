/*
 * Drives the app in Robolectric from the splash screen through sign-in, the home grid, the
 * personal centre and the version check, against the fake server held in server. Each test starts
 * from the splash or from signIn() and then checks toasts, shared preferences, local DAO tables,
 * broadcasts and the intents the app started. Robolectric does not run a started service by
 * itself, so runService takes the next started service intent and drives that service through
 * create and startCommand. Tests that change server.store do so before the tap that makes the app
 * read it.
 */
package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.device.DeviceManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralaren.cxc.activity.AboutActivity;
import com.bralaren.cxc.activity.CourierStatisActivity;
import com.bralaren.cxc.activity.ExitActivity;
import com.bralaren.cxc.activity.FinishScanActivity;
import com.bralaren.cxc.activity.HomeActivity;
import com.bralaren.cxc.activity.LoginActivity;
import com.bralaren.cxc.activity.OrderQueryActivity;
import com.bralaren.cxc.activity.ProblemScanActivity;
import com.bralaren.cxc.activity.RecActivity;
import com.bralaren.cxc.activity.ReplyScanActivity;
import com.bralaren.cxc.activity.ScanEnterActivity;
import com.bralaren.cxc.activity.SignRecActivity;
import com.bralaren.cxc.activity.SplashActivity;
import com.bralaren.cxc.activity.TimelyEnterActivity;
import com.bralaren.cxc.activity.UserStatisActivity;
import com.bralaren.cxc.activity.YingXiangShangChuanActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.AddResseescanDao;
import com.bralaren.cxc.dao.BaseInfoDao;
import com.bralaren.cxc.dao.CourierInfoDao;
import com.bralaren.cxc.dao.CustomerDao;
import com.bralaren.cxc.dao.HkdistrictDao;
import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.entity.VersionEntity;
import com.bralaren.cxc.serve.CheckVersionService;
import com.bralaren.cxc.serve.DownloadApkService;
import com.bralaren.cxc.utils.Share_PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Start, sign in, home, personal centre and the version update, from the launcher. */
public class StartTest extends AppRun {

	/**
	 * The Robolectric application; its shadow records the services, activities and broadcasts the
	 * app starts, which the asserts below read back.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startsWithAndWithoutNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the second launch can put the connected network back after the offline run.
		NetworkInfo up = cm.getActiveNetworkInfo();
		// A disconnected Wi-Fi network: the splash must show the no-network toast, start no
		// CheckVersionService, and still go on to the login screen.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		SplashActivity splash = show(SplashActivity.class, null);
		assertEquals("沒有可用網絡，請先檢查網絡連接？", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());
		next(splash, LoginActivity.class);

		shadowOf(cm).setActiveNetworkInfo(up);
		// One OLD row is seeded in each of the three tables; the lists asserted below hold only
		// the server's rows, so the online launch replaces each table rather than appending to it.
		CourierEntitiy oldCourier = new CourierEntitiy();
		oldCourier.setEMPCODE("OLD");
		new CourierInfoDao(app).insert(oldCourier);
		Hkdistrict oldDistrict = new Hkdistrict();
		oldDistrict.setHD_CODE("OLD");
		new HkdistrictDao(app).insert(oldDistrict);
		CustomerEntity oldCustomer = new CustomerEntity();
		oldCustomer.setCM_CODE("OLD");
		new CustomerDao(app).insert(oldCustomer);
		splash = show(SplashActivity.class, null);
		// Online, the splash starts CheckVersionService with fromSource 0; the -1 default makes a
		// missing extra fail the assert.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CheckVersionService.class.getName(), service.getComponent().getClassName());
		assertEquals(0, service.getIntExtra("fromSource", -1));
		next(splash, LoginActivity.class);
		// After handing over to login, the splash label still shows the district-loading text.
		assertEquals("正在加載細區數據...", ((TextView) splash.findViewById(R.id.splash_tv)).getText().toString());
		assertTrue(splash.isFinishing());
		List<String> codes = new ArrayList<String>();
		// Each courier is listed as its code and its AM and PM district codes, in the order find
		// returns them.
		for (CourierEntitiy courier : new CourierInfoDao(app).find()) {
			codes.add(courier.getEMPCODE() + " " + courier.getHD_CODEAM() + "/" + courier.getHD_CODEPM());
		}
		assertEquals("[E001 D01/D02, E002 D02/D03]", codes.toString());
		codes.clear();
		for (Hkdistrict district : new HkdistrictDao(app).find()) {
			codes.add(district.getHD_CODE() + " " + district.getHD_NAME());
		}
		assertEquals("[D01 中環, D02 灣仔, D03 旺角]", codes.toString());
		codes.clear();
		for (CustomerEntity customer : new CustomerDao(app).find()) {
			codes.add(customer.getCM_CODE() + " " + customer.getCM_NAME() + " " + customer.getCM_TYPE());
		}
		assertEquals("[C001 大興貿易 月費客, C002 明記商店 現金客, C003 舊城公司 月費客, C004 新晉科技 月費客]", codes.toString());
	}

	@Test
	public void signsIn() {
		// After sign-in, the preferences hold the employee's id, code, name and phone, both AM and
		// PM districts with their names and ids, and the raw BASE_INFO JSON.
		LoginActivity login = next(show(SplashActivity.class, null), LoginActivity.class);
		type(login, "E001", "123456");
		HomeActivity home = next(login, HomeActivity.class);
		assertEquals("1", Share_PrefsUtils.get(home, "E_ID", ""));
		assertEquals("E001", Share_PrefsUtils.get(home, "E_CODE", ""));
		assertEquals("陳大文", Share_PrefsUtils.get(home, "E_NAME", ""));
		assertEquals("91234567", Share_PrefsUtils.get(home, "E_PHONE", ""));
		assertEquals("D01 中環 1 D02 灣仔 2", Share_PrefsUtils.get(home, "HD_CODEAM", "") + " " + Share_PrefsUtils.get(home, "HD_NAMEAM", "")
				+ " " + Share_PrefsUtils.get(home, "HD_IDAM", "") + " " + Share_PrefsUtils.get(home, "HD_CODEPM", "")
				+ " " + Share_PrefsUtils.get(home, "HD_NAMEPM", "") + " " + Share_PrefsUtils.get(home, "HD_IDPM", ""));
		assertTrue(((String) Share_PrefsUtils.get(home, "BASE_INFO", "")).contains("\"E_CODE\":\"E001\""));
		// The first BaseInfoDao row carries the employee code and the HK01 code taken from the
		// same reply.
		assertEquals("E001 HK01", new BaseInfoDao(home).find().get(0).getE_CODE() + " " + new BaseInfoDao(home).find().get(0).getSE_BLSECODE());

		// the badge holds the courier's code, which is also its password
		server.store.getAsJsonArray("employees").get(1).getAsJsonObject().addProperty("E_PWD", "E002");
		// A fresh login screen, so the fields start empty and the scan has to fill them.
		login = show(LoginActivity.class, null);
		// One scan fills both the user name and the password with the badge value, and the login
		// then opens home.
		scan(login, "E002");
		assertEquals("E002", text(login, R.id.et_login_username));
		assertEquals("E002", text(login, R.id.et_login_password));
		next(login, HomeActivity.class);
		// Read through the first home's context: the preferences belong to the app, so they show
		// the second sign-in.
		assertEquals("李小明", Share_PrefsUtils.get(home, "E_NAME", ""));

		login = show(LoginActivity.class, null);
		// These credentials open no home screen; instead DeviceManager's home key is enabled again
		// and the login screen finishes.
		type(login, "ADMIN_PLACEHOLDER", "ADMIN_PLACEHOLDER");
		assertTrue(DeviceManager.getHomeKeyEnabled());
		assertTrue(login.isFinishing());

		// A quote and a backslash in the stored password: signing in with them shows the request
		// carries both characters intact.
		server.store.getAsJsonArray("employees").get(0).getAsJsonObject().addProperty("E_PWD", "a\"b\\c");
		login = show(LoginActivity.class, null);
		type(login, "E001", "a\"b\\c");
		next(login, HomeActivity.class);
	}

	@Test
	public void startsOnBadReplies() {
		// Each start-up call gets a reply it can't use: a JSON without the expected list, an HTML
		// error page, and an error list with code 200 but no data. The splash must still reach the
		// login screen.
		server.replies.put("Get_Hkcustomer", "{\"msg\":\"error\"}");
		server.replies.put("Get_Employes", "<html>Bad Gateway</html>");
		server.replies.put("Get_Hkdistrict", "{\"ErrorList\":[{\"ErrorCode\":\"200\",\"ErrorMsg\":\"\"}]}");
		next(show(SplashActivity.class, null), LoginActivity.class);
	}

	@Test
	public void loginFailures() {
		LoginActivity login = show(LoginActivity.class, null);
		// Empty fields are refused with a toast before any request is sent, and the button keeps
		// its 登錄 text.
		type(login, "", "123456");
		assertEquals("用戶名不能為空！", ShadowToast.getTextOfLatestToast());
		type(login, "E001", "");
		assertEquals("密碼不能為空！", ShadowToast.getTextOfLatestToast());
		assertEquals("登錄", text(login, R.id.btn_login_ok));

		// A wrong password gives the failure toast and clears the password field, so the user has
		// to type it again.
		type(login, "E001", "000000");
		waitToast("登錄失敗？,請檢查用戶名和密碼");
		assertEquals("", text(login, R.id.et_login_password));

		// With http.proxyPort set to 1 the request can't reach the server, which gives the
		// request-failed toast.
		System.setProperty("http.proxyPort", "1");
		type(login, "E001", "123456");
		waitToast("接口登錄請求失敗！");

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the login stops at the network check; the button is enabled again
		// and no activity is started.
		shadowOf(cm).setActiveNetworkInfo(null);
		type(login, "E001", "123456");
		waitToast("網絡未連接，登錄失敗！");
		assertTrue(login.findViewById(R.id.btn_login_ok).isEnabled());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void home() {
		HomeActivity home = signIn();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("首頁", text(home, R.id.tv_top_title));
		// The twelve tile labels in grid order; names, icons and screens line up by index.
		String[] names = {"收件掃描", "掃描版入場", "及時版入場", "出場", "问题件掃描", "完成件掃描", "回件掃描", "掃描統計", "速遞員統計",
				"運單查詢", "签收", "影像上傳"};
		// Several tiles share one drawable, so each icon is checked by the resource it was made
		// from.
		int[] icons = {R.drawable.home_item_finish, R.drawable.home_item_finish, R.drawable.home_item_defeat,
				R.drawable.home_item_out, R.drawable.home_item_problem, R.drawable.home_item_consignee,
				R.drawable.home_item_consignee, R.drawable.home_item_statis, R.drawable.home_item_statis,
				R.drawable.home_item_finish, R.drawable.home_item_finish, R.drawable.home_item_finish};
		Class<? extends Activity>[] screens = new Class[] {RecActivity.class, ScanEnterActivity.class, TimelyEnterActivity.class, ExitActivity.class,
				ProblemScanActivity.class, FinishScanActivity.class, ReplyScanActivity.class, UserStatisActivity.class,
				CourierStatisActivity.class, OrderQueryActivity.class, SignRecActivity.class,
				YingXiangShangChuanActivity.class};
		GridView grid = (GridView) home.findViewById(R.id.gv_home_index);
		// Exactly twelve tiles; each has its label, its icon and a tap that opens screens[i].
		assertEquals(12, grid.getChildCount());
		for (int i = 0; i < 12; i++) {
			View tile = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) tile.findViewById(R.id.item_index_name)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) tile.findViewById(R.id.item_index_img)).getDrawable()).getCreatedFromResId());
			openTile(home, i, screens[i]);
		}

		// The personal tab sets its own title, selects its button and shows the update row; going
		// back to the index tab hides that row again.
		home.findViewById(R.id.btn_home_persion).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("個人中心", text(home, R.id.tv_top_title));
		assertTrue(home.findViewById(R.id.btn_home_persion).isSelected());
		assertTrue(home.findViewById(R.id.rl_persion_update).isShown());
		home.findViewById(R.id.btn_home_index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("首頁", text(home, R.id.tv_top_title));
		assertTrue(home.findViewById(R.id.btn_home_index).isSelected());
		assertTrue(grid.isShown());
		assertFalse(home.findViewById(R.id.rl_persion_update).isShown());

		// Back on home asks before leaving; the positive button opens login and finishes home.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		assertEquals("是否退出到登錄界面？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(home, LoginActivity.class);
		assertTrue(home.isFinishing());
	}

	@Test
	public void usesPersonalCentre() {
		HomeActivity home = openPersonalCentre();
		// The version text comes from the app's own version, 1.0.
		assertEquals("當前版本為：1.0", text(home, R.id.tv_persion_version));

		home.findViewById(R.id.rl_persion_about).performClick();
		AboutActivity about = next(home, AboutActivity.class);
		assertEquals("關於我們", text(about, R.id.tv_top_title));
		about.findViewById(R.id.iv_back).performClick();
		assertTrue(about.isFinishing());

		// A wrong old password shows the server's error with code 3. The right one succeeds, sends
		// the user to login, and the new password then signs in.
		changePassword(home, "000000", "888888");
		waitToast("员工码或密码错误:3");
		changePassword(home, "123456", "888888");
		waitToast("修改密码成功");
		LoginActivity login = next(home, LoginActivity.class);
		type(login, "E001", "888888");
		next(login, HomeActivity.class);

		// Logging out opens login and finishes home.
		home.findViewById(R.id.rl_persion_logout).performClick();
		next(home, LoginActivity.class);
		assertTrue(home.isFinishing());
	}

	@Test
	public void checksVersionFromPersonalCentre() throws Exception {
		HomeActivity home = openPersonalCentre();
		// The server's version matches the app, so the check ends with the up-to-date toast.
		home.findViewById(R.id.rl_persion_update).performClick();
		runService(CheckVersionService.class);
		waitToast("当前为最新版本");

		// A newer version on the server and mounted storage lead the check to a dialog naming 2.0.
		server.store.getAsJsonObject("version").addProperty("VERSION", "2.0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home.findViewById(R.id.rl_persion_update).performClick();
		runService(CheckVersionService.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件版本更新", shadowOf(dialog).getTitle().toString());
		assertEquals("有新版本:2.0", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button starts DownloadApkService; the test waits until it stops itself. No
		// package file is left, and no install screen is started.
		Service download = runService(DownloadApkService.class);
		waitFor(() -> shadowOf(download).isStoppedBySelf());
		// the server's package is not signed as the app is: the check drops it
		assertFalse(new File(Environment.getExternalStorageDirectory(), "jgexpress/jgexpress.apk").exists());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void versionServerErrorShowsNothing() {
		HomeActivity home = openPersonalCentre();
		// With no version record the service still broadcasts; its VersionEntity has from 1 and
		// code 18, and no dialog or toast appears.
		server.store.remove("version");
		home.findViewById(R.id.rl_persion_update).performClick();
		runService(CheckVersionService.class);
		// waitFor polls until the latest broadcast holds the entity with from 1.
		waitFor(() -> ((VersionEntity) versionBroadcast().getSerializableExtra("version_entity")).getFrom() == 1);
		assertEquals(18, ((VersionEntity) versionBroadcast().getSerializableExtra("version_entity")).getCode());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updatesBeforeUploads() {
		HomeActivity home = signIn();
		// An unsent receive scan plus a newer version: opening the receive tile asks to update
		// before anything is uploaded.
		server.store.getAsJsonObject("version").addProperty("VERSION", "2.0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AddResseescanEntity unsent = new AddResseescanEntity();
		unsent.setAS_CODE("A0001");
		new AddResseescanDao(home).insert(unsent);
		openTile(home, 0, RecActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新提醒", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The progress dialog is the next dialog after the reminder; the test waits for it to read
		// 100% and close.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		waitFor(() -> "已下載：100%".equals(text(progress, R.id.tv_progress)) && !progress.isShowing());
		// the server's package is not signed as the app is: the check drops it
		assertFalse(new File(Environment.getExternalStorageDirectory(), "update/cxc.apk").exists());
		waitToast("更新失敗");
		assertNull(shadowOf(app).getNextStartedActivity());
		// After the failed update, no receive scans reach the server.
		assertFalse(server.store.has("addresseescans"));
	}

	@Test
	public void homeIsRecreatedWithItsPages() {
		HomeActivity home = openPersonalCentre();
		// Recreating home must bring the personal centre page back with its version text.
		home.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// recreate replaces the activity, so the new one is read from the controller field of the
		// old activity's shadow.
		Activity again = ReflectionHelpers.<ActivityController<?>>getField(shadowOf(home), "controller").get();
		assertTrue(home.isDestroyed());
		assertEquals("當前版本為：1.0", text(again, R.id.tv_persion_version));
	}

	private HomeActivity openPersonalCentre() {
		// Signs in, switches to the personal tab and lets the main looper run so the page is shown
		// before the caller taps it.
		HomeActivity home = signIn();
		home.findViewById(R.id.btn_home_persion).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	private void changePassword(HomeActivity home, String old, String password) {
		// The change-password dialog opens with the signed-in code E001 already filled in; the two
		// passwords are typed and confirmed.
		home.findViewById(R.id.rl_change_password).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("E001", text(dialog, R.id.et_user_name));
		((EditText) dialog.findViewById(R.id.et_password)).setText(old);
		((EditText) dialog.findViewById(R.id.et_new_password)).setText(password);
		dialog.findViewById(R.id.tv_setModify_confirm).performClick();
	}

	/**
	 * Returns the last CheckVersionService broadcast so far, or null if there is none.
	 */
	private Intent versionBroadcast() {
		Intent last = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (CheckVersionService.RECEIVER_CHECK_VERSION.equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	/** Runs the service the app started, as the host does. */
	private Service runService(Class<? extends Service> cls) {
		// Waits until the app has started a service, takes that intent, checks its class, then
		// runs the service with flags 0 and start id 1.
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
	}

	/**
	 * Sets both fields and taps login; the checks and the request all start from that click.
	 */
	private void type(LoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.id.et_login_username)).setText(user);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.btn_login_ok).performClick();
	}

	/**
	 * Text of a view in an activity; the overload below reads a view in a dialog.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
