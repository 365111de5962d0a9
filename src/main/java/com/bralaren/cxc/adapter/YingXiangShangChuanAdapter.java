/*
 * Lists photo-upload records, each showing a bill code, the file name of its signature picture
 * path and a decoded image of that file. Rows are inflated once and then rebound, and both the
 * text and the image are reset on every bind so recycled rows hold nothing stale.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.YinXiangShangChuanEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class YingXiangShangChuanAdapter extends BaseAdapter{

	/**
	 * Held by reference, so the caller's changes appear after the list view refreshes.
	 */
	List<YinXiangShangChuanEntity> list;
	Context context;
    public YingXiangShangChuanAdapter(Context context,List<YinXiangShangChuanEntity> list) {
        this.list = list;
        this.context = context;
    }
    
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_ying_xiang_shang_chuan, null);
		}
        TextView tvBillCode = SimpleViewHolder.get(convertView, R.id.tvBillCode);
        TextView tvImagePath = SimpleViewHolder.get(convertView, R.id.tvImagePath);
        ImageView ivTakePhoto = SimpleViewHolder.get(convertView, R.id.ivTakePhoto);
        
        tvBillCode.setText(list.get(position).getBillCode());
        // Only the part after the last slash is shown: "/x/y/p.jpg" gives "p.jpg", and a path with
        // no slash shows whole. Trailing empty parts are dropped by split, so "/x/y/" gives "y".
        if(!TextUtils.isEmpty(list.get(position).getSignRecPicpath())){
        	String[] temp = list.get(position).getSignRecPicpath().split("/");
        	String fileName = temp[temp.length-1];
        	tvImagePath.setText(fileName);
        }
        else {
        	// Clearing the text keeps a recycled row from showing the previous record's file name.
        	tvImagePath.setText("");
		}
         
        // The file is decoded on every bind, and a missing or unreadable file gives a null bitmap.
        Bitmap bmp = BitmapFactory.decodeFile(list.get(position).getSignRecPicpath());
        if(bmp != null){
        	ivTakePhoto.setImageBitmap(bmp);
        }
        else {
			// Setting null clears the image a recycled row may still hold.
			ivTakePhoto.setImageBitmap(null);
		}
        return convertView;
	}
	
    

}
