/*
 * Opens the car page in the in-app WebViewActivity when any list item is tapped; position and id
 * are not read, so every row leads to the same page.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.browser.WebViewActivity;

import net.dalrira.VersionConfig;
import net.dalrira.WebPageConfig;

class CarPageItemClickListener implements AdapterView.OnItemClickListener {
    final NewPersonInfo personInfo;

    CarPageItemClickListener(NewPersonInfo newPersonInfo) {
        personInfo = newPersonInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Effects on the profile screen are stopped before the web page is launched through
        // startMyActivity.
        personInfo.stopEffects();
        WebPageConfig config = new WebPageConfig();
        config.setTitle(null);
        config.setUrl(VersionConfig.myCarPath);
        Intent intent = new Intent();
        intent.setClass(personInfo, WebViewActivity.class);
        intent.putExtra("config", config);
        personInfo.startMyActivity(intent);
    }
}
