/*
 * Fills one Stone object from the many tags of a stone-lookup IQ result and passes it, with any
 * error code, to onJxaGetLookStone. parseIQPackage resets the code, creates a new Stone and passes
 * this object to startParse. Each recognised tag sets only its own group of fields, from
 * attributes or from element text, and processEndDocument delivers the result.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import net.dalrira.Stone;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LookStoneIqParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	
	private final String parserName = "LookStoneParse";
	
	private final String errorTag = "error";
	
	private int responseCode;
	private Stone stone;
	
	public LookStoneIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		this.callback = listener;
		responseCode = 0;
		stone = null;
		// A new Stone is made for each parse, so fields whose tags are absent keep Stone's own
		// values instead of those from an earlier reply.
		stone = new Stone();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			this.responseCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {}

	@Override
	public void processGetStartTag(String tag) {}

	@Override
	public void processResultStartTag(String tag) {
		if(tag.equals("stone")){
			stone.setLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
			stone.setJid(readAttribute("user"));
			stone.setStatus(NumberParseUtil.parseIntOrDefault(readAttribute("status"), 0));
			stone.setSex(readAttribute("sex"));
		}else if (tag.equals("detail")){
			stone.setYesIntiValue(readAttribute("yesterday"));
			stone.setTodIntValue(readAttribute("today"));
			stone.setSpend(NumberParseUtil.parseIntOrDefault(readAttribute("spend"), 0));
			stone.setTotIntValue(readAttribute("total"));
			stone.setLaveDay(NumberParseUtil.parseIntOrDefault(readAttribute("left"), 0));
			stone.setNick(readAttribute("usernick"));
			stone.setAvatar(readAttribute("useravatar"));
			String enoughAttr =readAttribute("enough");
			// enough is true only for the exact string "true"; null, an empty string or any other
			// value gives false.
			if(!StringUtil.isNullOrEmpty(enoughAttr) && enoughAttr.equals("true")){
				stone.setEnough(true);
			}else{
				stone.setEnough(false);
			}
		}else if (tag.equals("everyday")){
			stone.setLeastInti(NumberParseUtil.parseIntOrDefault(readText(), 0));
		}else if (tag.equals("neck")){
			stone.setNeck(NumberParseUtil.parseIntOrDefault(readText(), 0));
			// The same rule applies to canuse for neck and for kiss: only the exact string "true"
			// enables it.
			if(!StringUtil.isNullOrEmpty(readAttribute("canuse")) && readAttribute("canuse").equals("true")){
				stone.setCanNeck(true);
			}else{
				stone.setCanNeck(false);
			}
		}else if (tag.equals("kiss")){
			stone.setKiss(NumberParseUtil.parseIntOrDefault(readText(), 0));
			if(!StringUtil.isNullOrEmpty(readAttribute("canuse")) && readAttribute("canuse").equals("true")){
				stone.setCanKiss(true);
			}else{
				stone.setCanKiss(false);
			}
		}else if (tag.equals("sweet")){
			stone.setSweet(NumberParseUtil.parseIntOrDefault(readText(), 0));
		}else if (tag.equals("magic")){
			stone.setMagic(NumberParseUtil.parseIntOrDefault(readText(), 0));
		}else if (tag.equals("marry")){
			stone.setMarryStatus(NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0));
			// An intimacy value of 0 sets false and 1 sets true. Any other value, for example 2,
			// leaves the Stone's current value unchanged.
			switch (NumberParseUtil.parseIntOrDefault(readAttribute("intimacy"), 0)) {
			case 0:
				stone.setEnoughIntimate(false);
				break;
			case 1:
				stone.setEnoughIntimate(true);
				break;

			default:
				break;
			}
			
			// reqother defaults to 0, so a missing attribute sets marryObj to true; only a nonzero
			// parsed value, such as 1, sets it to false.
			if(NumberParseUtil.parseIntOrDefault(readAttribute("reqother"), 0) == 0){
				stone.setMarryObj(true);
			}else{
				stone.setMarryObj(false);
			}
		}else if (tag.equals("intimacy")){
			// The intimacy tag supplies the minimum rank through its minrank attribute.
			stone.setRank(NumberParseUtil.parseIntOrDefault(readAttribute("minrank"), 0));
		}
	}

	@Override
	public void processEndTag(String tag) {}

	@Override
	public void processStartDocument() {}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}
	
	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if(this.callback != null){
			callback.onJxaGetLookStone(responseCode, stone);
		}
	}

}
