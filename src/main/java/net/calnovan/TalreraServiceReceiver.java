/*
 * Turns broadcast intents into calls on the running TalreraService or on its static adapter.
 * onReceive reads the action and walks one long if/else-if chain until the first test that
 * matches. It then pulls that action's extras by their string keys and forwards them, so sender
 * and receiver must agree on both the action constant and every extra key spelled here. Some
 * branches also read or change shared state, such as TalreraService.autoAcceptInvites, the App
 * login flags, App.settings, App.dbUtil or fields on the service itself. An action that would
 * match more than one test is handled only by the earliest one in the chain.
 */
package net.calnovan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.PlazaLogoutTimer;
import com.elvavan.cnmeach.common.util.PlazaOrgLogoutTimer;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.entity.AdvanceSearchCondition;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import net.dalrira.Activities;
import net.dalrira.AttentionSetting;
import net.dalrira.Ball;
import net.dalrira.ChatFace;
import net.dalrira.DateRecords;
import net.dalrira.DialogParam;
import net.dalrira.LogisticsInfo;
import net.dalrira.LuckHeart;
import net.dalrira.Message;
import net.dalrira.OrganizationEditReq;
import net.dalrira.PlazaSendFlowerInfo;
import net.dalrira.RankData;
import net.dalrira.RechargeInfo;
import net.dalrira.SnsData;
import net.dalrira.UPPayInfo;

import static net.calnovan.TalreraService.adapter;

/**
 * The class is package-private and built from a TalreraService, so only code in net.calnovan can
 * create it. Which of the many actions below ever arrive depends on the IntentFilter used wherever
 * this receiver is registered. The deprecation suppression covers platform constants such as
 * ConnectivityManager.CONNECTIVITY_ACTION that the chain still matches on.
 */
@SuppressWarnings({ "unused", "deprecation" })
class TalreraServiceReceiver extends BroadcastReceiver {
	// Every branch that calls service.* goes through this reference. It is final, so one receiver
	// instance stays bound to one service for its whole life. Branches that call
	// TalreraService.adapter, adapter (the same static field, brought in by the static import) or
	// other static TalreraService members do not use it.
	final TalreraService service;

	// Only stores the service; it registers nothing. Registration, and so the set of delivered
	// actions, is done by the caller.
	TalreraServiceReceiver(TalreraService service) {
		this.service = service;
	}

	// Each branch reads the extras it needs and forwards them, with no other branch involved. A
	// missing string extra arrives as null and a missing primitive extra takes the default written
	// beside it, so callees see those values whenever a sender leaves a key out.
	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action are dropped here. From this point on action is non-null, so
        // the action.equals(X) tests and the X.equals(action) tests further down behave the same
        // way.
        if (action == null)
            return;
        
