/*
 * Acts on a choice from a tweet's action dialog. What index i means depends on which of three
 * menus applies. The first is a famous level of 3 in mode 0. The second is an organization role of
 * 1 or 2 in mode 0. The third is neither. Tweets from the three fixed usernames, and every mode
 * other than 0, fall to the third menu, where copy is the only action.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Context;
import android.text.ClipboardManager;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

import net.calnovan.TalreraService;

class TweetActionDialogListener implements DialogItemClickListener {

    final PlazaFragment fragment;
    final Tweet tweet;
    final String text;

    TweetActionDialogListener(PlazaFragment fragment, Tweet tweet, String text) {
        this.fragment = fragment;
        this.tweet = tweet;
        this.text = text;
    }

    @Override
    public void onItemClick(int i) {
        // Famous level 3, in mode 0, on another user's tweet: index 0 asks TalreraService.adapter
        // to ban the tweet's author.
        if (App.myVcard.getFamouslevel() == 3
                && !"system@mk".equals(tweet.getUsername())
                && !"100000@mk".equals(tweet.getUsername())
                && !"200000@mk".equals(tweet.getUsername())
                && PlazaFragment.SHOW_TYPE == 0) {
            // With role 1 or 2, index 0 bans, 1 copies and any higher index invites the author to
            // the organization. For example, index 2 invites. Without that role, 0 bans and any
            // other index copies.
            if (TalreraService.instance != null
                    && TalreraService.instance.myOrganization != null
                    && (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization
                    .getMyorg() == 2)) {
                switch (i) {
                    case 0:
                        // The ban request is skipped when sending is disabled, and the choice then
                        // has no visible result.
                        if (App.isSendDataEnable()) {
                            TalreraService.adapter
                                    .xmppRequestZhiZunBanned(tweet.getUsername());
                        }
                        break;
                    case 1:// 复制
                        ClipboardManager clip = (ClipboardManager) fragment
                                .mActivity
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(text);
                        break;

                    default:
                        fragment.inviteUserToOrganization(tweet.getUsername());
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        if (App.isSendDataEnable()) {
                            TalreraService.adapter
                                    .xmppRequestZhiZunBanned(tweet.getUsername());
                        }
                        break;
                    default:
                        ClipboardManager clip = (ClipboardManager) fragment
                                .mActivity
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(text);
                        break;
                }
            }
        } else if (TalreraService.instance != null
                && TalreraService.instance.myOrganization != null
                && (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization
                .getMyorg() == 2) && PlazaFragment.SHOW_TYPE == 0
                && !"system@mk".equals(tweet.getUsername())
                && !"100000@mk".equals(tweet.getUsername())
                && !"200000@mk".equals(tweet.getUsername())
                && App.myVcard.getFamouslevel() != 3) {
            switch (i) {
                case 0:
                    ClipboardManager clip = (ClipboardManager) fragment.mActivity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(text);
                    break;
                default:
                    fragment.inviteUserToOrganization(tweet.getUsername());
                    break;
            }
        } else {
            // Every other case copies the text, whatever the index.
            ClipboardManager clip = (ClipboardManager) fragment.mActivity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(text);
        }
    }
}
