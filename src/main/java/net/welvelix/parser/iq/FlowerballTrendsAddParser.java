/*
 * Reads one pushed flower ball trend from a set-type IQ: the item element's time and desc. At
 * document end they go to the callback's onJxaFlowerBallTrendsAdd as a FlowerballTrendsGetItem.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.FlowerballTrendsGetItem;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * Parses a pushed flower ball trend item with its time and description.
 */
public class FlowerballTrendsAddParser extends BaseIQParser implements IqTagListener{

    private final String parserName = "FlowerballTrendsAddParser";
    /**
     * Not cleared per parse; it changes only when an item arrives, so with no item a fresh
     * instance reports null.
     */
    private FlowerballTrendsGetItem trendsItem;

    public FlowerballTrendsAddParser() {

    }

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               JxaEventListener listener) throws Exception {
        super.parseIQPackage(iqPacketHolder, content, listener);
        iqType = iqPacketHolder.getType();
        this.callback = listener;
        startParse(iqPacketHolder, content, this);
    }

    @Override
    public void processGetStartTag(String tag) {


    }

    @Override
    public void processSetStartTag(String tag) {

        // Items are read in set packets only; processResultStartTag does nothing.
        if (tag.equals("item")) {
            String timeStr = readAttribute("time");
            String desc = readAttribute("desc");
            long time = 0;

            if (!StringUtil.isEmpty(timeStr)) {
                // An empty time gives 0; a non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                time = Long.parseLong(timeStr);
            }
            // When several items arrive, only the last one is kept.
            trendsItem = new FlowerballTrendsGetItem(time, desc);

        }

    }

    @Override
    public void processResultStartTag(String tag) {

    }

    @Override
    public void processErrorStartTag(String tag) {

    }

    @Override
    public void processEndDocument() {
        notifyResult();
    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if (callback != null) {


            // Runs only when a callback was given.
            callback.onJxaFlowerBallTrendsAdd(trendsItem);

        }
    }

    @Override
    public void processEndTag(String tag) {

    }

    @Override
    public void processStartDocument() {

    }

}
