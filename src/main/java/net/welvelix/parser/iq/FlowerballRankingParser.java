/*
 * Section start tags set currentTag and create that section's info from myval and rank. Each
 * following item goes into that section's list, and the list is handed to the info again. Count
 * sections give items an int count. Worth sections give items the gold string. At document end
 * notifyResult puts the four infos into the ranking and sends a XIUQIU_RANK event to the listener.
 * The event sets no response code, and error elements are ignored.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.FlowerBallRanking;
import net.dalrira.FlowerBallRankingInfo;
import net.dalrira.FlowerBallRankingItem;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * Parses the flower ball rankings: maxthrow, maxworth, maxgetcount and
 * maxgetworth, each with the own value, the own rank and its items.
 */
public class FlowerballRankingParser extends IqParserBase implements IqTagListener {

    private final String parserName = "FlowerballRankingParser";

    /**
     * New per parse; the other state fields are cleared in parseIQPackage.
     */
    private FlowerBallRanking ranking;
    private FlowerBallRankingInfo maxThrowInfo;
    private FlowerBallRankingInfo maxWorthInfo;
    private FlowerBallRankingInfo maxGetCountInfo;
    private FlowerBallRankingInfo maxGetWorthInfo;

    private ArrayList<FlowerBallRankingItem> maxThrowItems;
    private ArrayList<FlowerBallRankingItem> maxWorthItems;
    private ArrayList<FlowerBallRankingItem> maxGetCountItems;
    private ArrayList<FlowerBallRankingItem> maxGetWorthItems;


    /**
     * Names the section the following item elements belong to; null until the first section tag.
     */
    private String currentTag;
    public FlowerballRankingParser() {

    }




    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               GiftListener listener) throws Exception {
        super.parseIQPackage(iqPacketHolder, content, listener);
        iqType = iqPacketHolder.getType();
        this.listener = listener;


        // currentTag is dereferenced for every item, so item elements must come after a section
        // tag within each parse.
        currentTag = null;
        // The four info fields are not cleared here; each one changes only when its section tag
        // arrives.
        ranking = new FlowerBallRanking();
        maxThrowItems = new ArrayList<FlowerBallRankingItem>();
        maxWorthItems = new ArrayList<FlowerBallRankingItem>();
        maxGetCountItems = new ArrayList<FlowerBallRankingItem>();
        maxGetWorthItems = new ArrayList<FlowerBallRankingItem>();
        startParse(iqPacketHolder, content, this);
    }

    @Override
    public void processGetStartTag(String tag) {

    }

    @Override
    public void processSetStartTag(String tag) {

    }

    @Override
    public void processResultStartTag(String tag) {

        if(tag.equals("maxthrow")){
            String myval = readAttribute("myval");
            String rank = readAttribute("rank");
            // A repeated maxthrow tag replaces the info but keeps the same list. For example, two
            // items, then maxthrow again, then one item, gives the new info a list of three items.
            maxThrowInfo = new FlowerBallRankingInfo(myval, rank);
            currentTag = tag;
        }else if(tag.equals("maxworth")) {
            String myval = readAttribute("myval");
            String rank = readAttribute("rank");
            maxWorthInfo = new FlowerBallRankingInfo(myval, rank);
            currentTag = tag;
        } else if(tag.equals("maxgetcount")){
            String myval = readAttribute("myval");
            String rank = readAttribute("rank");
            maxGetCountInfo = new FlowerBallRankingInfo(myval, rank);
            currentTag = tag;
        }else if(tag.equals("maxgetworth")){
            String myval = readAttribute("myval");
            String rank = readAttribute("rank");
            maxGetWorthInfo = new FlowerBallRankingInfo(myval, rank);
            currentTag = tag;
        }else if(tag.equals("item")){
            String jid = readAttribute("jid");
            String nick = readAttribute("nick");
            String avatar = readAttribute("avatar");

            // Only one branch runs per item; an item after an unknown currentTag matches none and
            // is dropped.
            if(currentTag.equals("maxthrow")){
                String countStr = readAttribute("count");
                int count = 0;
                if(!StringUtil.isEmpty(countStr)){
                    // An empty count gives 0, but a non-numeric count makes Integer.parseInt throw
                    // NumberFormatException.
                    count = Integer.parseInt(countStr);
                }
                FlowerBallRankingItem item = new FlowerBallRankingItem(jid, nick, avatar, count);
                // setNum(true) marks a count item; worth items use setNum(false) and keep gold as
                // a string.
                item.setNum(true);
                maxThrowItems.add(item);
                if(maxThrowInfo != null){
                    // setItems runs after every add, so the info is last given the list as it
                    // stands after its final item. A section with no items never calls setItems.
                    maxThrowInfo.setItems(maxThrowItems);
                }
            }else if(currentTag.equals("maxworth")){
                String gold = readAttribute("gold");
                FlowerBallRankingItem item = new FlowerBallRankingItem(jid, nick, avatar, gold);
                item.setNum(false);
                maxWorthItems.add(item);
                if(maxWorthInfo != null){
                    maxWorthInfo.setItems(maxWorthItems);
                }
            }else if(currentTag.equals("maxgetcount")){
                String countStr = readAttribute("count");
                int count = 0;
                if(!StringUtil.isEmpty(countStr)){
                    count = Integer.parseInt(countStr);
                }
                FlowerBallRankingItem item = new FlowerBallRankingItem(jid, nick, avatar, count);
                item.setNum(true);
                maxGetCountItems.add(item);
                if(maxGetCountInfo != null){
                    maxGetCountInfo.setItems(maxGetCountItems);
                }
            }else if(currentTag.equals("maxgetworth")){
                String gold = readAttribute("gold");
                FlowerBallRankingItem item = new FlowerBallRankingItem(jid, nick, avatar, gold);
                item.setNum(false);
                maxGetWorthItems.add(item);
                if(maxGetWorthInfo != null){
                    maxGetWorthInfo.setItems(maxGetWorthItems);
                }
            }
        }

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
        if (listener != null) {
            // ranking is set in parseIQPackage, so this check fails only before any parse; a
            // section absent from the packet is set as whatever its info field holds.
            if(ranking != null){
                ranking.setMaxthrow(maxThrowInfo);
                ranking.setMaxworth(maxWorthInfo);
                ranking.setMaxgetcount(maxGetCountInfo);
                ranking.setMaxgetworth(maxGetWorthInfo);
            }


            ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XIUQIU_RANK);

            event.setData(ranking);
            listener.onXmppEvent(event);

        }
    }

    @Override
    public void processEndTag(String tag) {

    }

    @Override
    public void processStartDocument() {

    }

}
