/*
 * A dialog with cancel and confirm buttons. Either button closes it, and confirm then calls the
 * listener set through setOnConfirmListener, if one was set.
 */
package com.lanrerio.xiangce.zdev.modules.album.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.yibenshiguang.app.R;

public class ExitDialog extends AlertDialog {
    private View.OnClickListener mConfirmListener;

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaojunjie_album_exit_dialog);
        View btCancel = findViewById(R.id.btCancel);
        View btConfirm = findViewById(R.id.btConfirm);
        btCancel.setOnClickListener(v-> dismiss());
        btConfirm.setOnClickListener(v -> {
            // The dialog is closed first, so the listener runs after it is gone.
            dismiss();
            if (mConfirmListener != null){
                mConfirmListener.onClick(v);
            }
        });
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown;
     * returning this allows chaining.
     */
    public ExitDialog setOnConfirmListener(View.OnClickListener listener){
        mConfirmListener = listener;
        return this;
    }
}
