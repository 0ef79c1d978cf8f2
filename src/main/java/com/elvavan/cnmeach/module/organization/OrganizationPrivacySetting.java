/*
 * Lets a user change the organization's privacy switches (open, open for view, open for post) and
 * shows the join method list, all read from TalreraService.instance.myOrganization. Tapping a
 * switch row computes the flipped value and changes the checkbox image at once. The value is then
 * stored in a pending field and sent as an OrganizationEditReq in an
 * ACTION_REQUEST_ORGANIZATION_EDIT broadcast. The type field records which value went out, and
 * handleEditOrg uses it on the reply to copy the pending value into myOrganization and redraw
 * through applyOrganization. The join method list is a MyListAdapter over durationList, and item
 * clicks go to a PrivacyItemClickListener built with this activity.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.MyListView;

import java.util.ArrayList;

import net.dalrira.Organization;
import net.dalrira.OrganizationEditReq;
import net.dalrira.OrganizationTouTiaoThemesDurations;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

/**
 * 处理联盟隐私设置
 */
public class OrganizationPrivacySetting extends BaseActivity implements OnClickListener {
    /**
     * Screen for the organization's privacy switches and its join method list. It reads and
     * updates TalreraService.instance.myOrganization, which must not be null when the screen opens.
     */
    private final String logTag = "OrganizationPrivacySetting";
    private MyListView listView;
    MyListAdapter adapter;
    private RelativeLayout showViewLayout, showSendLayout, showIsAddInLayout;
    private ImageView isAddInIv, isOpenViewIv, isOpenPostIv;
    /**
     * Looked up at the very end of initViews, so applyOrganization has to run after initViews to
     * find it.
     */
    private LinearLayout addOrgMethodLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(OrganizationPrivacySetting.this, logTag);
        // Views must exist before applyOrganization sets their images and visibility, which is why
        // initViews runs first.
        initViews(null);
        applyOrganization(TalreraService.instance.myOrganization);
        onPrepareData();
    }

    void initViews(View optionalMoreView) {
        setContentRes(R.layout.org_privacy_setting);

        showIsAddInLayout = (RelativeLayout) findViewById(R.id.show_isaddin_ll);
        showViewLayout = (RelativeLayout) findViewById(R.id.show_view_ll);
        showSendLayout = (RelativeLayout) findViewById(R.id.show_send_ll);

        isAddInIv = (ImageView) findViewById(R.id.isaddin_iv);
        isOpenPostIv = (ImageView) findViewById(R.id.isopenpost_iv);
        isOpenViewIv = (ImageView) findViewById(R.id.isopenview_iv);

        setViewOnclickListener(showIsAddInLayout, this);
        setViewOnclickListener(showViewLayout, this);
        setViewOnclickListener(showSendLayout, this);
        setViewOnclickListener(R.id.view_back, this);

        // 初始化入团方式
        String[] methodArray = getResources().getStringArray(
                R.array.add_org_methods);
        // Emptying the shared list first means durationList holds exactly one entry per
        // add_org_methods string, even if initViews runs again.
        durationList.clear();
        // Each method string is wrapped in an OrganizationTouTiaoThemesDurations that carries only
        // its description and a check flag.
        for (int i = 0; i < methodArray.length; i++) {
            OrganizationTouTiaoThemesDurations durationItem = new OrganizationTouTiaoThemesDurations();
            durationItem.setDesc(methodArray[i]);
            durationList.add(durationItem);
        }

        listView = (MyListView) findViewById(R.id.list_view);
        adapter = new MyListAdapter(durationList);
        listView.setAdapter(adapter);

        // 根据数据设置选择
        int selectedIndex = 0;
        // directJoin "1" selects entry 0. Otherwise open "1" selects entry 1, and any other open
        // value, including null, selects entry 2. For example, directJoin "0" with open "1" gives
        // index 1. The get calls below need add_org_methods to hold at least selectedIndex+1
        // strings.
        String open = TalreraService.instance.myOrganization.getOpen();
        if (!"1".equals(TalreraService.instance.myOrganization.directJoin)) {
            if ("1".equals(open)) {
                selectedIndex = 1;
            } else {
                selectedIndex = 2;
            }
        }
        listView.setSelection(selectedIndex);
        // Marking the item's check flag is what makes MyListAdapter draw that row's CheckBox as
        // checked. selectedDuration keeps the same item.
        durationList.get(selectedIndex).setCheck(true);
        selectedDuration = durationList.get(selectedIndex);
        // 设置点击事件
        listView.setOnItemClickListener(itemClickListener);
        addOrgMethodLayout = (LinearLayout) findViewById(R.id.add_org_method_layout);

    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();

    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();

    }

    @Override
    public void finish() {
        super.finish();
        onPrepareView();
    }

    /**
     * Each non-empty argument is put on the request and overwrites type, so if several were given,
     * post wins over view, which wins over open. The toggles pass exactly one. When
     * App.isSendDataEnable() is false, neither the broadcast nor the loading indicator happens.
     */
    private void submitEdit(String open, String openforview, String openforpost) {
        OrganizationEditReq requestEdit = new OrganizationEditReq();
        if (!StringUtil.isEmpty(open)) {
            requestEdit.setOpen(open);
            type = 0;
        }
        if (!StringUtil.isEmpty(openforview)) {
            requestEdit.setOpenForView(openforview);
            type = 1;
        }
        if (!StringUtil.isEmpty(openforpost)) {
            requestEdit.setOpenForPost(openforpost);
            type = 2;
        }

        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_EDIT);
            intent.putExtra("mmOrganizationEditReq", requestEdit);
            sendBroadcast(intent);
        }
    }

    /**
     * type is set in the order open 0, directJoin 3, view 1, post 2, so open plus directJoin alone
     * gives type 3. handleEditOrg then copies the openValue and directJoinValue fields, not these
     * arguments, so those fields should already hold the values sent here.
     */
    final void submitEditWithJoin(String open, String openforview,
                                  String openforpost, String directJoin) {
        OrganizationEditReq requestEdit = new OrganizationEditReq();
        if (!StringUtil.isEmpty(open)) {
            requestEdit.setOpen(open);
            type = 0;
        }
        if (!StringUtil.isEmpty(directJoin)) {
            requestEdit.directJoin = directJoin;
            type = 3;
        }
        if (!StringUtil.isEmpty(openforview)) {
            requestEdit.setOpenForView(openforview);
            type = 1;
        }
        if (!StringUtil.isEmpty(openforpost)) {
            requestEdit.setOpenForPost(openforpost);
            type = 2;
        }

        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_EDIT);
            intent.putExtra("mmOrganizationEditReq", requestEdit);
            sendBroadcast(intent);
        }
    }

    private void applyOrganization(Organization organization) {
        // A null organization leaves every view as initViews left it.
        if (organization != null) {
            int myorg = organization.getMyorg();
            switch (myorg) {
                case 1:
                // For myorg 1 and 2 the open switch row is hidden and the join method list shown.
                // Each checkbox is on only for the exact value "1". Null, empty or any other value
                // means off.
                case 2:
                    goneView(showIsAddInLayout);
                    showView(addOrgMethodLayout);
                    String open = organization.getOpen();
                    if (!StringUtil.isEmpty(open)) {
                        if (open.equals("1")) {
                            // 公开
                            isAddInIv
                                    .setImageResource(R.drawable.setting_icon_checkbox_on);
                        } else {
                            // 不公开
                            isAddInIv
                                    .setImageResource(R.drawable.setting_icon_checkbox);
                        }
                    } else {
                        // 不公开
                        isAddInIv
                                .setImageResource(R.drawable.setting_icon_checkbox);
                    }

                    String openform = organization.getOpenForView();
                    String addInform = organization.getOpenForPost();
                    if (!TextUtils.isEmpty(addInform)) {
                        if (addInform.equals("1")) {
                            // 可发表
                            isOpenPostIv
                                    .setImageResource(R.drawable.setting_icon_checkbox_on);
                        } else {
                            // 不可发表
                            isOpenPostIv
                                    .setImageResource(R.drawable.setting_icon_checkbox);
                        }
                    } else {
                        // 不可发表
                        isOpenPostIv
                                .setImageResource(R.drawable.setting_icon_checkbox);
                    }

                    // The post row is shown only while openForView is "1", so posting can be
                    // toggled only when viewing is open.
                    if (!TextUtils.isEmpty(openform)) {
                        if (openform.equals("1")) {
                            // 可查看
                            isOpenViewIv
                                    .setImageResource(R.drawable.setting_icon_checkbox_on);
                            showById(R.id.show_send_ll);
                        } else {
                            // 不可查看
                            isOpenViewIv
                                    .setImageResource(R.drawable.setting_icon_checkbox);
                            goneByIdNoCheck(R.id.show_send_ll);
                        }
                    } else {
                        // 不可查看
                        isOpenViewIv
                                .setImageResource(R.drawable.setting_icon_checkbox);
                        goneByIdNoCheck(R.id.show_send_ll);
                    }
                    break;
                // Any other myorg value hides the open row, the join method list and the post row.
                default:
                    showIsAddInLayout.setVisibility(View.GONE);
                    goneView(addOrgMethodLayout);
                    goneByIdNoCheck(R.id.show_send_ll);
                    break;
            }
        }
    }

    /**
     * Pending open value, written by toggleOpen and copied into myOrganization by handleEditOrg on
     * success for types 0 and 3.
     */
    String openValue = null;

    private void toggleOpen() {
        // The stored value maps "0" to "1", any other non-empty value to "0", and empty or null to
        // "1". For example, stored "1" sends "0". Because the stored value changes only in
        // handleEditOrg, a second tap before the reply computes the same value again.
        String open = TalreraService.instance.myOrganization.getOpen();
        if (!StringUtil.isEmpty(open)) {
            if (open.equals("0")) {
                openValue = "1";
            } else {
                openValue = "0";
            }
        } else {
            openValue = "1";
        }
        // The checkbox image follows the computed value before the server answers.
        if (openValue.equals("1")) {
            isAddInIv
                    .setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            isAddInIv
                    .setImageResource(R.drawable.setting_icon_checkbox);
        }
        submitEdit(openValue, null, null);
    }

    String openForViewValue = null;

    /**
     * Flips openForView using the same rules as toggleOpen(). The new value is kept pending in
     * openForViewValue.
     */
    private void toggleOpenForView() {
        String openform = TalreraService.instance.myOrganization.getOpenForView();
        if (!StringUtil.isEmpty(openform)) {
            if (openform.equals("0")) {
                openForViewValue = "1";
            } else {
                openForViewValue = "0";
            }
        } else {
            openForViewValue = "1";
        }
        if (openForViewValue.equals("1")) {
            isOpenViewIv
                    .setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            isOpenViewIv
                    .setImageResource(R.drawable.setting_icon_checkbox);
        }
        submitEdit(null, openForViewValue, null);
    }

    String openForPostValue = null;

    /**
     * Flips openForPost using the same rules as toggleOpen(). The new value is kept pending in
     * openForPostValue.
     */
    private void toggleOpenForPost() {
        String addInform = TalreraService.instance.myOrganization.getOpenForPost();
        if (!StringUtil.isEmpty(addInform)) {
            if (addInform.equals("0")) {
                openForPostValue = "1";
            } else {
                openForPostValue = "0";
            }
        } else {
            openForPostValue = "1";
        }
        if (openForPostValue.equals("1")) {
            isOpenPostIv
                    .setImageResource(R.drawable.setting_icon_checkbox_on);
        } else {
            isOpenPostIv
                    .setImageResource(R.drawable.setting_icon_checkbox);
        }
        submitEdit(null, null, openForPostValue);
    }

    @Override
    public void onClick(View v) {
        // Each switch row maps to one toggle, and the back view simply finishes the activity.
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.show_view_ll:
                toggleOpenForView();
                break;
            case R.id.show_send_ll:
                toggleOpenForPost();
                break;
            case R.id.show_isaddin_ll:
                toggleOpen();
                break;
        }
    }

    /**
     * Records which field the last submit carried: 0 open, 1 openForView, 2 openForPost, 3 open
     * with directJoin. handleEditOrg reads it to decide which pending value to store.
     */
    int type = 0;

    /**
     * Pending directJoin value. handleEditOrg copies it into myOrganization for types 0 and 3.
     */
    String directJoinValue = null;

    @Override
    public void handleEditOrg(ALXmppEvent event) {
        // A null error code means success, and only then is the pending value copied into
        // myOrganization. Types 0 and 3 also copy directJoinValue, which this class never assigns
        // itself. Error codes 801 and 802 show a toast and leave the stored state as it was.
        super.handleEditOrg(event);
        dismissLoadingProgress();
        String errorCode = event.getStrData1();
        if (errorCode == null) {
            switch (type) {
                case 0:
                    TalreraService.instance.myOrganization.setOpen(openValue);
                    TalreraService.instance.myOrganization.directJoin = directJoinValue;
                    applyOrganization(TalreraService.instance.myOrganization);
                    break;
                case 1:
                    TalreraService.instance.myOrganization
                            .setOpenForView(openForViewValue);
                    applyOrganization(TalreraService.instance.myOrganization);
                    break;
                case 2:
                    TalreraService.instance.myOrganization
                            .setOpenForPost(openForPostValue);
                    applyOrganization(TalreraService.instance.myOrganization);
                    break;
                case 3:
                    TalreraService.instance.myOrganization.setOpen(openValue);
                    TalreraService.instance.myOrganization.directJoin = directJoinValue;
                    applyOrganization(TalreraService.instance.myOrganization);
                    break;
                default:
                    break;
            }
        } else if (errorCode.equals("801")) {
            ToastUtil2
                    .getInstance()
                    .showCenterToast(
                            getString(R.string.string_organization_create_fail_801));
        } else if (errorCode.equals("802")) {
            ToastUtil2
                    .getInstance()
                    .showCenterToast(
                            getString(R.string.string_organization_edit_fail_802));
        }
    }

    /**
     * Built in initViews and handed to MyListAdapter by reference, so changes to its items' check
     * flags show the next time the adapter draws.
     */
    ArrayList<OrganizationTouTiaoThemesDurations> durationList = new ArrayList<OrganizationTouTiaoThemesDurations>();

    /**
     * Caches the join method row's views. The adapter stores it as the row tag.
     */
    class ThemeViewHolder {
        private TextView hourTxt;
        CheckBox selectStateCb;
        private LinearLayout yinbiLayout;
        private RelativeLayout bgLayout;
    }

    // 设置点击事件
    private AdapterView.OnItemClickListener itemClickListener = new PrivacyItemClickListener(
            this);

    /**
     * The join method entry currently checked, first set in initViews from the organization's
     * directJoin and open values.
     */
    OrganizationTouTiaoThemesDurations selectedDuration;

    /**
     * Draws one row per durationList entry with its description and the entry's check flag. It
     * holds the same list instance as the activity field it is given.
     */
    public class MyListAdapter extends BaseAdapter {

        private ArrayList<OrganizationTouTiaoThemesDurations> durationList;

        public MyListAdapter(
                ArrayList<OrganizationTouTiaoThemesDurations> durationList) {
            this.durationList = durationList;
        }

        @Override
        public int getCount() {
            return durationList.size();
        }

        @Override
        public Object getItem(int position) {
            return durationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ThemeViewHolder themeViewHolder = null;
            if (convertView == null) {
                themeViewHolder = new ThemeViewHolder();
                convertView = App.layoutinflater
                        .inflate(
                                R.layout.organization_request_toutiao_listview_item,
                                null);
                themeViewHolder.hourTxt = (TextView) convertView
                        .findViewById(R.id.hour_txt);
                themeViewHolder.selectStateCb = (CheckBox) convertView
                        .findViewById(R.id.select_state);
                themeViewHolder.bgLayout = (RelativeLayout) convertView
                        .findViewById(R.id.bg_layout);
                themeViewHolder.yinbiLayout = (LinearLayout) convertView
                        .findViewById(R.id.yinbi_layout);
                convertView.setTag(themeViewHolder);
            } else {
                themeViewHolder = (ThemeViewHolder) convertView.getTag();
            }

            // Every row hides the yinbi area and uses a 16 text size, whether the row is new or
            // reused.
            goneView(themeViewHolder.yinbiLayout);
            themeViewHolder.hourTxt.setTextSize(16);
            OrganizationTouTiaoThemesDurations durationItem = durationList
                    .get(position);
            themeViewHolder.hourTxt.setText(durationItem.getDesc());

            // Only the last row gets the bottom background. With three methods, position 2 uses
            // the 3down selector and positions 0 and 1 use the center one.
            if (position == durationList.size() - 1) {
                themeViewHolder.bgLayout
                        .setBackgroundResource(R.drawable.setting_bg_3down_selector);
            } else {
                themeViewHolder.bgLayout
                        .setBackgroundResource(R.drawable.setting_bg_2center_selector);
            }


            // The check state is set on every bind, so a reused row never keeps another entry's
            // state.
            themeViewHolder.selectStateCb
                    .setChecked(durationList.get(position).isCheck());
            return convertView;
        }
    }
}
