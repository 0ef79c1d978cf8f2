/*
 * Adapts a list of user praises to list rows, each showing the praise text, the sender's avatar
 * and a relative time. The ishow flag, fixed at construction, decides which click listener the
 * avatar gets; otherwise both modes fill rows the same way. Times show as today, yesterday or the
 * day before followed by a clock time, and as a full date and time for any other day.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.AppraiseItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.dalrira.UserPraise;

public class AppraiseAdapter extends ViewAdapter {
    /**
     * The adapter holds the caller's list itself rather than a copy, so changes the caller makes
     * appear once the view is notified.
     */
    private ArrayList<UserPraise> list = new ArrayList<UserPraise>();
    private Activity mActivity = null;
    private boolean ishow = true;
    Handler mHandler = new Handler();

    public AppraiseAdapter(ArrayList<UserPraise> list, Activity activity,
                           boolean ishow, Handler handler) {
        this.list = list;
        mActivity = activity;
        this.ishow = ishow;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppraiseItem item = null;
        // A recycled convertView is cast straight to AppraiseItem, so it must be a row this
        // adapter built.
        if (convertView == null) {
            if (ishow) {
                item = new AppraiseItem(this.mActivity, this.ishow);
            } else {
                item = new AppraiseItem(this.mActivity, this.ishow);
            }
        } else {
            item = (AppraiseItem) convertView;
        }
        UserPraise praise = list.get(position);
        item.tvUsername.setText(praise.getText());
        // The text color is reset before the hall-of-fame helper runs, so a recycled row starts
        // from the default color and not from a previous row's color.
        item.tvUsername.setTextColor(Color.parseColor("#4c4946"));
        DataUtils.setMemberOfFameTextViewColor(praise.getHalloffame(), item.tvUsername);
        // In ishow mode the avatar click goes to PraiseAvatarClickListener; the other mode uses
        // AppraiseJidClickListener.
        if (ishow) {
            // The placeholder is set before loading, so a praise with no avatar URL does not keep
            // a recycled row's picture.
            item.tvAvatar.setImageResource(R.drawable.person_center_female);
            String avatarUrl = praise.getAvatar();
            if (!StringUtil.isEmpty(avatarUrl)) {
                item.tvAvatar.loadImage(avatarUrl, false, 10.0F,
                        getRecyleTag());
            }
            item.tvAvatar.setOnClickListener(new PraiseAvatarClickListener(
                    this, praise));
            item.tvTime.setText(formatPraiseTime(praise.getTime()));
        } else {
            item.tvAvatar.setImageResource(R.drawable.person_center_female);
            String avatarUrl = praise.getAvatar();
            if (!StringUtil.isEmpty(avatarUrl)) {
                item.tvAvatar.loadImage(avatarUrl, false, 10.0F,
                        getRecyleTag());
            }
            item.tvAvatar.setOnClickListener(new AppraiseJidClickListener(this,
                    praise));

            item.tvTime.setText(formatPraiseTime(praise.getTime()));
        }
        return item;
    }

    private String formatPraiseTime(Date date) {// 得到留言时间
        String today = mActivity.getString(R.string.today);
        String yesterday = mActivity.getString(R.string.yesterday);
        String beforeyesterday = mActivity.getString(R.string.beforeyesterday);
        String result = "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        DateFormat fullDateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");
        Date nowDate = new Date(System.currentTimeMillis());
        String nowString = dateFormat.format(nowDate);
        // Both dates are formatted to day precision and parsed back, which drops the time of day
        // so that the difference counts calendar days.
        String timeString = dateFormat.format(date);// 时间
        try {
            Date nDate = dateFormat.parse(nowString);
            Date tDate = dateFormat.parse(timeString);
            long nTime = nDate.getTime();// 当前时间
            long tTime = tDate.getTime();
            // Example: a praise at 23:30 viewed at 00:10 gives day 1 and shows yesterday followed
            // by 23:30:00, though only 40 minutes have passed. A date on a later day gives a
            // negative day and falls to the full format.
            long day = (nTime - tTime) / (24 * 3600000);
            if (day == 0) {
                result = timeFormat.format(date);
                result = today + result;
            } else if (day == 1) {
                result = timeFormat.format(date);
                result = yesterday + result;
            } else if (day == 2) {
                result = timeFormat.format(date);
                result = beforeyesterday + result;
            } else {
                result = fullDateFormat.format(date);
            }
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return result;
    }

}
