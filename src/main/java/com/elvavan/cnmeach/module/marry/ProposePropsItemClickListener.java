/*
 * Handles a tap in the props grid. clearChecked runs, the tapped prop is marked checked, and the
 * grid is redrawn. The preview for the activity's current category is then updated from that prop.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryProps;

class ProposePropsItemClickListener implements AdapterView.OnItemClickListener {
    final ProposeActivity activity;

    ProposePropsItemClickListener(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps past the end of marryPropsList are ignored.
        if (activity.marryPropsList != null && activity.marryPropsList.size() > position) {
            MarryProps props = activity.marryPropsList.get(position);
            activity.clearChecked();
            props.setChecked(true);
            activity.marryPropsAdapter.notifyDataSetChanged();
            activity.setCategorySelection(props.getId());
            // Category 1 calls showWeddingStyle with the id and privilege, and 2 calls
            // showMarryImages. Category 3 loads the prop's picture into ring_img, 4 calls
            // showWeddingBackground, and 5 loads the bare file id into cenli_img. Any other
            // category only changes the selection.
            switch (activity.category) {
                case 1:
                    // Prop ids are parsed with 0 as the fallback, so a non-numeric id reaches the
                    // preview as 0.
                    activity.showWeddingStyle(NumberParseUtil.parseIntOrDefault(props.getId(), 0), props.getPrivilege());
                    break;
                case 2:
                    activity.showMarryImages(NumberParseUtil
                            .parseIntOrDefault(props.getId(), 0));
                    break;
                case 3:
                    activity.ring_img.loadImage(props.getPic(), false, 10.0f,
                            "");
                    break;
                case 4:
                    activity.showWeddingBackground(NumberParseUtil
                            .parseIntOrDefault(props.getId(), 0));
                    break;
                case 5:
                    activity.cenli_img.loadImage(App.getBareFileId(props.getPic()), false, 10.0f,
                            "");
                    break;
            }
        }
    }
}
