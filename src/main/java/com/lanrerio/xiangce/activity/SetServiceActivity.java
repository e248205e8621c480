/*
 * Contact screen titled 联系我们, whose back button finishes the activity.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yibenshiguang.app.R;

@Deprecated
public class SetServiceActivity extends Activity implements View.OnClickListener {

	private ImageView back;
	private TextView titl_about_title, titl_add;
	private ListView local_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_service);

		init();
	}

	/**
	 * Only the back button and title are looked up here, so onClick handles just R.id.back.
	 */
	private void init() {
		back = (ImageView) findViewById(R.id.back);
		titl_about_title = (TextView) findViewById(R.id.titl_about_title);
		titl_about_title.setText("联系我们");

		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
