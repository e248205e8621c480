package com.lanrerio.data.utils;

import android.content.Context;

import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.data.daoutils.UpdateCsvDBTaskImpl;
import com.lanrerio.data.daoutils.UpdateDataListener;

public class DBUtils {

	static public void updateDBdata(Context context, UpdateDataListener updateDataListener) {
		// A stored "lanrerio" version of exactly 10 skips the import and calls onUpgrade
		// synchronously; any other value runs the import task.
		if (DBDaoImpl.getInstance(context).getVersion("lanrerio") == 10) {
			updateDataListener.onUpgrade();
		} else {
			UpdateCsvDBTaskImpl updateCsvDBTask = new UpdateCsvDBTaskImpl(context);
			updateCsvDBTask.setUpdateDataListener(updateDataListener);
			updateCsvDBTask.execute();
		}
	}
}
