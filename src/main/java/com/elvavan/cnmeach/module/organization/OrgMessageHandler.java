/*
 * Dispatches actions triggered from org message content by msg.what, with msg.obj carrying an
 * Intent whose extras hold the data for the action. Most cases act at once: opening a praise,
 * gift, organization or server page, switching to the plaza, or sending an invite answer. The
 * compose case only retargets the Intent and relies on jumpPage to launch it after the switch.
 * Case 0 just raises the org unread flag.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

class OrgMessageHandler extends Handler {

    final OrgMessageActivity activity;

    OrgMessageHandler(OrgMessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // intentData stays null when msg.obj is null, and every case except 0, 129 and the default
        // dereferences it.
        Intent intentData = null;
        if (msg.obj != null) {
            intentData = (Intent) msg.obj;
        }
        // only the compose case opens intentData after the switch
        boolean jumpPage = false;

        switch (msg.what) {
            case 0:
                jumpPage = false;
                App.setDatingTaskUnreadMsg("org", true);
                break;
            case 114:
                jumpPage = false;
                // The incoming Intent is reused with its extras and only redirected to the praise
                // screen, which is told not to return a result.
                intentData.setClass(this.activity, SendPraiseActivity.class);
                intentData.putExtra("isSetResultRequest", false);
                this.activity.startMyActivity(intentData);
                break;
            case 122:
                jumpPage = false;
                User user = (User) intentData.getSerializableExtra("user");
                Intent intent = new Intent(this.activity,
                        GiftCategoryActivity.class);
                intent.putExtra("user", user);
                this.activity.startMyActivity(intent);
                UmengUtils
                        .logEvent(this.activity,
                                "NOTICE_PRESENT_GIFT_IN_RETURN",
                                null, null);
                break;
            case 129:
                jumpPage = false;
                // The plaza view type is forced to 1, and the org-plaza login flag is cleared only
                // when the type actually changes, so a type that is already 1 keeps its flag.
                if (PlazaFragment.SHOW_TYPE != 1) {
                    PlazaFragment.SHOW_TYPE = 1;
                    App.isLoginOrgPlaza = false;
                }
                this.activity.gotoPlaza();
                break;
            case 201:
                jumpPage = true;
                intentData.setClass(this.activity, PlazaSendActivity.class);
                break;
            case 144:
                jumpPage = false;
                String uri = intentData.getStringExtra("url");
                String text = intentData.getStringExtra("text");
                String isOpenNative = intentData.getStringExtra("to");
                try {
                    // This decodes URL-encoded text; for example, "a%20b+c" becomes "a b c". If
                    // decoding fails, for instance on a malformed % sequence, the raw extra is
                    // used instead.
                    text = URLDecoder
                            .decode(text, "UTF-8");
                } catch (Exception e) {
                    text = intentData.getStringExtra("text");
                }
                this.activity.jumpToServerPage(text, uri, isOpenNative);
                break;
            case 141:
                jumpPage = false;
                intentData = (Intent) msg.obj;
                String organizationId = intentData.getStringExtra("id");
                Intent detailIntent = new Intent(this.activity,
                        OrganizationDetailActivity.class);
                detailIntent.putExtra("id", organizationId);
                this.activity.startMyActivity(detailIntent);
                break;
            case 323:
                String orgId = intentData.getStringExtra("org");
                String action = intentData.getStringExtra("action");
                // For an invite answer, the handler returns without sending anything when sending
                // is disabled or when the org id or the answer is empty.
                if(App.isSendDataEnable()) {
                    jumpPage = false;
                    if(!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(action)) {
                        // The loading indicator is shown before the IQ goes out. The IQ carries
                        // orgid and answer as its two parameters, and the registry supplies the
                        // module name for its namespace.
                        this.activity.showLoadingProgress();
                        ArrayList<RequestParam> params = new ArrayList<RequestParam>();
                        RequestParam param = new RequestParam("orgid");
                        param.setValue(orgId);
                        params.add(param);
                        param = new RequestParam("answer");
                        param.setValue(action);
                        params.add(param);
                        XmppSender.send(XmppSender.buildIq(params, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:organzations:rspinvite"), "jabber:iq:organzations:rspinvite"));
                    } else {
                        return;
                    }
                } else {
                    jumpPage = false;
                    return;
                }
                break;
            default:
                jumpPage = false;
                break;
        }

        // Only case 201 sets jumpPage, so this launch opens only the compose screen.
        if (jumpPage) {
            this.activity.startMyActivity(intentData);
        }
    }

}
