package net.calnovan;

/**
 * The Class ShowDialogRunnable.
 */
class ShowDialogRunnable implements Runnable {

    final TalreraService service;

    /**
     * Instantiates a new show dialog runnable.
     *
     * @param obj
     *            the obj
     */
    /* package */ShowDialogRunnable(TalreraService obj) {
        service = obj;
    }

    @Override
    public void run() {
        service.showDialogParam(service.pendingDialog);
    }
}
