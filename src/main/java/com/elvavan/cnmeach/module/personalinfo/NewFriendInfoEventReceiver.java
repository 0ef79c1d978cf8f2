/*
 * Routes result broadcasts for the NewFriendInfo profile screen by intent action, updating the
 * shown user (mUser) and the screen's flags and showing toasts or dialogs for each outcome.
 * Nothing is handled while the screen's ignoreEvents flag is set or the intent is null. The user
 * info action drives the main load sequence: it stores the user, requests photos, binds views, and
 * then marks basic and profile data as loaded. Follow, blacklist, special focus, vote, gift,
 * marriage and sworn results each change mUser or show feedback, and several handlers act only
 * while the screen is not paused.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.MarryDialog;
import com.elvavan.cnmeach.common.dialog.SwornDetailsDialog;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Date;

import net.dalrira.Fellow;
import net.dalrira.Gifts;
import net.dalrira.Intimate;
import net.dalrira.MainPageActivityVote;
import net.dalrira.MarryInfo;
import net.dalrira.Message;

class NewFriendInfoEventReceiver extends BroadcastReceiver {

	/**
	 * The screen whose fields and methods every branch reads and changes; ShowAboveRunnable also
	 * reaches the screen through this field.
	 */
	final NewFriendInfo info;

	NewFriendInfoEventReceiver(final NewFriendInfo info) { this.info = info; }

	@Override
	public void onReceive(Context context, Intent intent) {
		// Checked before getAction, so a null intent never reaches the action comparisons below.
		if (info.ignoreEvents || !(intent != null)) {
			return;
		}
		// Most branches call equals on this value, so the intent must carry an action.
		String action = intent.getAction();
		if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
			String path = intent.getStringExtra("path");
			String viewId = intent.getStringExtra("viewid");
			if (!StringUtil.isEmpty(path)) {
			}
		} else if (action.equals(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT)) {
			// Voice playback starts only while the screen is not paused; the local path is kept on
			// the screen as voiceFilePath.
			if (!info.paused) {
				info.voiceFilePath = intent.getStringExtra("fileLocalPath");
				NewFriendInfo.playAudio(info, info.voiceFilePath);
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_USER_INFOMATION)) {
			info.dataLoaded = true;
			User user = (User) intent.getSerializableExtra("user");
			// setUserInfo runs before the photo request and all the view binding steps that
			// follow.
			info.setUserInfo(user);
			info.requestPhotoList();
			// If effects were already started, the flag is cleared and showAbove is posted 100 ms
			// later through a Handler on the receiving thread's looper.
			if (info.effectsStarted) {
				info.effectsStarted = false;
				final Handler handler = new Handler();
				handler.postDelayed(new ShowAboveRunnable(NewFriendInfoEventReceiver.this), 100);
			}
			info.bindUserInfo();
			info.loadGrids();
			info.updateActionButtons();
			info.applyTitleBarConfig();
			info.showOrganization(user);
			// Both loaded flags are set before checkBasicLoaded is called.
			info.basicInfoLoaded = true;
			info.profileLoaded = true;
			info.checkBasicLoaded();
			info.addInterestTags(info.mUser);
			info.showHonorCount(info.mUser, R.string.string_user_medals);
			// Only the profileDetailsAdded flag is set here; this branch adds no details itself.
			if (!info.skipProfileDetails) {
				if(!info.profileDetailsAdded) {
					info.profileDetailsAdded = true;
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_USER_EXTRA_INFOMATION)) {
			User user = (User) intent.getSerializableExtra("user");
			// The appraise count comes from the broadcast's user, while the extended data flag is
			// set on the shown user.
			info.setAppraiseCount(user);
			info.mUser.setGotExtendData(true);
		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
			info.showGifts();
		} else if (action.equals(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT)) {
			// The pending flag is cleared before the user check, so a result for another user
			// still releases it.
			info.favoriteRequestPending = false;
			int code = intent.getIntExtra("code", 0);
			User user = (User) intent.getSerializableExtra("user");
			// Results for a different user are ignored. A null user skips this check, and the
			// isfriend path below then stores the displayed user.
			if (user != null && !user.getJid().equals(info.mUser.getJid())) {
				return;
			}
			// Code 0 marks the user as followed, 803 shows a failure toast, and any other code
			// only clears the pending flag.
			if (code == 0) {
				info.mUser.setIsFavorite(true);
				info.mUser.setFavoured(1);
				String isfriend = intent.getStringExtra("isfriend");
				// When isfriend is "true", the stored favorite row for that jid is deleted and
				// then inserted again.
				if (isfriend != null && isfriend.equals("true")) {
					ToastUtil2.getInstance().showCenterToast(info.getString(R.string.string_add_favorite_isfriend));
					User favoriteUser = user != null ? user : info.mUser;
					App.dbUtil.deleteFavoriteListById(favoriteUser.getJid());
					App.dbUtil.insertFavoriteUser(favoriteUser);
				} else {
					ToastUtil2.getInstance().showCenterToast(info.getString(R.string.add_favourite_success));
				}
				info.mUser.setIsfriend(isfriend);
				int count = 0;
				// collectingnum is a string, so "41" becomes "42"; a non-numeric value is logged
				// and left unchanged.
				try {
					count = Integer.parseInt(info.mUser.getCollectingnum());
					count = count + 1;
					info.mUser.setCollectingnum("" + count);
				} catch (Exception e) {
					e.printStackTrace();
				}

				info.refreshFollowState();
			} else if (code == 803) {
				ToastUtil2.getInstance().showCenterToast(info.getString(R.string.string_add_favorite_fail));
			}
		} else if (action.equals(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT)) {
			// A missing code defaults to 100, so no state changes; the pending flag clears only
			// when the jid matches the shown user.
			int code = intent.getIntExtra("code", 100);
			String jid = intent.getStringExtra("jid");
			if (info.mUser.getJid().equals(jid)) {
				info.favoriteRequestPending = false;
				if (code == 0) {
					info.mUser.setIsFavorite(false);
					info.mUser.setFavoured(0);
					info.mUser.setIsfriend("false");
					int count = 0;
					try {
						count = Integer.parseInt(info.mUser.getCollectingnum());
						// Example: "42" becomes "41"; a non-numeric value is logged and left as it
						// was.
						count = count - 1;
						info.mUser.setCollectingnum("" + count);
					} catch (Exception e) {
						e.printStackTrace();
					}

					info.refreshFollowState();
					ToastUtil2.getInstance().showCenterToast(info.getString(R.string.cancle_favourite_success));
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT)) {
			String jid = intent.getStringExtra("jid");
			String code = intent.getStringExtra("code");
			// A non-empty jid means success; otherwise the string code chooses an error toast for
			// "500" or "501", and other codes show nothing.
			if (jid != null && jid.length() > 0) {
				info.mUser.setInblacklist(true);
				info.refreshUserInfo();
				ToastUtil2.getInstance().showCenterToast(info.getString(R.string.string_add_black_list_tost_text));
			} else {
				if (code != null) {
					if (code.equals("500")) {
						ToastUtil2.getInstance().showCenterToast(info.getString(R.string.string_error_title));
					} else if (code.equals("501")) {
						ToastUtil2.getInstance().showCenterToast(info.getString(R.string.string_error_title1));
					}
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT)) {
			// The user info is refreshed before the jid is checked, so it happens on both success
			// and failure.
			info.refreshUserInfo();
			String jid = intent.getStringExtra("jid");
			if (jid != null && jid.length() > 0) {
				ToastUtil2.getInstance().showCenterToast(info.getString(R.string.string_del_black_list_success_text));
				info.mUser.setInblacklist(false);
			}
		} else if (action.equals(Events.NOTIFY_UI_PRAISE_USER_SUCCESS)) {
			info.refreshUserInfo();
			// The toast and record message appear only while the screen is not paused, and the
			// message needs a dating record in the task list for this user's jid.
			if (!info.paused) {
				ToastUtil2.getInstance().showCustomToast(info.getString(R.string.string_send_record_successfully));
				if (App.getDatingRecordFromTaskList(info.mUser.getJid()) != null) {
					// A message with currentId as its body is saved and then broadcast as a sent
					// chat message; recipient fields are filled only when the shown user has a
					// non-empty jid.
					Message message = new Message();
					message.setType(13);
					message.setBody(info.currentId);
					if (info.mUser != null && info.mUser.getJid() != null && info.mUser.getJid().length() > 0) {
						message.setJid(info.mUser.getJid());
						message.setTo(info.mUser.getJid());
						message.setToNick(info.mUser.getNick());
					}

					message.setFrom(App.myVcard.getJid());
					message.setFromNick(App.myVcard.getNick());
					message.setDate(new Date(System.currentTimeMillis()));
					message.setDisplayed(true);
					App.dbUtil.saveDateRecordMessage(message);
					Intent messageIntent = new Intent(Events.NOTIFY_CHATMAIN_SEND_NEW_MESSAGE_SUCCESS);
					messageIntent.putExtra("message", message);
					info.sendBroadcast(messageIntent);
				}
			}
		} else if (action.equals(Events.NOTIFY_UI_PRAISE_USER_FAIL)) {

		} else if (action.equals(Events.ACTION_REQUEST_RESULT_ADD_SPECIAL)) {
			String code = intent.getStringExtra("code");
			// Only the code "0" counts as success; a missing or empty code takes the failure
			// toast.
			if (!StringUtil.isEmpty(code) && "0".equals(code)) {
				ToastUtil2.getInstance().showCustomToast("成功加入特别关注");
				String version = intent.getStringExtra("version");
				String jid = intent.getStringExtra("jid");
				info.mUser.setSpecial_focus("1");
			} else {
				ToastUtil2.getInstance().showCustomToast("加入特别关注失败");
			}
		} else if (action.equals(Events.ACTION_REQUEST_RESULT_DEL_SPECIAL)) {
			String code = intent.getStringExtra("code");
			if (!StringUtil.isEmpty(code) && "0".equals(code)) {
				ToastUtil2.getInstance().showCustomToast("成功取消特别关注");
				info.mUser.setSpecial_focus("0");
			} else {
				ToastUtil2.getInstance().showCustomToast("取消特别关注失败");
			}
		} else if (action.equals(Events.ACTION_REQUEST_ACTIVITY_VOTE_SUCCESS)) {
			Bundle bundle = intent.getBundleExtra("data");
			MainPageActivityVote vote = (MainPageActivityVote) bundle.getSerializable("vote");
			if (vote != null) {
				// The vote is stored on the shown user and the user info is applied again; a vote
				// of type 3 also makes the activity image unclickable.
				info.mUser.setVote(vote);
				info.setUserInfo(info.mUser);

				int type = NumberParseUtil.parseIntOrDefault(vote.getType(), 0);
				if (type == 3) {
					info.activityAnimImage.setClickable(false);
				}
				info.activityTitleText.setText(vote.getNumber());
				// A one-button dialog shows the vote's title and description.
				AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(info, false);
				creator.setMessage(vote.getDesc());
				creator.setTitle(vote.getTitle());
				creator.showDialog();
			}

		} else if (action.equals(Events.NOTIFY_UI_GET_USER_PHOTO_LIST)) {
			NewFriendInfo.handlePhotoListResult(info, intent);
			// Loading progress is dismissed after the photo list result is handled.
			info.dismissLoadingProgress();
		} else if (action.equals(Events.NOTIFY_UI_SWORN_BROKEN)) {
			NewFriendInfo.handleSwornBroken(info, false);
		}
		else if(action.equals(Events.NOTIFY_UI_GET_INVICATION_RESULT)) {
			// Progress is dismissed first; code 0 shows the invitation success, codes 101 to 104
			// each map to a toast, and other codes show nothing.
			info.dismissLoadingProgress();
			int code = intent.getIntExtra("code", 0);
			switch (code) {
				case 0:
					info.showInvitationSuccess();
					break;
				case 101:
					ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_zhiding_narry_no_cunzai));
					break;
				case 102:
					ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_qingtie_no_ziji));
					break;
				case 103:
					ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_qingtie_you_have));
					break;
				case 104:
					ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_qingtie_you_have_request));
					break;
			}
		}else if(action.equals(Events.NOTIFY_UI_INVATE_USER_TO_ORGANIZATION_RESULT)) {

			// A missing code defaults to 0, which shows the already-invited toast.
			int code = intent.getIntExtra("code", 0);

			switch (code) {
			case 0:
				ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_already_invate));
				break;
			case 101:
				ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_cannot_invate_no_boss));
				break;
			case 102:
				ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_already_have_organization));
				break;
			case 998:
				ToastUtil2.getInstance().showCenterLayoutToast(info.getResources().getString(R.string.string_param_error));
				break;
			default:
				break;
			}
		} else if (Events.NOTIFY_UI_MARRY_INFO_RESULT.equals(action)) {
			int code = intent.getIntExtra("code", 0);
			// On code 0, the marriage state is copied from the shown user's relation, and the
			// dialog opens only if marryInfoRequested is set; codes 101 and 999 show toasts.
			if (code == 0) {
				MarryInfo marryInfo = (MarryInfo) intent.getSerializableExtra("marryInfo");
				if (marryInfo != null) {
					marryInfo.setState(info.mUser.getRelation().getMarStatus());
					if (info.marryInfoRequested) {
						MarryDialog dialog = new MarryDialog(info, marryInfo);
						dialog.setPartner(info.mUser);
						dialog.show();
					}
				}

			} else {
				switch (code) {
					case 101: {
						ToastUtil2.getInstance().showCenterLayoutToast(info.getString(R.string.string_marry_info));
					}
					break;
					case 999: {
						ToastUtil2.getInstance().showCenterLayoutToast(info.getString(R.string.string_other_error_toast));
					}
					break;
				}
			}
			// The request flag is cleared for every result, so a later result that was not
			// requested opens no dialog.
			info.marryInfoRequested = false;
		} else if (Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS.equals(action)) {
			Gifts gift = (Gifts) intent.getSerializableExtra("gift");
			String moneytype = intent.getStringExtra("moneytype");
			String money = info.getString(R.string.gold);
			// The currency label defaults to gold and switches to yuanbao for that money type; the
			// toast joins the send text, gift name, consume text, cost and currency.
			if (Gifts.MONEY_TYPE_YUANBAO.equals(moneytype)) {
				money = info.getString(R.string.string_yuanbao);
			}
			if (gift != null) {
				String toast = info.getString(R.string.string_send_successfully) + gift.getName()
						+ info.getString(R.string.string_consume) + gift.getCost() + money;
				ToastUtil2.getInstance().showCustomToast(toast);
			}
			// A recharge package list request is broadcast after every gift success, even when the
			// gift extra is missing.
			info.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));

		} else if (Events.NOTIFY_UI_GIVE_GIFTS_FAIL.equals(action)) {
			int code = intent.getIntExtra("code", 0);
			// A code of 0, or a missing code, shows nothing; any other code is appended to the
			// failure text.
			if (code != 0) {
				String toast = info.getString(R.string.string_send_gift_fail) + code;
				ToastUtil2.getInstance().showCenterLayoutToast(toast);
			}
		} else if (Events.NOTIFY_UI_SWORN_DETAILS_RESULT.equals(action)) {
			// The intimate data comes from the data bundle, and its fellows list and the shown
			// user go to the sworn details dialog.
			Bundle bundle = intent.getBundleExtra("data");
			Intimate intimate = (Intimate) bundle.getSerializable("intimate");
			ArrayList<Fellow> list = intimate.getFellows();
			int errorCode = NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0);
			SwornDetailsDialog d = new SwornDetailsDialog(info);
			d.setIntimateData(intimate, list, info.mUser);
			d.show();
		}
	}
}