        // The whole intent is passed on so the service can read the connectivity extras itself;
        // this branch extracts nothing.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        	service.handleNetworkChange(intent);
        }
        else if (action.equalsIgnoreCase(Events.ACTION_STOP_APPLICATION)) {
        	service.stopSelf();
        }
        else  if (action.equalsIgnoreCase(AudioManager.RINGER_MODE_CHANGED_ACTION)){
        	// As with connectivity, the intent is forwarded whole and no extras are read here.
        	service.handleRingerModeChanged(intent);
        }
        else if (action.equals(Intent.ACTION_TIME_TICK)) {
        	// ACTION_TIME_TICK is sent by the system once a minute to receivers registered at
        	// runtime, so this call runs every minute. Any midnight-only decision is left to
        	// resetFastDatingAtMidnight, which gets the intent.
        	service.resetFastDatingAtMidnight(intent);
		} 
        else if (action.equals(Intent.ACTION_SCREEN_ON)) {
        	
		} 
        else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			// The two login flags are checked separately, not as if/else. When the user is logged
			// in to both the organisation plaza and the plain plaza, turning the screen off starts
			// both logout timers.
			if(App.isLoginOrgPlaza){
				PlazaOrgLogoutTimer.startTimer();
			}
			if(App.isLoginPlaza){
				PlazaLogoutTimer.startTimer();
			}
		}
        else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
        	// No extras are read; the sync is started just by the locale change.
        	service.syncLanguage();
		}
        else if (action.equals(Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER)) {
			// Both values come from plain string extras; a sender that leaves out "path" or "name"
			// makes uploadImage receive null for that argument.
			String path = intent.getStringExtra("path");
			String name = intent.getStringExtra("name");
			service.uploadImage(path,name);
		}
        else if (action.equals(Events.ACTION_REQUEST_DELET_ICON_FROM_MEDIA_SERVER)) {
        	// The lower-case key "fileid" is shared by the delete, download-icon, attachment, gift
        	// and gift-picture branches below, so senders of all these actions must use that exact
        	// spelling.
        	String fileId = intent.getStringExtra("fileid");
        	service.deleteMediaIcon(fileId);
        }
        else if (action.equals(Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER)) {
        	String fileId = intent.getStringExtra("fileid");
        	String path = intent.getStringExtra("path");
        	String type = intent.getStringExtra("type");
        	String viewId = intent.getStringExtra("viewid");
        	// When "isIcon" is absent the request is treated as an icon download (default true).
        	// The other four values are strings and may be null.
        	boolean isIcon = intent.getBooleanExtra("isIcon", true);
        	service.requestMediaServer(path, fileId, type, viewId, isIcon);
		}
        else if (action.equals(Events.ACTION_REQUEST_SET_PRIVACY_STATUS)) {
        	// Each privacy switch defaults to true when its extra is missing, so a sender that
        	// sets only some keys leaves the rest on. The stranger-picture key is spelled
        	// "showStrangerpic" with a lower-case p and must be sent exactly like that.
        	boolean showPic = intent.getBooleanExtra("showPic", true);
        	boolean showDis = intent.getBooleanExtra("showDis", true);
        	boolean showStrangerPic = intent.getBooleanExtra("showStrangerpic", true);
        	boolean showNewVoice = intent.getBooleanExtra("showNewVoice", true);
        	boolean isVisit = intent.getBooleanExtra("isVisit", true);
        	service.setPrivacyStatus(showPic, showDis, showStrangerPic, showNewVoice, isVisit);
		}  
        else if (action.equals(Events.ACTION_REQUEST_GET_PRIVACY_STATUS)) {
        	service.getPrivacyStatus();
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_PRIVILEGE_STATUS)) {
        	service.getPrivilegeStatus();
		}
        else if (action.equals(Events.ACTION_REQUEST_SEND_MESSAGE)) {
        	// The message travels as a Serializable extra and is cast back to net.dalrira.Message.
        	// The cast fails with ClassCastException if a sender put some other Serializable under
        	// "msg", and an absent extra reaches sendMessage as null.
        	Message msg = (Message) intent.getSerializableExtra("msg");
        	service.sendMessage(msg);
		} 
        else if (action.equals(Events.ACTION_REQUEST_SEND_MESSAGE_RECEIPT)) {
        	String to = intent.getStringExtra("to");
        	String id = intent.getStringExtra("id");
        	// A receipt takes the peer address under "to" and the message id under "id", both as
        	// strings.
        	service.sendMessageReceipt(to, id);
		} 
        else if (action.equals(Events.ACTION_DOWNLOAD_ATTACHMENT)) {
        	String fileId = intent.getStringExtra("fileid");
        	String path = intent.getStringExtra("path");
        	String viewId = intent.getStringExtra("viewid");
        	// The argument order here is fileId, viewId, path, unlike requestMediaServer above,
        	// which takes path first. Reordering the extracted variables would silently swap the
        	// meanings.
        	service.downloadAttachment(fileId, viewId, path);
		} 
        else if (action.equals(Events.ACTION_CONNECT_TO_XMPP_SERVER)) {
        	// The stored account name and password from App.myAccount are used, not intent extras.
        	// The string label and the two booleans are fixed for this action.
        	service.checkLoginAndConnect(true,App.myAccount.getUsername(), App.myAccount.getPassword(), "ACTION_CONNECT_TO_XMPP_SERVER", false);
        }
        else if (action.equals(Events.ACTION_UPLOAD_MY_PHONE_CONTACTS)){
        	ArrayList<String> contacts = intent.getStringArrayListExtra("contacts");
        	// getStringArrayListExtra returns null when "contacts" was not put on the intent, and
        	// that null is passed straight on.
        	service.uploadPhoneContacts(contacts);
        }
        else if (action.equals(Events.ACTION_SUBSCRIBE_PRESENCE)) {
        	String jid = intent.getStringExtra("jid");
        	service.subscribePresence(jid);
        }
        else if (action.equals(Events.ACTION_UNSUBSCRIBE_PRESENCE)) {
        	String jid = intent.getStringExtra("jid");
        	service.unsubscribePresence(jid);
        }
        else if (action.equals(Events.ACTION_REQUEST_THE_LIST_OF_LOCAL_PEOPLE)) {
        	String gender = intent.getStringExtra("gender");
        	String startIndex = intent.getStringExtra("startIndex");
        	String endIndex = intent.getStringExtra("endIndex");
        	// Paging bounds are read as strings under "startIndex" and "endIndex", while the next
        	// branch reads "start" and "end" for its bounds.
        	service.requestLocalPeople(gender, startIndex, endIndex);
        }
        else if (action.equals(Events.ACTION_REQUEST_TO_GET_FAXIAN_LOOK_DATA) || action.equals(Events.ACTION_REQUEST_THE_USER_LIST_OF_ONLINE)) {
        	String gender = intent.getStringExtra("gender");
        	String start = intent.getStringExtra("start");
        	String end = intent.getStringExtra("end");
        	service.getUsersOnline(gender, start, end);
        }
        else if (action.equals(Events.ACTION_REQUEST_ENTER_CHATROOM)) {
			// The static TalreraService method is called, not the instance. mode defaults to 2
			// when absent, and the boolean "vip" extra (default false) is turned into the string
			// "1" or "0". For example, vip=true and no mode gives mode 2 with "1".
			TalreraService.handleUIEnterChatRoomRequest(intent.getIntExtra("mode", 2),
					intent.getStringExtra("scene"), 
					intent.getStringExtra("desk"),
					intent.getBooleanExtra("vip", false) ? "1" : "0");
		}
        else if (action.equals(Events.ACTION_REQUEST_EXIT_CHATROOM)) {
        	String desk = intent.getStringExtra("desk");
        	String scene = intent.getStringExtra("scene");
        	String jid = intent.getStringExtra("jid");
        	// The extras are read in the order desk, scene, jid but passed as scene, desk, jid,
        	// which is the order exitChatRoom takes.
        	service.exitChatRoom(scene, desk, jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_FINISH_ALL_CHAT_TASK)) {
			service.endAllDatingTasks();
		}
        else if (action.equals(Events.ACTION_REQUEST_THE_USER_LIST_OF_CURRENT_SCENE)) {
        	// "first" defaults to false here, while the date-records branch below defaults its
        	// "first" extra to true.
        	boolean first = intent.getBooleanExtra("first", false);
        	String startIndex = intent.getStringExtra("startIndex");
        	String endIndex = intent.getStringExtra("endIndex");
        	service.requestSceneUserList(first, startIndex, endIndex);
		} 
        else if (action.equals(Events.ACTION_REQUEST_THE_RESOURCE_OF_CURRENT_SCENE)) {
			String scene = intent.getStringExtra("scene");
			service.requestSceneResource(scene);
		}
        else if (action.equals(Events.ACTION_REQUEST_THE_INFOMATION_OF_CURRENT_SCENE)) {
			String scene = intent.getStringExtra("scene");
			service.requestSceneInfo(scene);
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_ALL_SCENE_INFOMATION)) {
			service.getAllSceneInfo();
		}
        else if (action.equals(Events.ACTION_REQUEST_SET_NEW_DND_STATE)) {
        	String state = intent.getStringExtra("state");
			// The do-not-disturb state is passed on as the raw string from "state"; this branch
			// does no checking.
			service.setDndMode(state);
		}
        else if (action.equals(Events.ACTION_REQUEST_INVITE_USER_TO_CHAT)) {
        	// Sending an invite turns off auto-acceptance of invites through a static flag shared
        	// by the whole process. The flag is set back to true only by the
        	// NOTIFY_SERVER_INVITING_ACTIVITY_HIDED branch further down, so until that broadcast
        	// arrives it stays false.
        	TalreraService.autoAcceptInvites = false;
        	String jid = intent.getStringExtra("jid");
        	String postscript = intent.getStringExtra("postscript");
			// A missing postscript is replaced with an empty string, so inviteUser never receives
			// null for it from this branch.
			postscript = postscript == null ? "" : postscript;
        	service.inviteUser(jid, postscript);
		} 
        else if (action.equals(Events.ACTION_REQUEST_CANCEL_INVITE_USER_TO_CHAT)) {
        	String jid = intent.getStringExtra("jid");
        	service.cancelInvite(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_ACCEPT_INVITATION)) {
        	String jid = intent.getStringExtra("jid");
        	service.acceptInvitation(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_REJECT_INVITATION)) {
        	String jid = intent.getStringExtra("jid");
        	service.refuseInvitation(jid);
		} 
        else if (action.equals(Events.ACTION_REQUEST_BIND_CUSTOM_ACCOUNT)) {
        	String name = intent.getStringExtra("name");
        	String pwd = intent.getStringExtra("pwd");
        	// The custom account name and password are read as plain strings under "name" and
        	// "pwd" and forwarded together.
        	service.bindCustomAccount(name, pwd);
		} 
        else if (action.equals(Events.ACTION_REQUEST_CHECK_EMAIL_VALIDATION)) {
        	String email = intent.getStringExtra("email");
        	service.checkEmailValid(email);
		} 
        else if (action.equals(Events.ACTION_REQUEST_UNBIND_CUSTOM_ACCOUNT)) {
			// Unbinding a custom account only disconnects XMPP here; no extras are read.
			service.disconnectXmpp();
		} 
        else if (action.equals(Events.ACTION_REQUEST_CHANGE_PASSWORD)) {
        	String pwd = intent.getStringExtra("pwd");
        	String orgPwd = intent.getStringExtra("orgPwd");
			// The extras are read new-password first, but changePassword takes the original
			// password first, then the new one.
			service.changePassword(orgPwd, pwd);
		} 
        else if (action.equals(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT)) {
        	// login_type defaults to -1 when absent. The remaining five strings may each be null
        	// and are passed in the order registerAccount expects.
        	int loginType = intent.getIntExtra("login_type", -1);
			String thirdPartUid = intent.getStringExtra("third_part_uid");
        	String inviteCode = intent.getStringExtra("register_invitecode");
        	String phone = intent.getStringExtra("phone");
        	String verifyCode = intent.getStringExtra("verifycode");
        	String thirdPartUnionId = intent.getStringExtra("third_part_unionid");
			service.registerAccount(loginType, thirdPartUid, inviteCode, phone, verifyCode, thirdPartUnionId);
		} 
        else if (action.equals(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT)) {
        	String name = intent.getStringExtra("name");
        	String pwd = intent.getStringExtra("pwd");
        	service.loginWithCustomAccount(name, pwd);
		} 
        else if (action.equals(Events.ACTION_REQUEST_UPLOAD_MY_INFOMATION)) {
			// No extras are carried; modifyMyInfo works from whatever profile state the service or
			// App already holds.
			service.modifyMyInfo();
		} 
        else if (action.equals(Events.ACTION_REQUEST_MY_ALL_DATE_RECORDS)) {
        	// For date records "first" defaults to true and "byHot" to false. The page number is
        	// passed as a string.
        	boolean first = intent.getBooleanExtra("first", true);
        	boolean byHot = intent.getBooleanExtra("byHot", false);
        	String page = intent.getStringExtra("page");
        	service.requestAllDateRecords(first, byHot, page);
		} 
        else if (action.equals(Events.ACTION_REQUEST_DATE_DETAIL_WITH_SPECIFIED_USER)) {
        	String jid = intent.getStringExtra("jid");
        	service.requestDateDetail(jid);
		} 
        else if (action.equals(Events.ACTION_REQUEST_GET_USER_INFOMATION)) {
        	String jid = intent.getStringExtra("jid");
        	// A null jid means the request is for the signed-in user, so requestingMyInfo is set
        	// on the service before requestUserInfo runs and is already true when that call
        	// starts. This branch never clears the flag.
        	if (jid == null) 
				service.requestingMyInfo = true;
        	service.requestUserInfo(jid);
		} 
        else if (action.equals(Events.ACTION_REQUEST_KICKOUT_USER)) {
        	String jid = intent.getStringExtra("jid");
        	service.kickoutUser(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_MY_GIFT_LIST)) {
        	// Called with null, so no extras from this intent reach getMyGiftList.
        	service.getMyGiftList(null);
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_CURRENT_GIFT_LIST)) {
			// A request for the current gift list is served by a gift version check, not by a
			// direct list fetch.
			service.checkGiftVersion();
		}
        else if (action.equals(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER)) {
        	String id = intent.getStringExtra("id");
        	String jid = intent.getStringExtra("jid");
        	boolean notice = intent.getBooleanExtra("notice", false);
        	String intimate = intent.getStringExtra("intimate");
        	String fileId = intent.getStringExtra("fileid");
        	String txt = intent.getStringExtra("txt");
        	String voiceLen = intent.getStringExtra("voclen");
        	String roomId = intent.getStringExtra("roomId");
        	String giftNum = intent.getStringExtra("giftNum");
			// jid comes before the gift id here, the reverse of the order the extras are read in.
			// notice defaults to false, and the other values are strings that may be null.
			service.giveGiftToUser(jid, id, notice, intimate, fileId, txt, voiceLen, roomId, giftNum);
		} 
        else if (action.equals(Events.ACTION_REQUEST_BUY_GIFT_TO_PACKAGE)) {
        	String id = intent.getStringExtra("id");//礼物id
        	String jid = intent.getStringExtra("jid");
        	boolean notice = intent.getBooleanExtra("notice", false);
        	String intimate = intent.getStringExtra("intimate");
        	String fileId = intent.getStringExtra("fileid");//录音文件
        	String txt = intent.getStringExtra("txt");//礼物消息
        	String voiceLen = intent.getStringExtra("voclen");//录音长度
        	String roomId = intent.getStringExtra("roomId");
        	String giftNum = intent.getStringExtra("giftNum");//礼物个数
            String bagid = intent.getStringExtra("bagid");
            // The "list" extra is cast unchecked to ArrayList<String>; a missing extra gives null,
            // and "index" defaults to 0.
            ArrayList<String> list = (ArrayList<String>) intent.getSerializableExtra("list");
            int index = intent.getIntExtra("index",0);
            String bagtype = intent.getStringExtra("bagtype");
			// buyGiftToPackage takes the same leading arguments as giveGiftToUser, followed by the
			// list, index, bag type and bag id, in that order.
			service.buyGiftToPackage(jid, id, notice, intimate, fileId, txt, voiceLen, roomId, giftNum, list, index,bagtype,bagid);
		} 
        else if (action.equals(Events.ACTION_REQUEST_GIVE_MARRY_GIFT_TO_USER)) {
        	String id = intent.getStringExtra("id");
        	String jid = intent.getStringExtra("jid");
        	boolean notice = intent.getBooleanExtra("notice", false);
        	String intimate = intent.getStringExtra("intimate");
        	String fileId = intent.getStringExtra("fileid");
        	String txt = intent.getStringExtra("txt");
        	String voiceLen = intent.getStringExtra("voclen");
        	String marryId = intent.getStringExtra("marryId");
			// The marriage gift keeps the gift argument layout but replaces room and count with
			// "marryId".
			service.giveMarryGift(jid, id, notice, intimate, fileId, txt, voiceLen, marryId);
		}
        else if (action.equals(Events.ACTION_REQUEST_CHECK_GIFTS_EXCHANGE_RATE)) {
        	String id = intent.getStringExtra("id");
        	String count = intent.getStringExtra("count");
        	// Exchange-rate checks, use and gold exchange all take the gift id and count as
        	// strings from "id" and "count".
        	service.checkGiftsExchangeRate(id, count);
		}
        else if (action.equals(Events.ACTION_REQUEST_USE_GIFTS)) {
        	String id = intent.getStringExtra("id");
        	String count = intent.getStringExtra("count");
        	service.useGifts(id, count);
		}
        else if (action.equals(Events.ACTION_REQUEST_GIFT_EXCHANGE_FOR_GOLD)) {
        	String id = intent.getStringExtra("id");
        	String count = intent.getStringExtra("count");
			service.exchangeGiftForGold(id, count);
		} 
        else if (action.equals(Events.ACTION_REQUEST_GIFT_EXCHANGE_FOR_OBJECT)) {
			String id = intent.getStringExtra("id");
        	String count = intent.getStringExtra("count");
        	// Exchanging for a physical object also passes a LogisticsInfo deserialized from
        	// "info", which may be null if the sender left it out.
        	LogisticsInfo info = (LogisticsInfo) intent.getSerializableExtra("info");
			service.exchangeGiftForObject(id, count, info);
		}
        else if (action.equals(Events.ACTION_REQUEST_DOWNLOAD_GIFT_PICTURE)) {
        	String fileId = intent.getStringExtra("fileid");
        	String path = intent.getStringExtra("path");
        	String viewId = intent.getStringExtra("viewid");
        	// Gift pictures take path, fileId, viewId, the same path-first order as icon downloads
        	// and not the attachment order.
        	service.downloadGiftPicture(path, fileId, viewId);
		} 
        else if (action.equals(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST)) {
			service.getRechargePackageList();
		}
        //获取免费金币栏目列表
        else if (action.equals(Events.ACTION_REQUEST_FREE_GOLD_PACKAGE_LIST)) {
        	// The free-gold list can also be requested from inside this receiver: the
        	// login-success branch below broadcasts this action itself.
        	service.getFreeGoldPackage();
		}
        else if (action.equals(Events.ACTION_REQUEST_UPLOAD_RECHARGE_INFO)) {
        	int type = intent.getIntExtra("type", -1);
        	String order = intent.getStringExtra("order");
        	String productId = intent.getStringExtra("productid");
        	// The recharge type, order and product id are stored on the service before the upload,
        	// so they stay available on the service after this call returns. type defaults to -1
        	// when absent.
        	service.rechargeType = type;
        	service.rechargeProductId = productId;
        	service.rechargeOrder = order;
			service.uploadRechargeInfo(type, order, productId);
		}
        
        else if (action.equals(Events.ACTION_REQUEST_SUBMIT_RECHARGE_ORDER)) {
			RechargeInfo info = (RechargeInfo) intent.getSerializableExtra("info");
			// The order object is deserialized from "info" and passed whole; a missing extra gives
			// null.
			service.submitRechargeOrder(info);
		}
        else if (action.equals(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS)) {
        	String order = intent.getStringExtra("order");
			// A status check for the given order is always issued with the fixed arguments true
			// and 10; only the order number comes from the intent.
			service.checkRechargeStatus(order, true, 10);
		}
        else if (action.equals(Events.ACTION_REQUEST_MY_CONSUMPTION_RECORDS)) {
        	String type = intent.getStringExtra("type");
        	// Unlike most list requests here, consumption-record bounds are ints, each defaulting
        	// to 0. "yuanbao" defaults to false and is passed first.
        	int startIndex = intent.getIntExtra("startIndex", 0);
        	int endIndex = intent.getIntExtra("endIndex", 0);
        	boolean yuanbao = intent.getBooleanExtra("yuanbao", false);
        	service.requestConsumptionRecords(yuanbao, type, startIndex, endIndex);
		}
        else if (action.equals(Events.ACTION_REQUEST_DELETE_MY_CONSUMPTION_RECORDS)) {
        	boolean yuanbao = intent.getBooleanExtra("yuanbao", false);
        	// A delete request for consumption records carries only the "yuanbao" flag and is
        	// forwarded to notifyDeleteConsumptionResult.
        	service.notifyDeleteConsumptionResult(yuanbao);
			
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_MY_PRIVILEGE_STATE)) {
        	service.getMyPrivilegeState();
		}
        else if (action.equals(Events.ACTION_REQUEST_VIP_PACKAGE_LIST)) {
        	// Each package-list branch from here on takes no extras. Each matching buy branch
        	// reads only the package "id" string.
        	service.getVipPackage();
		}
        else if (action.equals(Events.ACTION_REQUEST_BUY_VIP_PACKAGE)) {
        	String id = intent.getStringExtra("id");
			service.buyVipPackage(id);
		}
        else if (action.equals(Events.ACTION_REQUEST_KICKOUT_PACKAGE_LIST)) {
        	service.getKickoutPackage();
		}
        else if (action.equals(Events.ACTION_REQUEST_BUY_KICKPACKAGE_PACKAGE)) {
        	String id = intent.getStringExtra("id");
			service.buyKickoutPackage(id);
		}
        else if (action.equals(Events.ACTION_REQUEST_ADVERTISE_PACKAGE_LIST)) {
        	service.getAdvertisePackage();
		}
        else if (action.equals(Events.ACTION_REQUEST_BUY_ADVERTISE_PACKAGE)) {
        	String id = intent.getStringExtra("id");
			service.buyAdvertisePackage(id);
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_POPULAR_USERS_LIST)) {
			// The popular-users list is served by getAdvertisePeople.
			service.getAdvertisePeople();
		}
        else if (action.equals(Events.ACTION_REQUEST_SUBSCRIPTION_PACKAGE_LIST)) {
			service.getPresencePackage();
		}
        else if (action.equals(Events.ACTION_REQUEST_BUY_SUBSCRIPTION_PACKAGE)) {
			String id = intent.getStringExtra("id");
			service.buyPresence(id);
		}
        else if (action.equals(Events.ACTION_REQUEST_RECOMMEND_SUBSCRIBE_LIST)) {
			service.getSubRecommendList();
		}
        else if (action.equals(Events.ACTION_REQUEST_SUBSCRIBE_USER)) {
			String jid = intent.getStringExtra("jid");
			// Subscribe and unsubscribe each carry just the target "jid".
			service.subscribePeople(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_UNSUBSCRIBE_USER)) {
			String jid = intent.getStringExtra("jid");
			service.unsubscribePeople(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_SEND_FEEDBACK_MESSAGE)) {
			String comment = intent.getStringExtra("comment");
			String email = intent.getStringExtra("email");
			// Feedback text and an optional contact email are forwarded as strings; either may be
			// null.
			service.sendFeedback(comment, email);
		}
        else if (action.equals(Events.ACTION_REQUEST_REPORT_USER)) {
        	String jid = intent.getStringExtra("jid");
        	String reason = intent.getStringExtra("reason");
        	String comment = intent.getStringExtra("comment");
        	String msgId = intent.getStringExtra("msgid");
        	String msgType = intent.getStringExtra("msgtype");
        	boolean forShow = intent.getBooleanExtra("forshow", false);
			// reportUser takes forShow (default false) before the message id and type, which
			// differs from the order the extras are read in.
			service.reportUser(jid, reason, comment,forShow, msgId, msgType);
		}
        else if (action.equals(Events.ACTION_REQUEST_PRAISE_USER)) {
        	String jid = intent.getStringExtra("jid");
        	String id = intent.getStringExtra("id");
        	String name = intent.getStringExtra("name");
			// Praise needs the target jid, an "id" and a "name", all strings.
			service.praiseUser(jid, id, name);
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_USER_PRAISE_LIST)) {
        	String jid = intent.getStringExtra("jid");
        	String startIndex = intent.getStringExtra("startIndex");
        	String endIndex = intent.getStringExtra("endIndex");
			// The praise list is paged with string bounds under "startIndex" and "endIndex".
			service.getUserPraiseList(jid, startIndex, endIndex);
		}
        else if (action.equals(Events.ACTION_REQUEST_LOTTERY_DRAW)) {
			service.lotteryDraw();
		}
        else if (action.equals(Events.NOTIFY_SERVICE_DIALOG_DISMISS)) {
			DialogParam param = (DialogParam) intent.getSerializableExtra("param");
			// The dismissed dialog's DialogParam is deserialized from "param" and handed back so
			// the service can ignore it.
			service.ignoreDialog(param);
		}
        else if (action.equals(Events.NOTIFY_SERVICE_NEED_SHOW_ALERT_DIALOG)) {
        	boolean uiDialogDismiss = intent.getBooleanExtra("uiDialogDismiss", false);
			// "uiDialogDismiss" defaults to false and tells showNextDialog whether the UI dialog
			// was already dismissed.
			service.showNextDialog(uiDialogDismiss);
		}
        else if (action.equals(Events.ACTION_REQUEST_COMMIT_INTRODUCTOR)) {
		}
        else if (action.equals(Events.ACTION_REQUEST_CHECK_VERSION_UPDATE)) {
        	// A version-update check is done by connecting to the server; no extras are read.
        	service.connectServer();
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_WEIBO_REWARD)) {
        	// Both "isFriend" and "isTwitter" default to true when absent. SnsData is read under
        	// the exact key "SnsData", starting with capitals.
        	boolean isFriend = intent.getBooleanExtra("isFriend", true);
        	boolean isTwitter = intent.getBooleanExtra("isTwitter", true);
        	SnsData snsData = (SnsData) intent.getSerializableExtra("SnsData");
			service.requestWeiboReward(isFriend, isTwitter, snsData);
		} 
        else if (action.equals(Events.NOTIFY_SERVICE_CHATMAIN_INIT_COMPLETE)) {
        	// When the chat main screen finishes its init, the service clears its date record.
        	service.clearDateRecord();
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_MY_FAVORITE_LIST)) {//request favorite list
			String version = intent.getStringExtra("version");
			int count = intent.getIntExtra("count", 0);
			// The favourite list takes a version string and an int count that defaults to 0.
			service.requestMyFavoriteList(version, count);
		}else if (action.equals(Events.ACTION_REQUEST_GET_NEW_MY_FAVORITE_LIST)) {//request favorite list
			String fansVer = intent.getStringExtra("fansVer");
			String friendsVer = intent.getStringExtra("friendsVer");
			String currentCount = intent.getStringExtra("favorite_to_count");
			String mycurrentCount = intent.getStringExtra("favorite_my_count");
			// The new favourite list sends both versions and the two current counts as strings,
			// read from the keys "favorite_to_count" and "favorite_my_count".
			service.getNewMyFavoriteList(fansVer, friendsVer, currentCount,mycurrentCount);
		} 
        else if (action.equals(Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST)) {
        	String jid = intent.getStringExtra("jid");
        	service.addUserToFavoriteList(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST)) {
        	String jid = intent.getStringExtra("jid");
        	service.deleteUserFromFavoriteList(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_SEARCH_USER)) {
			String key = intent.getStringExtra("key");
			String type = intent.getStringExtra("type");
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("end");
			AdvanceSearchCondition condition = (AdvanceSearchCondition) intent.getSerializableExtra("condition");
			// The advanced-search condition comes from "condition" and may be null when the sender
			// put none. It is passed first, before the type, key and string bounds.
			service.searchUser(condition, type, key, start, end);//高级搜索
		}
        else if (action.equals(Events.ACTION_REQUEST_USER_GIFT_LIST)) {
        	String jid = intent.getStringExtra("jid");
        	service.getUserGiftList(jid);
		} 
        else if (action.equals(Events.ACTION_REQUEST_MARRY_GIFT_LIST)) {
        	String jid = intent.getStringExtra("jid");
        	String marryId = intent.getStringExtra("marryId");
        	// Marriage gifts for a user need both the "jid" and the "marryId".
        	service.requestMarryGifts(jid, marryId);
		} 
        else if (action.equals(Events.ACTION_REQUEST_CHANGE_MY_TYPING_STATE)) {
        	String jid = intent.getStringExtra("jid");
        	boolean state = intent.getBooleanExtra("state", false);
        	// The typing state defaults to false, so a sender that leaves out "state" reports not
        	// typing.
        	service.broadcastTypingState(jid, state);
		} 
        else if (action.equals(Events.ACTION_REQUEST_CLEAR_MY_SNAPPSHOT)) {
			service.cleanSceneSnapshot();
		} 
        else if (action.equals(Events.ACTION_REQUEST_GET_USER_INTEREST_LIST)) {
			service.getUserInterestList();
		} 
        else if (action.equals(Events.ACTION_REQUEST_CHANGE_USER_STATE)) {
			String param = intent.getStringExtra("param");
			service.changeUserState(param);
		} 
        else if (action.equals(Events.ACTION_REQUEST_THIRD_PART_LOGIN)) {
			int thirdPartType = intent.getIntExtra("third_part_type",-1);
			String thirdPartUid = intent.getStringExtra("third_part_uid");
			String inviteCode = intent.getStringExtra("register_invitecode");
			String thirdPartUnionId = intent.getStringExtra("third_part_unionid");
			// third_part_type defaults to -1 when absent. The uid, invite code and union id are
			// passed through as strings.
			service.thirdPartLogin(thirdPartType, thirdPartUid, inviteCode, thirdPartUnionId);
		} 
        else if (action.equals(Events.ACTION_REQUEST_GET_TO_ME_FAVORITE_LIST)) {
			String version = intent.getStringExtra("version");
			int count = intent.getIntExtra("count", 0);
			// The to-me favourite list uses the same "version" string and int "count" (default 0)
			// as the own favourite list.
			service.getToMeFavoriteList(version, count);
		} 
        else if (action.equals(Events.ACTION_REQUEST_DELETE_TO_ME_FAVORITE)) {
			String id = intent.getStringExtra("id");
			String jid = intent.getStringExtra("jid");
			service.deleteToMeFavorite(id, jid);
		} 
        else if (action.equals(Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE)) {
			String fileName = intent.getStringExtra("fileName");
			String fileUrl = intent.getStringExtra("fileUrl");
			String viewId = intent.getStringExtra("viewId");
			String len = intent.getStringExtra("len");
			boolean isNeedScore = intent.getBooleanExtra("isNeedScore", true);
			// isNeedScore defaults to true; the file name, URL, view id and length are strings.
			service.setVoiceFileScore(fileName, fileUrl, viewId, len, isNeedScore);
		} 
        else if (action.equals(Events.ACTION_REQUEST_SAVE_VOICE_FILE)) {
			// Save and delete act on voice-file state already held by the service, so neither
			// intent carries extras.
			service.handleUIRequestSaveVoiceFile();
		} 
        else if (action.equals(Events.ACTION_REQUEST_DELETE_VOICE_FILE)) {
			service.handleUIRequestDeleteVoiceFile();
		}
        else if (action.equals(Events.ACTION_REQUEST_DOWNLOAD_VOICE_FILE)) {
			String fileUrl = intent.getStringExtra("fileUrl");
			String filePath = intent.getStringExtra("filePath");
			// The download takes the remote URL and the local target path, both as strings.
			service.handleUIRequestDownloadVoiceFile(fileUrl, filePath);
		} 
        else if (action.equals(Events.ACTION_REQUEST_SEND_OFFLINE_MESSAGE)) {
			Message msg = (Message) intent.getSerializableExtra("msg");
			service.sendOfflineMessage(msg);
		} 
        else if (action.equals(Events.ACTION_REQUEST_ADD_USER_BLACK_LIST)) {
			String jid = intent.getStringExtra("jid");
			service.handleUIRequestAddUserBlackList(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_DEL_USER_BLACK_LIST)) {
			String jid = intent.getStringExtra("jid");
			service.handleUIRquestDelUserBlackList(jid);
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_USER_BLACK_LIST)) {
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			// The black list is paged with string "start" and "count" values.
			service.handleUIRequestUserBlackList(start, count);
		}
        else if (action.equals(Events.ACTION_REQUEST_SET_ADD_SPECIAL)) {
        	String jid = intent.getStringExtra("jid");
        	// Special-contact add and remove go straight to the static adapter rather than through
        	// the service.
        	TalreraService.adapter.requestAddSpcial(jid);
        }
        else if (action.equals(Events.ACTION_REQUEST_SET_DEL_SPECIAL)) {
        	String jid = intent.getStringExtra("jid");
        	TalreraService.adapter.requestDelSpcial(jid);
        }
        else if (action.equals(Events.ACTION_REQUEST_GET_RECOMMEND_DATE_USER_LIST)) {
			service.handleUIGetRecommendDateUserRequest();
		}
        else if (action.equals(Events.ACTION_REQUEST_MY_POINTS)) {
			service.handleUIRequestMyPoints();
		}
        else if (action.equals(Events.ACTION_REQUEST_TRANSFER_POINTS)) {
			String uid = intent.getStringExtra("uid");
			// Points are read as a long defaulting to 0, so a missing "points" extra transfers 0
			// to the given uid.
			long points = intent.getLongExtra("points", 0);
			service.handleUIRequestTransferPoints(uid, points);
		}
        else if (action.equals(Events.ACTION_REQUEST_MY_POINTS_HISTORY)) {
			int startIndex = intent.getIntExtra("startIndex", 0);
			int endIndex = intent.getIntExtra("endIndex", 0);
			// Point-history bounds are ints defaulting to 0.
			service.handleUIRequestMyPointsHistory(startIndex, endIndex);
		}
        else if (action.equals(Events.ACTION_REQUEST_CLEAR_MY_POINTS_HISTORY)) {
			service.handleUIRequestClearMyPointsHistory();
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_MUL_USER_INFO_LIST)) {
        	ArrayList<String> list = (ArrayList<String>) intent.getSerializableExtra("list");
        	// The jid list is cast unchecked from a Serializable extra; null is forwarded if
        	// "list" is absent.
        	service.notifyMulUserInfo(list);
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_JOB_LIST)) {
			service.getProfessionalList();
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_COMMON_TIPS)) {
			// Both tip requests go to requestTips: true for common tips, false for strike tips.
			service.requestTips(true);
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_STRIKE_TIPS)) {
			service.requestTips(false);
		}
        else if (action.equals(Events.ACTION_REQUEST_ENTER_AVENTURE_ROOM)) {
			// Entering, leaving and searching the adventure room take no extras.
			service.enterAdventureRoom();
		}
        else if (action.equals(Events.ACTION_REQUEST_EXIT_AVENTURE_ROOM)) {
			service.exitAdventureRoom();
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_AVENTURE_USER)) {
			service.findAdventure();
		}
        else if (action.equals(Events.ACTION_REQUEST_DELETE_DATE_RECORDS)) {
			String jid = intent.getStringExtra("jid");
        	ArrayList<String> list = (ArrayList<String>) intent.getSerializableExtra("list");
        	boolean isEndAll = intent.getBooleanExtra("isEndAll", false);
        	// notifyTips gets the "list" of records and "isEndAll", which defaults to false.
        	service.notifyTips(list, isEndAll);
		}
        else if (action.equals(Events.ACTION_REQUEST_DISCONNECT_FROM_SERVER)) {
			// Disconnects the adapter's XMPP link directly.
			TalreraService.adapter.xmppDisconnect();
		}
        else if (action.equals(Events.ACTION_REQUEST_GET_RANKING_LIST)) {
        	int type = intent.getIntExtra("type", 0);
        	String start = intent.getStringExtra("start");
        	String end = intent.getStringExtra("end");
			// The ranking type defaults to 0 and the bounds are strings.
			service.requestRankingList(type, start, end);
		}
        else if (action.equals(Events.ACTIONI_REQUEST_GLOBAL_POPULAR_LIST) || action.equals(Events.ACTIONI_REQUEST_GLOBAL_GMLOUR_LIST)) {
			// Both global list actions share this branch and pick the list type from the action:
			// the popular list sends 0 and the other action sends 1.
			service.requestGlobalRankingList(action.equals(Events.ACTIONI_REQUEST_GLOBAL_POPULAR_LIST) ? 0 : 1,
					intent.getStringExtra("start"), intent.getStringExtra("end"));
		}else if (action.equals(Events.ACTION_NOTIFY_SERVER_SHARE_RESULT)) {
			String type = intent.getStringExtra("type");
			// The awards broadcast is sent only when the share result carries a "type"; it uses
			// the fixed task name "finishtask" and an empty third argument.
			if (type != null) {
				service.broadcastAwardsReceived("finishtask", type, "");
			}
			
		}else if (action.equals(Events.ACTION_REQUEST_GET_USER_EXTRA_INFOMATION)) {
			String jid = intent.getStringExtra("jid");
			TalreraService.adapter.xmppRequestUserExtraInfo(jid);
		}else if (action.equals(Events.ACTION_REQUEST_CHECK_MY_APPOINMENTS)) {
			TalreraService.adapter.xmppCheckMyAppoinments();
		}else if (action.equals(Events.NOTIFY_UI_NEW_DATING_TASK_ARRIVED)) {
			DateRecords task = (DateRecords) intent.getSerializableExtra("task");
			// A newly arrived dating task is deserialized from "task" and handed to the service as
			// a new invitation.
			service.notifyNewDateInvitation(task);
		}else if (action.equals(Events.ACTION_REQUEST_SHOW_SHARE_DIALOG)) {
        	ArrayList<String> menus = (ArrayList<String>) intent.getSerializableExtra("menus");
        	ShareContentParam content = (ShareContentParam) intent.getSerializableExtra("content");
        	boolean isNeedGold = intent.getBooleanExtra("isNeedGold", false);
        	boolean isFollow = intent.getBooleanExtra("isFollow", false);
        	String missionId = intent.getStringExtra("missionId");
        	String url = intent.getStringExtra("url");
			// The share dialog takes the menu list, the content, two flags defaulting to false, a
			// mission id and a URL.
			service.shareToTopActivity(menus, content, isNeedGold, isFollow, missionId,url);
		}else if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
			// Each login-success broadcast adds one login-history row under scene "-1" for the
			// current jid. The count read back right after includes that new row.
			App.dbUtil.saveUserLoginHistory(App.myVcard.getJid(), "-1", "");
			int historyCount = App.dbUtil.getUserHistoryCountByJidAndScene(App.myVcard.getJid(), "-1");
			// The free-gold list is requested only when the count is above 2 and a multiple of 3.
			// Counts 3, 6 and 9 take this branch; counts 1, 2, 4 and 5 take the else branch.
			if (historyCount > 2&&historyCount%3==0) {
				Intent getIntent = new Intent(Events.ACTION_REQUEST_FREE_GOLD_PACKAGE_LIST);
				// The service broadcasts ACTION_REQUEST_FREE_GOLD_PACKAGE_LIST. If this receiver
				// is registered for that action it handles it in a later onReceive call, which
				// runs getFreeGoldPackage.
				this.service.sendBroadcast(getIntent);
				App.isSetGoldShare = false;
			} else {
				// On logins that do not trigger the request, the share flag is set and the
				// gold-share prompt is hidden.
				App.isSetGoldShare = true;
				App.isShowGoldShare = false;
			}

		}else if (action.equals(Events.NOTIFY_UI_GET_MY_ACTIVITY_RESULT)) {
			Activities activities;
			activities = (Activities) intent.getSerializableExtra("activities");
			// Nothing is saved or broadcast when "activities" is missing.
			if(activities!=null){
				// Before saving, the record is stamped with the formatted jid of the current user,
				// the current time and state 0. This overwrites whatever the sender put in those
				// fields.
				activities.setJid(ArrayUtil.formatJid(App.myVcard.getJid()));
				Date date = new Date(System.currentTimeMillis());
				activities.setDate(date);
				activities.setState(0);
				App.dbUtil.saveMyActivityInfo(activities);
				
				// The refresh broadcast goes out only after the save, so listeners that reload
				// from the database see the new record.
				Intent aintent = new Intent(Events.NOTIFY_UI_REFUSH_ACTIVITY_INFO);
				this.service.sendBroadcast(aintent);
			}
		}else if (action.equals(Events.NOTIFY_SERVER_INVITING_ACTIVITY_HIDED)) {
			// Counterpart of the invite branch above: once the inviting activity is hidden,
			// invites are auto-accepted again.
			TalreraService.autoAcceptInvites = true;
		}else if (action.equals(Events.ACTION_REQUEST_GET_PROPS_MALL_LIST)) {
			service.getPropsMallList();
		}else if (action.equals(Events.ACTION_REQUEST_GET_CURRENT_BUY_PROPS_INFO)) {
			String props = intent.getStringExtra("props");
        	service.getCurrentBuyPropsInfo(props);
		}else if (action.equals(Events.ACTION_REQUEST_GET_MY_PROPS_LIST)) {
        	service.getMyProps();
		}else if (action.equals(Events.ACTION_REQUEST_GET_PURCHASE_INFO_LIST)) {
        	service.getPurchaseInfoList();
		}else if (action.equals(Events.ACTION_REQUEST_DELETE_PURCHASE_INFO)) {
        	service.deletePurchaseInfoList();
        }
		//优选好评
		else if (action.equals(Events.ACTION_REQUEST_OPTIONAL_PRAISE)) {
			// The page size comes from "count" with a default of 5, and the gender from "sex".
			int pagesize = intent.getIntExtra("count", 5);
        	String gender = intent.getStringExtra("sex");
        	service.requestOptionalPraise(pagesize, gender);
        }else if(action.equals(Events.ACTION_REQUEST_V_AUTHETICATION)){//认证
        	String url = intent.getStringExtra("url");
        	String smallurl = intent.getStringExtra("smallurl");
        	String index = intent.getStringExtra("index");
        	String fileId = intent.getStringExtra("selectPhotoFileid");
			// Verification takes the large and small photo URLs, an index string and the selected
			// photo's file id from "selectPhotoFileid".
			service.requestVAuthetication(url, smallurl, index, fileId);
		}else if(action.equals(Events.ACTION_REQUEST_CANCEL_V_AUTHETICATION)){
			service.cancelVAuthetication();
		}else if(action.equals(Events.ACTION_REQUEST_GET_RECEIVE_GIFT_DETAIL_INFO)){//刷新礼物详情界面
			String giftid = intent.getStringExtra("giftid");
			String jid = intent.getStringExtra("jid");
			service.getReceiveGiftDetailInfo(giftid,jid);
		}else if(action.equals(Events.ACTION_REQUEST_V_AUTHETICATION_STATE)){//刷新我的认证状态
			service.requestVAutheticationState();
		}else if(action.equals(Events.ACTION_REQUEST_DELETE_PRAISE)){
			//删除好评
			String sid = intent.getStringExtra("sid");
			// The praise to delete is named by the "sid" extra.
			service.deletePraise(sid);
		}
        //成就处理
        else if (action.equals(Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS)){
            String type = intent.getStringExtra("type");
            String id = intent.getStringExtra("id");
            boolean isNewMission = intent.getBooleanExtra("isNew", false);
            boolean normal = intent.getBooleanExtra("isNormal", false);
            boolean xmission = intent.getBooleanExtra("isXmission", false);

            // "isNew" chooses the request form: flagged missions send the two booleans and the id,
            // while plain missions send the type and the id.
            if (isNewMission) {
                service.sendMissionAwardFlagged(normal, xmission, id);
            } else {
                service.sendMissionAward(type, id);
            }
        }
        //道具使用
        else if (action.equals(Events.ACTION_REQUEST_EFFECTIVE_PROP)){
            String proptype = intent.getStringExtra("proptype");
            String prop = intent.getStringExtra("prop");
            // Using a prop needs the prop type and the prop id, both as strings.
            service.effectiveProp(proptype, prop);
        }
        //apk下载完成
        else if (action.equals(Events.NOTIFY_SERVICE_APK_DOWNLOAD_COMPLETED)) {
			String path = intent.getStringExtra("path");
			boolean result = intent.getBooleanExtra("result", false);
			// "result" defaults to false, so an APK completion broadcast without it is treated as
			// a failed download.
			service.buildNormalMissionRequest(result, path);
		}
        
        //获取我的绣球列表
        else if (action.equals(Events.ACTION_REQUEST_GET_MY_HYRANGEA_BALL_LIST)) {
			String path = intent.getStringExtra("path");
			boolean result = intent.getBooleanExtra("result", false);
			// Only requestMyBallList is called; no values from this intent are passed to it.
			service.requestMyBallList();
		 }
        
        //查询绣球
        else if (action.equals(Events.ACTION_REQUEST_QUERY_HYDRANGEA_BALL)) {
			Ball ball = (Ball)intent.getSerializableExtra("ball");
			// Query, throw, response and send-message branches for balls each deserialize a Ball
			// from "ball"; pick-up and delete use the "ballid" string instead.
			service.requestBallQuery(ball);
		}
        //抛绣球
        else if (action.equals(Events.ACTION_REQUEST_THROW_HYDRANGEA_BALL)) {
			Ball ball = (Ball)intent.getSerializableExtra("ball");//抛绣球
			service.throwHydrangeaBall(ball);
		}
        //捡绣球
        else if (action.equals(Events.ACTION_REQUEST_PICK_UP_HYDRANGEA_BALL)) {
			String id = intent.getStringExtra("ballid");//捡绣球id
			service.pickUpHydrangeaBall(id);
		}
        //回应绣球
        else if (action.equals(Events.ACTION_REQUEST_RESPONSE_HYDRANGEA_BALL)){
			Ball ball = (Ball)intent.getSerializableExtra("ball");//回应绣球
			service.responseHydrangeaBall(ball);
		}
        //删除绣球
        else if (action.equals(Events.ACTION_REQUEST_DELETE_HYDRANGEA_BALL)) {
			String id = intent.getStringExtra("ballid");//删除id
			String jid = intent.getStringExtra("jid");
			// Deleting a ball needs both the ball id and the owner's jid.
			service.deleteHydrangeaBall(id,jid);
		}
        
        //发送绣球消息
        else if(action.equals(Events.ACTION_REQUEST_SEND_HYDRANGEA_BALL_MSG)) {
			Ball ball = (Ball)intent.getSerializableExtra("ball");
			service.sendHydrangeaBallMsg(ball);	
		}
        //设置头衔结果
        else if (action.equals(Events.ACTION_NOTIFY_SET_TITLES_RESULT)){
            String titleId = intent.getStringExtra("id");
            // The boolean under key "plaza" (default false) is passed as the second argument of
            // notifyTitlesResult.
            boolean special = intent.getBooleanExtra("plaza", false);
            service.notifyTitlesResult(titleId, special);
        }
        //定时礼物
        else if (action.equals(Events.ACTION_REQEUST_SEND_TIME_GIFT)) {
		}
        //师徒
        else if (action.equals(Events.ACTION_REQEUST_MASTER_AND_APPRENTICE_STATUS)) {
			// All master-and-apprentice requests pass the whole intent, so each handler reads its
			// own extras.
			service.requestMasterAndApprenticeStatus(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_THE_APPRENTICE_BEG_LIST)) {
			service.requestTheApprenticeBegList(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_APPRENTICE_TO_GRADUATE)) {
			service.requestApprenticeToGraduate(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_MY_MASTER_INFORMATION)) {
			service.requestMyMasterInformation(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_MY_APPRENTICE_LIST)) {
			service.requestMyApprenticeList(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_MY_APPRENTICE_INFORMATION)) {
			service.requestMyApprenticeInformation(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_HANDLE_THE_APPRENTICE_BEG)) {
			service.handleTheApprenticeBeg(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_FIRE_APPRENTICE)) {
			service.fireApprentice(intent);
		}
        else if (action.equals(Events.ACTION_REQEUST_FIRE_MASTER)) {
			service.fireMaster(intent);
		}
        else if (action.equals(Events.ACTION_REQUEST_GOLDEGG)){
        	String id = intent.getStringExtra("id");
        	// The gold egg id is read from "id".
        	service.handleGoldegg(id);
        }
        else if (action.equals(Events.ACTION_PLAZA_MAGICS_ANIMATION_END)) {
        	// Only the most recently added listener hears that the plaza magic animation ended,
        	// and the size check keeps an empty list from being indexed. The static plaza fragment
        	// on MainActivity is told as well whenever it exists.
        	if(service.listeners.size() > 0){
				service.listeners.get(service.listeners.size() - 1).plazaMagicsAnimationEnd();
        	}
			if (com.elvavan.cnmeach.module.home.MainActivity.plazaFragment != null) {
				com.elvavan.cnmeach.module.home.MainActivity.plazaFragment.plazaMagicsAnimationEnd();
			}
		}
        else if (action.equals(Events.ACTION_REQUEST_SEND_TIMEOUT)) {
		}
        //接受gift service提示
        else if (action.equals(Events.ACTION_NOTIFY_GIFT_TIMER_OVER)) {
			// The notification is shown only when the chat main screen is not on top or the
			// service is not in the foreground, so it is skipped while the user can see the chat.
			if(!ActivityManager.getActivityManager().isActivityOnTop("ChatMain") || !TalreraService.isOnForeground()){
				Message msg = (Message) intent.getSerializableExtra("message");
				// The record is looked up by the message's jid in App's dating task list; without
				// a matching record no notification is shown.
				DateRecords record = App.getDatingRecordFromTaskList(msg.getJid());
				if(record != null){
					String message = msg.getBody();
					DialogParam param = new DialogParam();
					param.setDateRecord(record);
					// The message body becomes the notification text, and the record is wrapped in
					// a DialogParam so the notification carries it along.
					service.showNotification(-2073947337, message, false, param);
				}
			}
		}else if (action.equals(Events.ACTION_REQUEST_HIT_RED_PACKAGE)){
			String sid = intent.getStringExtra("id");
			service.hitRedPackage(sid);
		} else if (action.equals(Events.ACTION_REQUEST_SET_NOTE_NAME)) {
			User user = (User) intent.getSerializableExtra("user");
			// The note name is set from a User deserialized from "user".
			service.setNoteName(user);
		} else if (action.equals(Events.ACTION_REQUEST_SEARCH_FAVORITE_LIST)) {
			int type = intent.getIntExtra("type", 0);
			String keyword = intent.getStringExtra("keyword");
			// Favourite-list search takes an int type defaulting to 0 and a keyword string.
			service.searchFavoriteList(type, keyword);
		}else if (action.equals(Events.ACTION_REQUEST_GET_MEDAL_LIST)) {
			String jid = intent.getStringExtra("jid");
			// From here on, adapter is the statically imported TalreraService.adapter, the same
			// object as in the TalreraService.adapter calls above.
			adapter.xmppGetHonorsList(jid);
		}else if (action.equals(Events.ACTION_REQUEST_ACTIVE_MEDAL)) {
			String honorId = intent.getStringExtra("id");
			String honorLevel = intent.getStringExtra("level");
			adapter.xmppActiveHonor(honorId, honorLevel);
		}else if (action.equals(Events.ACTION_REQUEST_GET_HALL_OF_FAME_LIST)) {
			String start = intent.getStringExtra("start");
			// The value under key "count" is passed as the second bound of the hall-of-fame
			// request.
			String end = intent.getStringExtra("count");
			adapter.xmppGetHallOfFameList(start, end);
		}else if (action.equals(Events.ACTION_REQUEST_GET_HALL_OF_FAME_FOR_GROUP_LIST)) {
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("count");
			adapter.xmppGetHallOfFameForGroup(start, end);
		}else if (action.equals(Events.ACTION_REQUEST_GET_USER_OF_FAME)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppGetSpecUserOfFame(jid);
		}else if (action.equals(Events.ACTIONI_REQUEST_GET_MEACH_LIFE)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppGetMeachlife(jid);
		}
		
		//组织广场
		else if (action.equals(Events.ACTIONI_REQUEST_USER_APPRENTICE_LIST)) {
			// Apprentice-list bounds are ints, each defaulting to 0.
			int start = intent.getIntExtra("start",0);
			int end = intent.getIntExtra("end",0);
			String jid = intent.getStringExtra("jid");
			adapter.xmppRequestUserApprenticeList(jid, start, end);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_GETALL)) {
			int startIndex = intent.getIntExtra("startIndex",0);
			// Organisation lists default to startIndex 0 and endIndex 19 when the extras are
			// missing.
			int endIndex= intent.getIntExtra("endIndex",19);
			adapter.xmppAllOrganization(startIndex, endIndex);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_CREATE)) {
			OrganizationEditReq req = (OrganizationEditReq) intent.getSerializableExtra("mmOrganizationEditReq");
			// Create and edit both take an OrganizationEditReq under "mmOrganizationEditReq".
			adapter.xmppCreateOrganization(req);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_REQLIST)) {
			int startIndex = intent.getIntExtra("startIndex",0);
			int endIndex= intent.getIntExtra("endIndex",19);
			adapter.xmppOrganizationReqlist(startIndex, endIndex);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_SPECIFIC_QUERY)) {
			String id = intent.getStringExtra("id");
			adapter.xmppOrganizationSpecificQuery(id);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_EDIT)) {
			OrganizationEditReq req = (OrganizationEditReq) intent.getSerializableExtra("mmOrganizationEditReq");
			adapter.xmppEditOrganization(req);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_MEMBERS_LIST)) {
			int startIndex = intent.getIntExtra("startIndex",0);
			int endIndex= intent.getIntExtra("endIndex",19);
			String specificid= intent.getStringExtra("id");
			int sorttype = intent.getIntExtra("sorttype", 0);
			// Member lists add the organisation id from "id" and an int sort type that defaults to
			// 0.
			adapter.xmppOrganizationMemberList(startIndex, endIndex, specificid,sorttype);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_COCHAIRMAN_APPOINT)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppSetOrganizationCochainmanAppoint(jid);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_COCHAIRMAN_RELIEVE)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppSetOrganizationCochainmanRelieve(jid);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_KICKOUT)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppSetOrganizationKickout(jid);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_DISSOLVE)) {
			String id = intent.getStringExtra("id");
			adapter.xmppSetOrganizationDissolve(id);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_JION)) {
			String id = intent.getStringExtra("id");
			adapter.xmppSetOrganizationJion(id);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_JION_AGREE)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppSetOrganizationJionAgree(jid);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_JION_REJECT)) {
			String jid = intent.getStringExtra("jid");
			boolean isall = intent.getBooleanExtra("isall", false);
			// A join rejection carries "isall", which defaults to false and goes after the jid.
			adapter.xmppSetOrganizationJionReject(jid,isall);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_EXIT)) {
			String id = intent.getStringExtra("id");
			adapter.xmppSetOrganizationExit(id);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_PLAZA_PRICE_LIST)) {
			adapter.xmppPlazaOrgPriceList();
		} else if (action.equals(Events.ACTION_REQUEST_PLAZA_LOGOUT)) {
			String group = intent.getStringExtra("group");
			// Plaza logout names the group to leave.
			adapter.xmppPlazaLogout(group);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_AWARD_CEREMONY)) {
			adapter.xmppAwardCeremony();
		}else if (action.equals(Events.ACTION_REQUEST_GET_LIMIT_GIFT_COUNT)) {
			String giftId = intent.getStringExtra("id");
			adapter.xmppCheckLimitGiftInfo(giftId);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_RECOMMEND_BACKGROUDS)) {
			adapter.xmppOrganizationRecommendBackgrouds();
		}else if (action.equals(Events.ACTION_REQUEST_FLOWERBALL_TRENDS_GET)) {
			int start = intent.getIntExtra("startIndex", 0);
			int end = intent.getIntExtra("endIndex", 19);
			// Flower-ball trends use the same 0 and 19 defaults as the organisation lists.
			adapter.xmppFlowerBallTrends(start, end);
		}else if (action.equals(Events.ACTION_REQUEST_FLOWERBALL_TRENDS_EXIT)) {
			adapter.xmppSetFlowerBallTrendsExit();
		}else if (action.equals(Events.ACTION_REQUEST_FLOWERBALL_RANKING)) {
			adapter.xmppFlowerBallRanking();
		}else if (action.equals(Events.ACTION_REQUEST_FREE_LOVEBALL_COUNT)) {
			adapter.xmppRequestFreeLoveBallCount();
		}else if (action.equals(Events.ACTION_REQUEST_PICK_LOVEBALL)) {
			adapter.xmppPickLoveBall();
		}else if (action.equals(Events.ACTION_REQUEST_USE_HOLY_WATER)) {
			adapter.xmppUseHolyWater();
		}else if (action.equals(Events.ACTION_REQUEST_GET_NEW_DATING_PARTNER)) {
			adapter.xmppGetNewDatingPartner();
		}else if (action.equals(Events.ACTION_REQUEST_CHAT_MAGIC_FACE_LIST)) {
			
		}else if (action.equals(Events.ACTION_REQUEST_CHAT_MAGIC_FACE_USE)) {
			String id = intent.getStringExtra("id");
			String receiver = intent.getStringExtra("jid");
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_SIGNED)) {
			adapter.organizationSigned();
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_HONORS)) {
			String orgId = intent.getStringExtra("orgid");
			adapter.getOrganizationHonors(orgId);
		}else if (action.equals(Events.ACTION_REQUEST_PLAZA_TRUEWORDS_RECOMMEND)) {
			adapter.getPlazaTruewordsRecommend();
		}else if (action.equals(Events.ACTION_REQUEST_BIND_SINA_WEIBO)) {
			User sinaUser = (User) intent.getSerializableExtra("sinaUser");
			String sinaUid = intent.getStringExtra("sinaUid");
			String sinaNick = intent.getStringExtra("sinaNick");
			service.handleUIGetUserBindWeiboStatusRequest(sinaUid, sinaNick);
		}else if (action.equals(Events.ACTION_REQUEST_UNBIND_SINA_WEIBO)) {
			service.handleUIGetUserUnBindWeiboStatusRequest();
		}else if (action.equals(Events.ACTION_REQUEST_BIND_EMAIL)) {
			String emailAdd = intent.getStringExtra("emailadd");
			String emailPas = intent.getStringExtra("emailpas");
			service.handlerUIGetUserBindEmailStatusRequest(emailAdd, emailPas);
		}else if (action.equals(Events.ACTION_REQUEST_DATING_SCENE)) {
			// The screen size is sent as width "x" height; for example width 720 and height 1280
			// give "720x1280".
			String size = App.screen_width + "x"+ App.screen_height;
			try {
				adapter.setDatingSceneReq(size);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (action.equals(Events.ACTION_REQUEST_GET_DATING_SCENE)) {
			String id = intent.getStringExtra("id");
			try {
				// An IOException from the buy request is caught and dropped, so no error reaches
				// the sender of the intent.
				adapter.setBuyDatingSceneReq(id);
			} catch (IOException e) {
			}
		}else if (action.equals(Events.ACTION_REQUEST_CHAT_FACE)) {
			try {
				adapter.getDatingChatFaceReq();
			} catch (IOException e) {
			} 
		}else if (action.equals(Events.ACTION_SEEND_NEW_CHAT_FACE)) {
			try {
				ChatFace chatFace = (ChatFace) intent.getSerializableExtra("chatFace");
				String toJid = intent.getStringExtra("to_jid");
				// The chat face is sent to the jid under "to_jid"; an IOException while sending is
				// dropped the same way.
				adapter.sendNewChatFaceReq(chatFace, toJid);
			} catch (IOException e) {
			}
		}else if (action.equals(Events.ACTION_REQUEST_INVITE_CODE)) {
			adapter.xmppGetInviteCode();
		}else if (action.equals(Events.ACTION_REQUEST_BIND_EMAIL_SEND_AGAIN)) {
			adapter.xmppRequestBindEmailSendAgain();
		}else if (action.equals(Events.ACTION_REQUEST_MYSELF_LOCATION)) {
			adapter.xmppRequestMySelfLocation();
		}else if (action.equals(Events.ACTION_REQUEST_SET_RANK_LOCATION)) {
			String provinceName = intent.getStringExtra("province");
			String cityName = intent.getStringExtra("cityName");
			adapter.xmppRequestSetRankLocation("", cityName);
		}else if (action.equals(Events.ACTION_REQUEST_RANK_LIST)) {
			RankData rankData = (RankData) intent.getSerializableExtra("rankData");
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("end");
			// Both rank-data branches pass the current account's username from App.myAccount along
			// with the string bounds.
			service.submitRankData(rankData, App.myAccount.getUsername(), start, end);
		}else if (action.equals(Events.ACTION_REQUEST_ZONE_TOTAL_RANK_LIST)) {
			RankData rankData = (RankData) intent.getSerializableExtra("rankData");
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("end");
			service.refreshRankData(rankData, App.myAccount.getUsername(), start, end);
		}else if (action.equals(Events.ACTION_REQUEST_LOCATION_ALL)) {
			adapter.xmppRequestLocationAll();
		}else if (action.equals(Events.ACTION_REQUEST_CITY_LOCATION)) {
			String cityName = intent.getStringExtra("cityName");
			adapter.xmppRequestCityLocation(cityName);
		}else if (action.equals(Events.ACTION_REQUEST_UPPAY_UPLOAD_RECHARGE_INFO)) {
			UPPayInfo payInfo = (UPPayInfo) intent.getSerializableExtra("upPayInfo");
			service.requestUpPayRecharge(payInfo);
		}else if (action.equals(Events.ACTION_REQUEST_CHECK_CODE_REGISTER_INFO)) {
			String myCode = intent.getStringExtra("code");
			service.checkCodeRegisterInfo(myCode);
		}else if (action.equals(Events.ACTION_REQUEST_NEARBY_USERS)) {
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("end");
			String gender = intent.getStringExtra("gender");
			String age = intent.getStringExtra("time");
			// The last argument comes from the extra named "time"; the other three are gender,
			// start and end.
			adapter.xmppGetUserNearby(gender, start, end, age);
		}else if (action.equals(Events.ACTION_REQUEST_LOCK_LOVE_BALL)) {
			String loveBallId = intent.getStringExtra("id");
			adapter.xmppRequestLockHydrangeaBall(loveBallId);
		}else if (action.equals(Events.ACTION_REQUEST_LUCK_HEART_PRICE)) {
			adapter.xmppRequestLuckHeartPriceList();
		}else if (action.equals(Events.ACTION_REQUEST_BUY_LUCK_HEART)) {
			// The LuckHeart is read from a Bundle stored under "data", not straight from the
			// intent, so senders must wrap it that way.
			LuckHeart luckHeart = (LuckHeart) intent.getBundleExtra("data").getSerializable("luckHeart");
			adapter.xmppRequestBuyLuckHeart(luckHeart);
		}else if (action.equals(Events.ACTION_REQUEST_LOTTERYING)) {
			adapter.xmppRequestLotterying();
		}else if (action.equals(Events.ACTION_REQUEST_ACTIVITY_VOTE)) {
			String eventUrl = intent.getStringExtra("eventurl");
			String jid = intent.getStringExtra("jid");
			adapter.xmppRequestActivityVote(eventUrl, jid);
		}else if (action.equals(Events.ACTION_REQUEST_PLAZA_SEND_FLOWER)) {
			PlazaSendFlowerInfo info = (PlazaSendFlowerInfo) intent.getBundleExtra("data").getSerializable("sendInfo");
			// The flower-sending info is also read from the "data" Bundle, under "sendInfo".
			adapter.xmppRequestPlazaSendFlower(info);
		}else if (action.equals(Events.ACTION_REQUEST_GET_PLAZA_SENDER_LIST_INFO)) {
			String msgid = intent.getStringExtra("msgId");
			String id = intent.getStringExtra("orgId");
			adapter.xmppRequestPlazaSenderListInfo(msgid, id);
		}else if (action.equals(Events.ACTION_REQUEST_GET_PERSON_RECOMMEND_BACKGROUND)) {
			adapter.xmppRequestPersonRecommendedBackground();
		}else if (action.equals(Events.ACTION_REQUEST_BUY_PERSON_RECOMMEND_BACKGROUND)) {
			String id = intent.getStringExtra("backgroundId");
			adapter.xmppRequestBuyPersonRecommendedBackground(id);
		}else if (action.equals(Events.ACTION_REQUEST_GET_MY_INTICATE_FRIENDS_LIST)) {
			int start = intent.getIntExtra("start", 0);
			int count = intent.getIntExtra("count", 20);
			// The int bounds become strings before sending; with no extras, start 0 and count 20
			// give "0" and "20".
			adapter.xmppRequestGetMyInticateFriendList(""+start, ""+count);
		}else if (action.equals(Events.ACTION_REQUEST_GET_CAN_WITH_ME_SWRON_PERSON)) {
			String intimateid = intent.getStringExtra("type");
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			// The value under key "type" is sent as the intimate id.
			adapter.xmppRequestGetCanWithMeSwornPerson(intimateid, start, count);
		}else if (action.equals(Events.ACTION_REQUEST_GET_WITH_MY_FRIEND_SWORN)) {
			ArrayList<String> jids = intent.getStringArrayListExtra("jids");
			adapter.xmppRequestWithMyFriendSworn(jids);
		}else if (action.equals(Events.ACTION_REQUEST_GET_JINLANPU)) {
			String swornId = intent.getStringExtra("swornId");
			adapter.xmppRequestGetJinLanTotem(swornId);
		}else if (action.equals(Events.ACTION_REQUEST_SET_OR_MODIFY_SWORN_NAME)) {
			String swornId = intent.getStringExtra("swornId");
			String swornName = intent.getStringExtra("swornName");
			adapter.xmppRequestSetOrModifySwornName(swornId, swornName);
		}else if (action.equals(Events.ACTION_REQUEST_SET_SWORN_RANK)) {
			String swornId = intent.getStringExtra("swornId");
			ArrayList<net.dalrira.Fellow> list = (ArrayList<net.dalrira.Fellow>) intent.getSerializableExtra("fellowList");
			// The fellow list is cast unchecked to ArrayList of net.dalrira.Fellow and is passed
			// before the sworn id.
			adapter.xmppRequestSetSwornRank(list, swornId);
		}else if (action.equals(Events.ACTION_REQUEST_GET_SWORN_STYLE)) {
			String swornId = intent.getStringExtra("swornId");
			String style = intent.getStringExtra("welfare");
			// The style value comes from the "welfare" extra and is passed before the sworn id.
			adapter.xmppRequestSwornStyle(style, swornId);
		}else if (action.equals(Events.ACTION_REQUEST_GET_SWORN_COMPLETE)) {
			String swornId = intent.getStringExtra("swornId");
			adapter.xmppRequestSwornComplete(swornId);
		}else if (action.equals(Events.ACTION_REQUEST_SWORN_BROKEN)) {
			String swornId = intent.getStringExtra("swornId");
			adapter.xmppRequestSwornBroken(swornId);
		}else if (action.equals(Events.ACTION_REQUEST_SWORN_RED_PACKET)) {
			String swornId = intent.getStringExtra("swornId");
			adapter.xmppRequestSwornRedPacket(swornId);
		}else if (action.equals(Events.ACTION_REQUEST_GET_USER_PHOTO_LIST)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppRequestGetUserPhoto(jid);
		}else if (action.equals(Events.ACTION_REQUEST_GET_SWORN_CANCEL_REQUEST)) {
			String intimateId = intent.getStringExtra("id");
			adapter.xmppRequestCancelSwornIntive(intimateId);
		}else if (action.equals(Events.ACTION_REQUEST_SWORN_DETAILS)) {
			String swornId = intent.getStringExtra("swornId");
			adapter.xmppRequestSwornDetails(swornId);
		}else if (action.equals(Events.ACTION_REQUEST_GET_AGREE_SWORN_INVITE)) {
			String intimateId = intent.getStringExtra("intimateId");
			String actionString = intent.getStringExtra("action");
			adapter.xmppRequestAgreeSwornInvite(intimateId,actionString);
		}else if (action.equals(Events.ACTION_REQUEST_GET_EXITS_SWORN)) {
			String intimateId = intent.getStringExtra("intimateId");
			adapter.xmppRequestExitsSworn(intimateId);
		}else if (action.equals(Events.ACTION_REQUEST_ADD_SWORN_MEMBER)) {
			String intimateId = intent.getStringExtra("intimateId");
			ArrayList<String> jids = intent.getStringArrayListExtra("jids");
			// Adding sworn members sends the intimate id with the jid list from "jids".
			adapter.xmppRequestAddSwornMember(intimateId, jids);
		}else if (action.equals(Events.ACTION_REQUEST_GET_SWORN_CONDITION)) {
			adapter.xmppRequestGetSwornCondition();
		}else if (action.equals(Events.ACTION_REQUEST_UPLOAD_MY_PHOTOS)) {
			// Photo uploads send the whole App.myVcard and read no extras.
			adapter.xmppModifyMyPhotos(App.myVcard);
		}else if (action.equals(Events.ACTION_REQUEST_GET_ORGNIZATION_VIP)) {
			String orgId = intent.getStringExtra("id");
			adapter.xmppGetOrgnizationVip(orgId);
		}else if (action.equals(Events.ACTION_REQUEST_PUBLISH_ORGANIZATION_NOTICE)) {
			String body = intent.getStringExtra("body");
			adapter.xmppPublishOrganizationNotice(body);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_PLAZA_SHUTUP)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppOrganizationPlazaShutUp(jid);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_BLACK_LIST)) {
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("end");
			adapter.xmppRequestOrganizationBlackList(start, end);
		}else if (action.equals(Events.ACTION_REQUEST_ORGANIZATION_FUNDS_LIST)) {
			String id = intent.getStringExtra("orgid");
			int start = intent.getIntExtra("start", 0);
			int end = intent.getIntExtra("end", 0);
			// Funds-list bounds are ints defaulting to 0, with the organisation id under "orgid".
			adapter.xmppRequestOrganizationFundsList(id, start, end);
		}else if (action.equals(Events.ACTION_REQUEST_ADD_ORGANIZATION_BLACK_LIST)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppRequestAddOrganizationBlackList(jid);
		}else if (action.equals(Events.ACTION_REQUEST_REMOVE_ORGANIZATION_BLACK_LIST)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppRequestRemoveOrganizationBlackList(jid);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_BIRTHDAY)) {
			// Each profile-field action sends App.myVcard with a fixed index: birthday 0, marriage
			// 1, nick 2, job 3, signature 4, interest 5, background 6, region 7, height 8, weight
			// 9. Keep that mapping in step with xmppModifyMyInfo.
			adapter.xmppModifyMyInfo(App.myVcard, 0);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_MARRIAGE)) {
			adapter.xmppModifyMyInfo(App.myVcard, 1);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_NICK)) {
			adapter.xmppModifyMyInfo(App.myVcard, 2);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_JOB)) {
			adapter.xmppModifyMyInfo(App.myVcard, 3);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_SIGNATURE)) {
			adapter.xmppModifyMyInfo(App.myVcard, 4);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_INTERST)) {
			adapter.xmppModifyMyInfo(App.myVcard, 5);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_BACKGROUND)) {
			adapter.xmppModifyMyInfo(App.myVcard, 6);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_REGION)) {
			adapter.xmppModifyMyInfo(App.myVcard, 7);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_HEIGHT)) {
			adapter.xmppModifyMyInfo(App.myVcard, 8);
		}else if (action.equals(Events.ACTION_REQUEST_SET_MY_WEIGHT)) {
			adapter.xmppModifyMyInfo(App.myVcard, 9);
		}else if (Events.ACTION_REQUEST_TO_CHOOICE_CARD.equals(action)) {
			String card = intent.getStringExtra("cardIndex");
			adapter.xmppRequestChooiceCard(card);
		}else if (Events.ACTION_REQUEST_TO_JOIN_CHOOICE_CARD.equals(action)) {
			adapter.xmppRequestJoinChooiceCard();
		}else if (Events.ACTION_REQUEST_TO_EXIT_CHOOICE_CARD.equals(action)) {
			adapter.xmppRequestExitChooiceCard();
		}else if (action.equals(Events.ACTION_REQUEST_TO_CHECK_PLAZA_ANIMATION_STATE)) {
			String group = intent.getStringExtra("group");
			String orgid = intent.getStringExtra("orgid");
			adapter.xmppCheckPlazaAnimationState(group, orgid);
		}else if (action.equals(Events.NOTIFY_UI_PLAZA_AUDIO_START_PLAY)) {
			// Audio play start and stop, from both the plaza and chat main, turn the proximity
			// sensor on and off in pairs.
			service.startProximitySensor();
		}else if (action.equals(Events.NOTIFY_UI_PLAZA_AUDIO_STOP_PLAY)) {
			service.stopProximitySensor();
		}else if (action.equals(Events.NOTIFY_UI_CHAT_MAIN_START_MUSIC_PLAY)) {
			service.startProximitySensor();
		}else if (action.equals(Events.NOTIFY_UI_CHAT_MAIN_STOP_MUSIC_PLAY)) {
			service.stopProximitySensor();
		}else if (action.equals(Events.ACTION_REQUEST_PRAISE_PLAZA_VOICE)) {
			String msgid = intent.getStringExtra("msgid");
			String orgid = intent.getStringExtra("orgid");
			String receiver = intent.getStringExtra("receiver");
			adapter.xmppPraisePlazaVoice(msgid, orgid, receiver);
		}else if (action.equals(Events.ACTION_REQUEST_INCREAM_PLAY_PLAZA_VOICE)) {
			String msgid = intent.getStringExtra("msgid");
			String orgid = intent.getStringExtra("orgid");
			String receiver = intent.getStringExtra("receiver");
			adapter.xmppIncreamPlazaVoicePlayCount(msgid, orgid, receiver);
		}else if (action.equals(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_WEI_WANG_RANK)) {
			String start = intent.getStringExtra("start");
			// The organisation rank requests read their second bound from the "end" key and pass
			// it on as the count.
			String count = intent.getStringExtra("end");
			adapter.xmppRequestOrganizationWeiWangRank(start, count);
		}else if (action.equals(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_ACTIVE_RANK)) {
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("end");
			adapter.xmppRequestOrganizationActiveRank(start, count);
		}else if (action.equals(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_HOT_RANK)) {
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("end");
			adapter.xmppRequestOrganizationHotRank(start, count);
		}else if (action.equals(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_ALL_RANK)) {
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("end");
			adapter.xmppRequestOrganizationAllRank(start, count);
		}else if (action.equals(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_TOUTIAO_THEMES)) {
			adapter.xmppRequestOrganizationTouTiaoThemes();
		}else if (action.equals(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_REQUEST_TOUTIAO)) {
			String theme = intent.getStringExtra("theme");
			String duration = intent.getStringExtra("duration");
			String description = intent.getStringExtra("desc");
			// A headline request sends the theme, the duration and the description from "desc".
			adapter.xmppRequestOrganizationRequestTouTiao(theme, duration, description);
		}else if (action.equals(Events.ACTION_REQUEST_CUSTOM_GIFT_LIST)) {
			String jid = intent.getStringExtra("jid");
			String giftId = intent.getStringExtra("id");
			String customizeId = intent.getStringExtra("customizeid");
			// Custom gift lists need the jid, the gift id and the customize id.
			adapter.xmppRequestCustomGiftList(jid, giftId, customizeId);
		}else if (action.equals(Events.ACTION_REQUEST_CUSTOM_GIFT_DETAIL)) {
			String id = intent.getStringExtra("id");
			adapter.xmppRequestCustomGiftDetailInfo(id);
		}else if (action.equals(Events.ACTION_REQUEST_CUSTOM_GIFT_BACKGROUND_ID)) {
			String id = intent.getStringExtra("id");
			adapter.xmppRequestCustomGiftBackground(id);
		}else if (action.equals(Events.ACTION_REQUEST_PHOTOS_NOT_CAN_WRITE_AND_DELETE_CACHE)) {
			// The first time photos cannot be written, the flag (default true) is cleared with a
			// synchronous commit and the cache-clean dialog is shown. Later occurrences only show
			// a centred toast.
			if(App.settings.getBoolean(service.getString(R.string.sp_key_write_photos_failed), true)){
				App.settings.edit().putBoolean(service.getString(R.string.sp_key_write_photos_failed), false).commit();
				service.showCacheCleanDialog();
			}else{
				ToastUtil2.getInstance().showCenterToast(service.getString(R.string.string_photos_cache_is_insufficient));
			}
		}else if (action.equals(Events.ACTION_REQUEST_EDIT_PERSON_INTRO)) {
			String postscript = intent.getStringExtra("postscript");
			adapter.xmppRequestEditPersonIntro(postscript);
		}else if (action.equals(Events.ACTION_REQUEST_TASK_SHARE_TEXT)) {
			boolean isTaskTxt = intent.getBooleanExtra("isTaskTxt", true);
			// isTaskTxt defaults to true and chooses which share text is requested.
			adapter.xmppRequestTaskShareDucument(isTaskTxt);
		}else if (action.equals(Events.ACTION_REQUEST_ROOM_SHARE_TEXT)) {
			String plattapp = intent.getStringExtra("platapp");
			adapter.xmppRequestRoomShareText(plattapp);
		}else if (action.equals(Events.ACTION_REQUEST_PROTECT_PRICE_LIST)) {
			int level = intent.getIntExtra("level", 0);
			adapter.xmppRequestProtectPriceList(level);
		}else if (action.equals(Events.ACTION_REQUEST_USE_PROTECT)) {
			String jid = intent.getStringExtra("jid");
			String propId = intent.getStringExtra("id");
			// The prop id is passed before the jid, the reverse of the order the extras are read
			// in.
			adapter.xmppRequestUseProtect(propId,jid);
		}else if (action.equals(Events.ACTION_REQUEST_REMOVE_PROTECT)) {
			String jid = intent.getStringExtra("jid");
			String protector = intent.getStringExtra("protector");
			// Removing a protect, and fetching its info, both need the protected jid and the
			// protector.
			adapter.xmppRequestRemoveProtect(jid,protector);
		}else if (action.equals(Events.ACTION_REQUEST_GET_PROTECT_INFO)) {
			String jid = intent.getStringExtra("jid");
			String protector = intent.getStringExtra("protector");
			adapter.xmppRequestGetProtectInfo(jid,protector);
		}else if (action.equals(Events.ACTION_REQUEST_GET_PROTECTOR_LIST)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppRequestProtectorList(jid);
		}else if (action.equals(Events.ACTION_REQUEST_GET_MY_PROTECT_USER_LIST)) {
			adapter.xmppRequestGetMyProtectUserList();
		}else if (action.equals(Events.ACTION_REQUEST_UPGRADE_PROTECT_LEVEL)) {
			String recivejid = intent.getStringExtra("id");
			String jid = intent.getStringExtra("jid");
			// The "id" extra is passed as the receiving jid, followed by "jid".
			adapter.xmppRequestUpgradeProtectLevel(recivejid, jid);
		}else if (action.equals(Events.ACTION_REQUEST_LIKE_PEOPLE_OF_LOOK)) {
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("end");
			String sex = intent.getStringExtra("sex");
			// Like-people and new-people lists take the second bound from "end" and the gender
			// from "sex".
			adapter.xmppRequestLikePeople(start, count, sex);
		}else if (action.equals(Events.ACTION_REQUEST_NEW_PEOPLE)) {
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("end");
			String sex = intent.getStringExtra("sex");
			adapter.xmppRequestNewPeople(start, count, sex);
		}else if (action.equals(Events.ACTION_REQUEST_NEW_PEOPLE)) {
			String targetJid = intent.getStringExtra("jid");
			adapter.xmppRequestMyAttentionSetting(targetJid);
		}else if (action.equals(Events.ACTION_REQUEST_SETTING_MY_ATTENTION)) {
			AttentionSetting myAttention = (AttentionSetting) intent.getSerializableExtra("myAttention");
			// The four attention lists are taken from AttentionSetting as strings and sent with
			// the target jid.
			String onlineList = myAttention.getOnlineAttentionStr();
			String textList = myAttention.getWordSignAttentionStr();
			String voiceList = myAttention.getAudioSignAttentionStr();
			String photoList = myAttention.getPhotosAttentionStr();
			String targetJid = intent.getStringExtra("jid");
			adapter.xmppRequestSettingMyAttention(onlineList, textList, voiceList, photoList, targetJid);
		}else if (action.equals(Events.ACTION_REQUEST_MY_ATTENTION)) {
			String targetJid = intent.getStringExtra("jid");
			adapter.xmppRequestMyAttentionSetting(targetJid);
		}else if (action.equals(Events.ACTION_REQUEST_SINCERITY_STONE_USER_LIST)) {
			adapter.xmppRequestSincerityStoneUserList();
		}else if (action.equals(Events.ACTION_REQUEST_MADE_SINCERITY_STONE)) {
			int level = intent.getIntExtra("level", 0);
			String jid = intent.getStringExtra("jid");
			// A sincerity stone takes an int level defaulting to 0 and the target jid.
			adapter.xmppRequestMadeSincerityStone(level, jid);
		}else if (action.equals(Events.ACTION_REQUEST_LOOK_STONE)) {
			String targetJid = intent.getStringExtra("id");
			adapter.xmppRequestLookSincerityStone(targetJid);
		}else if (action.equals(Events.ACTION_REQUEST_LOVE_HUG)) {
			String targetJid = intent.getStringExtra("jid");
			String type = intent.getStringExtra("type");
			String anim = intent.getStringExtra("anim");
			// Hug or kiss sends the target jid, the type and the animation name.
			adapter.xmppRequestLoveHugOrKiss(targetJid, type, anim);
		}
		//求婚
		else if (action.equals(Events.ACTION_REQUEST_MARRY_PROPS_LIST)) {
			adapter.xmppRequestMarryPropsList();
		}else if (action.equals(Events.ACTION_REQUEST_PROPOSE)) {
			String targetJid = intent.getStringExtra("jid");
			String styleId = intent.getStringExtra("style");
			String dress = intent.getStringExtra("dress");
			String ring = intent.getStringExtra("ring");
			String background = intent.getStringExtra("background");
			String giftId = intent.getStringExtra("giftId");
			// A proposal sends the target, style, dress, ring, background and gift id strings.
			adapter.xmppRequestPropose(targetJid, styleId, dress, ring, background, giftId);
		}else if (action.equals(Events.ACTION_REQUEST_PROPOSE_DETAIL)) {
			String tagetJid = intent.getStringExtra("jid");
			String marryJid = intent.getStringExtra("marJid");
			adapter.xmppRequestProposeDetail(tagetJid, marryJid);
		}else if (action.equals(Events.ACTION_REQUEST_RESPONSE_PROPOSE)) {
			String marryId = intent.getStringExtra("jid");
			String answer = intent.getStringExtra("answer");
			String text = intent.getStringExtra("txt");
			String voice = intent.getStringExtra("voice");
			adapter.xmppRequestReponsePropose(marryId, answer, text, voice);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_CER_INFO)) {
			String jid = intent.getStringExtra("jid");
			adapter.xmppRequestWeddingCerInfo(jid);
		}else if (action.equals(Events.ACTION_REQUEST_INVITATION_INFO)) {
			adapter.xmppRequestInvitationInfo();
		}else if (action.equals(Events.ACTION_REQUEST_BUY_INVITATION)) {
			// The invitation id is an int defaulting to 0 and is sent with the marriage id.
			int id = intent.getIntExtra("invitationid", 0);
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestBuyInvitation(id, marryId);
		}else if (action.equals(Events.ACTION_REQUEST_SUBMIT_WEDDING_CER_INFO)) {
			String txt = intent.getStringExtra("txt");
			String voice = intent.getStringExtra("voice");
			String date = intent.getStringExtra("date");
			int timeId = intent.getIntExtra("timeId", 0);
			String marryId = intent.getStringExtra("marryId");
			String specialfav = intent.getStringExtra("specialfav");
			String famous = intent.getStringExtra("famous");
			String orgMembers = intent.getStringExtra("orgmembers");
			User man = (User) intent.getSerializableExtra("man");
			User woman = (User) intent.getSerializableExtra("woman");
			String startTime = intent.getStringExtra("starttime");
			ArrayList<User> users = (ArrayList<User>)intent.getSerializableExtra("users");
			// The wedding certificate request sends text, voice, date, an int time id (default 0),
			// the guest users, the special, famous and org-member strings, the marriage id, both
			// partners and the start time.
			adapter.xmppRequestSubmitWeddingCer(txt, voice, date, timeId,users,specialfav,famous,orgMembers,marryId,man,woman,startTime);
		}else if (action.equals(Events.ACTION_REQUEST_INVITE_GUESTS)) {
			ArrayList<User> users = (ArrayList<User>)intent.getSerializableExtra("users");
			String marryId = intent.getStringExtra("marryId");
			String specialfav = intent.getStringExtra("specialfav");
			String famous = intent.getStringExtra("famous");
			String orgMembers = intent.getStringExtra("orgmembers");
			adapter.xmppRequestInviteGuests(users, specialfav, famous, orgMembers, marryId);
		}else if (action.equals(Events.ACTION_REQUEST_FAST_INVITE_DATA)) {
			adapter.xmppRequestFastInviteData();
		}else if (action.equals(Events.ACTION_REQUEST_LOOK_OVER_INVICATION)) {
			String marryId = intent.getStringExtra("marryId");
			// The request is made only when marryId is neither null nor empty.
			if(!TextUtils.isEmpty(marryId)){
				adapter.xmppRequestLookOverInvication(marryId);
			}
		}else if (action.equals(Events.ACTION_REQUEST_MARRY_INFO)) {
			String jid = intent.getStringExtra("jid");
			boolean isMyHome = intent.getBooleanExtra("isMyHome",false);
			adapter.xmppRequestMarryInfo(jid, isMyHome);
		}else if (action.equals(Events.ACTION_REQUEST_LOVE_HOME_INFO)) {
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			adapter.xmppRequestLoveHomeInfo(start, count);
		}else if (action.equals(Events.ACTION_REQUEST_SEND_LOVE_MSG)) {
			String txt = intent.getStringExtra("txt");
			String pic = intent.getStringExtra("pic");
			adapter.xmppRequestSendLoveMsg(txt, pic);
		}else if (action.equals(Events.ACTION_REQUEST_DIVORCE)) {
			String marryId = intent.getStringExtra("marryId");
			boolean force = intent.getBooleanExtra("isForcedDivorce", false);
			// isForcedDivorce defaults to false, so divorce is not forced unless the sender asks
			// for it.
			adapter.xmppRequestDivorce(marryId,force);
		}else if (action.equals(Events.ACTION_REQUEST_JOIN_WEDDING)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestJoinWedding(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_SEND_WEDDING_CHAT_MSG)) {
			String msgType = intent.getStringExtra("msgType");
			String text = intent.getStringExtra("body");
			String atUserJid = intent.getStringExtra("atUserJid");
			String marryId = intent.getStringExtra("marryId");
			// Wedding chat messages carry the type, the body, an optional @-mentioned jid and the
			// marriage id.
			adapter.xmppRequestSendWeddingChatMsg(msgType, text, atUserJid, marryId);
		}else if (action.equals(Events.ACTION_REQUEST_SEND_WEDDING_CHAT_VOICE_MSG)) {
			String msgType = intent.getStringExtra("msgType");
			String text = intent.getStringExtra("body");
			String atUserJid = intent.getStringExtra("atUserJid");
			String marryId = intent.getStringExtra("marryId");
			String audioMsgUrl = intent.getStringExtra("fileId");
			String audioTime = intent.getStringExtra("voiceLen");
			// Voice messages add the audio file id and length from "fileId" and "voiceLen".
			adapter.xmppRequestSendWeddingChatVoiceMsg(msgType, text, atUserJid, marryId,audioMsgUrl,audioTime);
		}else if (action.equals(Events.ACTION_REQUEST_EXIT_WEDDING)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestExitWedding(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_YES_I_DO)) {
			String husbandAnswer = intent.getStringExtra("husband_answer");
			String wifeAnswer = intent.getStringExtra("wife_answer");
			boolean isHusband = intent.getBooleanExtra("isHusband",false);
			String marryId = intent.getStringExtra("marryId");
			// Both spouses' answers are sent with isHusband (default false) and the marriage id.
			adapter.xmppRequestSetWeddingYesIDo(husbandAnswer,wifeAnswer,isHusband,marryId);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE)) {
			String giftName = intent.getStringExtra("giftName");
			String marryId = intent.getStringExtra("marryId");
			// The boolean becomes the text "true" or "false"; with no "isAllSide" extra the
			// default true sends "true".
			String isAllSide = intent.getBooleanExtra("isAllSide", true) == false ? "false":"true";
			adapter.xmppRequestSendWeddingGiftForHusbandAndWife(giftName, marryId,isAllSide);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_TAKE_RED_PACKET_AND_SUGAR)) {
			String weddingId = intent.getStringExtra("giftName");
			String refuseSugar = intent.getStringExtra("rianId");
			String refuseRed = intent.getStringExtra("marryId");
			adapter.xmppRequestTakeWeddingRedPacketAndSugar(weddingId, refuseSugar,refuseRed);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_SEND_GIFT_FOR_GUEST)) {
			String giftName = intent.getStringExtra("giftName");
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestSendWeddingGiftForGuest(giftName, marryId);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_CHANGE_RING)) {
			String ringId = intent.getStringExtra("ringId");
			String toJid = intent.getStringExtra("toJid");
			String toRole = intent.getStringExtra("toRole");
			// Changing rings sends the ring id, the target jid and the target's role.
			adapter.xmppRequestWeddingChangeRing(ringId, toJid, toRole);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_HISTORY_MSG)) {
			String minMsgId = intent.getStringExtra("minMsgId");
			String count = intent.getStringExtra("count");
			String marryId = intent.getStringExtra("marryId");
			String msgType = intent.getStringExtra("msgType");
			// Older wedding messages are paged from minMsgId, with count, marriage id and message
			// type as strings.
			adapter.xmppRequestWeddingHistoryMsg(minMsgId, count, marryId, msgType);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_GIFT_INFO)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestWeddingGiftInfo(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_MARRY_STATUS)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestMarryStatus(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_GET_INVICATION)) {
			String id = intent.getStringExtra("marryId");
			adapter.xmppRequestGetInvication(id);
		}else if (action.equals(Events.ACTION_REQUEST_RESPONSE_DIVORCE)) {
			String marryId = intent.getStringExtra("marryId");
			String yesOrNo = intent.getStringExtra("yesOrNo");
			try {
				// An IOException from the divorce response is printed rather than passed on.
				adapter.xmppRequestResponseDivirce(marryId, yesOrNo);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_MEILI)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestWeddingMeiLi(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_RESET_WEDDING_ACTION)) {
			String giftName = intent.getStringExtra("giftName");
			String marryId = intent.getStringExtra("marryId");
			boolean isGuest = intent.getBooleanExtra("isGuest", false);
			// isGuest defaults to false and is passed between the gift name and the marriage id.
			adapter.xmppRequestResetWeddingAction(giftName, isGuest, marryId);
		}else if (action.equals(Events.ACTION_REQUEST_CANCEL_RESPONSE_DIVORCE)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestCancelDivorce(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_GIFT_LIST)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestWeddingGiftList(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_GIFT_RANK)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestWeddingGiftRank(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_WEDDING_SUGAR_AND_RED_NUM)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestWeddingSugarAndRedNum(marryId);
		}else if (action.equals(Events.ACTION_REQUEST_GET_VERIFICATION)) {
			service.getVerificationImage();
		}else if (action.equals(Events.ACTION_REQUEST_CHECK_VERIFICATION)) {
			String email = intent.getStringExtra("email");
			String code = intent.getStringExtra("verification");
			// The email and the code from "verification" are checked together.
			service.checkVerification(email, code);
		}else if (action.equals(Events.ACTION_REQUEST_INVATE_USER_TO_ORGANIZATION)) {
			String targetJid = intent.getStringExtra("jid");
			adapter.xmppRequestInvateUserToOrg(targetJid);
		}else if (action.equals(Events.ACTION_REQUEST_LOGIN_AWARD)) {
			adapter.xmppRequestGetLoginAward();
		}else if (action.equals(Events.ACTION_REQUEST_JOIN_WEDDING_PAO_MA_DENG)) {
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestJoinWeddingPaoMaDeng(marryId);
		}
		else if(Events.ACTION_REQUEST_GET_RECOMMEND_ORG.equals(action)){
			adapter.onJxaGetRecommendOrgResult();
		}else if(Events.ACTION_REQUEST_SEARCH_ORG.equals(action)){
			String orgName = intent.getStringExtra("keyword");
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("end");
			// Organisation search passes start and count before the keyword, the reverse of the
			// order the extras are read in.
			adapter.onJxaGetSearchOrgResult(start, count, orgName);
		}
        //k歌排行榜
		else if(Events.ACTION_REQUEST_K_GET_RANK_DETAILS.equals(action)){
        	String start = intent.getStringExtra("start");
        	String end = intent.getStringExtra("end");
			adapter.onJxaGetKgeRankResult(start, end);
		}else if(Events.ACTION_REQUEST_K_GE_PERSONAL_DETAILS.equals(action)){
			String jid = intent.getStringExtra("jid");
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			// The personal details request sends the jid and string start and count.
			adapter.onJxaGetKgePersonalResult(jid, start, count);
		}else if(Events.ACTION_REQUEST_SETTING_WEDDING_GREETING.equals(action)){
			String marryId = intent.getStringExtra("marryId");
			String message = intent.getStringExtra("content");
			// The greeting text from "content" is sent with the marriage id.
			adapter.xmppSetMarriageHeCi(marryId, message);
		}else if(Events.ACTION_REQUEST_WEDDING_GREETING_PRICE.equals(action)){
			String marryId = intent.getStringExtra("marryId");
			adapter.xmppRequestWeddingGreetingPrice(marryId);
			
		}else if(Events.ACTION_REQUEST_INIT_SECRETARY.equals(action)){
			service.initSecretary();
		}else if(Events.ACTIONI_REQUEST_RANK_DATA.equals(action)){
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("end");
			RankData rankData = (RankData) intent.getSerializableExtra("data");
			// The rank data under key "data" is passed first, then the string bounds.
			adapter.xmppGetRankData(rankData, start, end);
		}else if(Events.ACTION_REQUEST_TO_GET_HOME_DATA.equals(action)){
			adapter.xmppGetHomeData();
		}else if(Events.ACTIONI_REQUEST_CHAT_SEND_FREE_FLOWER.equals(action)){
			String jid = intent.getStringExtra("jid");
			String actlogid = intent.getStringExtra("id");
			// A free flower goes to "jid", with "id" passed as the activity log id.
			service.sendFreeFlower(jid,actlogid);
		}else if(Events.ACTION_REQUEST_TO_GET_VAUTH_LIST.equals(action)){
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			adapter.xmppGetVauthList("", start, count);
		}else if(Events.ACTION_REQUEST_TO_GET_INTERESTED_LIST.equals(action)){
			String gender = intent.getStringExtra("sex");
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			// The interested list takes the gender from "sex" and string start and count.
			adapter.xmppGetInterestedList(gender, start, count);
		}else if(Events.ACTION_REQUEST_TO_GET_HELP_VIDEO.equals(action)){
			adapter.xmppGetHelpVideo();
		}else if(Events.ACTION_REQUEST_TO_GET_RECOMMEND_DATA.equals(action)){
			adapter.xmppGetRecommendData();
		}else if(Events.ACTION_REQUEST_TO_GET_DUIMIAN_F1_DATA.equals(action)){
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			adapter.xmppGetDuimianListF1(start, count);
		}else if(Events.ACTION_REQUEST_TO_GET_SPEED_PASSION_LIST.equals(action)){
			String start = intent.getStringExtra("start");
			String count = intent.getStringExtra("count");
			adapter.xmppGetSpeedPassionList(start, count);
		}else if(Events.ACTION_REQUEST_TO_GET_LAST_WEEK_TOTAL_MILEAGE_LIST.equals(action)){
			String timeline = intent.getStringExtra("timeline");
			adapter.xmppGetLastWeekTotalMileageList(timeline);
		}else if(Events.ACTION_REQUEST_TO_UPGRADE_CAR.equals(action)){
			// Car upgrades read "sadid" and "level" as strings.
			String sadId = intent.getStringExtra("sadid");
			String level = intent.getStringExtra("level");
			adapter.xmppUpgradeCar(sadId, level);
		}else if(Events.ACTION_REQUEST_TO_SET_SUBSCRIBE_CAR_NOTICE.equals(action)){
			adapter.xmppSubscribeCarNotice();
		}else if(Events.ACTION_REQUEST_TO_SET_UNSUBSCRIBE_CAR_NOTICE.equals(action)){
			adapter.xmppUnsubscribeCarNotice();
		}else if(Events.ACTION_REQUEST_TO_USER_CAR_CHANGE_NOTICE.equals(action)){
			adapter.xmppUserCarChangeNotice();
		}else if(Events.ACTION_REQUEST_TO_SET_CAR_ADD_OIL.equals(action)){
			String gasType = intent.getStringExtra("gastype");
			adapter.xmppCarAddOil(gasType);
		}else if(Events.ACTION_REQUEST_TO_SET_DEFAULT_SCENE.equals(action)){
			// Both the default-scene and buy-scene actions read the scene id from the key
			// "sencesid", spelled exactly that way.
			String sceneId = intent.getStringExtra("sencesid");
			adapter.xmppSetDefaultScene(sceneId);
		}else if(Events.ACTION_REQUEST_TO_BUY_SCENE.equals(action)){
			String sceneId = intent.getStringExtra("sencesid");
			adapter.xmppBuyScene(sceneId);
		}else if(Events.ACTION_REQUEST_TO_USE_SKILL.equals(action)){
			String skillId = intent.getStringExtra("skid");
			String jid = intent.getStringExtra("touser");
			String organId = intent.getStringExtra("orgid");
			// A missing or empty organisation id is sent as "0".
			if(TextUtils.isEmpty(organId)){
				organId = "0";
			}
			adapter.xmppUseSkill(skillId, jid, organId);
		}else if(Events.ACTION_REQUEST_TO_PRAISE_APP.equals(action)){
			adapter.xmppTopraiseApp();
		}else if(action.equals(Events.ACTION_REQUEST_ROBOT_CHAT)){
			adapter.xmppRobotChat();
		}else if(action.equals("talrera_molove_cn_notify_ui_upload_avatar_success")){
			String largeAvatar = intent.getStringExtra("largeAvatar");
			String smallAvatar = intent.getStringExtra("smallAvatar");
			String picIndex = intent.getStringExtra("picIndex");
			adapter.xmppUploadAvatar(largeAvatar, smallAvatar, picIndex);
		}else if(action.equals(Events.NOTIFY_UI_SHAKE_ENTER_CHAT)){
			adapter.xmppShakeGetChatbar();
		}else if(action.equals(Events.NOTIFY_UI_EXIT_CHATBAR)){
			String chatbarId = intent.getStringExtra("barid");
			adapter.xmppExitChatbar(chatbarId);
		}else if(action.equals(Events.ACTION_REQUEST_TO_GET_CHATBAR_LIST)){
			String tagId  = intent.getStringExtra("tag_id");
			String start = intent.getStringExtra("start");
			String end = intent.getStringExtra("count");
			// A missing or empty tag id is sent as "0".
			if(TextUtils.isEmpty(tagId)){
				tagId = "0";
			}
			adapter.xmppGetChatbarList(tagId, start, end);
		}else if(action.equals(Events.ACTION_REQUEST_TO_GET_CHATBAR_MSG_LIST)){
			String barId = intent.getStringExtra("bar_id");
			String msgId = intent.getStringExtra("start");
			// Chatbar message paging starts from the message id under "start"; the int count
			// defaults to 10 and is sent as the string "10".
			int count = intent.getIntExtra("count", 10);
			adapter.xmppGetChatbarMsgList(barId, msgId, ""+count);
		}else if(action.equals(Events.ACTION_REQUEST_TO_SEND_CHATBAR_MSG)){
			Message msg = (Message) intent.getSerializableExtra("msg");
			// Chatbar messages go through the service, unlike most chatbar actions, which call the
			// adapter directly.
			service.sendChatbarMessage(msg);
		}else if(action.equals(Events.ACTION_REQUEST_TO_CLICK_ENTER_CHATBAR)){
			String chatBarId = intent.getStringExtra("barid");
			adapter.xmppClickEnterChatbar(chatBarId);
		}else if(action.equals(Events.ACTION_REQUEST_TO_GET_CHATBAR_ENTER_USER_LIST)){
			String chatBarId = intent.getStringExtra("bar_id");
			String start = intent.getStringExtra("start");
			adapter.xmppGetChatbarEnterUsers(chatBarId, start);
		}else if(action.equals(Events.ACTION_REQUEST_TO_GET_SHARE_MSG)){
			String chatBarId = intent.getStringExtra("bar_id");
			adapter.xmppGetShareMsgConfig(chatBarId);
		}else if(action.equals(Events.ACTION_REQUEST_TO_GET_CHATBAR_AD_INFO)){
			adapter.xmppGetChatbarAd();
		}else if(action.equals(Events.ACTION_REQUEST_TO_REPORT_CHATBAR)){
			String chatBarId = intent.getStringExtra("bar_id");
			String reason = intent.getStringExtra("reason");
			String type = intent.getStringExtra("type");
			// A chatbar report sends the bar id, the reason and the type.
			adapter.xmppReportChatbar(chatBarId,reason,type);
		}else if(action.equals(Events.ACTION_REQUEST_TO_USE_INTERACT_SKILL)){
			String jid = intent.getStringExtra("user");
			String skillId = intent.getStringExtra("skillid");
			String chatBarId = intent.getStringExtra("barid");
			// An interactive skill reads the target from "user", the skill from "skillid" and the
			// bar from "barid".
			adapter.xmppUseInteractSkill(jid,skillId,chatBarId);
		}else if(action.equals(Events.ACTION_REQUEST_TO_KICKOUT)){
			String jid = intent.getStringExtra("username");
			String chatBarId = intent.getStringExtra("barid");
			// A chatbar kick reads the target from "username" and the bar id from "barid".
			adapter.xmppKickout(jid,chatBarId);
		}else if(action.equals(Events.ACTION_REQUEST_ORGANIZATION_FREE_HONGBAO_TIME)){
			adapter.xmppFreeHongbaoTime();
		}else if(action.equals("talrera_molove_cn_action_request_dating_profile")){
			adapter.handleRequestGetDatingProfile();
		}else if(action.equals("talrera_molove_cn_action_request_save_dating_profile")){
			// The profile to save is cast from the "profile" Serializable extra before it is
			// handed to the adapter.
			adapter.handleRequestSaveDatingProfile((DatingProfile) intent.getSerializableExtra("profile"));
		}
		
		
    }
}
