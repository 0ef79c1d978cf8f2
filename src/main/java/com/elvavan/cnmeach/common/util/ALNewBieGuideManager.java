/*
 * Shows one-time onboarding tips and overlay guides on user profile screens, deciding when each is
 * due from stored flags and counters. Boolean flags and counters in App.settings, plus per-jid
 * view counts in App.dbUtil, record what was already shown, so a tip appears once or at a set
 * count. The public show* tip methods check those records, update them, then pass a TipsType to
 * showTipDialog, which builds the message and an HTML link and picks a MyViewUtil popup or the
 * two-button dialog. showFriendInfoGuide picks a numbered guide step, showGuideStep lays the
 * matching overlay over the activity, and dismissGuide hides it later.
 */
package com.elvavan.cnmeach.common.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogKeyListener;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.Set;

import net.dalrira.Gifts;

/**
 * 
 * 新手指引管理器
 *
 */
public class ALNewBieGuideManager {

	/**
	 * 新手指引类型
	 * 
	 */
	enum TipsType {
		AL_TIPS_TYPE_VIP, 
		// 个人信息介绍-会员
		AL_TIPS_TYPE_V_AUTH, 
		// 个人信息介绍-认证
		AL_TIPS_TYPE_TITLE, 
		// 个人信息介绍-头衔
		AL_TIPS_TYPE_GIFT, 
		// 送礼介绍
		AL_TIPS_TYPE_SUBSCRIBER, 
		// 被订阅介绍
		AL_TIPS_TYPE_PLAZA, 
		// 广场介绍
	}

	private static ALNewBieGuideManager instance;

	/**
	 * Overlay last added by showGuideStep. It is held per instance, so only the instance that
	 * showed a guide can hide it through dismissGuide.
	 */
	private View guideView;

	public ALNewBieGuideManager() {

	}

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards. It is
	 * not synchronized, and because the constructor is public, callers can still make separate
	 * instances that don't share guideView.
	 */
	public static ALNewBieGuideManager getManager() {
		if (instance == null) {
			instance = new ALNewBieGuideManager();
		}
		return instance;
	}

	private final String TAG = ALNewBieGuideManager.class.getSimpleName();

	/**
	 * Holds the listener passed to the most recent showGuideStep call. Being static, it outlives
	 * any instance and is cleared only by resetListener.
	 */
	static DialogKeyListener sGuideListener = null;

	/**
	 * A gift whose locally stored price, parsed as an int, is at or above this value makes
	 * showGiftTip show its tip once.
	 */
	private final int giftPriceThreshold = 5000; // 礼物价格阈值

	/**
	 * The plaza tip is due when the stored plaza counter reaches this value. The counter stops at
	 * one past it, which is 6.
	 */
	private final int maxViewCount = 5; // 查看多少次,认为用户很熟悉了.

	/**
	 * showSubscriberTip shows its dialog when the stored per-jid count equals this value, and it
	 * stops recording at one past it, which is 5.
	 */
	private final int subscriberTipCount = 4; 

	/**
	 * These prefixes go into the href of the links built by showTipDialog, either alone or as
	 * prefix=value.
	 */
	public static final String OPE_TITLE = "ope_title"; // 头衔
	public static final String OPE_VAUTH = "ope_vauth";
	public static final String OPE_VIP = "ope_vip";
	public static final String OPE_PLAZA = "ope_plaza"; // 广场

	/**
	 * These are the step values switched on in showGuideStep. NONE_GUIDE_ID and any unlisted value
	 * show nothing, and COLLECT_GUIDE_ID equals a raw view count of 2 from the normal path of
	 * showFriendInfoGuide.
	 */
	private final int FIRST_USE_GUIDE_ID = 1000; // 首次使用

	private final int MASTER_GUIDE_ID = 1001; // 查询导师

	private final int NONE_GUIDE_ID = 0;

	private final int COLLECT_GUIDE_ID = 2; // 收藏用户指引

	private final int PRAISE_GUIDE_ID = 10086; // 我要评价指引

