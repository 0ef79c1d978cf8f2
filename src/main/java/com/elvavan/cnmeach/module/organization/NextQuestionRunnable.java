/*
 * Moves the knowledge quiz forward. With a non-empty question list it shows the final result once
 * currentIndex is the last index; otherwise it clears the answer, resets the timer and loads the
 * next question.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.App;

// 答题
class NextQuestionRunnable implements Runnable {
    final OrgKnowledgeActivity activity;

    NextQuestionRunnable(OrgKnowledgeActivity organizationKnowledgeActivity) {
        this.activity = organizationKnowledgeActivity;
    }

    @Override
    public void run() {
        if (activity.timuList != null && activity.timuList.size() > 0) {
            if (activity.currentIndex >= activity.timuList.size() - 1) {
                activity.showFinalResult();
            } else {
                activity.selectedAnswer = 0;
                // One second above the per-question time, because CountdownRunnable decrements
                // before it displays. For example, 10 gives 11, and the first tick shows "10s".
                activity.secondsLeft = App.knowledgeOneTime + 1;
                activity.currentIndex++;
                OrgKnowledgeActivity.loadQuestion(activity, activity.currentIndex);
            }
        }
    }
}
