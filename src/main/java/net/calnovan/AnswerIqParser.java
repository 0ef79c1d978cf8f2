package net.calnovan;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.CustTitles;
import net.dalrira.DateRecords;
import net.dalrira.Job;
import net.dalrira.MyUpdatedInfo;
import net.welvelix.parser.iq.IqSimpleParser;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

/**
 * Answers to the account, profile, people and settings requests. A field of the answer is an
 * attribute of its payload or the text of a child element (an answer to a set carries the fields
 * the set sent, and what the server adds: code, 0 when absent; an error's code); a bean is an
 * element whose attributes are its properties.
 */
class AnswerIqParser implements IqSimpleParser {
	/** A password change: code, pwd (the new password). */
	static final int CHANGE_PASSWORD = 0;
	/** Binding a user name and password: code. */
	static final int BIND_CUSTOM_ACCOUNT = 1;
	/** A random user: a user element; none, a record without jid. */
	static final int FIND_AVENTURE = 2;
	/** Following or unfollowing: isadd, jid, code, count, isfriend; an item element (the user). */
	static final int FAVORITE_OPERATION = 3;
	/** Common phrases and greetings: the texts of the item elements. */
	static final int COMMON_TIPS = 4;
	static final int STRIKE_TIPS = 5;
	/** Blacklisting (jid, code; the jid only when done) and unblacklisting (jid). */
	static final int ADD_BLACK_LIST = 6;
	static final int DEL_BLACK_LIST = 7;
	/** Showing a title: title elements (id, plaza: 1 shown, 0 not) set on my titles. */
	static final int SET_TITLES = 8;
	/** My verification: state (0 none, 1 verified, 2 under review), msg, validtime, status, index. */
	static final int V_AUTH_STATE = 9;
	static final int CANCEL_V_AUTH = 10;
	/** My extra information: my vcard's properties, and vauthdesc. */
	static final int EXTRA_INFO = 11;
	/** My privacy: onlineflag, hometownflag, ageflag, infoflag, friendslistflag. */
	static final int PRIVACY_STATUS = 12;
	static final int SET_PRIVACY_STATUS = 13;
	/** Removing a fan: jid, type, code. */
	static final int DELETE_TO_ME_FAVORITE = 14;
	/** Removing a praise: id. */
	static final int DELETE_PRAISE = 15;
	/** Jobs (item elements, id and name) and interests (item elements, interest_id, interest_name, checked). */
	static final int JOB_LIST = 16;
	static final int INTEREST_LIST = 17;
	/** Saving my information or photos: code. */
	static final int MODIFY_MY_INFO = 18;
	/** The event lottery drawn on my profile: code, title, desc. */
	static final int LOTTERYING = 19;
	/** Saving my dating profile: code. */
	static final int SAVE_DATING_PROFILE = 20;

	private final int kind;

