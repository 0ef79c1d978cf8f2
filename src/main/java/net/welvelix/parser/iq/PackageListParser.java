/*
 * Parses a bag listing into a Package. A "baginfo" tag sets the maximum and used cell counts, and
 * each "item" tag appends one PackageGoods. A GET_PACKAGE_LIST event carrying the package and the
 * error code then goes to the listener. parseIQPackage resets the package, listener and error code
 * before startParse runs the callbacks.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.PackageGoods;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * Baggage info.
 * 
 */

public class PackageListParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private net.dalrira.Package packageInfo;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			GiftListener callback) throws Exception {
		packageInfo = null;
		packageInfo = new net.dalrira.Package();
		this.listener = callback;
		this.errorCode = 0;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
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
		if ("baginfo".equals(tag)) {
			// Both counts fall back to 0 when the attribute is missing or not numeric. The used
			// count is read from the "usecell" attribute.
			int maxcell = NumberParseUtil.parseIntOrDefault(
					readAttribute("maxcell"), 0);
			packageInfo.setMaxCell(maxcell);
			int usercell = NumberParseUtil.parseIntOrDefault(
					readAttribute("usecell"), 0);
			packageInfo.setUserCell(usercell);
		} else if ("item".equals(tag)) {
			PackageGoods pg = new PackageGoods();
			pg.setCellId(readAttribute("cell_id"));
			pg.setProps_id(readAttribute("props_id"));
			String type = readAttribute("item_type");
			// Only an item_type of exactly "gift" maps to Gift. Every other value, including a
			// missing one, becomes Equip.
			if ("gift".equals(type)) {
				pg.setItemType(PackageGoods.TYPE.Gift);
			} else {
				pg.setItemType(PackageGoods.TYPE.Equip);
			}
			pg.setPropsNum(NumberParseUtil.parseIntOrDefault(
					readAttribute("props_num"), 0));
			pg.setPropsname_label(readAttribute("propsname_label"));
			pg.setPropstype(readAttribute("propstype"));
			pg.setProps(readAttribute("props"));
			pg.setPropsname(readAttribute("propsname"));
			pg.setStarttime(readAttribute("starttime"));
			pg.setEndtime(readAttribute("endtime"));
			pg.setPeople(NumberParseUtil.parseIntOrDefault(
					readAttribute("people"), 0));
			// Boolean flags are true only for the exact text "true". "TRUE", "1" or a missing
			// attribute all give false.
			pg.setEffective("true".equals(readAttribute("effective")));
			pg.setForever("true".equals(readAttribute("forever")));
			pg.setFileId(readAttribute("fileid"));
			pg.setBasic_rate(readAttribute("basic_rate"));
			pg.setAdd_rate(readAttribute("add_rate"));
			pg.setPropsLevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("props_level"), 0));
			pg.setMoneyType(readAttribute("money_type"));
			pg.setUpgradeMoney(readAttribute("upgrade_money"));
			pg.setIs_over("true".equals(readAttribute("is_over")));
			// Items are appended in document order to the list returned by getmList.
			packageInfo.getmList().add(pg);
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_PACKAGE_LIST);
			event.setResponseCode(errorCode);
			event.setData(packageInfo);
			listener.onXmppEvent(event);
		}
	}
}
