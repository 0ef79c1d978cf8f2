package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;

import java.util.ArrayList;

/**
 * The VIP members of an organisation ("orgid" extra); a row opens the member's profile.
 */
public class OrganizationVipActivity extends TitleBarActivity {
    private final String tag = "OrganizationVipActivity";

    ArrayList vipList = new ArrayList();
    OrganizationMembersAdapter vipAdapter;
    private final VipListReceiver receiver = new VipListReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.organization_vip_list);
        setCenterTextViewMessage(R.string.string_organization_vips);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        ListView listView = (ListView) findViewById(R.id.org_vip_list);
        vipAdapter = new OrganizationMembersAdapter(this, 0, false, true);
        listView.setAdapter(vipAdapter);
        listView.setOnItemClickListener(new VipItemClickListener(this));
        registerReceiver(receiver, new IntentFilter(Events.NOTIFY_UI_RESULT_ORGNIZATION_VIPS));
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_GET_ORGNIZATION_VIP);
            intent.putExtra("id", getIntent().getStringExtra("orgid"));
            sendBroadcast(intent);
        }
    }

    @Override
    public void finish() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
