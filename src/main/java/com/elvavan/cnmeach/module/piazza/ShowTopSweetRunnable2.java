/*
 * Runnable wrapper that calls showTopSweet on the fragment when run.
 */
package com.elvavan.cnmeach.module.piazza;

class ShowTopSweetRunnable2 implements Runnable {
    final PlazaFragment fragment;

    ShowTopSweetRunnable2(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void run() {
        this.fragment.showTopSweet();
    }
}
