package com.elvavan.cnmeach.module.discover;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.talrera.live.module.launcher.LiveLauncher;

import net.dalrira.AdInfo;
import net.dalrira.WebPageConfig;

class AdClickListener implements View.OnClickListener {

    final FaXianFragment fragment;

    AdClickListener(FaXianFragment mFaXianFragment) {
        fragment = mFaXianFragment;
    }

    @Override
    public void onClick(View v) {
        // The code that binds the view must set an AdInfo as its tag; with no tag, info is null
        // and getUrl fails.
        AdInfo info = (AdInfo) v.getTag();
        String urlStr = info.getUrl();
        // The null check only matters here; a null or empty URL skips every branch, so the tap
        // does nothing.
        if (urlStr != null && urlStr.startsWith("app://livelist")) {
            String jid = App.myVcard.getJid();
            String largeAvatar = App.myVcard.getLarge_avatar();
            String gender = App.myVcard.getSex();
            String nick = App.myVcard.getNick();
            LiveLauncher
                    .from(fragment.getActivity())
                    .startLiveList("YOUR_LIVE_APP_KEY", jid, "duimian", gender,
                            nick, largeAvatar);
        } else {

            if (!TextUtils.isEmpty(urlStr)) {
                String inner = info.getInner();
                // Only the exact string "1" stays in-app; null or any other value takes the
                // external ACTION_VIEW branch.
                if ("1".equals(inner)) {
                    WebPageConfig config = new WebPageConfig();
                    config.setTitle(null);
                    config.setUrl(urlStr);

                    Intent intent = new Intent();
                    intent.setClass(fragment.mActivity,
                            WebViewActivity.class);
                    intent.putExtra("config", config);
                    fragment.startMyActivity(intent);
                } else {
                    Uri uri = Uri.parse(urlStr);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.startActivity(intent);
                }
            }
        }
    }

}
