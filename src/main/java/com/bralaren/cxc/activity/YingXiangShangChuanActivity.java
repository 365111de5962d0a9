/*
 * Records waybills for image upload. A scanned or typed bill code is checked against the local
 * table and passed to checkBillCode. Once a location event arrives after getBillDetial, the bill
 * is saved as a local row and shown in the list. Tapping a row opens the camera to photograph that
 * bill into the M8/SignRec folder and stores the picture path on the row, and long-pressing a row
 * offers to delete it. Loading, deleting and uploading run as YingXiangShangChuanAsyncTask
 * instances whose types are queued in startedTypes, and onPostExecuteCallBack pops that queue to
 * choose how to handle each result.
 */
package com.bralaren.cxc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.bralaren.cxc.adapter.YingXiangShangChuanAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.BaseAsyncTask;
import com.bralaren.cxc.asynctask.YingXiangShangChuanAsyncTask;
import com.bralaren.cxc.dao.YingXiangShangChuanDao;
import com.bralaren.cxc.entity.BaseInfo;
import com.bralaren.cxc.entity.EventBusLatLng;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.entity.YinXiangShangChuanEntity;
import com.bralaren.cxc.serve.GPRSService;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.CommonUtils;
import com.bralaren.cxc.utils.L;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.TopTitleBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 影象上傳
 *
 */
public class YingXiangShangChuanActivity extends BaseScanActivity {