	/******************************************************************************/

	/** 新手指引 **/
	/******************************************************************************/

	/** 显示基本用户指引 **/
	public void showBaseUserTips(BaseActivity ctx, User myUser) {
	}

	/**
	 * 显示vip特权
	 * */
	public boolean showVipPrivilegeTip(BaseActivity context, User myUser, int textViewItemId, int offset) {
		// 第一次没有查看VIP,高于当前vip用户
		boolean showVip = false;
		// 该提示暂不启用，不检查任何用户
		User viewedUser = null;
		if (null != viewedUser && App.myVcard.getViplevel() == 0 && viewedUser.getViplevel() != 0) {
			if (!isVipTipShown()) {
				// The flag is stored before the popup is built, so a failure while showing it
				// still counts as shown.
				setVipTipShown(true);
				View itemView = context.findViewById(textViewItemId);
				int[] location = new int[2];
				// getLocationInWindow fills location with the item's x and y in window
				// coordinates. These go to the popup together with offset.
				itemView.getLocationInWindow(location);
				showTipDialog(context, TipsType.AL_TIPS_TYPE_VIP, null, location, offset);
				showVip = true;
			}
		}
		return showVip;
	}

	/**
	 * Persists the flag with a synchronous commit and does nothing when App.settings is null.
	 */
	private void setVipTipShown(boolean isTipShown) {
		if (App.settings != null) {
			SharedPreferences.Editor edit = App.settings.edit();
			edit.putBoolean("vip_privilege_tips_show_state", isTipShown);
			edit.commit();
		}
	}

	/**
	 * Defaults to false, so the tip counts as unseen until setVipTipShown(true) has been stored.
	 */
	private boolean isVipTipShown() {
		return App.settings.getBoolean("vip_privilege_tips_show_state", false);
	}

	/**
	 * 显示认证特权
	 * */
	public boolean showVAuthTip(BaseActivity context, User myUser, int textViewItemId, int offset) {
		boolean shownVAuth = false;
		// 首次查看是v条件
		// 该提示暂不启用，不检查任何用户
		User viewedUser = null;
		if (null != viewedUser && App.myVcard.getVauthed() != 1 && viewedUser.getVauthed() == 1) {
			if (!isVAuthTipShown()) {
				setVAuthTipShown(true);
				View itemView = context.findViewById(textViewItemId);
				int[] location = new int[2];
				itemView.getLocationInWindow(location);
				showTipDialog(context, TipsType.AL_TIPS_TYPE_V_AUTH, null, location, offset);
				shownVAuth = true;
			}
		}
		return shownVAuth;
	}

	/**
	 * Uses the same flag pattern as the VIP tip, under its own key.
	 */
	private void setVAuthTipShown(boolean isTipShown) {
		if (App.settings != null) {
			SharedPreferences.Editor edit = App.settings.edit();
			edit.putBoolean("v_auth_tips_show_state", isTipShown);
			edit.commit();
		}
	}

	private boolean isVAuthTipShown() {
		return App.settings.getBoolean("v_auth_tips_show_state", false);
	}

	/**
	 * 用户第一次打开别人的信息会出现如何获取头衔提示
	 * */
	public boolean showTitleTip(BaseActivity context, User myUser, int textViewItemId, int offset) {
		boolean isShow = false;
		// 该提示暂不启用，不检查任何用户
		User viewedUser = null;
		if (null != viewedUser && viewedUser.getTitles2().size() > 0) {
			if (!isTitleTipShown()) {
				setTitleTipShown(true);
				// Only the first key the map's iteration yields is used. It must parse as an int
				// or parseInt throws, and it chooses the link index in showTipDialog.
				Set<String> keySet = viewedUser.getTitles2().keySet();
				Integer key = null;
				for (String k : keySet) {
					key = Integer.parseInt(k);
					break;
				}
				View itemView = context.findViewById(textViewItemId);
				int[] location = new int[2];
				itemView.getLocationInWindow(location);
				showTipDialog(context, TipsType.AL_TIPS_TYPE_TITLE, key, location, offset);
				isShow = true;
			}
		}
		return isShow;
	}

