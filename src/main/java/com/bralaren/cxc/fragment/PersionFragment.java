/*
 * Builds a personal-centre screen with rows for update checks, logout, an about page and password
 * change, all routed through one onClick switch. The update row hands the check to
 * CheckVersionService instead of running it here. The password row opens a dialog prefilled with
 * the stored employee code and sends old and new passwords through ModeifyPwdAsyncTask, opening
 * the login screen on success. A Handler on the main thread turns version-check results from a
 * worker thread into toasts or an update dialog.
 */
package com.bralaren.cxc.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bralaren.cxc.activity.AboutActivity;
import com.bralaren.cxc.activity.LoginActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.ModeifyPwdAsyncTask;
import com.bralaren.cxc.domain.VersionMessage;
import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.ModifyPasswordEntity;
import com.bralaren.cxc.entity.T_BASE_COMPANY;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.serve.CheckVersionService;
import com.bralaren.cxc.update.UpdateManager;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.ToastUtils;

import java.util.HashMap;

public class PersionFragment extends Fragment implements View.OnClickListener {

	/**
	 * Message codes that the worker thread posts with sendEmptyMessage; handleMessage switches on
	 * the same values.
	 */
	protected static final int NO_VERSION_UPDATE = 0;
	protected static final int HAVE_VERSION_UPDATE = 1;
	protected static final int UPDATE_FAIL = 99;
	private View rootView;
	private RelativeLayout rl_update;
	private RelativeLayout rl_logout;
	private RelativeLayout rl_about;
	private RelativeLayout rl_changepassword;
	private TextView tv_version;
	private UpdateManager updateManager;
	/**
	 * Written by the version-check thread before it posts HAVE_VERSION_UPDATE, then read on the
	 * main thread when that message is handled.
	 */
	private T_BASE_COMPANY t_base_company;
	private Activity activity;


	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NO_VERSION_UPDATE:
				ToastUtils.show(activity, "當前版本為最新版本");
				break;
			case HAVE_VERSION_UPDATE:
				// Gives the update manager this same handler before the dialog is shown, so
				// anything it sends arrives in this switch.
				updateManager.setHanlder(handler);
				updateManager.setDownloadUrl(t_base_company.getURL());
				updateManager.setNewVersionMessage(t_base_company.getVERSION());
				updateManager.showVersionUpdateDialog();
				break;
			case UPDATE_FAIL:
				ToastUtils.show(activity, "更新失敗");
				break;

			}
		}
	};

	public PersionFragment() {
		super();
	}

	public PersionFragment(Activity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// As in the home fragment, the host is taken here so that the version text, dialogs and
		// intents use the attached activity.
		activity = getActivity();
		rootView = inflater.inflate(R.layout.fragment_persion_center,
				container, false);
		initViews();
		initListener();
		return rootView;
	}

	private void initViews() {
		rl_update = (RelativeLayout) rootView
				.findViewById(R.id.rl_persion_update);
		rl_logout = (RelativeLayout) rootView
				.findViewById(R.id.rl_persion_logout);
		rl_about = (RelativeLayout) rootView.findViewById(R.id.rl_persion_about);
		rl_changepassword = (RelativeLayout) rootView.findViewById(R.id.rl_change_password);
		tv_version = (TextView) rootView.findViewById(R.id.tv_persion_version);
		// Needs activity to be set already, which is why initViews runs after the assignment in
		// onCreateView.
		tv_version.setText("當前版本為：" + AppUtils.getAppVersionName(activity));
	}

	/**
	 * Runs after initViews because it uses the row fields that method fills.
	 */
	private void initListener() {
		rl_update.setOnClickListener(this);
		rl_logout.setOnClickListener(this);
		rl_about.setOnClickListener(this);
		rl_changepassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_persion_update:
			// 检测更新
			Intent verService = new Intent(activity,
					CheckVersionService.class);
			verService
					.putExtra("url",
							"http://203.0.113.10:8199/AndroidServiceCXC/m8/checkVersion.do");
			// The service receives the check URL and a source flag as extras. The check itself
			// runs there, not in this fragment.
			verService.putExtra("fromSource", 1);
			activity.startService(verService);
			break;
		case R.id.rl_persion_logout:
			// 注销
			logout();
			break;
		case R.id.rl_persion_about:
			// 关于
			jumpAboutActivity();
			break;
		case R.id.rl_change_password:
			// 修改密码
			changePwd();
			break;
		}
	}

	private void changePwd() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = View.inflate(activity, R.layout.dialog_modify_pass, null);
		final EditText username = (EditText) view
				.findViewById(R.id.et_user_name);
		final EditText password = (EditText) view
				.findViewById(R.id.et_password);
		final EditText newpassword = (EditText) view
				.findViewById(R.id.et_new_password);
		// Falls back to an empty string when no E_CODE is stored, so the user-name field then
		// starts blank.
		final String empCode = (String) Share_PrefsUtils.get(activity, "E_CODE", "");
		username.setText(empCode);
		TextView tvConfim = (TextView) view
				.findViewById(R.id.tv_setModify_confirm);
		// The dialog is created first and the custom view is set on it before show(). The confirm
		// listener captures this dialog so it can close it.
		final AlertDialog dialog = builder.create();
		dialog.setView(view);
		dialog.show();
		tvConfim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("cly",
						"username="
								+ username.getText().toString().trim());
				// Each field's text is trimmed before it is sent. The dialog closes right after
				// the request starts, whatever the outcome.
				updatePwd(username.getText().toString().trim(), password.getText()
						.toString().trim(), newpassword.getText().toString().trim());
				dialog.dismiss();
			}
		});
	}

	/**
	 * Builds the parameter map and runs it on an AsyncTask. Only onSuccess is overridden, so
	 * server, exception and business errors fall back to the base callback's toasts.
	 */
	protected void updatePwd(String userName, String passWord, String newPassword) {
		AbsHttpAsyncTask<ModifyPasswordEntity> task = new ModeifyPwdAsyncTask(
				new AbsHttpCallback<ModifyPasswordEntity>(activity) {
					@Override
					public void onSuccess(JGFilter<ModifyPasswordEntity> filter) {
						// Even on the success path, the login screen opens only when the status
						// equals SUCCESSFUL_BUSINESS_PROCESSING.
						if (filter.getStauts() == JGFilter.SUCCESSFUL_BUSINESS_PROCESSING) {
							Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(activity,
									LoginActivity.class);
							startActivity(intent);
						}
					}
				});
		task.setURL("http://203.0.113.10:8199/AndroidServiceCXC/m8/updateEmp.do");
		HashMap<String, String> params = new HashMap<String, String>();
		Log.i("cly", "userName1=" + userName);
		// The key names are sent exactly as written, with the user-name field's text sent under
		// empCode.
		params.put("empCode", userName);
		params.put("OldbarPassword", passWord);
		params.put("barPassword", newPassword);
		task.execute(params);
	}

	/**
	 * Runs checkVersion on a new thread and parses its reply string with Gson. An empty
	 * T_BASE_COMPANY list posts NO_VERSION_UPDATE. Otherwise the first entry is stored for the
	 * handler.
	 */
	private void checkVersionUpdate() {
		updateManager = new UpdateManager(activity);
		new Thread(new Runnable() {
			public void run() {
				String result_version = updateManager.checkVersion();
				if (result_version.equals("99")) {
					handler.sendEmptyMessage(UPDATE_FAIL);
				}
				try {
					Logs.i(getClass(), "xi===" + result_version);
					Gson gson = new Gson();
					VersionMessage versionMessage = gson.fromJson(
							result_version, VersionMessage.class);
					// Only the first error entry is read, and only the code "200" leads on to the
					// update decision.
					ErrorList errorlist = versionMessage.getErrorList().get(0);
					String errorCode = errorlist.getErrorCode();
					if ("200".equals(errorCode)) {
						// 检测是否需要更新
						if (versionMessage.getT_BASE_COMPANY().size() == 0) {
							handler.sendEmptyMessage(NO_VERSION_UPDATE);
						} else {
							t_base_company = versionMessage.getT_BASE_COMPANY()
									.get(0);
							handler.sendEmptyMessage(HAVE_VERSION_UPDATE);
						}
					} else {
						Logs.i(getClass(), errorlist.getErrorMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 注销 */
	private void logout() {
		// Finishing the host after starting the login screen removes it from the back stack.
		Intent intent = new Intent(activity, LoginActivity.class);
		startActivity(intent);
		activity.finish();
	}

	/** 关于 */
	private void jumpAboutActivity() {
		Intent intent = new Intent(activity, AboutActivity.class);
		startActivity(intent);
	}
}
