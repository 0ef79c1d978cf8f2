/*
 * Parses the list of users who may take part in a sworn bond with the current user, and passes it
 * to onJxaGetCanWithMeSwornPersonList together with the error code. The users element sets the
 * paging fields on a MyIntimateFriend. Each item element becomes a Fellow that is appended to that
 * object's fellow list. parseIQPackage clears the state so that each reply is built from scratch.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.MyIntimateFriend;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class CanWithMeSwornIqParser extends BaseIQParser implements IqTagListener{

	private int errorCode = 0;
	
	private MyIntimateFriend friend;
	
	private String parserName = "CanWithMeSwornParse";
	
	private final String errorTag = "error";

	private ArrayList<Fellow> fellows;
    
	@Override
	public void parseIQPackage(IqPacketHolder iqHolder, String data,
			JxaEventListener callback) throws Exception {
        this.callback = callback;
        errorCode = 0;
        friend = null;
        fellows = null;
        startParse(iqHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// Integer.parseInt throws if the error element has no numeric code attribute.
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
		// The MyIntimateFriend is created lazily on the first result start tag. If the reply has
		// no result tags, the callback gets a null friend.
		if (friend == null) {
			friend = new MyIntimateFriend();
		}
		if ("users".equals(tag)) {
			String isMore = readAttribute("more");
			// Only the exact text "true" sets more to true, and any other non-empty value sets it
			// to false. When the attribute is missing or empty, the flag keeps whatever value the
			// new object started with.
			if (!TextUtils.isEmpty(isMore)) {
				if (isMore.equals("true")) {
					friend.setMore(true);
				} else {
					friend.setMore(false);
				}
			}
            String startIndex = readAttribute("start");
            // The start and count values are passed on as raw strings, without being parsed into
            // numbers.
            friend.setStartIndex(startIndex);
            String count = readAttribute("count");
            friend.setCount(count);
            fellows = new ArrayList<Fellow>();
		}else if ("item".equals(tag)) {
			// An item relies on friend already existing, and the lazy creation above makes sure it
			// does.
			addFellow();
            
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
    
	protected void onParseEnd() {
		super.onParseEnd();
        if (callback != null) {
        	callback.onJxaGetCanWithMeSwornPersonList(errorCode, friend);
        }
	}
	
	/**
	 * Copies the username, nick, sex, avatar and intimate attributes of the current item into a
	 * new Fellow. The intimate value is stored as the hotdegree, and the fellow is appended to the
	 * list held by friend.
	 */
	private void addFellow(){
		
		Fellow fellow = new Fellow();
		String username = readAttribute("username");
		fellow.setUsername(username);
		String nick = readAttribute("nick");
		fellow.setNick(nick);
		String sex = readAttribute("sex");
		fellow.setSex(sex);
		String avatar = readAttribute("avatar");
		fellow.setAvatar(avatar);
		String hotdegree = readAttribute("intimate");
		fellow.setHotdegree(hotdegree);
		friend.getFellows().add(fellow);
	}

}
