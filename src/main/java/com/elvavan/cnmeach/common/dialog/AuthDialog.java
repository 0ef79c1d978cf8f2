/*
 * Shows a verification badge dialog around an avatar. The caller first sets whether the avatar is
 * the current user's and which file id to show; onCreate then sets the base frame's title, help
 * icon and bottom button from those two values. The help icon opens an in-app web page and the
 * bottom button starts the verification activity, both through the hosting context, which must be
 * a BaseActivity. setMyHead and setFileId must be called before the dialog is first shown, because
 * onCreate reads them once.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;

public class AuthDialog extends BaseDialog {
    private Context context;
    private NetworkedCacheableImageView headImage;
    private ImageView authIcon;
    private boolean isMyHead;
    private String fileId = "";


    public AuthDialog(Context context) {
        super(context);
        this.context = context;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_dialog);

        authIcon = (ImageView) findViewById(R.id.ic_auth_icon);
        headImage = (NetworkedCacheableImageView) findViewById(R.id.iv_head);

        // The bottom button is hidden for your own avatar, or when App.myVcard reports vauthed
        // equal to 1, and is shown otherwise.
        if (isMyHead) {
            setBottomVisible(false);
            setQuestionVisible(false);
            setTitle(context.getResources().getString(R.string.auth_dialog_myhead_text));
        } else {
            if (App.myVcard.getVauthed() == 1) {
                setBottomVisible(false);
            } else {
                setBottomVisible(true);
            }
            setQuestionVisible(true);
            setTitle(context.getResources().getString(R.string.auth_dialog_otherhead_text));
        }

        // An empty id falls back to a bundled drawable. A non-empty id is stripped with
        // App.getBareFileId before loading, and the stripped value is written back to the field.
        if (!TextUtils.isEmpty(fileId)) {
            fileId = App.getBareFileId(fileId);
            headImage.loadImage(fileId, false, -100, this.getClass()
                    .getSimpleName());
        } else {
            headImage.setImageResource(R.drawable.yuanliangwo);
        }

        questionIcon.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_question:
                WebViewManager.getInstance().gotoPlayMeachActivity((BaseActivity) context, "a8");
                break;
            case R.id.ab_bottom:
                Intent intent = new Intent(context, NewVauthActivity.class);
                ((BaseActivity) context).startMyActivity(intent);
                break;
        }

    }

    public void setMyHead(boolean isMyHead) {
        this.isMyHead = isMyHead;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
