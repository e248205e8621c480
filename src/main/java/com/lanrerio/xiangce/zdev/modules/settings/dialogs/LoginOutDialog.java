/*
 * Shows a two-button dialog from a custom layout. The caller passes one listener per button at
 * construction, and onCreate, which the dialog runs when it is first shown, wires each button to
 * close the dialog and then forward the click. Either listener may be null, in which case that
 * button only closes the dialog.
 */
package com.lanrerio.xiangce.zdev.modules.settings.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.yibenshiguang.app.R;

@Deprecated
public class LoginOutDialog extends AlertDialog {
    private View.OnClickListener onCancelListener;
    private View.OnClickListener onConfirmListener;
    private View btCancel;
    private View btConfirm;


    public LoginOutDialog(final Context context,
                          View.OnClickListener onCancelListener,
                          View.OnClickListener onConfirmListener) {
        super(context);
        this.onCancelListener = onCancelListener;
        this.onConfirmListener = onConfirmListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaojunjie_settings_login_out_dialog);

        btCancel = findViewById(R.id.btCancel);
        btConfirm = findViewById(R.id.btConfirm);

        // Dismiss comes first, so the dialog is already closing when the caller's listener runs
        // with the clicked button view.
        btCancel.setOnClickListener(v -> {
            dismiss();
            if (onCancelListener != null)
                onCancelListener.onClick(v);
        });
        btConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null)
                onConfirmListener.onClick(v);
        });
    }

}
