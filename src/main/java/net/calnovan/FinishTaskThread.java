/*
 * Submits a task-completion HTTP request on its own thread and signals the optional callback. The
 * request's return value is not used. On success, the callback gets a new, empty HttpResultWrap,
 * so callers learn only that no exception was thrown.
 */
package net.calnovan;

import net.dalrira.HttpResultWrap;

final class FinishTaskThread extends Thread {
    final String taskId;
    final String taskType;
    final String userId;
    final String extra;
    final HttpDataAsynHelper.ResultCallback callback;

    /**
     * Argument order (user, task, type, extra) differs from field order; swapping userId and
     * taskId would still compile, since both are strings.
     */
    FinishTaskThread(String userId, String taskId, String taskType, String extra, HttpDataAsynHelper.ResultCallback callback) {
        this.userId = userId;
        this.taskId = taskId;
        this.taskType = taskType;
        this.extra = extra;
        this.callback = callback;
    }

    public void run() {
        try {
            HttpDataHelper.newFinishTaskRequest(this.userId, this.taskId, this.taskType, this.extra);
        }
        catch (Exception error) {
            // The stack trace is printed whether or not a callback is set.
            error.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(error);
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onResult(new HttpResultWrap());
        }
    }
}
