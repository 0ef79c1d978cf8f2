/*
 * Redraws the pinned posts above the plaza list and the hot-voice pager from TalreraService's
 * static fields, picked by PlazaFragment.SHOW_TYPE: 0 reads the plain fields, 1 the org_ fields,
 * any other value the view_org_ fields. In each branch the system pinned post fills
 * bottomSweetItem and the user pinned post fills firstSweetItem, queuing one-time animations on
 * the fragment. contentLayout is hidden when neither item shows, and the first-time guide tip
 * points at the user post's label. The hot-voice list then fills the fragment's sweetItems pager,
 * starting at page 0.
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

class PlazaTopTweetUpdater implements Runnable {
	/**
	 * The screen whose views this updater rewrites; the three tip click listeners reach the
	 * activity and flowerTipPopup through this field.
	 */
	final PlazaFragment fragment;

	PlazaTopTweetUpdater(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		if (PlazaFragment.SHOW_TYPE == 0) {
			if (TalreraService.systemTopTweet != null) {
				fragment.bottomSweetItem.setVisibility(View.VISIBLE);
				TextView top_left = fragment.bottomSweetItem.tweet_top;

				fragment.bottomSweetItem.setHandler(fragment.messageHandler);

				// Exceptions thrown while queuing effects are printed and swallowed, so the system
				// post is still bound to bottomSweetItem after the catch.
				try {
					// isNew() with isMagicPlay() false means the effects have not run yet; the
					// flag is set first, so a later run over the same post, or one that failed
					// part way, does not queue them again.
					if (TalreraService.systemTopTweet.isNew() && !TalreraService.systemTopTweet.isMagicPlay()) {
						TalreraService.systemTopTweet.setMagicPlay(true);

						String giftID = TalreraService.systemTopTweet.getGiftid();
						if (giftID != null)// 表示有飞碟
						{
							// The gift is loaded from the local database by its id and queued as a
							// UFO animation; the post is then tagged with magic item id 18 and
							// subtype 2.
							Gifts gift = App.dbUtil.loadCurGiftById(giftID);
							fragment.queueAnimation(PlazaFragment.ANIMTYPE.UFO, gift, null, null);
							TalreraService.systemTopTweet.setSubtype("2");
							MagicItem mi = new MagicItem();
							mi.setId("18");
							TalreraService.systemTopTweet.setMagicItem(mi);
							TalreraService.systemTopTweet.setSubtype("2");
						}
						// A post with both palace nicknames queues SUPER_PALACE with the post
						// itself; when a gift id is present too, both animations are queued and
						// this magic item id 22 replaces 18.
						if (!TextUtils.isEmpty(TalreraService.systemTopTweet.getPalaceRecvNick()) && !TextUtils.isEmpty(TalreraService.systemTopTweet.getPalaceSendNick())) {
							fragment.queueAnimation(PlazaFragment.ANIMTYPE.SUPER_PALACE, TalreraService.systemTopTweet, null, null);
							MagicItem mi = new MagicItem();
							mi.setId("22");
							TalreraService.systemTopTweet.setMagicItem(mi);
							TalreraService.systemTopTweet.setSubtype("2");
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				fragment.bottomSweetItem.setNight(fragment.isNightMode);
				fragment.bottomSweetItem.showSweet(fragment.mActivity, TalreraService.systemTopTweet);
			} else {
				fragment.bottomSweetItem.setVisibility(View.GONE);
			}

			// Stays null when there is no user pinned post, which keeps the guide tip below from
			// being shown.
			TextView top_right = null;
			if (TalreraService.userTopTweet != null) {
				fragment.firstSweetItem.setVisibility(View.VISIBLE);
				fragment.firstSweetItem.setNight(fragment.isNightMode);
				fragment.firstSweetItem.showSweet(fragment.mActivity, TalreraService.userTopTweet);
				fragment.firstSweetItem.setHandler(fragment.messageHandler);
				top_right = fragment.firstSweetItem.tweet_top;
				// Tapping the user post's label opens the super-user tip; the listener stores the
				// popup in fragment.flowerTipPopup, where the visibility check below can close it.
				top_right.setOnClickListener(new PlazaSuperTipClickListener(this, top_right));
				try {
					if (TalreraService.userTopTweet != null && TalreraService.userTopTweet.isNew() && !TalreraService.userTopTweet.isMagicPlay()) {
						TalreraService.userTopTweet.setMagicPlay(true);

						// A non-empty coming value is queued as a COMING animation, and a post
						// that already carries a magic item has its effect started through
						// playMagicEffect.
						if (!StringUtil.isEmpty(TalreraService.userTopTweet.getComing())) {
							fragment.queueAnimation(PlazaFragment.ANIMTYPE.COMING, TalreraService.userTopTweet.getComing(), null, null);
						}
						if (TalreraService.userTopTweet != null && TalreraService.userTopTweet.getMagicItem() != null) {
							MagicItem mi = TalreraService.userTopTweet.getMagicItem();
							fragment.playMagicEffect(TalreraService.userTopTweet);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				fragment.firstSweetItem.setVisibility(View.GONE);
			}

			// Example: no system post but a user item that is VISIBLE keeps contentLayout shown;
			// with neither post the layout is hidden and any open tip popup is closed with it.
			if (null == TalreraService.systemTopTweet && (null == TalreraService.userTopTweet || fragment.firstSweetItem.getVisibility() != View.VISIBLE)) {

				if (fragment.flowerTipPopup != null && fragment.flowerTipPopup.isShowing()) {
					fragment.flowerTipPopup.dismiss();
				}
				fragment.contentLayout.setVisibility(View.GONE);
			} else {
				fragment.contentLayout.setVisibility(View.VISIBLE);
				// The setting is read again on each run with default true, so the guide tip
				// reappears on every run until false is stored under isFirstShowUserSuperTop.
				App.isFirstShowUserSuperTop = App.settings.getBoolean("isFirstShowUserSuperTop", true);
				if (App.isFirstShowUserSuperTop) {
					if (top_right != null) {
						GuideTipUtil.showGuideTip(fragment.mActivity, top_right);
					}
				}
			}
			// The pager is hidden first and shown again only for a non-empty hot-voice list, so a
			// missing service instance or an empty list leaves it hidden.
			PlazaFragment.vPager.setVisibility(View.GONE);
			fragment.pageIndicator.setVisibility(View.GONE);
			if (TalreraService.instance != null && TalreraService.instance.hotVoiceTweets != null && TalreraService.instance.hotVoiceTweets.size() > 0) {

				PlazaFragment.vPager.setVisibility(View.VISIBLE);
				fragment.pageIndicator.setVisibility(View.VISIBLE);

				// refreshSweetViews runs before the loop because sweetItems must hold an item for
				// each hot-voice index; each item is bound to the post at the same index, and the
				// indicator gets one dot per post.
				fragment.refreshSweetViews();


				for (int ii = 0; ii < TalreraService.instance.hotVoiceTweets.size(); ii++) {
					PlazaSweetListItem item = fragment.sweetItems.get(ii);
					item.showSweet(fragment.mActivity, TalreraService.instance.hotVoiceTweets.get(ii));
				}
				fragment.pageIndicator.setDotCount(TalreraService.instance.hotVoiceTweets.size());

				PlazaFragment.vPager.setCurrentItem(0);

				// In this branch a user post with both audio URL and length is hidden only when
				// hot-voice posts exist, and contentLayout is then set visible for the pager
				// regardless of the earlier check.
				if (TalreraService.userTopTweet != null && !TextUtils.isEmpty(TalreraService.userTopTweet.getAudioUrl()) && !TextUtils.isEmpty(TalreraService.userTopTweet.getAudioLen())) {
					fragment.firstSweetItem.setVisibility(View.GONE);
				}
				fragment.contentLayout.setVisibility(View.VISIBLE);
			} else {
				PlazaFragment.vPager.setVisibility(View.GONE);
				fragment.pageIndicator.setVisibility(View.GONE);
			}
			fragment.tweetAdapter.notifyDataSetChanged();
			// Reports the user pinned post, which may be null, to the fragment as visible.
			fragment.onTweetVisible(true, TalreraService.userTopTweet);

		} else if (PlazaFragment.SHOW_TYPE == 1) {
			// Same steps as branch 0 over the org_ fields, except that the audio check on the user
			// post runs before the contentLayout check.
			if (TalreraService.org_systemTopTweet != null) {
				fragment.bottomSweetItem.setVisibility(View.VISIBLE);
				TextView top_left = fragment.bottomSweetItem.tweet_top;

				fragment.bottomSweetItem.setHandler(fragment.messageHandler);

				if (TalreraService.org_systemTopTweet.isNew() && !TalreraService.org_systemTopTweet.isMagicPlay()) {
					TalreraService.org_systemTopTweet.setMagicPlay(true);

					String giftID = TalreraService.org_systemTopTweet.getGiftid();
					if (giftID != null)// 表示有飞碟
					{
						Gifts gift = App.dbUtil.loadCurGiftById(giftID);
						fragment.queueAnimation(PlazaFragment.ANIMTYPE.UFO, gift, null, null);
						MagicItem mi = new MagicItem();
						mi.setId("18");
						TalreraService.org_systemTopTweet.setMagicItem(mi);
						TalreraService.org_systemTopTweet.setSubtype("2");
					}
					if (!TextUtils.isEmpty(TalreraService.org_systemTopTweet.getPalaceRecvNick()) && !TextUtils.isEmpty(TalreraService.org_systemTopTweet.getPalaceSendNick())) {
						fragment.queueAnimation(PlazaFragment.ANIMTYPE.SUPER_PALACE, TalreraService.org_systemTopTweet, null, null);
						MagicItem mi = new MagicItem();
						mi.setId("22");
						TalreraService.org_systemTopTweet.setMagicItem(mi);
						TalreraService.org_systemTopTweet.setSubtype("2");
					}
				}
				fragment.bottomSweetItem.setNight(fragment.isNightMode);
				fragment.bottomSweetItem.showSweet(fragment.mActivity, TalreraService.org_systemTopTweet);
			} else {
				fragment.bottomSweetItem.setVisibility(View.GONE);
			}

			TextView top_right = null;
			if (TalreraService.org_userTopTweet != null) {
				fragment.firstSweetItem.setVisibility(View.VISIBLE);
				fragment.firstSweetItem.setNight(fragment.isNightMode);
				fragment.firstSweetItem.showSweet(fragment.mActivity, TalreraService.org_userTopTweet);
				fragment.firstSweetItem.setHandler(fragment.messageHandler);
				top_right = fragment.firstSweetItem.tweet_top;
				// The organization feed's label gets its own listener type, which shows the same
				// super-user tip text.
				top_right.setOnClickListener(new PlazaOrgSuperTipClickListener(this, top_right));

				try {
					if (TalreraService.org_userTopTweet != null && TalreraService.org_userTopTweet.isNew() && !TalreraService.org_userTopTweet.isMagicPlay()) {
						TalreraService.org_userTopTweet.setMagicPlay(true);

						if (!StringUtil.isEmpty(TalreraService.org_userTopTweet.getComing())) {
							fragment.queueAnimation(PlazaFragment.ANIMTYPE.COMING, TalreraService.org_userTopTweet.getComing(), null, null);
						}
						if (TalreraService.org_userTopTweet != null && TalreraService.org_userTopTweet.getMagicItem() != null) {
							MagicItem mi = TalreraService.org_userTopTweet.getMagicItem();
							fragment.playMagicEffect(TalreraService.org_userTopTweet);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Example: no org system post and a user post with both audio fields; the item is
				// hidden here, so the check below hides contentLayout too, unless the hot-voice
				// block later sets it visible again.
				if (TalreraService.org_userTopTweet != null && !TextUtils.isEmpty(TalreraService.org_userTopTweet.getAudioUrl()) && !TextUtils.isEmpty(TalreraService.org_userTopTweet.getAudioLen())) {
					fragment.firstSweetItem.setVisibility(View.GONE);
				}
			} else {
				fragment.firstSweetItem.setVisibility(View.GONE);
			}

			if (null == TalreraService.org_systemTopTweet && (null == TalreraService.org_userTopTweet || fragment.firstSweetItem.getVisibility() != View.VISIBLE)) {
				fragment.contentLayout.setVisibility(View.GONE);

				if (fragment.flowerTipPopup != null && fragment.flowerTipPopup.isShowing()) {
					fragment.flowerTipPopup.dismiss();
				}
			} else {
				fragment.contentLayout.setVisibility(View.VISIBLE);
				App.isFirstShowUserSuperTop = App.settings.getBoolean("isFirstShowUserSuperTop", true);
				if (App.isFirstShowUserSuperTop) {
					if (top_right != null) {
						GuideTipUtil.showGuideTip(fragment.mActivity, top_right);
					}
				}
			}
			PlazaFragment.vPager.setVisibility(View.GONE);
			fragment.pageIndicator.setVisibility(View.GONE);
			if (TalreraService.instance != null && TalreraService.instance.org_HotVoiceTweets != null && TalreraService.instance.org_HotVoiceTweets.size() > 0) {

				PlazaFragment.vPager.setVisibility(View.VISIBLE);
				fragment.pageIndicator.setVisibility(View.VISIBLE);

				fragment.refreshSweetViews();


				for (int ii = 0; ii < TalreraService.instance.org_HotVoiceTweets.size(); ii++) {
					PlazaSweetListItem item = fragment.sweetItems.get(ii);
					item.showSweet(fragment.mActivity, TalreraService.instance.org_HotVoiceTweets.get(ii));
				}
				fragment.pageIndicator.setDotCount(TalreraService.instance.org_HotVoiceTweets.size());

				PlazaFragment.vPager.setCurrentItem(0);

				fragment.contentLayout.setVisibility(View.VISIBLE);

			} else {
				PlazaFragment.vPager.setVisibility(View.GONE);
				fragment.pageIndicator.setVisibility(View.GONE);
			}
			fragment.tweetAdapter.notifyDataSetChanged();
			// Reports the org user pinned post, which may be null, to the fragment as visible.
			fragment.onTweetVisible(true, TalreraService.org_userTopTweet);
		} else {
			// Any SHOW_TYPE besides 0 and 1 reads the view_org_ fields; this branch ends without
			// calling onTweetVisible.
			if (TalreraService.view_org_systemTopTweet != null) {
				fragment.bottomSweetItem.setVisibility(View.VISIBLE);
				TextView top_left = fragment.bottomSweetItem.tweet_top;

				fragment.bottomSweetItem.setHandler(fragment.messageHandler);

				if (TalreraService.view_org_systemTopTweet.isNew() && !TalreraService.view_org_systemTopTweet.isMagicPlay()) {
					TalreraService.view_org_systemTopTweet.setMagicPlay(true);

					String giftID = TalreraService.view_org_systemTopTweet.getGiftid();
					if (giftID != null)// 表示有飞碟
					{
						Gifts gift = App.dbUtil.loadCurGiftById(giftID);
						fragment.queueAnimation(PlazaFragment.ANIMTYPE.UFO, gift, null, null);
						MagicItem mi = new MagicItem();
						mi.setId("18");
						TalreraService.view_org_systemTopTweet.setMagicItem(mi);
						TalreraService.view_org_systemTopTweet.setSubtype("2");
					}
					if (!TextUtils.isEmpty(TalreraService.view_org_systemTopTweet.getPalaceRecvNick()) && !TextUtils.isEmpty(TalreraService.view_org_systemTopTweet.getPalaceSendNick())) {
						fragment.queueAnimation(PlazaFragment.ANIMTYPE.SUPER_PALACE, TalreraService.view_org_systemTopTweet, null, null);
						MagicItem mi = new MagicItem();
						mi.setId("22");
						TalreraService.view_org_systemTopTweet.setMagicItem(mi);
						TalreraService.view_org_systemTopTweet.setSubtype("2");
					}
				}
				fragment.bottomSweetItem.setNight(fragment.isNightMode);
				fragment.bottomSweetItem.showSweet(fragment.mActivity, TalreraService.view_org_systemTopTweet);
			} else {
				fragment.bottomSweetItem.setVisibility(View.GONE);
			}

			TextView top_right = null;
			if (TalreraService.view_org_userTopTweet != null) {
				fragment.firstSweetItem.setVisibility(View.VISIBLE);
				fragment.firstSweetItem.setNight(fragment.isNightMode);
				fragment.firstSweetItem.showSweet(fragment.mActivity, TalreraService.view_org_userTopTweet);
				fragment.firstSweetItem.setHandler(fragment.messageHandler);
				top_right = fragment.firstSweetItem.tweet_top;
				// The viewed-feed label gets its own listener type, which shows the same
				// super-user tip text.
				top_right.setOnClickListener(new PlazaViewOrgSuperTipClickListener(this, top_right));

				try {
					if (TalreraService.view_org_userTopTweet != null && TalreraService.view_org_userTopTweet.isNew() && !TalreraService.view_org_userTopTweet.isMagicPlay()) {
						TalreraService.view_org_userTopTweet.setMagicPlay(true);

						if (!StringUtil.isEmpty(TalreraService.view_org_userTopTweet.getComing())) {
							fragment.queueAnimation(PlazaFragment.ANIMTYPE.COMING, TalreraService.view_org_userTopTweet.getComing(), null, null);
						}
						if (TalreraService.view_org_userTopTweet != null && TalreraService.view_org_userTopTweet.getMagicItem() != null) {
							MagicItem mi = TalreraService.view_org_userTopTweet.getMagicItem();
							fragment.playMagicEffect(TalreraService.view_org_userTopTweet);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (TalreraService.view_org_userTopTweet != null && !TextUtils.isEmpty(TalreraService.view_org_userTopTweet.getAudioUrl()) && !TextUtils.isEmpty(TalreraService.view_org_userTopTweet.getAudioLen())) {
					fragment.firstSweetItem.setVisibility(View.GONE);
				}
			} else {
				fragment.firstSweetItem.setVisibility(View.GONE);
			}

			if (null == TalreraService.view_org_systemTopTweet && (null == TalreraService.view_org_userTopTweet || fragment.firstSweetItem.getVisibility() != View.VISIBLE)) {
				fragment.contentLayout.setVisibility(View.GONE);

				if (fragment.flowerTipPopup != null && fragment.flowerTipPopup.isShowing()) {
					fragment.flowerTipPopup.dismiss();
				}
			} else {
				fragment.contentLayout.setVisibility(View.VISIBLE);
				App.isFirstShowUserSuperTop = App.settings.getBoolean("isFirstShowUserSuperTop", true);
				if (App.isFirstShowUserSuperTop) {
					if (top_right != null) {
						GuideTipUtil.showGuideTip(fragment.mActivity, top_right);
					}
				}
			}

			// The pager is filled only when the parsed viewOrgId equals hotVoiceNumber; an id that
			// fails to parse counts as 0. On a mismatch the pager stays hidden, because this
			// branch hides it first.
			PlazaFragment.vPager.setVisibility(View.GONE);
			fragment.pageIndicator.setVisibility(View.GONE);
			if (TalreraService.instance != null && TalreraService.instance.view_Org_HotVoiceTweets != null && TalreraService.instance.view_Org_HotVoiceTweets.size() > 0) {
				// Example: a viewOrgId of "123" fills the pager only when hotVoiceNumber is 123.
				if (NumberParseUtil.parseIntOrDefault(PlazaFragment.viewOrgId, 0) == fragment.hotVoiceNumber) {

					PlazaFragment.vPager.setVisibility(View.VISIBLE);
					fragment.pageIndicator.setVisibility(View.VISIBLE);

					fragment.refreshSweetViews();


					for (int ii = 0; ii < TalreraService.instance.view_Org_HotVoiceTweets.size(); ii++) {
						PlazaSweetListItem item = fragment.sweetItems.get(ii);
						item.showSweet(fragment.mActivity, TalreraService.instance.view_Org_HotVoiceTweets.get(ii));
					}
					fragment.pageIndicator.setDotCount(TalreraService.instance.view_Org_HotVoiceTweets.size());

					PlazaFragment.vPager.setCurrentItem(0);

					fragment.contentLayout.setVisibility(View.VISIBLE);
				}
			} else {
				PlazaFragment.vPager.setVisibility(View.GONE);
				fragment.pageIndicator.setVisibility(View.GONE);
			}
			// The list adapter is told to redraw at the end of every branch, whatever was shown
			// above it.
			fragment.tweetAdapter.notifyDataSetChanged();
		}
	}
}
