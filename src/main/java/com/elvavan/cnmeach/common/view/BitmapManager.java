package com.elvavan.cnmeach.common.view;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps track of threads that decode bitmaps, so a screen going away can cancel its decodes.
 */
public class BitmapManager {
	private static final BitmapManager instance = new BitmapManager();
	private final HashSet<Thread> cancelled = new HashSet<Thread>();

	/** The decoding threads of one screen. */
	public static class DecodeThreadSet implements Iterable<Thread> {
		private final HashSet<Thread> threads = new HashSet<Thread>();

		public void add(Thread t) {
			threads.add(t);
		}

		public void remove(Thread t) {
			threads.remove(t);
		}

		@Override
		public Iterator<Thread> iterator() {
			return threads.iterator();
		}
	}

	public static BitmapManager getInstance() {
		return instance;
	}

	/** Marks every thread of the set as cancelled and interrupts it. */
	public synchronized void cancelDecoding(DecodeThreadSet set) {
		for (Thread t : set) {
			cancelled.add(t);
			t.interrupt();
		}
	}

	public synchronized boolean isCancelled(Thread t) {
		return cancelled.contains(t);
	}
}
