/*
 * Dispatches clicks from the plaza's organization and game views by view id, either to
 * PlazaFragment actions or to static OrganizationActivity dialogs. Every game entry hides
 * bannerFrame before starting its action, and ids not listed are ignored.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
import com.elvavan.cnmeach.module.organization.OrganizationActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

class PlazaItemClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	PlazaItemClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuijian_org_more:
			NewRankingActivity.start(fragment.getActivity(), 5);
			break;
		case R.id.tuijian_orgicon_i_org_img:
			OrganizationActivity.showOrgFuliDialog();
			break;
		case R.id.tuijian_txt_create_org:
			OrganizationActivity.createOrg();
			break;
		case R.id.rl_novice_org:
			// Without a selected organization there is no id to send, so the click does nothing;
			// the id is passed as a string extra with isCreate false.
			if(fragment.currentOrg!=null){
				Intent intent = new Intent(fragment.mActivity, OrganizationDetailActivity.class);
				intent.putExtra("id", fragment.currentOrg.getId()+"");
				intent.putExtra("isCreate", false);
				fragment.mActivity.startMyActivity(intent);
			}
			break;
		case R.id.btn_novice_org_help:
			OrganizationActivity.showNoviceOrgDialog();
			break;
		case R.id.btn_join_novice_org:
			fragment.requestJoinSelectedOrg();
			break;
		// The plaza_main view hides the banner and then itself.
		case R.id.plaza_main:
			fragment.bannerFrame.setVisibility(View.GONE);
			fragment.findViewById(R.id.plaza_main).setVisibility(View.GONE);
			break;
		case R.id.dice_layout:
			fragment.bannerFrame.setVisibility(View.GONE);
			// Dice and caiquan share startGifRunWithType and differ only by the type strings "1"
			// and "2".
			fragment.startGifRunWithType("1");
			break;
		case R.id.caiquan_layout:
			fragment.bannerFrame.setVisibility(View.GONE);
			fragment.startGifRunWithType("2");

			break;
		case R.id.zhenxinhua_layout:
			fragment.bannerFrame.setVisibility(View.GONE);
			fragment.startOrgSendSelect();
			break;
		case R.id.maoxian_layout:
			fragment.bannerFrame.setVisibility(View.GONE);
			fragment.startOrgMaoXian();
			break;
		case R.id.qiangdao_layout:
			fragment.bannerFrame.setVisibility(View.GONE);
			fragment.startRobber();
			break;
		case R.id.baoxiang_layout:
			fragment.bannerFrame.setVisibility(View.GONE);
			fragment.openOrgBox();
			break;
		// The close control only hides the banner and starts nothing.
		case R.id.hudong_game_close:
			fragment.bannerFrame.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
