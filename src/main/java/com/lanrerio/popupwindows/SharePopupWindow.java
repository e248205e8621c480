/*
 * Shows a full-width popup at the bottom of the screen listing the share targets. The constructor
 * inflates the layout, lets ShareHolder look up the six buttons and makes this window the click
 * listener for all of them. onClick first dismisses the popup. It then maps the pressed button to
 * a ShareType and passes it to the optional listener. The cancel button is reported as
 * ShareType.CANCEL, not dropped silently.
 */
package com.lanrerio.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lanrerio.wo.framework.BaseViewItemFinder;
import com.yibenshiguang.app.R;

public class SharePopupWindow extends PopupWindow implements OnClickListener {

	private Context context;
	private View view;
	private LayoutInflater inflater;
	private ShareHolder shareHolder;

	private OnClickShareListener onClickShareListener;

	/**
	 * The listener may be null; clicks then only dismiss the popup.
	 */
	public SharePopupWindow(Context context, OnClickShareListener onClickShareListener) {
		super(context);
		this.context = context;
		this.onClickShareListener = onClickShareListener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated without a parent, so size is set on the window below rather than
		// taken from the layout root.
		view = inflater.inflate(R.layout.yb_common_share_view, null);
		shareHolder = new ShareHolder(view);
		shareHolder.bt_cancel.setOnClickListener(this);
		shareHolder.bt_sina.setOnClickListener(this);
		shareHolder.bt_weixin.setOnClickListener(this);
		shareHolder.bt_weixinchat.setOnClickListener(this);
		shareHolder.bt_qq.setOnClickListener(this);
		shareHolder.bt_web.setOnClickListener(this);

		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// The background is translucent black. A background drawable together with
		// outside-touchable lets a touch outside the popup dismiss it.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		this.setOutsideTouchable(true);
	}

	public void show(View parent) {
		// The popup is placed at the bottom of the parent's window with no offset.
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public static class ShareHolder extends BaseViewItemFinder {
		private View bt_sina, bt_weixin, bt_weixinchat, bt_qq, bt_web, bt_cancel;

		/**
		 * Each id must be present in the inflated layout. Otherwise the field stays null and the
		 * constructor's setOnClickListener calls throw.
		 */
		protected ShareHolder(View view) {
			super(view);
			bt_sina = view.findViewById(R.id.yb_share_bt_sina);
			bt_weixin = view.findViewById(R.id.yb_share_bt_weixin);
			bt_weixinchat = view.findViewById(R.id.yb_share_bt_weixinchat);
			bt_qq = view.findViewById(R.id.yb_share_bt_qq);
			bt_web = view.findViewById(R.id.yb_share_bt_web);
			bt_cancel = view.findViewById(R.id.yb_share_bt_cancel);
		}
	}

	public interface OnClickShareListener {
		public void onShare(ShareType shareType);
	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed before the listener runs, so the listener always sees it already
		// closed.
		dismiss();
		if (v == shareHolder.bt_cancel) {
			if (onClickShareListener != null) {
				onClickShareListener.onShare(ShareType.CANCEL);
			}
		} else if (v == shareHolder.bt_sina) {
			if (onClickShareListener != null) {
				onClickShareListener.onShare(ShareType.SINA);
			}
		} else if (v == shareHolder.bt_weixin) {
			if (onClickShareListener != null) {
				onClickShareListener.onShare(ShareType.WEIXIN);
			}
		} else if (v == shareHolder.bt_weixinchat) {
			if (onClickShareListener != null) {
				onClickShareListener.onShare(ShareType.WEIXINCHAT);
			}
		} else if (v == shareHolder.bt_qq) {
			if (onClickShareListener != null) {
				onClickShareListener.onShare(ShareType.QQ);
			}
		} else if (v == shareHolder.bt_web) {
			if (onClickShareListener != null) {
				onClickShareListener.onShare(ShareType.WEB);
			}
		}
	}
}
