/*
 * Collects the hot-goods list into PointsGood objects and hands it, with a result code, to the
 * callback's onGetHotGoodsList. parseXmlPackage clears state and passes this object to parseXml as
 * the handler. Opening item tags start a new good, field tags fill it, closing item tags store it,
 * and the document end delivers the list.
 */
package net.dorroria.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.PointsGood;
import net.dorroria.handler.XmlHandler;

/**
 * Reads a points-shop goods list (item tags with gift_id, gift_picurl, gift_points, gift_sales and
 * redirect) and hands it to the callback's onGetHotGoodsList.
 */
public class HotGoodsListParser extends BaseXmlParser implements XmlHandler {
    private final String tag = "ALCheckHotGoodsListResultParser";

    /**
     * Replaced on each parseXmlPackage call, so results from separate parses never mix.
     */
    private ArrayList<PointsGood> goodsList;

    /**
     * Reset to 200 per parse and not changed anywhere else here, so the callback always receives
     * 200.
     */
    private int resultCode = 200;

    @Override
    public void parseXmlPackage(String data, HttpParseCallback callback)
            throws Exception {
        this.setCallback(callback);
        resultCode = 200;
        currentGoods = null;
        goodsList = null;
        goodsList = new ArrayList<PointsGood>();
        parseXml(data, this);

    }

    /**
     * The good currently being filled. Field tags that arrive after an item start write into it.
     */
    private PointsGood currentGoods;

    public void onTagStart(String tag) {
        if ("item".equals(tag)) {
            currentGoods = new PointsGood();
        } else if ("gift_id".equals(tag)) {
            // gift_id, gift_points and gift_sales pass 0 as the default to parseIntOrDefault.
            currentGoods.setGift_id(NumberParseUtil.parseIntOrDefault(getText(), 0));
        } else if ("gift_picurl".equals(tag)) {
            currentGoods.setGift_picurl(getText());
        } else if ("gift_points".equals(tag)) {
            currentGoods.setGift_points(NumberParseUtil.parseIntOrDefault(getText(),
                    0));
        } else if ("gift_sales".equals(tag)) {
            currentGoods.setGift_sales(NumberParseUtil.parseIntOrDefault(getText(), 0));
        } else if ("redirect".equals(tag)) {
            currentGoods.setGift_redirect(getText());
        }
    }

    public void onTagEnd(String tag) {
        if ("item".equals(tag)) {
            // The PointsGood is added when its item closes. The next item start allocates a new
            // one, so list entries are independent.
            goodsList.add(currentGoods);
        }
    }

    public void onDocumentStart() {
    }

    public void onDocumentEnd() {
        deliverResult();
    }

    @Override
    protected void deliverResult() {
        super.deliverResult();
        if (callback != null) {
            // Called only after the base class's deliverResult, and skipped when no callback is
            // set.
            callback.onGetHotGoodsList(goodsList, resultCode);
        }
    }

}
