/*
 * Checks the app's local SQLite tables through the DAOs, and the HTTP password task's outcomes.
 * The first test inserts, reads, updates and deletes exit rows, runs a batch upsert of sign rows,
 * then makes the database file unopenable and checks the tables work again afterwards. The upgrade
 * test writes a version-26 file by hand and lets a DAO open it. The HTTP test runs
 * ModeifyPwdAsyncTask against the fake server, then against throwaway servers set as the proxy,
 * and records which callbacks ran and which toast was shown.
 */
package com.bralaren.cxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralaren.cxc.asynctask.ModeifyPwdAsyncTask;
import com.bralaren.cxc.constants.AppConstants;
import com.bralaren.cxc.dao.ExitDao;
import com.bralaren.cxc.dao.ProblemDao;
import com.bralaren.cxc.dao.SignRecDao;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.entity.ModifyPasswordEntity;
import com.bralaren.cxc.entity.ProblemEntity;
import com.bralaren.cxc.entity.SignRecEntity;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The local tables as the DAOs use them through DBHelper, and AbsHttpAsyncTask's four outcomes.
 */
public class StoreTest extends AppRun {

	/**
	 * An exit row with a fixed courier and amount, so values read back can be compared.
	 */
	private ExitEntity exit(String code) {
		ExitEntity entity = new ExitEntity();
		entity.setBD_CODE(code);
		entity.setBO_EMPCODE("E001");
		entity.setAS_MONEY(30.0);
		return entity;
	}

	private List<ExitEntity> byCode(ExitDao dao, String code) {
		// Only the selection and its argument are given; the other find arguments are null.
		return dao.find(null, "BD_CODE = ?", new String[] { code }, null, null, null, null);
	}

	@Test
	public void daoRoundTripThroughDBHelper() throws Exception {
		ExitDao dao = new ExitDao(RuntimeEnvironment.getApplication());
		assertTrue(dao.insert(exit("A0003")) > 0);
		assertTrue(dao.insert(exit("A0004")) > 0);

		ExitEntity row = byCode(dao, "A0003").get(0);
		assertEquals("E001", row.getBO_EMPCODE());
		assertEquals(30.0, row.getAS_MONEY(), 0);
		// STAUTS was never set, so it reads back as 0.
		assertEquals(0, row.getSTAUTS());

		row.setSTAUTS(2);
		row.setREMARK("4");
		assertTrue(dao.update(row));
		// Read again by ID: the two changed fields are stored, and BO_EMPCODE is kept.
		row = dao.get(row.getID());
		assertEquals(2, row.getSTAUTS());
		assertEquals("4", row.getREMARK());
		assertEquals("E001", row.getBO_EMPCODE());

		// Only A0003 goes; A0004 stays as the only row.
		dao.deleteBillCode("A0003");
		assertTrue(byCode(dao, "A0003").isEmpty());
		assertEquals(1, dao.find().size());
		assertEquals("A0004", dao.find().get(0).getBD_CODE());

		// a batch upsert: each row gets its own values, a null leaves the stored one
		SignRecDao signs = new SignRecDao(RuntimeEnvironment.getApplication());
		SignRecEntity first = new SignRecEntity();
		first.setBillCode("A0001");
		first.setCM_NAME("大興貿易");
		SignRecEntity second = new SignRecEntity();
		second.setBillCode("A0002");
		signs.insert(second);
		// Keyed on bill_code, A0002 already existed and is updated in place, while A0001 is
		// inserted after it, which sets the order of the two rows.
		assertTrue(signs.updateOrInsertByGUIDTr(Arrays.asList(first, second), "bill_code"));
		List<SignRecEntity> rows = signs.find();
		assertEquals("A0002 null", rows.get(0).getBillCode() + " " + rows.get(0).getCM_NAME());
		assertEquals("A0001 大興貿易", rows.get(1).getBillCode() + " " + rows.get(1).getCM_NAME());

		// a database that can't be opened: the clearing fails, and the tables are free again after
		File file = RuntimeEnvironment.getApplication().getDatabasePath("m8.db");
		// A directory in place of the database file makes opening fail, so delete() returns false.
		file.delete();
		file.mkdirs();
		assertFalse(dao.delete());
		file.delete();
		// The insert runs on another thread and is given 5 seconds; finding its row shows the
		// failed call left nothing holding the database.
		Thread other = new Thread(() -> dao.insert(exit("A0005")));
		other.start();
		other.join(5000);
		assertEquals("A0005", byCode(dao, "A0005").get(0).getBD_CODE());
	}

