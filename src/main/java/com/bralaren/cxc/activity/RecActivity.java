/*
 * Runs a pickup scan screen in which a scanned or typed waybill number is first checked against
 * the form and queued as a Rec. A remote lookup then runs, and if the number has no receipt yet it
 * becomes an AddResseescanEntity that is shown in the list and stored through AddResseescanDao.
 * Network calls run on plain worker threads and on the MyUpLoad background thread, and every
 * outcome returns to the UI thread through the handler, keyed by SAVE, DEFEATED, UPLOAD_OK or 984.
 * rec_list mirrors the DAO rows: it is loaded at start, grows on save, shrinks on swipe and is
 * reloaded after uploads. checkBill must run before the lookup, because save only proceeds when it
 * finds the queued Rec.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.RecInfoAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.UploadThread;
import com.bralaren.cxc.asynctask.UploadeAsyncTask;
import com.bralaren.cxc.dao.AddResseescanDao;
import com.bralaren.cxc.domain.RecMessage;
import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.entity.Rec;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.SwipeDismissListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 收件
 */
public class RecActivity extends BaseScanActivity implements View.OnClickListener {
    private static final String TAG = "RecActivity";
    private TopTitleBar ttb_title;
    private TextView courierTv, customerTv;
    private EditText billcodeEt;
    /**
     * Backing list of the adapter, kept in step with the rows held by dao, so every change here is
     * paired with a DAO insert, delete or reload.
     */
    private List<AddResseescanEntity> rec_list;
    private SwipeDismissListView lv_enter_info;
    private List<AddResseescanEntity> entities;
    private EditText identifyBuyEt;
    private Button updateBtn;
    private LinearLayout identifyBuyLayout;
    private CheckBox identifyBuyCb;
    private ImageView ivScan;
    private CustomerEntity customerEntity;
    /**
     * Written by the lookup threads just before SAVE is sent; when it is null, getParams takes the
     * customer fields from customerEntity instead.
     */
    private T_BUSS_BILLDETAIL billdetail;
    /**
     * Message codes switched on in handler; SAVE, DEFEATED and UPLOAD_OK are sent from worker
     * threads.
     */
    protected static final int SAVE = 20;//保存
    protected static final int UPLOAD = 21;//上传
    protected static final int DELETE_BILL = 22;//删除运单
    protected static final int UPLOAD_OK = 23;//上传成功
    protected static final int REQUEST_CODE_RECORD = 2;
    private AddResseescanDao dao;
    /**
     * Request codes matched in onActivityResult to tell the courier picker's result from the
     * customer picker's.
     */
    private static final int REQUEST_CODE_COURIER = 0;
    private static final int REQUEST_CODE_CUSTOMER = 1;
    /**
     * Starts from the logged-in employee stored in preferences and is replaced when the courier
     * picker returns.
     */
    private CourierEntitiy courierEntitiy;
    private CheckBox identifyRecCb;
    private EditText identifyRecEt;
    private LinearLayout identifyRecLayout;
    private RecInfoAdapter adapter;
    protected static final int DEFEATED = 99;//失败，已经收件
    private MyUpLoad myUpLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec);
        initView();

    }

    /**
     * Binds the views and listeners, restores rows stored by earlier sessions and starts the
     * background uploader.
     */
    private void initView() {
        ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
        courierTv = (TextView) findViewById(R.id.tv_rec_courier);
        customerTv = (TextView) findViewById(R.id.tv_rec_customer);
        billcodeEt = (EditText) findViewById(R.id.et_rec_billcode);
        lv_enter_info = (SwipeDismissListView) findViewById(R.id.lv_enter_info);
        identifyBuyCb = (CheckBox) findViewById(R.id.rec_identify_buy_cb);
        identifyRecCb = (CheckBox) findViewById(R.id.rec_identify_rec_cb);
        identifyBuyEt = (EditText) findViewById(R.id.rec_identify_buy_et);
        identifyRecEt = (EditText) findViewById(R.id.rec_identify_rec_et);
        identifyBuyLayout = (LinearLayout) findViewById(R.id.rec_identify_buy_layout);
        identifyRecLayout = (LinearLayout) findViewById(R.id.rec_identify_rec_layout);
        ttb_title.setTopTitle("收件掃描");
        setTopTitleView(ttb_title);
        customerTv.setOnClickListener(this);
        ivScan = (ImageView) findViewById(R.id.scan_iv);
        ivScan.setOnClickListener(this);
        identifyBuyCb.setOnCheckedChangeListener(onCheckChangeListner);
        identifyRecCb.setOnCheckedChangeListener(onCheckChangeListner);
        rec_list = new ArrayList<>();
        adapter = new RecInfoAdapter(this, rec_list);
        lv_enter_info.setAdapter(adapter);
        // Swipe-to-dismiss removes one entry from both the DAO and the list.
        lv_enter_info.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
            @Override
            public void onDismiss(int dismissPosition) {
                // dao is only assigned further down in initView, so the callback creates it itself
                // if it is still unset.
                if (dao == null) {
                    dao = new AddResseescanDao(RecActivity.this);
                }
                // A position past the end (possible after the list shrank) only shows a toast,
                // which avoids an index error.
                if (dismissPosition >= rec_list.size()) {
                    ToastUtils.show(RecActivity.this, "錯誤的操作,請重試");
                } else {
                    String billCode = rec_list.get(dismissPosition).getAS_CODE();
                    // The stored row is deleted by AS_CODE before the list entry goes, so a later
                    // reload from the DAO does not bring it back.
                    dao.deleteBillCode(billCode, "AS_CODE");
                    rec_list.remove(dismissPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        courierEntitiy = new CourierEntitiy();
        // The "" + prefix turns whatever Share_PrefsUtils.get returns into a String; a missing key
        // gives the empty default.
        courierEntitiy.setEMPID("" + Share_PrefsUtils.get(this, "E_ID", ""));
        courierEntitiy.setEMPCODE("" + Share_PrefsUtils.get(this, "E_CODE", ""));
        courierEntitiy.setEMP("" + Share_PrefsUtils.get(this, "E_NAME", ""));
        courierEntitiy.setEMPPHONE("" + Share_PrefsUtils.get(this, "E_PHONE", ""));
        courierTv.setText("" + Share_PrefsUtils.get(this, "E_NAME", ""));
        dao = new AddResseescanDao(this);
        // rec_list was created empty just above, so this always loads the rows the DAO still
        // holds.
        if (rec_list.size() <= 0) {
            List<AddResseescanEntity> list = dao.find();
            rec_list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // The upload loop runs until onDestroy calls setRun(false).
        myUpLoad = new MyUpLoad(this);
        myUpLoad.start();
    }

    /**
     * The scan is uppercased into the field before checkBill reads it, so the queued Rec holds for
     * example "AB12" for a scan of "ab12".
     */
    @Override
    public void scanComplete(String result) {
        if (!StringUtils.isEmpty(result)) {
            billcodeEt.setText(result.toUpperCase());
            if (checkBill()) {
                // The remote check starts only while this activity is on top, so a scan arriving
                // while another screen is shown does not start it here.
                if (AppUtils.isTopActivy("RecActivity", this)) {
                    checkBillCode(result);
                } else {
                    Logs.i(getClass(), TAG + " not in top");
                }
            }

        }
    }

    /**
     * Asks Get_Addresseescan whether the typed number already has a pickup record, on a worker
     * thread because the call blocks.
     */
    @Override
    protected void additionalRecordingBill() {
        // The parameter is built on the UI thread, because it reads the EditText, which must not
        // be touched from the worker.
        final String recBillCodeParam = AppUtils.getCheckRecBillParam(this,
                "T_BUSS_ADDRESSEESCAN", billcodeEt.getText().toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = HttpClientUtils.sendPost(
                        "http://203.0.113.10:8898/CXCAPP/Get_Addresseescan", recBillCodeParam);
                // A null response sends no message at all, so the save dialog stays as it is.
                if (result != null) {
                    RecMessage recMessage = new Gson().fromJson(result, RecMessage.class);
                    if (recMessage == null) {
                        handler.sendEmptyMessage(984);
                    } else if (recMessage.getT_BUSS_Addresseescan().size() <= 0) {
                        RecActivity.this.billdetail = null;
                        handler.sendEmptyMessage(SAVE);
                        Logs.i(getClass(), "additionalRecordingBill()");

                    } else {
                        handler.sendEmptyMessage(DEFEATED);
                    }
                }
            }
        }).start();
    }


    /**
     * Like additionalRecordingBill, but with a known bill record whose customer is kept for
     * getParams.
     */
    @Override
    protected void getBillDetial(final T_BUSS_BILLDETAIL billdetail) {
        final String recBillCodeParam = AppUtils.getCheckRecBillParam(this,
                "T_BUSS_ADDRESSEESCAN", billdetail.getBD_CODE());
        //判断运单状态
        if (Integer.valueOf(billdetail.getBD_STAUTS()) >= 1) {
            handler.sendEmptyMessage(DEFEATED);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = HttpClientUtils.sendPost(
                            "http://203.0.113.10:8898/CXCAPP/Get_Addresseescan", recBillCodeParam);
                    if (result != null) {
                        RecMessage recMessage = new Gson().fromJson(result, RecMessage.class);
                        if (recMessage == null) {
                            handler.sendEmptyMessage(984);
                        } else {
                            if (recMessage.getT_BUSS_Addresseescan().size() <= 0) {
                                // The bill is stored only when the lookup finds no existing
                                // receipt, so getParams copies its CM_ID, CM_CODE and CM_NAME.
                                RecActivity.this.billdetail = billdetail;
                                handler.sendEmptyMessage(SAVE);

                                Logs.i(getClass(), "getBillDetial()");

                            } else {
                                handler.sendEmptyMessage(DEFEATED);
                            }
                        }
                    }
                }
            }).start();
        }

    }

    /**
     * Created on the UI thread, so handleMessage runs there and may touch views, rec_list and the
     * DAO.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE:
                    // The argument is null; the bill data reaches getParams through the billdetail
                    // field set by the lookup thread.
                    save(null);
                    break;
                case UPLOAD:
                    // Serialises the whole of rec_list into one upload request handled by
                    // UploadeAsyncTask, which reports back through onPostExecuteCallBack.
                    String uploadParam = AppUtils.getUploadParam(
                            RecActivity.this, "T_BUSS_Addresseescan",
                            new Gson().toJson(rec_list));
                    UploadeAsyncTask asyncTask = new UploadeAsyncTask(
                            RecActivity.this);
                    asyncTask.execute("Add_Addresseescan", uploadParam);
                    break;
                case UPLOAD_OK:
                    Bundle bundle = (Bundle) msg.obj;
                    doUploadOK(bundle);
                    break;
                case DELETE_BILL:
                    deleteBillDialog(entities);
                    break;
                case DEFEATED:
                    // DEFEATED and 984 both reset the input for the next scan and play the failure
                    // sound; they differ only in the message shown.
                    closeSaveDialog();
                    billcodeEt.setText("");
                    billcodeEt.requestFocus();
                    sm.playFailureSound();
                    ToastUtils.show(RecActivity.this, "該單號已經入收件，不能收件");
                    break;
                case 984:
                    closeSaveDialog();
                    billcodeEt.setText("");
                    billcodeEt.requestFocus();
                    sm.playFailureSound();
                    ToastUtils.show(RecActivity.this, "掃描出現錯誤,請重試");
                    break;
            }
        }
    };
    /**
     * Shows the amount field when a box is checked; unchecking also clears the amount so a hidden
     * old value is not validated later.
     */
    private CompoundButton.OnCheckedChangeListener onCheckChangeListner = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.rec_identify_buy_cb:
                    if (isChecked) {
                        identifyBuyLayout.setVisibility(View.VISIBLE);
                    } else {
                        identifyBuyEt.setText("");
                        identifyBuyLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.rec_identify_rec_cb:

                    if (isChecked) {
                        identifyRecLayout.setVisibility(View.VISIBLE);
                    } else {
                        identifyRecEt.setText("");
                        identifyRecLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    /**
     * Recs that passed checkBill and are waiting for the remote answer; save removes the matching
     * one.
     */
    private List<Rec> recQueue = new ArrayList<>();

    /**
     * Builds a Rec from the form and queues it, returning false at the first missing or bad value
     * after closing the save dialog and showing why.
     */
    private boolean checkBill() {
        Rec rec = new Rec();
        String courierStr = courierTv.getText().toString().trim();
        String identifyBuy = identifyBuyEt.getText().toString().trim();
        String identifyRec = identifyRecEt.getText().toString().trim();
        String billcode = billcodeEt.getText().toString().trim();
        if (StringUtils.isEmpty(courierStr)) {
            closeSaveDialog();
            ToastUtils.show(this, "請選擇速遞員");
            return false;
        } else {
            rec.setSudiyuan(courierStr);// 速递员
        }
        if (StringUtils.isEmpty(billcode)) {
            closeSaveDialog();
            ToastUtils.show(this, "運單號不能為空！");
            return false;
        } else {
            rec.setYundanhao(billcode);// 运单号
        }
        if (identifyBuyCb.isChecked()) {
            // The amount must be non-empty and above zero; "12.5" passes, while "0" and "-5" are
            // rejected.
            if (!StringUtils.isEmpty(identifyBuy) && !(Double.parseDouble(identifyBuy) <= 0)) {
                rec.setDaigou(true);
                rec.setDaigoujine(identifyBuy);
            } else {
                closeSaveDialog();
                ToastUtils.show(this, "代收貨物金額不能為空且必須大于0");
                return false;
            }
        } else {
            rec.setDaigou(false);
        }
        if (identifyRecCb.isChecked()) {
            if (!StringUtils.isEmpty(identifyRec) && !(Double.parseDouble(identifyRec) <= 0)) {
                rec.setDaishou(true);
                rec.setDaishoujine(identifyRec);
            } else {
                closeSaveDialog();
                ToastUtils.show(this, "代收貨款金額不能為空且必須大于0");
                return false;
            }
        } else {
            rec.setDaishou(false);
        }
        // The Rec is queued only once every check has passed, so a rejected form leaves recQueue
        // unchanged.
        recQueue.add(rec);
        return true;

    }

    /**
     * Finishes a save once the lookup allowed it: it consumes the queued Rec, rejects duplicates,
     * then stores the entity.
     */
    private void save(T_BUSS_BILLDETAIL billdetail) {
        Logs.i("and", "save()");
        Rec r = null;
        Logs.i(getClass(), "currentBillcode:" + currentBillcode);
        // Takes the first queued Rec whose waybill number equals currentBillcode and removes only
        // that one.
        for (int i = 0; i < recQueue.size(); i++) {
            if (currentBillcode.equals(recQueue.get(i).getYundanhao())) {
                r = recQueue.get(i);
                Logs.i(getClass(), r.toString());
                recQueue.remove(i);
                break;
            }
        }
        // With no matching Rec, nothing is stored and the user is asked to scan the number again.
        if (r == null) {
            ToastUtils.show(this, "請重掃:" + currentBillcode);
            sm.playFailureSound();
        } else {
            if (rec_list.size() > 0) {
                // Duplicates are detected against the list; if "AB12" is already listed, scanning
                // it again only shows a toast and inserts nothing.
                for (int i = 0; i < rec_list.size(); i++) {
                    Logs.i("RecActivity","rec_list列表:"+rec_list.get(i).toString());
                    if (r.getYundanhao().equals(rec_list.get(i).getAS_CODE())) {
                        closeSaveDialog();
                        billcodeEt.setText("");
                        billcodeEt.requestFocus();
                        ToastUtils.show(this, "該單號已經入錄入");
                        sm.playFailureSound();
                        Logs.i("RecActivity","重复:"+r.getYundanhao());
                        return;
                    }
                }
            }
            AddResseescanEntity entity = getParams(r);
            // The list gets the entity before the DAO insert; both hold it once this branch
            // finishes.
            rec_list.add(entity);
            Logs.i("RecActivity","成功添加到reclist"+r.getYundanhao());
            if (dao == null) {
                dao = new AddResseescanDao(this);
            }
            dao.insert(entity);
            sm.playSuccessSound();
            adapter.notifyDataSetChanged();
            closeSaveDialog();
            billcodeEt.setText("");
            billcodeEt.requestFocus();
        }
    }

    /**
     * Maps a Rec plus the current form, courier and customer onto one stored pickup row.
     */
    private AddResseescanEntity getParams(Rec r) {
        AddResseescanEntity entity = new AddResseescanEntity();
        entity.setAS_CODE(r.getYundanhao());
        // The bill's customer takes priority over the picked customer; when neither exists the CM
        // fields stay unset.
        if (billdetail != null) {
            entity.setCM_ID("" + billdetail.getCM_ID());
            entity.setCM_CODE(billdetail.getCM_CODE());
            entity.setCM_NAME(billdetail.getCM_NAME());
        } else if (customerEntity != null) {
            entity.setCM_ID(customerEntity.getCM_ID());
            entity.setCM_CODE(customerEntity.getCM_CODE());
            entity.setCM_NAME(customerEntity.getCM_NAME());
        }
        entity.setAS_EMPID(courierEntitiy.getEMPID());
        entity.setAS_EMPCODE(courierEntitiy.getEMPCODE());
        entity.setAS_EMP(courierEntitiy.getEMP());
        entity.setAS_EMPPHONE(courierEntitiy.getEMPPHONE());
        // The scanner identity always comes from the stored login, while the courier may be one
        // chosen in the picker.
        entity.setAS_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
        entity.setAS_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
        entity.setAS_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
        // The flags follow the checkboxes as they are now, while the amounts come from the Rec
        // captured when checkBill ran.
        if (identifyBuyCb.isChecked()) {
            entity.setAS_PURGOODSFLAG("1");
            entity.setAS_PURAMOUNT(r.getDaigoujine());
        }
        if (identifyRecCb.isChecked()) {
            entity.setAS_PURPRICEFLAG("1");
            entity.setAS_PURPRICE(r.getDaishoujine());
        }
        entity.setMACHINE("1");
        entity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(this));
        return entity;
    }

    @Override
    public void listenerBack() {
    }

    /**
     * Handles the Enter key: the number must be non-empty and match the pattern before it is
     * queued and checked.
     */
    @Override
    public void listenerEnter() {
        if (StringUtils.isEmpty(billcodeEt.getText().toString().trim())) {
            ToastUtils.show(this, "運單號不能為空！");
            sm.playFailureSound();
        } else if (!billcodeEt
                .getText()
                .toString()
                .trim()
                .matches(
                        "^[A-Z0-9-]{1,}$")) {
            sm.playFailureSound();
            ToastUtils.show(this, "單號不符合規則");
        } else {
            // Nothing happens while canEnt is false, not even a message.
            if (canEnt) {
                if (checkBill())
                    checkBillCode(billcodeEt.getText().toString().trim());
            }
        }

    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void upload() {
    }


    /**
     * 删除运单
     */
    private void deleteBillDialog(final List<AddResseescanEntity> list) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("運單重複");
        builder.setMessage("存在已收件的運單，是否刪除？");
        builder.setNegativeButton("否",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        openScan();
                    }

                });
        builder.setPositiveButton("是",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int which) {
                        // Deletes each listed AS_CODE, then reloads the list from the DAO so the
                        // list matches what remains stored.
                        for (int i = 0; i < list.size(); i++) {
                            if (dao == null) {
                                dao = new AddResseescanDao(RecActivity.this);
                            }
                            dao.deleteBillCode(list.get(i).getAS_CODE(),
                                    "AS_CODE");
                        }
                        rec_list.clear();
                        rec_list.addAll(dao.find());
                        adapter.notifyDataSetChanged();
                        openScan();
                    }

                });
        AlertDialog dialog = builder.create();
        // Not cancelable, so the user must pick an answer, and each answer reopens scanning.
        dialog.setCancelable(false);
        // Shown only while the activity is alive, which avoids showing a dialog on a closing
        // window.
        if (isFinishing() == false) {
            if (dialog != null && dialog.isShowing() == false) {
                dialog.show();
            }

        }
        // Scanning is paused while the dialog is open.
        closeScan();
    }

    @Override
    public void onPostExecuteCallBack(
            com.bralaren.cxc.entity.Message<?> message) {

    }

    /**
     * Result of the UploadeAsyncTask started by UPLOAD, which sends everything in rec_list.
     */
    @Override
    public void onPostExecuteCallBack(String result) {
        Logs.i("RecActivity","onPostExecuteCallBack");
        String errorCode = AppUtils.getErrorCode(result);
        // On success every stored row is deleted and the list cleared, because that request
        // carried all of them.
        if ("200".equals(errorCode)) {
            ToastUtils.show(this, "上傳成功！");
            if (dao == null) {
                dao = new AddResseescanDao(this);
            }
            dao.delete();
            rec_list.clear();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, "上傳失敗！");
            Logs.i(getClass(), AppUtils.getErrorMessage(result));
        }
    }

    /**
     * The scan icon starts a camera scan; the customer and courier entries open pickers whose
     * answers arrive in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.scan_iv:
                zxScan();
                break;
            case R.id.tv_rec_customer:
                intent.setClass(this, SearchCustomerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CUSTOMER);
                break;
            case R.id.tv_rec_courier:
                intent.setClass(this, SearchCourierActivity.class);
                startActivityForResult(intent, REQUEST_CODE_COURIER);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer replaces the courier or customer; a cancelled picker keeps the
        // current one.
        if (requestCode == REQUEST_CODE_COURIER && resultCode == RESULT_OK) {
            courierEntitiy = (CourierEntitiy) data
                    .getSerializableExtra("CourierEntitiy");
            courierTv.setText(courierEntitiy.getEMP());
        } else if (requestCode == REQUEST_CODE_CUSTOMER && resultCode == RESULT_OK) {
            customerEntity = (CustomerEntity) data
                    .getSerializableExtra("CustomerEntity");
            customerTv.setText(customerEntity.getCM_NAME());
        }
    }

    /**
     * Handles the background uploader's answer on the UI thread.
     */
    private void doUploadOK(Bundle bundle) {
        if (bundle != null) {
            String result = bundle.getString("result");
            String errorCode = AppUtils.getErrorCode(result);
            if ("200".equals(errorCode)) {
                ToastUtils.show(RecActivity.this, "上傳成功！");
                if (dao == null) {
                    dao = new AddResseescanDao(RecActivity.this);
                }
                // Only the codes that were actually sent are deleted, so rows saved while the
                // upload ran survive.
                List<AddResseescanEntity> datas = (List<AddResseescanEntity>) bundle.getSerializable("data");
                List<String> billcodes = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    Logs.i("RecActivity","datas.get(i).getAS_CODE():"+datas.get(i).getAS_CODE());
                    billcodes.add(datas.get(i).getAS_CODE());
                }
                dao.deleteBillCode(billcodes, "AS_CODE");
                // Reloads from the DAO; if AB1 and AB2 were uploaded while AB3 was scanned, the
                // list afterwards holds only AB3.
                List<AddResseescanEntity> list = dao.find();
                Logs.i("RecActivity","size:" + rec_list.size());
                rec_list.clear();
                rec_list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(RecActivity.this, "上傳失敗！");
                Logs.i(getClass(), AppUtils.getErrorMessage(result));
            }
        }
    }
    /**
     * Stops the hardware scanner and ends the upload loop so it no longer posts to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScanManager != null) {
            mScanManager.stopDecode();
            mScanManager.closeScanner();
        }
        if (myUpLoad != null) {
            myUpLoad.setRun(false);
        }
    }

    /**
     * UploadThread drives the loop; this subclass supplies the rows to send and the way to send
     * them.
     */
    class MyUpLoad extends UploadThread {

        public MyUpLoad(BaseScanActivity activity) {
            super(activity);
        }

        @Override
        public List<?> queryData() {
            if (dao == null) {
                dao = new AddResseescanDao(RecActivity.this);
            }
            // Reads straight from the DAO rather than rec_list, so it sees only rows already
            // inserted by save.
            return dao.find();
        }

        /**
         * Runs on the background thread: it posts the rows synchronously, then hands the rows and
         * the response to the handler.
         */
        @Override
        public void uploadData(List<?> list) {
            List<AddResseescanEntity> datas = (List<AddResseescanEntity>) list;
            String uploadParam = AppUtils.getUploadParam(RecActivity.this,
                    "T_BUSS_Addresseescan", new Gson().toJson(datas));
            String reuslt = HttpClientUtils.sendPost(
                    "http://203.0.113.10:8898/CXCAPP/Add_Addresseescan", uploadParam);
            Message message = new Message();
            Bundle bundle = new Bundle();
            // The sent rows go along with the response so that doUploadOK can delete exactly those
            // codes.
            bundle.putSerializable("data", (Serializable) datas);
            bundle.putString("result", reuslt);
            message.what = UPLOAD_OK;
            message.obj = bundle;
            handler.sendMessage(message);

        }
    }
}
