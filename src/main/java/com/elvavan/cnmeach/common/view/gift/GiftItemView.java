/*
 * Fills a LinearLayout of four gift slots, each with an image, name, price or count text, badge
 * and cover, and decides what happens when a gift is picked. Callers build it with priceMode,
 * which chooses the inflated layout, the bind path and the click branch. They then store gifts per
 * slot with setGift and setGiftPosition, and the whole list with setList, and call refresh, which
 * clears every slot, sets the frame background and binds all four slots. In price mode a slot
 * needs a gift with a non-empty id, and its image is tagged with the list position; otherwise any
 * non-null gift fills the slot, and the image is tagged with the gift itself. onGiftClicked then
 * uses flags set beforehand (myGift, forLoveBall, direct, sendFromReceive) to route the choice to
 * a detail activity, a GiftPopManager popup, a purchase dialog or the send callback.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.util.listener.PopupHelper.PopupClosedListener;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.gift.ReceiveGiftDetailInfoActivity;
import com.elvavan.cnmeach.module.gift.ShowCustomGiftDetailActivity;

import java.util.ArrayList;

import net.dalrira.Gifts;

public class GiftItemView extends LinearLayout {
	private final String logTag = "NewGiftItem";
	private NetworkedCacheableImageView giftImage1;
	private NetworkedCacheableImageView giftImage2;
	private NetworkedCacheableImageView giftImage3;
	private NetworkedCacheableImageView giftImage4;

	private NetworkedCacheableImageView categoryImage;

	private TextView descText1;
	private TextView descText2;
	private TextView descText3;
	private TextView descText4;

	private TextView titleText;

	private RelativeLayout priceBg1, priceBg2, priceBg3, priceBg4;
	private TextView priceText1, priceText2, priceText3, priceText4;

	private ImageView hotIcon1, hotIcon2, hotIcon3, hotIcon4;

	private TextView discountText1, discountText2, discountText3, discountText4;

	private View backView;

	/**
	 * Fixed at construction. True selects the simple or image-optional binders, money-type price
	 * icons and list-based click handling; false selects the sender binders and handling based on
	 * the clicked gift.
	 */
	private boolean priceMode = true;

	private ImageView senderCover1, senderCover2, senderCover3, senderCover4;
	private NetworkedCacheableImageView senderAvatar1, senderAvatar2, senderAvatar3, senderAvatar4;

	/**
	 * Read only when priceMode is false: true opens a detail screen for the clicked gift, false
	 * shows a send popup and broadcasts a detail request.
	 */
	private boolean myGift = true;

	/**
	 * Slot contents, with setGift index 0 to 3 mapping to slots 1 to 4; a null gift leaves its
	 * slot blank on the next refresh.
	 */
	private Gifts gift1, gift2, gift3, gift4;
	/**
	 * List positions stored per slot; in price mode each becomes the image tag, and onGiftClicked
	 * reads giftList at such a position.
	 */
	private int position1, position2, position3, position4;

	private GiftPopWindow.SendGiftCallback popCallback;
	/**
	 * Passed to every image load started by this view, including sender avatars.
	 */
	private String recycleTag = "";

	private boolean hasTitle;

	/**
	 * Must be set before any price-mode click, because onGiftClicked indexes it by position; a
	 * null list there throws NullPointerException.
	 */
	ArrayList<Gifts> giftList;

	private BaseActivity activity;

	/**
	 * Price mode only: when true, a click hands the gift straight to popCallback instead of
	 * opening a list or a dialog.
	 */
	private boolean forLoveBall = false;

	/**
	 * Sender mode only: filled slots show the sender cover and avatar, and empty slots show the
	 * holed cover.
	 */
	private boolean forCustom = false;

	private boolean bitmapsReady = false;

	private PopupClosedListener sendCallback;

	/**
	 * Chooses the popup for a gift that is not the user's own in sender mode: showGiftPopup with
	 * popCallback when true, showGiftPopupRecycle otherwise.
	 */
	private boolean sendFromReceive = false;

	public void setForCustom(boolean forCustom) {
		this.forCustom = forCustom;
	}

	public void setCallback(GiftPopWindow.SendGiftCallback popCallback) {
		this.popCallback = popCallback;
	}

	public void setSendFromReceive(boolean sendFromReceive) {
		this.sendFromReceive = sendFromReceive;
	}

	/**
	 * Price mode inflates the titled layout and sets hasTitle; otherwise it inflates the plain
	 * layout. initViews must come after inflation because it looks up children by id.
	 */
	public GiftItemView(BaseActivity activity, boolean priceMode,
			GiftPopWindow.SendGiftCallback popCallback, PopupClosedListener sendCallback, String recycleTag) {
		super(activity);
		this.activity = activity;
		this.priceMode = priceMode;

		if (!priceMode) {
			App.layoutinflater.inflate(R.layout.new_gift_item, this);
		} else {
			App.layoutinflater.inflate(R.layout.new_gift_item_with_title, this);
			hasTitle = true;
		}
		this.sendCallback = sendCallback;
		initViews();
		this.popCallback = popCallback;
		this.recycleTag = recycleTag;
	}

	public void setBuyGiftCallback(BuyGiftCallback buyGiftCallback) {
		this.buyGiftCallback = buyGiftCallback;
	}

	/**
	 * Optional; callBuyGiftCallback does nothing while it is null.
	 */
	private BuyGiftCallback buyGiftCallback;

	/**
	 * popCallback stays null here unless setCallback is called later; it is passed to the popups,
	 * and with forLoveBall it is called only when non-null.
	 */
	public GiftItemView(BaseActivity activity, boolean priceMode,
			String recycleTag, PopupClosedListener sendCallback) {
		super(activity);
		this.activity = activity;
		this.recycleTag = recycleTag;
		this.priceMode = priceMode;

		if (!priceMode) {
			App.layoutinflater.inflate(R.layout.new_gift_item_with_title, this);
		} else {
			App.layoutinflater.inflate(R.layout.new_gift_item_with_title, this);
			hasTitle = true;
		}
		this.sendCallback = sendCallback;
		initViews();
	}

	/**
	 * Price mode only: when true, a click opens the GiftPopManager gift list whatever Is_buy
	 * holds, unless forLoveBall is set.
	 */
	private boolean direct;

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	public void setBitmapDrawables(BitmapDrawable one, BitmapDrawable two, BitmapDrawable three, BitmapDrawable four,
		BitmapDrawable soldout) {
		bitmapsReady = true;
	}

	/**
	 * Sent with the detail broadcast in sender mode when the clicked gift is not the user's own.
	 */
	private String jid;

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getJid() {
		return jid;
	}

	public void setForLoveBall(boolean forLoveBall) {
		this.forLoveBall = forLoveBall;
	}

	public void setMyGift(boolean myGift) {
		this.myGift = myGift;
	}

	/**
	 * Caches child views by id. Both layouts must provide every id here that is later dereferenced
	 * directly; only categoryImage and titleText are reached solely through the null-tolerant
	 * hideView. Hot icon images are cleared because badges are drawn with setBackgroundResource
	 * instead.
	 */
	private void initViews() {
		priceText1 = ((TextView) findViewById(R.id.price1));
		priceText2 = ((TextView) findViewById(R.id.price2));
		priceText3 = ((TextView) findViewById(R.id.price3));
		priceText4 = ((TextView) findViewById(R.id.price4));

		hotIcon1 = (ImageView) findViewById(R.id.hot1);
		hotIcon2 = (ImageView) findViewById(R.id.hot2);
		hotIcon3 = (ImageView) findViewById(R.id.hot3);
		hotIcon4 = (ImageView) findViewById(R.id.hot4);

		discountText1 = (TextView) findViewById(R.id.tv_discount_1);
		discountText2 = (TextView) findViewById(R.id.tv_discount_2);
		discountText3 = (TextView) findViewById(R.id.tv_discount_3);
		discountText4 = (TextView) findViewById(R.id.tv_discount_4);

		giftImage1 = (NetworkedCacheableImageView) findViewById(R.id.gift1);
		giftImage2 = (NetworkedCacheableImageView) findViewById(R.id.gift2);
		giftImage3 = (NetworkedCacheableImageView) findViewById(R.id.gift3);
		giftImage4 = (NetworkedCacheableImageView) findViewById(R.id.gift4);

		priceBg1 = (RelativeLayout) findViewById(R.id.layout_price_bg1);
		priceBg2 = (RelativeLayout) findViewById(R.id.layout_price_bg2);
		priceBg3 = (RelativeLayout) findViewById(R.id.layout_price_bg3);
		priceBg4 = (RelativeLayout) findViewById(R.id.layout_price_bg4);

		hotIcon1.setImageDrawable(null);
		hotIcon2.setImageDrawable(null);
		hotIcon3.setImageDrawable(null);
		hotIcon4.setImageDrawable(null);

		descText1 = (TextView) findViewById(R.id.desc1);
		descText2 = (TextView) findViewById(R.id.desc2);
		descText3 = (TextView) findViewById(R.id.desc3);
		descText4 = (TextView) findViewById(R.id.desc4);

		senderCover1 = (ImageView) findViewById(R.id.sender_cover1);
		senderCover2 = (ImageView) findViewById(R.id.sender_cover2);
		senderCover3 = (ImageView) findViewById(R.id.sender_cover3);
		senderCover4 = (ImageView) findViewById(R.id.sender_cover4);

		senderAvatar1 = (NetworkedCacheableImageView) findViewById(R.id.sender1);
		senderAvatar2 = (NetworkedCacheableImageView) findViewById(R.id.sender2);
		senderAvatar3 = (NetworkedCacheableImageView) findViewById(R.id.sender3);
		senderAvatar4 = (NetworkedCacheableImageView) findViewById(R.id.sender4);

		backView = findViewById(R.id.back);
		categoryImage = (NetworkedCacheableImageView) findViewById(R.id.category);
		titleText = (TextView) findViewById(R.id.text_title);
	}

	/**
	 * Affects only loads started after the change, since each load reads recycleTag when it
	 * begins.
	 */
	public void setRecycleTag(String recycleTag) {
		this.recycleTag = recycleTag;
	}

	/**
	 * Resets every slot before a rebind so nothing from a previous gift survives. It hides sender
	 * covers, avatars, price panels, discount labels and gift images, blanks price and name text,
	 * and removes price icons, cover backgrounds and click listeners. The binders then turn on
	 * only what the current gift needs.
	 */
	public void clearViews() {
		// 先默认隐藏掉头像
		senderCover1.setVisibility(View.GONE);
		senderCover2.setVisibility(View.GONE);
		senderCover3.setVisibility(View.GONE);
		senderCover4.setVisibility(View.GONE);

		senderAvatar1.setVisibility(View.GONE);
		senderAvatar2.setVisibility(View.GONE);
		senderAvatar3.setVisibility(View.GONE);
		senderAvatar4.setVisibility(View.GONE);

		priceBg1.setVisibility(View.GONE);
		priceBg2.setVisibility(View.GONE);
		priceBg3.setVisibility(View.GONE);
		priceBg4.setVisibility(View.GONE);

		priceText1.setText("");
		priceText2.setText("");
		priceText3.setText("");
		priceText4.setText("");

		descText1.setText("");
		descText2.setText("");
		descText3.setText("");
		descText4.setText("");

		hotIcon1.setVisibility(View.GONE);
		hotIcon2.setVisibility(View.GONE);
		hotIcon3.setVisibility(View.GONE);

		discountText1.setVisibility(View.GONE);
		discountText2.setVisibility(View.GONE);
		discountText3.setVisibility(View.GONE);
		discountText4.setVisibility(View.GONE);

		hideView(giftImage1);
		hideView(giftImage2);
		hideView(giftImage3);
		hideView(giftImage4);

		clearPriceIcon(priceText1);
		clearPriceIcon(priceText2);
		clearPriceIcon(priceText3);
		clearPriceIcon(priceText4);

		clearCoverBackground(R.id.gift_cover1);
		clearCoverBackground(R.id.gift_cover2);
		clearCoverBackground(R.id.gift_cover3);
		clearCoverBackground(R.id.gift_cover4);

		setClickListener(giftImage1, null);
		setClickListener(giftImage2, null);
		setClickListener(giftImage3, null);
		setClickListener(giftImage4, null);

		hideView(categoryImage);
		hideView(titleText);
	}

	/**
	 * Stores the reference as given, without copying; price-mode clicks read the gift at the
	 * clicked position from it.
	 */
	public void setList(ArrayList<Gifts> list) {
		giftList = list;
	}

	/**
	 * 
	 * @param index
	 *            0-3, 1-4
	 */
	public void setGift(int index, Gifts gift) {
		// Indices outside 0 to 3 fall to default and are ignored; passing null empties the slot.
		// The new gift appears only on the next refresh.
		switch (index) {
		case 0:
			gift1 = gift;
			break;
		case 1:
			gift2 = gift;
			break;
		case 2:
			gift3 = gift;
			break;
		case 3:
			gift4 = gift;
			break;
		default:
			break;

		}
	}

	/**
	 * 
	 * @param index
	 *            0-3, 1-4
	 */
	public void setGiftPosition(int index, int position) {
		// Uses the same 0 to 3 mapping as setGift; in price mode the stored position becomes that
		// slot's image tag.
		switch (index) {
		case 0:
			position1 = position;
			break;
		case 1:
			position2 = position;
			break;
		case 2:
			position3 = position;
			break;
		case 3:
			position4 = position;
			break;
		default:
			break;

		}
	}

	/**
	 * Order matters: clearViews runs first so the binders start from blank slots, then the frame
	 * background is set, then the gifts are bound.
	 */
	public void refresh(boolean selected) {
		if (!bitmapsReady) {
			new Throwable("你没有初始化bitmapdrawable");
		}
		clearViews();
		setBackground(selected);
		bindGifts();
	}

	/**
	 * 
	 * @param selected
	 * @param loadImages
	 *            是否加载礼物图片
	 */
	public void refresh(boolean selected, boolean loadImages) {
		// Unlike refresh(selected), the price-mode path here can skip image loading. With
		// loadImages false, the gift images stay hidden from clearViews while names, prices and
		// badges are still bound. Sender mode ignores loadImages.
		if (!bitmapsReady) {
			new Throwable("你没有初始化bitmapdrawable");
		}
		clearViews();
		setBackground(selected);
		bindGiftsWithImages(loadImages);
	}

	/**
	 * Price mode uses the Simple binders, which load every image; otherwise the sender binders
	 * run.
	 */
	private void bindGifts() {
		if (priceMode) {
			bindFirstGiftSimple();
			bindSecondGiftSimple();
			bindThirdGiftSimple();
			bindFourthGiftSimple();
		} else {
			bindFirstGiftWithSender();
			bindSecondGiftWithSender();
			bindThirdGiftWithSender();
			bindFourthGiftWithSender();
		}
	}

	private void bindGiftsWithImages(boolean loadImages) {
		if (priceMode) {
			bindFirstGift(loadImages);
			bindSecondGift(loadImages);
			bindThirdGift(loadImages);
			bindFourthGift(loadImages);
		} else {
			bindFirstGiftWithSender();
			bindSecondGiftWithSender();
			bindThirdGiftWithSender();
			bindFourthGiftWithSender();
		}
	}

	/**
	 * Fills slot 1 only when the gift has a non-empty id. Badge precedence is discount, limit,
	 * custom, Mingren, hot. For example, a gift that is both discounted and hot shows only the
	 * discount label over the plain gift_cover, and a limit gift that is also hot gets the limit
	 * icon and cover. Limit, custom and Mingren replace the base cover, so gift_cover must be set
	 * before the chain. An empty slot loses its cover, tag and drawable.
	 */
	private void bindFirstGift(boolean loadImages) {
		if (gift1 != null && !TextUtils.isEmpty(gift1.getId())) {
			giftImage1.setTag(position1);
			setGiftClickListener(giftImage1);
			setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover);
			priceBg1.setVisibility(View.VISIBLE);
			loadImageIfEnabled(giftImage1, gift1.getFileId(), loadImages);

			setGiftName(descText1, gift1);

			if (gift1.isDiscount()) {
				hotIcon1.setVisibility(View.GONE);
				discountText1.setVisibility(View.VISIBLE);
				discountText1.setText(StringUtil.formatDiscount(gift1.getDiscountScale()));
				discountText1.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift1.isLimit()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_limit);
			} else if (gift1.isCustomGift()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_customize);
			} else if (gift1.isMingren()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_celebrity);
			} else if (gift1.isHot()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon1.setVisibility(View.GONE);
			}

			// Price text gets a 10dp icon chosen by money type; the count branch uses the small
			// gift icon instead.
			if (priceMode) {
				priceText1.setText(gift1.getPrice());
				setPriceIcon(getPriceIconRes(gift1), priceText1, 1);
			} else {
				priceText1.setText(gift1.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText1, 1);
			}
		} else {
			clearCoverBackground(R.id.gift_cover1);
			giftImage1.setTag(null);
			giftImage1.setImageDrawable(null);
		}
	}

	/**
	 * Same rules as bindFirstGift, for slot 2. Here the price is set before the badge, which
	 * changes nothing because the two steps touch different views.
	 */
	private void bindSecondGift(boolean loadImages) {
		if (gift2 != null && !TextUtils.isEmpty(gift2.getId())) {
			giftImage2.setTag(position2);
			setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover);
			setGiftName(descText2, gift2);
			priceBg2.setVisibility(View.VISIBLE);
			loadImageIfEnabled(giftImage2, gift2.getFileId(), loadImages);
			setGiftClickListener(giftImage2);
			if (priceMode) {
				priceText2.setText(gift2.getPrice());
				setPriceIcon(getPriceIconRes(gift2), priceText2, 1);
			} else {
				priceText2.setText(gift2.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText2, 1);
			}

			if (gift2.isDiscount()) {
				hotIcon2.setVisibility(View.GONE);
				discountText2.setVisibility(View.VISIBLE);
				discountText2.setText(StringUtil.formatDiscount(gift2.getDiscountScale()));
				discountText2.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift2.isLimit()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_limit);
			} else if (gift2.isCustomGift()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_customize);
			} else if (gift2.isMingren()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_celebrity);
			} else if (gift2.isHot()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon2.setVisibility(View.GONE);
			}
		} else {
			giftImage2.setTag(null);
			clearCoverBackground(R.id.gift_cover2);
			giftImage2.setImageDrawable(null);
		}
	}

	/**
	 * Slot 3 version of bindFirstGift, with the same presence test, badge precedence and
	 * empty-slot reset.
	 */
	private void bindThirdGift(boolean loadImages) {
		if (gift3 != null && !TextUtils.isEmpty(gift3.getId())) {
			giftImage3.setTag(position3);
			setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover);
			setGiftName(descText3, gift3);
			priceBg3.setVisibility(View.VISIBLE);
			setGiftClickListener(giftImage3);
			loadImageIfEnabled(giftImage3, gift3.getFileId(), loadImages);
			if (priceMode) {
				priceText3.setText(gift3.getPrice());
				setPriceIcon(getPriceIconRes(gift3), priceText3, 1);
			} else {
				priceText3.setText(gift3.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText3, 1);
			}

			if (gift3.isDiscount()) {
				hotIcon3.setVisibility(View.GONE);
				discountText3.setVisibility(View.VISIBLE);
				discountText3.setText(StringUtil.formatDiscount(gift3.getDiscountScale()));
				discountText3.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift3.isLimit()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_limit);
			} else if (gift3.isCustomGift()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_customize);
			} else if (gift3.isMingren()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_celebrity);
			} else if (gift3.isHot()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon3.setVisibility(View.GONE);
			}
		} else {
			giftImage3.setTag(null);
			clearCoverBackground(R.id.gift_cover3);
			giftImage3.setImageDrawable(null);
		}
	}

	/**
	 * Slot 4 version of bindFirstGift, with the same presence test, badge precedence and
	 * empty-slot reset.
	 */
	private void bindFourthGift(boolean loadImages) {
		if (gift4 != null && !TextUtils.isEmpty(gift4.getId())) {
			giftImage4.setTag(position4);
			setGiftClickListener(giftImage4);
			priceBg4.setVisibility(View.VISIBLE);
			setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover);
			setGiftName(descText4, gift4);
			priceBg1.setVisibility(View.VISIBLE);
			loadImageIfEnabled(giftImage4, gift4.getFileId(), loadImages);
			if (priceMode) {
				priceText4.setText(gift4.getPrice());
				setPriceIcon(getPriceIconRes(gift4), priceText4, 1);
			} else {
				priceText4.setText(gift4.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText4, 1);
			}
			if (gift4.isDiscount()) {
				hotIcon4.setVisibility(View.GONE);
				discountText4.setVisibility(View.VISIBLE);
				discountText4.setText(StringUtil.formatDiscount(gift4.getDiscountScale()));
				discountText4.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift4.isLimit()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_limit);
			} else if (gift4.isCustomGift()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_customize);
			} else if (gift4.isMingren()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_celebrity);
			} else if (gift4.isHot()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon4.setVisibility(View.GONE);
			}
		} else {
			giftImage4.setTag(null);
			clearCoverBackground(R.id.gift_cover4);
			giftImage4.setImageDrawable(null);
		}
	}

	/**
	 * This variant loads the image in every case and passes the raw file id. Its badge order
	 * differs: discount, limit, hot, Mingren, with no custom check. So a gift that is both hot and
	 * Mingren shows the hot icon on the plain cover here, but the celebrity icon and cover in
	 * bindFirstGift.
	 */
	private void bindFirstGiftSimple() {
		if (gift1 != null && !TextUtils.isEmpty(gift1.getId())) {
			giftImage1.setTag(position1);
			setGiftClickListener(giftImage1);
			// Same effect as setCoverBackground with gift_cover; it has to come before the badge
			// chain, which may replace it.
			setGiftCover(R.id.gift_cover1);
			setGiftName(descText1, gift1);
			priceBg1.setVisibility(View.VISIBLE);
			loadImage(giftImage1, gift1.getFileId());

			if (gift1.isDiscount()) {
				hotIcon1.setVisibility(View.GONE);
				discountText1.setVisibility(View.VISIBLE);
				discountText1.setText(StringUtil.formatDiscount(gift1.getDiscountScale()));
				discountText1.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift1.isLimit()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_limit);
			} else if (gift1.isHot()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else if (gift1.isMingren()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_celebrity);
			} else {
				hotIcon1.setVisibility(View.GONE);
			}

			if (priceMode) {
				priceText1.setText(gift1.getPrice());
				setPriceIcon(getPriceIconRes(gift1), priceText1, 1);
			} else {
				priceText1.setText(gift1.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText1, 1);
			}
		} else {
			clearCoverBackground(R.id.gift_cover1);
			giftImage1.setTag(null);
			giftImage1.setImageDrawable(null);
		}
	}

	/**
	 * Slot 2 version of bindFirstGiftSimple, with the same presence test, badge order and
	 * empty-slot reset.
	 */
	private void bindSecondGiftSimple() {
		if (gift2 != null && !TextUtils.isEmpty(gift2.getId())) {
			giftImage2.setTag(position2);
			setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover);
			setGiftName(descText2, gift2);
			priceBg2.setVisibility(View.VISIBLE);
			loadImage(giftImage2, gift2.getFileId());
			setGiftClickListener(giftImage2);
			if (priceMode) {
				priceText2.setText(gift2.getPrice());
				setPriceIcon(getPriceIconRes(gift2), priceText2, 1);
			} else {
				priceText2.setText(gift2.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText2, 1);
			}
			if (gift2.isDiscount()) {
				hotIcon2.setVisibility(View.GONE);
				discountText2.setVisibility(View.VISIBLE);
				discountText2.setText(StringUtil.formatDiscount(gift2.getDiscountScale()));
				discountText2.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift2.isLimit()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_limit);
			} else if (gift2.isHot()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else if (gift2.isMingren()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_celebrity);
			} else {
				hotIcon2.setVisibility(View.GONE);
			}
		} else {
			giftImage2.setTag(null);
			clearCoverBackground(R.id.gift_cover2);
			giftImage2.setImageDrawable(null);
		}
	}

	/**
	 * Slot 3 version of bindFirstGiftSimple, with the same presence test, badge order and
	 * empty-slot reset.
	 */
	private void bindThirdGiftSimple() {
		if (gift3 != null && !TextUtils.isEmpty(gift3.getId())) {
			giftImage3.setTag(position3);
			setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover);
			priceBg3.setVisibility(View.VISIBLE);
			setGiftName(descText3, gift3);
			setGiftClickListener(giftImage3);
			loadImage(giftImage3, gift3.getFileId());
			if (priceMode) {
				priceText3.setText(gift3.getPrice());
				setPriceIcon(getPriceIconRes(gift3), priceText3, 1);
			} else {
				priceText3.setText(gift3.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText3, 1);
			}
			if (gift3.isDiscount()) {
				hotIcon3.setVisibility(View.GONE);
				discountText3.setVisibility(View.VISIBLE);
				discountText3.setText(StringUtil.formatDiscount(gift3.getDiscountScale()));
				discountText3.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift3.isLimit()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_limit);
			} else if (gift3.isHot()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else if (gift3.isMingren()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_celebrity);
			} else {
				hotIcon3.setVisibility(View.GONE);
			}
		} else {
			giftImage3.setTag(null);
			clearCoverBackground(R.id.gift_cover3);
			giftImage3.setImageDrawable(null);
		}
	}

	/**
	 * Slot 4 version of bindFirstGiftSimple, with the same presence test, badge order and
	 * empty-slot reset.
	 */
	private void bindFourthGiftSimple() {
		if (gift4 != null && !TextUtils.isEmpty(gift4.getId())) {
			giftImage4.setTag(position4);
			setGiftClickListener(giftImage4);
			setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover);
			setGiftName(descText4, gift4);
			priceBg4.setVisibility(View.VISIBLE);
			loadImage(giftImage4, gift4.getFileId());
			if (priceMode) {
				priceText4.setText(gift4.getPrice());
				setPriceIcon(getPriceIconRes(gift4), priceText4, 1);
			} else {
				priceText4.setText(gift4.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText4, 1);
			}
			if (gift4.isDiscount()) {
				hotIcon4.setVisibility(View.GONE);
				discountText4.setVisibility(View.VISIBLE);
				discountText4.setText(StringUtil.formatDiscount(gift4.getDiscountScale()));
				discountText4.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift4.isLimit()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_limit);
			} else if (gift4.isHot()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else if (gift4.isMingren()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_celebrity);
			} else {
				hotIcon4.setVisibility(View.GONE);
			}
		} else {
			giftImage4.setTag(null);
			clearCoverBackground(R.id.gift_cover4);
			giftImage4.setImageDrawable(null);
		}
	}

	/**
	 * Only MONEY_TYPE_YUANBAO gets the silver icon. Any other money type, including null, gets the
	 * default price icon, because equals is called on the constant.
	 */
	private int getPriceIconRes(Gifts gift) {
		if (Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType())) {
			return R.drawable.gift_icon_silver_mini;
		} else {
			return R.drawable.gift_icon_price_mini;
		}
	}

	/**
	 * Sender-mode binder: a non-null gift fills the slot even with an empty id, and the image tag
	 * is the Gifts object, not a position. The price icon is fixed rather than based on money
	 * type, and badge precedence matches bindFirstGift. With forCustom, a filled slot shows the
	 * sender cover and avatar, and an empty slot shows only the holed cover.
	 */
	private void bindFirstGiftWithSender() {
		if (gift1 != null) {
			giftImage1.setTag(gift1);
			setGiftClickListener(giftImage1);

			setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover);
			setGiftName(descText1, gift1);
			priceBg1.setVisibility(View.VISIBLE);
			loadImage(giftImage1, gift1.getFileId());
			if (priceMode) {
				priceText1.setText(gift1.getPrice());
				setPriceIcon(R.drawable.gift_icon_price_mini, priceText1, 1);
			} else {
				priceText1.setText(gift1.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText1, 1);
			}
			if (gift1.isDiscount()) {
				hotIcon1.setVisibility(View.GONE);
				discountText1.setVisibility(View.VISIBLE);
				discountText1.setText(StringUtil.formatDiscount(gift1.getDiscountScale()));
				discountText1.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift1.isLimit()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_limit);
			} else if (gift1.isCustomGift()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_customize);
			} else if (gift1.isMingren()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover1, R.drawable.gift_cover_celebrity);
			} else if (gift1.isHot()) {
				hotIcon1.setVisibility(View.VISIBLE);
				hotIcon1.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon1.setVisibility(View.GONE);
			}
			// clearViews hid the sender views, so they reappear only in custom mode, with the
			// avatar loaded from the gift's Senderavatar id.
			if (forCustom) {
				senderCover1.setVisibility(View.VISIBLE);
				senderCover1.setBackgroundResource(R.drawable.gift_picture_cover);
				senderAvatar1.setVisibility(View.VISIBLE);
				loadSenderAvatar(senderAvatar1, gift1.getSenderavatar());
			}
		} else {
			clearCoverBackground(R.id.gift_cover1);
			giftImage1.setTag(null);
			giftImage1.setImageDrawable(null);
			if (forCustom) {
				senderCover1.setVisibility(View.VISIBLE);
				senderCover1.setBackgroundResource(R.drawable.gift_picture_cover_with_hole);
			}
		}
	}

	/**
	 * Slot 2 version of bindFirstGiftWithSender, with the same tag, badge and forCustom handling.
	 */
	private void bindSecondGiftWithSender() {
		if (gift2 != null) {
			giftImage2.setTag(gift2);
			setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover);
			setGiftName(descText2, gift2);
			priceBg2.setVisibility(View.VISIBLE);
			loadImage(giftImage2, gift2.getFileId());
			setGiftClickListener(giftImage2);
			if (priceMode) {
				priceText2.setText(gift2.getPrice());
				setPriceIcon(R.drawable.gift_icon_price_mini, priceText2, 1);
			} else {
				priceText2.setText(gift2.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText2, 1);
			}
			if (gift2.isDiscount()) {
				hotIcon2.setVisibility(View.GONE);
				discountText2.setVisibility(View.VISIBLE);
				discountText2.setText(StringUtil.formatDiscount(gift2.getDiscountScale()));
				discountText2.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift2.isLimit()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_limit);
			} else if (gift2.isCustomGift()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_customize);
			} else if (gift2.isMingren()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover2, R.drawable.gift_cover_celebrity);
			} else if (gift2.isHot()) {
				hotIcon2.setVisibility(View.VISIBLE);
				hotIcon2.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon2.setVisibility(View.GONE);
			}
			if (forCustom) {
				senderCover2.setVisibility(View.VISIBLE);
				senderCover2.setBackgroundResource(R.drawable.gift_picture_cover);
				senderAvatar2.setVisibility(View.VISIBLE);
				loadSenderAvatar(senderAvatar2, gift2.getSenderavatar());
			}
		} else {
			giftImage2.setTag(null);
			clearCoverBackground(R.id.gift_cover2);
			giftImage2.setImageDrawable(null);
			if (forCustom) {
				senderCover2.setVisibility(View.VISIBLE);
				senderCover2.setBackgroundResource(R.drawable.gift_picture_cover_with_hole);
			}
		}
	}

	/**
	 * Slot 3 version of bindFirstGiftWithSender, with the same tag, badge and forCustom handling.
	 */
	private void bindThirdGiftWithSender() {
		if (gift3 != null) {
			giftImage3.setTag(gift3);

			setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover);
			setGiftName(descText3, gift3);
			priceBg3.setVisibility(View.VISIBLE);
			setGiftClickListener(giftImage3);
			loadImage(giftImage3, gift3.getFileId());
			if (priceMode) {
				priceText3.setText(gift3.getPrice());
				setPriceIcon(R.drawable.gift_icon_price_mini, priceText3, 1);
			} else {
				priceText3.setText(gift3.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText3, 1);
			}
			if (gift3.isDiscount()) {
				hotIcon3.setVisibility(View.GONE);
				discountText3.setVisibility(View.VISIBLE);
				discountText3.setText(StringUtil.formatDiscount(gift3.getDiscountScale()));
				discountText3.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift3.isLimit()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_limit);
			} else if (gift3.isCustomGift()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_customize);
			} else if (gift3.isMingren()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover3, R.drawable.gift_cover_celebrity);
			} else if (gift3.isHot()) {
				hotIcon3.setVisibility(View.VISIBLE);
				hotIcon3.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon3.setVisibility(View.GONE);
			}
			if (forCustom) {
				senderCover3.setVisibility(View.VISIBLE);
				senderCover3.setBackgroundResource(R.drawable.gift_picture_cover);
				senderAvatar3.setVisibility(View.VISIBLE);
				loadSenderAvatar(senderAvatar3, gift3.getSenderavatar());
			}
		} else {
			giftImage3.setTag(null);
			clearCoverBackground(R.id.gift_cover3);
			giftImage3.setImageDrawable(null);
			if (forCustom) {
				senderCover3.setVisibility(View.VISIBLE);
				senderCover3.setBackgroundResource(R.drawable.gift_picture_cover_with_hole);
			}
		}
	}

	/**
	 * Slot 4 version of bindFirstGiftWithSender, with the same tag, badge and forCustom handling.
	 */
	private void bindFourthGiftWithSender() {
		if (gift4 != null) {
			giftImage4.setTag(gift4);
			setGiftClickListener(giftImage4);
			setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover);
			setGiftName(descText4, gift4);
			priceBg4.setVisibility(View.VISIBLE);
			loadImage(giftImage4, gift4.getFileId());
			if (priceMode) {
				priceText4.setText(gift4.getPrice());
				setPriceIcon(R.drawable.gift_icon_price_mini, priceText4, 1);
			} else {
				priceText4.setText(gift4.getSumCount());
				setPriceIcon(R.drawable.gift_icon_gift_mini, priceText4, 1);
			}
			if (gift4.isDiscount()) {
				hotIcon4.setVisibility(View.GONE);
				discountText4.setVisibility(View.VISIBLE);
				discountText4.setText(StringUtil.formatDiscount(gift4.getDiscountScale()));
				discountText4.setBackgroundResource(R.drawable.shop_bottle_zhe1);
			} else if (gift4.isLimit()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_limit_for_item);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_limit);
			} else if (gift4.isCustomGift()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_customize);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_customize);
			} else if (gift4.isMingren()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_celebrity_for_item);
				setCoverBackground(R.id.gift_cover4, R.drawable.gift_cover_celebrity);
			} else if (gift4.isHot()) {
				hotIcon4.setVisibility(View.VISIBLE);
				hotIcon4.setBackgroundResource(R.drawable.gift_icon_hot_for_item);
			} else {
				hotIcon4.setVisibility(View.GONE);
			}
			if (forCustom) {
				senderCover4.setVisibility(View.VISIBLE);
				senderCover4.setBackgroundResource(R.drawable.gift_picture_cover);
				senderAvatar4.setVisibility(View.VISIBLE);
				loadSenderAvatar(senderAvatar4, gift4.getSenderavatar());
			}
		} else {
			giftImage4.setTag(null);
			clearCoverBackground(R.id.gift_cover4);
			giftImage4.setImageDrawable(null);
			if (forCustom) {
				senderCover4.setVisibility(View.VISIBLE);
				senderCover4.setBackgroundResource(R.drawable.gift_picture_cover_with_hole);
			}
		}
	}

	/**
	 * Looks up the cover view by id on each call; the id must exist in the inflated layout, or the
	 * call throws NullPointerException.
	 */
	private void clearCoverBackground(int backgroundId) {
		findViewById(backgroundId).setBackgroundDrawable(null);
	}

	private void setGiftCover(int coverId) {
		findViewById(coverId).setBackgroundResource(R.drawable.gift_cover);
	}

	/**
	 * backgroundId is the view id and coverId is the drawable resource applied to it.
	 */
	private void setCoverBackground(int backgroundId, int coverId) {
		findViewById(backgroundId).setBackgroundResource(coverId);
	}

	private void setBackground(boolean selected) {
		if (!hasTitle) {
			if (selected) {
				backView.setBackgroundResource(R.drawable.mall_bg_frame);
			} else {
				backView.setBackgroundResource(R.drawable.mall_bg_frame);
			}
		} else {
			if (selected) {
				backView.setBackgroundResource(R.drawable.mall_bg_frame);
			} else {
				backView.setBackgroundResource(R.drawable.mall_bg_frame);
			}
		}
	}

	/**
	 * Passes fileId as given, unlike loadImageIfEnabled and loadSenderAvatar, which first strip it
	 * with App.getBareFileId. The view is made visible because clearViews hid it.
	 */
	private void loadImage(NetworkedCacheableImageView imageView, String fileId) {
		imageView.loadImageWithOptions(fileId, false, 0.0F, recycleTag, false, true);
		showView(imageView);
	}

	/**
	 * With loadImages false nothing loads, and the image keeps the GONE state set by clearViews.
	 */
	private void loadImageIfEnabled(NetworkedCacheableImageView imageView, String fileId, boolean loadImages) {
		if (loadImages) {
			showView(imageView);
			imageView.loadImageWithOptions(App.getBareFileId(fileId), false, 0.0F, recycleTag, false, true);
		}
	}

	/**
	 * clearViews passes null here to remove listeners from slots that may be empty after the
	 * rebind.
	 */
	private void setClickListener(ImageView imageView, OnClickListener listener) {
		imageView.setOnClickListener(listener);
	}

	/**
	 * One instance shared by all four gift images. It is created in a field initializer, so it
	 * already exists when the constructor body runs initViews and when any binder runs.
	 */
	private OnClickListener giftClickListener = new GiftClickListener(this);

	private void setGiftClickListener(ImageView imageView) {
		imageView.setOnClickListener(giftClickListener);
	}

	/**
	 * Select where setPriceIcon places the icon: typeOne to the left of the text, typeTwo to the
	 * right. Every call here passes 1.
	 */
	private final int typeOne = 1;
	private final int typeTwo = 2;

	/**
	 * Package-private entry point for a picked gift. Sender mode works on the gift argument; price
	 * mode ignores it and reads giftList at position, so position must be a valid index. In both
	 * modes a Mingren gift is refused with a toast while App.myVcard has a famous level of zero or
	 * less.
	 */
	void onGiftClicked(Gifts gift, int position) {
		if (!priceMode) {
			if (gift.isMingren() && App.myVcard.getFamouslevel() <= 0) {
				ToastUtil.getInstance().showCenterToast(
						activity.getString(R.string.string_not_celebrity_gifts_hint));
			} else {
				// Own gifts open a detail screen from the current activity held by
				// ActivityManager: the custom-gift screen for custom gifts, otherwise the
				// received-gift detail screen. Each gets the gift as the "gift" extra.
				if (myGift) {
					Intent intent;
					if (gift.isCustomGift()) {
						intent = new Intent(ActivityManager.getActivityManager().getCurrentActivity(),
								ShowCustomGiftDetailActivity.class);
						intent.putExtra("gift", gift);
					} else {
						intent = new Intent(ActivityManager.getActivityManager().getCurrentActivity(),
								ReceiveGiftDetailInfoActivity.class);
					}
					intent.putExtra("gift", gift);
					ActivityManager.getActivityManager().getCurrentActivity().startMyActivity(intent);
				} else {
					// Gifts that are not the user's own open a send popup, then a broadcast
					// requests the gift's details with its id and jid.
					if (!sendFromReceive) {
						GiftPopManager.getInstance().showGiftPopupRecycle(App.ctx, this, gift, recycleTag, sendCallback,
								false);
					} else {
						GiftPopManager.getInstance().showGiftPopup(App.ctx, this, gift, recycleTag, sendCallback, false,
								popCallback, App.ctx.getString(R.string.TxtSendGiftRequst));
					}
					Intent intent = new Intent(Events.ACTION_REQUEST_GET_RECEIVE_GIFT_DETAIL_INFO);
					intent.putExtra("giftid", gift.getId());
					intent.putExtra("jid", jid);
					App.ctx.sendBroadcast(intent);
				}
			}
		} else {
			// An out-of-range position makes this get throw IndexOutOfBoundsException before any
			// other check.
			Gifts giftInList = giftList.get(position);
			if (giftInList.isMingren() && App.myVcard.getFamouslevel() <= 0) {
				ToastUtil.getInstance().showCenterToast(activity.getString(R.string.string_not_celebrity_gifts_hint));
			} else {
				// Example with forLoveBall and direct both false: a gift whose Is_buy is "gift"
				// opens the purchase dialog, and any other value opens the gift list at position.
				// With direct true, the list opens whatever Is_buy holds.
				if (!forLoveBall) {
					if (direct || giftInList == null || !"gift".equals(giftInList.getIs_buy())) {
						GiftPopManager.getInstance()
								.showGiftList(App.ctx, this, giftList, position, popCallback, recycleTag, sendCallback,
										false, false);
					} else {
						showBuyGiftDialog(giftInList, giftList, position);
					}
				} else {
					// For-love-ball mode skips every popup and passes the gift to popCallback, if
					// one is set, with both flags false.
					if (popCallback != null) {
						popCallback.onSendGiftButtonClickCallback(giftInList, false, false);
					}
				}
			}
		}
	}

	/**
	 * Builds a confirm dialog whose message states the price and name: MONEY_TYPE_YUANBAO gifts
	 * get the jindou wording, others the gold wording. A null gift shows nothing. The right button
	 * is relabelled as cancel. Both buttons get listeners built with this view and the dialog, and
	 * the left one also gets the gift, list and position.
	 */
	private void showBuyGiftDialog(Gifts gift, final ArrayList<Gifts> giftList, final int position) {
		if (gift != null) {
			boolean buyGold = Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType());
			String content = activity.getString(R.string.string_commit_buy_gift_for_gold, gift.getPrice(),
					gift.getName());
			if (buyGold) {
				content = activity.getString(R.string.string_commit_buy_gift_for_jindou, gift.getPrice(),
						gift.getName());
			}
			AlertDialogUtil mdialog = new AlertDialogUtil(activity, false, false, activity.getString(R.string.string_no_money_alert),
					content, null);
			mdialog.setTitle(activity.getString(R.string.home_dialog_title));
			mdialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
			mdialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			mdialog.setRightKeyListener(new RightKeyListener(this, mdialog));
			mdialog.setLeftKeyListener(new LeftKeyListener(this, mdialog, gift, giftList, position));
			mdialog.showDialog();
		}
	}

	/**
	 * Lets code in this package reach buyGiftCallback with the bought gift, its list and its
	 * position; a no-op when no callback was set.
	 */
	final void callBuyGiftCallback(Gifts buyGift, ArrayList<Gifts> giftList, int position) {
		if (buyGiftCallback != null) {
			buyGiftCallback.onBuyGiftToPackageCallBack(buyGift, giftList, position);
		}
	}

	/**
	 * Receives the same gift, list and position that callBuyGiftCallback is given.
	 */
	public interface BuyGiftCallback {
		void onBuyGiftToPackageCallBack(Gifts buyGift, ArrayList<Gifts> giftList, int position);
	}

	/**
	 * setCompoundDrawables draws with the drawable's existing bounds, so they are set first to a
	 * 10dp square converted by App.dip2px; with zero bounds the icon would take no space. A type
	 * other than 1 or 2 leaves the text without an icon.
	 */
	private void setPriceIcon(int resourceId, TextView priceText, int type) {
		Drawable drawable = App.ctx.getResources().getDrawable(resourceId);
		drawable.setBounds(0, 0, App.dip2px(App.ctx, 10.0F), App.dip2px(
				App.ctx, 10.0F));
		switch (type) {
		case typeOne:
			priceText.setCompoundDrawables(drawable, null, null, null);
			break;
		case typeTwo:
			priceText.setCompoundDrawables(null, null, drawable, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Called from clearViews so a slot that becomes empty drops its old money or gift icon.
	 */
	private void clearPriceIcon(TextView priceText) {
		priceText.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * Null-tolerant, so views that findViewById may not have found in the inflated layout, such as
	 * categoryImage or titleText, can be passed safely.
	 */
	private void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	private void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	private void setGiftName(TextView desc, Gifts gift) {
		desc.setText(gift.getName());
	}

	/**
	 * Uses the shorter loadImage call, with the bare file id from App.getBareFileId and the shared
	 * recycleTag.
	 */
	private void loadSenderAvatar(NetworkedCacheableImageView imageView, String imageId) {
		imageView.loadImage(App.getBareFileId(imageId), false, 0.0F, recycleTag);
	}
}
