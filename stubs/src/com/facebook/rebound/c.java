// Stand-in for the shrunk Rebound build: its SimpleSpringListener under the short name, over the
// served Rebound; a(d) is called on each spring update.
package com.facebook.rebound;

public class c extends SimpleSpringListener {

    /** onSpringUpdate */
    public void a(d spring) {
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        a((d) spring);
    }
}
