/*
 * Lets the user edit the flyleaf text for the album preview and then returns to the home
 * controller. findViews fills the view fields, registerEvents wires both buttons to onClick, and
 * init binds a length tip to the title field and focuses it. Confirming writes the text into the
 * shared Datastore singleton and posts a sticky event before swapping controllers. Going back
 * swaps controllers without saving.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.flyleaf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.FlyLeafTextEvent;
import com.lanrerio.xiangce.zdev.utils.InputUtils;
import com.lanrerio.xiangce.zdev.views.datepicker.DatePicker;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class FlyLeafTController extends BaseFragment
		implements View.OnClickListener {

	private PreviewActivity main;

	private View btBack;

	private EditText etTitle;

	private View btOk;

	private TextView tvTitleTip;

	private DatePicker datePicker;
	private TextView tvTime;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a PreviewActivity, since any other context makes this cast throw;
		// onClick relies on main to switch controllers.
		main = (PreviewActivity)context;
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
		// Assumes findViews has already run while a view existed, otherwise these fields are still
		// null.
		btBack.setOnClickListener(this);
		btOk.setOnClickListener(this);
	}

	@Override
	protected void init() {
		InputUtils.bindLengthTip(etTitle, tvTitleTip, 208, "您还可以输入%d个字");
		// Posting queues the focus request on the field's message queue instead of running it
		// inside init.
		etTitle.post(etTitle::requestFocus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btBack:
				main.setController(HomeController.newInstance(main.data));
				break;

			case R.id.btOk:
				InputMethodManager inputMethodManager = (InputMethodManager)getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
				// The store is written before the event is posted so subscribers reading Datastore
				// see the new text; because the event is sticky, it also reaches subscribers that
				// register later.
				Datastore.instance.flyLeaf = etTitle.getText().toString();
				EventBus.getDefault().postSticky(new FlyLeafTextEvent());
				main.setController(HomeController.newInstance(main.data));
				break;
		}
	}
}
