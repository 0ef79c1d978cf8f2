// Stand-in for the shrunk Rebound build: its Spring under the short name and short member names,
// over the served Rebound.
package com.facebook.rebound;

public class d extends Spring {

    d(BaseSpringSystem system) {
        super(system);
    }

    /** getId */
    public String a() {
        return getId();
    }

    /** getCurrentValue */
    public double b() {
        return getCurrentValue();
    }

    /** isAtRest */
    public boolean f() {
        return isAtRest();
    }

    /** setAtRest */
    public d g() {
        setAtRest();
        return this;
    }

    /** destroy */
    public void h() {
        destroy();
    }

    /** setCurrentValue */
    public d a(double value) {
        setCurrentValue(value);
        return this;
    }

    /** setEndValue */
    public d b(double value) {
        setEndValue(value);
        return this;
    }

    /** setOvershootClampingEnabled */
    public d a(boolean clamp) {
        setOvershootClampingEnabled(clamp);
        return this;
    }

    /** addListener */
    public d a(c listener) {
        addListener(listener);
        return this;
    }
}
