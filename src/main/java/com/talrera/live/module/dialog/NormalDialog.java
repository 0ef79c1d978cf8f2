/*
 * Two-button message dialog with an optional title. Both constructors store texts, colours and the
 * listener; init() then inflates the layout, applies only the values that are set, wires the left
 * and right buttons and shows the dialog, so constructing one displays it. Clicks go through
 * LeftClickListener and RightClickListener, which dismiss and report LEFT_ONCLICK or
 * RIGHT_ONCLICK.
 */
package com.talrera.live.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.dialog.listener.ActionListener;

public class NormalDialog extends Dialog {

    public static final int LEFT_ONCLICK = 0;
    public static final int RIGHT_ONCLICK = 1;
    private String titleText, centerText, leftText, rightText;
    /**
     * -1 means keep the layout's colour. -1 is also the ARGB value 0xFFFFFFFF (opaque white), so
     * that colour is treated as unset.
     */
    private int titleColor = -1, centerColor = -1, leftColor = -1, rightColor = -1;
    private Context context;

    ActionListener listener;

    /**
     * Leaves the title null and every colour at -1, so the title view keeps its layout state.
     */
    public NormalDialog(Context context, String centerText, String leftText, String rightText, ActionListener listener) {
        super(context, R.style.Normal_dialog);
        this.context = context;
        this.centerText = centerText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        init();
    }

    public NormalDialog(Context context, String titleText, String centerText, String leftText, String rightText, int titleColor, int centerColor, int leftColor, int rightColor, ActionListener listener) {
        super(context, R.style.Normal_dialog);
        this.context = context;
        this.titleText = titleText;
        this.centerText = centerText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.titleColor = titleColor;
        this.centerColor = centerColor;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        this.listener = listener;
        init();
    }


    private void init() {

        View contentView = View.inflate(context, R.layout.livesdk_message_show_dialog, null);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_center = (TextView) contentView.findViewById(R.id.tv_center);
        TextView left_text = (TextView) contentView.findViewById(R.id.left_text);
        TextView right_text = (TextView) contentView.findViewById(R.id.right_text);

        // Null and empty strings both skip the override, and the title view is made visible only
        // when title text is given.
        if (!TextUtils.isEmpty(titleText)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleText);
        }
        // The colour is applied even when no title text was given.
        if (titleColor != -1) {
            tv_title.setTextColor(titleColor);
        }
        if (!TextUtils.isEmpty(centerText)) {
            tv_center.setText(centerText);
        }
        if (centerColor != -1) {
            tv_center.setTextColor(centerColor);
        }
        if (!TextUtils.isEmpty(leftText)) {
            left_text.setText(leftText);
        }
        if (leftColor != -1) {
            left_text.setTextColor(leftColor);
        }
        if (!TextUtils.isEmpty(rightText)) {
            right_text.setText(rightText);
        }
        if (rightColor != -1) {
            right_text.setTextColor(rightColor);
        }

        // The listener classes read the package-visible listener field, which may be null.
        left_text.setOnClickListener(new LeftClickListener(this));
        right_text.setOnClickListener(new RightClickListener(this));
        setContentView(contentView);
        // show() comes last, after the content view is set.
        show();
    }

}
