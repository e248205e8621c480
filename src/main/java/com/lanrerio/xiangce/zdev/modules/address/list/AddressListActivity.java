/*
 * Shows the logged-in user's saved recipient addresses in a list and offers back and add buttons.
 * findViews must run before registerEvents and init, because both use the views it looks up. init
 * attaches the inner Adapter and calls loadDatas. loadDatas reads the stored user, requests that
 * user's addresses with its id and token, and appends a successful result to datas, which the
 * Adapter reads directly. A failed request schedules another loadDatas on handler after three
 * seconds, and onDestroy clears any such pending retry.
 */
package com.lanrerio.xiangce.zdev.modules.address.list;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.AddressListResult;
import com.lanrerio.xiangce.zdev.base.BaseActivity;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.modules.address.add.AddressAddActivity;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 收件人地址列表
 */
@Deprecated
public class AddressListActivity extends BaseActivity implements View.OnClickListener {
    String TAG = "AddressListActivity";
    Adapter adapter;
    private ListView listView;
    View vProbar;
    private View btBack;
    private View btAdd;
    private String userId;
    /**
     * Shared by the request callback and the Adapter; the shown code only ever appends to it.
     */
    List<AddressListResult.Data> datas = new ArrayList<>();
    /**
     * Holds the delayed retries so onDestroy can cancel them all at once.
     */
    Handler handler = new Handler();

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_address_list_activity);
        btBack = findViewById(R.id.btBack);
        btAdd = findViewById(R.id.btAdd);
        listView = (ListView) findViewById(R.id.listView);
        vProbar = findViewById(R.id.vProbar);
    }

    @Override
    protected void registerEvents() {
        btBack.setOnClickListener(this);
        btAdd.setOnClickListener(this);
    }

    @Override
    protected void init() {
        adapter = new Adapter();
        listView.setAdapter(adapter);
        loadDatas();
    }

    final
    void loadDatas() {
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        // Expects at most one stored user; with none stored, the query returns null.
        User user = daoSession.getUserDao().queryBuilder().unique();
        if (user == null) {
            Toaster.toastCenter(getContext(), "请登陆后操作", Toast.LENGTH_LONG);
            // No request starts on this path, so onFinish never runs and the progress bar must be
            // hidden here.
            vProbar.setVisibility(View.GONE);
            return;
        }
        String uid = user.getUser_id();
        String token = user.getToken();
        RequestApi.addressList(uid, token, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                vProbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform's default charset before Gson parses it.
                String body = new String(responseBody);
                AddressListResult result = GsonUtils.getInstance().fromJson(body, AddressListResult.class);
                // Only result code 1 changes the list; any other code leaves it as it was, with no
                // message shown.
                switch(result.result) {
                    case 1:
                        // This appends rather than replaces, so each successful load adds rows to
                        // those already shown.
                        datas.addAll(result.data);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d(TAG, "onFailure: " + error.getMessage());
                // retry after a delay unless the activity is going away
                if (!isDestoryRequested()) {
                    // The retry reruns the whole load: it reads the user again, and onStart shows
                    // the progress bar again.
                    handler.postDelayed(() -> loadDatas(), 3000L);
                }

            }

            @Override
            public void onFinish() {
                vProbar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
            case R.id.btBack:
                finish();
                break;

            case R.id.btAdd:
                startActivity(new Intent(this, AddressAddActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued retries so loadDatas cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows one row per entry of datas, in list order, and uses the position as the row id.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // An inflated row is reused through convertView, and its text views are filled
                // again for the new position.
                convertView = getLayoutInflater().inflate(R.layout.zhaojunjie_address_list_item, null);
            }
            TextView tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            TextView tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            AddressListResult.Data data = datas.get(position);
            tvUserName.setText(data.buyer_name);
            tvMobile.setText(data.buyer_phone);
            // For example, province "A", city "B" and address "C" are shown as "A B C".
            tvContent.setText(data.province + " " + data.city + " " + data.address);
            return convertView;
        }
    }
}
