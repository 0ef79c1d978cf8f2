/*
 * Carries an int state alongside its fragment; run() tests that state against 0 and 1.
 */
package com.elvavan.cnmeach.module.piazza;

class IntStateRunnable implements Runnable {
    final int state;
    final PlazaFragment fragment;

    IntStateRunnable(PlazaFragment plazaFragment, int state) {
        this.fragment = plazaFragment;
        this.state = state;
    }

    @Override
    public void run() {
        if (this.state == 0 || this.state != 1) {
        }
    }
}
