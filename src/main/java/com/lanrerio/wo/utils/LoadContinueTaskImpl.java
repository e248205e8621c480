/*
 * Restores a saved album from the local database on a background thread while a progress dialog is
 * shown. onPreExecute creates the dialog. doInBackground reads the single Album row and parses its
 * JSON content into the shared Datastore. onPostExecute dismisses the dialog, shows a toast with
 * the outcome and calls the listener only when loading succeeded. The listener must be set before
 * the task finishes, or it is not called.
 */
package com.lanrerio.wo.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.common.customs.CustomProgressDialog;
import com.lanrerio.data.dao.Album;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;

public class LoadContinueTaskImpl extends AsyncTask<Void, Void, Integer> {

	private Context context;
	private OnLoadContinueListener onLoadContinueListener;

	public LoadContinueTaskImpl(Context context) {
		this.context = context;
	}

	private CustomProgressDialog dialog;

	public void setOnLoadContinueListener(OnLoadContinueListener onLoadContinueListener) {
		this.onLoadContinueListener = onLoadContinueListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = DialogUtils.creat(context, false, "正在加载中...");
	}

	@Override
	protected Integer doInBackground(Void... params) {
		DaoSession session = DBDaoImpl.getInstance(context).getDaoSession();
		Album album = session.getAlbumDao().queryBuilder().unique();
		if (album == null) {
			return 0;
		} else {
			// This replaces the shared Datastore.instance from the worker thread before init reads
			// it.
			Datastore.instance = GsonUtils.getInstance().fromJson(album.getContent(), Datastore.class);
			Datastore.isNew = false;
			Datastore.init(context);
		}
		return 1;
	}

	@Override
	protected void onPostExecute(Integer aVoid) {
		super.onPostExecute(aVoid);

		if (dialog != null) {
			dialog.dismiss();
		}

		// 1 means the album was loaded; 0 (no saved row) falls to default and is reported as a
		// failure.
		switch (aVoid) {
		case 1:
			Toaster.toast(context, "加载成功！");
			if (onLoadContinueListener != null) {
				onLoadContinueListener.onSuccess();
			}
			break;
		default:
			Toaster.toast(context, "加载失败！");
			break;
		}

	}

	public interface OnLoadContinueListener {
		void onSuccess();
	}

}
