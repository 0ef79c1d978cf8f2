/*
 * Shows a three-page shop screen (mall catalogue, my props, purchase history) in a ViewPager with
 * a tab strip above it. Choosing a tab, or swiping to its page, goes through selectTab, which
 * recolours the tabs, refreshes the options menu and starts that tab's load task. The mall page
 * reads its categories from the local database and builds rows of four items. The other two pages
 * send request broadcasts, and their results come back through a receiver registered for the
 * NOTIFY_UI actions. Each load also queues a delayed message on refreshHandler, and cached bitmaps
 * tagged with this activity are recycled in onStop and onDestroy.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.MyListView;
import com.elvavan.cnmeach.common.view.NewPropItem;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Prop;
import net.dalrira.Props;

public class PropsMallMainActivity extends TitleBarActivity implements ImageWorkerManager.WorkerCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "PropsMallMainActivity");
        this.addContentLayout(R.layout.props_mall_main);
        loadBitmapDrawable();

        // The extra is read and then overwritten with false on the next line, so the else branch
        // always runs: the slide menu is off, the left button shows no image and the right button
        // is hidden.
        firstLaunch = getIntent().getBooleanExtra("first", true);
        firstLaunch = false;
        if (firstLaunch) {
            setFinishAllActivityStackRequest();
        } else {
            setSlidConfig(SligConfig.NON);
            leftUseImageButton(false);
            hideRightButton(true);
        }
        // Passes the inverse of firstLaunch, which is true here because firstLaunch was just set
        // to false.
        setFinishActivityRequest(firstLaunch ? false : true);

        // This static list is shared by every instance, and finish and myNoTranstionFinish clear
        // it and set it to null. It is recreated here so the field is non-null while this screen
        // is open.
        mConsumeRecord = new ArrayList<Prop>();

        // initViews must run after addContentLayout, because it looks up the tab views by id in
        // that layout. It also selects the first tab, which starts the first load.
        initViews();
        // Registered after the pages exist, because the broadcasts it listens for refresh the
        // views built in initViews.
        registerPropsReceiver();
        enableSlidFinish(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume, replacing the one set on the previous resume.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recycles cached bitmaps registered under this activity's tag, the same tag given to the
        // mall rows and the my-props adapter. onDestroy calls it again with true.
        App.getApplication(this).getBitmapCache().recycleByTag(false, "PropsMallMainActivity");
    }

    @Override
    public void finish() {
        App.unregisterActivity(this);
        if (null != mConsumeRecord) {
            mConsumeRecord.clear();
            mConsumeRecord = null;
        }
        // Registering right before unregistering means the unregister always has a live
        // registration to remove. Running this more than once, here, in myNoTranstionFinish and in
        // onDestroy, therefore leaves the receiver unregistered without an
        // IllegalArgumentException; any other exception is printed and ignored.
        try {
            this.registerReceiver(PropsMallMainActivity.this.propsReceiver, PropsMallMainActivity.this.intentFilter);
            this.unregisterReceiver(PropsMallMainActivity.this.propsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(background);
        BitmapRecycler.recycle(this.bitmapDrawable);

    }

    /**
     * Does the same cleanup as finish, for the path that closes the screen without a transition.
     */
    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
        App.unregisterActivity(this);
        if (null != mConsumeRecord) {
            mConsumeRecord.clear();
            mConsumeRecord = null;
        }
        try {
            this.registerReceiver(PropsMallMainActivity.this.propsReceiver, PropsMallMainActivity.this.intentFilter);
            this.unregisterReceiver(PropsMallMainActivity.this.propsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drawables are released before the tagged cache entries and before super.onDestroy, so
        // nothing still points at a recycled bitmap when the superclass tears down.
        destroyBitmapDrawable();
        App.getApplication(this).getBitmapCache().recycleByTag(true, "PropsMallMainActivity");

        try {
            this.registerReceiver(PropsMallMainActivity.this.propsReceiver, PropsMallMainActivity.this.intentFilter);
            this.unregisterReceiver(PropsMallMainActivity.this.propsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private LayoutInflater inflater;
    // views
    RelativeLayout propsMallTab;
    RelativeLayout myPropsTab;
    RelativeLayout purchaseDetailsTab;

    private BitmapDrawable bitmapDrawable;

    private ImageView backIcon;

    private ViewPager viewPager;

    private ImageView propsMallTabLine;
    private ImageView myPropsTabLine;
    private ImageView purchaseDetailsTabLine;

    private TextView propsMallTabText;
    private TextView myPropsTabText;
    private TextView purchaseDetailsTabText;

    // Props Mall View
    private RelativeLayout propsMallContent;

    private LinearLayout propsDataContainer;

    private LinearLayout noPropsTips;

    // My Props View
    private ListView myPropsList;

    @SuppressWarnings("unused")
    private ProgressBar myPropsProgress;

    private RelativeLayout myPropsContent;

    private LinearLayout noMyPropsTips;

    // Purchase Details View
    private RelativeLayout purchaseDetailsContent;

    private MyListView purchaseDetailsList;

    private LinearLayout noPurchaseDetailsTips;

    ProgressBar purchaseDetailsProgress;

    private final String tag = "PropsMallMainActivity";

    /**
     * Static and public, so it outlives any one instance, and other classes can reach it without a
     * reference to the activity.
     */
    public static ArrayList<Prop> mConsumeRecord = null;

    /**
     * The page order here must match mallTabIndex, myPropsTabIndex and purchaseTabIndex, because
     * selectTab passes the tab index straight to setCurrentItem.
     */
    private List<View> pageViews = new ArrayList<View>();

    private PropsMallMainViewAdapter pagerAdapter = null;

    /**
     * Filled in registerPropsReceiver and reused in each register-then-unregister cleanup, so it
     * must keep the same three actions.
     */
    private IntentFilter intentFilter = new IntentFilter();

    /**
     * The three tabs share one click listener, which must tell them apart by the view it receives.
     * The pages are built and stored in pageViews before the adapter is created, so the adapter
     * gets all three at once.
     */
    private void initViews() {
        inflater = LayoutInflater.from(this);
        backIcon = (ImageView) findViewById(R.id.view_back);
        setBackView(backIcon);
        setCenterTextViewMessage(R.string.string_meach_mall);
        propsMallTab = (RelativeLayout) findViewById(R.id.props_mall_view);
        propsMallTabLine = (ImageView) findViewById(R.id.props_mall_line_iv);
        propsMallTabText = (TextView) findViewById(R.id.props_mall_tv);
        propsMallTab.setOnClickListener(tabClickListener);
        myPropsTab = (RelativeLayout) findViewById(R.id.my_props_view);
        myPropsTabLine = (ImageView) findViewById(R.id.my_props_line_iv);
        myPropsTabText = (TextView) findViewById(R.id.my_props_tv);
        myPropsTab.setOnClickListener(tabClickListener);
        purchaseDetailsTab = (RelativeLayout) findViewById(R.id.purchase_details_view);
        purchaseDetailsTabLine = (ImageView) findViewById(R.id.purchase_details_line_iv);
        purchaseDetailsTabText = (TextView) findViewById(R.id.purchase_details_tv);
        purchaseDetailsTab.setOnClickListener(tabClickListener);

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pageViews.add(createMallView());
        pageViews.add(createMyPropsView());
        pageViews.add(createPurchaseDetailsView());
        pagerAdapter = new PropsMallMainViewAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        selectTab(mallTabIndex);
    }

    /**
     * These indices are page positions, so they must stay 0, 1 and 2, in the order the pages are
     * added in initViews. currentTab starts at -1 until the first selectTab.
     */
    int mallTabIndex = 0;
    int myPropsTabIndex = 1;
    int purchaseTabIndex = 2;
    int currentTab = -1;

    /**
     * Sets the current tab, moves the pager, recolours the tabs, has the action bar ask for the
     * tab's menu again and starts that tab's load; every tab switch reloads its data.
     */
    void selectTab(int tab) {
        currentTab = tab;
        // The null check lets selectTab be called before initViews has found the pager; in that
        // case only the colours, menu and data load are updated.
        if (null != viewPager) {
            viewPager.setCurrentItem(tab);
        }
        updateTabColors();
        invalidateOptionsMenu();
        loadTabData();
    }

    private void updateTabColors() {
        if (currentTab == mallTabIndex) {
            setTabColors(true, false, false);
        } else if (currentTab == myPropsTabIndex) {
            setTabColors(false, true, false);
        } else if (currentTab == purchaseTabIndex) {
            setTabColors(false, false, true);
        } else {
            // An unknown index, such as the initial -1, falls back to highlighting the mall tab.
            setTabColors(true, false, false);
        }
    }

    /**
     * Each flag picks the checked or unchecked colours for one tab. Checked tabs use
     * new_tab_checked for both text and underline, and unchecked tabs use new_tab_unchecked for
     * text and new_tab_line_unchecked for the line.
     */
    private void setTabColors(boolean mall, boolean my, boolean pur) {
        if (mall) {
            propsMallTabText.setTextColor(getResources().getColor(R.color.new_tab_checked));
            propsMallTabLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
        } else {
            propsMallTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
            propsMallTabLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
        }

        if (my) {
            myPropsTabText.setTextColor(getResources().getColor(R.color.new_tab_checked));
            myPropsTabLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
        } else {
            myPropsTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
            myPropsTabLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
        }

        if (pur) {
            purchaseDetailsTabText.setTextColor(getResources().getColor(R.color.new_tab_checked));
            // The purchase tab's underline uses a fixed parsed colour instead of the
            // new_tab_checked resource that the other two tabs use.
            purchaseDetailsTabLine.setBackgroundColor(Color.parseColor("#ff9c00"));
        } else {
            purchaseDetailsTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
            purchaseDetailsTabLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
        }
    }

    private View createMallView() {
        // Each page is inflated without a parent, so the ViewPager adapter attaches it later. The
        // child views are cached in fields for the refresh methods.
        View v = inflater.inflate(R.layout.props_mall_view_content, null);
        propsMallContent = (RelativeLayout) v.findViewById(R.id.props_mall_view_content);
        propsDataContainer = (LinearLayout) v.findViewById(R.id.props_mail_data_content_view);
        noPropsTips = (LinearLayout) v.findViewById(R.id.no_props_mall_tips);
        return v;
    }

    private View createMyPropsView() {
        View v = inflater.inflate(R.layout.props_my_prop_view_content, null);
        myPropsList = (ListView) v.findViewById(R.id.my_props_my_prop_gridview);
        myPropsContent = (RelativeLayout) v.findViewById(R.id.props_my_prop_content);
        noMyPropsTips = (LinearLayout) v.findViewById(R.id.no_my_props_tips);
        myPropsProgress = (ProgressBar) v.findViewById(R.id.my_props_progressBar);

        // Hooks the inherited scroll handling onto the my-props list; the purchase list gets no
        // such listener.
        setAbsListViewOnScrollListener(myPropsList);

        return v;
    }

    private View createPurchaseDetailsView() {
        View v = inflater.inflate(R.layout.props_purchase_details_view_content, null);
        purchaseDetailsContent = (RelativeLayout) v.findViewById(R.id.props_purchase_details_content);
        purchaseDetailsList = (MyListView) v.findViewById(R.id.props_purchase_detail_content_listview);
        noPurchaseDetailsTips = (LinearLayout) v.findViewById(R.id.no_props_purchase_details_tips);
        purchaseDetailsProgress = (ProgressBar) v.findViewById(R.id.props_purchase_details_progressBar);
        return v;
    }

    private ArrayList<Props> propsList = new ArrayList<Props>();

    ArrayList<PropsMallTypeItemGridAdapter> typeAdapters = new ArrayList<PropsMallTypeItemGridAdapter>();

    ArrayList<Prop> myProps = new ArrayList<Prop>();

    PropsMallTypeItemGridAdapter myPropsAdapter = null;

    /**
     * Set to false each time a my-props load starts and to true in refreshMyPropsView, so it is
     * true only after the list has been redrawn since the last request.
     */
    private boolean myPropsLoaded = false;

    ArrayList<Prop> purchaseDetails = new ArrayList<Prop>();

    private PropsPurchaseDetailsContentListAdapter purchaseDetailsAdapter = null;

    private void loadTabData() {
        if (currentTab == mallTabIndex) {
            try {
                // Any exception from starting the mall task is printed and swallowed, so the tab
                // switch still finishes.
                new PropsMallLoadTask().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentTab == myPropsTabIndex) {
            new MyPropsLoadTask().execute();
        } else if (currentTab == purchaseTabIndex) {
            new PurchaseDetailsLoadTask().execute();
        }
    }

    private class PurchaseDetailsLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Only logs the analytics event off the UI thread; the request itself is sent from
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... params) {
            UmengUtils.logEvent(PropsMallMainActivity.this, "VIEW_PROPS_BUY_DETAIL_LIST", null, null);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            UmengUtils.logEvent(PropsMallMainActivity.this, "VIEW_PROPS_BUY_DETAIL_LIST", null, null);
            // The request needs the UI thread because it shows the loading progress. The tagged
            // message then goes to refreshHandler after refreshDelay (5000 ms), with arg2 marking
            // the purchase tab.
            requestPurchaseDetails();
            Message m = refreshHandler.obtainMessage();
            m.arg2 = purchaseMessageType;
            m.what = refreshWhat;
            refreshHandler.sendMessageDelayed(m, refreshDelay);
        }

    }

    private class MyPropsLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            UmengUtils.logEvent(PropsMallMainActivity.this, "VIEW_MY_PROPS_PAGE", null, null);
            // Cleared both here and in onPostExecute, so the flag is false from the start of the
            // load until the broadcast result redraws the list.
            myPropsLoaded = false;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            myPropsLoaded = false;
            requestMyProps();
            Message m = refreshHandler.obtainMessage();
            m.arg2 = myPropsMessageType;
            m.what = refreshWhat;
            // Uses the same what value as the other tabs; only arg2 (2 here) tells RefreshHandler
            // which tab the message is for.
            refreshHandler.sendMessageDelayed(m, refreshDelay);
        }

    }

    private class PropsMallLoadTask extends AsyncTask<Void, Void, ArrayList<Props>> {

        @Override
        protected ArrayList<Props> doInBackground(Void... params) {
            // load the props list from the local database
            ArrayList<Props> dbPropsList = App.dbUtil.getAllPropsList();
            UmengUtils.logEvent(PropsMallMainActivity.this, "VIEW_PROPS_MALL_PAGE", null, null);
            return dbPropsList;
        }

        @Override
        protected void onPostExecute(final ArrayList<Props> result) {
            super.onPostExecute(result);
            showLoadingProgress();
            // Both the list and the container are cleared first, so reloading the tab replaces the
            // rows instead of adding to them.
            propsList.clear();
            propsDataContainer.removeAllViews();
            propsList.addAll(result);
            // When there is data, the tips are hidden, a refresh is queued with arg2 set to 1, and
            // the rows are built, which also dismisses the progress. When there is no data, the
            // progress is dismissed here and the empty tips are shown instead.
            if (null != propsList && 0 < propsList.size()) {
                noPropsTips.setVisibility(View.GONE);
                Message m = refreshHandler.obtainMessage();
                m.arg2 = mallMessageType;
                m.what = refreshWhat;
                refreshHandler.sendMessageDelayed(m, refreshDelay);
                refreshPropsMallItemView();
            } else {
                dismissLoadingProgress();
                propsDataContainer.setVisibility(View.GONE);
                noPropsTips.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Turns each category into rows of four NewPropItem slots, with the category name on its first
     * row only. Categories with no items are skipped, and count tracks the rows added across all
     * categories.
     */
    public void refreshPropsMallItemView() {
        typeAdapters.clear();
        int count = 0;
        for (Props props : propsList) {
            String propsCategoryName = props.getPropsName();
            ArrayList<Prop> myProps = props.getPropitems();

            if (null == myProps || myProps.isEmpty()) {
                continue;
            }

            // Ceiling of size divided by four. For example, 9 items give (8 / 4) + 1 = 3 rows, and
            // 4 items give 1 row.
            int line = ((myProps.size() - 1) / 4) + 1;
            for (int i = 0; i < line; i++) {
                NewPropItem item = new NewPropItem(this, 1);
                // Each slot index past the end becomes null. With 9 items, the third row (i = 2)
                // gets item 8 and then three nulls for indices 9, 10 and 11.
                item.setProp(0 + i * 4 >= myProps.size() ? null : myProps.get(0 + i * 4), 1 + i * 4 >= myProps.size() ? null : myProps.get(1 + i * 4),
                        2 + i * 4 >= myProps.size() ? null : myProps.get(2 + i * 4), 3 + i * 4 >= myProps.size() ? null : myProps.get(3 + i * 4));
                item.setRecycleTag(tag);
                item.setOnItemClickListener(propItemClickListener);
                if (0 == i) {
                    item.setTitle(propsCategoryName);
                } else {
                    item.setTitle(null);
                }

                propsDataContainer.addView(item);
                count++;
            }
        }

        // Pads the page with blank rows up to at least five. For example, two categories of one
        // row each add three blank rows, and six or more rows add none.
        while (count < 5) {
            NewPropItem item = new NewPropItem(this, 1);
            item.setProp(null, null, null, null);
            propsDataContainer.addView(item);
            count++;
        }

        dismissLoadingProgress();
        propsDataContainer.setVisibility(View.VISIBLE);
    }

    private NewPropItem.OnPropClickListener myPropClickListener = new PropsMyPropClickListener(this);

    private NewPropItem.OnPropClickListener propItemClickListener = new PropsBuyItemListener(this);

    /**
     * Called once my-props data has arrived. The adapter is created from myProps the first time
     * and reused afterwards, with notifyDataSetChanged on every call. An empty list hides the list
     * and shows the tips.
     */
    public void refreshMyPropsView() {
        myPropsLoaded = true;
        if (null != myProps && 0 < myProps.size()) {
            myPropsList.setVisibility(View.VISIBLE);
            noMyPropsTips.setVisibility(View.GONE);
            if (null == myPropsAdapter) {
                myPropsAdapter = new PropsMallTypeItemGridAdapter(this, myProps, myPropClickListener);
                myPropsAdapter.setRecyleTag(tag);
                myPropsList.setAdapter(myPropsAdapter);
            }
            myPropsAdapter.notifyDataSetChanged();
        } else {
            myPropsList.setVisibility(View.GONE);
            noMyPropsTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like refreshMyPropsView for the purchase list, except it sets no loaded flag and no
     * recycle tag. A new adapter is notified right after it is attached.
     */
    public void refreshPurchaseDetailsView() {
        if (null != purchaseDetails && 0 < purchaseDetails.size()) {
            purchaseDetailsList.setVisibility(View.VISIBLE);
            noPurchaseDetailsTips.setVisibility(View.GONE);
            if (null == purchaseDetailsAdapter) {
                purchaseDetailsAdapter = new PropsPurchaseDetailsContentListAdapter(this, purchaseDetails);
                purchaseDetailsList.setAdapter(purchaseDetailsAdapter);
                purchaseDetailsAdapter.notifyDataSetChanged();
            } else {
                purchaseDetailsAdapter.notifyDataSetChanged();
            }
        } else {
            purchaseDetailsList.setVisibility(View.GONE);
            noPurchaseDetailsTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listens for the three result actions that answer the requests sent by requestMyProps,
     * requestPurchaseDetails and requestDeletePurchaseDetails.
     */
    private void registerPropsReceiver() {
        intentFilter.addAction(Events.NOTIFY_UI_GET_MY_PROPS_LIST);
        intentFilter.addAction(Events.NOTIFY_UI_GET_PURCHASE_INFO_LIST);
        intentFilter.addAction(Events.NOTIFY_UI_DELETE_PURCHASE_INFO_RESULT);
        this.registerReceiver(propsReceiver, intentFilter);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final PropsMallMainActivity activity = PropsMallMainActivity.this;


        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A new Handler is made on the calling thread and the page-switch runnable is posted
            // to it, so the switch is handled on a later pass of that thread's message loop, not
            // inside the pager's callback.
            new Handler().post(new PropsMallPageSwitchRunnable(this, position));
        }

    }

    protected boolean firstLaunch = false;

    private View.OnClickListener tabClickListener = new PropsMallTabClickListener(this);

    Handler loadHandler = new PropsMallHandler(this);

    private BroadcastReceiver propsReceiver = new PropsMallReceiver(this);

    private Bitmap bitmap = null;

    private int mallMessageType = 1;
    private int myPropsMessageType = 2;
    private int purchaseMessageType = 3;
    /**
     * refreshWhat is shared by all three tabs' delayed messages, which differ only in arg2 (1, 2
     * or 3). refreshDelay is in milliseconds.
     */
    int refreshWhat = 12345;
    private int refreshDelay = 5000;

    Handler refreshHandler = new RefreshHandler(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single item with id Menu.FIRST + 1 and order 2. The same id is checked again in
        // onOptionsItemSelected.
        menu.add(Menu.NONE, Menu.FIRST + 1, 2, getResources().getString(R.string.setting_system_delete_all));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false stops Android from showing the menu, so the clear-all item is available
        // only on the purchase tab. selectTab calls invalidateOptionsMenu so this is re-checked
        // after every tab change.
        return currentTab == purchaseTabIndex;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the item id and the current tab are checked, so the clear-all dialog opens only
        // from the purchase tab. Any other selection hides the item.
        if (item.getItemId() == Menu.FIRST + 1 && currentTab == purchaseTabIndex) {
            item.setVisible(true);
            showClearAllDialog();
        } else {
            item.setVisible(false);
        }
        return super.onOptionsItemSelected(item);
    }

    int propSubscribeCount = 0;

    @Override
    public void iwCallback(ImageWorkerParams imageWorkerParams) {
        // The result is always handed to the UI thread through runOnUiThread, whatever thread the
        // image worker calls back on.
        runOnUiThread(new PropsMallImageRefresher(this, imageWorkerParams));
    }

    private void requestMyProps() {
        // Does nothing at all, not even showing progress, when App.isSendDataEnable() is false.
        // The reply comes back as NOTIFY_UI_GET_MY_PROPS_LIST to propsReceiver.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_GET_MY_PROPS_LIST);
            sendBroadcast(intent);
        }
    }

    private void requestPurchaseDetails() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_GET_PURCHASE_INFO_LIST);
            sendBroadcast(intent);
        }
    }

    /**
     * Not private, so other classes in this package can start the delete; like the other requests,
     * it sends nothing when sending is disabled.
     */
    final void requestDeletePurchaseDetails() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_DELETE_PURCHASE_INFO);
            sendBroadcast(intent);
        }
    }

    private void showClearAllDialog() {
        // App.isUseNewDialog picks the dialog style. The old style gets separate listeners for the
        // positive and negative buttons, while the new style attaches only a left-key listener.
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, getString(R.string.string_clean_dialog_title),
                    getString(R.string.string_clean_dialog_msg));
            dialog.setPostiveButtonListener(new ClearConfirmListener(this, dialog));
            dialog.setPostiveButtonName(getString(R.string.yes));
            dialog.setNegativeButtonName(getString(R.string.no));
            dialog.setNegativeButtonListener(new ClearCancelListener(this, dialog));
            dialog.showDialog();
        } else {
            AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            creator.setTitle(getString(R.string.string_clean_dialog_title));
            creator.setMessage(getString(R.string.string_clean_dialog_msg));
            creator.setLeftKeyListener(new ClearDialogKeyListener(this));
            creator.showDialog();
        }
    }
}
