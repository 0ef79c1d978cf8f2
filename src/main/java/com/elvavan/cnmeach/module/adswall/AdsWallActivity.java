/*
 * Shows the list of ad-wall entries that arrives in the launching intent under the "ads" extra.
 * onCreate calls initData before initView, because initView reads adsList to build the table. The
 * names "domob" and "youmi" are removed first, and only a "dianle" entry gets a table row, with
 * its own text and icon. Every name still in the list is recorded in addedAdNames. Item clicks are
 * received but not acted on.
 */
package com.elvavan.cnmeach.module.adswall;

import android.os.Bundle;
import android.view.View;

import com.caltenor.view.tableview.ALTableView;
import com.caltenor.view.tableview.TableItem;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

public class AdsWallActivity extends com.elvavan.cnmeach.common.base.TitleBarActivity implements ALTableView.OnItemClickListener {
    private ArrayList<String> adsList;
    private com.caltenor.view.tableview.ALTableView tableView;

    /**
     * Holds every name left in adsList after filtering, including those that got no table row;
     * nothing in this class reads it.
     */
    private ArrayList<String> addedAdNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView(null);
    }

    void initView(View contentView) {
        com.elvavan.cnmeach.App.registerActivity(this, this.getClass().getSimpleName());
        setCenterTextViewMessage("赏金任务");
        hideRightButton(true);
        leftUseImageButton(false);

        addContentLayout(R.layout.ads_wall_layout);

        tableView = (ALTableView) findViewById(R.id.aLTableView1);

        // A missing extra leaves adsList null, and an empty one skips the block, so the table is
        // left as the layout defines it.
        if (adsList != null && adsList.size() > 0) {
            // indexOf and remove(int) drop only the first match, so a name that appears twice
            // keeps its second copy.
            int domobIndex = adsList.indexOf("domob");
            if (domobIndex != -1) {
                adsList.remove(domobIndex);
            }
            int youmiIndex = adsList.indexOf("youmi");
            if (youmiIndex != -1) {
                adsList.remove(youmiIndex);
            }

            tableView.clearItems();
            tableView.setClickListener(this);

            for (String ad : adsList) {
                TableItem item = new TableItem(ad);

                // Only "dianle" is turned into a visible row; any other name falls through to the
                // bookkeeping line below without a row.
                if ("dianle".equals(ad)) {
                    item.setText("赚币最多");
                    item.setIcon(R.drawable.download_task_ico02);
                    tableView.addItem(item);

                }

                addedAdNames.add(ad);
            }
            // Runs after the loop even when no row was added, for example when the list held only
            // "domob".
            tableView.commit();
        }
    }

    void initData() {
        // Unchecked cast of the serialized extra; it yields null when the intent carries no "ads"
        // entry.
        adsList = (ArrayList<String>) getIntent().getSerializableExtra("ads");
    }

    @Override
    public void onItemClick(int index) {
    }
}