    /** M8根目录 */
    public static final File rootDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/M8");
    /** 扫码 */
    public static final int SCAN = 291;
    /** 拍照 */
    public static final int CAPTURE = 292;
    /**
     * Request code for RecordBillcodeActivity. onActivityResult has no branch for it, so such a
     * result only resets position.
     */
    protected static final int REQUEST_CODE_RECORD = 1;
    YingXiangShangChuanAdapter adapter;
    /** 扫码按钮 */
    ImageButton signrecScan;
    /** 运单号 */
    EditText etBillCode;
    /** 保存按钮 */
    Button btnSave;
    /** 显示的列表内容 */
    ListView signrecList;
    /** 显示的列表数据 */
    public List<YinXiangShangChuanEntity> signrecListData = new ArrayList<YinXiangShangChuanEntity>();
    /** 简单标题栏 */
    TopTitleBar tittle;
    /** 记录签收人信息 */
    String signrecStr = "";
    /** 影象上传实体类 */
    YinXiangShangChuanEntity entity = null;
    /** 操作唯一的ID */
    int tempId;
    /** 当前操作类型 */
    protected int opType;
    // Types of the started tasks, oldest first: AsyncTask runs them one at a time, so each result
    // belongs to the oldest type left here.
    private final LinkedList<Integer> startedTypes = new LinkedList<Integer>();
    /** 照片物理路径 */
    protected String captureFile = "";
    /** 照片文件夹路径 */
    protected String captureFolder = "";
    /** 纬度 */
    Double lat = 0.0;
    /** 经度 */
    Double lng = 0.0;
    /** 定位 */
    Intent intentGPRS;
    /**
     * Allows one supplementary-bill dialog at a time: it is set false when the dialog shows and
     * back to true when either of its buttons is pressed.
     */
    private boolean showDialog = true;
    /** 编辑运单对话框 */
    AlertDialog itemAlert;
    /** 得到的详情实体类 */
    private T_BUSS_BILLDETAIL billDetail;
    /**
     * The photo file name last built by creatImagePath, in the form billCode_eCode_site.jpg.
     */
    String fileName;
    private String cM_NAME;
    /** 记录点选的位置 */
    int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ying_xiang_shang_chuan);
        // Photos go into M8/SignRec under external storage, and the folder is created here if it
        // is missing. creatImagePath checks for it again before each capture.
        File signFolder = new File(rootDir, "SignRec");
        if (!signFolder.exists()) {
            signFolder.mkdirs();
        }
        captureFolder = signFolder.getAbsolutePath();
        // Registers for the location events handled by onEventMainThread. This must stay paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The intent is built once and reused: getBillDetial starts the service with it and
        // onDestroy stops it.
        intentGPRS = new Intent(this, GPRSService.class);
        findViews();
        initEvent();

        // The list starts empty and is filled when the SEARCH_BILL result reaches
        // onPostExecuteCallBack.
        initSignRecList();
    }

    /**
     * opType 4 loads the list. onPostExecuteCallBack switches on the type that the finished task
     * was started with, taken from startedTypes.
     */
    private void initSignRecList() {
        opType = BaseAsyncTask.SEARCH_BILL;
        YingXiangShangChuanAsyncTask async = new YingXiangShangChuanAsyncTask(YingXiangShangChuanActivity.this, opType);
        // The type is queued before execute, so it is already waiting when the result comes back.
        startedTypes.add(opType);
        async.execute("");
    }

    protected void findViews() {
        signrecScan = (ImageButton) findViewById(R.id.signrecScan);
        etBillCode = (EditText) findViewById(R.id.signrecBillcode);
        btnSave = (Button) findViewById(R.id.btnSave);
        signrecList = (ListView) findViewById(R.id.signrecList);
        tittle = (TopTitleBar) findViewById(R.id.ttb_title);
        tittle.setBackVisible(true);
        tittle.setUploadVisible(true);
        tittle.setTopTitle("影像上傳");
        adapter = new YingXiangShangChuanAdapter(YingXiangShangChuanActivity.this, signrecListData);
        signrecList.setAdapter(adapter);
    }

    private void initEvent() {
        signrecScan.setOnClickListener(click);
        btnSave.setOnClickListener(click);
        tittle.setOnTopBackListener(click);
        tittle.setOnTopUploadListener(click);
        signrecList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // position is the adapter index; startCapture stores it so the camera result can
                // find the same row.
                takePic(position);
            }
        });
        signrecList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The row id is kept in tempId because the dialog's delete button reads it later,
                // after this listener has returned.
                tempId = signrecListData.get(position).getID();
                // The dialog is built once and reused. Its title and message are reset on every
                // long press to show the pressed bill code.
                if (itemAlert == null) {
                    itemAlert = new AlertDialog.Builder(YingXiangShangChuanActivity.this).setPositiveButton("删除", dialogClick)
                            .setNegativeButton("取消", dialogClick).create();
                }
                itemAlert.setTitle(signrecListData.get(position).getBD_CODE());
                itemAlert.setMessage("删除 : " + signrecListData.get(position).getBD_CODE() + "?");
                // Shows the dialog only when the activity is not finishing and the dialog is not
                // already open, so a second long press does not stack windows.
                if (!CommonUtils.isContextFinishing(YingXiangShangChuanActivity.this) && (itemAlert != null) && (!itemAlert.isShowing())) {
                    itemAlert.show();
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (intentGPRS != null) {
            stopService(intentGPRS);
        }
        EventBus.getDefault().unregister(this);
    }

    @Deprecated
    private void SetCheckBoxState() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("checkboxstate", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.commit();
    }

    DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:// 删除
                // Deletes by the id captured at long press. The DELETE_BILL result then reloads
                // the whole list.
                opType = BaseAsyncTask.DELETE_BILL;
                YingXiangShangChuanAsyncTask async = new YingXiangShangChuanAsyncTask(YingXiangShangChuanActivity.this, opType);
                startedTypes.add(opType);
                async.execute(String.valueOf(tempId));
                break;
            }

            // Runs after any button. The delete task already holds the id as a string, so clearing
            // tempId here does not affect it.
            tempId = -1;
        }
    };

    /** 拍照 */
    private void takePic(int position) {
        // The camera opens only when CommonUtils.isEnoughCacheToTakePic returns true; otherwise
        // the tap does nothing.
        if (CommonUtils.isEnoughCacheToTakePic(this)) {
            startCapture(position);
        }
    }

    /**
     * AsyncTask执行后的托付
     *
     * @param message
     */
    @Override
    public void onPostExecuteCallBack(Message<?> message) {
        // Any finished task ends the busy state, so scanning is allowed again.
        isOpting = false;
        // Takes the oldest queued type. For example, after upload() the queue is [UPLOAD_BILL];
        // its result pops it, and initSignRecList then queues SEARCH_BILL.
        opType = startedTypes.poll();
        switch (opType) {
        case BaseAsyncTask.UPLOAD_BILL:// 上传
            if (message == null) {
                Toast.makeText(this, "網絡異常", Toast.LENGTH_LONG).show();
            } else {
                // On session timeout the list is not reloaded; only the message is shown.
                if (message.getStauts() == Message.SESSION_TIME_OUT) {// SESSION过期
                    ToastUtils.show(this, "SESSION過期，請重新登錄");
                } else {
                    initSignRecList();
                    String upMsg = message.getMsg();
                    if (!TextUtils.isEmpty(upMsg)) {
                        Toast.makeText(this, upMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
        case BaseAsyncTask.DELETE_BILL:// 删除
            initSignRecList();
            break;
        case BaseAsyncTask.SEARCH_BILL:// 加载列表
            // The list is cleared first so a reload replaces the rows instead of appending to
            // them.
            signrecListData.clear();
            List<YinXiangShangChuanEntity> msgData = null;
            try {
                // If message is null, the NullPointerException is caught and msgData stays null.
                // The list is then shown empty.
                msgData = (List<YinXiangShangChuanEntity>) message.getData();
            } catch (Exception e) {
            }
            if (msgData != null && msgData.size() > 0) {
                signrecListData.addAll(msgData);
            }
            adapter.notifyDataSetChanged();
            break;
        }
    }

    /** 清除所有数据 */
    private void clearAllData() {
        fileName = "";
        captureFile = "";
        etBillCode.setEnabled(true);
        etBillCode.requestFocus();
        etBillCode.setText("");
        signrecStr = "";
        entity = null;
        lat = 0.0;
        lng = 0.0;
        signrecListData.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 本地保存
     *
     * @return 真表示保存成功，假表示保存失败
     */
    protected boolean save() {
        // Saves the entity built by getBillDetial once; a location result with no bill waiting
        // saves nothing. If the insert returns an id of 0 or less, the row is not added to the list
        // and the save fails.
        if (entity == null) {
            return false;
        }
        String billCode = etBillCode.getText().toString();
        // The photo path is not set here; startCapture and onActivityResult add it later by
        // updating the saved row.
        TextUtils.isEmpty(fileName);
        entity.setTimeStamps(System.currentTimeMillis());
        // The same clock source fills both the millisecond timestamp and the converted day value.
        // SignDate is formatted as yyyy-MM-dd HH:mm:ss.
        entity.setTodayTime(CommonUtils.convertInt(System.currentTimeMillis()));
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        entity.setSignDate(sdf.format(new Date()));
        entity.setFlag(0);
        entity.setBillCode(billCode);
        entity.setSignMan(signrecStr);
        entity.setLat(lat);
        entity.setLng(lng);
        entity.setIMEI(AppUtils.getSubscriberId(this));

        YingXiangShangChuanDao dao = new YingXiangShangChuanDao(this);
        // The returned row id becomes the entity's ID, which long-press delete later sends to the
        // task.
        long id = dao.insert(entity);
        if (id > 0) {
            entity.setID((int) id);
            signrecListData.add(entity);
            adapter.notifyDataSetChanged();
        }
        // The entity is cleared whether or not the insert succeeded, so a second location event
        // cannot save it twice.
        entity = null;
        return id > 0;
    }

    /** 上傳 */
    @Override
    public void upload() {
        // Marks the activity busy so scanComplete refuses scans until the upload result arrives.
        isOpting = true;

        opType = BaseAsyncTask.UPLOAD_BILL;
        YingXiangShangChuanAsyncTask async = new YingXiangShangChuanAsyncTask(this, opType);
        startedTypes.add(opType);
        async.execute("");
    }

    /** 点击事件 */
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.signrecScan:
                startScan();
                break;
            case R.id.btnSave:
                // Typed codes take the same path as scanned ones, after trimming.
                scanComplete(etBillCode.getText().toString().trim());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_upload:
                upload();
                break;
            }
        }
    };

    /**
     * 运单号是否存在
     *
     * @param billcode
     * @return
     */
    protected boolean isBillcodeExists(String billcode) {
        YingXiangShangChuanDao dao = new YingXiangShangChuanDao(this);

        // 单引号转义，防止SQL注入
        String safeBillcode = String.valueOf(billcode).replace("'", "''");
        // Only rows whose flag is not 1 count as existing. save() writes flag 0, so freshly saved
        // rows always match.
        String querySQL = "select * from tab_ying_xiang_shang_chuan where bill_code='" + safeBillcode + "' and flag <> 1"; // 影象上傳
        List<YinXiangShangChuanEntity> queryResult = dao.rawQuery(querySQL, null);

        return queryResult != null && queryResult.size() > 0;
    }

    /** 扫描完成之后动作 */
    @Override
    public void scanComplete(String code) {
        // A scan is refused while a lookup, save or upload is in progress.
        if (isOpting) {
            sm.playFailureSound();
            ToastUtils.show(this, "正在操作中，不能掃");
        } else {
            etBillCode.setText(code);
            if (!"".equals(code)) {
                if (!isBillcodeExists(code)) // 不存在则操作
                {
                    // isOpting takes checkBillCode's return value. A true result blocks further
                    // scans until the location event or a task result clears the flag.
                    isOpting = checkBillCode(etBillCode.getText().toString().trim());
                } else {
                    toast("單號已在列表");
                }
            } else {
                toast("必須先輸入單號");
            }
        }
    }

    /**
     * 扫码和拍照结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCAN) {
            // A cancelled scan returns RESULT_CANCELED and is ignored here, even though
            // ZXingActivity puts an empty code in it.
            if (resultCode == RESULT_OK && data != null) {
                String code = data.getStringExtra("Code");
                etBillCode.setText(code);
                scanComplete(code);
            }
        } else if (requestCode == CAPTURE) {
            if (resultCode == RESULT_OK) { // 拍照完成
                // The camera wrote to captureFile because startCapture passed it as EXTRA_OUTPUT,
                // so this path is the new photo.
                compressBitmap(captureFile);
                if (position != -1) {
                    // The in-memory row gets the path before the database update. The adapter is
                    // refreshed only if the update succeeds.
                    signrecListData.get(position).setSignRecPicpath(captureFile);
                    YingXiangShangChuanDao dao = new YingXiangShangChuanDao(this);
                    boolean update = dao.update(signrecListData.get(position));
                    if (update) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A cancelled capture clears the pending path and the signer text.
                signrecStr = "";
                captureFile = "";
            }
        }
        // Reset for every result, so an old index is never reused by a later capture.
        position = -1;
    }

    @Override
    public void onFirstColumnSelectedChange(int index, boolean isSelected) {
    }

    @Override
    public void onDetailsItemLongClick(int index) {
    }

    /** 温馨提示 **/
    public void showAlertDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("温馨提示:").setMessage(msg).setPositiveButton("确定", null).create().show();
    }

    /** //补录运单 */
    @Override
    protected void additionalRecordingBill() {
        // Scanning stays closed while the dialog is open, and either button reopens it.
        sm.playFailureSound();
        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("補錄運單提醒").setMessage("該單號沒有登記，是否進行補錄？").setPositiveButton("補錄", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    Intent intent = new Intent(YingXiangShangChuanActivity.this, RecordBillcodeActivity.class);
                    intent.putExtra("BILL_CODE", etBillCode.getText().toString().trim());
                    // Passes the current bill code to RecordBillcodeActivity under the key
                    // BILL_CODE.
                    startActivityForResult(intent, REQUEST_CODE_RECORD);
                    dialog.dismiss();
                    showDialog = true;
                    openScan();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    closeSaveDialog();
                    dialog.dismiss();
                    showDialog = true;
                    openScan();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                    showDialog = false;
                    closeScan();
                }
            }
        }
    }

    /** 得到详情实体类 */
    @Override
    protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
        // Builds the row to save from the looked-up detail. Saving waits for the location event
        // that the service started below produces.
        billDetail = billdetail;
        cM_NAME = billdetail.getCM_NAME();
        entity = new YinXiangShangChuanEntity();
        entity.setBD_BIINDEX(billdetail.getBD_STAUTS());
        entity.setBD_CODE(billdetail.getBD_CODE());
        entity.setCM_ID(billdetail.getCM_ID());
        entity.setCM_CODE(billdetail.getCM_CODE());
        entity.setCM_NAME(billdetail.getCM_NAME());
        entity.setBD_WEIDGHT(billdetail.getBD_WEIDGHT());
        // New rows always get STAUTS 1.
        entity.setSTAUTS(1);
        entity.setREMARK(billdetail.getREMARK());
        signrecStr = "影像上传";
        // The progress dialog stays up until onEventMainThread hides it.
        showDialog("正在保存中.....");
        startService(intentGPRS);
    }

    @Override
    public void listenerBack() {

    }

    @Override
    public void listenerEnter() {

    }

    @Override
    public void back() {
    }

    /**
     * 扫码
     */
    protected void startScan() {
        Intent intent = new Intent(this, ZXingActivity.class);
        startActivityForResult(intent, SCAN);
    }

    /**
     * 拍照
     */
    protected void startCapture(int position) {
        // Rows with no bill code cannot be photographed, because the code names the file.
        if (TextUtils.isEmpty(signrecListData.get(position).getBD_CODE())) {
            Toast.makeText(this, "快遞單號?", Toast.LENGTH_LONG).show();
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(this, "请插入SDCard", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Also sets captureFile and fileName as a side effect.
            File capFile = creatImagePath(signrecListData.get(position).getBD_CODE());
            Uri fileUri = Uri.fromFile(capFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            this.position = position;
            startActivityForResult(intent, CAPTURE);
        }
    }

    /**
     * 生成照片文件路径
     *
     * @return 照片文件
     */
    private File creatImagePath(String billCode) {
        File saveFile = new File(captureFolder);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        BaseInfo user = CommonUtils.getUser(this);
        String userSite = "";
        if (user != null) {
            userSite = user.getSE_BLSECODE();
        }
        String eCode = "";
        if (user != null) {
            eCode = user.getE_CODE();
        }

        // For example, bill 123, employee code E01 and site S1 give 123_E01_S1.jpg. With no user,
        // both codes stay empty, giving 123__.jpg.
        fileName = String.format("%s_%s_%s.jpg", billCode, eCode, userSite);
        File capFile = new File(saveFile, fileName);
        captureFile = capFile.getAbsolutePath();
        return capFile;
    }

    /**
     * 定位返回数据
     *
     * @param enBusLatLng
     */
    public void onEventMainThread(EventBusLatLng enBusLatLng) {
        // Delivered on the main thread, so UI updates here are allowed. An event saves the bill
        // waiting for it, if any, and then re-enables scanning.
        L.e("lng:" + enBusLatLng.getLongitude() + "lat:" + enBusLatLng.getLatitude());
        // These coordinates are copied into the entity by save().
        lat = enBusLatLng.getLatitude();
        lng = enBusLatLng.getLongitude();
        hideDialog();
        if (!save()) {
            sm.playFailureSound();
        }
        // The input is cleared and scanning re-enabled even when the save fails, after the failure
        // sound.
        etBillCode.setText("");
        isOpting = false;
    }

    @Override
    public void onPostExecuteCallBack(String result) {
    }
}
