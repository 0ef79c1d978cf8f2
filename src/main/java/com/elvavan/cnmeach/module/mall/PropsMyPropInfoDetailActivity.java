package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.MyListView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.MySubscribeNoticeAdapter;

import net.dalrira.ConsumePackage;
import net.dalrira.Prop;

import java.util.ArrayList;

/**
 * Details of a prop the user owns ("prop" extra): icon, name, description, whether it is in use
 * with a button to put it to use, and for the subscription prop the users it watches.
 */
public class PropsMyPropInfoDetailActivity extends TitleBarActivity {
    private final String tag = "PropsMyPropInfoDetailActivity";

    /** The owned prop as passed in; its in-use state changes when the server confirms. */
    Prop propEntry;
    /** The prop's entry in the local prop table (type, description); may be null. */
    Prop propDetail;
    final ArrayList<ConsumePackage> subscriptionList = new ArrayList<ConsumePackage>();

    private NetworkedCacheableImageView iconImage;
    private TextView nameText;
    private TextView descText;
    private TextView contentText;
    private TextView useButton;
    private View subscribeView;
    private MyListView subscriptionListView;
    private MySubscribeNoticeAdapter subscriptionAdapter;
    private final PropsMyPropDetailReceiver receiver = new PropsMyPropDetailReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.props_buy_prop_view);
        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        propEntry = (Prop) getIntent().getSerializableExtra("prop");
        if (propEntry == null) {
            finish();
            return;
        }
        if (propEntry.getProp() != null) {
            propDetail = App.dbUtil.getPropByProp(propEntry.getProp());
        }
        setCenterTextViewMessage(propEntry.getPropName() != null ? propEntry.getPropName() : getString(R.string.string_meach_mall));
        initViews();
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_EFFECTIVE_PROP_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST);
        registerReceiver(receiver, filter);
        bindPropEntry(this, propEntry);
        refreshPropState();
        refreshPropButtons();
        if (propDetail != null && "SUBSCRIBE".equals(propDetail.getProp())) {
            showLoadingProgress();
            sendBroadcast(new Intent(Events.ACTION_REQUEST_SUBSCRIPTION_PACKAGE_LIST));
        }
    }

    private void initViews() {
        iconImage = (NetworkedCacheableImageView) findViewById(R.id.props_buy_prop_icon_imageview);
        nameText = (TextView) findViewById(R.id.props_buy_prop_name_textview);
        descText = (TextView) findViewById(R.id.props_buy_prop_name_desc_textview);
        contentText = (TextView) findViewById(R.id.props_buy_desc_content_textview);
        subscribeView = findViewById(R.id.props_buy_subscribe_view);
        subscriptionListView = (MyListView) findViewById(R.id.props_subscribe_notice_list);
        subscriptionListView.setOnItemClickListener(new PropsMyPropDetailItemClickListener(this));
        subscriptionAdapter = new MySubscribeNoticeAdapter(this, subscriptionList);
        subscriptionAdapter.setRecyleTag(tag);
        subscriptionListView.setAdapter(subscriptionAdapter);
        goneById(R.id.props_buy_prop_preview);

        LinearLayout content = (LinearLayout) findViewById(R.id.props_buy_prop_content_view);
        View item = getLayoutInflater().inflate(R.layout.props_buy_prop_item_view, null);
        useButton = (TextView) item.findViewById(R.id.props_buy_prop_item_avg_textview);
        item.findViewById(R.id.props_buy_prop_item_save_textview).setVisibility(View.GONE);
        item.findViewById(R.id.props_buy_prop_item_price_textview).setVisibility(View.GONE);
        item.setId(R.id.props_buy_prop_item_price_view1);
        item.setOnClickListener(new PropsMyPropDetailClickListener(this));
        content.removeAllViews();
        content.addView(item);
        content.setVisibility(View.VISIBLE);
    }

    /** Name, icon and description of the prop. */
    static void bindPropEntry(PropsMyPropInfoDetailActivity activity, Prop prop) {
        if (prop == null) {
            return;
        }
        activity.nameText.setText(prop.getPropName());
        activity.iconImage.loadImage(App.getBareFileId(prop.getPropFileId()), false, 0f, activity.tag);
        Prop detail = activity.propDetail;
        if (detail != null && !TextUtils.isEmpty(detail.getPropDesc())) {
            activity.contentText.setText(Html.fromHtml(detail.getPropDesc()));
        }
    }

    /** Shows whether the prop is in use and until when. */
    void refreshPropState() {
        String state = propEntry.isPropeffective() ? getString(R.string.string_prop_in_use)
                : getString(R.string.string_prop_not_in_use);
        if (propEntry.getPropEndTime() > 0) {
            state += " " + com.elvavan.cnmeach.common.util.DateUtils.formatDate(propEntry.getPropEndTime() * 1000);
        }
        descText.setText(state);
    }

    /** The use button works only while the prop is not yet in use. */
    void refreshPropButtons() {
        boolean inUse = propEntry.isPropeffective();
        useButton.setText(inUse ? R.string.string_prop_in_use : R.string.string_prop_use);
        useButton.setEnabled(!inUse);
        findViewById(R.id.props_buy_prop_item_price_view1).setEnabled(!inUse);
    }

    void refreshSubscriptionView() {
        subscribeView.setVisibility(subscriptionList.isEmpty() ? View.GONE : View.VISIBLE);
        subscriptionAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
