package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.calnovan.ALXmppEvent;
import net.dalrira.OrganizationReq;

import java.util.ArrayList;

/**
 * Requests to join one's organisation: each row expands to agree or refuse; new requests arrive
 * while the screen is open. A request that could not be agreed stays with the reason shown.
 */
public class OrganizationReqlistActivity extends TitleBarActivity {
    private final String tag = "OrganizationReqlistActivity";
    private static final int PAGE_SIZE = 20;

    final ArrayList<OrganizationReq> reqList = new ArrayList<OrganizationReq>();
    OrganizationReqListAdapter adapter;
    ExpandableListView expandableList;
    int selectedGroup = -1;
    boolean groupExpanded;
    ProcessTask processTask;
    private final Handler handler = new ReqlistHandler(this);
    private final OrganizationReqReceiver receiver = new OrganizationReqReceiver(this);

    /** Keeps the progress up while an answer is awaited, at most about 30 seconds. */
    class ProcessTask extends AsyncTask<String, String, String> {
        private final int maxWaitSeconds = 30;
        private int elapsedSeconds;

        @Override
        protected void onPreExecute() {
            showLoadingProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            while (elapsedSeconds <= maxWaitSeconds) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
                elapsedSeconds++;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dismissLoadingProgress();
        }

        /** The answer came: the progress closes and the wait ends at its next check. */
        public void finish() {
            dismissLoadingProgress();
            elapsedSeconds = maxWaitSeconds + 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.organization_reqlist);
        setCenterTextViewMessage(R.string.string_organization_reqlist);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        expandableList = (ExpandableListView) findViewById(R.id.org_reqlist);
        adapter = new OrganizationReqListAdapter(this, handler);
        adapter.setReqs(reqList);
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupClickListener(new ReqlistGroupClickListener(this));
        expandableList.setOnGroupExpandListener(new ReqlistGroupExpandListener(this));
        expandableList.setOnGroupCollapseListener(new ReqlistGroupCollapseListener(this));
        setViewOnclickListener(R.id.org_reqlist_refresh, new ReqlistClickListener(this));
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_ORGANIZATION_INFOR);
        filter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION_AGREE);
        filter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION_REJECT);
        filter.addAction(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE);
        filter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER);
        registerReceiver(receiver, filter);
        refreshRequests();
    }

    /** Asks for the first page of requests again. */
    void refreshRequests() {
        if (!App.isSendDataEnable()) {
            return;
        }
        startWaiting();
        Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_REQLIST);
        intent.putExtra("startIndex", 0);
        intent.putExtra("endIndex", PAGE_SIZE - 1);
        sendBroadcast(intent);
    }

    private void startWaiting() {
        if (processTask != null) {
            processTask.finish();
        }
        processTask = new ProcessTask();
        processTask.execute();
    }

    @Override
    public void handleRequestOrg(ALXmppEvent event) {
        super.handleRequestOrg(event);
        if (processTask != null) {
            processTask.finish();
        }
        Object data = event.getData();
        if (data instanceof ArrayList) {
            reqList.clear();
            for (Object o : (ArrayList<?>) data) {
                if (o instanceof OrganizationReq) {
                    reqList.add((OrganizationReq) o);
                }
            }
        }
        refreshList();
    }

    void refreshList() {
        adapter.notifyDataSetChanged();
        findViewById(R.id.org_reqlist_empty).setVisibility(reqList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Agree (message 0): the requester joins; the row leaves the list. */
    static void agreeRequest(OrganizationReqlistActivity activity, String jid) {
        if (!App.isSendDataEnable()) {
            return;
        }
        Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_JION_AGREE);
        intent.putExtra("jid", jid);
        activity.sendBroadcast(intent);
        activity.dropRequest(jid);
    }

    /** Refuse (message 1): this one request, or all of them when all is set. */
    static void rejectRequest(OrganizationReqlistActivity activity, String jid, boolean all) {
        if (!App.isSendDataEnable()) {
            return;
        }
        Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_JION_REJECT);
        intent.putExtra("jid", jid);
        intent.putExtra("isall", all);
        activity.sendBroadcast(intent);
        if (all) {
            activity.reqList.clear();
            activity.refreshList();
        } else {
            activity.dropRequest(jid);
        }
    }

    private void dropRequest(String jid) {
        for (int i = reqList.size() - 1; i >= 0; i--) {
            if (jid != null && jid.equals(reqList.get(i).getJid())) {
                reqList.remove(i);
            }
        }
        if (selectedGroup != -1 && groupExpanded) {
            expandableList.collapseGroup(selectedGroup);
        }
        selectedGroup = -1;
        refreshList();
    }

    /** Agreeing failed; the reason is shown and the requests are loaded again. */
    void onAgreeFailed(String message, String jid) {
        if (message != null && message.length() > 0) {
            ToastUtil2.getInstance().showCenterToast(message);
        }
        refreshRequests();
    }

    @Override
    public void finish() {
        if (processTask != null) {
            processTask.finish();
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK);
        super.finish();
    }
}
