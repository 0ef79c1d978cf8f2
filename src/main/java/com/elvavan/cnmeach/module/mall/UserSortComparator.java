package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.Comparator;

/**
 * Orders the users offered as gift receivers by nick, ignoring case; users without a nick last.
 */
class UserSortComparator implements Comparator<User> {
    final SendGiftChooiceUserActivity activity;

    UserSortComparator(SendGiftChooiceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(User a, User b) {
        String na = a.getNick();
        String nb = b.getNick();
        if (na == null) {
            return nb == null ? 0 : 1;
        }
        if (nb == null) {
            return -1;
        }
        return na.compareToIgnoreCase(nb);
    }
}
