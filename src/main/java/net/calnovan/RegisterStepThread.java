package net.calnovan;

/**
 * Sends a registration step report (type, imei, mac, step) off the calling thread; no result is
 * reported back.
 */
final class RegisterStepThread extends Thread {
    final String type;
    final String imei;
    final String mac;
    final String step;

    RegisterStepThread(String type, String imei, String mac, String step) {
        this.type = type;
        this.imei = imei;
        this.mac = mac;
        this.step = step;
    }

    public void run() {
        HttpDataHelper.updateRegisterStep(this.type, this.imei, this.mac, this.step);
    }
}
