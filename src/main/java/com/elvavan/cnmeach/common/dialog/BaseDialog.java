/*
 * Provides a framed dialog with a title, a close icon, an optional help icon and a bottom button,
 * into which subclasses inflate their own body. onCreate installs the frame layout and looks up
 * its views. Subclasses then call setContentView, which appends their layout into the frame's
 * content area instead of replacing the window content. show and onDetachedFromWindow share the
 * static NewFriendInfo.isCanShowDialogAble flag, so a later show is skipped until the shown dialog
 * leaves the window.
 */
package com.elvavan.cnmeach.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

public class BaseDialog extends Dialog implements View.OnClickListener {
    public BaseDialog(Context context) {
        super(context, R.style.MyCustomDialog);
    }

    TextView titleView;
    LinearLayout contentLayout;
    ImageView closeIcon;
    ImageView questionIcon;
    AutoBgButton bottomButton;
    private String bottomText;

    public void setBottomClickListener(View.OnClickListener listener) {
        bottomButton.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this comes before the
        // frame layout is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Going through super puts the frame on the window; the overridden setContentView would
        // try to add into contentLayout before it has been found.
        super.setContentView(R.layout.base_my);

        questionIcon = (ImageView) findViewById(R.id.iv_question);
        titleView = (TextView) findViewById(R.id.tv_title);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        bottomButton = (AutoBgButton) findViewById(R.id.ab_bottom);
        closeIcon.setOnClickListener(this);

        // Applies text stored by setBottomText when that was called before onCreate created the
        // button.
        if (!TextUtils.isEmpty(bottomText))
            bottomButton.setText(bottomText);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Must run after onCreate has found contentLayout. The content area's own params object is
        // reused, so forcing MATCH_PARENT width and WRAP_CONTENT height also changes the content
        // area itself.
        View contentView = View.inflate(getContext(), layoutResID, null);

        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(params);

        contentLayout.addView(contentView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBottomVisible(boolean visible) {
        if (visible)
            bottomButton.setVisibility(View.VISIBLE);
        else
            bottomButton.setVisibility(View.GONE);
    }

    /**
     * May be called before onCreate: the text is kept and applied once the button is created. When
     * the button already exists, it is also made visible.
     */
    public void setBottomText(String text) {
        this.bottomText = text;
        if (bottomButton != null) {
            bottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText(bottomText);
        }
    }

    public void setBottomButtonListener(View.OnClickListener listener) {
        bottomButton.setOnClickListener(listener);
    }

    public void setQuestionClickListener(View.OnClickListener listener) {
        questionIcon.setOnClickListener(listener);
    }

    public void setQuestionVisible(boolean visible) {
        if (visible)
            questionIcon.setVisibility(View.VISIBLE);
        else
            questionIcon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        // If the flag is already false, the dialog is not shown, but the flag is still set false
        // below.
        if (NewFriendInfo.isCanShowDialogAble) {
        super.show();
        }

        NewFriendInfo.isCanShowDialogAble=false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Lets later dialogs show once this one leaves the window; subclasses that override this
        // call super first.
        NewFriendInfo.isCanShowDialogAble=true;

    }

}
