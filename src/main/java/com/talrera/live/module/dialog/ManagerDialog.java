/*
 * Bottom sheet of moderation actions on a user: a blacklist toggle, a forbid toggle, report and
 * cancel. The constructor stores the two flags and the listener, then inflates the layout, labels
 * and wires the buttons, and shows the sheet through setDialog. Each action button reports its
 * EVENT_ code and the clicked view before dismissing; cancel only dismisses.
 */
package com.talrera.live.module.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.talrera.live.R;

public class ManagerDialog extends BaseDialog {

    /**
     * The same EVENT_BLACK or EVENT_FORBID code is sent whether the button reads add or cancel.
     * Only the flags given to the constructor tell those two cases apart.
     */
    public static final int EVENT_FORBID = 0;
    public static final int EVENT_REPORT = 1;
    public static final int EVENT_BLACK = 2;

    boolean blacklisted;
    boolean forbidden;

    private Context context;
    private Button blackButton;
    private Button forbidButton;
    /**
     * Package-visible so the click listener classes can call it. It may be null, in which case
     * those listeners only dismiss.
     */
    ActionListener listener;

    public ManagerDialog(Context context, boolean blacklisted, boolean forbidden, ActionListener listener) {
        super(context, R.style.Normal_dialog);

        this.listener = listener;
        this.context = context;
        this.blacklisted = blacklisted;
        this.forbidden = forbidden;

        View contentView = View.inflate(context, R.layout.livesdk_dialog_manager, null);
        // bindButtons reads context and both flags, so they must be assigned before this call.
        bindButtons(contentView);
        setDialog(contentView);

    }

    private void bindButtons(View contentView) {

        blackButton = (Button) contentView.findViewById(R.id.btn_black);
        forbidButton = (Button) contentView.findViewById(R.id.btn_forbid);

        // Labels reflect the current state. For example, blacklisted = true shows the
        // cancel-blacklist text.
        if (!blacklisted) {
            blackButton.setText(context.getResources().getString(R.string.add_blanck));
        } else {
            blackButton.setText(context.getResources().getString(R.string.cancel_blanck));
        }
        if (!forbidden) {
            forbidButton.setText(context.getResources().getString(R.string.forbide));
        } else {
            forbidButton.setText(context.getResources().getString(R.string.forbide_cancel));
        }


        // Each button gets its own listener object holding this dialog.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        contentView.findViewById(R.id.btn_forbid).setOnClickListener(new ForbidClickListener(this));
        contentView.findViewById(R.id.btn_report).setOnClickListener(new ReportClickListener(this));
        contentView.findViewById(R.id.btn_black).setOnClickListener(new BlackClickListener(this));
    }


    public interface ActionListener {

        void onAction(int type, View view);
    }
}
