/*
 * Parses a marriage status reply into a MarryInfo and passes it with an error code to the
 * listener. Partner, level, heart, days, marryid, divorce and marry_time elements fill single
 * fields. The gifts and dynamic elements each open a list, their child gift or item elements
 * append to it, and the matching end tag attaches the list to the MarryInfo. The list fields are
 * therefore shared state between processResultStartTag and processEndTag.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;
import java.util.Date;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryDynamic;
import net.dalrira.MarryGiftInfo;
import net.dalrira.MarryInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 婚姻解析
 *
 */
public class MarryInfoParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
    private final String parserName = "MarryInfoIqParser";
    private MarryInfo marryInfo;

    private ArrayList<MarryGiftInfo> giftList;

    private ArrayList<MarryDynamic> dynamicList;

    private int errorCode;

    public MarryInfoParser() {
    }

    @Override
    public void parseIQPackage(IqPacketHolder holder, String data, JxaEventListener listener) throws Exception {
        // The base class setup runs before the error code and result object are reset for this
        // packet.
        super.parseIQPackage(holder, data, listener);
        iqType = holder.getType();
        this.callback = listener;
        errorCode = 0;
        marryInfo = new MarryInfo();
        startParse(holder, data, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if ("error".equals(tag)) {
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
    public void processResultStartTag(String tag) {

        if ("husband".equals(tag)) {
            String jid = readAttribute("jid");
            marryInfo.setHusbandJid(jid);
            String nick = readAttribute("nick");
            marryInfo.setHusbandNick(nick);
            String userAvatar = readAttribute("avatar");
            marryInfo.setHusbandAvatar(userAvatar);
        } else if ("wife".equals(tag)) {
            String jid = readAttribute("jid");
            marryInfo.setWifeJid(jid);
            String nick = readAttribute("nick");
            marryInfo.setWifeNick(nick);
            String userAvatar = readAttribute("avatar");
            marryInfo.setWifeAvatar(userAvatar);
        } else if ("level".equals(tag)) {
            // digital becomes the numeric love level, falling back to 0, while desc is kept as the
            // level's name.
            String digital = readAttribute("digital");
            marryInfo.setLoveLevel(NumberParseUtil.parseIntOrDefault(digital, 0));
            String desc = readAttribute("desc");
            marryInfo.setLoveName(desc);
        } else if ("days".equals(tag)) {
            String days = readText();
            marryInfo.setWeddingDays(days);
        } else if ("heart".equals(tag)) {
            // current and target are stored as raw strings without numeric parsing.
            String current = readAttribute("current");
            marryInfo.setLoveCurrentNum(current);
            String target = readAttribute("target");
            marryInfo.setLoveTargetNum(target);
        } else if ("gifts".equals(tag)) {
            // giftList is created only at the gifts start tag, so gift elements must be nested
            // inside gifts to land in a fresh list.
            giftList = new ArrayList<MarryGiftInfo>();
        } else if ("gift".equals(tag)) {
            MarryGiftInfo giftInfo = new MarryGiftInfo();
            String id = readAttribute("id");
            // A non-numeric or missing id becomes gift id 0.
            giftInfo.setGiftId(NumberParseUtil.parseIntOrDefault(id, 0));
            giftInfo.setPic(readAttribute("pic"));
            giftList.add(giftInfo);

        } else if ("dynamic".equals(tag)) {
            // dynamicList follows the same pattern as giftList: item elements must follow a
            // dynamic start tag.
            dynamicList = new ArrayList<MarryDynamic>();
        } else if ("item".equals(tag)) {
            MarryDynamic dynamic = new MarryDynamic();
            dynamic.setLoveSummary(readAttribute("summary"));
            String past = readAttribute("past");
            // A missing or bad past value gives 0, which new Date(0) turns into the epoch rather
            // than null.
            long loveBefore = NumberParseUtil.parseLongWithFallback(past, 0);
            dynamic.setLoveBefore(new Date(loveBefore));
            dynamic.setLoveSendby(readAttribute("sendby"));
            dynamic.setLoveAvatar(readAttribute("avatar"));
            dynamicList.add(dynamic);
        } else if ("marryid".equals(tag)) {
            String marryId = readText();
            marryInfo.setMarryId(marryId);
        } else if (tag.equals("divorce")) {

            // requser is read as an attribute first, and then the element text becomes the divorce
            // status, which defaults to 0.
            marryInfo.setApplicant(readAttribute("requser"));
            marryInfo.setDivorceStatus(NumberParseUtil.parseIntOrDefault(readText(), 0));
        } else if (tag.equals("marry_time")) {

            // The marry_time text is stored as a long, falling back to 0 when it is absent or not
            // a number.
            marryInfo.setMarry_time(NumberParseUtil.parseLongWithFallback(readText(), 0));

        }
    }

    @Override
    public void processEndTag(String tag) {
        // Lists are attached only when their container closes; a reply with no gifts or no dynamic
        // element leaves that list unset on MarryInfo.
        if ("gifts".equals(tag)) {
            marryInfo.setGiftInfoList(giftList);
        } else if ("dynamic".equals(tag)) {
            marryInfo.setMarryDynamicList(dynamicList);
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
            // The callback takes the info first and the error code second, and it is invoked even
            // when an error was parsed.
            callback.onJxaGetMarryInfoResult(marryInfo, errorCode);
        }
    }
}
