/*
 * Builds a LoveHomeInfo from an IQ reply and passes it with an error code to the listener. The
 * husband and wife elements supply attributes, and days supplies the wedding-day text. A dynamic
 * element opens a message list, and each following item element appends one LoveMsgDetails to it.
 * The end tag of dynamic attaches that list to the info. processEndDocument then triggers
 * onParseEnd, which delivers the info object and the error code together.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;
import java.util.Date;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.LoveHomeInfo;
import net.dalrira.LoveMsgDetails;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 爱情乐园解析
 *
 */
public class LoveHomeParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
    private final String parserName = "LoveHomeIqParser";
    private LoveHomeInfo loveHomeInfo;

    private ArrayList<LoveMsgDetails> msgDetailsList;

    private int errorCode;

    public LoveHomeParser() {
    }

    @Override
    public void parseIQPackage(IqPacketHolder holder, String data, JxaEventListener listener) throws Exception {
        // The base class runs first, and only then are the type, listener and fresh result object
        // set up for this packet.
        super.parseIQPackage(holder, data, listener);
        iqType = holder.getType();
        this.callback = listener;
        // A new LoveHomeInfo is made for each packet, so the object handed to one callback is
        // never reused for the next.
        loveHomeInfo = new LoveHomeInfo();
        errorCode = 0;
        startParse(holder, data, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if ("error".equals(tag)) {
            String codeStr = readAttribute("code");
            // A missing or non-numeric code falls back to 0, the same value as the reset before
            // parsing, so such an error is reported as code 0.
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
    public void processResultStartTag(String tag) {
        if ("husband".equals(tag)) {
            String jid = readAttribute("jid");
            loveHomeInfo.setHusbandJid(jid);
            String nick = readAttribute("nick");
            loveHomeInfo.setHusbandNick(nick);
            String userAvatar = readAttribute("avatar");
            loveHomeInfo.setHusbandAvatar(userAvatar);
        } else if ("wife".equals(tag)) {
            String jid = readAttribute("jid");
            loveHomeInfo.setWifeJid(jid);
            String nick = readAttribute("nick");
            loveHomeInfo.setWifeNick(nick);
            String userAvatar = readAttribute("avatar");
            loveHomeInfo.setWifeAvatar(userAvatar);
        } else if ("days".equals(tag)) {
            String days = readText();
            loveHomeInfo.setWeddingDays(days);
        } else if ("dynamic".equals(tag)) {
            String count = readAttribute("count");
            loveHomeInfo.setLoveMsgNum(count);

            String more = readAttribute("more");
            // Only the exact string "true" sets the flag; "TRUE", an empty value or a missing
            // attribute all give false.
            if ("true".equals(more)) {
                loveHomeInfo.setMore(true);
            } else {
                loveHomeInfo.setMore(false);
            }

            // The list exists only after a dynamic start tag, so item elements must come inside
            // dynamic; an item seen before any dynamic would add to a null or stale list.
            msgDetailsList = new ArrayList<LoveMsgDetails>();
        } else if ("item".equals(tag)) {
            LoveMsgDetails msgDetails = new LoveMsgDetails();
            msgDetails.setSenderJid(readAttribute("sender"));
            msgDetails.setText(readAttribute("text"));
            msgDetails.setPic(readAttribute("pic"));
            String pastStr = readAttribute("past");
            // A missing or unparsable past value becomes 0, which new Date(0) turns into the epoch
            // instant rather than null.
            long past = NumberParseUtil.parseLongWithFallback(pastStr, 0);
            msgDetails.setPast(new Date(past));
            msgDetails.setAvatar(readAttribute("avatar"));
            msgDetailsList.add(msgDetails);
        }
    }

    @Override
    public void processEndTag(String tag) {
        if ("dynamic".equals(tag)) {
            // The list is attached only when dynamic closes; a reply without a dynamic element
            // leaves the message list on loveHomeInfo unset.
            loveHomeInfo.setLoveMsgDetailList(msgDetailsList);
        }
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
            // The listener receives the info even when an error code was read, so it must check
            // errorCode itself.
            callback.onJxaGetLoveHomeResult(loveHomeInfo, errorCode);
        }
    }
}
