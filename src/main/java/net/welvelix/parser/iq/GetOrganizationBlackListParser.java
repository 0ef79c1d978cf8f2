/*
 * Parses an organization blacklist reply into a list of User entries plus a paging flag. It hands
 * them, with the error code, to onJxaGetOrganizationBlackListResult. parseIQPackage resets the
 * state and calls startParse, each item tag adds one user, and the end of the document fires the
 * callback.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Photo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/*
 * 取机构黑名单处理
 */

public class GetOrganizationBlackListParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private boolean more;
	private ArrayList<User> blackList;
	private String parserName = "GetOrganizationBlackList";
	private int errorCode = 0;

	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			JxaEventListener listener) throws Exception {
		callback = listener;
		errorCode = 0;
		blackList = null;
		blackList = new ArrayList<User>();
		more = false;
		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("users")) {
			// A users tag with no more attribute counts as false; only the exact text "true" counts as
			// true.
			more = "true".equals(readAttribute("more"));
		} else if (tagName.equals("item")) {
			// Each item yields one User. Its avatar attribute is used twice, as the user's avatar
			// and as the thumbnail file id of a one-photo list, so code reading either field sees
			// the same image id.
			User blackUser = new User();
			blackUser.setJid(readAttribute("jid"));
			blackUser.setNick(readAttribute("nick"));
			blackUser.setSex(readAttribute("sex"));
			blackUser.setmAvatar(readAttribute("avatar"));
			ArrayList<Photo> photos = new ArrayList<Photo>();
			Photo photo = new Photo();
			photo.setThumbnailFileid(readAttribute("avatar"));
			photos.add(photo);
			blackUser.setPhotos(photos);
			blackList.add(blackUser);
		}
	}

	@Override
	public void processEndTag(String tagName) {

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
		if (callback != null) {
			callback.onJxaGetOrganizationBlackListResult(errorCode, more, blackList);
		}
	}

}
