/*
 * Turns an IQ packet about a request to join an organization into one OrganizationReq plus a
 * request count, and hands both to the JxaEventListener. parseIQPackage resets the state and
 * passes this object to startParse as its tag listener. Only set-type start tags fill anything,
 * and processEndDocument ends in onParseEnd, which makes the callback.
 */
package net.welvelix.parser.iq;

import net.dalrira.OrganizationReq;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * 申请列表。
 * 
 */
public class OrganizationJoinRequestParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	private OrganizationReq request;
	private int requestCount = 0;
	private final String parserName = "OrganizationsJionRequestParser";

	public OrganizationJoinRequestParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		// A fresh request and a zero count for each packet keep a reused parser from carrying the
		// previous packet's values into this one.
		request = new OrganizationReq();
		requestCount = 0;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
	}

	@Override
	public void processSetStartTag(String tagName) {
		if (tagName.equals("jid")) {
			String jid = readText();
			if (request != null) {
				request.setJid(jid);
			}
		}
		else if (tagName.equals("nick")) {
			String nick = readText();
			if (request != null) {
				request.setNick(nick);
			}
		}
		else if (tagName.equals("avatar")) {
			String avatar = readText();
			if (request != null) {
				request.setAvatar(avatar);
			}
		}
		else if (tagName.equals("sex")) {
			String sex = readText();
			if (request != null) {
				request.setSex(sex);
			}
		}
		else if (tagName.equals("dateline")) {
			String dateLine = readText();
			if (request != null) {
				request.setDateline(dateLine);
			}
		}
		else if (tagName.equals("reqcnt")) {
			String count = readText();
			// An empty or absent reqcnt leaves the count at 0. A value such as "3" gives 3, while
			// non-numeric text makes Integer.parseInt throw.
			if (!StringUtil.isEmpty(count)) {
				requestCount = Integer.parseInt(count);
			}
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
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
		// Without a listener the parsed request and count are dropped.
		if (callback != null) {
			callback.onJxaOrganizationJionRequest(request, requestCount);
		}
	}

}
