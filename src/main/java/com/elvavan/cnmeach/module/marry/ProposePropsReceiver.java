/*
 * Applies the marry-props list result to the propose screen. Every non-null action hides the
 * loading progress; other actions and non-zero codes do nothing more. On code 0, each of the five
 * lists that came back is stored and a default is checked: the first entry, or for gifts the prop
 * with id "602". The chosen ids are recorded on the activity. The style, robe images, background,
 * ring and gift previews are then drawn from those ids, and the grid is refreshed.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.MarryProps;

class ProposePropsReceiver extends BroadcastReceiver {
    final ProposeActivity activity;

    ProposePropsReceiver(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            activity.dismissLoadingProgress();
            if (action.equals(Events.NOTIFY_UI_GET_MARRY_PROPS_LIST_RESULT)) {
                // A missing code extra reads as 0, the same as success.
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ArrayList<MarryProps> styleList = (ArrayList) intent
                                .getSerializableExtra("styleList");
                        ArrayList<MarryProps> robeList = (ArrayList) intent
                                .getSerializableExtra("robeList");
                        ArrayList<MarryProps> ringList = (ArrayList) intent
                                .getSerializableExtra("ringList");
                        ArrayList<MarryProps> backList = (ArrayList) intent
                                .getSerializableExtra("backList");
                        ArrayList<MarryProps> giftList = (ArrayList) intent
                                .getSerializableExtra("giftList");
                        // Each list is only applied when present and non-empty; an absent list
                        // leaves that category's earlier props and id as they were.
                        if (styleList != null && styleList.size() > 0) {
                            activity.setStyleProps(styleList);
                            activity.styleProps.get(0).setChecked(true);
                            // styleId and selectId, the first style's privilege, are passed
                            // together to showWeddingStyle below.
                            activity.styleId = activity.styleProps.get(0).getId();
                            activity.selectId = activity.styleProps.get(0)
                                    .getPrivilege();
                        }
                        if (robeList != null && robeList.size() > 0) {
                            activity.setRobeProps(robeList);
                            activity.robeProps.get(0).setChecked(true);
                            activity.robeId = activity.robeProps.get(0).getId();
                        }
                        if (ringList != null && ringList.size() > 0) {
                            activity.setRingProps(ringList);
                            activity.ringProps.get(0).setChecked(true);
                            activity.ringId = activity.ringProps.get(0).getId();
                        }
                        if (backList != null && backList.size() > 0) {
                            activity.setBackgroundProps(backList);
                            activity.backgroundProps.get(0).setChecked(true);
                            activity.backgroundId = activity.backgroundProps.get(0)
                                    .getId();
                        }
                        if (giftList != null && giftList.size() > 0) {
                            activity.setCenliProps(giftList);
                            // The gift default is not position 0 but the prop whose id is "602";
                            // it is looked up twice, once to check it and once to read its id.
                            activity.findPropById(activity.cenliProps, "602").setChecked(true);
                            activity.cenliId = activity.findPropById(activity.cenliProps, "602")
                                    .getId();
                        }
                        // Ids are parsed with 0 as the fallback, so a non-numeric id is drawn as
                        // 0.
                        activity.showWeddingStyle(NumberParseUtil.parseIntOrDefault(
                                activity.styleId, 0), activity.selectId);
                        activity.showMarryImages(NumberParseUtil
                                .parseIntOrDefault(activity.robeId, 0));
                        activity.showWeddingBackground(NumberParseUtil
                                .parseIntOrDefault(activity.backgroundId, 0));
                        // The ring preview reads ringProps.get(0) whether or not ringList arrived
                        // in this result.
                        activity.ring_img.loadImage(
                                activity.ringProps.get(0).getPic(), false, 10.0f,
                                "");
                        activity.cenli_img.loadImage(App.getBareFileId(activity.findPropById(activity.cenliProps,
                                "602").getPic()), false, 10.0f, "");
                        // One notifyDataSetChanged covers all the checked-flag changes made above.
                        activity.marryPropsAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }
}
