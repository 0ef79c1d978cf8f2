/*
 * Shows an organization's honors in a grid and, when one is tapped, a centered popup listing its
 * medal levels. onCreate reads orgid, sets up the grid and sends a request broadcast. The result
 * comes back through handleOrgXunzhang, which stores the honors and either fills the adapter or
 * shows the "no honors" text. buildHonorView fills the popup, puts a level-1 entry at the front of
 * the level list when one is missing, and stores the views, levels and selected honor in
 * package-visible fields. The pager and arrow listeners are built with this activity and work
 * through those fields.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltenor.view.library.PagedAdapter;
import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.MedalLevelInfoView;

import java.util.ArrayList;

import net.dalrira.MedalLevel;
import net.dalrira.OrgHonor;
import net.calnovan.ALXmppEvent;

public class OrganizationHonorsActivity extends BaseActivity implements
        View.OnClickListener, PopupHelper.OnPopWindowClosedListener {
    private final String TAG = "OrganizationHonorsActivity";
    private String orgId;

    private ImageButton backButton;
    private TextView titleView;
    private GridView honorsGrid;
    private TextView noHonorsView;

    private OrganizationHonorsAdapter honorAdapter;
    ArrayList<OrgHonor> honors;

    private BitmapDrawable levelBg;
    TextView medalNameView;
    TextView medalLevelView;
    private TextView medalLevelInfoView;
    TextView medalDesView;
    Button leftButton;
    Button rightButton;

    private Button lightButton;

    PagedView levelPager;
    /**
     * Not set in this class.
     */
    int levelIndex;
    private PopupWindow popup;

    /**
     * The honor whose popup was last built; set by buildHonorView.
     */
    OrgHonor selectedHonor;
    IntentFilter filter = new IntentFilter();

    /**
     * These listeners are created with this activity at field initialization; buildHonorView
     * attaches them to the pager and the arrow buttons of each new popup.
     */
    PagedView.OnPageChangeListener pageChangeListener = new HonorPagerListener(this);

    View.OnClickListener leftListener = new HonorPrevClickListener(this);

    View.OnClickListener rightListener = new HonorNextClickListener(this);

    /**
     * Levels of the honor now in the popup; the same list is handed to MedalLevelAdapter.
     */
    ArrayList<MedalLevel> levels = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, TAG);
        setContentRes(R.layout.organizationhonors);
        this.orgId = getIntent().getStringExtra("orgid");
        setUpViews();
        requestHonors(this.orgId);
    }

    protected void onResume() {
        // The back view is set up again on each resume as well as in setUpViews.
        setBackView(this.findViewById(R.id.view_back));
        super.onResume();
    }

    private void setUpViews() {
        setBackView(this.findViewById(R.id.view_back));
        this.backButton = ((ImageButton) this.findViewById(R.id.view_back));
        this.titleView = ((TextView) this.findViewById(R.id.title));

        this.honorsGrid = ((GridView) this
                .findViewById(R.id.honors_gridview));

        this.noHonorsView = ((TextView) this
                .findViewById(R.id.no_honors_tv));

        this.honorAdapter = new OrganizationHonorsAdapter(this);
        this.honorsGrid.setAdapter(this.honorAdapter);
        // Grid images use TAG as their recycle tag, which the releaseCache calls in onStop and
        // onDestroy also use.
        this.honorAdapter.setRecyleTag(TAG);
        this.backButton.setOnClickListener(this);
    }

    private void showHonors() {
        dismissLoadingProgress();

        if ((this.honors != null) && (this.honors.size() > 0)) {
            this.noHonorsView.setVisibility(View.GONE);
            this.honorsGrid.setVisibility(View.VISIBLE);
            this.honorAdapter.setItems(honors);

            // An item click listener is attached only when there are honors to show.
            this.honorsGrid.setOnItemClickListener(new HonorItemClickListener(this));
        } else {
            this.noHonorsView.setVisibility(View.VISIBLE);
            this.honorsGrid.setVisibility(View.GONE);
        }
    }

    protected void onStop() {
        // onStop releases the cache with false and onDestroy with true, both under TAG.
        App.getApplication(this).getBitmapCache().releaseCache(false, TAG);
        super.onStop();
    }

    protected void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        // clear() also recycles the adapter's background drawable; the field is then set to null.
        if (honorAdapter != null) {
            honorAdapter.clear();
            honorAdapter = null;
        }
        App.getApplication(this).getBitmapCache().releaseCache(true, TAG);
    }

    private void requestHonors(String orgId) {
        // When App.isSendDataEnable() is false, nothing is sent and no loading progress is shown.
        if (App.isSendDataEnable()) {
            this.showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_HONORS);
            intent.putExtra("orgid", orgId);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                closeScreen();
                break;

            default:
                break;
        }

    }

    private void closeScreen(){
        finish();
    }

    void showHonorDetail(OrgHonor honor) {
        showPopup(honor);
    }

    /**
     * Gives the level pager one page per MedalLevel; each page is a MedalLevelInfoView that is
     * reused when one is passed in and shows the level's image. getItem and getItemId return
     * placeholder values.
     */
    private class MedalLevelAdapter extends PagedAdapter {

        /**
         * The empty initial list is always replaced by the list passed to the constructor.
         */
        private ArrayList<MedalLevel> levels = new ArrayList<MedalLevel>();

        public MedalLevelAdapter(ArrayList<MedalLevel> levels) {
            this.levels = levels;
        }

        @Override
        public int getCount() {
            return this.levels.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MedalLevel level = this.levels.get(position);
            MedalLevelInfoView levelInfo = null;
            if (convertView == null) {
                levelInfo = new MedalLevelInfoView(OrganizationHonorsActivity.this);
            } else {
                levelInfo = (MedalLevelInfoView) convertView;
            }
            levelInfo.setRecycleTag(TAG);
            levelInfo.loadLevelImage(level.getFileid());
            return levelInfo;
        }

    }

    @Override
    public void onPopWindowClosed() {

    }

    public void showPopup(OrgHonor honor) {
        HonorPopupBuilder builder = new HonorPopupBuilder(this);
        builder.setCloseListener(this);
        // The inflated page_login_copy view and the honor view go to
        // PopupHelper.showCenteredPopup, and the window it returns is kept in popup.
        popup = PopupHelper.showCenteredPopup(((LayoutInflater) this
                .getSystemService("layout_inflater")).inflate(R.layout.page_login_copy, null), buildHonorView(honor), builder);
    }

    public View buildHonorView(OrgHonor honor) {
        selectedHonor = honor;
        View view = ((LayoutInflater) this
                .getSystemService("layout_inflater")).inflate(
                R.layout.new_medal_level, null);

        // The title background is created on first use and shared by every later popup.
        if (levelBg == null) {
            levelBg = BitmapUtil.createBitmapDrawable(R.drawable.gift_bomb_bg);
        }
        view.findViewById(R.id.level_title_layout)
                .setBackgroundDrawable(levelBg);
        medalNameView = ((TextView) view
                .findViewById(R.id.medal_name));
        medalLevelView = ((TextView) view
                .findViewById(R.id.medal_level));
        medalDesView = ((TextView) view
                .findViewById(R.id.medal_des));
        medalLevelInfoView = ((TextView) view
                .findViewById(R.id.medal_level_info));
        leftButton = ((Button) view.findViewById(R.id.btn_show_left));
        leftButton.setOnClickListener(leftListener);
        rightButton = ((Button) view.findViewById(R.id.btn_show_right));
        rightButton.setOnClickListener(rightListener);
        lightButton = ((Button) view.findViewById(R.id.btn_light_medal));
        goneView(lightButton);
        goneView(medalLevelInfoView);
        levelPager = ((PagedView) view
                .findViewById(R.id.medal_pageView));
        // A missing level is written back onto the honor as "1", so the label reads "(LV.1)" and
        // the pager opens at page 0.
        if (StringUtil.isNullOrEmpty(honor.getCurlevel())) {
            honor.setCurlevel("1");
        }
        medalNameView
                .setText(honor.getName());
        medalLevelView.setText("(LV."
                + honor.getCurlevel() + ")");
        medalDesView.setText(honor.getDesc());
        levels = honor.getLevelList();
        // With zero or one level, the level label and both arrows are made INVISIBLE, which keeps
        // their layout space.
        if (levels.size() <= 1) {
            this.invisibleView(medalLevelView);
            leftButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            this.showView(medalLevelView);
        }
        // A base level built from the honor's ori fields, numbered "1".
        final MedalLevel level = new MedalLevel();
        level.setFileid(honor.getOriFileid());
        level.setDesc(honor.getOriDesc());
        level.setName(honor.getOriName());
        level.setLv("1");
        // With no levels, the base level becomes the only page and both arrows get their "off"
        // images. Otherwise it is put in front only when the first level's lv is not "1": levels
        // "2","3" become "1","2","3". Because of this check, a list that already starts with "1"
        // does not get a second level-1 entry.
        if (levels.size() == 0) {
            levels.add(0, level);
            rightButton.setBackgroundResource(R.drawable.medal_bomb_arrow_right_off);
            leftButton.setBackgroundResource(R.drawable.medal_bomb_arrow_left_off);
        } else {
            if (levels.get(0).getLv().equals("1")) {
                //do nothing
            } else {
                levels.add(0, level);
            }
        }

        levelPager.setAdapter(new MedalLevelAdapter(levels));
        levelPager.setOnPageChangeListener(pageChangeListener);
        // The pager index is the level minus one, so "3" opens page 2. A curlevel that is not a
        // number makes parseInt throw NumberFormatException.
        levelPager.setCurrentItem(Integer.parseInt(honor.getCurlevel())-1);
        return view;
    }

    /**
     * handles the result notification from server
     */
    public void handleOrgXunzhang(ALXmppEvent event) {
        super.handleOrgXunzhang(event);
        this.dismissLoadingProgress();
        // The event data is cast to a list of honors without a check; when it is null or empty,
        // showHonors shows the "no honors" text.
        this.honors = (ArrayList<OrgHonor>) event.getData();
        this.showHonors();
    }
}
