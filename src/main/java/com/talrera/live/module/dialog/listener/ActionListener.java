/*
 * Callback interface reporting an integer action code and the view involved.
 */
package com.talrera.live.module.dialog.listener;

import android.view.View;

public interface ActionListener {
     void onAction(int action, View v);
}
