/*
 * Holds an IQ type and a string payload through plain getters and setters; both fields start null
 * and are filled only through the setters.
 */
package net.calnovan;

public class IqPacketHolder {
    private IQType type;
    private String payload;

    public IqPacketHolder (final String type, final String originUsername, final String content) {

    }

    public void setType (IQType type) {
        this.type = type;
    }

    public IQType getType () {
        return this.type;
    }

    public void setPayload (String payload) {
        this.payload = payload;
    }

    public String getPayload () {
        return this.payload;
    }
}
