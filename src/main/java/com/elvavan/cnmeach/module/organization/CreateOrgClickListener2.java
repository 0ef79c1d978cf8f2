/*
 * Click handler on a recommended-organization entry: it prints the info to standard output, then
 * passes the same info to the adapter's btnListen.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import net.dalrira.RecommendOrgInfo;

class CreateOrgClickListener2 implements View.OnClickListener {
    final TuiJianOrgListAdapter adapter;
    final RecommendOrgInfo info;

    CreateOrgClickListener2(TuiJianOrgListAdapter tuiJianOrgListAdapter, RecommendOrgInfo info) {
        this.adapter = tuiJianOrgListAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        System.out.println("----info:" + info.toString());

        // btnListen may be unset, and then the click only prints.
        if (adapter.btnListen != null) {
            adapter.btnListen.onClickCreateOrgBtn(info);
        }
    }
}
