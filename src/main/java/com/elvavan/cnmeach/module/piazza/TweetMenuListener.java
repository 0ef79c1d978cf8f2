/*
 * Maps a chosen tweet menu position to one of three actions: a ban request through
 * TalreraService.adapter, copying the text to the clipboard, or access$11700 with the author's
 * username. The meaning of each position depends on the caller's famouslevel, the organization's
 * myorg value, SHOW_TYPE and whether the author is one of three fixed accounts. For example,
 * famouslevel 3 with myorg 2 and position 1 copies the text.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.ClipboardManager;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.CommonDialog;

import net.calnovan.TalreraService;

class TweetMenuListener implements CommonDialog.DialogItemClickListener {

    final Tweet tweet;
    final CopyOfPlazaaaaView view;
    final String text;

    TweetMenuListener(CopyOfPlazaaaaView copyOfPlazaaaaView, Tweet tweet2, String str) {
        this.view = copyOfPlazaaaaView;
        this.tweet = tweet2;
        this.text = str;
    }

    @Override
    public void onMenuItemSelected(int position) {
        // First case: famouslevel 3, an author outside the three fixed accounts, and SHOW_TYPE 0;
        // the position meanings then depend on myorg.
        if (App.myVcard.getFamouslevel() == 3 && !"system@mk".equals(this.tweet.getUsername()) && !"100000@mk".equals(this.tweet.getUsername()) && !"200000@mk".equals(this.tweet.getUsername()) && CopyOfPlazaaaaView.SHOW_TYPE == 0) {
            // With myorg 1 or 2, position 0 bans, 1 copies and 2 or more calls access$11700.
            // Otherwise, 0 bans and any other position copies.
            if (TalreraService.instance.myOrganization != null && (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2)) {
                switch (position) {
                    case 0:
                        // When sending is disabled, the ban request is skipped and no fallback
                        // action is taken.
                        if (App.isSendDataEnable()) {
                            TalreraService.adapter.xmppRequestZhiZunBanned(this.tweet.getUsername());
                            return;
                        }
                        return;
                    case 1:
                        ((ClipboardManager) this.view.activity.getSystemService("clipboard")).setText(this.text);
                        return;
                    default:
                        CopyOfPlazaaaaView.access$11700(this.view, this.tweet.getUsername());
                        return;
                }
            }
            switch (position) {
                case 0:
                    if (App.isSendDataEnable()) {
                        TalreraService.adapter.xmppRequestZhiZunBanned(this.tweet.getUsername());
                        return;
                    }
                    return;
                default:
                    ((ClipboardManager) this.view.activity.getSystemService("clipboard")).setText(this.text);
                    return;
            }
        } else if (TalreraService.instance.myOrganization == null || !(TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2) || CopyOfPlazaaaaView.SHOW_TYPE != 0 || "system@mk".equals(this.tweet.getUsername()) || "100000@mk".equals(this.tweet.getUsername()) || "200000@mk".equals(this.tweet.getUsername()) || App.myVcard.getFamouslevel() == 3) {
            ((ClipboardManager) this.view.activity.getSystemService("clipboard")).setText(this.text);
        } else {
            // Reached only when myorg is 1 or 2, SHOW_TYPE is 0, the author is ordinary and
            // famouslevel is not 3. Here 0 copies and any other position calls access$11700; in
            // every other case the text is copied whatever the position.
            switch (position) {
                case 0:
                    ((ClipboardManager) this.view.activity.getSystemService("clipboard")).setText(this.text);
                    return;
                default:
                    CopyOfPlazaaaaView.access$11700(this.view, this.tweet.getUsername());
                    return;
            }
        }
    }
}