	@Test
	public void upgradeAddsMissingColumnsAndKeepsRows() {
		Context app = RuntimeEnvironment.getApplication();
		// The databases folder is made first, since the old file is opened directly.
		app.getDatabasePath("m8.db").getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("m8.db"), null);
		old.execSQL("CREATE TABLE tab_exit (_ID INTEGER PRIMARY KEY AUTOINCREMENT, BD_CODE TEXT, BO_EMPCODE TEXT)");
		old.execSQL("INSERT INTO tab_exit (BD_CODE, BO_EMPCODE) VALUES (?, ?)", new Object[] { "A0003", "E001" });
		// Version 26 marks the hand-made schema, so opening it through the DAO runs the upgrade.
		old.setVersion(26);
		old.close();

		ExitDao dao = new ExitDao(app);
		// find maps every column of the entity, so the old row only comes back once they all exist
		List<ExitEntity> rows = dao.find();
		assertEquals(1, rows.size());
		assertEquals("A0003", rows.get(0).getBD_CODE());
		assertEquals("E001", rows.get(0).getBO_EMPCODE());

		ExitEntity row = rows.get(0);
		row.setSTAUTS(2);
		assertTrue(dao.update(row));
		assertEquals(2, dao.find().get(0).getSTAUTS());
		// tables the old file lacked were made too
		ProblemEntity problem = new ProblemEntity();
		problem.setBD_CODE("A0006");
		ProblemDao problems = new ProblemDao(app);
		assertTrue(problems.insert(problem) > 0);
		assertEquals("A0006", problems.find().get(0).getBD_CODE());
		// The upgrade shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** Changes a password through the app's task against whatever the proxy points at. */
	private void modifyPwd(Activity activity, List<String> seen, String oldPwd) {
		// onSuccess and onEndDoNext are recorded in seen; a failure only shows a toast and adds no
		// entry except end.
		ModeifyPwdAsyncTask task = new ModeifyPwdAsyncTask(new AbsHttpCallback<ModifyPasswordEntity>(activity) {
			@Override
			public void onSuccess(JGFilter<ModifyPasswordEntity> filter) {
				seen.add("success " + filter.getMsg());
			}

			@Override
			public void onEndDoNext() {
				seen.add("end");
			}
		});
		// Sent to the app's update URL; the proxy setting decides which server answers.
		task.setURL(AppConstants.BASE_URL + AppConstants.UpdateEmp);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("empCode", "E001");
		params.put("OldbarPassword", oldPwd);
		params.put("barPassword", "888888");
		// Cleared so each call is judged on its own entries and toast.
		seen.clear();
		ShadowToast.reset();
		task.execute(params);
		// end is recorded on every outcome below, so waiting for it waits for the whole task.
		waitFor(() -> seen.contains("end"));
	}

	/** A server that gives every request the same reply, made the proxy. */
	private HttpServer replying(int code, String body) throws Exception {
		// Port 0 lets the system pick a free loopback port.
		HttpServer lying = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		lying.createContext("/", exchange -> {
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		lying.start();
		// The proxy now points at this server, so the app's next request gets its fixed reply.
		System.setProperty("http.proxyPort", String.valueOf(lying.getAddress().getPort()));
		return lying;
	}

	@Test
	public void httpTaskOutcomes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> seen = new ArrayList<String>();

		// A wrong old password: only end is recorded, and the toast carries the server's code 3.
		modifyPwd(activity, seen, "000000");
		assertEquals("[end]", seen.toString());
		assertEquals("员工码或密码错误:3", ShadowToast.getTextOfLatestToast());

		// Success: no toast is shown, and the fake server stores the new password.
		modifyPwd(activity, seen, "123456");
		assertEquals("[success 修改密码成功, end]", seen.toString());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("888888", server.store.getAsJsonArray("employees").get(0).getAsJsonObject().get("E_PWD").getAsString());

		// A 500 reply gives a toast with both 500 and 18. A cut-off JSON body gives the
		// parse-error toast, and again only end runs.
		HttpServer lying = replying(500, "down");
		try {
			modifyPwd(activity, seen, "888888");
			assertEquals("服务器错误码:500-18", ShadowToast.getTextOfLatestToast());
			lying.stop(0);
			lying = replying(200, "{\"stauts\":4,\"msg\":");
			modifyPwd(activity, seen, "888888");
			assertEquals("数据解析错误,请确认使用的最新版本", ShadowToast.getTextOfLatestToast());
			assertEquals("[end]", seen.toString());
		} finally {
			lying.stop(0);
		}
	}
}
