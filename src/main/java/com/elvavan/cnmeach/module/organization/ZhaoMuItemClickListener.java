/*
 * Click handler on an entry of OrganizationZhaoMuAdapter that opens OrganizationDetailActivity for
 * that organization, passing its id and isCreate set to false.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import net.dalrira.Organization;

class ZhaoMuItemClickListener implements View.OnClickListener {
    final OrganizationZhaoMuAdapter adapter;
    final Organization org;

    ZhaoMuItemClickListener(OrganizationZhaoMuAdapter organizationZhaoMuAdapter,
                            Organization org) {
        this.adapter = organizationZhaoMuAdapter;
        this.org = org;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OrganizationDetailActivity.class);
        intent.putExtra("id", org.getId());
        intent.putExtra("isCreate", false);
        // Started for a result with request code 0 through the adapter's context, which therefore
        // has to be an activity that provides startMyActivityForResult.
        adapter.context.startMyActivityForResult(intent, 0);
    }
}
