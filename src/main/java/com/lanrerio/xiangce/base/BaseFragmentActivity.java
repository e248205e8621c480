/*
 * Same title-bar base as BaseActivity, but built on the support FragmentActivity so subclasses can
 * host support fragments. onCreate sets the shared layout, binds back and title_right to onClick,
 * then calls initView. A back tap calls back(this), a right tap calls titleRight(), and subclasses
 * supply both.
 */
package com.lanrerio.xiangce.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yibenshiguang.app.R;

/**
 * 废弃
 */
@Deprecated
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView back;
	public TextView title_text;
	public TextView title_right;//右单击控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		
		initTitle();
		initView();
	}
	
	public void initView(){
		
	}

	// 初始化title栏
	private void initTitle() {
		// findViewById gives null if the layout lacks an id, and the setOnClickListener calls
		// below would then throw.
		back = (ImageView) findViewById(R.id.back);
		title_text = (TextView) findViewById(R.id.title_text);
		title_right = (TextView) findViewById(R.id.title_right);
		
		back.setOnClickListener(this);
		title_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();		
		switch (viewId) {
		case R.id.back:
			back(this);
			break;
			
		case R.id.title_right:
			titleRight();
		default:
			break;
		}
	}

	public void titleRight(){
		
	}

	public void back(Context context) {
	}
}
