/*
 * Each reset in parseIQPackage runs after the base class's parseIQPackage and before startParse,
 * so the item callbacks always append to a new, empty list. An error element sets resultCode, and
 * the event goes out from the end-of-document callback.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.BaseScene;
import net.dalrira.ChatScene;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/**
 * Turns each item element into a ChatScene and sends the list with the error code as
 * GET_CHAT_SCENE_LIST.
 */
public class ChatSceneListIqParser extends IqParserBase implements IqTagListener{

    private int resultCode;
    private ArrayList<BaseScene> scenes;
    private final String errorTag = "error";

    public void parseIQPackage(IqPacketHolder iqHolder, String data, GiftListener giftListener) throws Exception {
        // The base class's setup runs first, and only then are this parser's listener, code and
        // list set.
        super.parseIQPackage(iqHolder, data, giftListener);
        listener = giftListener;
        resultCode = 0;

        // A new list for each parse keeps scenes from an earlier reply out of the event.
        scenes = new ArrayList<BaseScene>();
        
        startParse(iqHolder, data, this);
    }

    public void processErrorStartTag(String tagName) {
        if (errorTag.equals(tagName)) {
            String errorCodeStr = readAttribute("code");
            // The code attribute is parsed with a fallback of 0.
            resultCode = NumberParseUtil.parseIntOrDefault(errorCodeStr, 0);
        }
    }

	public void processSetStartTag(String tagName) { }

	public void processGetStartTag(String tagName) { }

	public void processResultStartTag(String tagName) {
        if ("item".equals(tagName)){
            // The variable is typed as BaseScene so that it fits the list's element type, but the
            // object is always a ChatScene.
            BaseScene scene = new ChatScene();
            
        	String itemId = readAttribute("id");
            // The id, name, desc, smallpic, smallrectpic, largepic, music and price values are
            // stored as raw strings, so they may be null when absent. The smallpic value is stored
            // as the file id.
            scene.setItemId(itemId);
            
        	String name = readAttribute("name");
            scene.setScenceName(name);
            
        	String desc = readAttribute("desc");
            scene.setDesc(desc);
            
        	String smallpic = readAttribute("smallpic");
            scene.setFileid(smallpic);
            
            String smallrectpic = readAttribute("smallrectpic");
            scene.setSmallRectPic(smallrectpic);
        	
            String largepic = readAttribute("largepic");
            scene.setLargeFileid(largepic);
            
            String music = readAttribute("music");
            scene.setMusicFileid(music);
        	
            String price = readAttribute("price");
            // The price stays a string, while pricetype, identity, have and sales below are parsed
            // into ints with a fallback of 0.
            scene.setScencePiece(price);
        	
        	String pricetypeStr = readAttribute("pricetype");
        	int pricetype = NumberParseUtil.parseIntOrDefault(pricetypeStr, 0);
        	scene.setPricetype(pricetype);
        	
        	String identityStr = readAttribute("identity");
        	int identity = NumberParseUtil.parseIntOrDefault(identityStr, 0);
        	scene.setIdentity(identity);
        	
        	String haveStr = readAttribute("have");
        	int have = NumberParseUtil.parseIntOrDefault(haveStr, 0);
        	// The have attribute is stored as the purchased flag. For example, have="1" gives
        	// setPurchased(1), and a missing attribute gives 0.
        	scene.setPurchased(have);
        	
        	String sales = readAttribute("sales");
        	int saleCount = NumberParseUtil.parseIntOrDefault(sales, 0);
        	scene.setSaleCount(saleCount);
        	// The scene is added only after all of its fields are set, so the list never holds a
        	// half-filled entry.
        	scenes.add(scene);
        }
};

	public void processEndTag(String tagName) { }

	public void processStartDocument() { }

	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_CHAT_SCENE_LIST);
			event.setResponseCode(resultCode);
			// The list goes out as the event's data, alongside the error code as the response
			// code, and it may be empty.
			event.setData(scenes);
			listener.onXmppEvent(event);
		}
	}
}
