/*
 * Parses an IQ reply for an is_buy value and publishes it on the default EventBus. startParse
 * drives the tag callbacks on this listener: a result-section start tag named is_buy stores its
 * text, and the end of the document posts a CheckBuyCar event carrying the stored value. Start
 * tags of other kinds, and end tags, are ignored.
 */
package net.calnovan;

import de.greenrobot.event.EventBus;
import net.welvelix.parser.iq.IqParserBase;
import net.welvelix.parser.iq.IqTagDispatcher;

public class CheckIsBuy extends IqParserBase implements IqTagDispatcher.IqTagListener {

    String isBuyValue;

    @Override
    public void parseIQPackage(IqPacketHolder holder, String xmlns, GiftListener listener) throws Exception {
        startParse(holder, xmlns, this);
        this.isBuyValue="";
    }

    @Override
    public void processErrorStartTag(String name) {

    }

    @Override
    public void processSetStartTag(String name) {

    }

    @Override
    public void processGetStartTag(String name) {

    }

    @Override
    public void processResultStartTag(String name) {
        // Matching is exact and case-sensitive; if a reply holds several is_buy tags, the text of
        // the last one read wins.
        if(name.equals("is_buy")){
            isBuyValue=readText();
        }
    }

    @Override
    public void processEndTag(String name) {

    }

    @Override
    public void processStartDocument() {

    }

    @Override
    public void processEndDocument() {
        CheckBuyCar checkBuyCar=new CheckBuyCar();
        checkBuyCar.isBuy=isBuyValue;
        EventBus.getDefault().post(checkBuyCar);
    }

    /**
     * Event payload; isBuy carries the raw text as read, not a parsed boolean.
     */
    public static class CheckBuyCar{
        public String isBuy;
    }

}
