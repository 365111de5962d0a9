/*
 * Asks a server whether a newer app version exists and reports the answer by broadcast. Each
 * queued intent supplies a url and a fromSource value. The installed version name is sent as the
 * version parameter, and the JSON reply is parsed into a JGFilter wrapping a VersionEntity. The
 * filter's status is then copied onto that entity as its code and message. Every path, including
 * network and parse failures, ends in one broadcast on RECEIVER_CHECK_VERSION that carries the
 * entity under version_entity.
 */
package com.bralaren.cxc.serve;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bralaren.cxc.entity.VersionEntity;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.http.JGHttpRequest;
import com.bralaren.cxc.http.ServerException;
import com.bralaren.cxc.utils.EquipmentInfo;
import com.bralaren.cxc.utils.GsonTools;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionService extends IntentService {

	private static final String TAG = CheckVersionService.class.getSimpleName();
	public static String RECEIVER_CHECK_VERSION = "com.bralaren.fengtong.checkversion";

	/**
	 * 检查版本传入参数，返回版本状态值通过广播返回
	 */
	public CheckVersionService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(TAG, "CheckVersionService onHandleIntent");

		String url = intent.getStringExtra("url");
		// fromSource defaults to 0 when absent and is only echoed back on the entity, so the
		// receiver can tell which caller asked.
		int fromSource = intent.getIntExtra("fromSource", 0);
		String version = EquipmentInfo.getVersionName(this);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("version", version);
		JGFilter<VersionEntity> filter = null;
		try {
			String result = JGHttpRequest.getJson(url, paramMap);
			filter = GsonTools.getGson().fromJson(result, new TypeToken<JGFilter<VersionEntity>>() {
			}.getType());
		} catch (ServerException e) {
			e.printStackTrace();
			// Each catch builds a fresh filter so the status dispatch below has something to read;
			// server failures get status 18, and parse or other failures get 19.
			filter = new JGFilter<VersionEntity>();
			filter.setStauts(18);
			filter.setMsg("服务器错误码:");
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			filter = new JGFilter<VersionEntity>();
			filter.setStauts(19);
			filter.setMsg("数据解析错误,请确认使用的最新版本");
		} catch (Exception e) {
			e.printStackTrace();
			filter = new JGFilter<VersionEntity>();
			filter.setStauts(19);
			filter.setMsg("运行异常:" + e.getClass().getSimpleName());
		}

		VersionEntity ver = filter.getData();
		// A failed call or a reply without data leaves data null, so an empty entity is made to
		// carry the code and message.
		if (ver == null) {
			ver = new VersionEntity();
		}

		if (filter.getStauts() == JGFilter.VERSION_NEW) {
			Log.i(TAG, "success");
			ver.setCode(JGFilter.VERSION_NEW);
			ver.setMsg("有新版本:" + ver.getVersion());
		} else if (filter.getStauts() == JGFilter.VERSION_NOW) {
			Log.i(TAG, "success");
			ver.setCode(JGFilter.VERSION_NOW);
			ver.setMsg("当前为最新版本");
		} else if (filter.getStauts() == 18) {
			Log.i(TAG, "SERVER_ERROR:" + filter.getStauts());
			ver.setCode(filter.getStauts());
			ver.setMsg(filter.getMsg());
		} else if (filter.getStauts() == 19) {
			Log.i(TAG, "EXCEPTION:" + filter.getMsg());
			ver.setCode(filter.getStauts());
			ver.setMsg(filter.getMsg());
		} else {
			Log.i(TAG, "OPERATE_ERROR:" + filter.getStauts());
			ver.setCode(filter.getStauts());
			ver.setMsg(filter.getMsg());
		}
		ver.setFrom(fromSource);

		Intent broad = new Intent();
		broad.setAction(RECEIVER_CHECK_VERSION);
		broad.putExtra("version_entity", ver);
		sendBroadcast(broad);
	}
}
