package com.talrera.live.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.DialogShowStateListener;
import com.talrera.live.module.dialog.input.OnInputListener;
import com.talrera.live.utils.activity.ActivityUtils;

/**
 * 直播间的聊天输入框：贴在底部，可带上 "@昵称 " 前缀，发送后清空并关闭
 */
public class ChatInputDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {

    private final Context context;
    private final OnInputListener inputListener;
    private final View contentView;
    private final EditText messageInput;
    private DialogShowStateListener stateListener;

    public ChatInputDialog(Context context, OnInputListener listener) {
        super(context, R.style.couponDialogStyle);
        this.context = context;
        this.inputListener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.livesdk_layout_bottom_send, null);
        messageInput = (EditText) contentView.findViewById(R.id.et_message);
        TextView sendButton = (TextView) contentView.findViewById(R.id.tv_send_message);
        sendButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.dimAmount = 0.0f;
            p.gravity = Gravity.BOTTOM;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
            window.setAttributes(p);
        }
        setCanceledOnTouchOutside(true);
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    /** 输入框以 "@昵称 " 开头 */
    public void setAtNick(String nick) {
        if (!TextUtils.isEmpty(nick)) {
            String at = "@" + nick + " ";
            messageInput.setText(at);
            messageInput.setSelection(at.length());
        }
    }

    public void setDialogStateListener(DialogShowStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_message) {
            String text = messageInput.getText().toString();
            if (inputListener != null) {
                inputListener.onInput(text);
            }
            messageInput.setText("");
            dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (stateListener != null) {
            stateListener.onDialogShowState(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (stateListener != null) {
            stateListener.onDialogShowState(false);
        }
        if (context instanceof Activity) {
            ActivityUtils.hideSoftInput((Activity) context);
        }
    }
}
