// Stand-in for the shrunk Rebound build: its SpringLooper under the short name, over the served
// Rebound; field a is the spring system the looper drives, which the app's frame callbacks read.
package com.facebook.rebound;

public abstract class f extends SpringLooper {

    public BaseSpringSystem a;

    @Override
    public void setSpringSystem(BaseSpringSystem springSystem) {
        super.setSpringSystem(springSystem);
        a = springSystem;
    }
}
