/*
 * Click handler for one title row of the adapter. Unless the title's plaza field is "1", it
 * broadcasts a set-titles request from the adapter's context carrying the title id and plaza=true.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.CustTitles;

class PersonalTitleClickListener implements View.OnClickListener {
    final PersonalTitleAdapter adapter;
    final CustTitles titles;

    PersonalTitleClickListener(PersonalTitleAdapter adapter, CustTitles titles) {
        this.adapter = adapter;
        this.titles = titles;
    }

    @Override
    public void onClick(View view) {
        // Plaza "1" makes the click do nothing, and a null plaza throws here because equals is
        // called on it.
        if (!this.titles.getPlaza().equals("1")) {
            Intent intent = new Intent(Events.ACTION_NOTIFY_SET_TITLES_RESULT);
            intent.putExtra("id", this.titles.getId());
            intent.putExtra("plaza", true);
            this.adapter.context.sendBroadcast(intent);
        }

    }
}
