package com.elvavan.cnmeach.module.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Handles country list item clicks in {@link SelectCountryAndNumActivity}.
 * <p>
 * Returns the selected item's text to the caller in the "country" extra
 * with result code 20.
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {

    /** Back-reference to the parent SelectCountryAndNumActivity */
    final SelectCountryAndNumActivity activity;

    CountryItemClickListener(SelectCountryAndNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView countryListView = (ListView) parent;
        // The cast assumes the list adapter holds Strings.
        String selectedItem = (String) countryListView.getItemAtPosition(position);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("country", selectedItem);
        // Result code 20 is used instead of RESULT_OK, so the caller must check for 20 to read the
        // "country" extra.
        this.activity.setResult(20, resultIntent);
        this.activity.finish();
    }
}
