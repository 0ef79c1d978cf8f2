/*
 * Builds a list footer in code. It is a RelativeLayout holding a centred horizontal row with a
 * gray "Loading..." label and a small spinner. Every padding is given in dip and converted to
 * pixels by dipToPx. Each conversion reads the display metrics again from the WindowManager.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;

public class FooterViewFactory {
    public static View createFooterView(Context context) {
        RelativeLayout footerLayout = new RelativeLayout(context);
        // These ids let callers find the footer and its label later through findViewById.
        footerLayout.setId(R.id.ID_FOOTER_LAYOUT);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int dp5 = dipToPx(context, 5);
        linearLayout.setPadding(dp5, dp5, dp5, dp5);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the row both horizontally and vertically inside the footer.
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        footerLayout.addView(linearLayout, layoutParam);

        TextView textView = new TextView(context);
        textView.setId(R.id.id_foot_text);
        textView.setText("Loading...");
        // The size unit is pixels because getDimensionPixelOffset has already converted the dimen
        // resource to pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimensionPixelOffset(R.dimen.small_front));
        textView.setTextColor(Color.GRAY);
        textView.setPadding(dipToPx(context, 5), 0, dipToPx(context, 5), 0);

        // The third constructor argument selects the platform's small progress bar style.
        ProgressBar progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleSmall);
        progressBar.setPadding(dipToPx(context, 5), 0, dipToPx(context, 5), 0);

        // The label is added first, so it sits to the left of the spinner.
        linearLayout.addView(textView);
        linearLayout.addView(progressBar);

        return footerLayout;
    }

    public static int dipToPx(Context context, int dip) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(displaymetrics);
        // The density is the display scale factor. At density 2.0, 5 dip gives Math.round(10.0) =
        // 10 px. At density 1.5 it gives 7.5, which rounds to 8.
        return Math.round(displaymetrics.density * dip);
    }
}
