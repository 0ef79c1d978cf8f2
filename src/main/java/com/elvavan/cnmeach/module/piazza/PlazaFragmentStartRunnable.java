/*
 * Deferred start, from the given fragment, of the static PlazaFragment.intentFromOther; nothing
 * happens while that intent is null.
 */
package com.elvavan.cnmeach.module.piazza;

class PlazaFragmentStartRunnable implements Runnable {
	private PlazaFragment fragment;

	PlazaFragmentStartRunnable(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (PlazaFragment.intentFromOther != null)
			fragment.startActivity(PlazaFragment.intentFromOther);
	}
}
