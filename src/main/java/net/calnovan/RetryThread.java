package net.calnovan;

/**
 * Asks again, after a pause, whether a pending charge went through; one try fewer is left.
 */
class RetryThread extends Thread {
    private static final long RETRY_DELAY = 5000;

    final ChargeResultCallback owner;

    RetryThread(ChargeResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(RETRY_DELAY);
        } catch (InterruptedException e) {
            return;
        }
        owner.service.checkRechargeStatus(owner.chargeId, owner.needRemoveRecord, owner.retry - 1);
    }
}
