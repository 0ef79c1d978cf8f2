/*
 * Parses a marriage certificate reply into a MarriageCertificate and reports it as an ALXmppEvent
 * to a GiftListener. The marryid text and three User objects are built from the owner, wife and
 * husband elements' attributes. The wife and husband users get an organization only when an org
 * attribute has content. processEndDocument calls notifyResult, which wraps the certificate and
 * the inherited errorCode in a GET_MARRIAGE_CERTIFICATE event.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MarriageCertificate;
import net.dalrira.VcardOrg;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class MarriageCertificateParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	
	private MarriageCertificate certificate;
	
	
	public MarriageCertificateParser() 
	{
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener) throws Exception 
	{
		// errorCode is an inherited field, so it must be cleared here or a code from the previous
		// packet would be reported again.
		this.errorCode = 0;
		certificate = new MarriageCertificate();
		this.listener = listener;
		
		startParse(holder, data, this);
		
	}

	private final String errorTag = "error";
	@Override
	public void processErrorStartTag(String tag) 
	{
		if (tag.equals(errorTag)) 
		{
			String codeStr = readAttribute("code");
			errorCode = NumberParseUtil.parseIntOrDefault(codeStr, 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
		
	}

	@Override
	public void processGetStartTag(String tag) {
		
	}

	@Override
	public void processResultStartTag(String tag) 
	{
		if ("marryid".equals(tag)) 
		{
			certificate.setMarryid(readText());
		}else if ("owner".equals(tag)) 
		{
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			// The owner's serial attribute is stored in the User's note name, and its date
			// attribute in the birthday field.
			user.setNoteName(readAttribute("serial"));
			user.setBirthday(readAttribute("date"));
			certificate.setOwner(user);
		}else if ("wife".equals(tag)) 
		{
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setmAvatar(readAttribute("avatar"));
			user.setSex(readAttribute("sex"));
			
			String orgRawString = readAttribute("org");
			// TextUtils.isEmpty is true for both null and "", so the organization is set only when
			// org has at least one character; otherwise it stays unset on the User.
			if (!TextUtils.isEmpty(orgRawString)) 
			{
				VcardOrg vcardOrg = new VcardOrg();
				vcardOrg.setName(orgRawString);
				user.setOrganization(vcardOrg);
			}
			
			user.setBirthday(readAttribute("birthday"));
			certificate.setWife(user);
		}else if ("husband".equals(tag)) 
		{
			// The husband user is built with exactly the same steps as the wife user; only the
			// certificate setter differs.
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setmAvatar(readAttribute("avatar"));
			user.setSex(readAttribute("sex"));
			
			String orgRawString = readAttribute("org");
			if (!TextUtils.isEmpty(orgRawString)) 
			{
				VcardOrg vcardOrg = new VcardOrg();
				vcardOrg.setName(orgRawString);
				user.setOrganization(vcardOrg);
			}
			
			user.setBirthday(readAttribute("birthday"));
			certificate.setHusband(user);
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null)
		{
			// The event carries the response code and the certificate object, and is fired even
			// when an error code was parsed.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_MARRIAGE_CERTIFICATE);
			event.setResponseCode(errorCode);
			event.setData(certificate);
			listener.onXmppEvent(event);
		}
	}
}
