/*
 * Click listener with an empty onClick, so a view it is attached to accepts clicks that have no
 * effect.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    private final CollectionActivity activity;

    NoOpClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
