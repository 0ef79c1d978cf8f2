/*
 * Turns a user search result into a list of Users and a more flag. Each item tag becomes one User,
 * in document order, and the list and flag go to onJxaGetSearchResult at end of document. No error
 * tag is read. parseUserItem maps an item's attributes onto a User, and the tag-name constants
 * double as the attribute names it reads.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class SearchResultIQParser extends BaseIQParser implements IqTagListener {
	private final String itemTag 		= "item";
	private final String moreTag 		= "more";
	private final String jidTag 		= "jid";
	private final String nickTag 		= "nick";
	private final String sexTag 		= "sex";
	private final String ageTag 		= "age";
	private final String sigTag 		= "sig";
	private final String avatarTag 		= "avatar";
	private final String halloffameTag 	= "halloffame";
	private final String birthdayTag	= "birthday";
	private final String vipLevelTag 	= "viplevel";
	private final String vauthedTag 	= "vauthed";
	private final String distanceTag 	= "distance";
	private final String famousLevelTag = "famouslevel";
	private boolean more 				= false;
	private ArrayList<User> users 		= null;
	
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener aListener) throws Exception {
		// The base parseIQPackage runs before this parser resets its own state and calls
		// startParse.
		super.parseIQPackage(holder, data, aListener);
		
		more 	= false;
		users 	= null;
		// A new list is made on each call because the callback keeps the reference.
		users 	= new ArrayList<User>();
		callback = aListener;

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if (itemTag.equals(tag)) {
			parseUserItem();
		} else if (moreTag.equals(tag)) {
			// The literal "true" is the receiver of equals, so null text gives false.
			if ("true".equals(readText())) {
				more = true;
			} else {
				more = false;
			}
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
		// The second argument is always a new empty list and the third is always null. Only users
		// and more carry parsed data.
		callback.onJxaGetSearchResult(users, new ArrayList<String>(), null, more);
	}

	private void parseUserItem() {
		User user = new User();
		
		user.setJid(readAttribute(jidTag));
		user.setNick(readAttribute(nickTag));
		user.setSex(readAttribute(sexTag));
		user.setBirthday(readAttribute(birthdayTag));
		user.setSignature(readAttribute(sigTag));
		// The avatar attribute is stored as the image file id.
		user.setImageFileId(readAttribute(avatarTag));
		user.setFamouslevel(NumberParseUtil.parseIntOrDefault(readAttribute(famousLevelTag), 0));
		// shen comes from the shenlev attribute as a raw string.
		user.shen = readAttribute("shenlev");

		String viplevel = readAttribute(vipLevelTag);
		// The VIP level is set only for non-empty, all-digit text. "12" sets 12, while "" or "v2"
		// leave the User default.
		if (!StringUtil.isEmpty(viplevel) && viplevel.matches("\\d*")) {
			user.setViplevel(Integer.parseInt(viplevel));
		}

		// vauthed is set only when the attribute parses to 1. A value of 0, any other number or
		// bad text leaves the User default.
		if (NumberParseUtil.parseIntOrDefault(readAttribute(vauthedTag), 0) == 1) {
			user.setVauthed(1);
		}

		user.setDistance(readAttribute(distanceTag));
		user.setHalloffame(readAttribute(halloffameTag));
		users.add(user);
	}

}
