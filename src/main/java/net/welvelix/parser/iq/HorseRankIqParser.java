/*
 * Parses a horse-race ranking result into a list of HorseRankDetail entries, a more-items flag and
 * a clrank text value. These go, with the error code, to the GiftListener's onHorseRankLoaded at
 * document end. parseIQPackage clears every field before startParse, so each callback reflects
 * only the packet just parsed.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.ParseUtil;

import net.dalrira.HorseRankDetail;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class HorseRankIqParser extends IqParserBase implements IqTagListener {
	private ArrayList<HorseRankDetail> horseRanks;
	private boolean hasMoreItems;
	private String clRank;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet,
			GiftListener listener) throws Exception {

		this.errorCode = 0;
		this.listener = listener;
		
		// The previous list is emptied before being replaced, so a listener still holding the old
		// reference sees it become empty.
		if (this.horseRanks != null) {
			this.horseRanks.clear();
			this.horseRanks = null;
		}
		
		this.hasMoreItems = false;
		this.clRank = null;
		this.horseRanks = new ArrayList<HorseRankDetail>();
		
		startParse(iqPacketHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tagname) {
		if (tagname.equals("error")) {
			errorCode = ParseUtil.parseInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagname) {
	}

	@Override
	public void processGetStartTag(String tagname) {
	}

	@Override
	public void processResultStartTag(String tagname) {
		if (tagname.equals("item")) {
			HorseRankDetail detail = new HorseRankDetail();
			detail.setSex(readAttribute("sex"));
			detail.setJid(readAttribute("jid"));
			detail.setNick(readAttribute("nick"));
			detail.setImageFileId(readAttribute("avatar"));
			detail.setWinjindou(readAttribute("winjindou"));
			// Numeric attributes are parsed with 0 passed as the default, so a missing rank reads
			// as rank 0.
			detail.setRank(ParseUtil.parseInt(readAttribute("rank"),0));
			detail.setFamouslevel(ParseUtil.parseInt(readAttribute("famouslevel"),0));
			detail.setVauthed(ParseUtil.parseInt(readAttribute("vauthed"),0));
			detail.setViplevel(ParseUtil.parseInt(readAttribute("viplevel"),0));
			detail.setGlobalGlmour(ParseUtil.parseInt(readAttribute("meililevel"),0));
			detail.setAreaGlobalGlmour(ParseUtil.parseInt(readAttribute("areameililevel"),0));
			detail.setGlobalGreet(ParseUtil.parseInt(readAttribute("nvshenlevel"),0));
			detail.setAreaGlobalGreet(ParseUtil.parseInt(readAttribute("areanvshenlevel"),0));
			
			horseRanks.add(detail);
		} else if (tagname.equals("clrank")) {
			// Kept as raw text; stays null when the packet has no clrank element.
			clRank = readText();
		} else if (tagname.equals("items")) {
			// The more flag comes from an attribute on the items element, not from a child
			// element, and only the exact value true sets it.
			String moreAttr = readAttribute("more");
			if ("true".equals(moreAttr)) {
				hasMoreItems = true;
			}
		}
	}

	@Override
	public void processEndTag(String tagname) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			listener.onHorseRankLoaded(errorCode, horseRanks, hasMoreItems,
					clRank);
		}
	}
}
