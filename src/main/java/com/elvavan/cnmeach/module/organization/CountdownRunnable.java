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

        // At zero the answer result is shown. Otherwise the activity's nextQuestionRunnable is
        // posted one second later.
        if (activity.secondsLeft == 0) {
            activity.showAnswerResult(activity.currentIndex);
        } else {
            activity.handler.postDelayed(activity.nextQuestionRunnable,
                    1000);
        }
    }
}
