/*
 * Drives delivery sign-off for one bill at a time: the user enters or scans a bill code, chooses
 * photo or handwritten signing, and the base class's bill check feeds `getBillDetial`, which
 * builds a `SignRecEntity` and opens the camera or the signature screen. When the image comes
 * back, `GPRSService` is started and the location it posts through EventBus triggers `save`, which
 * writes the record to the local database and reloads the list. Every `SignRecAsyncTask` (list
 * reload, upload, delete) records its type in `startedTypes` before `execute`, and
 * `onPostExecuteCallBack` takes them back in start order to decide how to handle each result.
 * `isOpting`, `isHWing` and `isPicing` are shared flags that gate scanning and choose the signing
 * mode. `entity`, `captureFile`, `fileName`, `lat` and `lng` carry the record being built across
 * these callbacks until `clearAllData` resets them.
 */
package com.bralaren.cxc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.BaseAsyncTask;
import com.bralaren.cxc.asynctask.SignRecAsyncTask;
import com.bralaren.cxc.dao.SignRecDao;
import com.bralaren.cxc.entity.BaseInfo;
import com.bralaren.cxc.entity.EventBusLatLng;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.SignRecEntity;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.serve.GPRSService;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.CommonUtils;
import com.bralaren.cxc.utils.L;
import com.bralaren.cxc.utils.StringUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.TopTitleBar;
import com.bralaren.cxc.view.detailListView.DetailsListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Description: 图像签收定位的页面
 * ClassName:	{@link SignRecActivity}
 */
public class SignRecActivity extends BaseScanActivity {

    protected static final int UPLOAD_ENTER_SUCCEED = 2;
    protected static final int UPLOAD_ENTER_FAILED = 3;

    /**
     * Computed once when the class loads. It is the M8 folder on external storage; `onCreate` and
     * `startCapture` create the SignRec subfolder under it for photos.
     */
    public static final File rootDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/M8");

    /**
     * Rows from the last list reload, in the same order the list view shows them.
     * `onFirstColumnSelectedChange` and `onDetailsItemLongClick` use a view position directly as
     * an index into this list.
     */
    public List<SignRecEntity> signrecListData = new ArrayList<SignRecEntity>();
    /**
     * Sign-off method label stored as the record's sign man: set to the photo text or the
     * handwriting text when an image comes back, and emptied by `clearAllData` or when the camera
     * fails.
     */
    String signrecStr = "";
    /**
     * Record being built or edited. `getBillDetial` creates it for a new bill, while row selection
     * or a long click replaces it with a listed row. `save` writes into whichever is current, so
     * one of these must have run first.
     */
    SignRecEntity entity = null;
    private T_BUSS_BILLDETAIL billDetail;
    /**
     * `titles` and `columns` are index-aligned: `columns[i]` is the map key `fillSignRecListView`
     * fills for the column headed `titles[i]`.
     */
    private String titles[] = new String[]{"運單編號", "簽收人", "圖片", "經度", "緯度"};
    private String columns[] = new String[]{"bill_code", "sign_man", "img", "lng", "lat"};
    private boolean NotOneBill = false;

    protected static final int REQUEST_CODE_RECORD = 1;
    public static final int SCAN = 291;
    public static final int CAPTURE = 292;
    protected boolean IsScan = false;
    /**
     * Absolute path of the image to store with the record. It is empty when there is none, and it
     * is cleared by any edit of the bill code field.
     */
    protected String captureFile = "";
    protected String captureFolder = ""; // 图片保存路径
    private String cM_NAME;
    /**
     * Stays 0.0 until a location event arrives, and is reset to 0.0 by `clearAllData`.
     */
    Double lat = 0.0;
    Double lng = 0.0;
    /**
     * Set true by `onEventMainThread` before a save and set false when a task result arrives or
     * the save fails. While it is true, scanned codes are refused.
     */
    boolean isOpting = false;
    /**
     * Exactly one of `isHWing` and `isPicing` must be true when `hWriteOrTakePic` runs, or nothing
     * is launched. A click sets one of them, and `hWriteOrTakePic` clears both.
     */
    boolean isHWing = false;
    boolean isPicing = false;
    EditText etBillCode;
    protected int opType;
    // Types of the started tasks, oldest first: AsyncTask runs them one at a time, so each result
    // belongs to the oldest type left here.
    private final LinkedList<Integer> startedTypes = new LinkedList<Integer>();
    String[] signrecMan;

