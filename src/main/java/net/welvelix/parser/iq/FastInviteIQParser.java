/*
 * Builds a husband User, a wife User and an Invication from a wedding-invitation result packet,
 * then hands all three and an error code to a GiftListener in one event. parseIQPackage resets the
 * fields and calls startParse with this instance as the IqTagListener. The start-tag callbacks
 * fill the fields, and processEndDocument leads to notifyResult. The fields carry state between
 * those callbacks, so one instance holds one packet's data at a time.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.Invication;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class FastInviteIQParser extends IqParserBase implements IqTagListener {
    private final String parserName 	= "ParseFastInviteData";
    private final String errorTag	    = "error";
    
    private int errorCode  = 0;
    
    private User husband          = null;
    private User wife             = null;
    private Invication invitation = null;
    
    @Override
    public void parseIQPackage(IqPacketHolder holder, String data,
            GiftListener aListener) throws Exception {
        listener   = aListener;
        errorCode  = 0;
        husband    = null;
        wife       = null;
        invitation   = null;
        
        // Fresh objects are created on each call so that nothing from an earlier packet stays in
        // this result. The event carries these same references to the listener.
        husband      = new User();
        wife         = new User();
        invitation   = new Invication();
        
        startParse(holder, data, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if(tag.equals(errorTag))
        {
            String code     = readAttribute("code");   
            
            // A missing or non-numeric code gives 0, the same value as when no error tag appears
            // at all.
            errorCode       = NumberParseUtil.parseIntOrDefault(code, 0);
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
        // The husband and wife tags carry their data as attributes, while the invitation tags
        // below carry it as element text.
        if(tag.equals("husband"))
        {
            husband.setJid(readAttribute("jid"));
            husband.setNick(readAttribute("nick"));
            husband.setmAvatar(readAttribute("avatar"));          
        }else if(tag.equals("wife"))
        {
            wife.setJid(readAttribute("jid"));
            wife.setNick(readAttribute("nick"));
            wife.setmAvatar(readAttribute("avatar"));
        }else if(tag.equals("wedstyle"))
        {
            // Wedstyle text that is not a number becomes 0.
            invitation.setWedstyle(NumberParseUtil.parseIntOrDefault(readText(), 0));
        }else if(tag.equals("content"))
        {
            invitation.setContent(readText());
        }else if(tag.equals("privilege"))
        {
            invitation.setPrivilege(readText());
        }else if(tag.equals("date"))
        {
            invitation.setDate(readText());
        }else if(tag.equals("place"))
        {
            invitation.setPlace(readText());
        }else if(tag.equals("enter"))
        {
            // Only the exact text "true" sets enter. "TRUE", "1" or any other text gives false.
            if(readText().equals("true"))
            {
                invitation.setEnter(true);
            }else
            {
                invitation.setEnter(false);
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
        notifyResult();
    }
    
    @Override
    protected void notifyResult()
    {
        // The base class work runs first. The event is then built only when a listener was given.
        super.notifyResult();
        if (listener != null) {
            // The int data slot holds the error code, data holds the husband, data1 the wife and
            // data2 the invitation. The objects are sent even after an error tag, holding whatever
            // fields were read.
            ALXmppEvent event = new ALXmppEvent(ALXmppEventType.QINGTIE_DETAILS);
            event.setIntData(errorCode);
            event.setData(husband);
            event.setData1(wife);
            event.setData2(invitation);
            listener.onXmppEvent(event);
        }
    }

}
