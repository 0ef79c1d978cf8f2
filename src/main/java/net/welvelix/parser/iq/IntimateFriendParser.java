/*
 * Builds a MyIntimateFriend from an intimate-friend list reply. When the document ends, it passes
 * the object and an error code to onJxaGetMyIntimateFriendInfoList. Each "item" tag adds one
 * Fellow, "items" sets the more flag, and "jiebai" supplies an Intimate. parseIQPackage resets the
 * error code and the result object before startParse drives the tag callbacks.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.dalrira.MyIntimateFriend;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class IntimateFriendParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	/**
	 * This class's own error code, reset on each parse and filled from the error tag's code
	 * attribute.
	 */
	private int errorCode = 0;
	private final String errorTag = "error";
	private String tag = "MyIntecateFriendParse";
	private MyIntimateFriend intimateFriend;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener callback) throws Exception {
		this.callback = callback;
		this.errorCode = 0;
		intimateFriend = new MyIntimateFriend();

		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if ("items".equals(tag)) {
			String more = readAttribute("more");
			// The more flag is set only when the attribute is non-empty. In that case only the
			// exact string "true" sets it to true, and any other value, such as "yes", sets it to
			// false. A missing attribute leaves MyIntimateFriend's default in place.
			if (!TextUtils.isEmpty(more)) {
				if (more.equals("true")) {
					intimateFriend.setMore(true);
				} else {
					intimateFriend.setMore(false);
				}
			}
		} else if ("item".equals(tag)) {
			parseFellow();
		} else if ("jiebai".equals(tag)) {
			// Each "jiebai" tag builds a new Intimate and passes it to setIntimate. Only ismejoin
			// is turned into a number, through parseIntOrDefault with 0 as the fallback; the other
			// attributes stay strings.
			Intimate intimate = new Intimate();
			intimate.setId(readAttribute("id"));
			intimate.setName(readAttribute("name"));
			intimate.setStatus(readAttribute("status"));
			intimate.setLaunch(readAttribute("launch"));
			intimate.setCallName(readAttribute("callname"));
			intimate.setIsaddnew(readAttribute("isaddnew"));
			intimate.setIsModinfo(readAttribute("ismodinfo"));
			intimate.setIsMeJoin(NumberParseUtil.parseIntOrDefault(
					readAttribute("ismejoin"), 0));

			intimateFriend.setIntimate(intimate);
		}
	}

	@Override
	public void processEndTag(String tag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		// The callback receives the object even when errorCode is non-zero, so callers have to
		// check the code before using the list.
		if (callback != null) {
			callback.onJxaGetMyIntimateFriendInfoList(errorCode,
					intimateFriend);
		}
	}

	/**
	 * Copies the current item tag's attributes onto a new Fellow and appends it to the getFellows
	 * list, so fellows keep document order. The four level attributes go through parseIntOrDefault
	 * with 0 as the fallback; the rest are stored as read.
	 */
	private void parseFellow() {
		Fellow fellow = new Fellow();
		String username = readAttribute("username");
		fellow.setUsername(username);
		String nick = readAttribute("nick");
		fellow.setNick(nick);
		String sex = readAttribute("sex");
		fellow.setSex(sex);
		String avatar = readAttribute("avatar");
		fellow.setAvatar(avatar);
		String hotDegree = readAttribute("hotdegree");
		fellow.setHotdegree(hotDegree);
		String famouslevel = readAttribute("famouslevel");
		fellow.setFamouslevel(famouslevel);
		String vIplevel = readAttribute("viplevel");
		fellow.setViplevel(vIplevel);
		String vAuthed = readAttribute("vauthed");
		fellow.setVauthed(vAuthed);
		fellow.setNvshenlevel(NumberParseUtil.parseIntOrDefault(
				readAttribute("nvshenlevel"), 0));
		fellow.setAreaNvshenLevel(NumberParseUtil.parseIntOrDefault(
				readAttribute("areanvshenlevel"), 0));
		fellow.setMeililevel(NumberParseUtil.parseIntOrDefault(
				readAttribute("meililevel"), 0));
		fellow.setAreameililevel(NumberParseUtil.parseIntOrDefault(
				readAttribute("areameililevel"), 0));
		intimateFriend.getFellows().add(fellow);
	}

}
