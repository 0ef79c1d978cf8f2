// Stand-in for the ConvenientBanner library (com.bigkoo, not served by any registry): builds and
// fills the view of one banner page.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {

    View a(Context context);

    void a(Context context, int position, T data);
}
