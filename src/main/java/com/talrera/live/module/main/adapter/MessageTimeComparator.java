/*
 * Orders CurrentMessage objects by update time, newest first, by comparing the second argument's
 * time to the first's. The comparator is raw-typed, so each argument is cast.
 */
package com.talrera.live.module.main.adapter;

import com.talrera.live.module.chat.bean.CurrentMessage;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByUpdateTime((CurrentMessage) o1, (CurrentMessage) o2);
    }

    public int compareByUpdateTime(CurrentMessage o1, CurrentMessage o2) {
        return o2.getUpdateTime().compareTo(o1.getUpdateTime());
    }
}
