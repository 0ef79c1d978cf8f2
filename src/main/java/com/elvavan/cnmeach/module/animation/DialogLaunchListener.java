/*
 * Once the gift rise animation ends, opens DialogOperationActivity with the animation activity's
 * dialog parameters and closes the animation activity. GiftRiseListener creates this listener and
 * passes itself in.
 */
package com.elvavan.cnmeach.module.animation;

import android.content.Intent;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;
import com.elvavan.cnmeach.module.DialogOperationActivity;

class DialogLaunchListener extends AnimationListenerAdapter {
    final GiftRiseListener riseListener;

    DialogLaunchListener(GiftRiseListener giftRiseListener) {
        this.riseListener = giftRiseListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(this.riseListener.activity, DialogOperationActivity.class);
        intent.putExtra("style", this.riseListener.activity.dialogParam.getDialogStyle());
        intent.putExtra("param", this.riseListener.activity.dialogParam);
        // The animation activity is finished right after the launch, so going back from the dialog
        // does not return to it.
        this.riseListener.activity.startActivity(intent);
        this.riseListener.activity.finish();
    }
}
