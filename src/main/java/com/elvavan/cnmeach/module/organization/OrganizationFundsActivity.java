/*
 * Shows an organization's fund records as rows added by hand to a LinearLayout. onCreate reads the
 * orgid and fundNum extras, looks up the views, sends a list request broadcast carrying orgid and
 * the start/end range, and registers fundsReceiver for the result action; finish unregisters it.
 * showFundPages walks the stored pages, points currentFunds at each non-empty one and has
 * addFundRows turn it into a date header plus fund rows. It then puts the "more" footer back at
 * the end when hasMore is set. addFundRow reads currentFunds by index, so it depends on
 * showFundPages having set that field first.
 */
package com.elvavan.cnmeach.module.organization;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.FundItem;
import com.elvavan.cnmeach.common.view.SingleDatetimeItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.dalrira.OrganizationMember;

public class OrganizationFundsActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView;
    private ImageButton editButton;
    TextView fundsNumView;
    private TextView explainView;
    LinearLayout noRecordLayout;
    LinearLayout fundListLayout;
    /**
     * The page being drawn right now: showFundPages sets it, and addFundRow reads its entries by
     * index.
     */
    private ArrayList<OrganizationMember> currentFunds;
    private String orgId;
    private final String TAG = "OrganizationFundsActivity";
    boolean hasNextPage = false;
    /**
     * Pages of fund records; showFundPages draws them in list order and skips null or empty ones.
     */
    ArrayList<ArrayList<OrganizationMember>> pages = new ArrayList<>();
    /**
     * Range sent as the start and end extras of the list request; the defaults 0 through 19 cover
     * twenty indices, the same as pageSize.
     */
    int start = 0;
    int end = 19;
    int pageSize = 20;
    /**
     * When true, showFundPages appends moreView after the rows.
     */
    private boolean hasMore = false;
    /**
     * Footer inflated once by createMoreFooter and reused; showFundPages removes it and adds it
     * again so it always ends up last.
     */
    View moreView;
    private Button moreButton;
    private RelativeLayout moreLayout;
    String fundNum;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered under TAG, the same tag onDestroy uses to release the bitmap cache and that
        // addFundRow passes when loading avatars.
        App.registerActivity(this, this.TAG);
        setContentRes(R.layout.organization_funds_layout);
        this.orgId = getIntent().getStringExtra("orgid");
        fundNum = getIntent().getStringExtra("fundNum");
        findViews();
        setUpTitleBar();
        // The click listeners need backButton and editButton, which findViews must look
        // up first.
        setClickListeners();
        requestFundsList();
        registerFundsReceiver();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        App.getApplication(this).getBitmapCache().releaseCache(true, this.TAG);
    }

    private void findViews() {
        this.titleView = ((TextView)findViewById(R.id.title));
        this.backButton = ((ImageButton)findViewById(R.id.view_back));
        this.editButton = ((ImageButton)findViewById(R.id.btn_edit_or_save));
        this.explainView = ((TextView)findViewById(R.id.funds_explain));
        this.noRecordLayout = ((LinearLayout)findViewById(R.id.no_funds_record));
        this.fundListLayout = ((LinearLayout)findViewById(R.id.layout_fund_list));
        // dateFormat starts out null, so formatDate works only once findViews has run.
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        this.fundsNumView = ((TextView)findViewById(R.id.funds_num));
        // Builds the "more" footer early so that moreView exists before showFundPages
        // adds or removes it.
        createMoreFooter();
    }

    private void setUpTitleBar() {
        setTextView(this.titleView, getString(R.string.string_organization_funds_text));
        showView(this.editButton);
        this.editButton.setImageResource(R.drawable.info_white_title);
    }

    private void setClickListeners() {
        this.backButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_or_save:
                // The info button on the title bar opens a web page whose URL comes from a string
                // resource.
                openFundUrl(getString(R.string.string_organization_fund_url));
                break;
            case R.id.view_back:
                finish();
                break;
            default:
        }
    }

    private View createMoreFooter() {
        this.moreView = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
        this.moreButton = ((Button)this.moreView.findViewById(R.id.get_more_btn));
        this.moreLayout = ((RelativeLayout)this.moreView.findViewById(R.id.more_layout));
        this.moreButton.setOnClickListener(new FundsClickListener(this));
        return this.moreView;
    }

    final void requestFundsList() {
        // With no network, nothing is sent and no loading progress is shown.
        if ((App.isNetAviable())) {
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_FUNDS_LIST);
            intent.putExtra("orgid", this.orgId);
            intent.putExtra("start", this.start);
            intent.putExtra("end", this.end);
            showLoadingProgress();
            sendBroadcast(intent);
        }
    }

    final void showFundPages() {
        // The footer is taken out first so that new rows land before it and it can be added again
        // as the last child.
        fundListLayout.removeView(moreView);
        for (int i = 0; i < pages.size(); i++) {
            currentFunds = pages.get(i);
            if ((currentFunds != null) && (currentFunds.size() > 0)) {
                addFundRows(currentFunds.size());
            }
        }
        if ((hasMore)) {
            fundListLayout.addView(this.moreView);
        }
    }

    /**
     * Picks a kind for each row of currentFunds: a single record gets kind -1; otherwise the first
     * gets 0, the middle ones 2 and the last 1. For count 3 this gives (0,0), (2,1), (1,2); for
     * count 2 the loop is skipped and it gives (0,0), (1,1). count must be at least 1 and equal
     * currentFunds.size().
     */
    private void addFundRows(int count)
    {
        switch (count) {
            case 1:
                addFundRow(-1, 0);
                break;
            default:
                addFundRow(0, 0);
                for (int i = 1;i< count - 1;i++) {
                    addFundRow(2, i);
                }
                addFundRow(1, count - 1);
                break;
        }

    }

    private String formatDate(long time) {
        return this.dateFormat.format(new Date(time));
    }


    @Override
    public void finish() {
        super.finish();
        // unregisterFundsReceiver catches the exception Android throws when the receiver is no
        // longer registered.
        unregisterFundsReceiver();
    }


    private void openFundUrl(String url) {
        WebViewManager.getInstance().gotoRenownValueActivity(this, url);
    }

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = null;

    /**
     * row is the kind chosen by addFundRows and i is the index into currentFunds. Only kinds 0 and
     * -1 create a date header, which is added just above the fund item; kinds 1 and 2 add the item
     * alone.
     */
    private void addFundRow(int row, int i) {
        FundItem fundItem = new FundItem(this);
        SingleDatetimeItem dateItem = null;
        switch (row) {
            case 0:
                // first row
                dateItem = new SingleDatetimeItem(this);
                dateItem.viewDatetime.setText(formatDate(currentFunds.get(i).getTime().getTime()));
                break;
            case -1:
                // only one
                fundItem.splite.setVisibility(View.GONE);
                dateItem = new SingleDatetimeItem(this);
                dateItem.viewDatetime.setText(formatDate(currentFunds.get(i).getTime().getTime()));
                break;

            case 1:
                break;

            default:

                break;
        }

        fundItem.viewActionInfo.setText(currentFunds.get(i).getDesc());
        String goldString = currentFunds.get(i).getGold();
        // A gold value that cannot be parsed counts as 0. "50" is shown as "+50" plus the gold
        // title; "0", "-30" or unparsable text is shown as it is, followed by the title.
        long gold = NumberParseUtil.parseLongWithFallback(goldString, 0);
        if (gold > 0) {
            goldString = "+" + currentFunds.get(i).getGold() + getString(R.string.exchange_gold_title);
        } else {
            goldString = currentFunds.get(i).getGold() + getString(R.string.exchange_gold_title);
        }
        fundItem.viewConsumeInfo.setText(goldString);
        // The recycle tag equals TAG, so the release in onDestroy covers these avatar images.
        fundItem.avatar.loadImage(App.getBareFileId(currentFunds.get(i).getAvatar()), false, 10F, "OrganizationFundsActivity");

        if(dateItem != null)
        {
            this.fundListLayout.addView(dateItem);
        }
        this.fundListLayout.addView(fundItem);
    }

    private void registerFundsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_FUNDS_LIST_RESULT);
        registerReceiver(this.fundsReceiver, filter);
    }

    private void unregisterFundsReceiver() {
        try {
            unregisterReceiver(this.fundsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is built when the field is initialized and holds this activity.
     */
    private BroadcastReceiver fundsReceiver = new FundsListEventReceiver(this);

}
