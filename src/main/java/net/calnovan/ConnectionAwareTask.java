/*
 * Base for tasks that carry a label and an optional controller, which refresh() resets only when
 * one is set.
 */
package net.calnovan;

public abstract class ConnectionAwareTask {
    protected XmlStringBuilder controller;
    protected String label;

    public void refresh() {
        if (this.controller != null) {
            this.controller.reset();
        }
    }
}
