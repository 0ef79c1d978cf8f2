// Stand-in for the shrunk Rebound build the app was made against: its BaseSpringSystem under the
// short name, a thin layer over the served com.facebook.rebound 0.3.8.
package com.facebook.rebound;

public class a_2 extends BaseSpringSystem {

    public a_2(f looper) {
        super(looper);
    }

    /** createSpring, giving the short-named spring. */
    public d c() {
        d spring = new d(this);
        registerSpring(spring);
        return spring;
    }

    /** loop: advances the springs by the given elapsed milliseconds. */
    public void b(double ellapsedMillis) {
        loop(ellapsedMillis);
    }
}
