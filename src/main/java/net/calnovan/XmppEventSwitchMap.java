/*
 * Maps the ordinals of the four listed ALXmppEventType constants to case numbers 1 to 4, and every
 * other ordinal stays 0. Each assignment has its own try, so a missing constant raises
 * NoSuchFieldError and leaves only that entry at 0.
 */
package net.calnovan;

/**
 * Ordinal lookup table for switches over ALXmppEventType.
 */
class XmppEventSwitchMap {
    static final int[] $SwitchMap$net$util$ALXmppEventType = new int[ALXmppEventType.values().length];

    static {
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_FORBIDDEN_WORD.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_FORBIDDEN_WORD_UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.XMPP_IN_BLACKLIST_NOTICE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$net$util$ALXmppEventType[ALXmppEventType.TASK_COMPLETED_NOTIFY.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
    }
}
