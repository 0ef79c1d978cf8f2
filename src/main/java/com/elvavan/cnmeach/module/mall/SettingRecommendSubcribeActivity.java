package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Users the server recommends to subscribe to (be told when they come online); a row opens the
 * user's profile.
 */
public class SettingRecommendSubcribeActivity extends TitleBarActivity {
    private final String tag = "SettingRecommendSubcribeActivity";

    ArrayList<User> recommendUsers = new ArrayList<User>();
    boolean isDataReceive;
    private ListView listView;
    private View emptyView;
    private final UserAdapter adapter = new UserAdapter();
    private final RecommendSubscribeReceiver receiver = new RecommendSubscribeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.setting_recommend_subscribe);
        setCenterTextViewMessage(R.string.string_recommend_subscribe);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        listView = (ListView) findViewById(R.id.recommend_subscribe_list);
        emptyView = findViewById(R.id.recommend_subscribe_empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecommendSubscribeItemClickListener(this));
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_RECOMMENT_SUBSCRIBE_LIST);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL);
        registerReceiver(receiver, filter);
        showLoadingProgress();
        sendBroadcast(new Intent(Events.ACTION_REQUEST_RECOMMEND_SUBSCRIBE_LIST));
    }

    /** Empties the list before a new answer is shown. */
    void resetListView() {
        recommendUsers = new ArrayList<User>();
        adapter.notifyDataSetChanged();
    }

    void showRecommendList() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(isDataReceive && recommendUsers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** An avatar finished downloading: the rows are drawn again so it shows. */
    void onIconDownloaded(String path, String type, String viewId) {
        adapter.notifyDataSetChanged();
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

    private class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recommendUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return recommendUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = App.layoutinflater.inflate(R.layout.recommend_subscribe_item, parent, false);
            }
            User user = recommendUsers.get(position);
            ((TextView) convertView.findViewById(R.id.recommend_user_nick)).setText(user.getNick());
            ((NetworkedCacheableImageView) convertView.findViewById(R.id.recommend_user_avatar))
                    .loadImage(App.getBareFileId(user.getImageFileId()), false, 0f, tag);
            return convertView;
        }
    }
}
