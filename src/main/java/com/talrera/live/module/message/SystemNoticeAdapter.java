/*
 * List adapter that turns system notice ChatMessage items into rows and picks one of three row
 * sections from each message's type. getView reuses recycled rows through a ViewHolder stored as
 * the view's tag. It fills the time and the section for the type and hides the other two. For
 * button messages, the link view is tagged with its message and given an AdapterClickListener.
 * That listener reads addOnIconClickListener at click time, so the callback can be set or replaced
 * after rows are bound.
 */
package com.talrera.live.module.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageLoaderConfig;
import com.talrera.live.module.server.ChatMessage;
import com.talrera.live.utils.android.ViewAdapter;
import com.talrera.live.utils.formater.ALTimeUtils;
import com.talrera.live.xmpp.utils.XMPPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Title:消息列表Adapter
 */

public class SystemNoticeAdapter extends ViewAdapter {

    private ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
    private Context context;
    /**
     * Scratch reference that every getView call overwrites; it holds the most recently bound
     * message, not any fixed row.
     */
    ChatMessage message;

    public SystemNoticeAdapter(Context context, ArrayList<ChatMessage> list) {
        this.context = context;
        this.list = list;
        message = new ChatMessage();
    }
    @Override
    public int getRealCount() {
        return list.size();
    }
    /**
     * Returns 0 instead of throwing when the list passed to the constructor is null.
     */
    @Override
    public int getCount() {
        return (null != list ? list.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once; later calls with a recycled row
        // read them back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.livesdk_system_list_iten, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.picTitle = (TextView) convertView.findViewById(R.id.tv_pic_title);
            holder.textText = (TextView) convertView.findViewById(R.id.tv_text_text);
            holder.btText = (TextView) convertView.findViewById(R.id.tv_bt_text);
            holder.btLink = (TextView) convertView.findViewById(R.id.bt_link);
            holder.picImage = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.ll_pic);
            holder.textLayout = (LinearLayout) convertView.findViewById(R.id.ll_text);
            holder.btLayout = (LinearLayout) convertView.findViewById(R.id.ll_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        message = list.get(position);
        // msgTime is kept as a String and must parse as a decimal long; anything else throws
        // NumberFormatException out of getView.
        holder.time.setText(ALTimeUtils.getGiftRecordTime(context, Long.parseLong(message.getMsgTime())));
        if ("text".equals(message.getType())) {
            holder.textLayout.setVisibility(View.VISIBLE);
            holder.picLayout.setVisibility(View.GONE);
            holder.btLayout.setVisibility(View.GONE);
            holder.textText.setText(message.getText());
        } else if ("button".equals(message.getType())) {
            holder.textLayout.setVisibility(View.GONE);
            holder.picLayout.setVisibility(View.GONE);
            holder.btLayout.setVisibility(View.VISIBLE);
            holder.btText.setText(message.getText());
            holder.btLink.setText(message.getBtntitle());
            // The link view carries the whole ChatMessage as its tag, and that message is what the
            // icon-click callback receives.
            setupAddOnIconClickEvent(holder.btLink,message);
        } else if ("text_pic".equals(message.getType())) {
            holder.textLayout.setVisibility(View.GONE);
            holder.picLayout.setVisibility(View.VISIBLE);
            holder.btLayout.setVisibility(View.GONE);
            holder.picTitle.setText(message.getTitle());
            // Both the background and the image are cleared first, so a recycled row does not show
            // the previous row's picture while the new one loads.
            holder.picImage.setBackgroundResource(0);
            holder.picImage.setImageResource(0);
            // XMPPUtils turns the pic value into a download URL, and Universal Image Loader loads
            // it asynchronously into the reused ImageView.
            ImageLoader.getInstance().displayImage(XMPPUtils.getdownloadUrl(message.getPic()), holder.picImage, ImageLoaderConfig.defaultDisplayOptions);
        }
        return convertView;
    }
    
    /**
     * On every call, replaces the view's tag with obj and attaches a fresh AdapterClickListener
     * tied to this adapter, so a rebound row reports its current message.
     */
    public void setupAddOnIconClickEvent(View view,Object obj) {
        view.setTag(obj);
        view.setOnClickListener(new AdapterClickListener(this));
    }

    private class ViewHolder {
        public TextView time;
        public TextView picTitle;
        public TextView textText;
        public TextView btText;
        public TextView btLink;
        public ImageView iconImage;
        public ImageView picImage;
        public RelativeLayout picLayout;
        public LinearLayout textLayout;
        public LinearLayout btLayout;
    }
    
    /**
     * 按钮click回调，参数为按钮的tag
     */
    public interface OnIconClickListener {
        void onIconClick(Object tag);
    }
    
    /**
     * Package-private and read directly by AdapterClickListener on each click; while it is null,
     * button clicks are ignored.
     */
    OnIconClickListener addOnIconClickListener;

    public OnIconClickListener getAddOnIconClickListener() {
        return addOnIconClickListener;
    }

    public void setAddOnIconClickListener(OnIconClickListener addOnIconClickListener) {
        this.addOnIconClickListener = addOnIconClickListener;
    }
}
