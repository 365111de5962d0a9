/*
 * Saves, lists, deletes and uploads signing records (bill code, signer, date, location, picture)
 * kept in the local tab_signrec table. An upload first runs checkUpdate and then loads the same
 * batch that search shows. It posts an entry record for any item not yet marked and saves those
 * markers. It then sends the whole batch as one JSON array and walks the server's per-id reply to
 * upload pictures, change flags or delete rows. Saved records start at flag 0, and flag 1 marks a
 * record whose data and picture both went through.
 */
package com.bralaren.cxc.asynctask;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bralaren.cxc.activity.BaseActivity;
import com.bralaren.cxc.dao.SignRecDao;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.SignRecEntity;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.CommonUtils;
import com.bralaren.cxc.utils.GsonTools;
import com.bralaren.cxc.utils.HttpClientUtil;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.L;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignRecAsyncTask extends BaseAsyncTask {
	public final String PATTERN_DECIMAL = "^[0-9]+(\\.[0-9]*)?$";
	/**
	 * Set only by the two-argument constructor; reUpLoadPic depends on it, while the other methods
	 * build their own SignRecDao.
	 */
	SignRecDao dao;
	
	public SignRecAsyncTask() {
	}
	
	public SignRecAsyncTask(BaseActivity activity, int requestType) {
		super(activity, requestType);
		dao = new SignRecDao(activity);
	}
	
	/**
	 * 查詢
	 */
	@Override
	protected Message<?> search(String[] params) {
		// At most ten records with flag 0, -1, -2 or -3, newest sign_date first, which is exactly
		// the batch the next upload would send.
		String sql = "select * from tab_signrec where flag in(0,-1,-2,-3) order by sign_date desc limit 10" ;
		Message<List<SignRecEntity>> message = new Message<List<SignRecEntity>>() ;
		SignRecDao dao = new SignRecDao(activity) ;
		List<SignRecEntity> list = dao.rawQuery(sql, null);
		message.setStauts(Message.SUCCESS);
		message.setData(list) ;
		return message ;
	}
	
	/**
	 * 刪除
	 */
	@Override
	protected Message<?> delete(String[] params) {
		Message<String> message = new Message<String>() ;
		SignRecDao dao = new SignRecDao(activity) ;
		// Each param is an _ID deleted by its own statement; empty params delete nothing, and the
		// result always reports success whatever the statements did.
		if(params.length > 0){
			for (String string : params) {
				dao.rawQuery("delete from tab_signrec where _ID=?", new String[] { string }) ;
			}
		}
		message.setStauts(Message.SUCCESS);
		message.setMsg("删除成功") ;
		return message;
	}

	/**
	 * 上傳簽收資料
	 */
	@Override
	protected Message<?> upload(String[] params) {
		//上傳前檢查更新
		String temp = "";
		// A non-null result from checkUpdate aborts the upload and goes back to the caller
		// unchanged.
		Message<?> checkUpdate = checkUpdate() ;
		if(checkUpdate != null){
			return checkUpdate;
		}
		
		String querySql = "select * from tab_signrec where flag in(0,-1,-2,-3) order by sign_date desc limit 10" ;
		int success = 0;					//上傳成功的簽收資料
		int other = 0;						//其他原因上傳失敗的簽收資料
		int reuploadRec = 0;				//需要重新錄單的簽收資料
		int reupload = 0;					//單號在服務器已存在（重複上傳）的簽收資料
		Message<?> message = new Message<Object>() ;
		SignRecDao dao = new SignRecDao(activity) ;
		List<SignRecEntity> list = dao.rawQuery(querySql, null);
		//未補入場的先補入場
		if(list != null && list.size() > 0 ){
			for (SignRecEntity signRecEntity : list) {
				// Records whose BD_BIINDEX is not "1" get an entry record posted first; the first
				// failure aborts the whole upload, leaving later records unchecked and no markers
				// written.
				if(!"1".equals(signRecEntity.getBD_BIINDEX())){
					EnterEntity enterEntity = getParams(signRecEntity) ;
					// Overrides the weight that getParams copied from BD_WEIDGHT.
					enterEntity.setBI_WEIGHT("0") ;
					L.e("正在补入场.." + enterEntity.getBD_CODE() + "对应单号=" + signRecEntity.getBillCode()) ;
					boolean enterIsSuccess = uploadEnter(enterEntity) ;
					if(!enterIsSuccess){
						message.setStauts(Message.EXCEPTION);
						message.setMsg(enterEntity.getBD_CODE() + "补入场失败，请尝试删除此数据，重新签收一次");
						return message ;
					}
					signRecEntity.setBD_BIINDEX("1") ;
					L.e("补入场成功:" + signRecEntity.getBillCode());
				}
			}
			// Writes the whole batch back so the "1" markers persist before the sign data is sent,
			// and a later run will not post those entries again.
			boolean isUpdateSuccess = dao.update(list) ;
			if(!isUpdateSuccess){
				L.e("补入场结果写入失败:" + list.toString());
				message.setStauts(Message.EXCEPTION);
				message.setMsg("补入场结果写入失败");
				return message ;
			}
			L.e("开始上传数据..");
			
			// One map per record; the recorder name, code and site come from CommonUtils.getUser
			// and are the same for every record.
			List<Map<String, String>> mapList = new ArrayList<Map<String,String>>() ;
			for (int i = 0 ; i < list.size() ; i++) {
				SignRecEntity sign = list.get(i) ;
				Map<String, String> map = new HashMap<String, String>() ;
				map.put("id", sign.getID()+"") ;												//唯一ID
				map.put("billCode", sign.getBillCode());										//运单号
				map.put("signName", sign.getSignMan());											//签收人
				map.put("weight", String.valueOf(sign.getWeight()));							//重量
				map.put("signDate", sign.getSignDate());										//签收日期，格式是yyyy-MM-dd HH:mm:ss
				map.put("lat", sign.getLat()+""); 	    										//经纬度
				map.put("lng", sign.getLng()+"");   											//经纬度
				map.put("IMEI", sign.getIMEI());   												//IMEI号
				map.put("recordName", CommonUtils.getUser(activity).getE_NAME() + "");    		//记单员
				map.put("recordNameCode", CommonUtils.getUser(activity).getE_CODE() + "");    	//记单员代码
				map.put("recordSiteNo", CommonUtils.getUser(activity).getSE_BLSECODE() + "");	//记单员网点
				mapList.add(map) ;
			}
			Map<String, String> map = new HashMap<String, String>() ;
			// The whole batch goes out as one JSON array under the single form key "sign".
			map.put("sign", GsonTools.getGson().toJson(mapList)) ;
			String IP = "203.0.113.1:8199";
			String path = "http://" +  IP + "/AndroidServiceCXC/m8/uploadSign.do";
			String result = HttpClientUtil.GetJson(path, map) ;
			L.e("upload sign map is " + map);
			L.e("uploadResult : " + result);
			// An empty reply, unparseable JSON or a null parse returns null instead of a Message,
			// and no local flags are changed.
			if(StringUtils.isStrEmpty(result)){
				return null ;
			}
			//解析上传结果
			Message<Map<String, String>> uploadReply = null ;
			try {
				uploadReply = GsonTools.getGson().fromJson(result, new TypeToken<Message<Map<String, String>>>() {}.getType()) ;
			} catch (JsonSyntaxException e) {
				return null ;
			}
			if(uploadReply == null){
				return null;
			}
			// Any status other than SUCCESSFUL_BUSINESS_PROCESSING hands the server's own Message
			// back unchanged.
			if(uploadReply.getStauts() != Message.SUCCESSFUL_BUSINESS_PROCESSING){
					message = uploadReply ;
					return message ;
			}
				
			// Maps each record id sent above to a code: "1" counts as success, "2" as a repeat
			// upload, "-1" as needing re-entry, "-2" as another failure.
			Map<String, String> resMap = uploadReply.getData() ;
			L.e("上传完成" + resMap) ;
			if(resMap != null && resMap.size() > 0){
				for (Map.Entry<String, String> entry : resMap.entrySet()) {
					String value = entry.getValue() ;
					if("1".equals(value)){
						// Re-reads the row to get its picture path; a missing row is skipped and
						// counted nowhere.
						List<SignRecEntity> sList = dao.rawQuery("select * from tab_signrec where _ID=?", new String[]{entry.getKey()}) ;
						if(sList == null || sList.size() <= 0){
							continue ;
						}
						SignRecEntity sign = sList.get(0) ;
						String picPath = sign.getSignRecPicpath() ;
						// Without a picture the record counts as success and its row is deleted,
						// while the picture path below keeps the row and sets flag 1.
						if(StringUtils.isStrEmpty(picPath)){
							L.e(sign.getBillCode() + "无图片") ;
							success++ ;
							delete(new String[]{entry.getKey()});
							continue ;
						}
						L.e("图片上传开始:" + picPath) ;
						boolean isUpload = HttpClientUtil.uploadFile(picPath, "http://203.0.113.1:8716/AndroidServiceCXC/pic/uploadSignPic.do") ;
						Log.i("ZS", "图片上传返回码:" + isUpload);
						L.e("图片上传结束:" + isUpload) ;
						// A failed picture upload sets flag -3, then reUpLoadPic retries once from
						// the batch list.
						if(!isUpload){
							other++ ;
							updateFlag(dao, -3+"", entry.getKey()) ;
							reUpLoadPic(list,entry.getKey()) ;
						}else{
							success++ ;
							// Flag 1 takes the row out of the flag-in(0,-1,-2,-3) selection, so it
							// is never sent again.
							dao.upDateColumnByID(entry.getKey()+"", new String[]{"flag","imgIsUpload"}, new String[]{1+"","1"}) ;
						}
					}else if ("2".equals(value)) {					//重复上传
						reupload++ ;
						updateFlag(dao, -3+"", entry.getKey()) ;
						reUpLoadPic(list,entry.getKey()) ;
					}else if ("-1".equals(value)) {					//需要重新录单
						reuploadRec ++ ;
						temp = -3+"" ;
						updateFlag(dao, temp, entry.getKey()) ;
						temp = "签收上传服务器异常，服务器返回值：-1" ;
					}else if ("-2".equals(value)) {					//其他情况
						other++ ;
						temp = -3+"" ;
						updateFlag(dao, temp, entry.getKey()) ;
						temp = "签收上传服务器异常，服务器返回值：-2" ;
					}else{
						temp = "签收上传服务器异常，服务器返回值：" + value ;
					}
				}
			}
			message.setStauts(Message.SUCCESS);
			// Example: three "1", one "2" and one "-2" give a total of 5, 3 succeeded and 2
			// failed, followed by one repeat line and one error line.
			StringBuilder sb = new StringBuilder("本次共上传" + (success + other + reupload + reuploadRec) + "个,上传成功" + success +"个,失败" + (reupload + other + reuploadRec) +"个") ;
			if(reupload > 0){
				sb.append("\n" + reupload + "个重复上传");
			}
			if(reuploadRec > 0){
				sb.append("\n" + reuploadRec + "个需要录单");
			}
			if(other != 0 ){
				sb.append("\n" + other + "个上传出错") ;
			}
			// temp holds the text for the last "-1", "-2" or unknown code seen, or stays empty.
			sb.append("\n" + temp) ;
			message.setMsg(sb.toString());
		}else{
			// A null or empty batch reports that there is no data to upload.
			message.setStauts(Message.EXCEPTION);
			message.setMsg("暂无数据可上传") ;
		}
		return message ;
	}
	
	/**
	 * Retries the picture of the batch record whose ID equals key, judging by the flag it had when
	 * the batch was read (0 or -3), not the -3 just written. A success or an empty path sets flag
	 * and imgIsUpload to 1; a failure keeps -3, so the next upload picks the record up again.
	 */
	private void reUpLoadPic(List<SignRecEntity> list, String key) {
		for (SignRecEntity sre : list) {
			if((sre.getFlag() == -3 || sre.getFlag() == 0) && key.equals(sre.getID() + "")){
				String picPath = sre.getSignRecPicpath() ;
				Log.i("ZS", picPath);
				boolean isUpload = HttpClientUtil.uploadFile(picPath, "http://203.0.113.1:8716/AndroidServiceCXC/pic/uploadSignPic.do") ;
				if(isUpload || StringUtils.isStrEmpty(picPath)){
					dao.upDateColumnByID(sre.getID() + "", new String[]{"flag","imgIsUpload"}, new String[]{1+"","1"}) ;
				}
			}
		}
	}

	private void updateFlag(SignRecDao dao, String flag, String id) {
		// Runs the UPDATE through the dao's rawQuery, with flag and id bound as parameters.
		dao.rawQuery("update tab_signrec set flag=? where _ID=?", new String[]{flag,id}) ;
	}

	/**
	 * 保存簽收資料
	 * @param params 参数顺序：運單號   簽收人   圖片路径    纬度   经度   IMEI
	 */
	@Override
	protected Message<?> save(String[] params) {
		// Fewer than six params throws ArrayIndexOutOfBoundsException, and a non-numeric latitude
		// or longitude throws NumberFormatException; neither is caught here.
		SignRecEntity signRecEntity = new SignRecEntity() ;
		signRecEntity.setBillCode(params[0]);
		signRecEntity.setSignMan(params[1]);
		signRecEntity.setTimeStamps(System.currentTimeMillis());
		signRecEntity.setTodayTime(CommonUtils.convertInt(System.currentTimeMillis())) ;
		// The same yyyy-MM-dd HH:mm:ss form that upload sends as signDate, in the device's default
		// time zone.
		signRecEntity.setSignDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) ;
		// Flag 0 places the new record in the batch used by search and upload.
		signRecEntity.setFlag(0);
		signRecEntity.setSignRecPicpath(params[2]) ;
		signRecEntity.setLat(Double.parseDouble(params[3]));
		signRecEntity.setLng(Double.parseDouble(params[4]));
		signRecEntity.setIMEI(params[5]);
		SignRecDao dao = new SignRecDao(activity) ;
		long id = dao.insert(signRecEntity);
		Message<String> message = new Message<String>() ;
		// Only a positive row id from insert counts as saved.
		if(id > 0){
			message.setStauts(Message.SUCCESS);
			message.setMsg("保存成功");
		}else{
			message.setStauts(Message.EXCEPTION);
			message.setMsg("发生异常,请重试");
		}
		return message ;
	}

	@Override
	protected Message<?> resetpw(String[] params) {
		// This task has no password reset and always returns null.
		return null;
	}
	
	/**
	 * Copies the bill and customer fields from the record, and takes the scanner id, name and code
	 * from shared preferences under E_ID, E_NAME and E_CODE (empty when absent); STAUTS is always
	 * 1.
	 */
	private EnterEntity getParams(SignRecEntity signRecEntity){
		EnterEntity entity = new EnterEntity() ;
		entity.setBD_CODE(signRecEntity.getBD_CODE()) ;
		entity.setCM_ID(signRecEntity.getCM_ID()+"") ;
		entity.setCM_CODE(signRecEntity.getCM_CODE()) ;
		entity.setCM_NAME(signRecEntity.getCM_NAME()) ;
		entity.setBI_WEIGHT(signRecEntity.getBD_WEIDGHT()+"") ;
		entity.setBI_SCANID((String) Share_PrefsUtils.get(activity, "E_ID", "")) ;
		entity.setBI_SCANRE((String) Share_PrefsUtils.get(activity, "E_NAME", "")) ;
		entity.setBI_SCANCODE((String) Share_PrefsUtils.get(activity, "E_CODE", "")) ;
		entity.setSTAUTS(1) ;
		entity.setREMARK(signRecEntity.getREMARK()) ;
		return entity ;
	}
	
	/**
	 * Succeeds only when the reply's error code is "200" and the activity is not finishing, so a
	 * reply that arrives while the screen is closing still counts as a failure.
	 */
	private boolean uploadEnter(EnterEntity enterEntity){
		boolean uploadEnterSuccess = true ;
		String param = AppUtils.getExitUploadParam(activity,"t_buss_inscan",new Gson().toJson(enterEntity)) ;			//拼接参数
		String result = HttpClientUtils.sendPost("http://203.0.113.1:8898/CXCAPP/Add_Intscan_UpdateDetail", param) ;
		String errorCode = AppUtils.getErrorCode(result) ;
		if(!"200".equals(errorCode) || CommonUtils.isContextFinishing(activity)){
			L.e("补入场失败.." + result) ;
			uploadEnterSuccess = false ;
		}
		return uploadEnterSuccess ;
	}

}
