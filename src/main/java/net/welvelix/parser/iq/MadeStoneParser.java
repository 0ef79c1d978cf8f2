/*
 * Reads a result that describes a made stone into a single Stone object. The counter elements
 * everyday, neck, kiss, sweet and magic are parsed from text into ints. The user element supplies
 * jid and nick attributes, and stoneid supplies the id. At document end, onParseEnd passes the
 * error code and the Stone to the listener.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.Stone;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class MadeStoneParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	private final String parserName = "MadeStoneParse";

	private Stone stone;

	private int errorCode;

	public MadeStoneParser() 
	{
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, JxaEventListener listener) throws Exception {
		
		this.callback = listener;
		errorCode = 0;

		stone = null;
		// A fresh Stone is created for every parse so fields from a previous reply cannot survive
		// into this one.
		stone = new Stone();
		
		
		startParse(holder, data, this);
		
	}

	private final String errorTag = "error";
	@Override
	public void processErrorStartTag(String tag) 
	{
		if (tag.equals(errorTag)) 
		{
			String codeStr = readAttribute("code");
			// An absent or malformed code attribute is treated as 0.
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
		if (tag.equals("everyday")) {
			// Each counter follows the same rule: its text is read as an int, and non-numeric or
			// missing text becomes 0. For example, <kiss>12</kiss> sets kiss to 12, while
			// <kiss>x</kiss> sets it to 0.
			String leastinti = readText();
			int inti = NumberParseUtil.parseIntOrDefault(leastinti, 0);
			stone.setLeastInti(inti);
		} else if (tag.equals("neck")) {
			String neck = readText();
			int neckInt = NumberParseUtil.parseIntOrDefault(neck, 0);
			stone.setNeck(neckInt);
		} else if (tag.equals("kiss")) {
			String kiss = readText();
			int kissInt = NumberParseUtil.parseIntOrDefault(kiss, 0);
			stone.setKiss(kissInt);
		} else if (tag.equals("sweet")) {
			String sweet = readText();
			int sweetInt = NumberParseUtil.parseIntOrDefault(sweet, 0);
			stone.setSweet(sweetInt);
		} else if (tag.equals("magic")) {
			String magic = readText();
			int magicInt = NumberParseUtil.parseIntOrDefault(magic, 0);
			stone.setMagic(magicInt);
		} else if (tag.equals("user")) {
			// The user element's data sits in attributes, not in text.
			stone.setJid(readAttribute("jid"));
			stone.setNick(readAttribute("nick"));
		}else if (tag.equals("stoneid")) {
			stone.setId(readText());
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();

		if (callback != null) {
			// Unlike the other JxaEventListener callbacks in these parsers, this one takes the
			// error code first and the Stone second.
			callback.onJxaGetMadeSincerityStone(errorCode, stone);
		}
	}

}
