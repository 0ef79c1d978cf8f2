/*
 * Shows a grid of a user's guards in the base frame and refreshes it through a broadcast round
 * trip. setGuardData must be called before the dialog is created, because onCreate hands the
 * guards list to the adapter and reads the user's jid. onCreate registers GuardListReceiver and
 * then broadcasts a request for the list; the receiver edits the same guards list in place and
 * notifies the adapter. The help icon opens an introduction page, and the bottom button starts the
 * protect activity for this user.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.protect.EnableProtectActivity;

import java.util.ArrayList;

public class GuardDialog extends BaseDialog {
    private Context context;
    private GridView guardGrid;
    private User user;
    ArrayList<User> guards;
    GuardDialogAdapter adapter;

    /**
     * Created with the dialog, so the same instance is registered in onCreate and unregistered in
     * onDetachedFromWindow.
     */
    private BroadcastReceiver receiver = new GuardListReceiver(this);
    TextView emptyView;

    public GuardDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setGuardData(User user, ArrayList<User> guards) {
        this.user = user;
        this.guards = guards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guard_dialog_layout);

        guardGrid = (GridView) findViewById(R.id.gv_guard);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        adapter = new GuardDialogAdapter(context, guards);
        guardGrid.setAdapter(adapter);

        setTitle(context.getString(R.string.his_guard));
        setBottomText(context.getString(R.string.guard_his));

        setQuestionClickListener(this);
        setBottomClickListener(this);

        // Registration comes before the request broadcast, so the receiver is in place for the
        // reply.
        registerProtectorListReceiver();

        requestProtectorList(user.getJid());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_question:
                openRenownValue((BaseActivity) context, context.getString(R.string.string_protect_introduction_url));
                break;
            case R.id.ab_bottom:
                Intent intent = new Intent(context, EnableProtectActivity.class);
                intent.putExtra("jid", user.getJid());
                ((BaseActivity) context).startMyActivity(intent);
                break;
        }
    }

    private void openRenownValue(BaseActivity baseActivity, String url) {
        WebViewManager.getInstance().gotoRenownValueActivity(baseActivity, url);
    }

    private void requestProtectorList(String jid) {
        // Without a network the request is skipped, and the grid keeps whatever list setGuardData
        // supplied.
        if (App.isNetAviable()) {
            Intent intent = new Intent(Events.ACTION_REQUEST_GET_PROTECTOR_LIST);
            intent.putExtra("jid", jid);
            context.sendBroadcast(intent);
        }
    }

    private void registerProtectorListReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT);
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made on getContext() in onCreate, after super has reset the
        // shared show flag.
        getContext().unregisterReceiver(receiver);
    }
}
