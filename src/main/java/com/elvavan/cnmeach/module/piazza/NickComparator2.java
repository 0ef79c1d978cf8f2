/*
 * Orders users by nickname with a Collator for the Chinese locale, so names follow that locale's
 * collation rules instead of raw char values. A null nickname compares as an empty string, and a
 * Collator is fetched on every comparison.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class NickComparator2 implements Comparator {
    final PlazaVoiceSelectUserAcitivty activity;

    NickComparator2(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        User user1 = (User) lhs;
        User user2 = (User) rhs;
        String nick1 = user1.getNick() == null ? "" : user1.getNick();
        String nick2 = user2.getNick() == null ? "" : user2.getNick();
        return Collator.getInstance(Locale.CHINA).compare(nick1, nick2);
    }
}
