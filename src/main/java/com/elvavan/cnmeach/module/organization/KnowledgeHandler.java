/*
 * Handler that sends an XMPP IQ requesting knowledge-contest info each time it receives a message.
 * It never reads the message, so what, obj and arguments make no difference.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;
import java.util.List;

import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

class KnowledgeHandler extends Handler {
    final OrgKnowledgeActivity activity;

    KnowledgeHandler(OrgKnowledgeActivity organizationKnowledgeActivity) {
        this.activity = organizationKnowledgeActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        // When App reports that sending is disabled, the message is dropped and no request goes
        // out.
        if (App.isSendDataEnable()) {
            // The IQ has an empty parameter list. The same namespace string is used to look up the
            // module name in the registry and is also passed as the IQ namespace.
            List<RequestParam> params = new ArrayList<RequestParam>();
            XmppSender.send(XmppSender.buildIq(
                    params, IqNamespaceRegistry.getInstance().getModuleName(
                            "jabber:moblove:knowledgecontest:info"),
                    "jabber:moblove:knowledgecontest:info"));
        }
    }
}
