/*
 * Reads robber game stats into a RobberGame and sends it in an XMPP_ROBBER_STAT event with the
 * error code as the response code. Unlike RobberStartParser, it takes the max blood values from
 * the maxblood attribute of the mine and robber tags rather than from tag text. The pkid text is
 * the only text read.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.alutils.BoolParseUtil;

import net.dalrira.RobberGame;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class RobberStatParser extends IqParserBase implements IqTagListener {
    
    private RobberGame robberGame;
    
    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String data, GiftListener listener)
            throws Exception {
        this.errorCode = 0;
        this.listener = listener;
        // Fresh per packet, so values from an earlier game do not carry into this event.
        this.robberGame = new RobberGame();
        
        startParse(iqPacketHolder, data, this);
    }
    
    @Override
    public void processErrorStartTag(String tag) {
        if (tag.equals("error")) {
            errorCode = (NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0));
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
        if (tag.equals("pkid")) {
            robberGame.pkId = readText();
        } else if (tag.equals("mine")) {
            robberGame.myMaxBlood = NumberParseUtil.parseIntOrDefault(readAttribute("maxblood"), 0);
        } else if (tag.equals("robber")) {
            robberGame.robberMaxBlood = NumberParseUtil.parseIntOrDefault(readAttribute("maxblood"), 0);
            // The robber tag's type attribute is parsed as a boolean by BoolParseUtil and stored
            // as isRobberBoss. Its maxblood attribute falls back to 0 when absent or non-numeric.
            robberGame.isRobberBoss = BoolParseUtil.parseBoolean(readAttribute("type"));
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
        if(listener != null) {
            ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_ROBBER_STAT);
            event.setData(robberGame);
            event.setResponseCode(errorCode);
            listener.onXmppEvent(event);
        }
    }
    
}
