/*
 * Shows a flat list of saved or shared entries, each row with a name, a time, info text, a cover
 * image, a check box and a delete icon. Checked state is kept per position in a map in the
 * adapter, not in the views, because rows are recycled: each bind restores the check box from the
 * map, and each click writes the new state back before calling the listener. Delete taps are only
 * reported to the listener, and the adapter never changes its own list.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lanrerio.xiangce.interfaces.OnSaveAndShareAdapterClickListener;
import com.lanrerio.xiangce.utils.BitMapUtil;
import com.lanrerio.xiangce.zdev.api.results.SaveAndShareResult;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class MyShareAdapter extends BaseAdapter {

	private ArrayList<SaveAndShareResult.SaveAndShareInfo> saveAndShareInfoList;
	private Context context;
	private final BitmapUtils bitmapUtil;
	private OnSaveAndShareAdapterClickListener onSaveAndShareAdapterClickListener;
	/**
	 * Maps each row position to its checked state and starts false for every position at
	 * construction; the list must not gain rows afterwards, because a position with no entry makes
	 * get return null, which throws when unboxed for setChecked.
	 */
	private HashMap<Integer, Boolean> chackBoxCheck;

	public MyShareAdapter(Context context, ArrayList<SaveAndShareResult.SaveAndShareInfo> saveAndShareInfoList, OnSaveAndShareAdapterClickListener listener) {
		this.context = context;
		this.saveAndShareInfoList = saveAndShareInfoList;
		this.bitmapUtil = BitMapUtil.getBitmapUtil(context);
		this.onSaveAndShareAdapterClickListener=listener;
		chackBoxCheck= new HashMap<>();
		for (int i = 0; i < saveAndShareInfoList.size(); i++) {
			chackBoxCheck.put(i,false);
		}
	}

	@Override
	public int getCount() {
		return saveAndShareInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return saveAndShareInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_share, null);
			holder.myshare_name = (TextView) convertView.findViewById(R.id.myshare_name);
			holder.myshare_time = (TextView) convertView.findViewById(R.id.myshare_time);
			holder.share_count = (TextView) convertView.findViewById(R.id.myshare_count);
			holder.myshare_delet= (ImageView) convertView.findViewById(R.id.myshare_delete);
			holder.share_image = (ImageView) convertView.findViewById(R.id.share_image);
			holder.myshare_check=(CheckBox) convertView.findViewById(R.id.myshare_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SaveAndShareResult.SaveAndShareInfo saveAndShareInfo = saveAndShareInfoList.get(position);

		setDataToView(saveAndShareInfo.ab_name, holder.myshare_name);
		setDataToView(saveAndShareInfo.add_time, holder.myshare_time);
		setDataToView(saveAndShareInfo.info, holder.share_count);
		bitmapUtil.display(holder.share_image, saveAndShareInfo.cover_photo_slt_url);
		// Restored before the listener is attached, so a recycled row does not show the check
		// state of the position it last held.
		holder.myshare_check.setChecked(chackBoxCheck.get(position));
		// A click listener is used so the setChecked call above does not fire it; when a click
		// arrives the box has already toggled, so isChecked is the new state that gets stored.
		holder.myshare_check.setOnClickListener(v -> {
			CheckBox checkBox= (CheckBox) v;
			chackBoxCheck.put(position,checkBox.isChecked());
			onSaveAndShareAdapterClickListener.onSaveAndShareAdapterCheckBoxClickListener(position,saveAndShareInfo);
		});
		holder.myshare_delet.setOnClickListener(v -> onSaveAndShareAdapterClickListener.onSaveAndShareAdapterDeleteClickListener(position,saveAndShareInfo));
		return convertView;
	}

	/**
	 * Null content becomes empty text, so a recycled row never keeps text from an earlier row.
	 */
	private void setDataToView(String content, TextView view) {
		if (content != null) {
			view.setText(content);
		} else {
			view.setText("");
		}
	}

	static class ViewHolder {

		TextView myshare_name;
		TextView myshare_time;
		TextView share_count;
		ImageView share_image;
		ImageView myshare_delet;
		CheckBox myshare_check;

	}
}
