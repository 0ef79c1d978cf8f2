/*
 * Dialog showing a user's master as an avatar and the user's apprentices as a horizontal list,
 * plus a bottom bar for applying to take that user as master. onCreate reads user and apprentices,
 * so setUser, and setApprentices if used, must run before the dialog is first shown. The question
 * icon, bottom bar and avatar all lead to this dialog's onClick, and apprentice taps go to
 * MasterItemClickListener, which reads the apprentices field directly.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.HorizontalListView2;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.InputActivity;
import com.elvavan.cnmeach.module.personalinfo.MasterAdapter;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.SimpleUser;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * 徒弟列表
 *
 */
public class MasterDialog extends BaseDialog {

    private HorizontalListView2 apprenticeList;
    private User user;
    private NetworkedCacheableImageView headView;
    private TextView taView;
    private TextView splitView;
    private TextView emptyView;
    private TextView taApprenticeView;

    /**
     * Starts as an empty list so the adapter has data if setApprentices is never called;
     * setApprentices may store null, which onCreate's emptiness checks treat like an empty list.
     */
    ArrayList<User> apprentices = new ArrayList<User>();
    /**
     * Stored as a Context but cast to BaseActivity whenever a screen is launched, so the dialog
     * must be built with a BaseActivity.
     */
    Context context;

    public MasterDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setApprentices(ArrayList<User> apprentices) {
        this.apprentices = apprentices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_dialog);

        apprenticeList = (HorizontalListView2) findViewById(R.id.lv_apprentice_list);
        headView = (NetworkedCacheableImageView) findViewById(R.id.riv_head);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        taView = (TextView) findViewById(R.id.tv_ta);
        splitView = (TextView) findViewById(R.id.tv_split);
        taApprenticeView = (TextView) findViewById(R.id.tv_ta_apprentice);

        apprenticeList.setAdapter(new MasterAdapter(context, apprentices));
        apprenticeList.setOnItemClickListener(new MasterItemClickListener(this));

        setTitle(context.getString(R.string.ta_master_and_apprentice));
        setBottomText(context.getString(R.string.to_be_ta_apprentice));
        setQuestionClickListener(this);
        setBottomClickListener(this);

        // With a master, the avatar loads and becomes clickable. Without one, the avatar, its
        // label and the separator are hidden, and the apprentice label shows only when at least
        // one apprentice exists.
        if (user.getmMaster() != null) {
            headView.loadImage(user.getmMaster().getAvatar(), false, 100.0F, null);
            headView.setOnClickListener(this);
        } else {
            headView.setVisibility(View.GONE);
            taView.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);

            if (apprentices == null || apprentices.size() == 0) {
                taApprenticeView.setVisibility(View.GONE);
            } else {
                taApprenticeView.setVisibility(View.VISIBLE);
            }
        }

        // The empty text shows only when there is neither a master nor any apprentice, e.g. a null
        // master and an apprentice list of size 0.
        if (user.getmMaster() == null && (apprentices == null || apprentices.size() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens a web page through WebViewManager with argument 10, using the hosting
            // activity.
            case R.id.iv_question:
                WebViewManager.getInstance().gotoPlayMeachActivity((BaseActivity) context, 10);
                break;
            case R.id.ab_bottom:
                applyForMaster();
                break;
            // The avatar only gets this listener when a master exists, so simpleUser is non-null
            // here. Only the master's jid is copied into a new User, and the local user shadows
            // the field inside this case.
            case R.id.riv_head:
                SimpleUser simpleUser = user.getmMaster();
                User user = new User();
                user.setJid(simpleUser.getJid());
                Intent intent = new Intent(context, NewFriendInfo.class);
                intent.putExtra("user", user);
                ((BaseActivity) context).startMyActivity(intent);
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast. Only when
     * all three pass does it open InputActivity with editType 114 and the viewed user's jid.
     */
    private void applyForMaster() {
        //如果user不具备当师傅的条件
        if (!user.getApprenticeStatus().isMaster()) {
            ToastUtil2.getInstance().showCenterToast(context.getString(R.string.dialog_master_failed_1));
        } else if (App.myVcard.getApprenticeStatus().isMaster()) {//如果自己已经是师傅，无法拜师
            ToastUtil2.getInstance().showCenterToast(context.getString(R.string.dialog_master_failed_2));
        } else if (App.myVcard.getApprenticeStatus().isExistMaster()) {//如果自己已经有师傅，无法拜师
            ToastUtil2.getInstance().showCenterToast(context.getString(R.string.dialog_master_failed_3));
        } else {
            Intent intent = new Intent(context, InputActivity.class);
            intent.putExtra("editType", 114);
            intent.putExtra("jid", user.getJid());
            ((BaseActivity) context).startMyActivity(intent);
        }
    }
}
