/*
 * Inflates the invite-friends share bar layout and wires its RadioGroup, so each change of the
 * checked button goes to a ShareViewCheckedListener built around this view.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.talrera.live.R;

/**
 * 邀请好友界面，二级菜单栏
 */
public class ShareView extends RelativeLayout {

    private RadioGroup radioGroup;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.livesdk_item_live_share_view, this);

        radioGroup = (RadioGroup) findViewById(R.id.share_rg);

        setListeners();
    }

    private void setListeners() {
        // One group-level listener covers every button, since RadioGroup reports which id became
        // checked.
        radioGroup.setOnCheckedChangeListener(new ShareViewCheckedListener(this));
    }

    /**
     * Builds a new array of six drawable ids in a fixed order on each call, so changing a returned
     * array does not affect later calls.
     */
    private int[] getIconResources() {
        int[] icons = {R.drawable.livesdk_ng_kazuo_icon_tuijian_haoyou,
                R.drawable.livesdk_ng_kazuo_icon_tuijian_qq1, R.drawable.livesdk_ng_kazuo_icon_tuijian_wx1,
                R.drawable.livesdk_ng_kazuo_icon_tuijian_wb, R.drawable.livesdk_ng_kazuo_icon_tuijian_wx2,
                R.drawable.livesdk_ng_kazuo_icon_tuijian_qq2};
        return icons;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
