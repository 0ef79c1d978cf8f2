package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Context;

import net.dalrira.Prop;

import java.util.List;

/**
 * Grid of home page effects or chat bubbles on the decoration screen: the same cells as
 * DynamicAdapter.
 */
class HomeDynamicAdapter extends DynamicAdapter {

    HomeDynamicAdapter(Context context, List<Prop> props) {
        super(context, props);
    }
}
