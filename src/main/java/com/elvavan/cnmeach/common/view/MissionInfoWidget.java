/*
 * A mission tile with an icon, a title and a lock indicator. One lock indicator view shows either
 * a lock image or a short text, depending on which method was called last.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

public class MissionInfoWidget extends FrameLayout {

    private ImageView missionIcon;

    private TextView lockIndicator;

    private TextView missionTitle;

    public MissionInfoWidget(Context context) {
        super(context);
        App.layoutinflater.inflate(R.layout.new_mission_info_widget, this);
        missionIcon = (ImageView) findViewById(R.id.mission_icon);
        lockIndicator = (TextView) findViewById(R.id.lock_indicator);
        missionTitle = (TextView) findViewById(R.id.mission_title);
    }

    /**
     * -1 means no icon, so the current background stays.
     */
    public void setMissionIcon(int resId) {
        if(resId != -1){
            missionIcon.setBackgroundResource(resId);
        }
    }
    
    public void setMissionIcon(BitmapDrawable bitmapDrawable) {
        missionIcon.setBackgroundDrawable(bitmapDrawable);
    }

    public void setMissionTitle(String title) {
        missionTitle.setText(title);
    }
    
    /**
     * Changes only the background, so any text set earlier by showLockText stays in the indicator.
     */
    public void showLock() {
        lockIndicator.setBackgroundResource(R.drawable.task_icon_lock);
        lockIndicator.setVisibility(View.VISIBLE);
    }
    
    /**
     * GONE, so the indicator also gives up its layout space.
     */
    public void hideLock() {
        lockIndicator.setVisibility(View.GONE);
    }
    
    /**
     * Sets the text and switches to another background drawable, replacing the lock image.
     */
    public void showLockText(String lockText) {
        lockIndicator.setText(lockText);
        lockIndicator.setBackgroundResource(R.drawable.news_reddrop_b);
        lockIndicator.setVisibility(View.VISIBLE);
    }
    
}
