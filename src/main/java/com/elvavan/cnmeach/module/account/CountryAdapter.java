/*
 * Adapts a list of strings for a country picker. Each string is a country name, optionally
 * followed by a "+code" part. getView shows a letter header on a row when its first letter differs
 * from the previous row's. It also splits each string at the first "+" into name and code.
 * getPositionForSection finds the first row for a letter, while the other SectionIndexer methods
 * return fixed values. Headers appear once per letter only if the list is already grouped by first
 * letter.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.FirstLetterUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {
    private static class ViewHolder {
        private LinearLayout sectionLayout;
        private TextView titleView;
        private TextView cityView;
        private TextView codeView;
    }

    private ArrayList<String> list;

    /**
     * The list is stored as given and the context is not kept.
     */
    public CountryAdapter(ArrayList<String> listString, Context context) {
        list = listString;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated once and their child views cached in a ViewHolder tag. A recycled row
        // must have every field reset below so it does not show stale text.
        if (convertView == null) {
            convertView = App.layoutinflater.inflate(R.layout.select_county_item,
                    null);
            holder = new ViewHolder();
            holder.sectionLayout = (LinearLayout) convertView
                    .findViewById(R.id.section);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_showTitle);
            holder.cityView = (TextView) convertView.findViewById(R.id.tv_city);
            holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String bean = list.get(position);
        String firstLetter = FirstLetterUtil.getFirstLetter(bean);
        // The first row always shows a header, since it has no previous row to compare with.
        if (position == 0) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(firstLetter);
        } else {
            String lastCatalog = list.get(position - 1);
            if (StringUtil.isEmpty(lastCatalog)) {

            } else if (!firstLetter.equals(FirstLetterUtil
                    .getFirstLetter(lastCatalog))) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText(firstLetter);
            } else {
                holder.sectionLayout.setVisibility(View.GONE);
            }
        }
        String countryCode = "";
        if(!TextUtils.isEmpty(bean)) {
            // Splits at the first "+": for example, "China+86" shows "China" as the name and "+86"
            // as the code. A string with no "+" leaves the code empty.
            if (bean.trim().indexOf("+") != -1) {
                countryCode = bean.substring(bean.trim().indexOf("+"));
                bean = bean.substring(0, bean.trim().indexOf("+"));
            }
        }
        holder.cityView.setText(bean);
        holder.codeView.setText(countryCode);
        return convertView;
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan in which section is a character code, such as 'C' (67). It returns the
        // first row whose upper-cased first letter matches, or -1 when no row does.
        for (int i = 0; i < list.size(); i++) {
            String firstLetter = FirstLetterUtil.getFirstLetter(list.get(i));
            char firstChar = firstLetter.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public boolean isUpperCaseLetter(String text) {
        // Matches exactly one ASCII capital: "A" gives true, while "AB" and "a" give false.
        return text.matches("[A-Z]");
    }
}
