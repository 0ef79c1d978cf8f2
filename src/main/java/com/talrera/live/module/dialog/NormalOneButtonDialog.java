/*
 * Single-button tip dialog. The constructor inflates the layout, overrides the message and button
 * text when they are non-empty, wires the OK button and shows the dialog at once.
 */
package com.talrera.live.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.dialog.listener.ActionListener;

public class NormalOneButtonDialog extends Dialog {

    public static final int BTN_OK = 0;// OK按钮

    public NormalOneButtonDialog(Context context, String message, String sureBtnText, ActionListener callback) {
        super(context, R.style.Normal_dialog);
        View view = View.inflate(context, R.layout.livesdk_dialog_tip, null);

        TextView messageTip = (TextView) view.findViewById(R.id.tv_dialog_tip);
        Button btnOk = (Button) view.findViewById(R.id.ok);

        // A null or empty message keeps the layout's own text. The same holds for the button text
        // below.
        if (!TextUtils.isEmpty(message)) {
            messageTip.setText(message);
        }
        if (!TextUtils.isEmpty(sureBtnText)) {
            btnOk.setText(sureBtnText);
        }

        // The callback may be null; the OK button then only dismisses.
        btnOk.setOnClickListener(new OkClickListener(this, callback));//设置OK按钮点击事件
        setContentView(view);
        show();
    }
}
