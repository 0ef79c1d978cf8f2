/*
 * Fills one RobberGame from an IQ result and sends it in an XMPP_ROBBER_START event, with the
 * error code as the response code. Each known result tag sets one field. Numeric tags are parsed
 * with a fallback of 0, while pkid, jindou, gold, goldkey and silverkey are kept as text.
 * parseIQPackage resets the RobberGame and errorCode so each reply starts empty, and notifyResult
 * runs at document end.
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

public class RobberStartParser extends IqParserBase implements IqTagListener {
    
    private RobberGame robberGame;
    
    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String data, GiftListener listener)
            throws Exception {
        this.errorCode = 0;
        this.listener = listener;
        // A new instance per packet, because the event passes this same object to the listener.
        // Reusing it would let the next reply overwrite fields the listener already holds.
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
        } else if (tag.equals("myblood")) {
            // For example, the text 120 gives 120, while empty or non-numeric text gives 0.
            robberGame.myMaxBlood = NumberParseUtil.parseIntOrDefault(readText(), 0);
        } else if (tag.equals("robblood")) {
            robberGame.robberMaxBlood = NumberParseUtil.parseIntOrDefault(readText(), 0);
        } else if (tag.equals("robhand")) {
            robberGame.robhand = NumberParseUtil.parseIntOrDefault(readText(), 0);
        } 
        else if (tag.equals("result")) {
            // The over attribute and the tag text are read separately: the attribute decides
            // isGameOver, and the text is the numeric result.
            robberGame.isGameOver = BoolParseUtil.parseBoolean(readAttribute("over"));
            robberGame.result = NumberParseUtil.parseIntOrDefault(readText(), 0);
        }
        else if (tag.equals("jindou")) {
            robberGame.jindou = readText();
        }
        else if (tag.equals("gold")) {
            robberGame.gold = readText();
        }
        else if (tag.equals("goldkey")) {
            robberGame.goldkey = readText();
        }
        else if (tag.equals("silverkey")) {
            robberGame.silverkey = readText();
        }
        else if (tag.equals("hand")) {
            // hand sets myHand, while robhand above sets robhand; both fall back to 0.
            robberGame.myHand = NumberParseUtil.parseIntOrDefault(readText(), 0);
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
            ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_ROBBER_START);
            event.setData(robberGame);
            event.setResponseCode(errorCode);
            listener.onXmppEvent(event);
        }
    }
    
}
