/*
 * Handles the price button on a prop's detail screen by broadcasting a request to put the prop
 * into effect, carrying its type and id.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

class PropsMyPropDetailClickListener implements View.OnClickListener {

    final PropsMyPropInfoDetailActivity activity;

    PropsMyPropDetailClickListener(final PropsMyPropInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.props_buy_prop_item_price_view1:
            // Nothing happens when no propDetail is loaded or App.isSendDataEnable() is false.
            // Otherwise the progress shown here stays until PropsMyPropDetailReceiver gets a
            // broadcast and dismisses it.
            if (activity.propDetail != null && App.isSendDataEnable()) {
                activity.showLoadingProgress();
                Intent intent = new Intent(Events.ACTION_REQUEST_EFFECTIVE_PROP);
                intent.putExtra("proptype", activity.propDetail.getPropType());
                intent.putExtra("prop", activity.propDetail.getProp());
                activity.sendBroadcast(intent);
            }
            break;
        default:
            break;
        }

    }
}
