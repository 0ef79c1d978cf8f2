/*
 * Parses a gift catalogue IQ into a list of Gifts and a list of GiftCategory entries and passes
 * both, with the error code, to listener.onGiftsLoaded. Gift and category tags are read in
 * processSetStartTag rather than the result callback. An item start tag builds currentGift, the
 * desc and desc2 tags that follow fill its texts, and the item end tag appends it to gifts. Each
 * kind tag adds a category directly. processEndDocument calls notifyResult after the whole
 * document is read.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * 这是一个代表礼物列表的Iq包解析器
 * 
 */
public class GiftListIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private ArrayList<Gifts> gifts;
	private ArrayList<GiftCategory> categories;

	/**
	 * Holds the gift being built between an item start tag and its end tag. desc and desc2 write
	 * into it, so they must follow an item start tag.
	 */
	private Gifts currentGift;

	public GiftListIqParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
		// errorCode is the field inherited from IqParserBase and is reset for each packet, as are
		// both lists.
		this.errorCode = 0;
		this.gifts = null;
		this.categories = null;
		this.gifts = new ArrayList<Gifts>();
		this.categories = new ArrayList<GiftCategory>();

		this.listener = callbackListener;

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if (xmlTag.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String xmlTag) {
		if (xmlTag.equals("item")) {
			currentGift = new Gifts();
			currentGift.setId(this.readAttribute("id"));
			currentGift.setFileId(this.readAttribute("url2"));
			currentGift.setName(this.readAttribute("name"));
			currentGift.setPrice(this.readAttribute("price"));
			currentGift.setPriceVip1(this.readAttribute("vip1rice"));
			currentGift.setPriceVip2(this.readAttribute("vip2price"));
			currentGift.setPriceVip3(this.readAttribute("vip3price"));
			currentGift.setType(this.readAttribute("type"));
			currentGift.setExchangeRate(this.readAttribute("exchangecount"));
			currentGift.setPrecious(this.readAttribute("precious"));
			currentGift.setPoints(this.readAttribute("points"));

			currentGift.setCategoryId(this.readAttribute("kind"));
			String timer = this.readAttribute("timer");
			// timer, limit, mingren and hot are true only for the exact text "true"; customize,
			// mar and is_discount instead need "1".
			currentGift.setIsTimerGift("true".equals(timer));

			String isLimit = this.readAttribute("limit");
			currentGift.setLimit("true".equals(isLimit));

			String index = this.readAttribute("index");
			currentGift.setHotLevel(index);

			String sellPrice = this.readAttribute("sale");
			currentGift.setSell(sellPrice);

			String isMingren = this.readAttribute("mingren");
			currentGift.setMingren("true".equals(isMingren));

			String isHot = this.readAttribute("hot");
			currentGift.setHot("true".equals(isHot));

			currentGift.setMoneyType(this.readAttribute("moneytype"));

			String isCustomGift = this.readAttribute("customize");
			if (!TextUtils.isEmpty(isCustomGift)) {
				if ("1".equals(isCustomGift)) {
					currentGift.setCustomGift(true);
				}
			}
			
			String isMarried = readAttribute("mar");
			if(!TextUtils.isEmpty(isMarried)){
				if("1".equals(isMarried)){
					currentGift.setMarry(true);
				}
			}

			String isDiscount = this.readAttribute("is_discount");
			if (!TextUtils.isEmpty(isDiscount)) {
				if ("1".equals(isDiscount)) {
					currentGift.setDiscount(true);
				}
			}

			String discount = this.readAttribute("discount");
			currentGift.setDiscountScale(discount);

			String end = this.readAttribute("discount_end");
			// The current time in whole seconds is passed as the default for discount_end, and
			// discount_begin does the same. Example: currentTimeMillis 1700000123456 gives
			// 1700000123.
			currentGift.setDiscountEnd(NumberParseUtil.parseLongOrDefault(end,
					System.currentTimeMillis() / 1000));

			String begin = this.readAttribute("discount_begin");
			currentGift.setDiscountBegin(NumberParseUtil.parseLongOrDefault(
					begin, System.currentTimeMillis() / 1000));
			
			String backpic = readAttribute("backpic");
			currentGift.setBackpic(backpic);
			
		} else if (xmlTag.equals("desc")) {
			currentGift.setDesc(this.readText());
		} else if (xmlTag.equals("desc2")) {
			currentGift.setDesc2(this.readText());
		} else if (xmlTag.equals("kind")) {
			// A category is complete on its start tag, so it is added at once. Attribute desc maps
			// to name, and pic2 and pic3 map to the two file ids.
			GiftCategory item = new GiftCategory();
			item.setId(this.readAttribute("id"));
			item.setName(this.readAttribute("desc"));
			item.setFileid(this.readAttribute("pic2"));
			item.setFileid2(this.readAttribute("pic3"));
			this.categories.add(item);
		}

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {

	}

	@Override
	public void processEndTag(String xmlTag) {
		if ("item".equals(xmlTag)) {
			// Appending on the end tag lets the nested desc and desc2 texts land in the gift
			// before it is stored.
			gifts.add(currentGift);
		}
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {

		this.notifyResult();

	}

	@Override
	protected void notifyResult() {
		super.notifyResult();

		if (listener != null) {
			listener.onGiftsLoaded(errorCode, gifts, categories);
		}
	}

}
