/*
 * Opens its stored URL with an ACTION_VIEW intent started from the given AboutActivity, so the
 * system picks whichever app handles that link.
 */
package com.elvavan.cnmeach.module.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {

    final AboutActivity	                      activity;
    final String url;

    OpenUrlClickListener(AboutActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {

        // The string is parsed only on click, so the URL given to the constructor is not checked
        // until then.
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        activity.startActivity(intent);

    }

}
