package com.talrera.live.module.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.dialog.listener.ActionListener;

/**
 * 退出直播的确认框：左键（0）取消，右键（1）确认；构造时不显示
 */
public class LiveCloseDialog extends BaseDialog implements View.OnClickListener {

    private final ActionListener listener;

    public LiveCloseDialog(Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
        View contentView = View.inflate(context, R.layout.livesdk_message_show_dialog, null);
        ((TextView) contentView.findViewById(R.id.tv_center)).setText(R.string.live_close_tip);
        ((TextView) contentView.findViewById(R.id.left_text)).setText(R.string.cancel);
        ((TextView) contentView.findViewById(R.id.right_text)).setText(R.string.ok);
        contentView.findViewById(R.id.left_text).setOnClickListener(this);
        contentView.findViewById(R.id.right_text).setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onAction(v.getId() == R.id.right_text ? NormalDialog.RIGHT_ONCLICK : NormalDialog.LEFT_ONCLICK, v);
        }
    }
}
