package com.elvavan.cnmeach.common.view.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.MoneyBannerView;

/**
 * Popup content for buying luck hearts or sending plaza flowers: a title, the user's money, the
 * offers the caller's adapter lists, and a loading mark the offers' send listeners show while a
 * send is under way (static: one such popup is open at a time).
 */
public class BuyLuckPopWindow extends LinearLayout {
    public static View loading;
    public final MoneyBannerView moneyBannerView;
    private final TextView titleView;
    private final ListView listView;
    /** The plaza entry the flowers go to; empty when none. */
    String plazaId = "";

    public BuyLuckPopWindow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = App.dip2px(context, 8);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moneyBannerView = new MoneyBannerView(context);
        moneyBannerView.setPadding(pad, 0, pad, pad);
        addView(moneyBannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(progress, lp);
        loading = progress;
    }

    public void showBuyLuckHeart(String title, BaseAdapter adapter) {
        titleView.setText(title);
        listView.setAdapter(adapter);
        loading.setVisibility(View.GONE);
    }

    public void showPlazaSendFlower(String title, BaseAdapter adapter, String plazaId) {
        this.plazaId = plazaId == null ? "" : plazaId;
        showBuyLuckHeart(title, adapter);
    }
}
