package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.TheApprenticeBeg;

import java.util.ArrayList;

/**
 * Users asking the current user to be their master: each may be taken on or refused; "more"
 * loads the next page of 20.
 */
public class TheApprenticeBegActivity extends TitleBarActivity {
    private final String tag = "TheApprenticeBegActivity";
    private static final int PAGE_SIZE = 20;

    Button moreButton;
    private final ArrayList<TheApprenticeBeg> begList = new ArrayList<TheApprenticeBeg>();
    private int nextStart;
    private final BegAdapter adapter = new BegAdapter();
    private final TheApprenticeBegReceiver receiver = new TheApprenticeBegReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.apprentice_user_list);
        setCenterTextViewMessage(R.string.string_the_apprentice_beg);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        ListView list = (ListView) findViewById(R.id.apprentice_user_list);
        View footer = App.layoutinflater.inflate(R.layout.settings_button_morebg_layout, null);
        moreButton = (Button) footer.findViewById(R.id.get_more_btn);
        moreButton.setOnClickListener(new TheApprenticeBegClickListener(this));
        list.addFooterView(footer);
        list.setAdapter(adapter);
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_THE_APPRENTICE_BEG_LIST);
        filter.addAction(Events.NOTIFY_UI_HANDLE_THE_APPRENTICE_BEG_RESULT);
        filter.addAction(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED);
        registerReceiver(receiver, filter);
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            requestBegList();
        }
    }

    void requestBegList() {
        Intent intent = new Intent(Events.ACTION_REQEUST_THE_APPRENTICE_BEG_LIST);
        intent.putExtra("start", nextStart);
        intent.putExtra("size", PAGE_SIZE);
        sendBroadcast(intent);
    }

    void onGetBegResult(Intent intent) {
        moreButton.setEnabled(true);
        Object list = intent.getSerializableExtra("list");
        int received = 0;
        if (list instanceof ArrayList) {
            for (Object o : (ArrayList<?>) list) {
                if (o instanceof TheApprenticeBeg) {
                    begList.add((TheApprenticeBeg) o);
                    received++;
                }
            }
        }
        nextStart += received;
        moreButton.setVisibility(received >= PAGE_SIZE ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        findViewById(R.id.apprentice_user_list).setVisibility(begList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void onHandleBegResult(Intent intent) {
        boolean success = intent.getBooleanExtra("success", false);
        String jid = intent.getStringExtra("jid");
        if (success) {
            for (int i = begList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(begList.get(i).getJid(), jid)) {
                    begList.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_operate_success));
        } else {
            String error = intent.getStringExtra("errorCode");
            ToastUtil2.getInstance().showCenterToast(TextUtils.isEmpty(error) ? getString(R.string.string_other_error_toast) : error);
        }
    }

    /** New requests arrived while the list is open: the first page is loaded again. */
    void onReceiveBegCount(Intent intent) {
        if (intent.getIntExtra("count", 0) > 0 && App.isSendDataEnable()) {
            begList.clear();
            nextStart = 0;
            requestBegList();
        }
    }

    private void answer(TheApprenticeBeg beg, String operate) {
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent(Events.ACTION_REQEUST_HANDLE_THE_APPRENTICE_BEG);
        intent.putExtra("jid", beg.getJid());
        intent.putExtra("operate", operate);
        intent.putExtra("comment", "");
        sendBroadcast(intent);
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

    private class BegAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return begList.size();
        }

        @Override
        public Object getItem(int position) {
            return begList.get(position);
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
            final TheApprenticeBeg beg = begList.get(position);
            ((TextView) convertView.findViewById(R.id.apprentice_user_nick)).setText(beg.getNick());
            ((TextView) convertView.findViewById(R.id.apprentice_user_desc)).setText(beg.getContent());
            ((NetworkedCacheableImageView) convertView.findViewById(R.id.apprentice_user_avatar))
                    .loadImage(App.getBareFileId(beg.getAvatar()), false, 0f, tag);
            convertView.findViewById(R.id.apprentice_user_actions).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.apprentice_user_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(beg, "agree");
                }
            });
            convertView.findViewById(R.id.apprentice_user_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(beg, "refuse");
                }
            });
            return convertView;
        }
    }
}