	private void setTitleTipShown(boolean isTipShown) {
		if (App.settings != null) {
			SharedPreferences.Editor edit = App.settings.edit();
			edit.putBoolean("title_tips_show_state", isTipShown);
			edit.commit();
		}
	}

	private boolean isTitleTipShown() {
		return App.settings.getBoolean("title_tips_show_state", false);
	}

	/**
	 * 送礼介绍
	 * */
	public void showGiftTip(BaseActivity ctx, ArrayList<Gifts> gifts) {
		// Only the first gift in the list is checked. A null or empty list, or a null first entry,
		// shows nothing.
		if (null == gifts || gifts.size() == 0) {
			return;
		}
		Gifts gift = gifts.get(0);
		if (gift == null) {
			return;
		}
		// The price comes from the locally stored copy of the gift with the same id. If no copy is
		// stored nothing is shown, and an unparsable price counts as 0, which is below the
		// threshold.
		Gifts localCurGift = App.dbUtil.loadCurGiftById(gift.getId());
		if (localCurGift != null) {
			int price = NumberParseUtil.parseIntOrDefault(localCurGift.getPrice(), 0);
			if (price >= giftPriceThreshold) {
				if (!isGiftTipShown()) {
					setGiftTipShown(true);
					showTipDialog(ctx, TipsType.AL_TIPS_TYPE_GIFT, null, null, 0);
				}
			}
		}
	}

	private void setGiftTipShown(boolean isTipShown) {
		if (App.settings != null) {
			SharedPreferences.Editor edit = App.settings.edit();
			edit.putBoolean("gift_tips_show_state", isTipShown);
			edit.commit();
		}
	}

	private boolean isGiftTipShown() {
		return App.settings.getBoolean("gift_tips_show_state", false);
	}

	/**
	 * 广场相关介绍
	 * */
	public void showPlazaTip(BaseActivity ctx) {
		// 只是广场的时候才触发
		if (ctx != null) {
			// 广场计数器累计
			incrementPlazaViewCount();
			// Trace: calls one to four store counts 1 to 4 with no tip. The fifth call stores 5,
			// isPlazaTipDue sees 5, raises it to 6 and returns true. Later calls find 6 and change
			// nothing, so the tip is due exactly once.
			if (isPlazaTipDue()) {
				showTipDialog(ctx, TipsType.AL_TIPS_TYPE_PLAZA, null, null, 0);
			}
		}
	}

	/**
	 * Adds one to the stored plaza count but leaves it alone once it equals maxViewCount + 1, so
	 * it never grows past 6.
	 */
	private void incrementPlazaViewCount() {
		if (App.settings != null) {
			SharedPreferences.Editor edit = App.settings.edit();
			int viewPlazaCount = App.settings.getInt("view_plaza_count", 0);
			if (viewPlazaCount != (maxViewCount + 1)) {
				viewPlazaCount++;
				edit.putInt("view_plaza_count", viewPlazaCount);
				edit.commit();
			}
		}
	}

	/**
	 * Returns true only when the count is exactly maxViewCount, and moves it past that value so
	 * the same count is never seen again.
	 */
	private boolean isPlazaTipDue() {
		boolean due = false;
		int sumCount = App.settings.getInt("view_plaza_count", 0);
		if (sumCount == maxViewCount) {
			incrementPlazaViewCount();
			due = true;
		}
		return due;
	}

