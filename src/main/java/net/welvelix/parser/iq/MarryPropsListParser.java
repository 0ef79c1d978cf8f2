/*
 * Parses a marriage props catalogue. Each item element becomes a MarryProps, which is sorted by
 * its type attribute into one of five lists: style, dress, ring, gift or other. All five lists are
 * recreated on every parse. At document end, onParseEnd passes the error code and all the lists to
 * the listener.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryProps;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class MarryPropsListParser extends BaseIQParser implements IqTagDispatcher.IqTagListener 
{
	private final String parserName = "MarryPropsListParse";
	private ArrayList<MarryProps> styleProps;
	private ArrayList<MarryProps> dressProps;
	private ArrayList<MarryProps> ringProps;
	private ArrayList<MarryProps> otherProps;
	private ArrayList<MarryProps> giftProps;
	
	private int errorCode;
	
	public MarryPropsListParser() 
	{
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, JxaEventListener listener) throws Exception 
	{	
		this.callback = listener;
		
		this.errorCode = 0;
		styleProps = null;
		dressProps = null;
		ringProps = null;
		
		// All five lists start empty for each packet, so a category with no items reaches the
		// callback as an empty list, not null.
		styleProps = new ArrayList<MarryProps>();
		dressProps = new ArrayList<MarryProps>();
		ringProps = new ArrayList<MarryProps>();
		otherProps = new ArrayList<MarryProps>();
		giftProps = new ArrayList<MarryProps>();
		
		startParse(holder, data, this);
	}

	private final String errorTag = "error";
	@Override
	public void processErrorStartTag(String tag) 
	{
		if (tag.equals(errorTag)) 
		{
			String codeStr = readAttribute("code");
			// A missing or non-numeric code falls back to 0.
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
	public void processResultStartTag(String tag) 
	{
		if (tag.equals("item")) {

			MarryProps item = new MarryProps();
			item.setId(readAttribute("id"));
			item.setName(readAttribute("name"));
			item.setPic(readAttribute("pic"));
			item.setCurprice(readAttribute("curprice"));
			item.setDiscount(readAttribute("discount"));
			// "gold" maps to money type 0, and every other value maps to 1. This is the opposite
			// test from MarriageHeCiParser, which checks for "jindou", although both give gold 0
			// and jindou 1.
			if (readAttribute("moneytype").equals("gold")) {
				item.setMoneyType(0);
			} else {
				item.setMoneyType(1);
			}
			item.setPrice(readAttribute("price"));
			item.setPrivilege(readAttribute("privilege"));
			// The type check is exact and case-sensitive. STYLE, DRESS, RING and GIFT select their
			// own lists, and any other value falls through to otherProps; for example, type="Ring"
			// goes to otherProps.
			if (readAttribute("type").equals("STYLE")) {
				styleProps.add(item);
			} else if (readAttribute("type").equals("DRESS")) {
				dressProps.add(item);
			} else if (readAttribute("type").equals("RING")) {
				ringProps.add(item);
			}else if (readAttribute("type").equals("GIFT")) {
				giftProps.add(item);
			}else {
				otherProps.add(item);
			}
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
			// The lists are passed in the order style, dress, ring, other, gift; note that other
			// comes before gift.
			callback.onJxaGetMarryPropsList(errorCode, styleProps, dressProps, ringProps, otherProps, giftProps);
		}
	}
}
