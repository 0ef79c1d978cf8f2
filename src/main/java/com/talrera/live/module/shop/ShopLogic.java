/*
 * Loads the gift catalogue and sends gifts. The catalogue comes from three tiers: the static
 * cachedGiftList in memory, a copy in shared preferences that counts only while its stored version
 * matches the logged-in user's gift version, and an XMPP IQ request whose handler refreshes that
 * stored copy. Only the image and name callbacks fill the memory tier, so showGift and
 * showGiftName go to disk or network once and then read memory. Sending a gift is a signed HTTP
 * GET whose header-based reply GiftSendCallback decodes.
 */
package com.talrera.live.module.shop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.live.bean.LiveRoom;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.module.shop.bean.Kind;
import com.talrera.live.module.shop.bean.KindGiftList;
import com.talrera.live.module.shop.bean.SendGiftResults;
import com.talrera.live.module.shop.bean.ShopListResults;
import com.talrera.live.net.HttpFactory;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.hash.FileNameHasher;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.utils.sp.SharedPreferencesManager;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.security.DES;
import com.talrera.live.xmpp.utils.XMPPUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopLogic {

    public static final String KEY_GIFT_RESULTS = "key_gift_results";
    public static final String KEY_GIFT_VERSION = "key_gift_version";
    /**
     * Shared by all instances and written only by GiftImageCallback and GiftNameCallback; nothing
     * here refreshes it when the gift version changes.
     */
    static ShopListResults cachedGiftList;

    /**
     * 获取礼物列表
     */
    public void getGiftShopList(final ResultCallback<ShopListResults> callback) {

        // A fresh disk copy skips the network; it is not copied into cachedGiftList here.
        ShopListResults results = getGiftShopByCache();
        if (results != null) {
            LogUtils.jLog().e("从磁盘缓存获取数据");
            if (callback != null) {
                callback.onSuccess(results);
            }
            return;
        }

        BaseReqIQParams baseReqIQParams = new BaseReqIQParams();
        baseReqIQParams.setXmlns("jabber:texas:gift:list:newversion");

        try {
            XMPPUtils.sendIQ(baseReqIQParams, new GiftListResponseHandler(this, callback),
                    "gift.mk");
        } catch (NoNetworkException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    public ShopListResults getGiftShopByCache() {
        if (isGiftCacheStale()) {
            return null;
        }
        return SharedPreferencesManager.getInstance().getObject(
                KEY_GIFT_RESULTS, ShopListResults.class);
    }

    /**
     * Stale when no version was stored, or when a logged-in user's gift version differs, e.g.
     * stored "12" against user version "13"; with no user any non-empty stored version counts as
     * fresh.
     */
    private boolean isGiftCacheStale() {
        String version = SharedPreferencesManager.getInstance().getString(KEY_GIFT_VERSION, "");
        return TextUtils.isEmpty(version)
                || (XMPPConnection.getUser() != null && !TextUtils.equals(version, XMPPConnection.getUser().getGiftversion()));
    }

    public void sendGift(Context context, GiftItem item, LiveRoom liveRoom, ResultCallback<SendGiftResults> callback) {
        HttpUtils httpUtils = HttpFactory.createDefault(context, true);
        RequestParams params = new RequestParams();

        // Both IDs go through stripAtSuffix so the query and the signature carry the same form.
        String from = TextFormatUtils.stripAtSuffix(CurrentUserChecker.getInstance().getCurrentUser().getJid());
        String thirdUserId = TextFormatUtils.stripAtSuffix(CurrentUserChecker.getInstance().getCurrentUser().getToken());

        params.addQueryStringParameter("tuid", thirdUserId);
        DebugLog.error("thirdUserId" + thirdUserId);
        params.addQueryStringParameter("from", from);
        params.addQueryStringParameter("appid", CurrentUserChecker.getInstance().getCurrentUser().getAppId());
        params.addQueryStringParameter("to", TextFormatUtils.stripAtSuffix(liveRoom.getAnchor()));
        params.addQueryStringParameter("propid", item.getId());
        params.addQueryStringParameter("roomid", liveRoom.getId());
        params.addQueryStringParameter("notify", item.isPrecious() + "");
        params.addQueryStringParameter("giftcount", String.valueOf(item.getDoubleCount()));
        params.addQueryStringParameter("createtime", String.valueOf(liveRoom.getTimestamp()));

        // The signature base lists every query parameter except sign as key=value with no
        // separators, in alphabetical key order and with the same values as the query, so any
        // parameter change must be made here too.
        String signValue = "appid=" + CurrentUserChecker.getInstance().getCurrentUser().getAppId()
                + "createtime=" + String.valueOf(liveRoom.getTimestamp())
                + "from=" + from
                + "giftcount=" + String.valueOf(item.getDoubleCount())
                + "notify=" + item.isPrecious()
                + "propid=" + item.getId()
                + "roomid=" + liveRoom.getId()
                + "to=" + TextFormatUtils.stripAtSuffix(liveRoom.getAnchor())
                + "tuid=" + thirdUserId;
        DebugLog.error("signValue" + signValue);
        // The connected user's decrypted app key is appended before hashing, so
        // XMPPConnection.getUser() must be non-null here.
        params.addQueryStringParameter("sign", FileNameHasher.hash(signValue + DES.decryptDES4JNI(XMPPConnection.getUser().getThirdcfgAppkey())));

        String url = String.format("%s%s", XMPPConnection.getDispatcher().getExtendcharge().getUrl(), "/Charge/opengiftsend.action");
        DebugLog.error("送礼地址：：： " + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new GiftSendCallback(this, callback));
    }

    /**
     * Builds one entry per kind in the order of results.getKinds(), each with its matching items
     * and possibly empty; items whose kind matches none are left out, and null or empty items or
     * kinds give an empty list.
     */
    public List<KindGiftList> getKindGiftList(ShopListResults results) {

        List<KindGiftList> kindGiftLists = new ArrayList<>();

        if (results == null || results.getItems() == null || results.getItems().isEmpty() || results.getKinds() == null || results.getKinds().isEmpty()) {
            return kindGiftLists;
        }

        for (int i = 0; i < results.getKinds().size(); i++) {
            KindGiftList kindGiftList = new KindGiftList();
            kindGiftList.setKind(results.getKinds().get(i));
            kindGiftList.setGiftItemList(this.getGiftItemtList(kindGiftList.getKind(), results.getItems()));
            kindGiftLists.add(kindGiftList);
        }
        return kindGiftLists;

    }

    /**
     * Linear scan comparing giftId with String.valueOf(item.getId()); returns the first match, or
     * null for null results, an empty ID or no match.
     */
    public GiftItem getGiftById(ShopListResults results, String giftId) {
        if (results == null || TextUtils.isEmpty(giftId)) {
            return null;
        }

        for (GiftItem item : results.getItems()) {
            if (giftId.equals(String.valueOf(item.getId()))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Empty IDs are ignored; with a memory cache the image is shown at once, otherwise the load
     * goes through getGiftShopList and GiftImageCallback, which also fills the cache.
     */
    public void showGift(ImageView imageView, String giftId) {

        if (TextUtils.isEmpty(giftId)) {
            return;
        }

        if (cachedGiftList == null) {
            getGiftShopList(new GiftImageCallback(this, giftId, imageView));
        } else {
            LogUtils.jLog().e("从内存中获取");
            GiftItem giftItem = getGiftById(cachedGiftList, giftId);
            if (giftItem != null) {
                ImageDisplayer.getInstance().displayGift(giftItem.getUrl(), imageView);
            }
        }

    }

    /**
     * Same flow as showGift, applied to the name; the view's text must be a String holding the
     * placeholder.
     */
    public void showGiftName(TextView textView, String giftId) {

        if (TextUtils.isEmpty(giftId)) {
            return;
        }

        if (cachedGiftList == null) {
            getGiftShopList(new GiftNameCallback(this, giftId, textView));
        } else {
            LogUtils.jLog().e("从内存中获取");
            GiftItem giftItem = getGiftById(cachedGiftList, giftId);
            if (giftItem != null) {
                textView.setText(((String) textView.getText()).replace("~~@itemName@~~",
                        giftItem.getName()));
            }
        }

    }

    /**
     * Keeps items whose kind equals kind.getId(), in list order; a null kind or one with an empty
     * ID gives an empty list, and list must be non-null.
     */
    public List<GiftItem> getGiftItemtList(Kind kind, List<GiftItem> list) {
        List<GiftItem> itemList = new ArrayList<GiftItem>();
        if (kind == null || TextUtils.isEmpty(kind.getId())) {
            return itemList;
        }
        for (GiftItem item : list) {
            if (TextUtils.equals(kind.getId(), item.getKind())) {
                itemList.add(item);
            }
        }
        return itemList;

    }

}
