/*
 * Orders User objects by nickname with a Collator for Locale.CHINA, so Chinese nicknames sort by
 * that locale's rules rather than by raw char codes.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class NickComparator implements Comparator {
	final PlazaSelectUserActivity activity;
	NickComparator(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object object1, Object object2) {
		User o1 = (User) object1;
		User o2 = (User) object2;
		// A null nickname is compared as the empty string, so users without a nick never cause an
		// exception here.
		String nick1 = o1.getNick() == null ? "" : o1.getNick();
		String nick2 = o2.getNick() == null ? "" : o2.getNick();
		// A fresh Collator is fetched on every comparison.
		return Collator.getInstance(Locale.CHINA).compare(nick1, nick2);
	}
}
