package net.calnovan;

/**
 * The Class ShowDialogRunnable.
 */
class ShowDialogRunnable implements Runnable {

    final TalreraService service;

    /**
     * Instantiates a new show dialog runnable.
     *
     * @param service
     *            the service
     */
    /* package */ShowDialogRunnable(TalreraService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.showDialogParam(service.pendingDialog);
    }
}
