/*
 * Chooses the plaza mode before opening the plaza from ChatMain. Mode 1 is used when a plaza
 * button URL contains "type=org"; otherwise, or when no button info exists, mode 0 is used.
 */
package com.elvavan.cnmeach.module.chat;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.util.ArrayList;
import java.util.Iterator;

import net.dalrira.ButtonInfo;

class PlazaClickListener implements android.view.View.OnClickListener {
    final ChatMain chatMain;

    PlazaClickListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onClick(View view) {
        if (chatMain.plazaButtonInfo != null) {
            ArrayList<ButtonInfo> buttons = chatMain.plazaButtonInfo.getButtonList();
            String matchedType = "";
            if (buttons.size() > 0) {
                // Stops at the first match, so one organization button is enough to choose mode 1.
                for (Iterator<ButtonInfo> iterator = buttons.iterator(); iterator.hasNext(); ) {
                    ButtonInfo buttonInfo = iterator.next();
                    if (buttonInfo.getUrl().contains("type=org")) {
                        matchedType = "type=org";
                        break;
                    }
                }

            }
            if (!TextUtils.isEmpty(matchedType) && matchedType.contains("type=org")) {
                // The login flag for the mode is reset only when the mode actually changes. For
                // example, with SHOW_TYPE already 1, a second tap keeps isLoginOrgPlaza as it is.
                if (PlazaFragment.SHOW_TYPE != 1) {
                    PlazaFragment.SHOW_TYPE = 1;
                    App.isLoginOrgPlaza = false;
                }
                chatMain.gotoPlaza();
            } else {
                if (PlazaFragment.SHOW_TYPE != 0) {
                    PlazaFragment.SHOW_TYPE = 0;
                    App.isLoginPlaza = false;
                }
                chatMain.gotoPlaza();
            }
        } else {
            if (PlazaFragment.SHOW_TYPE != 0) {
                PlazaFragment.SHOW_TYPE = 0;
                App.isLoginPlaza = false;
            }
            chatMain.gotoPlaza();
        }
    }
}
