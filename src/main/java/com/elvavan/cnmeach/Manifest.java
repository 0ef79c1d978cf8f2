/*
 * Holds permission name strings as constants, including the platform's MODIFY_PHONE_STATE.
 */
package com.elvavan.cnmeach;

public final class Manifest {

    public final static class permission {
        public final static String xmpp = "com.talrera.live.xmpp";
        public final static String MODIFY_PHONE_STATE="android.permission.MODIFY_PHONE_STATE";
    }
}
