// Stand-in for the shrunk Rebound build: its SpringLooper under the short name, over the served
// Rebound; field a is the spring system the looper drives.
package com.facebook.rebound;

public abstract class f extends SpringLooper {

    public a_2 a;

    @Override
    public void setSpringSystem(BaseSpringSystem springSystem) {
        super.setSpringSystem(springSystem);
        a = (a_2) springSystem;
    }
}
