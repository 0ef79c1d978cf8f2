/*
 * Builds and shows centered popups for single gifts, gift lists, OrgHonor and ALMedal items,
 * luck-heart and flower purchases, and the marriage gift rank, all through one lazily created
 * shared instance. Entry points that take a gift id or a Gifts object look up the stored record
 * through App.dbUtil. They return quietly when the record is missing or its desc2 is empty;
 * otherwise they copy the id, file id and name into a PlazaGift and hand it to a show method. Most
 * show methods create a window with a private helper and attach a close-listener class that
 * recycles the window when the popup is dismissed. They then mark the builder non-cancelable and
 * display the window through PopupHelper. Variants whose window sends gifts create the PopupWindow
 * first and pass it to the window before showing it.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.BuyLuckPopWindow;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.common.view.gift.MarryGiftPopWindow;
import com.elvavan.cnmeach.module.gift.GifeListAdapter;
import com.elvavan.cnmeach.module.personalinfo.GiftRankAdapter;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaGift;

import java.util.ArrayList;

import net.dalrira.ALMedal;
import net.dalrira.Fellow;
import net.dalrira.Gifts;
import net.dalrira.MarryInfo;
import net.dalrira.MarrySendGiftInfo;
import net.dalrira.OrgHonor;

public class GiftPopManager {
    /**
     * Shared instance, set on the first getInstance call. Nothing in this class clears it.
     */
    private static GiftPopManager instance;

    /**
     * The first call creates the instance; later calls return the same object.
     */
    public static GiftPopManager getInstance() {
        if (instance == null) {
            instance = new GiftPopManager();
        }
        return instance;
    }

    /**
     * Shows a gift known only by its id. The id is set on a fresh Gifts and checked for emptiness,
     * and a null or empty id returns without a popup. The gift finally goes through
     * showPlazaGiftClose, so closing the popup always recycles the whole window.
     */
    public void showGiftById(Context context, View parentView, String giftId, String activity,
                             PopupHelper.PopupClosedListener closeListener) {
        Gifts basicGift = new Gifts();
        basicGift.setId(giftId);
        if (basicGift == null || TextUtils.isEmpty(basicGift.getId())) {
            return;
        }
        // Reads the current stored record. A gift with no record, or whose desc2 is empty, is
        // never shown, and the caller's listener is never called.
        Gifts currentGift = App.dbUtil.loadCurGiftById(basicGift.getId());
        if (currentGift == null || TextUtils.isEmpty(currentGift.getDesc2())) {
            return;
        }
        // Only the id, file id and name are carried over. The show method reads the stored record
        // again to pick the corner label.
        PlazaGift plazaGift = new PlazaGift();
        plazaGift.setId(currentGift.getId());
        plazaGift.setFileid(currentGift.getFileId());
        plazaGift.setName(currentGift.getName());
        showPlazaGiftClose(context, parentView, plazaGift, activity, closeListener);
    }

    /**
     * Shows one gift with a send button; the caller supplies the button's text and click callback.
     * recycleAll chooses between a full and a selected-only recycle on close. A null gift, an
     * empty id, a missing stored record or an empty desc2 all return quietly.
     */
    public void showGiftPopup(Context context, View parentView, Gifts gift, String activity,
                              PopupHelper.PopupClosedListener closeListener, boolean recycleAll,
                              GiftPopWindow.SendGiftCallback buttonCallback, String buttonText) {
        if (gift == null || TextUtils.isEmpty(gift.getId())) {
            return;
        }
        Gifts currentGift = App.dbUtil.loadCurGiftById(gift.getId());
        if (currentGift == null || TextUtils.isEmpty(currentGift.getDesc2())) {
            return;
        }
        PlazaGift plazaGift = new PlazaGift();
        plazaGift.setId(currentGift.getId());
        plazaGift.setFileid(currentGift.getFileId());
        plazaGift.setName(currentGift.getName());
        showPlazaGiftPopup(context, parentView, plazaGift, activity, closeListener, recycleAll,
                buttonCallback, buttonText);
    }

    /**
     * Core of the send-button variant. It builds the window, shows the send area, installs the
     * caller's callback and text, picks a corner label, and creates the popup before handing it to
     * the window and showing it.
     */
    public void showPlazaGiftPopup(Context context, View parentView, PlazaGift plazaGift,
                                   String activity, PopupHelper.PopupClosedListener closeListener,
                                   boolean recycleAll,
                                   GiftPopWindow.SendGiftCallback buttonCallback, String buttonText) {
        if (plazaGift == null) {
            return;
        }
        // A PlazaGift that reports itself as not available is skipped: no window and no popup are
        // created, and no listener is called.
        if (!plazaGift.isAvaliable()) {
            return;
        }

        GiftPopWindow giftPopWindow = createGiftWindow(context, plazaGift, activity);
        giftPopWindow.setSendGiftButtonClickCallback(buttonCallback);
        // The send area is made visible explicitly here; the other show methods leave it
        // untouched.
        giftPopWindow.send_gift_layout.setVisibility(View.VISIBLE);
        giftPopWindow.getButtonText().setText(buttonText);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        // ToggleRecycleCloseListener calls doRecycle when recycleAll is true and doRecycleSelected
        // when it is false, then calls the caller's listener if there is one.
        popupBuilder.setCloseListener(new ToggleRecycleCloseListener(this, recycleAll, giftPopWindow,
                closeListener));
        popupBuilder.setCancelable(false);
        // The stored record is read again because this method can be called directly with a
        // PlazaGift. A null result just leaves the window without a corner label.
        Gifts currentGift = App.dbUtil.loadCurGiftById(plazaGift.getId());

        // Only the first matching flag sets a label, checked in this order: isDiscount, isLimit,
        // isCustomGift, isMingren, isHot. For example, a gift that is both discounted and hot
        // shows only the discount icon.
        if (currentGift != null) {
            if (currentGift.isDiscount()) {
                giftPopWindow.showLable(R.drawable.gift_icon_discount);
            } else if (currentGift.isLimit()) {
                giftPopWindow.showLable(R.drawable.gift_icon_limit_for_window);
            } else if (currentGift.isCustomGift()) {
                giftPopWindow.showLable(R.drawable.gift_icon_customize_10);
            } else if (currentGift.isMingren()) {
                giftPopWindow.showLable(R.drawable.gift_icon_celebrity_for_window);
            } else if (currentGift.isHot()) {
                giftPopWindow.showLable(R.drawable.gift_icon_hot_for_window);
            }
        }

        // The PopupWindow must exist before sendGifts so the window can be given the popup that
        // hosts it. showAtCenter then displays that same instance.
        PopupWindow popupWindow = PopupHelper.createBasePopup(giftPopWindow, popupBuilder);

        giftPopWindow.sendGifts(plazaGift, popupWindow);
        PopupHelper.showAtCenter(parentView, popupWindow);
    }

    /**
     * Same lookup and early returns as showGiftPopup, but without a send button. It ends in
     * showPlazaGiftRecycle, which keeps the recycleAll choice for the close.
     */
    public void showGiftPopupRecycle(Context context, View parentView, Gifts gift, String activity,
                                     PopupHelper.PopupClosedListener closeListener,
                                     boolean recycleAll) {
        if (gift == null || TextUtils.isEmpty(gift.getId())) {
            return;
        }
        Gifts currentGift = App.dbUtil.loadCurGiftById(gift.getId());
        if (currentGift == null || TextUtils.isEmpty(currentGift.getDesc2())) {
            return;
        }
        PlazaGift plazaGift = new PlazaGift();
        plazaGift.setId(currentGift.getId());
        plazaGift.setFileid(currentGift.getFileId());
        plazaGift.setName(currentGift.getName());
        showPlazaGiftRecycle(context, parentView, plazaGift, activity, closeListener, recycleAll);
    }

    /**
     * Same lookup as showGiftPopupRecycle, but it ends in showPlazaGiftClose, whose close listener
     * always recycles the whole window.
     */
    public void showGiftPopupSimple(Context context, View parentView, Gifts gift, String activity,
                                    PopupHelper.PopupClosedListener closeListener) {
        if (gift == null || TextUtils.isEmpty(gift.getId())) {
            return;
        }
        Gifts currentGift = App.dbUtil.loadCurGiftById(gift.getId());
        if (currentGift == null || TextUtils.isEmpty(currentGift.getDesc2())) {
            return;
        }
        PlazaGift plazaGift = new PlazaGift();
        plazaGift.setId(currentGift.getId());
        plazaGift.setFileid(currentGift.getFileId());
        plazaGift.setName(currentGift.getName());
        showPlazaGiftClose(context, parentView, plazaGift, activity, closeListener);
    }

    /**
     * Shows a single gift with no send area and uses the same five-flag label order as
     * showPlazaGiftPopup. recycleTag is given both to the window constructor and to showGifts.
     */
    public void showPlazaGiftRecycle(Context context, View parentView, PlazaGift plazaGift,
                                     String recycleTag, PopupHelper.PopupClosedListener closeListener,
                                     boolean recycleAll) {
        if (plazaGift == null) {
            return;
        }
        if (!plazaGift.isAvaliable()) {
            return;
        }

        GiftPopWindow giftPopWindow = createGiftWindow(context, plazaGift, recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        // PlazaGiftCloseListener follows recycleAll the same way the toggle listener does.
        popupBuilder.setCloseListener(new PlazaGiftCloseListener(this, recycleAll, giftPopWindow,
                closeListener));
        popupBuilder.setCancelable(false);
        Gifts currentGift = App.dbUtil.loadCurGiftById(plazaGift.getId());

        if (currentGift != null) {
            if (currentGift.isDiscount()) {
                giftPopWindow.showLable(R.drawable.gift_icon_discount);
            } else if (currentGift.isLimit()) {
                giftPopWindow.showLable(R.drawable.gift_icon_limit_for_window);
            } else if (currentGift.isCustomGift()) {
                giftPopWindow.showLable(R.drawable.gift_icon_customize_10);
            } else if (currentGift.isMingren()) {
                giftPopWindow.showLable(R.drawable.gift_icon_celebrity_for_window);
            } else if (currentGift.isHot()) {
                giftPopWindow.showLable(R.drawable.gift_icon_hot_for_window);
            }
        }

        // showCenteredPopup creates and displays the popup in one call, because this window is
        // never handed its PopupWindow.
        PopupHelper.showCenteredPopup(parentView, giftPopWindow, popupBuilder);
    }

    /**
     * Single gift whose close always does a full recycle. Its label check leaves out isCustomGift
     * and tests isHot before isMingren. So a custom-only gift gets no label, and a gift that is
     * both hot and isMingren shows the hot icon.
     */
    public void showPlazaGiftClose(Context context, View parentView, PlazaGift plazaGift,
                                   String recycleTag, PopupHelper.PopupClosedListener closeListener) {
        if (plazaGift == null) {
            return;
        }
        if (!plazaGift.isAvaliable()) {
            return;
        }

        GiftPopWindow giftPopWindow = createGiftWindow(context, plazaGift, recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        popupBuilder.setCloseListener(new CloseRecycleListener(this, giftPopWindow, closeListener));
        popupBuilder.setCancelable(false);
        Gifts currentGift = App.dbUtil.loadCurGiftById(plazaGift.getId());

        if (currentGift != null) {
            if (currentGift.isDiscount()) {
                giftPopWindow.showLable(R.drawable.gift_icon_discount);
            } else if (currentGift.isLimit()) {
                giftPopWindow.showLable(R.drawable.gift_icon_limit_for_window);
            } else if (currentGift.isHot()) {
                giftPopWindow.showLable(R.drawable.gift_icon_hot_for_window);
            } else if (currentGift.isMingren()) {
                giftPopWindow.showLable(R.drawable.gift_icon_celebrity_for_window);
            }
        }

        PopupHelper.showCenteredPopup(parentView, giftPopWindow, popupBuilder);
    }

    /**
     * Lets the stored record override the PlazaGift's file id before the window is built. It uses
     * createPlazaGiftWindow, which calls showPlazaGifts instead of showGifts. The caller's
     * PlazaGift object is changed in place.
     */
    public void showPlazaGiftFileUpdate(Context context, View parentView, PlazaGift plazaGift,
                                        String recycleTag, PopupHelper.PopupClosedListener closeListener) {
        if (plazaGift == null) {
            return;
        }
        if (!plazaGift.isAvaliable()) {
            return;
        }
        Gifts currentGift = App.dbUtil.loadCurGiftById(plazaGift.getId());
        // Only a non-empty stored file id replaces the one passed in. For example, if the stored
        // file id is empty, the caller's original file id stays.
        if (currentGift != null && !TextUtils.isEmpty(currentGift.getFileId())) {
            plazaGift.setFileid(currentGift.getFileId());
        }

        GiftPopWindow giftPopWindow = createPlazaGiftWindow(context, plazaGift, recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        // PlazaRecycleCloseListener always does a full recycle and then forwards the close.
        popupBuilder.setCloseListener(new PlazaRecycleCloseListener(this, giftPopWindow, closeListener));
        popupBuilder.setCancelable(false);

        if (currentGift != null) {
            if (currentGift.isDiscount()) {
                giftPopWindow.showLable(R.drawable.gift_icon_discount);
            } else if (currentGift.isLimit()) {
                giftPopWindow.showLable(R.drawable.gift_icon_limit_for_window);
            } else if (currentGift.isHot()) {
                giftPopWindow.showLable(R.drawable.gift_icon_hot_for_window);
            } else if (currentGift.isMingren()) {
                giftPopWindow.showLable(R.drawable.gift_icon_celebrity_for_window);
            }
            if (!TextUtils.isEmpty(currentGift.getFileId())) {
                plazaGift.setFileid(currentGift.getFileId());
            }
        }

        PopupHelper.showCenteredPopup(parentView, giftPopWindow, popupBuilder);
    }

    /**
     * Shows an OrgHonor in a gift window; a null honor returns with no popup. On close, only the
     * selected content is recycled before the caller's listener runs.
     */
    public void showOrgHonor(Context context, View parentView, OrgHonor honor, String recycleTag,
                             PopupHelper.PopupClosedListener closeListener) {
        if (honor == null) {
            return;
        }

        GiftPopWindow giftPopWindow = createHonorWindow(context, honor, recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        popupBuilder.setCloseListener(new RecycleSelectedCloseListener(this, giftPopWindow, closeListener));
        popupBuilder.setCancelable(false);
        PopupHelper.showCenteredPopup(parentView, giftPopWindow, popupBuilder);
    }

    /**
     * The private create helpers share one pattern: construct a GiftPopWindow with the tag, set it
     * through setRecycleTag, then fill the content.
     */
    private GiftPopWindow createHonorWindow(Context context, OrgHonor honor, String recycleTag) {
        GiftPopWindow giftPopWindow = new GiftPopWindow(context, recycleTag);
        giftPopWindow.setRecycleTag(recycleTag);
        giftPopWindow.showOrgHonor(honor);
        return giftPopWindow;
    }

    /**
     * Shows an ALMedal; a null medal returns with no popup. On close, the whole window is
     * recycled, then the caller's listener runs.
     */
    public void showMedalHonor(Context context, View parentView, ALMedal medal, String recycleTag,
                               PopupHelper.PopupClosedListener closeListener) {
        if (medal == null) {
            return;
        }

        GiftPopWindow giftPopWindow = createMedalWindow(context, medal, recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        popupBuilder.setCloseListener(new HonorRecycleCloseListener(this, giftPopWindow, closeListener));
        popupBuilder.setCancelable(false);
        PopupHelper.showCenteredPopup(parentView, giftPopWindow, popupBuilder);
    }

    private GiftPopWindow createMedalWindow(Context context, ALMedal medal, String recycleTag) {
        GiftPopWindow giftPopWindow = new GiftPopWindow(context, recycleTag);
        giftPopWindow.setRecycleTag(recycleTag);
        giftPopWindow.showMedalHonor(medal);
        return giftPopWindow;
    }

    /**
     * Window used by the plaza gift show methods; showGifts receives the tag as well as the gift.
     */
    private GiftPopWindow createGiftWindow(Context context, PlazaGift plazaGift, String recycleTag) {
        GiftPopWindow giftPopWindow = new GiftPopWindow(context, recycleTag);
        giftPopWindow.setRecycleTag(recycleTag);
        giftPopWindow.showGifts(plazaGift, recycleTag);
        return giftPopWindow;
    }

    /**
     * Returns the popup so the caller can dismiss it. No close listener is set and cancelable is
     * left as the builder has it, so no recycling happens on close.
     */
    public PopupWindow showBuyLuckHeart(Context context, View parentView, String recycleTag,
                                        BaseAdapter giftRankAdapter) {
        BuyLuckPopWindow buyLuckPopWindow = createBuyLuckWindow(context, recycleTag, giftRankAdapter);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        PopupWindow popupWindow = PopupHelper.showCenteredPopup(parentView, buyLuckPopWindow, popupBuilder);
        // The banner view gets the hosting popup only after showCenteredPopup returns, since the
        // popup does not exist before then.
        buyLuckPopWindow.moneyBannerView.window = popupWindow;
        return popupWindow;
    }

    /**
     * Same shape as showBuyLuckHeart, but it fills the window for a plazaId and does not give the
     * banner view the popup.
     */
    public PopupWindow showPlazaSendFlower(Context context, View parentView, String recycleTag,
                                           BaseAdapter giftRankAdapter, String plazaId) {
        BuyLuckPopWindow buyLuckPopWindow = createPlazaFlowerWindow(context, recycleTag, giftRankAdapter, plazaId);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        return PopupHelper.showCenteredPopup(parentView, buyLuckPopWindow, popupBuilder);
    }


    private BuyLuckPopWindow createBuyLuckWindow(Context context, String recycleTag,
                                                 BaseAdapter giftRankAdapter) {
        BuyLuckPopWindow buyLuckPopWindow = new BuyLuckPopWindow(context);
        buyLuckPopWindow.showBuyLuckHeart(recycleTag, giftRankAdapter);
        return buyLuckPopWindow;
    }

    private BuyLuckPopWindow createPlazaFlowerWindow(Context context, String recycleTag,
                                                     BaseAdapter giftRankAdapter, String plazaId) {
        BuyLuckPopWindow buyLuckPopWindow = new BuyLuckPopWindow(context);
        buyLuckPopWindow.showPlazaSendFlower(recycleTag, giftRankAdapter, plazaId);
        return buyLuckPopWindow;
    }

    /**
     * Unlike createGiftWindow, only the gift is passed to showPlazaGifts; the tag is set just on
     * the window itself.
     */
    private GiftPopWindow createPlazaGiftWindow(Context context, PlazaGift plazaGift, String recycleTag) {
        GiftPopWindow giftPopWindow = new GiftPopWindow(context, recycleTag);
        giftPopWindow.setRecycleTag(recycleTag);
        giftPopWindow.showPlazaGifts(plazaGift);
        return giftPopWindow;
    }

    /**
     * The public list methods forward every argument unchanged to their private builders.
     */
    public void showGiftList(Context context, View parentView, ArrayList<Gifts> gifts,
                             int defaultSelect, GiftPopWindow.SendGiftCallback sendGiftButtonClickCallback,
                             String recycleTag, PopupHelper.PopupClosedListener closeListener,
                             boolean recycleAll, boolean isButtonVisible) {
        sendGiftList(context, parentView, gifts, defaultSelect, sendGiftButtonClickCallback,
                recycleTag, closeListener, recycleAll, isButtonVisible);
    }

    public void showSwornGifts(Context context, View parentView, ArrayList<Gifts> gifts, int defaultSelect,
                               GiftPopWindow.SendGiftCallback sendGiftButtonClickCallback,
                               String recycleTag, PopupHelper.PopupClosedListener closeListener,
                               boolean recycleAll,
                               ArrayList<Fellow> swornList, String userId) {
        sendSwornGifts(context, parentView, gifts, defaultSelect, sendGiftButtonClickCallback,
                recycleTag, closeListener, recycleAll, swornList, userId);

    }

    public PopupWindow showMarryGifts(Context context, View parentView, ArrayList<Gifts> gifts, int defaultSelect,
                                      GiftPopWindow.SendGiftCallback sendGiftButtonClickCallback,
                                      String recycleTag, PopupHelper.PopupClosedListener closeListener,
                                      boolean recycleAll,
                                      ArrayList<MarrySendGiftInfo> swornList, String userId) {
        return sendMarryGifts(context, parentView, gifts, defaultSelect, sendGiftButtonClickCallback,
                recycleTag, closeListener, recycleAll, swornList, userId);
    }

    /**
     * Shows a list of gifts with the entry at defaultSelect preselected. A null or empty list
     * returns with no popup and no listener call.
     */
    private void sendGiftList(Context context, View parentView, ArrayList<Gifts> gifts,
                              int defaultSelect, GiftPopWindow.SendGiftCallback sendGiftButtonClickCallback,
                              String recycleTag, PopupHelper.PopupClosedListener closeListener,
                              boolean recycleAll, boolean isButtonVisible) {
        if (gifts == null || gifts.size() <= 0) {
            return;
        }

        // This constructor takes the send callback instead of a tag, so the tag is set on the next
        // line.
        GiftPopWindow giftPopWindow = new GiftPopWindow(context, sendGiftButtonClickCallback);
        giftPopWindow.setRecycleTag(recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        popupBuilder.setCloseListener(new GiftListCloseListener(this, recycleAll, giftPopWindow,
                closeListener));
        popupBuilder.setCancelable(false);

        PopupWindow popupWindow = PopupHelper.createBasePopup(giftPopWindow, popupBuilder);

        // Same order as the single-gift variant: the popup exists before the window is filled, so
        // sendGifts can hold on to it. isButtonVisible is only passed through.
        giftPopWindow.sendGifts(gifts, defaultSelect, popupWindow, isButtonVisible);
        PopupHelper.showAtCenter(parentView, popupWindow);
    }

    private void sendSwornGifts(Context context, View parentView, ArrayList<Gifts> gifts, int defaultSelect
            , GiftPopWindow.SendGiftCallback sendGiftButtonClickCallback,
                                String recycleTag, PopupHelper.PopupClosedListener closeListener,
                                boolean recycleAll,
                                ArrayList<Fellow> swornList, String userId) {
        if (gifts == null || gifts.size() <= 0) {
            return;
        }

        // The constructor flag is true here and false in sendMarryGifts. Apart from that flag, the
        // listener class and the data passed to the window, the two builders follow the same
        // steps.
        GiftPopWindow giftPopWindow = new GiftPopWindow(context, sendGiftButtonClickCallback, true);
        giftPopWindow.setRecycleTag(recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        popupBuilder.setCloseListener(new SwornGiftCloseListener(this, recycleAll, giftPopWindow,
                closeListener));
        popupBuilder.setCancelable(false);

        PopupWindow popupWindow = PopupHelper.createBasePopup(giftPopWindow, popupBuilder);

        // The window receives the Fellow list and userId together with the gifts and the popup.
        giftPopWindow.sendSwornGifts(gifts, defaultSelect, popupWindow, swornList, userId);
        PopupHelper.showAtCenter(parentView, popupWindow);
    }

    /**
     * Returns the shown popup, or null when the gift list is null or empty, so callers of
     * showMarryGifts must handle null.
     */
    private PopupWindow sendMarryGifts(Context context, View parentView, ArrayList<Gifts> gifts, int defaultSelect
            , GiftPopWindow.SendGiftCallback sendGiftButtonClickCallback,
                                       String recycleTag, PopupHelper.PopupClosedListener closeListener,
                                       boolean recycleAll,
                                       ArrayList<MarrySendGiftInfo> swornList, String userId) {
        if (gifts == null || gifts.size() <= 0) {
            return null;
        }

        GiftPopWindow giftPopWindow = new GiftPopWindow(context, sendGiftButtonClickCallback, false);
        giftPopWindow.setRecycleTag(recycleTag);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        popupBuilder.setCloseListener(new MarryGiftCloseListener(this, recycleAll, giftPopWindow,
                closeListener));
        popupBuilder.setCancelable(false);

        PopupWindow popupWindow = PopupHelper.createBasePopup(giftPopWindow, popupBuilder);

        giftPopWindow.sendMarryGifts(gifts, defaultSelect, popupWindow, swornList, userId);
        PopupHelper.showAtCenter(parentView, popupWindow);
        return popupWindow;
    }

    /**
     * Shows a MarryGiftPopWindow built around the two adapters and returns the window. Closing
     * only releases its bitmap cache through GiftRankCloseListener; no caller listener is taken.
     */
    public MarryGiftPopWindow showGiftRank(Context context, View parentView, String recycleTag,
                                           User meow, User fellow, ArrayList<MarryInfo> earliestList,
                                           GiftRankAdapter rankAdapter, GifeListAdapter listAdapter) {
        MarryGiftPopWindow giftPopWindow = createGiftRankWindow(context, recycleTag, meow, fellow,
                earliestList, rankAdapter, listAdapter);
        HonorPopupBuilder popupBuilder = new HonorPopupBuilder(context);
        popupBuilder.setCloseListener(new GiftRankCloseListener(this, giftPopWindow));
        popupBuilder.setCancelable(false);
        // bindData runs after the window is built with its adapters and before it is shown, so the
        // first draw already has the users and list.
        giftPopWindow.bindData(meow, fellow, earliestList);
        PopupHelper.showCenteredPopup(parentView, giftPopWindow, popupBuilder);
        return giftPopWindow;
    }

    /**
     * Only the context, tag and both adapters reach the constructor; showGiftRank applies the
     * users and list afterwards through bindData.
     */
    private MarryGiftPopWindow createGiftRankWindow(Context context, String recycleTag, User meow, User fellow,
                                                    ArrayList<MarryInfo> earliestList, GiftRankAdapter
                                                            rankAdapter, GifeListAdapter listAdapter) {
        return new MarryGiftPopWindow(context, recycleTag, listAdapter, rankAdapter);
    }
}
