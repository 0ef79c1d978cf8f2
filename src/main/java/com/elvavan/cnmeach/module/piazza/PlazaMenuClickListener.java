/*
 * A single click handler shared by the plaza menu widgets, dispatching on the clicked view's id.
 * The recommendation widgets open the organization welfare dialog, the ranking list with type 5,
 * or organization creation. Each game entry logs an analytics event, hides hudongLayout, then
 * opens its game; the other activity entries hide hudongLayout and open the robber, adventure, box
 * or knowledge screen. Ids not listed fall to default and are ignored.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
import com.elvavan.cnmeach.module.organization.OrganizationActivity;

class PlazaMenuClickListener implements View.OnClickListener {

    final CopyOfPlazaaaaView view;

    PlazaMenuClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    @Override
    public void onClick(View view2) {
        switch (view2.getId()) {
            case R.id.left_ll:
            case R.id.ib_back:
                // Both back ids stop at this check; the if body is empty, so no activity is
                // closed.
                if (ActivityManager.getActivityManager().getCurrentActivity() != null) {
                }
                return;
            case R.id.tuijian_orgicon_i_org_img:
                OrganizationActivity.showOrgFuliDialog();
                return;
            case R.id.tuijian_org_more:
                NewRankingActivity.start(this.view.activity, 5);
                return;
            case R.id.tuijian_txt_create_org:
                OrganizationActivity.createOrg();
                return;
            case R.id.zhenxinhua_layout:
                UmengUtils.onEvent(this.view.activity, "SELECT_GAME_TRUHT", null, null);
                // hudongLayout is hidden before the game is opened, so the panel is already gone
                // when the next screen appears.
                this.view.hudongLayout.setVisibility(8);
                this.view.openSelectUserForOrg();
                return;
            case R.id.caiquan_layout:
                UmengUtils.onEvent(this.view.activity, "SELECT_GAME_FINGERGUESSING", null, null);
                this.view.hudongLayout.setVisibility(8);
                // The finger-guessing and dice entries share access$7500 and differ only in the
                // string argument: "2" here and "1" for dice.
                CopyOfPlazaaaaView.access$7500(this.view, "2");
                return;
            case R.id.dice_layout:
                UmengUtils.onEvent(this.view.activity, "SELECT_GAME_DICING", null, null);
                this.view.hudongLayout.setVisibility(8);
                CopyOfPlazaaaaView.access$7500(this.view, "1");
                return;
            case R.id.hudong_game_close:
                // The close entry only hides the panel and opens nothing.
                this.view.hudongLayout.setVisibility(8);
                return;
            case R.id.qiangdao_layout:
                this.view.hudongLayout.setVisibility(8);
                this.view.openRobberActivity();
                return;
            case R.id.maoxian_layout:
                this.view.hudongLayout.setVisibility(8);
                this.view.openOrgMaoXian();
                return;
            case R.id.baoxiang_layout:
                this.view.hudongLayout.setVisibility(8);
                this.view.openOrgBox();
                return;
            case R.id.jingsai_layout:
                this.view.hudongLayout.setVisibility(8);
                this.view.openOrgKnowledge();
                return;
            case R.id.plaza_main:
                this.view.hudongLayout.setVisibility(8);
                // Tapping plaza_main hides both the interaction panel and plaza_main itself.
                this.view.findViewById(R.id.plaza_main).setVisibility(8);
                return;
            default:
                return;
        }
    }
}
