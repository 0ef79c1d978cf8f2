/*
 * Runs a screen with two box tabs, gold and jindou, for the organization passed as the "orgid"
 * extra. Each tab requests its box info over XMPP once. When the reply comes back, its props are
 * split into grid pages of four and up to four previews are shown, along with the key count.
 * Tapping the box opens a confirm prompt, then sends an open request. A successful open reply
 * plays a shake and a frame animation and lowers the local key count. The goldLoaded/jindouLoaded
 * flags, the key counts and selectedIsGold are shared by the click handler, the event handlers and
 * the display code. Finishing the activity sends an exit packet and resets that state.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.animation.FrameAnimationUtil.FrameAnimator;
import com.elvavan.cnmeach.common.view.GamePropsPageControlView;
import com.elvavan.cnmeach.common.view.GamePropsViewPager;
import com.elvavan.cnmeach.common.view.MyGridView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import net.dalrira.OrgBoxInfo;
import net.dalrira.Props;
import net.calnovan.ALXmppEvent;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

public class OrgBoxActivity extends BaseActivity implements View.OnClickListener {

    FrameLayout boxDialog;
    ImageView boxImg;
    private ImageView keyImg;
    private TextView keyTxt;
    private LinearLayout props1Layout;
    private LinearLayout props2Layout;
    private LinearLayout props3Layout;
    private LinearLayout props4Layout;
    private NetworkedCacheableImageView props1Img;
    private NetworkedCacheableImageView props2Img;
    private NetworkedCacheableImageView props3Img;
    private NetworkedCacheableImageView props4Img;
    private TextView props1Txt;
    private TextView props2Txt;
    private TextView props3Txt;
    private TextView props4Txt;
    private LinearLayout jindouTitleLayout;
    private LinearLayout goldTitleLayout;
    private TextView jindouTitleTxt;
    private TextView goldTitleTxt;
    private ImageView jindouLineImg;
    private ImageView goldLineImg;
    FrameLayout luckyDialog;
    private TextView luckyTxt1;
    private TextView luckyTxt2;
    private ImageView enterBtn;
    private ImageView cancelBtn;
    FrameLayout congratuDialog;
    private TextView huodeTxt;
    private ImageView huodeEnterBtn;
    private NetworkedCacheableImageView huodeImg;
    private String orgId;
    private PagerAdapterImpl goldAdapter;
    private PagerAdapterImpl jindouAdapter;
    private GamePropsViewPager goldPageView;
    private GamePropsViewPager jindouPageView;
    private MyGridViewAdapter goldGridAdapter;
    private MyGridViewAdapter jindouGridAdapter;
    private GamePropsPageControlView goldPageControl;
    private GamePropsPageControlView jindouPageControl;

    /**
     * Replaced whole by the gold reply in handleGetOrgBoxInfoEvent. Until then it is an empty
     * instance, so showBoxContents finds props null or empty and skips the preview slots.
     */
    private OrgBoxInfo goldInfo = new OrgBoxInfo();
    private OrgBoxInfo jindouInfo = new OrgBoxInfo();
    /**
     * Inverted meaning: true means the gold info has not been requested yet. The first gold tab
     * click sets it false and sends the request. Later clicks only redraw from goldInfo.
     */
    private boolean goldLoaded = true;
    private boolean jindouLoaded = true;
    /**
     * Starts false, so onStart and the first redraw work on the jindou tab until the gold title is
     * tapped.
     */
    private boolean selectedIsGold = false;

    private final String TAG = "OrgBoxActivity";

    /**
     * Holds the prop returned by the last successful open reply.
     */
    Props selectedProps = new Props();
    /**
     * Set by the prompt that was last shown: true by showOpenPrompt, false by showNoKeyPrompt. The
     * enter button reads it to pick "use" or "notuse". The open reply reads it to decide whether
     * to take a key off the local count.
     */
    private boolean hasKey = true;
    /**
     * Cleared on every info request and set when an open reply succeeds.
     */
    boolean propsOpened = false;
    /**
     * Parsed from the reply's silverkey and lowered by one on each keyed open. A parse failure
     * gives 0, which hasKeys treats as no key.
     */
    private int jindouKeys = 0;
    private int goldKeys = 0;
    /**
     * Set to 0 only in playBoxAnimation, just before the closing shake starts.
     */
    int shakeState = 0;
    private DisplayImageOptions imageOptions = null;
    /**
     * These two lists are the same objects the pager adapters hold. buildPages clears and refills
     * them in place rather than replacing them, which is how the pagers see new pages after
     * notifyDataSetChanged.
     */
    private ArrayList<MyGridView> goldPages = new ArrayList<MyGridView>();
    private ArrayList<MyGridView> jindouPages = new ArrayList<MyGridView>();
    /**
     * Number of four-prop grid pages for gold. It changes only when a reply carries at least one
     * prop, so an empty reply keeps the previous count.
     */
    private int goldPageCount = 0;
    private int jindouPageCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any prop image loads, because loadPropsImage passes imageOptions to
        // every load.
        buildImageOptions();

        enableSldFinish(false);
        // The order matters here. bindViews must fill the pager fields before setupPagers uses
        // them, and setupPagers wires the adapters to the page lists before buildPages fills those
        // lists. At this point both page counts are still 0, so both lists end up empty.
        onInitLayout(null);
        // Reads orgId, which requestBoxInfo sends; onStart's first request runs after this.
        onPrepareLoad();
    }

    void onInitLayout(View bundle) {
        App.registerActivity(this, this.getClass().getSimpleName());
        setContentView(R.layout.org_box_layout);
        bindViews();
        setupPagers();
        buildPages(true);
        buildPages(false);
    }

    private void buildImageOptions() {
        // Images are cached on disc only, not in memory. They fade in over 200 ms when they come
        // from the network or disc, and are decoded as RGB_565 (2 bytes per pixel) to keep bitmaps
        // small.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Adapters are created only once and wrap the live page lists. A second call just notifies the
     * existing adapters. Either way, both pagers go back to page 0.
     */
    private void setupPagers() {
        if (goldAdapter == null) {
            goldAdapter = new PagerAdapterImpl(goldPages);
            goldPageView.setAdapter(goldAdapter);
        } else {
            goldAdapter.notifyDataSetChanged();
        }
        goldPageView.setCurrentItem(0);

        if (jindouAdapter == null) {
            jindouAdapter = new PagerAdapterImpl(jindouPages);
            jindouPageView.setAdapter(jindouAdapter);
        } else {
            jindouAdapter.notifyDataSetChanged();
        }
        jindouPageView.setCurrentItem(0);
    }

    /**
     * Builds one four-column grid per page. Page i gets an adapter over props i*4 up to i*4+3. For
     * example, 9 props with a page count of 3 give grids of 4, 4 and 1. Each grid is set
     * non-clickable and non-focusable. The pager is not notified here; callers do that afterwards.
     */
    private void buildPages(boolean isGold) {
        if (isGold) {
            goldPages.clear();
            MyGridView mySquareView;
            for (int i = 0; i < goldPageCount; i++) {
                mySquareView = new MyGridView(this);
                goldGridAdapter = new MyGridViewAdapter(goldInfo.props, i, "OrgBoxActivity");
                mySquareView.setAdapter(goldGridAdapter);
                mySquareView.setGravity(Gravity.CENTER);
                mySquareView.setClickable(false);
                mySquareView.setFocusable(false);
                mySquareView.setNumColumns(4);
                goldPages.add(mySquareView);
            }
        } else {
            jindouPages.clear();
            MyGridView mySquareView;

            for (int i = 0; i < jindouPageCount; i++) {
                mySquareView = new MyGridView(this);
                jindouGridAdapter = new MyGridViewAdapter(jindouInfo.props, i, "OrgBoxActivity");
                mySquareView.setAdapter(jindouGridAdapter);
                mySquareView.setGravity(Gravity.CENTER);

                mySquareView.setClickable(false);
                mySquareView.setFocusable(false);
                mySquareView.setNumColumns(4);
                jindouPages.add(mySquareView);
            }

        }
    }

    /**
     * Looks up every view in org_box_layout and attaches this activity as the click listener for
     * the tabs, box, close, enter, cancel and reward buttons. onClick tells them apart by view id.
     */
    private void bindViews() {
        boxDialog = (FrameLayout) findViewById(R.id.box_dialog);
        boxImg = (ImageView) findViewById(R.id.box_img);
        keyImg = (ImageView) findViewById(R.id.key_img);
        keyTxt = (TextView) findViewById(R.id.key_txt);
        props1Layout = (LinearLayout) findViewById(R.id.props1_layout);
        props2Layout = (LinearLayout) findViewById(R.id.props2_layout);
        props3Layout = (LinearLayout) findViewById(R.id.props3_layout);
        props4Layout = (LinearLayout) findViewById(R.id.props4_layout);
        props1Img = (NetworkedCacheableImageView) findViewById(R.id.props1_img);
        props2Img = (NetworkedCacheableImageView) findViewById(R.id.props2_img);
        props3Img = (NetworkedCacheableImageView) findViewById(R.id.props3_img);
        props4Img = (NetworkedCacheableImageView) findViewById(R.id.props4_img);
        props1Txt = (TextView) findViewById(R.id.props1_txt);
        props2Txt = (TextView) findViewById(R.id.props2_txt);
        props3Txt = (TextView) findViewById(R.id.props3_txt);
        props4Txt = (TextView) findViewById(R.id.props4_txt);
        jindouTitleLayout = (LinearLayout) findViewById(R.id.jindou_title_layout);
        goldTitleLayout = (LinearLayout) findViewById(R.id.gold_title_layout);
        jindouTitleTxt = (TextView) findViewById(R.id.jindou_title_txt);
        goldTitleTxt = (TextView) findViewById(R.id.gold_title_txt);
        jindouLineImg = (ImageView) findViewById(R.id.jindou_line_img);
        goldLineImg = (ImageView) findViewById(R.id.gold_line_img);

        jindouTitleLayout.setOnClickListener(this);
        goldTitleLayout.setOnClickListener(this);
        boxImg.setOnClickListener(this);

        findViewById(R.id.close).setOnClickListener(this);

        goldPageView = (GamePropsViewPager) findViewById(R.id.gold_pageView);
        jindouPageView = (GamePropsViewPager) findViewById(R.id.jindou_pageView);
        goldPageControl = (GamePropsPageControlView) findViewById(R.id.gold_page_control_view);
        jindouPageControl = (GamePropsPageControlView) findViewById(R.id.jindou_page_control_view);

        luckyDialog = (FrameLayout) findViewById(R.id.lucky_dialog);
        luckyTxt1 = (TextView) findViewById(R.id.lucky_txt1);
        luckyTxt2 = (TextView) findViewById(R.id.lucky_txt2);
        enterBtn = (ImageView) findViewById(R.id.enter_btn);
        cancelBtn = (ImageView) findViewById(R.id.cancle_btn);

        enterBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        congratuDialog = (FrameLayout) findViewById(R.id.congratu_dialog);

        huodeTxt = (TextView) findViewById(R.id.huode_txt);
        huodeEnterBtn = (ImageView) findViewById(R.id.huode_enter_btn);
        huodeEnterBtn.setOnClickListener(this);
        huodeImg = (NetworkedCacheableImageView) findViewById(R.id.huode_img);
    }

    /**
     * Both tab clicks follow the same pattern. They select the tab, then either send the first
     * request (flag still true) or redraw from the stored info. The box tap picks a prompt from
     * the local key count. The enter and cancel buttons both go back to the box view. The reward
     * button closes the congratulation view and redraws the current tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.jindou_title_layout:
                selectedIsGold = false;
                if (jindouLoaded) {
                    jindouLoaded = false;
                    requestBoxInfo(selectedIsGold);
                } else {
                    showBoxContents(selectedIsGold);
                }
                break;
            case R.id.gold_title_layout:
                selectedIsGold = true;
                if (goldLoaded) {
                    goldLoaded = false;
                    requestBoxInfo(selectedIsGold);
                } else {
                    showBoxContents(selectedIsGold);
                }
                break;
            case R.id.box_img:
                if (hasKeys(selectedIsGold)) {
                    showOpenPrompt(selectedIsGold);
                } else {
                    showNoKeyPrompt(selectedIsGold);
                }
                break;
            case R.id.enter_btn:
                // hasKey comes from whichever prompt was shown: the keyed prompt sends key=use,
                // and the no-key prompt sends key=notuse.
                if (hasKey) {
                    sendOpenBoxRequest(selectedIsGold, true);
                } else {
                    sendOpenBoxRequest(selectedIsGold, false);
                }
                // The box view is restored right away, before the open reply arrives; the reply
                // handler then runs the animations on boxImg.
                showView(boxDialog);
                goneView(luckyDialog);
                goneView(congratuDialog);
                break;
            case R.id.cancle_btn:
                showView(boxDialog);
                goneView(luckyDialog);
                goneView(congratuDialog);
                break;
            case R.id.huode_enter_btn:
                goneView(congratuDialog);
                showBoxContents(selectedIsGold);
                break;
        }
    }

    /**
     * Tells the server the box screen was left, then restores the initial field values. Note that
     * selectedIsGold is reset to true here, while its declaration starts it at false.
     */
    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        sendExitRequest();
        selectedIsGold = true;
        goldLoaded = true;
        jindouLoaded = true;
        hasKey = true;
        propsOpened = false;
        jindouKeys = 0;
        goldKeys = 0;
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        orgId = getIntent().getStringExtra("orgid");
    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
    }

    /**
     * Runs on every start, but only the first one finds jindouLoaded true. That call requests with
     * selectedIsGold, which is still false at that point, so the jindou info is fetched.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (jindouLoaded) {
            jindouLoaded = false;
            requestBoxInfo(selectedIsGold);
        }
    }

    /**
     * Only response code 0 is treated as success. The payload's isGold decides which tab's info,
     * key count, page count and pages get replaced. After that the currently selected tab is
     * redrawn, which may not be the tab that just loaded. Any non-zero code hides the dialogs and
     * shows an error.
     */
    @Override
    public void handleGetOrgBoxInfoEvent(ALXmppEvent event) {
        super.handleGetOrgBoxInfoEvent(event);
        if (event.getResponseCode() == 0) {
            OrgBoxInfo boxInfo = (OrgBoxInfo) event.getData();
            if (boxInfo != null) {
                if (boxInfo.isGold) {
                    goldInfo = boxInfo;

                    goldKeys = NumberParseUtil.parseIntOrDefault(goldInfo.goldkey, 0);

                    if (goldInfo.props != null && goldInfo.props.size() > 0) {
                        // Page count is the prop count divided by four, rounded up. For example, 5
                        // props give 5 / 4.0 = 1.25, which rounds up to 2 pages. The float divisor
                        // is what makes the rounding up happen; integer division would give 1.
                        goldPageCount = (int) Math.ceil(goldInfo.props.size() / 4.0f);
                    }
                    // Both pagers share the one listener built from OrgPageChangeListener.
                    goldPageView.setOnPageChangeListener(pageChangeListener);
                    buildPages(true);
                    goldAdapter.notifyDataSetChanged();
                } else {
                    jindouInfo = boxInfo;

                    jindouKeys = NumberParseUtil.parseIntOrDefault(jindouInfo.silverkey, 0);

                    if (jindouInfo.props != null && jindouInfo.props.size() > 0) {
                        jindouPageCount = (int) Math.ceil(jindouInfo.props.size() / 4.0f);
                    }
                    jindouPageView.setOnPageChangeListener(pageChangeListener);
                    buildPages(false);
                    jindouAdapter.notifyDataSetChanged();
                }
                showBoxContents(selectedIsGold);
            }
        } else {
            showErrorDialog(getString(R.string.string_serivce_cant_use));
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new OrgPageChangeListener(this);

    /**
     * Moves the view vertically from 5% above to 5% below its position, measured against the
     * parent height, over 500 ms at constant speed. fillAfter is false, so the view snaps back
     * once the animation ends.
     */
    private AnimationSet createShakeAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.05f);
        translateAnimation1.setDuration(500L);
        animationSet.addAnimation(translateAnimation1);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setFillAfter(false);
        return animationSet;
    }

    /**
     * The listener receives this activity, the target view and the set itself, and is attached
     * before the animation starts so it sees the whole run.
     */
    private void startAnimationAndShow(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new ShowBoxAnimationListener(this, view, animationSet));
        view.startAnimation(animationSet);
    }

    void startAnimationAndHide(View view, AnimationSet animationSet) {
        animationSet.setAnimationListener(new BoxAnimationListener(this, view, animationSet));
        view.startAnimation(animationSet);
    }

    /**
     * Runs the frame animation on boxImg. Its drawable is the animation resource set by
     * showBoxContents. The callback receives this activity.
     */
    final void playFrameAnimation() {
        FrameAnimator animator = new FrameAnimator(boxImg);
        animator.start();
        animator.setCallback(new BoxAnimationCallback(this));
    }

    /**
     * The isGold argument does not change the result. A true value starts the shake with the show
     * listener. A false value first resets shakeState, then starts the shake with the hide
     * listener.
     */
    private void playBoxAnimation(boolean isGold, boolean animating) {
        if (animating) {
            startAnimationAndShow(boxImg, createShakeAnimation());
        } else {
            shakeState = 0;
            startAnimationAndHide(boxImg, createShakeAnimation());
        }
    }

    /**
     * Strips the id with App.getBareFileId and appends it to the picture download base URL.
     * Callers also pass ids already stripped, so stripping a bare id must leave it unchanged.
     */
    private void loadPropsImage(String fileId, NetworkedCacheableImageView imgView) {
        fileId = App.getBareFileId(fileId);
        App.displayImage(App.getPicDownloadUrl(true) + fileId, imgView, imageOptions);
    }

    /**
     * Starts from gold defaults (gold key icon and animation, gold key count, gold tab
     * highlighted) and overrides all of them when jindou is selected. The highlighted title turns
     * white (#ffffff) and the other turns #b67535. Both page controls are updated on each call,
     * whichever tab is shown.
     */
    private void showBoxContents(boolean isGold) {
        showView(boxDialog);
        showById(R.id.close);

        playBoxAnimation(isGold,true);
        int animid = R.anim.open_org_box_gold;
        int resourceid = R.drawable.chest_icon_key_gold;
        String key = "" + goldKeys;
        goldTitleTxt.setTextColor(Color.parseColor("#ffffff"));
        jindouTitleTxt.setTextColor(Color.parseColor("#b67535"));
        jindouLineImg.setBackgroundResource(R.drawable.chest_writing_silver_off);
        goldLineImg.setBackgroundResource(R.drawable.chest_writing_gold_on);

        // Page controls are rebound with the current counts on each redraw, since the counts
        // change when a reply arrives.
        goldPageControl.setPager(goldPageView, goldPageCount, true);
        jindouPageControl.setPager(jindouPageView, jindouPageCount, true);

        if (!isGold) {
            jindouTitleTxt.setTextColor(Color.parseColor("#ffffff"));
            goldTitleTxt.setTextColor(Color.parseColor("#b67535"));
            jindouLineImg.setBackgroundResource(R.drawable.chest_writing_silver_on);
            goldLineImg.setBackgroundResource(R.drawable.chest_writing_gold_off);
            animid = R.anim.open_org_box_jindou;
            resourceid = R.drawable.chest_icon_key_silver;
            key = "" + jindouKeys;
            goneView(goldPageView);
            goneView(goldPageControl);
            showView(jindouPageView);
            showView(jindouPageControl);

            // Fills the four preview slots from the first props of the list. A size of 1 to 3
            // shows that many slots and hides the rest. Any size of 4 or more goes to default and
            // shows exactly the first four. If the list is null or empty, the slots keep whatever
            // visibility and content they had before.
            if (jindouInfo.props != null && jindouInfo.props.size() > 0) {
                switch (jindouInfo.props.size()) {
                    case 1:
                        showView(props1Layout);
                        goneView(props2Layout);
                        goneView(props3Layout);
                        goneView(props4Layout);
                        props1Txt.setText(jindouInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(0).fileid),props1Img);
                        resourceid = R.drawable.chest_icon_key_silver;
                        animid = R.anim.open_org_box_jindou;
                        break;
                    case 2:
                        showView(props1Layout);
                        showView(props2Layout);
                        goneView(props3Layout);
                        goneView(props4Layout);
                        props1Txt.setText(jindouInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(0).fileid), props1Img);

                        props2Txt.setText(jindouInfo.props.get(1).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(1).fileid), props2Img);
                        resourceid = R.drawable.chest_icon_key_silver;
                        animid = R.anim.open_org_box_jindou;
                        break;
                    case 3:
                        showView(props1Layout);
                        showView(props2Layout);
                        showView(props3Layout);
                        goneView(props4Layout);
                        props1Txt.setText(jindouInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(0).fileid), props1Img);

                        props2Txt.setText(jindouInfo.props.get(1).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(1).fileid), props2Img);

                        props3Txt.setText(jindouInfo.props.get(2).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(2).fileid), props3Img);
                        resourceid = R.drawable.chest_icon_key_silver;
                        animid = R.anim.open_org_box_jindou;
                        break;
                    default:
                        showView(props1Layout);
                        showView(props2Layout);
                        showView(props3Layout);
                        showView(props4Layout);
                        props1Txt.setText(jindouInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(0).fileid), props1Img);

                        props2Txt.setText(jindouInfo.props.get(1).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(1).fileid), props2Img);

                        props3Txt.setText(jindouInfo.props.get(2).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(2).fileid), props3Img);

                        props4Txt.setText(jindouInfo.props.get(3).getPropsName());
                        loadPropsImage(App.getBareFileId(jindouInfo.props.get(3).fileid), props4Img);

                        resourceid = R.drawable.chest_icon_key_silver;
                        animid = R.anim.open_org_box_jindou;
                        break;
                }
            }
        } else {
            showView(goldPageView);
            showView(goldPageControl);
            goneView(jindouPageView);
            goneView(jindouPageControl);
            // Same slot logic as the jindou branch. The key icon and animation already hold gold
            // values, so the default case does not set them again.
            if (goldInfo.props != null && goldInfo.props.size() > 0) {
                switch (goldInfo.props.size()) {
                    case 1:
                        showView(props1Layout);
                        goneView(props2Layout);
                        goneView(props3Layout);
                        goneView(props4Layout);
                        props1Txt.setText(goldInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(0).fileid), props1Img);
                        resourceid = R.drawable.chest_icon_key_gold;
                        animid = R.anim.open_org_box_gold;
                        break;
                    case 2:
                        showView(props1Layout);
                        showView(props2Layout);
                        goneView(props3Layout);
                        goneView(props4Layout);
                        props1Txt.setText(goldInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(0).fileid), props1Img);

                        props2Txt.setText(goldInfo.props.get(1).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(1).fileid), props2Img);
                        resourceid = R.drawable.chest_icon_key_gold;
                        animid = R.anim.open_org_box_gold;
                        break;
                    case 3:
                        showView(props1Layout);
                        showView(props2Layout);
                        showView(props3Layout);
                        goneView(props4Layout);
                        props1Txt.setText(goldInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(0).fileid), props1Img);

                        props2Txt.setText(goldInfo.props.get(1).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(1).fileid), props2Img);

                        props3Txt.setText(goldInfo.props.get(2).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(2).fileid), props3Img);
                        resourceid = R.drawable.chest_icon_key_gold;
                        animid = R.anim.open_org_box_gold;
                        break;
                    default:
                        showView(props1Layout);
                        showView(props2Layout);
                        showView(props3Layout);
                        showView(props4Layout);
                        props1Txt.setText(goldInfo.props.get(0).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(0).fileid), props1Img);

                        props2Txt.setText(goldInfo.props.get(1).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(1).fileid), props2Img);

                        props3Txt.setText(goldInfo.props.get(2).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(2).fileid), props3Img);

                        props4Txt.setText(goldInfo.props.get(3).getPropsName());
                        loadPropsImage(App.getBareFileId(goldInfo.props.get(3).fileid), props4Img);
                        break;
                }
            }
        }
        // These three views are set last so they reflect the final choice of tab. The box
        // background is the animation resource that playFrameAnimation later runs.
        boxImg.setBackgroundResource(animid);
        keyImg.setBackgroundResource(resourceid);
        keyTxt.setText(key);
    }

    /**
     * Marks the next enter tap as a keyed open and hides the second text line, which only the
     * no-key prompt uses. The text asks whether to open the gold or the jindou box.
     */
    private void showOpenPrompt(boolean isGold) {
        goneView(boxDialog);
        showView(luckyDialog);
        goneView(congratuDialog);
        hasKey = true;
        goneView(boxDialog);
        showView(luckyDialog);
        goneView(luckyTxt2);
        String luckyText = getString(R.string.string_is_or_open_gold_box);
        if (!isGold) {
            luckyText = getString(R.string.string_is_or_open_jindou_box);
        }
        luckyTxt1.setText(luckyText);
    }

    /**
     * Marks the next enter tap as an open without a key. The cost shown comes from the stored
     * info: costgold for gold, costjindou for jindou. The open reply handler also uses this prompt
     * for codes 823 and 824.
     */
    private void showNoKeyPrompt(boolean isGold) {
        goneView(boxDialog);
        showView(luckyDialog);
        goneView(congratuDialog);
        hasKey = false;
        goneView(boxDialog);
        showView(luckyDialog);
        showView(luckyTxt2);
        String luckyText = String.format(getString(R.string.string_no_gold_key),goldInfo.costgold);
        if (!isGold) {
            luckyText = String.format(getString(R.string.string_no_jindou_key),jindouInfo.costjindou);
        }
        luckyTxt1.setText(luckyText);
    }

    /**
     * Hides the box and prompt views and shows the congratulation view with the prop name and
     * image. Its reward button returns to the box contents.
     */
    void showPropsReward(Props props) {
        goneView(boxDialog);
        goneView(luckyDialog);
        showView(congratuDialog);
        String text = String.format(getString(R.string.string_huode), props.getPropsName());
        huodeTxt.setText(text);
        loadPropsImage(App.getBareFileId(props.fileid),huodeImg);
    }

    /**
     * Counts at or below zero count as no key, so a count that went negative still leads to the
     * no-key prompt.
     */
    private boolean hasKeys(boolean isGold) {
        if (isGold) {
            return goldKeys > 0;
        }
        return jindouKeys > 0;
    }

    /**
     * Shown for open reply codes 825 and 826. It is a two-button dialog, and each button's
     * listener receives this activity and the dialog.
     */
    private void showMoneyDialog() {
        String prompt = getResources().getString(
                R.string.string_dating_mathces_join_failed_no_money1);
        AlertDialogCreator dialogCreator = AlertDialogCreator
                .createTwoButtonNormalDialog(this, false);
        dialogCreator.setMessage(prompt);
        dialogCreator.setTitle(getString(R.string.home_dialog_title));
        dialogCreator.setLeftKeyListener(new MoneyDialogLeftListener(this, dialogCreator));
        dialogCreator.setRightKeyListener(new DialogConfirmCallback(this, dialogCreator));
        dialogCreator.showDialog();
    }

    /**
     * Caches the two child views of one grid cell on the cell's tag, so recycled cells skip
     * findViewById.
     */
    private class PropsViewHolder {
        private TextView titleTxt;
        private NetworkedCacheableImageView propsImg;
    }

    /**
     * Serves prebuilt grid views straight from the shared page list. Because instantiateItem
     * returns the view itself, isViewFromObject can compare by identity. The page count follows
     * the list's current size, so the list has to be refilled before notifyDataSetChanged is
     * called.
     */
    private class PagerAdapterImpl extends PagerAdapter {
        private ArrayList<MyGridView> pages;

        public PagerAdapterImpl(ArrayList<MyGridView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) (container)).addView(pages.get(position));
            // The returned key is the grid view itself, which destroyItem later casts back to a
            // View to remove it.
            return pages.get(position);
        }

        /**
         * Removes the page view that instantiateItem added; the grid stays in the list for reuse.
         */
        @Override
        public void destroyItem(View container, int position, Object obj) {
            ((ViewPager) container).removeView((View) obj);
        }
    }

    /**
     * On code 0, the running shake is cleared and the prize is stored. The hide shake and the
     * frame animation then start, and one key is taken off the selected tab only when the open
     * used a key. The non-zero codes map as follows: 823 and 824 reshow the no-key prompt, 825 and
     * 826 show the money dialog, and 827 shows the generic error. Any other code changes nothing
     * on screen.
     */
    @Override
    public void handleOpenOrgBoxEvent(ALXmppEvent event) {
        super.handleOpenOrgBoxEvent(event);
        int responseCode = event.getResponseCode();
        if (responseCode == 0) {
            // Stops the shake that showBoxContents started, so the closing shake and the frame
            // animation start from the view's resting position.
            boxImg.clearAnimation();
            selectedProps = (Props) event.getData();
            propsOpened = true;

            playBoxAnimation(selectedIsGold,false);
            playFrameAnimation();

            if (selectedIsGold) {
                if (hasKey) {
                    goldKeys -= 1;
                }
            } else {
                if (hasKey) {
                    jindouKeys -= 1;
                }
            }
        } else if (responseCode == 823) {
            showNoKeyPrompt(selectedIsGold);
        } else if (responseCode == 824) {
            showNoKeyPrompt(selectedIsGold);
        } else if (responseCode == 825) {
            showMoneyDialog();
        } else if (responseCode == 826) {
            showMoneyDialog();
        } else if (responseCode == 827) {
            showErrorDialog(getString(R.string.string_other_error_toast));
        }
    }

    /**
     * Sends type gold or jindou plus orgid on the info namespace. Nothing is sent while
     * App.isSendDataEnable() is false. In that case the caller has already cleared its loaded
     * flag, so that tab later redraws its stored info instead of asking again.
     */
    private void requestBoxInfo(boolean gold) {
        propsOpened = false;
        if (App.isSendDataEnable()) {
            ArrayList<RequestParam> requestParams = new ArrayList<RequestParam>();

            RequestParam typeParam = new RequestParam("type");

            if (gold) {
                typeParam.setValue("gold");
            } else {
                typeParam.setValue("jindou");
            }
            requestParams.add(typeParam);

            RequestParam orgidParam = new RequestParam("orgid");
            orgidParam.setValue(orgId);
            requestParams.add(orgidParam);

            XmppSender.send(XmppSender.buildPacket(requestParams, IqNamespaceRegistry
                    .getInstance().getModuleName("jabber:moblove:orgbox:info"),
                    "jabber:moblove:orgbox:info"));
        }
    }

    /**
     * Sends the open request on the open namespace using the flagged packet builder. Type selects
     * the box, and key is "use" for a keyed open or "notuse" otherwise. Like the info request,
     * nothing is sent while data sending is disabled.
     */
    private void sendOpenBoxRequest(boolean gold, boolean iskey) {
        if (App.isSendDataEnable()) {
            ArrayList<RequestParam> requestParams = new ArrayList<RequestParam>();

            RequestParam typeParam = new RequestParam("type");
            if (gold) {
                typeParam.setValue("gold");
            } else {
                typeParam.setValue("jindou");
            }
            requestParams.add(typeParam);
            RequestParam keyParam = new RequestParam("key");
            if (iskey) {
                keyParam.setValue("use");
            } else {
                keyParam.setValue("notuse");
            }
            requestParams.add(keyParam);

            XmppSender.send(XmppSender.buildPacketFlagged(requestParams, IqNamespaceRegistry
                    .getInstance().getModuleName("jabber:moblove:orgbox:open"),
                    "jabber:moblove:orgbox:open"));
        }
    }

    /**
     * Carries no parameters and, unlike the other two requests, does not check
     * App.isSendDataEnable() before sending.
     */
    private void sendExitRequest() {
        XmppSender.send(XmppSender.buildPacketFlagged(null, IqNamespaceRegistry
                .getInstance().getModuleName("jabber:moblove:orgbox:exit"),
                "jabber:moblove:orgbox:exit"));
    }

    /**
     * Hides all three dialog views and the close button, so the blocking one-button dialog is the
     * only way forward. It cannot be dismissed with back; only its center button, handled by
     * OkDialogListener, closes it.
     */
    private void showErrorDialog(String toastString) {
        goneById(R.id.box_dialog);
        goneById(R.id.lucky_dialog);
        goneById(R.id.congratu_dialog);
        goneById(R.id.close);

        AlertDialogCreator dialogCreator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
        dialogCreator.setMessage(toastString);
        dialogCreator.setCenterKeyListener(new OkDialogListener(this));
        dialogCreator.setCancelable(false);
        dialogCreator.showDialog();
    }

    /**
     * Holds one page's slice of the props. PAGE_SIZE matches the four grid columns and the
     * divide-by-four page count in handleGetOrgBoxInfoEvent.
     */
    private class MyGridViewAdapter extends BaseAdapter {
        private ArrayList<Props> items;
        public static final int PAGE_SIZE = 4;
        private String source;

        /**
         * Copies from offset*4 up to the smaller of offset*4+4 and the list size. For example, 9
         * items at offset 2 give start 8 and end 12, so only index 8 is copied. An offset past the
         * end gives an empty page. A null list would throw here, but buildPages only asks for
         * pages after a non-empty reply set the count.
         */
        public MyGridViewAdapter(ArrayList<Props> items, int offset, String source) {
            this.source = source;
            this.items = new ArrayList<Props>();
            int startPos = offset * PAGE_SIZE;
            int endPos = startPos + PAGE_SIZE;
            for (; startPos < items.size() && startPos < endPos; startPos++) {
                this.items.add(items.get(startPos));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a cell only when there is nothing to recycle and stores its holder in the tag.
         * On each call the name and image are rebound from this page's slice. The source string
         * passed in is "OrgBoxActivity", from buildPages.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PropsViewHolder myHodler;
            if (convertView == null) {
                myHodler = new PropsViewHolder();
                convertView = App.layoutinflater.inflate(R.layout.box_props_item_layout, null);
                myHodler.propsImg = (NetworkedCacheableImageView) convertView.findViewById(R.id.props_img);
                myHodler.titleTxt = (TextView) convertView.findViewById(R.id.props_txt);
                convertView.setTag(myHodler);
            } else {
                myHodler = (PropsViewHolder) convertView.getTag();
            }
            Props props = items.get(position);
            myHodler.titleTxt.setText(props.getPropsName());
            myHodler.propsImg.loadImageWithOptions(App.getBareFileId(props.fileid), false, 0f, source, false, true);

            return convertView;
        }
    }

}
