/*
 * Shows three pager pages of protect levels, god, angel and heart at indexes 0 to 2 for levels 3,
 * 2 and 1, and fills the selected page with price rows. onCreate reads the intent extras, builds
 * the pages, picks the start tab from "level", clicks it and broadcasts a price-list request.
 * Swiping or tapping a tab makes onPageSelected clear that page and request its level again.
 * Replies reach resultReceiver; showPriceList then draws protectInfos into the page given by
 * currentTab, and a tapped row can open showConfirmDialog, whose accept button leads to a
 * use-protect broadcast.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.MoneyBannerView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.ProtectInfo;

/**
 * The activity is its own click listener; onClick tells back, info and the three tab buttons apart
 * by view id.
 */
public class EnableProtectActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private ImageButton infoButton;
    private TextView titleView;
    private ViewPager pager;

    /**
     * These tab labels are static fields, so they outlive the activity and are overwritten by
     * whichever instance last ran setupViews.
     */
    private static TextView godText;
    private static TextView heartText;
    private static TextView angelText;
    private RelativeLayout godButton;
    private RelativeLayout heartButton;
    private RelativeLayout angelButton;
    private ImageView godBottomLine;
    private ImageView angelBottomLine;
    private ImageView heartBottomLine;
    private LinearLayout godContentView;
    private LinearLayout angelContentView;
    private LinearLayout heartContentView;
    private MoneyBannerView moneyBanner;

    /**
     * Pages go in as god, angel, heart, so a pager index, a currentTab value and a tab button
     * always refer to the same level.
     */
    private RankAdapter pagerAdapter;
    private List<View> pageViews = new ArrayList<View>();

    /**
     * Target read from the "jid" extra; sendUseProtectRequest puts a jid into its broadcast under
     * the same key.
     */
    String targetJid;
    /**
     * Package-private list that showPriceList draws row by row; null or empty hides all three
     * content views.
     */
    ArrayList<ProtectInfo> protectInfos = new ArrayList<ProtectInfo>();

    /**
     * 30 days counted in seconds, 2,592,000; it fits in an int before widening. A duration of
     * 7,776,000 gives 3 months in the price and dialog texts.
     */
    private long monthDuration = 30 * 24 * 60 * 60;
    /**
     * 7 days in seconds, 604,800. Only durations below a month are counted in weeks, so 1,209,600
     * reads as 2 weeks.
     */
    private long weekDuration = 7 * 24 * 60 * 60;
    /**
     * Pager index of the shown page; showPriceList and showConfirmDialog use it to choose the page
     * and label for a reply.
     */
    private int currentTab = 0;
    /**
     * Price lists asked for and not answered yet. The replies carry no level, so only the reply
     * to the last request, the current tab's, is shown (ProtectResultReceiver).
     */
    int pendingPriceLists = 0;
    /**
     * Level from the intent, 1 when absent; read only once, to pick the start tab.
     */
    private int protectLevel = 0;
    /**
     * Each list holds one page's six description views in desc_text1..6 order, so fillDescTexts
     * can fill slot i from description i.
     */
    private ArrayList<TextView> godDescViews = new ArrayList<TextView>();
    private ArrayList<TextView> angelDescViews = new ArrayList<TextView>();
    private ArrayList<TextView> heartDescViews = new ArrayList<TextView>();
    /**
     * At most one confirm dialog is kept; showConfirmDialog dismisses the old one before building
     * the next.
     */
    AlertDialogUtil alertDialog = null;
    ProtectInfo selectedInfo = null;

    /**
     * Changes only the title text, buy versus enable.
     */
    private boolean buyMode = false;

    /**
     * A single listener instance serves every price row on all pages.
     */
    private View.OnClickListener propClickListener = new PropClickListener(this);

    private BroadcastReceiver resultReceiver = new ProtectResultReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "EnableProtectActivity");
        setContentRes(R.layout.enable_protect_layout);
        // This call must come before setupTitle and setupTabs, since it finds every
        // view they use and sets currentTab. It also reads the intent extras: "jid" is the target,
        // and "isBuyProtect" switches the title to buy mode.
        setupViews();
        setupTitle();
        setupTabs();
        registerReceivers();
        // Set only after setupTabs: its performClick moves the pager, and a listener already
        // attached would fire onPageSelected and send a second price request for the same tab.
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        enableSldFinish(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupViews() {
        moneyBanner = (MoneyBannerView) findViewById(R.id.money_banner);
        targetJid = getIntent().getStringExtra("jid");
        buyMode = getIntent().getBooleanExtra("isBuyProtect", false);
        // With the default 1, the start tab is 2, the heart page.
        protectLevel = getIntent().getIntExtra("level", 1);

        backButton = (ImageButton) findViewById(R.id.view_back);
        infoButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
        titleView = (TextView) findViewById(R.id.title);
        godButton = (RelativeLayout) findViewById(R.id.protect_god_btn);
        godText = (TextView) findViewById(R.id.protect_god_text);
        godBottomLine = (ImageView) findViewById(R.id.protect_god_bottom_line);
        angelButton = (RelativeLayout) findViewById(R.id.protect_angel_btn);
        angelText = (TextView) findViewById(R.id.protect_angel_text);
        angelBottomLine = (ImageView) findViewById(R.id.protect_angel_bottom_line);
        heartButton = (RelativeLayout) findViewById(R.id.protect_heart_btn);
        heartText = (TextView) findViewById(R.id.protect_heart_text);
        heartBottomLine = (ImageView) findViewById(R.id.protect_heart_bottom_line);

        pager = (ViewPager) findViewById(R.id.vPager);
        // Each create method also stores that page's content view and description views in fields,
        // so all three must run before any tab is used.
        pageViews.add(createGodPage());
        pageViews.add(createAngelPage());
        pageViews.add(createHeartPage());

        pagerAdapter = new RankAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        // Level 3 maps to tab 0, 2 to 1, 1 to 2. Level 0 gives 3, which matches no branch in
        // setupTabs, so no tab is clicked and no prices are requested.
        currentTab = Math.abs(protectLevel - 3);
    }

    private View createGodPage() {
        // The three pages share one layout and differ only in the drawables set below.
        View layout = App.layoutinflater.inflate(R.layout.buy_protect_view, null);

        godContentView = (LinearLayout) layout.findViewById(R.id.props_buy_prop_content_view);

        RelativeLayout titleView = (RelativeLayout) layout.findViewById(R.id.props_buy_prop_title_view);
        ImageView iconImage = (ImageView) layout.findViewById(R.id.protect_icon_imageview);
        ImageView nameImage = (ImageView) layout.findViewById(R.id.protect_name);
        titleView.setBackgroundResource(R.drawable.guard_information_shen_bg);
        iconImage.setImageResource(R.drawable.guard_information_icon_shen_big);
        nameImage.setImageResource(R.drawable.guard_list_tittle_shen);

        TextView descText1 = (TextView) layout.findViewById(R.id.desc_text1);
        TextView descText2 = (TextView) layout.findViewById(R.id.desc_text2);
        TextView descText3 = (TextView) layout.findViewById(R.id.desc_text3);
        TextView descText4 = (TextView) layout.findViewById(R.id.desc_text4);
        TextView descText5 = (TextView) layout.findViewById(R.id.desc_text5);
        TextView descText6 = (TextView) layout.findViewById(R.id.desc_text6);
        // Order matters: fillDescTexts writes description i into the i-th view added here.
        godDescViews.add(descText1);
        godDescViews.add(descText2);
        godDescViews.add(descText3);
        godDescViews.add(descText4);
        godDescViews.add(descText5);
        godDescViews.add(descText6);

        return layout;
    }

    private View createAngelPage() {
        View layout = App.layoutinflater.inflate(R.layout.buy_protect_view, null);

        angelContentView = (LinearLayout) layout.findViewById(R.id.props_buy_prop_content_view);

        RelativeLayout titleView = (RelativeLayout) layout.findViewById(R.id.props_buy_prop_title_view);
        ImageView iconImage = (ImageView) layout.findViewById(R.id.protect_icon_imageview);
        ImageView nameImage = (ImageView) layout.findViewById(R.id.protect_name);
        titleView.setBackgroundResource(R.drawable.guard_information_tianshi_bg);
        iconImage.setImageResource(R.drawable.guard_information_icon_tianshi_big);
        nameImage.setImageResource(R.drawable.guard_list_tittle_tianshi);

        TextView descText1 = (TextView) layout.findViewById(R.id.desc_text1);
        TextView descText2 = (TextView) layout.findViewById(R.id.desc_text2);
        TextView descText3 = (TextView) layout.findViewById(R.id.desc_text3);
        TextView descText4 = (TextView) layout.findViewById(R.id.desc_text4);
        TextView descText5 = (TextView) layout.findViewById(R.id.desc_text5);
        TextView descText6 = (TextView) layout.findViewById(R.id.desc_text6);
        angelDescViews.add(descText1);
        angelDescViews.add(descText2);
        angelDescViews.add(descText3);
        angelDescViews.add(descText4);
        angelDescViews.add(descText5);
        angelDescViews.add(descText6);

        return layout;
    }

    private View createHeartPage() {
        View layout = App.layoutinflater.inflate(R.layout.buy_protect_view, null);

        heartContentView = (LinearLayout) layout.findViewById(R.id.props_buy_prop_content_view);

        RelativeLayout titleView = (RelativeLayout) layout.findViewById(R.id.props_buy_prop_title_view);
        ImageView iconImage = (ImageView) layout.findViewById(R.id.protect_icon_imageview);
        ImageView nameImage = (ImageView) layout.findViewById(R.id.protect_name);
        titleView.setBackgroundResource(R.drawable.guard_information_xing_bg);
        iconImage.setImageResource(R.drawable.guard_information_icon_xing_big);
        nameImage.setImageResource(R.drawable.guard_list_tittle_xing);

        TextView descText1 = (TextView) layout.findViewById(R.id.desc_text1);
        TextView descText2 = (TextView) layout.findViewById(R.id.desc_text2);
        TextView descText3 = (TextView) layout.findViewById(R.id.desc_text3);
        TextView descText4 = (TextView) layout.findViewById(R.id.desc_text4);
        TextView descText5 = (TextView) layout.findViewById(R.id.desc_text5);
        TextView descText6 = (TextView) layout.findViewById(R.id.desc_text6);
        heartDescViews.add(descText1);
        heartDescViews.add(descText2);
        heartDescViews.add(descText3);
        heartDescViews.add(descText4);
        heartDescViews.add(descText5);
        heartDescViews.add(descText6);

        return layout;
    }

    /**
     * Adds one row per entry to the page for currentTab, showing average price, saving and total.
     * Rows are appended and never removed here, so callers clear the page (removeAllViews in
     * setupTabs and onPageSelected) before requesting a new list.
     */
    final void showPriceList() {
        if (protectInfos != null && protectInfos.size() > 0) {
            int i = 0;
            for (ProtectInfo info : protectInfos) {
                i++;
                View itemLayout = App.layoutinflater.inflate(R.layout.props_buy_prop_item_view, null);
                TextView avgView = (TextView) itemLayout.findViewById(R.id.props_buy_prop_item_avg_textview);
                TextView saveView = (TextView) itemLayout.findViewById(R.id.props_buy_prop_item_save_textview);
                TextView totalView = (TextView) itemLayout.findViewById(R.id.props_buy_prop_item_price_textview);
                // The first row is styled with the yellow selector and white text; every later row
                // gets the grey style.
                if (i == 1) {
                    avgView.setBackgroundResource(R.drawable.yellow_button_selector);
                    avgView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    avgView.setBackgroundResource(R.drawable.dialogbox_button_share_selector);
                    avgView.setTextColor(Color.parseColor("#8a8a8a"));
                }
                if (info != null) {
                    String avgText = buildAvgPriceText(info);
                    String saveText = buildSaveText(info);
                    String totalPrice = buildPriceText(info);
                    avgView.setText(avgText);
                    saveView.setText(saveText);
                    totalView.setText(totalPrice);
                }
                // The row carries its ProtectInfo as its tag; a null entry is tagged with null and
                // left without a listener.
                itemLayout.setTag(info);
                if (info != null) itemLayout.setOnClickListener(propClickListener);
                // Each entry fills the description views again, so with several entries the last
                // non-null one wins in the slots it covers. A currentTab outside 0..2 adds the row
                // to no page.
                switch (currentTab) {
                    case 0:
                        godContentView.setVisibility(View.VISIBLE);
                        godContentView.addView(itemLayout);
                        // A null entry still gets its row, but no description texts and no tap.
                        if (info != null) fillDescTexts(info.getDesc(), godDescViews);
                        break;
                    case 1:
                        angelContentView.setVisibility(View.VISIBLE);
                        angelContentView.addView(itemLayout);
                        if (info != null) fillDescTexts(info.getDesc(), angelDescViews);
                        break;
                    case 2:
                        heartContentView.setVisibility(View.VISIBLE);
                        heartContentView.addView(itemLayout);
                        if (info != null) fillDescTexts(info.getDesc(), heartDescViews);
                        break;
                }
            }
        } else {
            // Null or empty result: all three pages lose their rows area, not only the current
            // one.
            godContentView.setVisibility(View.GONE);
            angelContentView.setVisibility(View.GONE);
            heartContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text of views 0..n-1 and makes them visible. Views beyond n keep their earlier text
     * and visibility, so a shorter list can leave older lines showing.
     */
    private void fillDescTexts(ArrayList<String> desc, ArrayList<TextView> views) {
        // More than six descriptions (views.size()) means nothing is written at all, not the first
        // six.
        if (desc.size() <= views.size()) {
            for (int i = 0; i < desc.size(); i++) {
                TextView descText = views.get(i);
                descText.setText(desc.get(i));
                descText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds and shows an accept/cancel dialog for one price entry and stores it as selectedInfo.
     * The message reads base text, level label, period, cost text, total price, then money name.
     */
    void showConfirmDialog(ProtectInfo info) {
        // Dismissing first keeps a single dialog open when rows are tapped in quick succession.
        if (alertDialog != null) {
            alertDialog.dismissDialog();
            alertDialog = null;
        }
        selectedInfo = info;
        int duration = 0;
        if (selectedInfo.getDuration() != 0) {
            duration = (int) (selectedInfo.getDuration() / monthDuration);
        }
        String alertBase = getString(R.string.string_super_protect_enable_dialog_base);
        // 构造对话框显示内容
        View layout = App.layoutinflater.inflate(
                R.layout.chat_send_gift_diglog_content_view, null);
        NetworkedCacheableImageView iconImage = (NetworkedCacheableImageView) layout
                .findViewById(R.id.icon);
        TextView msgText = (TextView) layout.findViewById(R.id.msg);
        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.checkbox);
        LinearLayout contentView = (LinearLayout) layout
                .findViewById(R.id.dialog_content_view2);

        // The icon loads only when the entry names a prop file; otherwise the layout's own image
        // stays.
        if (info != null && !StringUtil.isEmpty(info.getPropFileId())) {
            iconImage.loadImageWithOptions(
                    App.getBareFileId(info.getPropFileId()), false, 0f,
                    "EnableProtectActivity",
                    false, true);
        }

        String protectLevelText = "";
        String costText = "";
        String typeText = "";
        // The level label comes from the page being shown, not from the entry.
        switch (currentTab) {
            case 0:
                protectLevelText = getString(R.string.string_protect_god);
                break;
            case 1:

                protectLevelText = getString(R.string.string_protect_angel);
                break;
            case 2:
                protectLevelText = getString(R.string.string_protect_heart);
                break;
        }
        // Money type 0 reads as gold and 1 as yuanbao; any other type leaves costText empty.
        switch (info.getMoneyType()) {
            case 0:
                costText = getString(R.string.exchange_gold_title);
                break;
            case 1:
                costText = getString(R.string.string_yuanbao);
                break;
        }

        // Same period rule as buildPriceText: a 90-day duration gives "/3" plus the month word, a
        // 14-day one "/2" plus the week word, and under a week gives no period text.
        long monthCount = info.getDuration() / monthDuration;
        long weekCount = info.getDuration() / weekDuration;
        if (info.getDuration() >= monthDuration) {
            typeText = "/" + monthCount + getString(R.string.string_props_buy_durtion);
        } else if (info.getDuration() >= weekDuration) {
            typeText = "/" + weekCount + getString(R.string.week);
        }

        // The same text goes to msgText in the custom layout and, through the constructor and
        // setMessage, to the dialog itself.
        String text = alertBase
                + protectLevelText
                + typeText
                + getString(R.string.string_cost_alert)
                + selectedInfo.getTotalPrice()
                + costText;
        msgText.setText(text);
        alertDialog = new AlertDialogUtil(this, false, true,
                protectLevelText,
                text,
                layout);
        alertDialog.setMessage(text);
        alertDialog
                .setLeftButtonName(getString(R.string.dialog_accp));
        alertDialog
                .setRightButtonName(getString(R.string.dialog_cancel));
        alertDialog
                .setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        // The left, accept button gets the tapped entry; the right button only cancels.
        alertDialog
                .setLeftKeyListener(new ConfirmUseListener(this, info));
        alertDialog.setRightKeyListener(new CancelUseListener(this));
        alertDialog.showDialog();
    }

    /**
     * Without network it returns silently: no progress and no broadcast. Otherwise the result
     * comes back as NOTIFY_UI_REQUEST_USE_PROTECT_RESULT to resultReceiver.
     */
    void sendUseProtectRequest(String jid, String propId) {
        if (App.isNetAviable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_USE_PROTECT);
            intent.putExtra("jid", jid);
            intent.putExtra("id", propId);
            sendBroadcast(intent);
        }
    }

    /**
     * Average-price line. Money type 0 uses the gold suffixes and every other type the other
     * suffixes; a month or longer uses the month wording, a week up to a month the week wording,
     * and under a week returns "".
     */
    private String buildAvgPriceText(ProtectInfo info) {
        String avgText = "";

        if (info.getMoneyType() == 0) {
            if (info.getDuration() >= monthDuration) {
                avgText = getString(R.string.string_props_buy_avg)
                        + info.getAveragePrice()
                        + getString(R.string.string_props_buy_avg_gold_price);
            } else if (info.getDuration() >= weekDuration) {
                avgText = getString(R.string.string_props_buy_avg)
                        + info.getAveragePrice()
                        + getString(R.string.string_props_buy_avg_gold_price_for_week);
            }
        } else {
            if (info.getDuration() >= monthDuration) {
                avgText = getString(R.string.string_props_buy_avg)
                        + info.getAveragePrice()
                        + getString(R.string.string_props_buy_avg_price);
            } else if (info.getDuration() >= weekDuration) {
                avgText = getString(R.string.string_props_buy_avg)
                        + info.getAveragePrice()
                        + getString(R.string.string_props_buy_avg_yingbi_price_for_week);
            }
        }

        return avgText;
    }

    /**
     * Formats getSave() into the saving pattern and appends string_con.
     */
    private String buildSaveText(ProtectInfo info) {
        String saveText = String
                .format(
                        getString(R.string.string_props_buy_save_price),
                        info.getSave())
                + getString(R.string.string_con);
        return saveText;
    }

    /**
     * Total price plus money name and period. Example: total 300, type 0, duration 5,184,000 gives
     * "300" + gold title + "/2" + month word. Durations under a week return "".
     */
    private String buildPriceText(ProtectInfo info) {
        String totalText = "";
        long monthCount = info.getDuration() / monthDuration;
        long weekCount = info.getDuration() / weekDuration;
        if (info.getMoneyType() == 0) {
            if (info.getDuration() >= monthDuration) {
                totalText = info.getTotalPrice()
                        + getString(R.string.exchange_gold_title)
                        + "/" + monthCount
                        + getString(R.string.string_props_buy_durtion);
            } else if (info.getDuration() >= weekDuration) {
                totalText = info.getTotalPrice()
                        + getString(R.string.exchange_gold_title)
                        + "/" + weekCount
                        + getString(R.string.week);
            }
        } else {
            if (info.getDuration() >= monthDuration) {
                totalText = info.getTotalPrice()
                        + getString(R.string.string_yuanbao)
                        + "/" + monthCount
                        + getString(R.string.string_props_buy_durtion);
            } else if (info.getDuration() >= weekDuration) {
                totalText = info.getTotalPrice()
                        + getString(R.string.string_yuanbao)
                        + "/" + weekCount
                        + getString(R.string.week);
            }
        }
        return totalText;
    }

    /**
     * Also shows the info button, whose click opens the introduction page through openIntroUrl.
     */
    private void setupTitle() {

        if (buyMode) {
            setTextView(titleView, getString(R.string.string_buy_protect));
        } else {
            setTextView(titleView, getString(R.string.string_enable_protect));
        }
        showView(infoButton);
        infoButton.setImageResource(R.drawable.info_white_title);
    }

    /**
     * Wires the five buttons, then opens the start tab chosen in setupViews: it restyles that tab,
     * moves the pager, clears the page and requests its level.
     */
    private void setupTabs() {
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        godButton.setOnClickListener(this);
        angelButton.setOnClickListener(this);
        heartButton.setOnClickListener(this);

        // performClick runs onClick here, which styles the tab and calls setCurrentItem; no page
        // listener is set yet, so only the request below is sent.
        if (currentTab == 0) {
            godButton.performClick();
            godContentView.removeAllViews();
            // The level sent to the price request is 3 minus the tab index, the inverse of the
            // mapping in setupViews. Keep the two in step or each page will load another
            // level's prices.
            requestPriceList(3);
        } else if (currentTab == 1) {
            angelButton.performClick();
            angelContentView.removeAllViews();
            requestPriceList(2);
        } else if (currentTab == 2) {
            heartButton.performClick();
            heartContentView.removeAllViews();
            requestPriceList(1);
        }
    }

    /**
     * Asks for one level's prices by broadcast; the reply arrives as
     * NOTIFY_UI_GET_PROTECT_PRICE_LIST_RESULT.
     */
    private void requestPriceList(int level) {
        if (App.isNetAviable()) {
            showLoadingProgress();
            Intent getPriceIntent = new Intent(Events.ACTION_REQUEST_PROTECT_PRICE_LIST);
            getPriceIntent.putExtra("level", level);
            sendBroadcast(getPriceIntent);
            // Counted only once the broadcast is sent, so offline calls leave the count unchanged.
            pendingPriceLists++;
        }
    }

    /**
     * Both the price-list result and the use result are delivered to the one receiver. It is
     * registered in onCreate and unregistered in onActivityFinished, or in onDestroy without
     * finish.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_PROTECT_PRICE_LIST_RESULT);
        filter.addAction(Events.NOTIFY_UI_REQUEST_USE_PROTECT_RESULT);
        registerReceiver(resultReceiver, filter);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        unregisterReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed without finish (a configuration change, or the system).
        if (!isFinishing()) {
            unregisterReceivers();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.btn_edit_or_save:
                openIntroUrl(getString(R.string.string_protect_introduction_url));
                break;
            case R.id.protect_god_btn:
                godText.setTextColor(getResources().getColor(R.color.new_tab_checked));
                godBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
                angelText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
                angelBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
                heartText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
                heartBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));

                pager.setCurrentItem(0);

                break;
            case R.id.protect_angel_btn:
                angelText.setTextColor(getResources().getColor(R.color.new_tab_checked));
                angelBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
                godText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
                godBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
                heartText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
                heartBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));

                pager.setCurrentItem(1);

                break;
            case R.id.protect_heart_btn:
                heartText.setTextColor(getResources().getColor(R.color.new_tab_checked));
                heartBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
                godText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
                godBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
                angelText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
                angelBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));

                pager.setCurrentItem(2);

                break;

        }
    }

    /**
     * Hands the introduction URL from resources to WebViewManager with this activity.
     */
    private void openIntroUrl(String introUrl) {
        WebViewManager.getInstance().gotoRenownValueActivity(this, introUrl);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
     * catching it keeps a repeated unregister from crashing.
     */
    private void unregisterReceivers() {
        try {
            unregisterReceiver(resultReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleUpdateLocalMoneyEvent() {
        super.handleUpdateLocalMoneyEvent();
        if (moneyBanner != null)
            moneyBanner.updateMoney();
    }

    /**
     * Only page selection matters; scroll callbacks are left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * currentTab must be updated before the request goes out, because showPriceList and
         * showConfirmDialog read it to decide which page and level the reply belongs to. A reply
         * that arrives after the user has swiped on is dropped (pendingPriceLists).
         */
        public void onPageSelected(int index) {
            currentTab = index;
            if (index == 0) {
                // performClick leads to setCurrentItem(index) while the pager is already on index,
                // so ViewPager does not call onPageSelected again and no loop starts.
                godButton.performClick();
                godContentView.removeAllViews();
                requestPriceList(3);
            } else if (index == 1) {
                angelButton.performClick();
                angelContentView.removeAllViews();
                requestPriceList(2);
            } else if (index == 2) {
                heartButton.performClick();
                heartContentView.removeAllViews();
                requestPriceList(1);
            }
        }
    }
}
