/*
 * Builds Android dialogs and shows them at once: spinner progress dialogs, a custom progress
 * dialog, button alert dialogs and list dialogs. The ProgressDialog overloads all pass into the
 * seven-argument creat, which defaults to a cancelable spinner with no title or icon. The alert
 * overloads pass into the seven-argument show, which leaves out any null or empty part. Every
 * method returns a dialog that is already on screen, so callers keep it only to dismiss or change
 * it.
 */
package com.lanrerio.data.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.common.customs.CustomProgressDialog;
import com.lanrerio.data.R;

public class DialogUtils {

	public static ProgressDialog creat(Context context, String message) {
		return creat(context, ProgressDialog.STYLE_SPINNER, message, null, -1, true, null);
	}

	/**
	 * Outside-touch cancelling is set after the dialog has already been shown by the inner creat
	 * call.
	 */
	public static ProgressDialog creat(Context context, String message, boolean isOutCancel) {
		ProgressDialog progressDialog = creat(context, ProgressDialog.STYLE_SPINNER, message, null, -1, true, null);
		progressDialog.setCanceledOnTouchOutside(isOutCancel);
		return progressDialog;
	}
	/**
	 * Back always cancels this dialog; isOutCancel only decides whether a touch outside it does
	 * too.
	 */
	public static CustomProgressDialog creat(Context context,boolean isOutCancel,String msg) {
		CustomProgressDialog mypDialog =new CustomProgressDialog(context,R.style.Dialog);
		mypDialog.setMessage(msg);
		mypDialog.setCancelable(true);
		mypDialog.setCanceledOnTouchOutside(isOutCancel);
		mypDialog.show();
		return mypDialog;
	}

	public static ProgressDialog creat(Context context, String message, OnCancelListener onCancelListener) {
		return creat(context, ProgressDialog.STYLE_SPINNER, message, null, -1, true, onCancelListener);
	}

	/**
	 * A title that is null or empty is skipped. An iconid of zero or less means no icon, which is
	 * why the shorter overloads pass -1.
	 */
	public static ProgressDialog creat(Context context, int style, String message, String title, int iconid, boolean isCancel, OnCancelListener onCancelListener) {
		ProgressDialog mypDialog = new ProgressDialog(context);
		mypDialog.setProgressStyle(style);
		mypDialog.setMessage(message);
		mypDialog.setIndeterminate(false);
		mypDialog.setCancelable(isCancel);
		if (!TextUtils.isEmpty(title)) {
			mypDialog.setTitle(title);
		}
		if (iconid > 0) {
			mypDialog.setIcon(iconid);
		}
		if (onCancelListener != null) {
			mypDialog.setOnCancelListener(onCancelListener);
		}
		mypDialog.show();
		return mypDialog;
	}

	/**
	 * The single "确定" button has no listener, so pressing it only closes the dialog.
	 */
	public static AlertDialog show(Context context, String message) {
		return show(context, null, message, "确定", null, null, null);
	}

	public static AlertDialog show(Context context, String title, String message, String on, OnClickListener positiveOnClickListener) {
		// The negative "取消" button has no listener and only closes the dialog.
		return show(context, title, message, on, "取消", positiveOnClickListener, null);
	}

	public static AlertDialog show(Context context, String title, String on, OnClickListener positiveOnClickListener) {
		return show(context, title, null, on, "取消", positiveOnClickListener, null);
	}

	/**
	 * If both on and off are empty, the dialog has no buttons and can only be closed by cancelling
	 * it.
	 */
	public static AlertDialog show(Context context, String title, String message, String on, String off, OnClickListener positiveOnClickListener, OnClickListener negativeOnClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!TextUtils.isEmpty(message)) {
			builder.setMessage(message);
		}
		if (!TextUtils.isEmpty(on)) {
			builder.setPositiveButton(on, positiveOnClickListener);
		}
		if (!TextUtils.isEmpty(off)) {
			builder.setNegativeButton(off, negativeOnClickListener);
		}
		return builder.show();
	}

	/**
	 * items must not be null because its length is read; an empty array gives a dialog with only
	 * the title.
	 */
	public static AlertDialog show(Context context, String title, String[] items, OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (items.length > 0) {
			builder.setItems(items, onClickListener);
		}
		return builder.show();
	}

}
