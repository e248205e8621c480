/*
 * Settings menu. init looks up the rows and the back button, sets the title to 设置, and registers
 * this activity as the click listener for all of them. onClick opens the help, contact
 * (SetServiceActivity), version or login screen by view id, and back closes this screen through
 * showChoose.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerio.wo.setting.VersionActivity;
import com.lanrerio.wo.setting.help.HelpActivity;
import com.lanrerio.xiangce.zdev.modules.login.LoginActivity;
import com.yibenshiguang.app.R;

/**
 * 设置Activity
 * 
 */
@Deprecated
public class SetActivity extends Activity implements View.OnClickListener {

	private LinearLayout set_help, set_bill, set_service, set_all, set_about, set_book, set_close;
	private ImageView back;
	private TextView titl_about_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);

		init();
	}

	private void init() {
		set_help = (LinearLayout) findViewById(R.id.set_help);
		set_bill = (LinearLayout) findViewById(R.id.set_bill);
		set_service = (LinearLayout) findViewById(R.id.set_service);
		set_all = (LinearLayout) findViewById(R.id.set_all);
		set_about = (LinearLayout) findViewById(R.id.set_about);
		set_book = (LinearLayout) findViewById(R.id.set_book);
		set_close = (LinearLayout) findViewById(R.id.set_close);

		back = (ImageView) findViewById(R.id.back);
		titl_about_title = (TextView) findViewById(R.id.titl_about_title);

		titl_about_title.setText("设置");

		set_help.setOnClickListener(this);
		set_bill.setOnClickListener(this);
		set_service.setOnClickListener(this);
		set_all.setOnClickListener(this);
		set_about.setOnClickListener(this);
		set_book.setOnClickListener(this);
		set_close.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_help:
			Intent intent1 = new Intent(this, HelpActivity.class);
			startActivity(intent1);
			break;
		case R.id.set_service:
			Intent intent4 = new Intent(this, SetServiceActivity.class);
			startActivity(intent4);
			break;
		case R.id.set_about:
			Intent intent3 = new Intent(this, VersionActivity.class);
			startActivity(intent3);
			break;
		// LoginActivity is started without finishing this screen, so this screen stays on the back
		// stack beneath it.
		case R.id.set_close:
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			break;

		case R.id.back:

			showChoose();
			break;
		default:
			break;
		}

	}

	/**
	 * Only finish() affects the screen; the Intent built here is not passed anywhere.
	 */
	public void showChoose() {
		Intent intent = new Intent();
		finish();
	}
}