	/**
	 * 被订阅介绍 如果用户被订阅数达到阈值则提示
	 * */
	public void showSubscriberTip(BaseActivity ctx, User myUser) {
		if (myUser != null) {
			String jid = myUser.getJid();
			if (!TextUtils.isEmpty(jid)) {
				// 查询该jid的用户信息查看计数器
				int count = App.dbUtil.getViewUserInfoCountByJid(jid);
				// The count is read before it is raised, so the dialog comes on the fifth call for
				// a jid. Counts 0 to 3 become 1 to 4, count 4 shows the dialog and becomes 5, and
				// 5 is then left as is.
				if (count == subscriberTipCount) {
					try {
						showTipDialog(ctx, TipsType.AL_TIPS_TYPE_SUBSCRIBER, null, null, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// 如果被订阅次数达到此阈值则不再记录
				if (count != (subscriberTipCount + 1)) {
					// A count of 0 is written with insert and any other count with update, so the
					// first call for a jid takes the insert path.
					if (count == 0) {
						App.dbUtil.insertViewuserInfoCountByjid(jid, ++count);
					} else {
						App.dbUtil.setViewUserInfoCountByJid(jid, ++count);
					}
				}
			}
		}
	}

	/**
	 * object carries the extra value for a type: a User in the VIP case and an Integer title key
	 * for AL_TIPS_TYPE_TITLE. viewItemsLocation and offset are passed on only for the V_AUTH, VIP
	 * and fallback popups, and callers of the other types pass null and 0.
	 */
	private void showTipDialog(BaseActivity ctx, TipsType type, Object object, int[] viewItemsLocation, int offset) {
		String message = "";
		StringBuilder link = new StringBuilder();
		switch (type) {
		case AL_TIPS_TYPE_VIP:
			// Without a User object, both the message and the link stay empty.
			if (object != null) {
				User user = (User) object;
				message = ctx.getString(R.string.string_tips_vip);
				link.append("<a href='").append(OPE_VIP).append("=").append(user.getViplevel()).append("'>")
						.append(ctx.getString(R.string.string_tips_showvip)).append("</a>");
			}
			break;
		case AL_TIPS_TYPE_V_AUTH:
			message = ctx.getString(R.string.string_tips_vauth);
			link.append("<a href='").append(OPE_VAUTH).append("'>").append(ctx.getString(R.string.string_tips_tovauth))
					.append("</a>");
			break;
		case AL_TIPS_TYPE_TITLE:
			message = ctx.getString(R.string.string_tips_title);
			// Unboxing needs a non-null Integer here, so a null object throws.
			int titleKey = (Integer) object;
			// Maps the title key to the link index: below 10 gives 9, 10 to 19 gives 6, 20 to 29
			// gives 7, 30 to 39 gives 8, and 40 or more keeps the default 6. For example, key 23
			// gives the href ope_title=7.
			int index = 6;
			if (titleKey < 10) {
				index = 9;
			} else if (titleKey >= 10 && titleKey < 20) {
				index = 6;
			} else if (titleKey >= 20 && titleKey < 30) {
				index = 7;
			} else if (titleKey >= 30 && titleKey < 40) {
				index = 8;
			}
			link.append("<a href='").append(OPE_TITLE).append("=").append(index).append("'>")
					.append(ctx.getString(R.string.string_tips_howtorank)).append("</a>");
			break;
		case AL_TIPS_TYPE_GIFT:
			message = ctx.getString(R.string.string_tips_gift);
			break;
		case AL_TIPS_TYPE_PLAZA:
			message = ctx.getString(R.string.string_tips_plaza);
			link.append("<a href='").append(OPE_PLAZA).append("'>").append(ctx.getString(R.string.string_tips_writeplaza))
					.append("</a>");
			break;
		case AL_TIPS_TYPE_SUBSCRIBER:
			message = ctx.getString(R.string.string_tips_subscribe);
			break;
		default:
			break;
		}
		// Routes by type. Subscriber goes to the two-button dialog, which never receives the link
		// string, plaza shows nothing, and every other type uses its own MyViewUtil popup.
		if (type.equals(TipsType.AL_TIPS_TYPE_SUBSCRIBER)) {
			showTimeGiftDialog(ctx, type, message, object);
		} else if (type.equals(TipsType.AL_TIPS_TYPE_PLAZA)) {
			// 广场提示不弹出
		} else if (type.equals(TipsType.AL_TIPS_TYPE_GIFT)) {
			MyViewUtil.showTip(ctx, message, link.toString());
		} else if (type.equals(TipsType.AL_TIPS_TYPE_TITLE)) {
			MyViewUtil.showTitleTip(ctx, message, link.toString());
		} else if (type.equals(TipsType.AL_TIPS_TYPE_V_AUTH)) {
			MyViewUtil.showImageTip(ctx, message, link.toString(), viewItemsLocation, offset);
		} else if (type.equals(TipsType.AL_TIPS_TYPE_VIP)) {
			MyViewUtil.showTitleImageTip(ctx, message, link.toString(), viewItemsLocation, offset);
		} else {
			MyViewUtil.showTitleImageTip(ctx, message, link.toString(), viewItemsLocation, offset);
		}
	}

	/******************************************************************************/

	/******************************************************************************/
	// 弹出新手引导
	public static void showGuildDialoge(String settingKey, BaseActivity activity, String centerTitle, String rightName,
			int mMenuId, int optionID) {
		// The key defaults to true, so the dialog shows until it is first displayed, after which
		// the key is stored as false.
		if (App.settings.getBoolean(settingKey, true)) {
			AlertDialogCreator dlg = AlertDialogCreator.createGuildDialoge(activity, false, centerTitle, rightName,
					mMenuId);
			// The right button runs GuildRightKeyListener with optionID, while the overload below
			// passes a url to GuildLinkListener instead.
			dlg.setRightKeyListener(new GuildRightKeyListener(activity, optionID));
			dlg.showDialog();
			App.settings.edit().putBoolean(settingKey, false).commit();
			activity.dismissLoadingProgress();
		}
	}

	public static void showGuildDialoge(String settingKey, BaseActivity activity, String centerTitle, String rightName,
			int mMenuId, String url) {
		if (App.settings.getBoolean(settingKey, true)) {
			AlertDialogCreator dlg = AlertDialogCreator.createGuildDialoge(activity, false, centerTitle, rightName,
					mMenuId);
			dlg.setRightKeyListener(new GuildLinkListener(activity, url));
			dlg.showDialog();
			App.settings.edit().putBoolean(settingKey, false).commit();
			activity.dismissLoadingProgress();
		}
	}

	// 礼物提示
	public static AlertDialogCreator mSendGiftDialog;

	// 礼物提示
	public static boolean showTimeGiftDialog(BaseActivity activity, TipsType type, String giftname, Object object) {
		// Only one such dialog is kept: any previous one is dismissed and dropped before a new one
		// is created.
		if (mSendGiftDialog != null) {
			mSendGiftDialog.dismissDialog();
			mSendGiftDialog = null;
		}
		mSendGiftDialog = AlertDialogCreator.createTwoButtonNormalDialog(activity, false);
		String title = activity.getString(R.string.home_dialog_title);
		mSendGiftDialog.setCancelable(false);
		String leftButon = null;
		String rightButton = null;
		// Sets the button labels by type. Gift gets only a left label and leaves the right one
		// null.
		switch (type) {
		case AL_TIPS_TYPE_VIP:
			leftButon = activity.getString(R.string.string_tips_showvip);
			rightButton = activity.getString(R.string.string_tips_back);
			break;
		case AL_TIPS_TYPE_V_AUTH:
			leftButon = activity.getString(R.string.string_tips_tovauth);
			rightButton = activity.getString(R.string.string_tips_back);
			break;
		case AL_TIPS_TYPE_TITLE:
			leftButon = activity.getString(R.string.string_tips_howtorank);
			rightButton = activity.getString(R.string.string_tips_back);
			break;
		case AL_TIPS_TYPE_GIFT:
			leftButon = activity.getString(R.string.dialog_accp);
			break;
		case AL_TIPS_TYPE_PLAZA:
			leftButon = activity.getString(R.string.string_tips_writeplaza);
			rightButton = activity.getString(R.string.string_tips_back);
			break;
		case AL_TIPS_TYPE_SUBSCRIBER:
			leftButon = activity.getString(R.string.string_tips_trytosee);
			rightButton = activity.getString(R.string.string_tips_back);
			break;
		default:
			break;
		}
		mSendGiftDialog.setLeftButtonName(leftButon);
		mSendGiftDialog.setRightButtonName(rightButton);
		mSendGiftDialog.setTitle(title);
		// giftname carries the message text that showTipDialog built.
		mSendGiftDialog.setMessage(giftname);
		mSendGiftDialog.setLeftKeyListener(new TimeGiftLeftKeyListener(type, activity, object));
		mSendGiftDialog.setRightKeyListener(new TimeGiftRightKeyListener(type));
		// This replaces the false set earlier, so the dialog can be cancelled once it is shown.
		mSendGiftDialog.setCancelable(true);
		mSendGiftDialog.showDialog();

		return true;
	}

	/**
	 * Runs only for a non-null user with a non-empty jid. The step is chosen by priority: the
	 * first-use guide, then the master guide, then a step based on the view count.
	 */
	public void showFriendInfoGuide(BaseActivity ctx, final User myUser, DialogKeyListener l) {
		if (null != myUser) {
			String jid = myUser.getJid();
			if (!TextUtils.isEmpty(jid)) {
				int step = NONE_GUIDE_ID;

				// 第一次打开用户信息页
				if (isFirstUse()) {
					// 第一次
					step = FIRST_USE_GUIDE_ID;

					updateFirstUse(false);

					// The per-jid count goes up by one and is capped at 5. Here the chosen step
					// does not depend on it.
					int count = App.dbUtil.getNewViewUserInfoCountByJid(jid);
					// 如果查看次数达到此阈值则不再记录
					if (count != 5) {
						if (count == 0) {
							App.dbUtil.insertNewViewuserInfoCountByjid(jid, ++count);
						} else {
							App.dbUtil.setNewViewUserInfoCountByJid(jid, ++count);
						}
					}
				}
				// 第一次看导师的用户信息界面
				else if (isFirstViewMaster() && !App.myVcard.isMaster() && myUser.isMaster()) {
					step = MASTER_GUIDE_ID;
					updateFirstViewMaster(false);

					int count = App.dbUtil.getNewViewUserInfoCountByJid(jid);
					// 如果查看次数达到此阈值则不再记录
					if (count != 5) {
						if (count == 0) {
							App.dbUtil.insertNewViewuserInfoCountByjid(jid, ++count);
						} else {
							App.dbUtil.setNewViewUserInfoCountByJid(jid, ++count);
						}
					}
				}
				// 正常情况
				else {
					// count keeps the value read before the update and, unless the praise case
					// applies, becomes the step.
					int count = App.dbUtil.getNewViewUserInfoCountByJid(jid);

					if (count != 5) {
						if (count == 0) {
							App.dbUtil.insertNewViewuserInfoCountByjid(jid, count + 1);
						} else {
							App.dbUtil.setNewViewUserInfoCountByJid(jid, count + 1);
						}
					}

					// When getNewViewUserJidSum returns exactly 3, the praise guide wins and a row
					// with the fixed jid 10086@mk is inserted. Otherwise the step equals the
					// earlier count: 2 shows the collect guide, which is the third visit on this
					// path, while 0, 1, 3, 4 and 5 show nothing.
					int viewUserCountSum = App.dbUtil.getNewViewUserJidSum();
					if (viewUserCountSum == 3) {
						step = PRAISE_GUIDE_ID;
						App.dbUtil.insertNewViewuserInfoCountByjid("10086@mk", count + 1);
					} else {
						// 查看次数即指引步骤
						step = count;
					}
				}
				// getSex must be non-null or equals throws. Any value other than female picks the
				// male images.
				boolean isFemale = myUser.getSex().equals("female") ? true : false;
				showGuideStep(ctx, step, isFemale, myUser, l);
			}
		}
	}

	public static void resetListener() {
		sGuideListener = null;
	}

	/******************************************************************************/
	private void showGuideStep(BaseActivity ctx, int step, boolean isFemale, User myUser, DialogKeyListener l) {
		// The listener is stored before the switch, so it stays set even when the step shows
		// nothing and returns early.
		sGuideListener = l;
		// Inflated with no parent. It is attached by addContentView only when the step is actually
		// shown.
		View view = App.layoutinflater.inflate(R.layout.friend_info_guide, null);
		switch (step) {
		case COLLECT_GUIDE_ID:
			// The collect guide is skipped when the user is already a favorite.
			if (!myUser.isFavorite()) {
				int guideImageId = isFemale ? R.drawable.profile_teach_friends_woman
						: R.drawable.profile_teach_friends_man;
				// 关注
				setGuideBackground(view, R.id.guide_for_collect, guideImageId);
				showGuideView(view, R.id.collect_for_teach);
				showGuideView(view, R.id.guide_for_collect);
				// 设置关注点击事件
				setGuideClickListener(view, R.id.collect_for_teach, new CollectTeachClickListener(this, view, myUser, ctx));
			} else {
				return;
			}
			break;
		case PRAISE_GUIDE_ID:
			int guideImageId = isFemale ? R.drawable.profile_teach_evaluate_woman
					: R.drawable.profile_teach_evaluate_man;
			// 评价
			setGuideBackground(view, R.id.guide_for_praise, guideImageId);
			showGuideView(view, R.id.priase_for_teach);
			showGuideView(view, R.id.guide_for_praise);
			// 我要评价
			setGuideClickListener(view, R.id.priase_for_teach, new PraiseTeachClickListener(this, view, ctx, myUser));
			break;
		// First use shows all four teach views plus guide_gb, with no gender image and no click
		// listener.
		case FIRST_USE_GUIDE_ID:
			showGuideView(view, R.id.collect_for_teach);
			showGuideView(view, R.id.priase_for_teach);
			showGuideView(view, R.id.master_for_teach);
			showGuideView(view, R.id.game_for_teach);
			showGuideView(view, R.id.guide_gb);
			break;
		case MASTER_GUIDE_ID:
			int resId = isFemale ? R.drawable.profile_teach_master_woman : R.drawable.profile_teach_master_man;
			showGuideView(view, R.id.guide_for_master);
			setGuideBackground(view, R.id.guide_for_master, resId);
			showGuideView(view, R.id.master_for_teach);
			break;
		default:
			return;
		}
		view.setOnTouchListener(new GuideTouchListener(this));
		// Any exception from doMenuClick is printed and ignored, so the overlay is still added.
		try {
			NewFriendInfo.instance.doMenuClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The overlay fills the activity's content area, on top of the existing layout.
		ctx.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		// Keeps the overlay for dismissGuide, then tells the listener the guide is showing.
		guideView = view;
		if (l != null) {
			l.onShow();
		}
	}

	public void dismissGuide() {
		// Hides the overlay with GONE, so it stays attached to the activity.
		if (guideView != null) {
			guideView.setVisibility(View.GONE);
		}
	}

	/**
	 * A missing id is tolerated: the exception is printed and the rest of the step carries on. The
	 * two helpers below do the same.
	 */
	private void showGuideView(View view, int id) {
		try {
			view.findViewById(id).setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setGuideBackground(View view, int id, int res) {
		try {
			view.findViewById(id).setBackgroundResource(res);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setGuideClickListener(View view, int id, View.OnClickListener l) {
		try {
			view.findViewById(id).setOnClickListener(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Defaults to true, so the first-use guide is due until updateFirstUse(false) has been stored.
	 * isFirstViewMaster follows the same rule.
	 */
	public boolean isFirstUse() {
		return App.settings.getBoolean("isFirstForGuide", true);
	}

	public boolean isFirstViewMaster() {
		return App.settings.getBoolean("isFirstViewMaster", true);
	}

	public void updateFirstUse(boolean set) {
		App.settings.edit().putBoolean("isFirstForGuide", set).commit();
	}

	public void updateFirstViewMaster(boolean set) {
		App.settings.edit().putBoolean("isFirstViewMaster", set).commit();
	}

}
