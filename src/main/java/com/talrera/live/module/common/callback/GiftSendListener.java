/*
 * Generic action callback taking an int action code, the view involved and optional extra data.
 */
package com.talrera.live.module.common.callback;

import android.view.View;

public interface GiftSendListener {

    void onAction(int action, View view, Object ... data);
}
