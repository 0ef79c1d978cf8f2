/*
 * Parses a lottery IQ reply. The dispatcher calls processResultStartTag once per result element,
 * which stores the text of gold, jindou, exp, glamour, title and desc, and the gift element's id
 * and fileid attributes. At document end, processEndDocument calls onParseEnd, which hands title
 * and desc to the listener.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class GetLotteryParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	
	private String gold; //金币
	private String jindou; //金豆
	private String exp; //经验
	private String glamour; //魅力
	private String giftId;
	private String giftFileId;
	private String title;
	private String desc;
	private int errorCode = 0;//错误码
	private String resultTag = "LotterySuccess";
	
	public GetLotteryParser() 
	{
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, JxaEventListener listener) throws Exception {
		this.callback = listener;
		// Every field is reset to an empty string before each parse, so a reply that lacks an
		// element leaves that field empty instead of keeping a value from an earlier packet.
		gold = "";
		jindou = "";
		exp= "";
		glamour = "";
		giftId = "";
		giftFileId = "";
		title = "";
		desc = "";
		startParse(holder, data, this);
	}

	private final String errorTag = "error";
	@Override
	public void processErrorStartTag(String tag) 
	{
		if (tag.equals(errorTag)) {
			// Integer.parseInt throws NumberFormatException when the code attribute is not a plain
			// decimal integer; for example "404" gives 404, but "abc" throws.
			errorCode = Integer.parseInt(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String tag) {
		
	}

	@Override
	public void processGetStartTag(String tag) {
		
	}

	@Override
	public void processResultStartTag(String tag) 
	{
		if ("gold".equals(tag)) 
		{
			gold = readText();
		}else if ("jindou".equals(tag)) 
		{
			jindou = readText();
		}else if ("exp".equals(tag)) 
		{
			exp = readText();
		}else if ("glamour".equals(tag)) 
		{
			glamour = readText();
		}else if ("title".equals(tag)) 
		{
			title = readText();
		}else if ("desc".equals(tag)) 
		{
			desc = readText();
		}else if ("gift".equals(tag)) 
		{
			// The gift element carries its data as attributes rather than as text, so readText is
			// not used here.
			giftId = readAttribute("id");
			giftFileId = readAttribute("fileid");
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
	protected void onParseEnd() 
	{
		super.onParseEnd();
		if (callback != null) 
		{
			// The callback receives only the title and desc read from the result elements.
			callback.onJxaGetLottery(title, desc);
		}
	}
	

}
