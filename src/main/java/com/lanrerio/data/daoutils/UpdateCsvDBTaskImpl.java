/*
 * Loads the bundled catalogue CSV files into the database off the UI thread while a progress
 * dialog is shown. doInBackground parses the cover, modle, style and template assets in that
 * order, converts each through DataUtils, and replaces the matching table. It moves to the next
 * file only when the previous one gave rows. On full success, onPostExecute records the version
 * row and calls onSuccess; otherwise it calls onFail. The listener must be set by the time the
 * task finishes for the outcome to be reported.
 */
package com.lanrerio.data.daoutils;

import android.content.Context;
import android.os.AsyncTask;

import com.common.customs.CustomProgressDialog;
import com.orhanobut.logger.Logger;
import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.Template;
import com.lanrerio.data.dao.Version;
import com.lanrerio.data.utils.DialogUtils;

import java.io.IOException;
import java.util.List;

public class UpdateCsvDBTaskImpl extends AsyncTask<Void, Integer, Integer> implements CsvnameInterface {
    private Context activity;
    private CustomProgressDialog  dialog;
    private UpdateDataListener updateDataListener;
    public UpdateCsvDBTaskImpl(Context activity) {
        this.activity = activity;
    }
    public void setUpdateDataListener(UpdateDataListener updateDataListener) {
        this.updateDataListener = updateDataListener;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built once per task instance; onPostExecute cancels it if it is still showing.
        if (dialog==null) {
          dialog =  DialogUtils.creat(activity,false,"正在初始化数据...");
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Becomes true only after all four tables have been written.
        boolean flag = false;
        ParsingCsv p = new ParsingCsv();
        DBDaoImpl dbDao = DBDaoImpl.getInstance(activity);
        try {
            List<String[]> strings;
            // A missing asset throws IOException here, which ends the whole load with result 0.
            strings = p.readCsv(activity.getAssets().open(COVER));
            if (strings != null && !strings.isEmpty()) {
                Logger.d("解析后的封皮数据->" + strings.size());

                List<Cover> covers = DataUtils.getStrings2Covers(strings);
                // Each table is replaced as soon as its file is parsed. If a later file is empty
                // or missing, the earlier tables already hold the new data, yet the result is
                // still 0.
                dbDao.setCovers(covers);
                strings = p.readCsv(activity.getAssets().open(MODLE));
                if (strings != null && !strings.isEmpty()) {
                    Logger.d("解析后的内页模板数据->" + strings.size());
                    List<Modle> modles = DataUtils.getStrings2Modles(strings);
                    dbDao.setModles(modles);

                    strings = p.readCsv(activity.getAssets().open(STYLE));
                    if (strings != null && !strings.isEmpty()) {
                        Logger.d("解析后的样式数据->" + strings.size());
                        List<Style> styles = DataUtils.getStrings2Styles(strings);
                        dbDao.setStyles(styles);

                        strings = p.readCsv(activity.getAssets().open(TEMPLATE));
                        if (strings != null && !strings.isEmpty()) {
                            Logger.d("解析后的内页版式数据->" + strings.size());
                            List<Template> templates = DataUtils.getStrings2Templates(strings);
                            dbDao.setTemplates(templates);

                            flag = true;

                        }
                    }
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // 1 means success and 0 means failure; onPostExecute tests for exactly 1.
        return flag ? 1 : 0;


    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
        // Runs on the UI thread. The version row is written only after success, so a failed load
        // leaves any previous version row in place.
        if (result == 1) {
            updateVersion(activity);
            if (updateDataListener!=null){
                updateDataListener.onSuccess();
            }
        }else {
            if (updateDataListener!=null){
                updateDataListener.onFail();
            }
        }
    }

    /**
     * 更新版本
     */
    private void updateVersion(Context context) {

        // setVersion deletes all version rows first, so this row, named NAME_KNOWLEDGE with value
        // 10, becomes the only one.
        Version v = new Version();
        v.setName(LanreRioDao.NAME_KNOWLEDGE);
        v.setVersion(LanreRioDao.VERSION_KNOWLEDGE);
        DBDaoImpl.getInstance(context).setVersion(v);

    }
}
