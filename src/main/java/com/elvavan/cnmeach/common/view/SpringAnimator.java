/*
 * A rebound spring system driven by the looper from TickerFactory.create(); the private
 * constructor leaves create() as the only way to build one.
 */
package com.elvavan.cnmeach.common.view;

public class SpringAnimator extends com.facebook.rebound.BaseSpringSystem {

    public static SpringAnimator create() {
        return new SpringAnimator(TickerFactory.create());
    }

    private SpringAnimator(com.facebook.rebound.SpringLooper spring) {
        super(spring);
    }
}