    // views
    ImageButton signrecScan;
    TextView signrecCapture;
    TextView signrecHW;
    protected EditText scanBillCode;
    Button upload;
    DetailsListView signrecList;
    TopTitleBar tittle;
    ImageButton title_back;
    TextView title_name;
    AlertDialog itemAlert;
    TextView tip;
    @Deprecated
    private CheckBox capCheck;
    /**
     * ID of the row offered for deletion in the long-click dialog; -1 means none.
     */
    int tempId;
    /**
     * Image name derived from the bill code. `save` compares its part before the first underscore
     * with the bill code field.
     */
    String fileName;
    /**
     * Started after each new image to get a location fix, and stopped in `onDestroy`.
     */
    Intent intentGPRS;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signrec);
        // The folder is created before any capture so the camera has a place to write.
        // `startCapture` checks it again in case it was removed.
        File signFolder = new File(rootDir, "SignRec");
        if (!signFolder.exists()) {
            signFolder.mkdirs();
        }
        captureFolder = signFolder.getAbsolutePath();
        // Subscribes this activity to the `EventBusLatLng` posts handled by `onEventMainThread`.
        // `onDestroy` unregisters it.
        EventBus.getDefault().register(this);
        intentGPRS = new Intent(SignRecActivity.this, GPRSService.class);
        findViews();
        // Starts the first list reload. Its type goes into `startedTypes` before any other task
        // can be queued.
        initSignRecList();
    }

    protected void findViews() {
        signrecScan = (ImageButton) findViewById(R.id.signrecScan);
        signrecCapture = (TextView) findViewById(R.id.signrecCapture);
        signrecHW = (TextView) findViewById(R.id.signrecHW);
        etBillCode = (EditText) findViewById(R.id.signrecBillcode);
        upload = (Button) findViewById(R.id.upload);
        signrecList = (DetailsListView) findViewById(R.id.signrecList);
        tittle = (TopTitleBar) findViewById(R.id.ttb_title);
        tittle.setBackVisible(true);
        tittle.setUploadVisible(true);
        tittle.setTopTitle("圖像定位簽收");
        tip = (TextView) findViewById(R.id.tip);
        // Integer division runs before the multiply. On a 1080-pixel screen, bill code, signer,
        // longitude and latitude each get 1080/5*2 = 432 and the image column gets 216.
        int ws[] = new int[]{(screenWidth / 5 * 2), (screenWidth / 5 * 2), (screenWidth / 5),
                (screenWidth / 5 * 2), (screenWidth / 5 * 2)};
        signrecList.setWidths(ws);
        signrecList.setTitle(titles, columns);
        signrecScan.setOnClickListener(click);
        signrecCapture.setOnClickListener(click);
        upload.setOnClickListener(click);
        signrecHW.setOnClickListener(click);
        tittle.setOnTopBackListener(click);
        tittle.setOnTopUploadListener(click);
        etBillCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Any edit drops the pending image path, so a photo taken for one code is not
                // saved under another. The `setText("")` call in `clearAllData` triggers this too.
                captureFile = "";
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the `startService` calls in `onActivityResult`.
        if (intentGPRS != null) {
            stopService(intentGPRS);
        }
        EventBus.getDefault().unregister(this);
    }

    @Deprecated
    private void SetCheckBoxState() {
        SharedPreferences sharedPreferences = getSharedPreferences("checkboxstate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.commit();
    }

    /**
     * 获取运单编号后启用拍照
     */
    private void startCameraAfterGetBillCode() {
        // The camera is opened only when `CommonUtils.isEnoughCacheToTakePic` allows it; otherwise
        // nothing happens.
        if (CommonUtils.isEnoughCacheToTakePic(SignRecActivity.this))
            startCapture();
    }

    @Override
    public void onPostExecuteCallBack(Message<?> result) {
        // Any task result ends the busy state. This includes the list reload that a successful
        // `save` starts, so scanning is allowed again only after that reload returns.
        isOpting = false;
        // Branches on the type of the task that finished: 2 is upload, 4 is list reload and 3 is
        // delete.
        opType = startedTypes.poll();
        switch (opType) {
            case BaseAsyncTask.UPLOAD_BILL:
                // A null result means the upload got no response. A session timeout keeps the
                // current data so the user can log in again; any other result clears the form and
                // reloads the list.
                if (result == null) {
                    Toast.makeText(SignRecActivity.this, "網絡異常", Toast.LENGTH_LONG).show();
                } else {
                    if (result.getStauts() == Message.SESSION_TIME_OUT) { // session过期
                        ToastUtils.show(SignRecActivity.this, "SESSION過期，請重新登錄");
                    } else {
                        clearAllData();
                        initSignRecList(); // 清除所有签收数据，重新填充
                        String meg = result.getMsg();
                        if (!TextUtils.isEmpty(meg)) {
                            Toast.makeText(SignRecActivity.this, meg, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case BaseAsyncTask.SAVE_BILL:
                clearAllData();
                initSignRecList(); // 清除所有签收数据，重新填充
                if (result != null) {
                    String meg = result.getMsg();
                    if (!TextUtils.isEmpty(meg)) {
                        Toast.makeText(SignRecActivity.this, meg, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case BaseAsyncTask.SEARCH_BILL:
                signrecListData.clear();
                List<SignRecEntity> exitingData = null;
                // A null result throws inside the try and is swallowed, so it leaves `exitingData`
                // null and the list shows its no-data state.
                try {
                    exitingData = (List<SignRecEntity>) result.getData();
                } catch (Exception e) {
                }
                if (null != exitingData && exitingData.size() > 0) {
                    signrecListData.addAll(exitingData);
                }
                fillSignRecListView(signrecListData);
                L.e(exitingData);
                break;
            case BaseAsyncTask.DELETE_BILL:
                // Reloads from the database after the row was removed, and drops the selection
                // that pointed at the old position.
                initSignRecList();
                signrecList.clearSelected();
                break;
        }
    }

    /**
     * 清除保存成功后所有的临时数据
     */
    private void clearAllData() {
        fileName = "";
        captureFile = "";
        etBillCode.setEnabled(true);
        etBillCode.requestFocus();
        etBillCode.setText("");
        signrecStr = "";
        entity = null;
        // Resets every field that carries a record across callbacks, so the next scan starts from
        // nothing. Focus goes back to the re-enabled bill code field.
        tempId = -1;
        lat = 0.0;
        lng = 0.0;
    }

    /**
     * 保存数据：选中列表项时更新该项，否则插入新记录
     *
     * @return 单号校验通过并执行了保存流程时返回 true
     */
    protected boolean save() {
        // Returns false whenever validation, the picture match, the duplicate check or the insert
        // fails. A failed update only shows a toast and still reaches the true return.
        boolean flag = false;
        String billCode = etBillCode.getText().toString();
        if (!checkBillCode(billCode))
            return flag;

        // Photo names look like "A123_E01_S9.jpg", so `split("_")[0]` gives "A123". If the field
        // now reads "A124", the save is refused. No image means no check.
        if (!TextUtils.isEmpty(fileName)) {
            try {
                String picBillCode = fileName.split("_")[0];
                if (!picBillCode.equals(billCode)) {
                    toast("图片与单号对应出错,几乎不能出的错");
                    return flag;
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("图片与单号对应出错");
                return flag;
            }
        }
        SignRecDao signDao = new SignRecDao(this);

        // With a row selected, the selected entity is edited in place and keeps its own timestamps
        // and flag.
        if (signrecList.isHasSelected()) { // 执行更新操作
            entity.setBillCode(billCode);
            entity.setSignMan(signrecStr);
            entity.setSignRecPicpath(captureFile);
            entity.setLat(lat);
            entity.setLng(lng);
            entity.setIMEI(AppUtils.getSubscriberId(SignRecActivity.this));// 设置本台手机的IMEI
            if (!signDao.update(entity)) {
                ToastUtils.show(SignRecActivity.this, "更新數據失敗");
            } else {
                // 清空所有选择，回到保存前状态
                clearAllData();
                initSignRecList();
                signrecList.clearSelected(); // 保存完之后清除选择状态
            }

        } else { // 执行插入操作
            // New records are refused when a row with the same bill code and a flag other than 1
            // already exists.
            if (isBillcodeExists(billCode)) {
                Toast.makeText(SignRecActivity.this, "此單號已存在，不能重復保存", Toast.LENGTH_LONG).show();
                return flag;
            }
            // `setTimeStamps` and `setTodayTime` each call `currentTimeMillis` separately, and
            // `setSignDate` reads the clock again through `new Date()`. The three values can
            // therefore differ by a few milliseconds.
            entity.setTimeStamps(System.currentTimeMillis());
            entity.setTodayTime(CommonUtils.convertInt(System.currentTimeMillis()));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            entity.setSignDate(dateFormat.format(new Date()));
            entity.setFlag(0);
            entity.setBillCode(billCode);
            entity.setSignMan(signrecStr);
            entity.setSignRecPicpath(captureFile);
            entity.setLat(lat);
            entity.setLng(lng);
            entity.setIMEI(AppUtils.getSubscriberId(this));// 设置本台手机的IMEI
            List<SignRecEntity> list = new ArrayList<SignRecEntity>();
            list.add(entity);
            // Writes through the transactional update-or-insert keyed on the bill_code column,
            // with a one-element list.
            if (!signDao.updateOrInsertByGUIDTr(list, "bill_code")) {
                toast("本地数据库操作出错");
                return flag;
            }
            sm.playSuccessSound();
            // 清空所有选择，回到保存前状态
            clearAllData();
            initSignRecList();
        }
        flag = true;
        return flag;
    }

    @Override
    public void upload() {
        opType = BaseAsyncTask.UPLOAD_BILL;
        // The type is recorded before `execute`, so it is already queued when
        // `onPostExecuteCallBack` runs.
        SignRecAsyncTask task = new SignRecAsyncTask(this, opType);
        startedTypes.add(opType);
        task.execute("");
    }

    private void initSignRecList() {
        // Reloads the rows from storage in the background; the SEARCH_BILL branch of
        // `onPostExecuteCallBack` refills the list.
        opType = BaseAsyncTask.SEARCH_BILL;
        SignRecAsyncTask task = new SignRecAsyncTask(this, opType);
        startedTypes.add(opType);
        task.execute("");
    }

    private void fillSignRecListView(List<SignRecEntity> data) {
        // The empty check reads the field while the loop reads the parameter. All calls here pass
        // that same field.
        if (signrecListData == null || signrecListData.size() <= 0) {
            signrecList.noData();
        } else {
            List<Map<String, String>> signrec = new ArrayList<Map<String, String>>();

            for (SignRecEntity entity : data) {
                Map<String, String> map = new HashMap<String, String>();
                map.put(columns[0], entity.getBillCode());
                map.put(columns[1], entity.getSignMan());
                String picPath = entity.getSignRecPicpath();
                // The grid shows only whether a picture path exists, not the path itself.
                String picMark = StringUtils.isStrEmpty(picPath) ? "无" : "有";
                map.put(columns[2], picMark);
                map.put(columns[3], "" + entity.getLng());
                map.put(columns[4], "" + entity.getLat());
                signrec.add(map);
            }

            signrecList.setModel(signrec, true, true);

        }
    }

    /**
     * 查询数据库，判断运单号是否存在
     */
    protected boolean isBillcodeExists(String billcode) {
        SignRecDao signRecDao = new SignRecDao(this);
        // Rows with flag 1 are ignored. A bill whose only rows have flag 1 can be saved again,
        // since insert sets flag 0.
        String sql = "select * from tab_signrec where bill_code=? and flag <> 1";
        List<SignRecEntity> signRec = signRecDao.rawQuery(sql, new String[]{billcode});
        if (!(null == signRec || signRec.size() <= 0)) {
            return true;
        }

        return false;
    }

    @Override
    public void scanComplete(String code) {
        // Scans are refused from the moment a location-triggered save starts until a task result
        // clears `isOpting`.
        if (isOpting)
        {
            sm.playFailureSound();
            ToastUtils.show(SignRecActivity.this, "正在操作中，不能掃");
        }
        else
        {
            etBillCode.setText(code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SCAN == requestCode) {
            if (RESULT_OK == resultCode && null != data) {
                String code = data.getStringExtra("Code");
                etBillCode.setText(code);
            }
        } else if (CAPTURE == requestCode) {
            // The camera was given `captureFile` as its output, so success means the photo is
            // already at that path and is compressed in place.
            if (resultCode == RESULT_OK) {
                compressBitmap(captureFile);
                signrecStr = "拍照簽收";
                // Only a new record asks for a location. With a row selected, nothing is saved
                // here.
                if (!signrecList.isHasSelected()) {
                    showDialog("正在保存中.....");
                    startService(intentGPRS);
                }
            } else {
                signrecStr = "";
                captureFile = "";
                Toast.makeText(SignRecActivity.this, "图片拍摄失败", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 100) { // 手写签名返回
            if (resultCode == RESULT_OK) {
                // The signature screen returns the path of the image it wrote. It replaces any
                // earlier `captureFile`.
                captureFile = data.getStringExtra("imagePath");
                BitmapFactory.decodeFile(captureFile);
                signrecStr = "簽字簽收";
                if (!signrecList.isHasSelected()) {
                    showDialog("正在保存中.....");
                    startService(intentGPRS);
                }
            }
        }
    }

    @Override
    public void onFirstColumnSelectedChange(int position, boolean checkStatus) {
        // Stores the row at this position as the entity that `save` will update, whatever the
        // check state. The null test only ends the method early.
        entity = signrecListData.get(position);
        if (entity == null) {
            return;
        }
    }


    /**
     * 根据对应的字符串，返回spinner 显示的index
     */

    int getSpinnerIndex(String str) {
        // Returns the index of the first equal entry, or 0 when none matches, so a missing value
        // cannot be told apart from the first entry.
        int index = 0;
        for (int i = 0; i < signrecMan.length; i++) {
            if (str.equals(signrecMan[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onDetailsItemLongClick(int position) {

        entity = signrecListData.get(position);
        if (entity != null) {
            tempId = entity.getID();
            // The dialog is built once and reused. Its title and message are reset on every long
            // click so it shows the row just pressed.
            if (itemAlert == null) {
                itemAlert = new AlertDialog.Builder(SignRecActivity.this)
                        .setPositiveButton("删除", dialogClick).setNegativeButton("取消", dialogClick).create();

            }
            itemAlert.setTitle(entity.getBillCode());
            itemAlert.setMessage("簽收人 : " + entity.getSignMan() + "\n簽收時間 : " + entity.getSignDate());

            if (!CommonUtils.isContextFinishing(SignRecActivity.this)) {
                if (itemAlert != null && !itemAlert.isShowing()) {
                    itemAlert.show();
                }
            }
        }
    }

    DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Deletion runs in the background with the stored row ID as its only argument,
                    // and its type is recorded first for the callback.
                    opType = BaseAsyncTask.DELETE_BILL;
                    SignRecAsyncTask task = new SignRecAsyncTask(SignRecActivity.this, opType);
                    startedTypes.add(opType);
                    task.execute(String.valueOf(tempId));
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
            // Runs after either button, so a later dialog cannot reuse a stale row ID.
            tempId = -1;
        }
    };

    public void showAlertDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("温馨提示:").setMessage(msg).setPositiveButton("确定", null).create().show();
    }

    private boolean showDialog = true;// 是否显示以下对话框标志

    @Override
    protected void additionalRecordingBill() {
        sm.playFailureSound();
        // `showDialog` keeps a second reminder from stacking while one is open. Both buttons set
        // it back to true.
        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("補錄運單提醒");
            builder.setMessage("該單號沒有登記，是否進行補錄？");
            builder.setPositiveButton("補錄", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    Intent mIntent = new Intent(SignRecActivity.this, RecordBillcodeActivity.class);

                    mIntent.putExtra("BILL_CODE", etBillCode.getText().toString().trim());
                    // Passes the trimmed bill code on to the entry screen. Scanning, stopped while
                    // the reminder is open, is turned back on afterwards.
                    startActivityForResult(mIntent, REQUEST_CODE_RECORD);
                    dialog.dismiss();
                    showDialog = true;
                    openScan();
                }
            });
            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    closeSaveDialog();
                    dialog.dismiss();
                    showDialog = true;
                    openScan();
                }
            });
            AlertDialog dialog = builder.create();
            // Neither Back nor an outside touch can close it, so scanning can resume only through
            // a button.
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

    /**
     * 回调方法，查找运单最终运单状态，冻结，修改等信息
     */
    @Override
    protected void getBillDetial(T_BUSS_BILLDETAIL mBillDetail) {
        billDetail = mBillDetail;
        cM_NAME = mBillDetail.getCM_NAME();
        // `BD_STAUTS` must be numeric text, or `Integer.valueOf` throws. A status of "4" proceeds
        // to signing, while "5" or higher is refused as already signed.
        int bdStautsLevel = Integer.valueOf(mBillDetail.getBD_STAUTS());
        if (5 > bdStautsLevel) {
            entity = new SignRecEntity();
            entity.setBD_BIINDEX(mBillDetail.getBD_BIINDEX());
            entity.setBD_CODE(mBillDetail.getBD_CODE()); // 运单编号
            entity.setCM_ID(mBillDetail.getCM_ID()); // 客户id
            entity.setCM_CODE(mBillDetail.getCM_CODE()); // 客户代码
            entity.setCM_NAME(mBillDetail.getCM_NAME()); // 客户名称
            entity.setBD_WEIDGHT(mBillDetail.getBD_WEIDGHT()); // 重量
            entity.setSTAUTS(1); // 状态为正常
            entity.setREMARK(mBillDetail.getREMARK()); // 运单备注

            // Uses the mode flag that the clicked button set before the bill check ran.
            hWriteOrTakePic();
        } else {
            sm.playFailureSound();
            closeSaveDialog();
            etBillCode.setText("");
            etBillCode.requestFocus();
            ToastUtils.show(this, "該運單已簽收完成，無法進行二次簽收操作！");
        }
    }

    private void hWriteOrTakePic() {
        // If both flags are set, or neither, no screen opens; the flags are still cleared below.
        if (isHWing && !isPicing)// 手工签收
        {
            // Handwritten names carry no extension. `save` compares only the part before the first
            // underscore, so they pass the same check as photos.
            String strFile = "/sdcard/JGExpress/qianShouSX/";
            fileName = etBillCode.getText().toString().trim() + "_" + CommonUtils.getUser(SignRecActivity.this).getE_CODE() + "_"
                    + CommonUtils.getUser(SignRecActivity.this).getSE_BLSECODE();

            Intent intent = new Intent(SignRecActivity.this, HandleWriteActivity.class);
            intent.putExtra("strImageSignPicName", fileName);
            intent.putExtra("strFile", strFile);
            startActivityForResult(intent, 100);
        } else if (isPicing && !isHWing)// 拍照签收
        {
            startCameraAfterGetBillCode();
        }
        // Cleared right after launching, so the mode must be chosen again for the next bill.
        releaseHwOrPic();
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

    protected void startScan() {
        Intent intent = new Intent(SignRecActivity.this, ZXingActivity.class);
        startActivityForResult(intent, SCAN);
    }

    protected void startCapture() {
        // A bill code and mounted external storage are required; otherwise only a toast is shown.
        if (TextUtils.isEmpty(etBillCode.getText())) {
            Toast.makeText(SignRecActivity.this, "請先輸入快遞單號", Toast.LENGTH_LONG).show();
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(SignRecActivity.this, "请插入SDCard", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File saveFile = new File(captureFolder);
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }
            BaseInfo user = CommonUtils.getUser(SignRecActivity.this);
            String userSite = "";
            // With no logged-in user, both name parts stay empty, giving a name such as
            // "A123__.jpg".
            if (user != null)
                userSite = user.getSE_BLSECODE(); // 得到当前操作员登录的营业部
            String e_code = ""; // 得到当前操作员e_code
            if (user != null)
                e_code = user.getE_CODE();
            fileName = etBillCode.getText().toString().trim() + "_" + e_code + "_" + userSite + ".jpg";
            File capFile = new File(saveFile, fileName);
            captureFile = capFile.getAbsolutePath();
            // `EXTRA_OUTPUT` makes the camera write the full image to this file rather than return
            // a thumbnail; `onActivityResult` then reads the same path.
            Uri fileUri = Uri.fromFile(capFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE);
        }
    }

    @Override
    public void onPostExecuteCallBack(String result) {
    }


    ////////////////////////////////EventBus相关////////////

    public void onEventMainThread(EventBusLatLng enBusLatLng) {
        L.e("lng:" + enBusLatLng.getLongitude() + "lat:" + enBusLatLng.getLatitude());
        // Delivered on the main thread by EventBus, so views and fields can be touched directly.
        // The location is stored before `save` copies it into the entity.
        lat = enBusLatLng.getLatitude();
        lng = enBusLatLng.getLongitude();

        hideDialog();
        // Marks the activity busy during the save. On failure it is cleared at once; on success it
        // stays set until the reload started by `save` returns.
        isOpting = true;
        if (!save())
        {
            isOpting = false;
            sm.playFailureSound();
        }

    }

    ////////////////////////////////监听事件按钮////////////

    View.OnClickListener click = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.signrecScan:// 扫描运单
                    // Scanning would replace the bill code while a selected row is being edited,
                    // so it is refused then.
                    if (signrecList.isHasSelected()) {
                        Toast.makeText(SignRecActivity.this, "當前正在處理運單，不可以掃描", Toast.LENGTH_SHORT).show();

                    } else {
                        startScan();
                        IsScan = true;

                    }
                    break;
                case R.id.signrecCapture:// 拍照签收
                    // The mode flag is set before the bill check, because `hWriteOrTakePic` reads
                    // it once the bill details arrive.
                    if (!"".equals(etBillCode.getText().toString().trim())) {
                        releaseHwOrPic(); // a flag left by a refused bill
                        isPicing = true;

                        checkBillCode(etBillCode.getText().toString().trim());
                    } else {
                        toast("必須先輸入單號");
                    }
                    break;
                case R.id.signrecHW:// 手工签收
                    if (!"".equals(etBillCode.getText().toString().trim())) {
                        releaseHwOrPic(); // a flag left by a refused bill
                        isHWing = true;

                        checkBillCode(etBillCode.getText().toString().trim());
                    } else {
                        toast("必須先輸入單號");
                    }
                    break;
                case R.id.upload:// 上传
                    // The button below the list and the title bar's upload icon start the same
                    // upload.
                    upload();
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

    private void releaseHwOrPic() {
        // Clears both mode flags.
        if (isHWing) {
            isHWing = false;
        }
        if (isPicing) {
            isPicing = false;
        }
    }
}
