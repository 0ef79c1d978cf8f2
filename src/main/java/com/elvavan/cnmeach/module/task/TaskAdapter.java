/*
 * Binds rows of the daily and special task lists the same way LevelTaskAdapter binds level rows,
 * with three differences. It titles each row with the task name. It shows tv_full when the
 * mission's group is non-zero. It reads the task status to choose the action button image and
 * listener.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Context;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import net.dalrira.MissionInfo;

class TaskAdapter extends QuickAdapter<MissionInfo> {
    /**
     * Set by the update handler that builds this adapter. It travels with the adapter, which each
     * row's click listener receives.
     */
    final MissionListUpdateHandler handler;

    TaskAdapter(MissionListUpdateHandler handler, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.handler = handler;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MissionInfo item) {
        bindView(helper, item);
    }

    protected void bindView(BaseAdapterHelper holder, MissionInfo mission) {

        // Any non-zero group shows tv_full and 0 hides it. Both branches set visibility so a
        // reused row drops the earlier state.
        if (mission.group != 0) {
            holder.setVisible(R.id.tv_full, true);
        } else{
            holder.setVisible(R.id.tv_full, false);
        }
        // Icon lookup or load errors are printed and swallowed so the rest of the row still binds.
        try {
            NetworkedCacheableImageView imageView = (NetworkedCacheableImageView) holder.getView().findViewById(R.id.iv_task_img);
            imageView.loadImageWithDisplayOptions(App.getBareFileId(mission.getTaskIcon()), App.roundImageDisplayOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null, empty or "0" amounts hide their block. For example, addexp "0" hides ll_exp, while
        // "20" shows it with the text set below.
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

        holder.setText(R.id.tv_title, mission.getTask_name());
        holder.setText(R.id.reward_yinbi, mission.getAddjindou());
        holder.setText(R.id.reward_jinbi, mission.getAddgold());
        holder.setText(R.id.reward_glamour, mission.getAddglamour());
        holder.setText(R.id.reward_exp, mission.getAddexp());
        // getTask_status() must not be null. "1" attaches TaskReceiveListener and "2" attaches
        // TaskGotoListener. Any other value gets the third image and a null listener, so a reused
        // row loses the previous row's click handler.
        if (mission.getTask_status().equals("1")) { // 任务状态 1：完成，可领取
            holder.setImageResource(R.id.iv_goto, R.drawable.task_button_lingqu);
            holder.setOnClickListener(R.id.iv_goto, new TaskReceiveListener(this, mission));
        } else if (mission.getTask_status().equals("2")) {//2：去完成
            holder.setImageResource(R.id.iv_goto, R.drawable.task_button_qianwang);
            holder.setOnClickListener(R.id.iv_goto, new TaskGotoListener(this, mission));
        } else {
            holder.setImageResource(R.id.iv_goto, R.drawable.task_button_yilingqu);
            holder.setOnClickListener(R.id.iv_goto, null);
        }

    }
}
