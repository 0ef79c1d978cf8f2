package com.elvavan.cnmeach.module.halloffame;

import android.content.Context;

import net.dalrira.ALCelebrity;

import java.util.ArrayList;

/**
 * The renown ranking below its two leaders: the hall-of-fame rows without the first two celebrities.
 */
class FameListAdapter extends HallOfFameAdapter {

    FameListAdapter(Context context, ArrayList<ALCelebrity> celebrities) {
        super(context, celebrities, 2);
    }
}
