/*
 * Waybill query screen for a courier. A bill code that is typed or scanned is checked for
 * emptiness and sent to the bill query service, and the returned record fills the status and
 * detail fields. On start, message templates are fetched into a grid. Tapping a template builds a
 * WhatsApp link to the displayed consignee phone, with the template's placeholders filled from the
 * current bill code and product. The phone field is state shared between these steps: setDataText
 * normalizes it, and the call, save-contact and message actions all read it back from the view.
 */
package com.bralaren.cxc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.QryBillAsyncTask;
import com.bralaren.cxc.asynctask.QryMessageAsyncTask;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.OrderQueryEntity;
import com.bralaren.cxc.entity.QryMessageEntity;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.view.TopTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class OrderQueryActivity extends BaseScanActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private TopTitleBar ttb_title;
	private EditText billcodeEt;
	private Button btQryBillCode;
	private GridView gridview;
	private TextView tvBillCodeState,tvMessenger,tvCourier,tvCourierPhone,tvSendAddress,tvCOD,tvProduct,tvRemark,tvMessage;
	private ImageView ivCallPhone;
	private ImageView ivSavaPhone;
	/**
	 * Backing list of the grid adapter; getData appends to it in place so that
	 * notifyDataSetChanged can show new items. Each map holds image, text and scRemark keys, and
	 * only the first two are bound to views.
	 */
	private ArrayList<Map<String, Object>> data_list;
	private SimpleAdapter sim_adapter;
	private ImageView ivScan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manager);
		
		initView();
		initDate();
		setOnClickLinstener();
	}

	private void initView() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		billcodeEt = (EditText) findViewById(R.id.et_rec_billcode);
		
		tvCourierPhone = (TextView) findViewById(R.id.tvCourierPhone);
		tvBillCodeState = (TextView) findViewById(R.id.tvBillCodeState);
		tvMessenger = (TextView) findViewById(R.id.tvMessenger);
		tvCourier = (TextView) findViewById(R.id.tvCourier);
		tvSendAddress = (TextView) findViewById(R.id.tvSendAddress);
		tvCOD = (TextView) findViewById(R.id.tvCOD);
		tvProduct = (TextView) findViewById(R.id.tvProduct);
		tvRemark = (TextView) findViewById(R.id.tvRemark);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		btQryBillCode = (Button) findViewById(R.id.btQryBillCode);
		ivScan=(ImageView) findViewById(R.id.scan_iv);
		ivSavaPhone  = (ImageView) findViewById(R.id.savaPhone);
		ivCallPhone = (ImageView) findViewById(R.id.callPhone);
		gridview = (GridView) findViewById(R.id.gridview);
		
		data_list = new ArrayList<>();
		// The request starts before sim_adapter is assigned below; its success callback uses the
		// adapter, so it depends on the result arriving after initView returns.
		getQryMessage();
		// Binds the image and text keys of each map to the two views of gridview_item.
		String[] from ={"image","text"};  
		int[] to = {R.id.image,R.id.text};
		sim_adapter = new SimpleAdapter(this, data_list, R.layout.gridview_item, from, to);
		gridview.setAdapter(sim_adapter);
		gridview.setOnItemClickListener(this);
	}

	private void getQryMessage() {
		AbsHttpAsyncTask<List<QryMessageEntity>> task = new QryMessageAsyncTask(new AbsHttpCallback<List<QryMessageEntity>>(this) {
            @Override
            public void onSuccess(JGFilter<List<QryMessageEntity>> filter) {
                List<QryMessageEntity> data = filter.getData();
                 // Templates are appended to data_list and then the grid is refreshed; another
                 // successful call appends again rather than replacing.
                 getData(data);
                 sim_adapter.notifyDataSetChanged();
            }

            @Override
            public void onBusiError(int errCode, String msg) {
                super.onBusiError(errCode, msg);
            }

            @Override
            public void onEndDoNext() {
                super.onEndDoNext();
            }
        });
		
        String url ="http://203.0.113.10:8199/AndroidServiceCXC/m8/qryMessage.do";
        task.setURL(url);
        // The template request carries no parameters.
        HashMap<String, String> params = new HashMap<String, String>();
        task.execute(params);
		
	}

	private List<Map<String, Object>> getData(List<QryMessageEntity> data) {	
		// Every item gets the same icon; scDec becomes the label, and scRemark is kept as the
		// template text that onItemClick fills in later.
		int [] icon = new int[data.size()];
		String [] iconName = new String [data.size()];
		for (int i = 0; i < data.size(); i++) {
			QryMessageEntity qryMessageEntity = data.get(i);
			String scDec = qryMessageEntity.getScDec();
			String scRemark = qryMessageEntity.getScRemark(); 
			icon[i] = R.drawable.message2;
			iconName[i] = scDec;
			
			Map<String, Object > map  = new HashMap<String, Object>();  
			map.put("image", icon[i]);
			map.put("text", iconName[i]);
			map.put("scRemark", scRemark);
			data_list.add(map);
		}
		return data_list;
	}

	private void initDate() {
		ttb_title.setTopTitle("運單查詢");
		ttb_title.setBackVisible(true);
		ttb_title.setOnTopBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
	}
	
	private void setOnClickLinstener() {
		ivSavaPhone.setOnClickListener(this);
		btQryBillCode.setOnClickListener(this);
		ivScan.setOnClickListener(this);
		ivCallPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_iv:
			zxScan();
			break;

		case R.id.btQryBillCode:
			// The code is trimmed before checkParams, so here text made only of spaces also counts
			// as empty.
			boolean flag_num=checkParams(billcodeEt.getText().toString().trim());
			if(flag_num){
				getQryBill(billcodeEt.getText().toString().trim());
			}
			break;
			
		case R.id.savaPhone:
			Intent addIntent = new Intent(Intent.ACTION_INSERT,Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),"contacts")); //添加到通訊錄
			// Each setType replaces the previous type and, under the Android Intent API, clears
			// the data URI given in the constructor, so only the raw_contact type is sent.
			addIntent.setType("vnd.android.cursor.dir/person");
			addIntent.setType("vnd.android.cursor.dir/contact");
			addIntent.setType("vnd.android.cursor.dir/raw_contact");
			// The bill code is offered as the contact name, and the displayed phone, with any +852
			// prefix, as its number.
			addIntent.putExtra("name", billcodeEt.getText().toString().trim());
			String courierPhone = tvCourierPhone.getText().toString().trim();
			addIntent.putExtra("phone", courierPhone);
			startActivity(addIntent);
			
			break;
		case R.id.callPhone:
			String phoneStr = tvCourierPhone.getText().toString().trim();
			// Dials the last eight characters of the shown number, e.g. "+85291234567" gives
			// "91234567". Shorter text is dialled as shown, and ACTION_CALL needs the CALL_PHONE
			// permission.
			String phone = phoneStr.length() >= 8 ? phoneStr.substring(phoneStr.length() - 8) : phoneStr;
			Uri uri = Uri.parse("tel:"+phone);
			Intent intent=new Intent(Intent.ACTION_CALL, uri);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	

	private void getQryBill(String billCode) {
		AbsHttpAsyncTask<OrderQueryEntity> task = new QryBillAsyncTask(new AbsHttpCallback<OrderQueryEntity>(this) {
            @Override
            public void onSuccess(JGFilter<OrderQueryEntity> filter) {
            	OrderQueryEntity data = filter.getData();
                setDataText(data);
            }

            @Override
            public void onBusiError(int errCode, String msg) {
                super.onBusiError(errCode, msg);
            }

            @Override
            public void onEndDoNext() {
                super.onEndDoNext();
            }
        });
        String url ="http://203.0.113.10:8199/AndroidServiceCXC/m8/qryBill.do";
        task.setURL(url);
        HashMap<String, String> params = new HashMap<String, String>();
        // The only parameter is the code, under the billCode key.
        params.put("billCode", billCode);
        task.execute(params);
	}

	protected void setDataText(OrderQueryEntity data) {
		// The status arrives as text; a null or non-numeric value makes parseInt throw before any
		// field is updated.
		int stauts = Integer.parseInt(data.getBdStauts());
		switch (stauts) {
		case 0:
			tvBillCodeState.setText("未收件");
			break;
		case 1:
			tvBillCodeState.setText("已收件");
			break;
		case 2:
			tvBillCodeState.setText("已入場");
			break;
		case 3:
			tvBillCodeState.setText("已出場");
			break;
		case 4:
			tvBillCodeState.setText("問題件");
			break;
		case 5:
			tvBillCodeState.setText("已入檔");
			break;
		case 6:
			tvBillCodeState.setText("收費掃描");
			break;
		case 7:
			tvBillCodeState.setText("已作廢");
			break;
		case 8:
			// Code 8 shows the same label as code 1.
			tvBillCodeState.setText("已收件");
			break;
			
		case 9:
			tvBillCodeState.setText("獨立運單");
			break;
		case 10:
			tvBillCodeState.setText("回單");
			break;
			
		// Unknown codes leave the previous status text in place.
		default:
			break;
		}
		
		tvMessenger.setText(data.getBdOutemp());
		tvCourier.setText(data.getBdConsigneename());
		tvSendAddress.setText(data.getBdCaddress());
		// The phone is shown in one of three forms. Empty gives just "+852". Eight or more
		// characters keep the last eight with a +852 prefix, e.g. "85291234567" becomes
		// "+85291234567". Shorter numbers are shown without a prefix.
		String bdConsigneephone = data.getBdConsigneephone() == null ? "" : data.getBdConsigneephone();
		if("".equals(bdConsigneephone)){
			tvCourierPhone.setText("+852"+ bdConsigneephone);
		}else if(bdConsigneephone.length()>=8){
			String phone = bdConsigneephone.substring(bdConsigneephone.length() - 8);
			tvCourierPhone.setText("+852" + phone);
		}else{
			tvCourierPhone.setText(bdConsigneephone);
		}
		tvCOD.setText(data.getBdCodpay());
		tvProduct.setText(data.getBdProductname());
		tvRemark.setText(data.getBdRemark());
		tvMessage.setText(data.getBdCusserviceremark());
	}


	@Override
	public void back() {
		finish();
	}

	@Override
	public void upload() {
	}

	@Override
	public void onPostExecuteCallBack(Message<?> message) {
		
	}

	@Override
	public void onPostExecuteCallBack(String result) {
	}

	@Override
	protected void additionalRecordingBill() {
		
	}

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
		
	}

	@Override
	public void listenerEnter() {
		
	}

	@Override
	public void listenerBack() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The phone is read back from the view, so it carries the +852 prefix that setDataText
		// added.
		String sendManPhone = tvCourierPhone.getText().toString().trim();
		String billcode = billcodeEt.getText().toString().trim();
		String product = tvProduct.getText().toString().trim();
		// Only the bill code field is checked, not whether a query has filled the other fields. A
		// typed but unqueried code still builds a message from blank or earlier values.
		if(billcode.isEmpty()){
			Toast.makeText(this, "請查詢運單后再發生信息", Toast.LENGTH_SHORT).show();
		}else{
			// position indexes data_list directly, which matches the adapter order built by
			// getData.
			String scRemark = (String) data_list.get(position).get("scRemark");
			Intent intent=new Intent();
			intent.setAction("android.intent.action.VIEW");  
			// 把模板中的佔位符替換為貨物名稱、運單號碼和符號
			Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
			// Punctuation is stripped from the product name before it replaces @貨物名稱, e.g. "Shoes
			// (2)" becomes "Shoes 2". The bill code is inserted as it is, and @符號 becomes &.
			String messageText= scRemark
					.replace("@貨物名稱", (p.matcher(product).replaceAll("")).trim())
					.replace("@運單號碼", billcode)
					.replace("@符號", "&");
			Log.i("123", messageText);
			// The phone and the filled text are appended to the query string as they are, and the
			// VIEW action opens the link in whichever app handles it.
			Uri content_url = Uri.parse("https://api.whatsapp.com/send?phone="+sendManPhone+"&text="+messageText);
			Log.i("cxc", "messageText="+messageText);
			Log.i("cxc", "content_url="+content_url);
			intent.setData(content_url);  
			startActivity(intent); 
		}
		
	}

	@Override
	public void scanComplete(String result) {
		// The scanned value goes into the field untrimmed and is validated as is, so only an
		// exactly empty scan is rejected.
		billcodeEt.setText(result);
		boolean flag = checkParams(result);
		if(flag){
			getQryBill(result);
		}
	}

	private boolean checkParams(String result) {
		boolean flag = false;
		// Only the exact empty string fails; callers decide whether to trim first.
		if("".equals(result)){
			Toast.makeText(this, "運單號為空，請重新填寫", Toast.LENGTH_SHORT).show();;
		}else{
			flag = true;;
		}
		return flag;
	}

	private boolean checkBill() {
		
		return false;
	}

}
