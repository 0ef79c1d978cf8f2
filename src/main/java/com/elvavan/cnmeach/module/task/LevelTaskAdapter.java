/*
 * Binds each row of the level task list. QuickAdapter calls convert for every row, and convert
 * passes the row helper and its MissionInfo to bindView. bindView loads the round task icon and
 * fills the detail and title texts. It shows each reward block only when that amount is present
 * and not "0". It then picks the action button's image and click listener from the mission's
 * status, handing each listener this adapter and the mission.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import net.dalrira.MissionInfo;

class LevelTaskAdapter extends QuickAdapter<MissionInfo> {
    /**
     * Set by the update handler that builds this adapter. It travels with the adapter, which each
     * row's click listener receives.
     */
    final MissionListUpdateHandler handler;

    /**
     * The raw List is read as MissionInfo items when QuickAdapter binds a row.
     */
    LevelTaskAdapter(MissionListUpdateHandler handler, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.handler = handler;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MissionInfo item) {
        bindView(helper, item);
    }
    protected void bindView(BaseAdapterHelper holder, MissionInfo mission) {
        // A failure to find or load the icon view is printed and swallowed, so the texts, reward
        // blocks and button below still bind.
        try {
            NetworkedCacheableImageView imageView = (NetworkedCacheableImageView) holder.getView().findViewById(R.id.iv_task_img);
            imageView.loadImageWithDisplayOptions(App.getBareFileId(mission.getTaskIcon()), App.roundImageDisplayOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_task_detail, mission.getTask_detail());
        holder.setText(R.id.tv_title, mission.getStep_title());
        // A block is hidden when its amount is null, empty or exactly "0". For example, addgold
        // "0" hides ll_jinbi and "5" shows it. Both branches set visibility because recycled row
        // views would otherwise keep the previous row's state.
        if(TextUtils.isEmpty(mission.getAddgold()) || mission.getAddgold().equals("0")) {
            holder.setVisible(R.id.ll_jinbi, false);
        }else {
            holder.setVisible(R.id.ll_jinbi, true);
        }
        if(TextUtils.isEmpty(mission.getAddjindou()) || mission.getAddjindou().equals("0")) {
            holder.setVisible(R.id.ll_yinbi, false);
        }else {
            holder.setVisible(R.id.ll_yinbi, true);
        }
        if(TextUtils.isEmpty(mission.getAddglamour()) || mission.getAddglamour().equals("0")) {
            holder.setVisible(R.id.ll_glamour, false);
        }else {
            holder.setVisible(R.id.ll_glamour, true);
        }
        if(TextUtils.isEmpty(mission.getAddexp()) || mission.getAddexp().equals("0")) {
            holder.setVisible(R.id.ll_exp, false);
        }else {
            holder.setVisible(R.id.ll_exp, true);
        }

        holder.setText(R.id.reward_jinbi, mission.getAddgold());
        holder.setText(R.id.tv_title, mission.getStep_title());
        holder.setText(R.id.reward_yinbi, mission.getAddjindou());
        holder.setText(R.id.reward_glamour, mission.getAddglamour());
        holder.setText(R.id.reward_exp, mission.getAddexp());
        // getStatus() must not be null here. "1" attaches LevelTaskReceiveListener and "2"
        // attaches LevelTaskGotoListener. Any other value shows the third image and clears the
        // listener, so a reused row keeps no earlier click.
        if (mission.getStatus().equals("1")) { // 任务状态 1：完成，可领取
            holder.setImageResource(R.id.iv_goto, R.drawable.task_button_lingqu);
            holder.setOnClickListener(R.id.iv_goto, new LevelTaskReceiveListener(this, mission));
        } else if (mission.getStatus().equals("2")) {//2：去完成
            holder.setImageResource(R.id.iv_goto, R.drawable.task_button_qianwang);
            holder.setOnClickListener(R.id.iv_goto, new LevelTaskGotoListener(this, mission));
        } else {
            holder.setImageResource(R.id.iv_goto, R.drawable.task_button_yilingqu);
            holder.setOnClickListener(R.id.iv_goto, (View.OnClickListener) null);
        }
    }
}
