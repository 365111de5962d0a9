/*
 * Keeps signed-delivery picture records in a local table and uploads their pictures. save inserts
 * a record with flag 0 from six positional params. search lists up to ten of the newest rows whose
 * flag is 0, -1, -2 or -3. upload walks the same rows and posts each picture file; on success it
 * sets flag and imgIsUpload to 1, and on failure it sets flag to -3. delete removes rows by _ID.
 * All of these go through dao.
 */
package com.bralaren.cxc.asynctask;

import android.util.Log;

import com.bralaren.cxc.activity.BaseActivity;
import com.bralaren.cxc.dao.YingXiangShangChuanDao;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.YinXiangShangChuanEntity;
import com.bralaren.cxc.utils.HttpClientUtil;
import com.bralaren.cxc.utils.CommonUtils;
import com.bralaren.cxc.utils.L;
import com.bralaren.cxc.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YingXiangShangChuanAsyncTask extends BaseAsyncTask {
	/**
	 * Only the two-argument constructor sets this field, and every operation below uses it.
	 */
	YingXiangShangChuanDao dao;

	public YingXiangShangChuanAsyncTask(BaseActivity context, int action) {
		super(context, action);
		dao = new YingXiangShangChuanDao(context);
	}

	public YingXiangShangChuanAsyncTask() {
		super();
	}

	@Override
	protected Message<?> search(String... params) {
		// This is the same query upload runs, so the list holds exactly the rows the next upload
		// would try: at most ten, newest sign_date first.
		String querySQL = "select * from tab_ying_xiang_shang_chuan where flag in(0,-1,-2,-3) order by sign_date desc limit 10";

		Message<List<YinXiangShangChuanEntity>> message = new Message<List<YinXiangShangChuanEntity>>();
		List<YinXiangShangChuanEntity> list = dao.rawQuery(querySQL, null);
		message.setStauts(Message.SUCCESS);
		message.setData(list);

		return message;
	}

	@Override
	protected Message<?> delete(String... params) {
		Message<String> message = new Message<String>();
		// With no ids nothing is deleted, but the message still reports success.
		if (params.length > 0) {
			for (String string : params) {
				dao.rawQuery("delete from tab_ying_xiang_shang_chuan where _ID=?", new String[] { string });
			}

		}
		message.setStauts(Message.SUCCESS);
		message.setMsg("删除成功");
		return message;
	}

	@Override
	protected Message<?> upload(String... params) {
		// If checkUpdate returns a non-null message, the upload stops here before any row is read.
		Message<?> message = checkUpdate();
		if (message != null) {
			return message;
		}
		String querySQL = "select * from tab_ying_xiang_shang_chuan where flag in(0,-1,-2,-3) order by sign_date desc limit 10";
		int successCount = 0;
		int otherCount = 0;
		message = new Message<Object>();

		List<YinXiangShangChuanEntity> list = dao.rawQuery(querySQL, null);
		if (list != null && list.size() > 0) {
			if (list != null && list.size() > 0) {
				for (YinXiangShangChuanEntity e : list) {
					String key = e.getID() + "";
					String imgpath = e.getSignRecPicpath();
					// A row with no picture path is skipped without being counted and without a
					// flag change, so it stays in the pending set.
					if (StringUtils.isStrEmpty(imgpath)) {
						L.e(e.getBillCode() + "无图片");
						continue;
					}
					L.e("图片上传开始:" + imgpath);
					boolean result_pic = HttpClientUtil.uploadFile(imgpath, "http://203.0.113.10:8716/AndroidServiceCXC/pic/uploadSignPic.do");
					Log.i("ZS", "图片上传返回码:" + result_pic);
					L.e("图片上传结束:" + result_pic);
					if (result_pic) {
						successCount++;
						// Setting flag to 1 takes the row out of the flag filter, so it is not
						// sent again.
						dao.upDateColumnByID(key + "", new String[] { "flag", "imgIsUpload" }, new String[] { "1", "1" });
					} else {
						otherCount++;
						// Flag -3 is still inside the filter, so a failed row is retried on the
						// next upload.
						updateFlag("-3", key);
					}
				}
			}
			message.setStauts(Message.SUCCESS);
			// For example, ten rows where one has no picture, seven upload and two fail give
			// "本次共上传9个,上传成功7个,失败2个".
			StringBuilder sb = new StringBuilder("本次共上传" + (successCount + otherCount) + "个,上传成功" + successCount + "个," + "失败" + otherCount + "个");
			message.setMsg(sb.toString());
		} else {
			// When there are no pending rows, the result is EXCEPTION, not SUCCESS.
			message.setStauts(Message.EXCEPTION);
			message.setMsg("暂无数据可上传");
		}
		return message;
	}

	private void updateFlag(String flag, String id) {
		dao.rawQuery("update tab_ying_xiang_shang_chuan set flag=? where _ID=?", new String[] { flag, id });
	}

	@Override
	protected Message<?> save(String... params) {
		YinXiangShangChuanEntity entity = new YinXiangShangChuanEntity();
		// params must hold six entries in this order; fewer than six throws
		// ArrayIndexOutOfBoundsException.
		entity.setBillCode(params[0]);// 运单号
		entity.setSignMan(params[1]);// 快递员工号
		entity.setTimeStamps(System.currentTimeMillis());// 时间戳
		entity.setTodayTime(CommonUtils.convertInt(System.currentTimeMillis()));// 当日时间
		entity.setSignDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		entity.setFlag(0);
		entity.setSignRecPicpath(params[2]);// 签收图片
		// A latitude or longitude that is not a number throws NumberFormatException before
		// anything is inserted.
		entity.setLat(Double.parseDouble(params[3]));// 纬度
		entity.setLng(Double.parseDouble(params[4]));// 经度
		entity.setIMEI(params[5]);// 手机IMEI号

		long result = dao.insert(entity);
		Message<String> message = new Message<String>();
		// Only a result above zero counts as saved; zero or below reports an error.
		if (result > 0) {
			message.setStauts(Message.SUCCESS);
			message.setMsg("保存成功");
		} else {
			message.setStauts(Message.EXCEPTION);
			message.setMsg("发生异常,请重试");

		}

		return message;
	}

	@Override
	protected Message<?> resetpw(String... params) {

		return null;
	}

}
