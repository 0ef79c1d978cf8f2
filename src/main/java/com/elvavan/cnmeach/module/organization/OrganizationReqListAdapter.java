/*
 * Expandable list adapter for organization requests. Each OrganizationReq in reqs is a group row
 * showing avatar, nick and request time, and each group has one child row with agree and cancel
 * buttons. Clicks don't act here: the listeners post messages to the handler supplied at
 * construction (what 0 agree, 1 cancel, 2 avatar, each carrying the requester's jid), and the
 * owner of that handler decides what happens. setReqs replaces the data and refreshes the list.
 * Rows are inflated anew on every call.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.OrganizationReq;

public class OrganizationReqListAdapter extends BaseExpandableListAdapter {
    private String cacheKey;
    private String logTag = "OrganizationReqlistAdapter";
    private BaseActivity activity = null;
    private LayoutInflater inflater;
    private ArrayList<OrganizationReq> reqs = null;

    /**
     * Package-visible so the click listeners in this package can post to it; the adapter itself
     * only passes it along.
     */
    Handler handler;

    public OrganizationReqListAdapter(BaseActivity act, Handler handler) {
        super();
        activity = act;
        this.handler = handler;
        inflater = activity.getLayoutInflater();
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then notifies the list view to redraw.
     */
    public void setReqs(ArrayList<OrganizationReq> reqs) {
        this.reqs = reqs;
        notifyDataSetChanged();
    }

    /**
     * Returns the child position, not request data; child rows are built from the group's request
     * in getChildView.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Takes the jid from the group's request because each group has exactly one child;
        // childPosition and convertView are ignored.
        OrganizationReq req = reqs.get(groupPosition);

        return createChildView(req.getJid());
    }

    /**
     * A click hides its own button, so both buttons are set visible here and every newly built
     * child row starts with both shown.
     */
    public View createChildView(final String jid) {
        final View view = inflater.inflate(R.layout.organizationreqlist_child_item, null);
        final View cancle = view.findViewById(R.id.cancle);
        final View agree = view.findViewById(R.id.agree);
        cancle.setVisibility(View.VISIBLE);
        agree.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(new CancelClickListener(this, jid, cancle));
        agree.setOnClickListener(new AgreeClickListener(this, jid, agree));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group whenever a list is set, zero while reqs is null.
        return reqs != null ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return reqs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null reqs counts as empty, so the adapter can be attached before setReqs is called.
        return reqs != null ? reqs.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call instead of reusing convertView, so nothing from a
        // recycled row carries over.
        convertView = inflater.inflate(R.layout.organizationreqlist_group_item, null);
        final OrganizationReq req = reqs.get(groupPosition);

        NetworkedCacheableImageView logo = (NetworkedCacheableImageView) convertView.findViewById(R.id.image_avatar);

        TextView name_tv = (TextView) convertView.findViewById(R.id.name_tv);

        TextView req_time_tv = (TextView) convertView.findViewById(R.id.req_time_tv);

        ImageView expand_icon = (ImageView) convertView.findViewById(R.id.expand_icon);

        // The default avatar is set first and stays if the network image does not load.
        logo.setImageResource(R.drawable.person_center_female);

        String avatar = App.getBareFileId(req.getAvatar());
        // The tag holds the jid that AvatarClickListener sends as the message object.
        logo.setTag(req.getJid());
        logo.loadImage(avatar, false, 10F, getCacheKey());
        logo.setOnClickListener(new AvatarClickListener(this));

        name_tv.setText(req.getNick());

        // dateline is treated as seconds: multiplying by 1000L gives milliseconds, so 1500000000
        // becomes 1500000000000. An empty dateline leaves the time text as inflated; a non-numeric
        // one makes parseLong throw NumberFormatException.
        if (!StringUtil.isEmpty(req.getDateline()))
            req_time_tv.setText(DateUtils.formatTime(Long.parseLong(req.getDateline()) * 1000L));

        // Expanded rows get the pressed background and the close icon; collapsed rows get the
        // normal background and the open icon.
        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.baishi_bg_press);

            expand_icon.setBackgroundResource(R.drawable.setting_notice_icon_close);
        } else {
            convertView.setBackgroundResource(R.drawable.baishi_bg);

            expand_icon.setBackgroundResource(R.drawable.setting_notice_icon_open);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, which shift when a request is inserted at the top, so they are
        // reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
