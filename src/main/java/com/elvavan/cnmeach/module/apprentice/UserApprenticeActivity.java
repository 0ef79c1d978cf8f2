package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.calnovan.ALXmppEvent;

import java.util.ArrayList;

/**
 * The apprentices of a master ("user" extra); with "isViewMyMates" they are shown as the current
 * user's fellow apprentices. Pages of 20, "more" loads the next one; a row opens the user.
 */
public class UserApprenticeActivity extends TitleBarActivity {
    private final String tag = "UserApprenticeActivity";
    private static final int PAGE_SIZE = 20;

    final ArrayList<User> apprenticeList = new ArrayList<User>();
    boolean loading;
    boolean viewMyMates;
    private User master;
    private int nextStart;
    private Button moreButton;
    private final UserAdapter adapter = new UserAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.apprentice_user_list);
        viewMyMates = getIntent().getBooleanExtra("isViewMyMates", false);
        master = (User) getIntent().getSerializableExtra("user");
        setCenterTextViewMessage(viewMyMates ? R.string.string_my_mates : R.string.string_his_apprentices);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        ListView list = (ListView) findViewById(R.id.apprentice_user_list);
        View footer = App.layoutinflater.inflate(R.layout.settings_button_morebg_layout, null);
        moreButton = (Button) footer.findViewById(R.id.get_more_btn);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPage();
            }
        });
        footer.findViewById(R.id.more_layout).setVisibility(View.GONE);
        list.addFooterView(footer, null, false);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new UserApprenticeItemClickListener(this));
        requestPage();
    }

    private void requestPage() {
        if (master == null || !App.isSendDataEnable()) {
            return;
        }
        loading = true;
        showLoadingProgress();
        Intent intent = new Intent(Events.ACTIONI_REQUEST_USER_APPRENTICE_LIST);
        intent.putExtra("jid", master.getJid());
        intent.putExtra("start", nextStart);
        intent.putExtra("end", nextStart + PAGE_SIZE - 1);
        sendBroadcast(intent);
    }

    @Override
    public void handleGetOtherTudiList(ALXmppEvent event) {
        super.handleGetOtherTudiList(event);
        dismissLoadingProgress();
        loading = false;
        Object data = event.getData();
        int received = 0;
        if (data instanceof ArrayList) {
            for (Object o : (ArrayList<?>) data) {
                if (o instanceof User) {
                    apprenticeList.add((User) o);
                    received++;
                }
            }
        }
        nextStart += received;
        ((View) moreButton.getParent()).setVisibility(received >= PAGE_SIZE ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apprenticeList.size();
        }

        @Override
        public Object getItem(int position) {
            return apprenticeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = App.layoutinflater.inflate(R.layout.apprentice_user_item, parent, false);
            }
            User user = apprenticeList.get(position);
            ((TextView) convertView.findViewById(R.id.apprentice_user_nick)).setText(user.getNick());
            ((NetworkedCacheableImageView) convertView.findViewById(R.id.apprentice_user_avatar))
                    .loadImage(App.getBareFileId(user.getImageFileId()), false, 0f, tag);
            convertView.findViewById(R.id.apprentice_user_actions).setVisibility(View.GONE);
            return convertView;
        }
    }
}
