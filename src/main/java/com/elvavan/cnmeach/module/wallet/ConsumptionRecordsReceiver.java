/*
 * Applies records broadcasts to the MyConsumptionRecords screen. A fresh query replaces the rows
 * shown, a load-more keeps them, and paging advances only when a full page arrives. The delete
 * result clears the list and shows the empty message. That message depends on isYuanbao and the
 * filter type.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class ConsumptionRecordsReceiver extends BroadcastReceiver {
    final MyConsumptionRecords records;

    ConsumptionRecordsReceiver(MyConsumptionRecords records) {
        this.records = records;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The loading indicator is hidden for every non-null broadcast, the delete result
        // included.
        records.dismissLoadingProgress();
        String action = intent.getAction();
        if (!action.equals(Events.NOTIFY_UI_GET_DELETE_MY_CONSUMPTION_RECORDS_RESULT)) {
            final int recodeSize = intent.getIntExtra("recodeSize", 0);
            records.recordGroups = (ArrayList) intent.getSerializableExtra("list");

            // A page is full when recodeSize equals pageSize. With pageSize 20 and startIndex 0, a
            // size of 20 moves startIndex to 20 and keeps hasMoreRecords, while 13 stops paging.
            if (null != records.recordGroups && recodeSize == records.pageSize) {
                records.hasMoreRecords = true;
                records.startIndex = records.startIndex + records.pageSize;
            } else {
                records.hasMoreRecords = false;
            }

            // A fresh query drops the rows already shown before the new page is drawn.
            if (!records.isLoadingMore) {
                if (null != records.currentRecords && records.currentRecords.size() > 0) {
                    records.currentRecords.clear();
                    records.recordsLayout.removeAllViews();
                }
            }

            records.showFilterTitle();
            if (records.recordGroups != null && records.recordGroups.size() > 0) {
                records.showRecords();
                records.findViewById(R.id.no_record).setVisibility(View.GONE);
            } else {
                // The empty text appears only when nothing is displayed. The general text is set
                // first, then replaced for the award and charge filters.
                if (records.currentRecords == null || records.currentRecords.size() == 0) {
                    records.findViewById(R.id.no_record).setVisibility(View.VISIBLE);
                    if (!records.isYuanbao) {
                        records.noRecordReason.setText(R.string.string_my_consumption_no_record);
                    } else {
                        records.noRecordReason.setText(R.string.string_no_silver_record);
                    }

                    if (records.filterType.equals("award")) {
                        if (!records.isYuanbao) {
                            records.noRecordReason.setText(R.string.string_no_award_bill_record);
                        } else {
                            records.noRecordReason.setText(R.string.string_no_award_bill_record_for_yuanbao);
                        }
                    } else if (records.filterType.equals("charge")) {
                        records.noRecordReason.setText(R.string.string_no_recharge_record);
                    }
                }
                // Removing moreView first keeps addView from getting a view already in this
                // layout. It is re-added only when more pages remain.
                records.recordsLayout.removeView(records.moreView);
                if (records.hasMoreRecords) {
                    records.recordsLayout.addView(records.moreView);
                }
            }
        } else {
            // Delete result: all rows go and the same empty-text rules apply, while the paging
            // fields are left as they were.
            records.recordsLayout.removeAllViews();
            records.findViewById(R.id.no_record).setVisibility(View.VISIBLE);
            if (!records.isYuanbao) {
                records.noRecordReason.setText(R.string.string_my_consumption_no_record);
            } else {
                records.noRecordReason.setText(R.string.string_no_silver_record);
            }
            if (records.filterType.equals("award")) {
                if (!records.isYuanbao) {
                    records.noRecordReason.setText(R.string.string_no_award_bill_record);
                } else {
                    records.noRecordReason.setText(R.string.string_no_award_bill_record_for_yuanbao);
                }
            } else if (records.filterType.equals("charge")) {
                records.noRecordReason.setText(R.string.string_no_recharge_record);
            }
        }
    }
}
