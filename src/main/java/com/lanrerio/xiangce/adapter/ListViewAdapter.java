/*
 * Shows a list of image paths, one thumbnail per row, each with a delete button and an alert
 * image. Every call inflates a fresh row, records the row's alert view in imgHashMap under its
 * path, and starts an asynchronous load with BitmapUtils. When a load finishes with a bitmap wider
 * than 100 pixels, the alert view recorded for that path is made visible. Delete clicks report the
 * row position to the listener passed to the constructor.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class ListViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<String> images;
	private BitmapUtils bitmapUtils;
	private OnImageDeleteListeren onImageDeleteListeren;
	private ImageLoader loader;
	/**
	 * Maps each path to the alert view of the row that last displayed it. A repeated path
	 * overwrites its entry, so only the most recently built row for that path can get its alert
	 * shown. Entries are never removed.
	 */
	private HashMap<String,ImageView> imgHashMap=new HashMap<String,ImageView>();
	public interface OnImageDeleteListeren{
		void onImageDeleteListeren(int position);
	}
	public ListViewAdapter(Context context, ArrayList<String> images,ImageLoader loader,OnImageDeleteListeren onImageDeleteListeren) {
		mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.images=images;
		bitmapUtils=new BitmapUtils(context);
		this.onImageDeleteListeren=onImageDeleteListeren;
		this.loader=loader;
		
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row is inflated anew on every call and convertView is ignored, so no row is
		// recycled.
		convertView=inflater.inflate(R.layout.item_image, null);
		final ImageView item_imageview=(ImageView)convertView.findViewById(R.id.ivImage);
		final ImageView item_image_delete_image=(ImageView)convertView.findViewById(R.id.btDel);
		final ImageView item_image_view_fail=(ImageView)convertView.findViewById(R.id.ivAlert);
		imgHashMap.put(images.get(position), item_image_view_fail);
		Log.i("listAdapter", images.get(position));
		bitmapUtils.display(item_imageview,
				images.get(position),new BitmapLoadCallBack<ImageView>() {
					@Override
					public void onLoadCompleted(ImageView imageView, String uri,
							Bitmap bitmap, BitmapDisplayConfig displayConfig,
							BitmapLoadFrom loadFrom) {
						item_imageview.setImageBitmap(bitmap);
						Log.e("ListViewAdapter",bitmap.getWidth()+"");
						Log.e("ListViewAdapter",uri);
						// Only widths over 100 change the alert: a 640-pixel-wide bitmap reveals
						// it, while a width of 100 leaves it untouched. The view is found by uri,
						// the same key that was put in above.
						if(bitmap.getWidth()>100){
							imgHashMap.get(uri).setVisibility(View.VISIBLE);
						}
					}
					// A failed load changes nothing in the row.
					@Override
					public void onLoadFailed(ImageView imageView, String uri, Drawable drawable) {
					}
				});
		// The click reports the row position captured for this row, not the image path.
		item_image_delete_image.setOnClickListener(v -> {
            onImageDeleteListeren.onImageDeleteListeren(position);
        });
		return convertView;
	}
	class ViewHolder {
		ImageView item_imageview,item_image_delete_image;
	}
}
