/*
 * Turns a list of Gifts into points-history rows. Each row shows the gift description, its points
 * followed by a suffix string, and a date row. The date row is shown only where dateSort set
 * display text: on the first gift and wherever the day changes. The list is the caller's own
 * instance, not a copy. Labels are recomputed at construction and on every notifyDataSetChanged,
 * so callers change the list and then notify. gettime turns a date into a today, yesterday or
 * day-before label, or into yyyy/MM/dd text.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.dalrira.Gifts;

public class MyPointsListAdapter extends BaseAdapter {
    private Context mContext = null;

    private ArrayList<Gifts> gList = new ArrayList<Gifts>();

    public MyPointsListAdapter(ArrayList<Gifts> gifts, Context context) {
        gList = gifts;
        mContext = context;
        dateSort(gList);

    }

    @Override
    public int getCount() {
        return gList.size();
    }

    @Override
    public Object getItem(int position) {
        return gList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout params on the item layout's root are ignored.
            convertView = App.layoutinflater.inflate(R.layout.my_points_list_item, null);

            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.recieve_giftname);
            holder.pointsView = (TextView) convertView.findViewById(R.id.deserve_points);
            holder.dateView = (TextView) convertView.findViewById(R.id.recieve_gift_date);
            holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.date_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Gifts gift = gList.get(position);
        if (gift != null) {
            holder.nameView.setText(gift.getDesc());
            holder.pointsView.setText(gift.getPoints() + App.ctx.getResources().getString(R.string.string_dialog_gift_msg9));
        }
        // Only gifts carrying display date text show the date row. Others collapse it with GONE,
        // which also resets a recycled row that last showed a date.
        if (gift != null && gift.getDisplayDateText() != null) {
            holder.dateView.setText(gift.getDisplayDateText());
            holder.dateLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dateLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Labels are recomputed before the list redraws, so they follow the shared list's current
        // order.
        dateSort(gList);
        super.notifyDataSetChanged();
    }

    /**
     * Does not reorder anything. It walks the list in its given order and labels the first gift
     * and each gift whose day differs from the previous gift's. For days D, D, D-1, only the first
     * and third gifts get labels. A gift on the same day as its predecessor is left untouched, so
     * any label it already carries stays.
     */
    private void dateSort(ArrayList<Gifts> list) {
        Date lastDate = null;
        Gifts lastGift = null;

        for (Gifts gift : list) {
            // The receive time is treated as seconds. Multiplying by the long 1000L keeps the
            // product in long: 1,700,000,000 s becomes 1,700,000,000,000 ms, which is beyond int
            // range.
            Date curDate = new Date(gift.getRecieveTime() * 1000L);

            if (lastGift == null) {
                gift.setDisplayDateText(gettime(curDate));
                lastGift = gift;
                lastDate = curDate;
            } else {
                boolean sameDay = StringUtil.isSameDay(curDate, lastDate);
                if (sameDay) {

                } else {
                    gift.setDisplayDateText(gettime(curDate));
                }
                lastGift = gift;
                lastDate = curDate;
            }
        }
    }

    private String gettime(Date date) {
        String today = mContext.getString(R.string.today);
        String yesterday = mContext.getString(R.string.yesterday);
        String beforeyesterday = mContext.getString(R.string.beforeyesterday);

        String retValue = "";

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        // Today and the target are both formatted to yyyy/MM/dd and parsed back, which truncates
        // each to local midnight, so their difference covers whole days.
        String todayText = formatter.format(new Date(System.currentTimeMillis()));

        String dayText = dateFormat.format(date);
        try {
            Date todayDate = dateFormat.parse(todayText);// 定义起始日期
            Date dayDate = dateFormat.parse(dayText);
            long diff = todayDate.getTime() - dayDate.getTime();
            // A day is 86,400,000 ms. For example, 23:00 yesterday against 08:00 today gives
            // midnights one day apart, so days is 1 and the label is yesterday. A future date
            // gives a negative count and falls through to the plain date text.
            long days = diff / (1000 * 60 * 60 * 24);
            // 如果是英文环境，所有的日期使用yyyy/MM/dd的日期格式
            if (Locale.getDefault().getLanguage().equals("en")) {
                retValue = dayText;
            } else {
                if (days == 0) {
                    retValue += today;
                } else if (days == 1) {
                    retValue += yesterday;
                } else if (days == 2) {
                    retValue += beforeyesterday;
                } else {
                    retValue = dayText;
                }
            }
        } catch (ParseException e) {
            // On a parse failure, retValue is still empty, so an empty label is returned.
            e.printStackTrace();
        }
        return retValue;
    }

    private class ViewHolder {
        private TextView nameView, pointsView, dateView;
        private RelativeLayout dateLayout;
    }
}