	AnswerIqParser(int kind) {
		this.kind = kind;
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String packet, JxaEventListener callback) throws Exception {
		if (callback == null || (holder.getType() != IQType.RESULT && holder.getType() != IQType.ERROR)) {
			return;
		}
		HashMap<String, String> fields = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> beans = new ArrayList<HashMap<String, String>>();
		ArrayList<String> texts = new ArrayList<String>();
		boolean inPayload = false;
		XmlReader r = new XmlReader(new ByteArrayInputStream(packet.getBytes(StandardCharsets.UTF_8)));
		try {
			int event = r.next();
			while (true) {
				if (event != XmlReader.START_TAG) {
					event = r.next();
					continue;
				}
				String name = r.getName();
				HashMap<String, String> attrs = new HashMap<String, String>(r.getAttributes());
				event = r.next();
				String text = null;
				if (event == XmlReader.TEXT) {
					text = r.getText();
					event = r.next();
				}
				if (!inPayload && attrs.containsKey("xmlns")) {
					inPayload = true;
					fields.putAll(attrs);
				} else if (name.equals("error")) {
					fields.put("code", attrs.get("code"));
				} else if (inPayload && (name.equals("item") || name.equals("user") || name.equals("title"))) {
					beans.add(attrs);
					texts.add(text == null ? "" : text);
				} else if (inPayload && text != null) {
					fields.put(name, text);
				}
			}
		} catch (EOFException end) {
			// the whole packet is read
		}
		String c = fields.get("code");
		int code = c == null || c.length() == 0 ? 0 : Integer.parseInt(c.trim());
		String jid = fields.get("jid");
		if (kind == CHANGE_PASSWORD) {
			callback.onJxaChangePasswordEvent(code, fields.get("pwd"));
		} else if (kind == BIND_CUSTOM_ACCOUNT) {
			callback.onJxaBindCustomAccountEvent(code == 0);
		} else if (kind == FIND_AVENTURE) {
			DateRecords user = new DateRecords();
			if (!beans.isEmpty()) {
				Jxa.readBean(user, beans.get(0));
				user.setImageFileId(beans.get(0).get("avatar"));
			}
			callback.onJxaGetAventureFindEvent(user);
		} else if (kind == FAVORITE_OPERATION) {
			if ("true".equals(fields.get("isadd"))) {
				User user = new User();
				if (!beans.isEmpty()) {
					Jxa.readBean(user, beans.get(0));
				}
				if (user.getJid().length() == 0) {
					user.setJid(jid);
				}
				String count = fields.get("count");
				callback.onJxaGetFavoritesAddResult(code, jid, user, count == null ? 0 : Integer.parseInt(count),
						fields.get("isfriend"));
			} else {
				callback.onJxaGetFavoritesDeleteResult(code, jid, null, null);
			}
		} else if (kind == COMMON_TIPS || kind == STRIKE_TIPS) {
			callback.onJxaGetTipsEvent(texts, kind == COMMON_TIPS);
		} else if (kind == ADD_BLACK_LIST) {
			callback.onJxaGetAddUserBlackListResult(code == 0 ? jid : null, String.valueOf(code));
		} else if (kind == DEL_BLACK_LIST) {
			callback.onJxaGetDelUserBlackListResult(jid);
		} else if (kind == SET_TITLES) {
			HashMap<String, String> titles = new HashMap<String, String>();
			for (HashMap<String, String> t : beans) {
				if (t.get("id") != null) {
					titles.put(t.get("id"), t.get("plaza"));
					CustTitles mine = App.myVcard == null ? null : App.myVcard.getTitles3().get(t.get("id"));
					if (mine != null) {
						mine.setPlaza(t.get("plaza"));
					}
				}
			}
			callback.onJxaSetTitlesResult(titles);
		} else if (kind == V_AUTH_STATE) {
			String state = fields.get("state");
			int s = state == null ? 0 : Integer.parseInt(state);
			if (App.myVcard != null) {
				App.myVcard.setVauthed(s);
			}
			callback.onJxaVAutheticationState(s, fields.get("msg"), fields.get("validtime"), fields.get("status"),
					fields.get("index"));
		} else if (kind == CANCEL_V_AUTH) {
			if (App.myVcard != null) {
				App.myVcard.setVauthed(0);
			}
			callback.onJxaCancelVAutheticationState();
		} else if (kind == EXTRA_INFO) {
			User me = App.myVcard;
			if (me != null && (jid == null || jid.equals(me.getJid()))) {
				Jxa.readBean(me, fields);
				if (fields.containsKey("vauthdesc")) {
					me.vauthdesc = fields.get("vauthdesc");
				}
				callback.onJxaGetMyUpdatedInfo(new MyUpdatedInfo());
			}
		} else if (kind == PRIVACY_STATUS) {
			callback.onJxaGetPrivacyStatusEvent(flag(fields, "onlineflag"), flag(fields, "hometownflag"),
					flag(fields, "ageflag"), flag(fields, "infoflag"), flag(fields, "friendslistflag"));
		} else if (kind == SET_PRIVACY_STATUS) {
			callback.onJxaGetSetPrivacyStatusEvent();
		} else if (kind == DELETE_TO_ME_FAVORITE) {
			callback.onJxaDeleteToMeFavoriteResult(code == 0, jid, fields.get("type"));
		} else if (kind == DELETE_PRAISE) {
			callback.onJxaDeletePraiseResult(fields.get("id"));
		} else if (kind == JOB_LIST) {
			ArrayList<Job> jobs = new ArrayList<Job>();
			for (HashMap<String, String> b : beans) {
				Job job = new Job();
				job.setid(b.get("id"));
				job.setname(b.get("name"));
				jobs.add(job);
			}
			callback.onJxaGetJobListEvent(jobs);
		} else if (kind == INTEREST_LIST) {
			ArrayList<Interest> interests = new ArrayList<Interest>();
			for (HashMap<String, String> b : beans) {
				Interest interest = new Interest();
				Jxa.readBean(interest, b);
				interests.add(interest);
			}
			callback.onJxaGetUserInterestList(interests);
		} else if (kind == LOTTERYING) {
			callback.onJxaGetLotteryResultEvent(String.valueOf(code), fields.get("title"), fields.get("desc"));
		} else if (kind == SAVE_DATING_PROFILE) {
			callback.onJxaSaveDatingProfileResult(code == 0);
		} else {
			callback.onJxaGetUploadMyVcardResultEvent(code == 0);
		}
	}

	/** A flag sent as true/false or 1/0. */
	private static boolean flag(HashMap<String, String> fields, String name) {
		String v = fields.get(name);
		return "true".equals(v) || "1".equals(v);
	}
}
