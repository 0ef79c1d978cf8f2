package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The only button of the quiz error dialog: leaves the quiz.
 */
class KnowledgeDialogCallback implements DialogCallback {
    final OrgKnowledgeActivity activity;

    KnowledgeDialogCallback(OrgKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
