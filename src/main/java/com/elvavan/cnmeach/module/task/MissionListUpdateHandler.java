/*
 * Rebuilds the task list after the fragment's missions change, reading and writing
 * MissionListFragment's fields directly. what 0 handles the level list. It sets the
 * isChenzhangRedPoint flag, replaces the header banner and box footer, and fills the list through
 * a LevelTaskAdapter. what 2 handles daily or special lists. It sets the matching red-point flag
 * and fills the list through a TaskAdapter. Both paths notify the home activity's indicator
 * adapter so the flags are redrawn, and reuse an existing adapter through replaceAll instead of
 * building another.
 */
package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.MissionInfo;

class MissionListUpdateHandler extends Handler {
    final MissionListFragment listFragment;

    MissionListUpdateHandler(MissionListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The refresh runs before the switch, for every message; the loading of a daily or special
        // list (1 a failure or an empty answer, 2 its rows) closes with its answer.
        this.listFragment.refreshList();
        // Only level loads (what 0) leave the loading indicator up; every other what dismisses it
        // here.
        if (msg.what != 0) {
            this.listFragment.dismissLoading();
        }
        switch(msg.what) {
            case 0: {
                // The flag ends true if any mission has status "1", and the loop stops at that
                // mission; otherwise it ends false. An empty list leaves the flag as it was. For
                // example, statuses "2","1" set false, then true. missions must not be null, since
                // this loop runs before the null check below.
                for (Object item : this.listFragment.missions) {
                    MissionInfo missionInfo = (MissionInfo) item;
                    if (missionInfo.getStatus().equals("1")) {
                        NewTaskHomeActivity.isChenzhangRedPoint = true;
                        break;
                    } else {
                        NewTaskHomeActivity.isChenzhangRedPoint = false;
                    }
                }
                ((NewTaskHomeActivity) this.listFragment.getActivity()).scrollIndicatorView.getIndicatorAdapter().notifyDataSetChanged();
                // Header, footer and adapter are touched only when there is at least one mission;
                // the first mission's task level picks the banner.
                if (this.listFragment.missions != null && this.listFragment.missions.size() > 0) {
                    MissionInfo levelInfo = this.listFragment.missions.get(0);
                    // The old header and footer are removed before new ones are inflated, so
                    // repeated messages do not stack copies on the list.
                    if (this.listFragment.headerView != null) {
                        this.listFragment.listView.removeHeaderView(this.listFragment.headerView);
                    }
                    if (this.listFragment.footerView != null) {
                        this.listFragment.listView.removeFooterView(this.listFragment.footerView);
                    }

                    Log.e("ccc", levelInfo.toString());

                    // Only level lists get a header and footer. The other branch hides the box
                    // container and banner icon, and needs both fields already set by an earlier
                    // level build.
                    if (this.listFragment.isLevel) {

                        this.listFragment.headerView = View.inflate(this.listFragment.getActivity(), R.layout.task_list_head, null);
                        this.listFragment.box1Icon = (ImageView) this.listFragment.headerView.findViewById(R.id.iv_level);
                        // Levels "1" to "4" each pick a banner; any other level keeps the image
                        // from the inflated layout.
                        if (levelInfo.getTaskLevel().equals("1")) {
                            this.listFragment.box1Icon.setImageResource(R.drawable.task_chengzhang_xinshou_banner);
                        } else if (levelInfo.getTaskLevel().equals("2")) {
                            this.listFragment.box1Icon.setImageResource(R.drawable.task_chengzhang_chuji_banner);
                        } else if (levelInfo.getTaskLevel().equals("3")) {
                            this.listFragment.box1Icon.setImageResource(R.drawable.task_chengzhang_zhongji_banner);
                        } else if (levelInfo.getTaskLevel().equals("4")) {
                            this.listFragment.box1Icon.setImageResource(R.drawable.task_chengzhang_gaoji_banner);
                        }

                        this.listFragment.listView.addHeaderView(this.listFragment.headerView);


                        this.listFragment.footerView = View.inflate(this.listFragment.getActivity(), R.layout.task_list_footer, null);
                        this.listFragment.statusText = (TextView) this.listFragment.footerView.findViewById(R.id.tv_box_desc);
                        this.listFragment.container = (ViewGroup) this.listFragment.footerView.findViewById(R.id.ll_box);
                        this.listFragment.box1Image = (NetworkedCacheableImageView) this.listFragment.footerView.findViewById(R.id.iv_box_1);
                        this.listFragment.box2Image = (NetworkedCacheableImageView) this.listFragment.footerView.findViewById(R.id.iv_box_2);
                        this.listFragment.box3Image = (NetworkedCacheableImageView) this.listFragment.footerView.findViewById(R.id.iv_box_3);
                        // taskBox must be set before this message. State "1" loads getBoxImg into
                        // all three boxes; any other state loads unGetBoxImg.
                        this.listFragment.statusText.setText(this.listFragment.taskBox.boxDesc);
                        if (this.listFragment.taskBox.state.equals("1")) {
                            this.listFragment.box1Image.loadImageWithDisplayOptions(App.getBareFileId(this.listFragment.taskBox.getBoxImg),
                                    null);
                            this.listFragment.box2Image.loadImageWithDisplayOptions(App.getBareFileId(this.listFragment.taskBox.getBoxImg),
                                    null);
                            this.listFragment.box3Image.loadImageWithDisplayOptions(App.getBareFileId(this.listFragment.taskBox.getBoxImg),
                                    null);
                        }else {
                            this.listFragment.box1Image.loadImageWithDisplayOptions(App.getBareFileId(this.listFragment.taskBox.unGetBoxImg),
                                    null);
                            this.listFragment.box2Image.loadImageWithDisplayOptions(App.getBareFileId(this.listFragment.taskBox.unGetBoxImg),
                                    null);
                            this.listFragment.box3Image.loadImageWithDisplayOptions(App.getBareFileId(this.listFragment.taskBox.unGetBoxImg),
                                    null);
                        }
                        // The fragment itself handles clicks on each of the three boxes.
                        this.listFragment.box1Image.setOnClickListener(this.listFragment);
                        this.listFragment.box2Image.setOnClickListener(this.listFragment);
                        this.listFragment.box3Image.setOnClickListener(this.listFragment);
                        this.listFragment.listView.addFooterView(this.listFragment.footerView);

                    } else {
                        this.listFragment.container.setVisibility(View.GONE);
                        this.listFragment.box1Icon.setVisibility(View.GONE);
                    }

                    // The first build creates the adapter and sets it on the list; later messages
                    // only swap in the new missions.
                    if (this.listFragment.adapter != null) {
                        this.listFragment.adapter.replaceAll(this.listFragment.missions);
                    } else {
                        this.listFragment.listView.setAdapter(this.listFragment.adapter = new LevelTaskAdapter(this, this.listFragment.getActivity(),
                                R.layout.task_level_item,
                                this.listFragment.missions));
                    }
                }
                break;
            }
            case 2:
                // Same scan as the level case, but on task status. Normal lists set
                // isRichangRedPoint and others set isTeshuRedPoint. For example, task statuses
                // "2","1" set the flag false, then true, and stop.
                for (Object item : this.listFragment.missions) {
                    MissionInfo missionInfo = (MissionInfo) item;
                    if (!missionInfo.getTask_status().equals("1")) {
                        if (this.listFragment.isNormal) {
                            NewTaskHomeActivity.isRichangRedPoint = false;
                        } else {
                            NewTaskHomeActivity.isTeshuRedPoint = false;
                        }
                    } else {
                        if (this.listFragment.isNormal) {
                            NewTaskHomeActivity.isRichangRedPoint = true;
                        } else {
                            NewTaskHomeActivity.isTeshuRedPoint = true;
                        }
                        break;
                    }
                }
                ((NewTaskHomeActivity) this.listFragment.getActivity()).scrollIndicatorView.getIndicatorAdapter().notifyDataSetChanged();
                if (this.listFragment.missions != null && this.listFragment.missions.size() > 0) {
                    // An adapter that already exists is reused whichever branch built it; a
                    // TaskAdapter is created only when the list has none.
                    if (this.listFragment.adapter != null) {
                        this.listFragment.adapter.replaceAll(this.listFragment.missions);
                    } else {
                        this.listFragment.listView.setAdapter(this.listFragment.adapter = new TaskAdapter(this, this.listFragment.getActivity(), R.layout.task_item
                                ,
                                this.listFragment.missions));
                    }
                }

                break;
        }
    }
}
