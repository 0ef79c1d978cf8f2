package net.dalrira;

import android.text.TextUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;
import java.io.Serializable;
import java.util.ArrayList;

public class Gifts implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean isSelect;
	public String yinbi;
	private String id;
	private boolean limit;
	private boolean hot;
	private boolean mingren;
	private String name;
	private String type;
	private String fileId;
	private String count;
	private String fileid2;
	private String appear;
	private String jid;
	private String nick;
	private String senderavatar;
	private String sendNick;
	private String gifttext;
	private String giftvoice;
	private String backpic;
	private boolean customGift;
	private String moneyType;
	private String price;
	private long recieveTime;
	private String priceVip1;
	private String priceVip2;
	private String priceVip3;
	private String exchangeRate;
	private String precious;
	private String points;
	private String categoryId;
	private boolean isTimerGift;
	private String hotLevel;
	private String sell;
	private boolean marry;
	private boolean discount;
	private String discountScale;
	private long discountEnd;
	private long discountBegin;
	private String desc;
	private String desc2;
	private String customizeid;
	private String sex;
	private String voclen;
	private String imagePath;
	private String sumCount;
	private String is_buy;
	private boolean notice;
	private String msgId;
	private boolean checked;
	private String glamour;
	private ArrayList<Sender> senderList = new ArrayList<Sender>();
	private String displayDateText;
	private String exp;
	private String gold;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isLimit() {
		return limit;
	}

	public void setLimit(boolean limit) {
		this.limit = limit;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public boolean isMingren() {
		return mingren;
	}

	public void setMingren(boolean mingren) {
		this.mingren = mingren;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getFileid2() {
		return fileid2;
	}

	public void setFileid2(String fileid2) {
		this.fileid2 = fileid2;
	}

	public void setAppear(String appear) {
		this.appear = appear;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSenderavatar() {
		return senderavatar;
	}

	public void setSenderavatar(String senderavatar) {
		this.senderavatar = senderavatar;
	}

	public String getSendNick() {
		return sendNick;
	}

	public void setSendNick(String sendNick) {
		this.sendNick = sendNick;
	}

	public String getGifttext() {
		return gifttext;
	}

	public void setGifttext(String gifttext) {
		this.gifttext = gifttext;
	}

	public String getGiftvoice() {
		return giftvoice;
	}

	public void setGiftvoice(String giftvoice) {
		this.giftvoice = giftvoice;
	}

	public String getBackpic() {
		return backpic;
	}

	public void setBackpic(String backpic) {
		this.backpic = backpic;
	}

	public boolean isCustomGift() {
		return customGift;
	}

	public void setCustomGift(boolean customGift) {
		this.customGift = customGift;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public long getRecieveTime() {
		return recieveTime;
	}

	public void setRecieveTime(long recieveTime) {
		this.recieveTime = recieveTime;
	}

	public void setPriceVip1(String priceVip1) {
		this.priceVip1 = priceVip1;
	}

	public void setPriceVip2(String priceVip2) {
		this.priceVip2 = priceVip2;
	}

	public void setPriceVip3(String priceVip3) {
		this.priceVip3 = priceVip3;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getPrecious() {
		return precious;
	}

	public void setPrecious(String precious) {
		this.precious = precious;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setIsTimerGift(boolean isTimerGift) {
		this.isTimerGift = isTimerGift;
	}

	public void setHotLevel(String hotLevel) {
		this.hotLevel = hotLevel;
	}

	public String getSell() {
		return sell;
	}

	public void setSell(String sell) {
		this.sell = sell;
	}

	public boolean isMarry() {
		return marry;
	}

	public void setMarry(boolean marry) {
		this.marry = marry;
	}

	public boolean isDiscount() {
		return discount;
	}

	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	public String getDiscountScale() {
		return discountScale;
	}

	public void setDiscountScale(String discountScale) {
		this.discountScale = discountScale;
	}

	public long getDiscountEnd() {
		return discountEnd;
	}

	public void setDiscountEnd(long discountEnd) {
		this.discountEnd = discountEnd;
	}

	public long getDiscountBegin() {
		return discountBegin;
	}

	public void setDiscountBegin(long discountBegin) {
		this.discountBegin = discountBegin;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc2() {
		return desc2;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}

	public String getCustomizeid() {
		return customizeid;
	}

	public void setCustomizeid(String customizeid) {
		this.customizeid = customizeid;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getVoclen() {
		return voclen;
	}

	public void setVoclen(String voclen) {
		this.voclen = voclen;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getSumCount() {
		return sumCount;
	}

	public void setSumCount(String sumCount) {
		this.sumCount = sumCount;
	}

	public String getIs_buy() {
		return is_buy;
	}

	public boolean isNotice() {
		return notice;
	}

	public void setNotice(boolean notice) {
		this.notice = notice;
	}

	public String getmsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getGlamour() {
		return glamour;
	}

	public ArrayList<Sender> getSenderList() {
		return senderList;
	}

	public String getDisplayDateText() {
		return displayDateText;
	}

	public void setDisplayDateText(String displayDateText) {
		this.displayDateText = displayDateText;
	}

	public String getExp() {
		return exp;
	}

	public String getGold() {
		return gold;
	}

	/**
	 * The price this user pays: the price of the user's VIP level when the gift has one, else
	 * the normal price.
	 */
	public String getPriceOf(User user) {
		String vipPrice = null;
		if (user != null) {
			switch (user.getViplevel()) {
			case 1:
				vipPrice = priceVip1;
				break;
			case 2:
				vipPrice = priceVip2;
				break;
			case 3:
				vipPrice = priceVip3;
				break;
			default:
				break;
			}
		}
		return TextUtils.isEmpty(vipPrice) ? price : vipPrice;
	}

	public static final String MONEY_TYPE_GOLD = "gold";
	public static final String MONEY_TYPE_YUANBAO = "yuanbao";

	/** The amount paid for this gift; the server reports it as text. */
	private int cost;

	public int getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = NumberParseUtil.parseIntOrDefault(cost, 0);
	}
}
