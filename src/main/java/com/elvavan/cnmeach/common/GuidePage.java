/*
 * Shows a full-screen guide overlay. start packs a GuideConfig into the launching intent, and
 * onCreate reads it back and adds one ImageView per map entry to the root layout. Each map key
 * serves both as the view id and as the drawable resource shown, and its Point gives the position.
 * Point coordinates come from getLocationOnScreen, which measures from the top of the screen, so
 * onCreate subtracts the status bar height to turn them into offsets inside the activity. Tapping
 * iv_know closes the page through GuidePageCloseListener.
 */
package com.elvavan.cnmeach.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *
 * Description 新手引导页
 */
public class GuidePage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_page);

        Intent intent = getIntent();
        // The extra key must match the one used in start.
        GuideConfig config = (GuideConfig) intent.getSerializableExtra("guideConfig");
        Set<Integer> idSet = config.guideMap.keySet();
        findViewById(R.id.iv_know).setOnClickListener(new GuidePageCloseListener(this));
        for (Integer id : idSet) {
            ImageView imageView = new ImageView(this);
            imageView.setId(id);
            // The same integer is used as both the view id and the image resource.
            imageView.setImageResource(id);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            param.leftMargin = config.guideMap.get(id).x;
            // Example: a target at screen y 300 with a 50 px status bar gets a topMargin of 250.
            // If the height lookup fails, 0 is subtracted.
            param.topMargin = config.guideMap.get(id).y - getStatusBarHeight(this);

            // The CENTER_HORIZONTAL rule is added on top of the leftMargin, which is still
            // assigned.
            if (config.guideMap.get(id).isCenterH) {
                param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            imageView.setLayoutParams(param);
            ((ViewGroup) findViewById(R.id.root)).addView(imageView);
        }
    }

    public static void start(Context context, GuideConfig config) {
        Intent intent = new Intent(context, GuidePage.class);
        intent.putExtra("guideConfig", config);
        context.startActivity(intent);
    }

    public static class GuideConfig implements Serializable {
        public Map<Integer, Point> guideMap;

        public GuideConfig() {
            guideMap = new HashMap<Integer, Point>();
        }
    }

    public static class Point implements Serializable {
        public int x;
        public int y;
        /**
         * Defaults to false, and only the constructor taking a boolean sets it.
         */
        boolean isCenterH;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Takes the screen position of the view's top-left corner. The id must exist under parent,
         * or view is null.
         */
        public Point(View parent, int id) {
            View view = parent.findViewById(id);
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            this.x = pos[0];
            this.y = pos[1];
        }

        public Point(View parent, int id, boolean isCenterH) {
            this(parent, id);
            this.isCenterH = isCenterH;
        }

        /**
         * Adds the given offsets to the view's screen position.
         */
        public Point(View parent, int id, int offsetX, int iffsetY) {
            View view = parent.findViewById(id);
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            this.x = pos[0] + offsetX;
            this.y = pos[1] + iffsetY;
        }

        /**
         * Centers the drawable resid on the view's top-left corner. Example: a view at (100, 200)
         * with a 40x60 image gives x = 100 - 20 = 80 and y = 200 - 30 = 170.
         */
        public Point(View parent, int id, int resid) {
            View view = parent.findViewById(id);
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);

            int h, w;
            Drawable img = parent.getResources().getDrawable(resid);
            h = img.getIntrinsicHeight();
            w = img.getIntrinsicWidth();
            this.x = pos[0] - w / 2;
            this.y = pos[1] - h / 2;
        }
    }

    // Reads the status bar height from the internal dimen resources via reflection; 0 on failure
    public static int getStatusBarHeight(Context c) {
        int statusHeight = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            // The field holds the resource id of the internal dimen, and getDimensionPixelSize
            // then turns that id into pixels for the current density.
            int status_bar_height = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
            statusHeight = c.getResources().getDimensionPixelSize(status_bar_height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
