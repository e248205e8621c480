/*
 * A fragment that edits the flyleaf text stored in Datastore.instance.flyLeaf. It turns off
 * page-flip touch handling when attached. Once the view is attached, it fills the EditText with
 * the stored text, binds a remaining-length tip and focuses the field. Back returns to
 * HomeController without saving. OK hides the keyboard and checks the line count; only if the
 * check passes does it store the text, post FlyLeafTextEvent and swap back to HomeController.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.flyleaf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.EditViewUtils;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.FlyLeafTextEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.utils.InputUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.lanrerio.xiangce.zdev.views.datepicker.DatePicker;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

/**
 * 前中扉页文字
 */
public class FlyLeafTController extends BaseFragment implements View.OnClickListener {

	private View btBack;
	private EditText etTitle;
	private View btOk;
	private TextView tvTime;
	private AlbumActivity main;

	private TextView tvTitleTip;
	private DatePicker datePicker;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		Viewstore.handleFlipTouch = false;

		// The host must be an AlbumActivity; any other context throws ClassCastException here.
		main = (AlbumActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.zhaojunjie_album_flyleaf_t_controller, container, false);
	}

	@Override
	protected void findViews() {
		if (getView() != null) {
			btBack = getView().findViewById(R.id.btBack);
			etTitle = (EditText) getView().findViewById(R.id.etTitle);
			btOk = getView().findViewById(R.id.btOk);
			tvTitleTip = (TextView) getView().findViewById(R.id.tvTitleTip);
		}
	}

	@Override
	protected void registerEvents() {
		btBack.setOnClickListener(this);
		btOk.setOnClickListener(this);

		// Each ACTION_DOWN opens the soft keyboard for the field. Returning false lets the
		// EditText still handle the touch itself, so cursor placement keeps working.
		etTitle.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						EditViewUtils.setOpenInput(getActivity(), etTitle);
						break;
				}
				return false;
			}
		});
	}

	@Override
	protected void init() {

		// Deferred with post so the setup runs after the view has been attached; the tip is bound
		// with a 320-character limit.
		etTitle.post(new Runnable() {
			@Override
			public void run() {
				InputUtils.bindLengthTip2(etTitle, tvTitleTip, 320, "您还可以输入%d个字符");
				etTitle.setText(Datastore.instance.flyLeaf);
				// setText(null) leaves the field empty, so the cursor is only moved to the end
				// when there is stored text.
				if (Datastore.instance.flyLeaf != null)	{
					etTitle.setSelection(etTitle.getText().length());
				}
				etTitle.requestFocus();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btBack:
				// Back discards the edit: flyLeaf is not written on this path.
				main.setController(new HomeController());
				HideDecorViewUtils.hide(getActivity());
				break;

			case R.id.btOk:
				// The keyboard is hidden before validation, so it closes even when the line check
				// fails.
				HideDecorViewUtils.hide(getActivity());
				InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);

				if (isConfrimInfo()) {
					// The store is updated before the event is posted, so subscribers reading
					// Datastore see the new text.
					Datastore.instance.flyLeaf = etTitle.getEditableText().toString();

					EventBus.getDefault().post(new FlyLeafTextEvent());

					main.setController(new HomeController());
				}
				break;
		}
	}

	/**
	 * Counts display lines at 32 characters per line: each hard line adds 1 plus floor(length/32).
	 * For example, "abc\n" followed by 70 characters gives 2 pieces, 0 + 2 wrapped lines, 4 in
	 * total. A line of exactly 32 characters counts as 2. Empty text counts as 1. Trailing
	 * newlines are dropped by split and add nothing. More than 10 lines toasts and returns false.
	 */
	private boolean isConfrimInfo() {
		boolean flag = false;
		int line = 0; // 行数
		String[] slines = etTitle.getEditableText().toString().split("\n");
		for (String sline : slines) {
			double a  = Math.floor(sline.length() / 32.0); // 大于0的时候说明有多行
			line += a; // 行数
		}
		line += slines.length;
		if (line > 10) {
			Toaster.toast(getActivity(), "最多输入10行");
		} else {
			flag = true;
		}
		return flag;
	}
}
