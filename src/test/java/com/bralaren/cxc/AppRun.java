package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bralaren.cxc.activity.HomeActivity;
import com.bralaren.cxc.activity.LoginActivity;
import com.bralaren.cxc.activity.SplashActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.UploadThread;
import com.bralaren.cxc.serve.CheckVersionService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cxcserver.CxcServer;

/**
 * Base of the app's runs: a fresh replacement server per test, reached through the proxy setting,
 * and the host's part (starting the next screen, scanning, letting the main looper run).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

	protected CxcServer server;

	@Before
	public void startServer() throws Exception {
		server = new CxcServer(0);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** The screens brought up, so that the host can end them as a device does. */
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	@After
	public void stopServer() {
		for (ActivityController<? extends Activity> screen : screens) {
			end(screen);
		}
		// The app's process ends with the run: its upload threads stop, asleep or not.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof UploadThread) {
				((UploadThread) thread).setRun(false);
				thread.interrupt();
			}
		}
		server.stop();
	}

	/** Destroys a screen that is not destroyed yet. */
	private static void end(ActivityController<? extends Activity> screen) {
		if (!screen.get().isDestroyed()) {
			screen.pause().stop().destroy();
		}
	}

	/** Lets the main looper and the app's threads run until the condition holds (20 s at most). */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
				if (screen.get().isFinishing()) {
					end(screen);
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for a toast with this text. */
	protected void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the screen starts another one, and brings that one up. */
	protected <T extends Activity> T next(Activity from, Class<T> cls) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return show(cls, intent);
	}

	/** Brings up a screen as the top of the app's task, as the device's task list reports it. */
	protected <T extends Activity> T show(Class<T> cls, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
		screens.add(screen);
		T activity = screen.get();
		top(activity);
		return activity;
	}

	/** Makes the screen the top of the app's task. */
	private static void top(Activity activity) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activity.getComponentName();
		shadowOf((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** Hands a closed screen's result to the screen that started it, which is the top again, as the system does. */
	protected void returnTo(Activity caller, Activity started) {
		assertTrue(started.isFinishing());
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		top(caller);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row of a search screen's list once it shows, and hands the search screen's result back. */
	protected void choose(Activity caller, Activity picker, int listId, int position) {
		ListView list = (ListView) picker.findViewById(listId);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		returnTo(caller, picker);
	}

	/** The handheld's scanner: the broadcast its hardware sends for a barcode. */
	protected void scan(Activity activity, String code) {
		activity.sendBroadcast(new Intent("urovo.rcv.message").putExtra("barcode", code.getBytes())
				.putExtra("length", code.length()).putExtra("barcodeType", (byte) 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a tile of the home grid and brings up the screen it opens. */
	protected <T extends Activity> T openTile(HomeActivity home, int position, Class<T> cls) {
		GridView grid = (GridView) home.findViewById(R.id.gv_home_index);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return next(home, cls);
	}

	/** Starts the app at its launcher screen (which loads the couriers and districts) and signs in as E001. */
	protected HomeActivity signIn() {
		SplashActivity splash = show(SplashActivity.class, null);
		// The host runs the version check the start screen asks for; its answer (up to date) comes
		// while the start screen, which has no receiver for it, still shows.
		Intent check = shadowOf(splash.getApplication()).getNextStartedService();
		Robolectric.buildService(CheckVersionService.class, check).create().startCommand(0, 1);
		waitFor(() -> shadowOf(splash.getApplication()).getBroadcastIntents().stream()
				.anyMatch(sent -> CheckVersionService.RECEIVER_CHECK_VERSION.equals(sent.getAction())));
		LoginActivity login = next(splash, LoginActivity.class);
		((EditText) login.findViewById(R.id.et_login_username)).setText("E001");
		((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
		login.findViewById(R.id.btn_login_ok).performClick();
		return next(login, HomeActivity.class);
	}
}
