package com.elvavan.cnmeach.module.organization;

// 倒数计时
class CountdownRunnable implements Runnable {
    final OrgKnowledgeActivity activity;

    CountdownRunnable(OrgKnowledgeActivity organizationKnowledgeActivity) {
        this.activity = organizationKnowledgeActivity;
    }

    @Override
    public void run() {
        // secondsLeft counts down by one each second.
        activity.secondsLeft--;

        activity.timeTxt.setText(activity.secondsLeft + "s");

        // At zero the answer result is shown. Otherwise this countdown (the activity's
        // countdownRunnable) is posted again one second later.
        if (activity.secondsLeft == 0) {
            activity.showAnswerResult(activity.currentIndex);
        } else {
            activity.handler.postDelayed(activity.countdownRunnable,
                    1000);
        }
    }
}
