package net.calnovan;

/**
 * Reports how far a sign-up got (the register step statistics).
 */
public class RegisterStepSender {

    /** Told of the register step results. */
    public interface ResultListener {
    }

    /** Sends the step report (type, imei, mac, step) off the calling thread. */
    public static void sendRegisterStepAsync(String type, String imei, String mac, String step) {
        HttpDataAsynHelper.sendRegisterStepAsync(type, imei, mac, step);
    }
}
