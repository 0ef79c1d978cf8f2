/*
 * Refreshes the plaza's pinned rows and hot-voice pager from tweet data held in static fields of
 * TalreraService. CopyOfPlazaaaaView.SHOW_TYPE picks one of three data sets: 0 uses the plain
 * fields, 1 the org_ fields, and any other value the view_org_ fields. Each branch fills the
 * system top row, then the user top row, then sets the divider and tip popup from which rows ended
 * up visible, then fills the pager, and finally notifies the list adapter. A tweet's magic-play
 * flag is set the first time it is handled, so its queued animations start only once per tweet
 * object across repeated runs.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.GuideTipUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.PlazaSweetListItem;

import net.dalrira.Gifts;
import net.calnovan.TalreraService;

/**
 * Every call it makes changes views, so under Android's rules it has to run on the main thread.
 */
class TopTweetRefresher implements Runnable {
    /**
     * Also read by the tip click listeners, which store their popup back into it.
     */
    final CopyOfPlazaaaaView plazaView;

    TopTweetRefresher(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    public void run() {
        // Holds the user top row's text view once a user tweet is shown; it stays null otherwise,
        // which suppresses the first-run guide.
        View view = null;
        // Modes 0 and 1 each end with a return, so the code after both blocks is the third mode.
        if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
            if (TalreraService.systemTopTweet != null) {
                // 0 is View.VISIBLE and 8 is View.GONE throughout.
                this.plazaView.systemTopItem.setVisibility(0);
                TextView systemTopItemTopTextView = this.plazaView.systemTopItem.tweet_top;
                // The handler is set before showSweet here, while the user row below sets it
                // after.
                this.plazaView.systemTopItem.setHandler(this.plazaView.mHandler);
                // In this branch the animation setup is wrapped, so a failed gift lookup or tweet
                // call still leaves the row displayed by showSweet below.
                try {
                    String giftId;
                    // Only a new tweet whose magic has not played yet gets animations. The flag is
                    // set at once, so the next run skips this block for the same object even if
                    // something below throws.
                    if (TalreraService.systemTopTweet.isNew() && !TalreraService.systemTopTweet.isMagicPlay()) {
                        TalreraService.systemTopTweet.setMagicPlay(true);
                        giftId = TalreraService.systemTopTweet.getGiftid();
                        // With a gift id, the gift is loaded from the local database and a UFO
                        // animation is queued with it. A magic item with id 18 and subtype 2 are
                        // then attached to the tweet.
                        if (giftId != null) {
                            Gifts curGift = App.dbUtil.loadCurGiftById(giftId);
                            this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.UFO, curGift, null, null);
                            TalreraService.systemTopTweet.setSubtype("2");
                            MagicItem magic = new MagicItem();
                            magic.setId("18");
                            TalreraService.systemTopTweet.setMagicItem(magic);
                            TalreraService.systemTopTweet.setSubtype("2");
                        }
                        // Both palace nicknames must be non-empty. Then a SUPER_PALACE animation
                        // is queued with the tweet itself, and the magic item is replaced by one
                        // with id 22, so a tweet with a gift id and both nicks ends with id 22.
                        if (!TextUtils.isEmpty(TalreraService.systemTopTweet.getPalaceRecvNick()) && !TextUtils.isEmpty(TalreraService.systemTopTweet.getPalaceSendNick())) {
                            this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.SUPER_PALACE, TalreraService.systemTopTweet, null, null);
                            MagicItem magic = new MagicItem();
                            magic.setId("22");
                            TalreraService.systemTopTweet.setMagicItem(magic);
                            TalreraService.systemTopTweet.setSubtype("2");
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed and the refresh carries on with showSweet.
                    e.printStackTrace();
                }
                // Runs after the magic item and subtype are set, so it receives the tweet already
                // updated.
                this.plazaView.systemTopItem.showSweet(this.plazaView.activity, TalreraService.systemTopTweet);
            } else {
                this.plazaView.systemTopItem.setVisibility(8);
            }
            if (TalreraService.userTopTweet != null) {
                this.plazaView.userTopItem.setVisibility(0);
                // Unlike the system row, this row is filled before its animation state is checked.
                this.plazaView.userTopItem.showSweet(this.plazaView.activity, TalreraService.userTopTweet);
                this.plazaView.userTopItem.setHandler(this.plazaView.mHandler);
                view = this.plazaView.userTopItem.tweet_top;
                TextView finalView = this.plazaView.userTopItem.tweet_top;
                // Replaces any earlier listener on this text view, so repeated runs leave one
                // popup handler.
                view.setOnClickListener(new PersonalTopTipClickListener(this, finalView));
                try {
                    // Same once-only rule as the system row. COMING runs if the tweet's coming
                    // text is not blank, and a tweet already carrying a magic item is handed to
                    // playMagicAnimation.
                    if (TalreraService.userTopTweet != null && TalreraService.userTopTweet.isNew() && !TalreraService.userTopTweet.isMagicPlay()) {
                        TalreraService.userTopTweet.setMagicPlay(true);
                        if (!StringUtil.isBlank(TalreraService.userTopTweet.getComing())) {
                            this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.COMING, TalreraService.userTopTweet.getComing(), null, null);
                        }
                        if (TalreraService.userTopTweet != null && TalreraService.userTopTweet.getMagicItem() != null) {
                            TalreraService.userTopTweet.getMagicItem();
                            this.plazaView.playMagicAnimation(TalreraService.userTopTweet);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.plazaView.userTopItem.setVisibility(8);
            }
            // Decided after both rows are set. With no system tweet and the user row gone, the
            // divider and tweetTop are hidden and an open tip popup is dismissed. For example, a
            // null system tweet and a non-null user tweet keep both visible, since the user row
            // was just shown.
            if (TalreraService.systemTopTweet == null && (TalreraService.userTopTweet == null || this.plazaView.userTopItem.getVisibility() != 0)) {
                this.plazaView.bgLine.setVisibility(8);
                if (this.plazaView.superTripsPopup != null && this.plazaView.superTripsPopup.isShowing()) {
                    this.plazaView.superTripsPopup.dismiss();
                }
                this.plazaView.tweetTop.setVisibility(8);
            } else {
                this.plazaView.bgLine.setVisibility(0);
                this.plazaView.tweetTop.setVisibility(0);
                // The setting is re-read each time this branch runs and defaults to true when
                // never stored. The guide is anchored to the user row's text, so a system tweet
                // alone never shows it.
                App.isFirstShowUserSuperTop = App.settings.getBoolean("isFirstShowUserSuperTop", true);
                if (App.isFirstShowUserSuperTop && view != null) {
                    GuideTipUtil.showSuperTopGuide(this.plazaView.activity, view);
                }
            }
            // The pager and indicator start hidden and are shown again only when there are hot
            // tweets.
            this.plazaView.viewPager.setVisibility(8);
            this.plazaView.pageIndicator.setVisibility(8);
            // A null or empty list leaves them hidden; onNoopPlaza runs in both cases.
            if (TalreraService.instance.hotVoiceTweets == null || TalreraService.instance.hotVoiceTweets.size() <= 0) {
                this.plazaView.viewPager.setVisibility(8);
                this.plazaView.pageIndicator.setVisibility(8);
                this.plazaView.onNoopPlaza();
            } else {
                this.plazaView.viewPager.setVisibility(0);
                this.plazaView.pageIndicator.setVisibility(0);
                this.plazaView.onNoopPlaza();
                // refreshHotPageViews runs before the loop, which reads sweetItems by index up to
                // the list size; fewer items than tweets would throw.
                this.plazaView.refreshHotPageViews();
                for (int i = 0; i < TalreraService.instance.hotVoiceTweets.size(); i++) {
                    ((PlazaSweetListItem) this.plazaView.sweetItems.get(i)).showSweet(this.plazaView.activity, TalreraService.instance.hotVoiceTweets.get(i));
                }
                // One dot per hot tweet, and the pager returns to the first page; for example,
                // three tweets give three dots with page 0 shown.
                this.plazaView.pageIndicator.setDotCount(TalreraService.instance.hotVoiceTweets.size());
                this.plazaView.viewPager.setCurrentItem(0);
                // onNoopOrg is called only when hot tweets are shown, after the pager is filled.
                this.plazaView.onNoopOrg();
                // A user tweet with both an audio url and an audio length hides its row here only
                // when hot tweets exist, after the divider decision above. The divider is then
                // made visible on this path anyway.
                if (TalreraService.userTopTweet != null && !TextUtils.isEmpty(TalreraService.userTopTweet.getAudioUrl()) && !TextUtils.isEmpty(TalreraService.userTopTweet.getAudioLen())) {
                    this.plazaView.userTopItem.setVisibility(8);
                }
                this.plazaView.bgLine.setVisibility(0);
            }
            // Reached by every path of this mode, so the list redraws even when nothing else
            // changed.
            this.plazaView.adapter.notifyDataSetChanged();
            return;
        }
        // Organization mode repeats the steps above with the org_ fields; differences are noted
        // where they occur.
        if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
            // No try block here: an exception in the gift lookup or animation setup leaves run
            // before showSweet and the rest of the refresh.
            if (TalreraService.org_systemTopTweet != null) {
                this.plazaView.systemTopItem.setVisibility(0);
                TextView systemTopItemTopTextView = this.plazaView.systemTopItem.tweet_top;
                this.plazaView.systemTopItem.setHandler(this.plazaView.mHandler);
                if (TalreraService.org_systemTopTweet.isNew() && !TalreraService.org_systemTopTweet.isMagicPlay()) {
                    TalreraService.org_systemTopTweet.setMagicPlay(true);
                    String giftId = TalreraService.org_systemTopTweet.getGiftid();
                    if (giftId != null) {
                        Gifts curGift = App.dbUtil.loadCurGiftById(giftId);
                        this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.UFO, curGift, null, null);
                        MagicItem magic = new MagicItem();
                        magic.setId("18");
                        TalreraService.org_systemTopTweet.setMagicItem(magic);
                        TalreraService.org_systemTopTweet.setSubtype("2");
                    }
                    if (!TextUtils.isEmpty(TalreraService.org_systemTopTweet.getPalaceRecvNick()) && !TextUtils.isEmpty(TalreraService.org_systemTopTweet.getPalaceSendNick())) {
                        this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.SUPER_PALACE, TalreraService.org_systemTopTweet, null, null);
                        MagicItem magic = new MagicItem();
                        magic.setId("22");
                        TalreraService.org_systemTopTweet.setMagicItem(magic);
                        TalreraService.org_systemTopTweet.setSubtype("2");
                    }
                }
                this.plazaView.systemTopItem.showSweet(this.plazaView.activity, TalreraService.org_systemTopTweet);
            } else {
                this.plazaView.systemTopItem.setVisibility(8);
            }
            if (TalreraService.org_userTopTweet != null) {
                this.plazaView.userTopItem.setVisibility(0);
                this.plazaView.userTopItem.showSweet(this.plazaView.activity, TalreraService.org_userTopTweet);
                this.plazaView.userTopItem.setHandler(this.plazaView.mHandler);
                view = this.plazaView.userTopItem.tweet_top;
                TextView finalView = this.plazaView.userTopItem.tweet_top;
                // Same popup behavior as the personal row, through OrgTopTipClickListener.
                view.setOnClickListener(new OrgTopTipClickListener(this, finalView));
                try {
                    if (TalreraService.org_userTopTweet != null && TalreraService.org_userTopTweet.isNew() && !TalreraService.org_userTopTweet.isMagicPlay()) {
                        TalreraService.org_userTopTweet.setMagicPlay(true);
                        if (!StringUtil.isBlank(TalreraService.org_userTopTweet.getComing())) {
                            this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.COMING, TalreraService.org_userTopTweet.getComing(), null, null);
                        }
                        if (TalreraService.org_userTopTweet != null && TalreraService.org_userTopTweet.getMagicItem() != null) {
                            TalreraService.org_userTopTweet.getMagicItem();
                            this.plazaView.playMagicAnimation(TalreraService.org_userTopTweet);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Here the audio check comes before the divider decision. So a user tweet with an
                // audio url and length, and no system tweet, takes the divider-hiding path, though
                // a non-empty hot list shows the divider again below.
                if (TalreraService.org_userTopTweet != null && !TextUtils.isEmpty(TalreraService.org_userTopTweet.getAudioUrl()) && !TextUtils.isEmpty(TalreraService.org_userTopTweet.getAudioLen())) {
                    this.plazaView.userTopItem.setVisibility(8);
                }
            } else {
                this.plazaView.userTopItem.setVisibility(8);
            }
            // tweetTop is not hidden in this branch, only the divider and the popup.
            if (TalreraService.org_systemTopTweet == null && (TalreraService.org_userTopTweet == null || this.plazaView.userTopItem.getVisibility() != 0)) {
                this.plazaView.bgLine.setVisibility(8);
                if (this.plazaView.superTripsPopup != null && this.plazaView.superTripsPopup.isShowing()) {
                    this.plazaView.superTripsPopup.dismiss();
                }
            } else {
                this.plazaView.bgLine.setVisibility(0);
                this.plazaView.tweetTop.setVisibility(0);
                App.isFirstShowUserSuperTop = App.settings.getBoolean("isFirstShowUserSuperTop", true);
                if (App.isFirstShowUserSuperTop && view != null) {
                    GuideTipUtil.showSuperTopGuide(this.plazaView.activity, view);
                }
            }
            this.plazaView.viewPager.setVisibility(8);
            this.plazaView.pageIndicator.setVisibility(8);
            if (TalreraService.instance.org_HotVoiceTweets == null || TalreraService.instance.org_HotVoiceTweets.size() <= 0) {
                this.plazaView.viewPager.setVisibility(8);
                this.plazaView.pageIndicator.setVisibility(8);
                this.plazaView.onNoopPlaza();
            } else {
                this.plazaView.viewPager.setVisibility(0);
                this.plazaView.pageIndicator.setVisibility(0);
                this.plazaView.onNoopPlaza();
                this.plazaView.refreshHotPageViews();
                for (int i = 0; i < TalreraService.instance.org_HotVoiceTweets.size(); i++) {
                    ((PlazaSweetListItem) this.plazaView.sweetItems.get(i)).showSweet(this.plazaView.activity, TalreraService.instance.org_HotVoiceTweets.get(i));
                }
                this.plazaView.pageIndicator.setDotCount(TalreraService.instance.org_HotVoiceTweets.size());
                this.plazaView.viewPager.setCurrentItem(0);
                this.plazaView.onNoopOrg();
                this.plazaView.bgLine.setVisibility(0);
            }
            this.plazaView.adapter.notifyDataSetChanged();
            return;
        }
        // The third mode, used for any SHOW_TYPE other than 0 or 1, works from the view_org_
        // fields. As in organization mode, the system row's setup is not inside a try block.
        if (TalreraService.view_org_systemTopTweet != null) {
            this.plazaView.systemTopItem.setVisibility(0);
            TextView systemTopItemTopTextView = this.plazaView.systemTopItem.tweet_top;
            this.plazaView.systemTopItem.setHandler(this.plazaView.mHandler);
            if (TalreraService.view_org_systemTopTweet.isNew() && !TalreraService.view_org_systemTopTweet.isMagicPlay()) {
                TalreraService.view_org_systemTopTweet.setMagicPlay(true);
                String giftId = TalreraService.view_org_systemTopTweet.getGiftid();
                if (giftId != null) {
                    Gifts curGift = App.dbUtil.loadCurGiftById(giftId);
                    this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.UFO, curGift, null, null);
                    MagicItem magic = new MagicItem();
                    magic.setId("18");
                    TalreraService.view_org_systemTopTweet.setMagicItem(magic);
                    TalreraService.view_org_systemTopTweet.setSubtype("2");
                }
                if (!TextUtils.isEmpty(TalreraService.view_org_systemTopTweet.getPalaceRecvNick()) && !TextUtils.isEmpty(TalreraService.view_org_systemTopTweet.getPalaceSendNick())) {
                    this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.SUPER_PALACE, TalreraService.view_org_systemTopTweet, null, null);
                    MagicItem magic = new MagicItem();
                    magic.setId("22");
                    TalreraService.view_org_systemTopTweet.setMagicItem(magic);
                    TalreraService.view_org_systemTopTweet.setSubtype("2");
                }
            }
            this.plazaView.systemTopItem.showSweet(this.plazaView.activity, TalreraService.view_org_systemTopTweet);
        } else {
            this.plazaView.systemTopItem.setVisibility(8);
        }
        if (TalreraService.view_org_userTopTweet != null) {
            this.plazaView.userTopItem.setVisibility(0);
            this.plazaView.userTopItem.showSweet(this.plazaView.activity, TalreraService.view_org_userTopTweet);
            this.plazaView.userTopItem.setHandler(this.plazaView.mHandler);
            view = this.plazaView.userTopItem.tweet_top;
            TextView finalView = this.plazaView.userTopItem.tweet_top;
            view.setOnClickListener(new ViewOrgTopTipClickListener(this, finalView));
            try {
                if (TalreraService.view_org_userTopTweet != null && TalreraService.view_org_userTopTweet.isNew() && !TalreraService.view_org_userTopTweet.isMagicPlay()) {
                    TalreraService.view_org_userTopTweet.setMagicPlay(true);
                    if (!StringUtil.isBlank(TalreraService.view_org_userTopTweet.getComing())) {
                        this.plazaView.addAnimAction(CopyOfPlazaaaaView.ANIMTYPE.COMING, TalreraService.view_org_userTopTweet.getComing(), null, null);
                    }
                    if (TalreraService.view_org_userTopTweet != null && TalreraService.view_org_userTopTweet.getMagicItem() != null) {
                        TalreraService.view_org_userTopTweet.getMagicItem();
                        this.plazaView.playMagicAnimation(TalreraService.view_org_userTopTweet);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // As in organization mode, an audio url and length hide the row before the divider is
            // decided.
            if (!TextUtils.isEmpty(TalreraService.view_org_userTopTweet.getAudioUrl()) && !TextUtils.isEmpty(TalreraService.view_org_userTopTweet.getAudioLen())) {
                this.plazaView.userTopItem.setVisibility(8);
            }
        } else {
            this.plazaView.userTopItem.setVisibility(8);
        }
        if (TalreraService.view_org_systemTopTweet == null && (TalreraService.view_org_userTopTweet == null || this.plazaView.userTopItem.getVisibility() != 0)) {
            this.plazaView.bgLine.setVisibility(8);
            if (this.plazaView.superTripsPopup != null && this.plazaView.superTripsPopup.isShowing()) {
                this.plazaView.superTripsPopup.dismiss();
            }
        } else {
            this.plazaView.bgLine.setVisibility(0);
            this.plazaView.tweetTop.setVisibility(0);
            App.isFirstShowUserSuperTop = App.settings.getBoolean("isFirstShowUserSuperTop", true);
            if (App.isFirstShowUserSuperTop && view != null) {
                GuideTipUtil.showSuperTopGuide(this.plazaView.activity, view);
            }
        }
        // This mode does not hide the pager first, so the empty case hides it and the mismatch
        // case keeps whatever visibility it had.
        if (TalreraService.instance.view_Org_HotVoiceTweets == null || TalreraService.instance.view_Org_HotVoiceTweets.size() <= 0) {
            this.plazaView.viewPager.setVisibility(8);
            this.plazaView.pageIndicator.setVisibility(8);
            this.plazaView.onNoopPlaza();
        } else if (NumberParseUtil.parseIntOrDefault(CopyOfPlazaaaaView.viewOrgId, 0) == this.plazaView.hotVoiceCount) {
            this.plazaView.onNoopPlaza();
            this.plazaView.viewPager.setVisibility(0);
            this.plazaView.pageIndicator.setVisibility(0);
            this.plazaView.refreshHotPageViews();
            for (int i = 0; i < TalreraService.instance.view_Org_HotVoiceTweets.size(); i++) {
                ((PlazaSweetListItem) this.plazaView.sweetItems.get(i)).showSweet(this.plazaView.activity, TalreraService.instance.view_Org_HotVoiceTweets.get(i));
            }
            this.plazaView.pageIndicator.setDotCount(TalreraService.instance.view_Org_HotVoiceTweets.size());
            this.plazaView.viewPager.setCurrentItem(0);
            this.plazaView.onNoopOrg();
            this.plazaView.bgLine.setVisibility(0);
        }
        this.plazaView.adapter.notifyDataSetChanged();
    }
}
