package com.elvavan.cnmeach.module.throwball;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import java.util.Random;

import net.dalrira.FlowerballTrendsGetItem;

/**
 * Every ten seconds it rotates the trends list by one item and shows a random entry in the scroll
 * text; it runs only on tab 50 while nothing is animating.
 */
class TrendsTickerRunnable implements Runnable {

    final NewThrowBallIndexActivity1 activity;

    TrendsTickerRunnable(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When this fails, the task is not re-posted, so the ticker stops until something posts it
        // again.
        if (!activity.isAnimating && activity.ballState == 50) {
            try {
                if (activity.trendDisplayItems.size() > 0) {
                    // A full pass through the list merges queued trends in, trimming from the
                    // front so at most 50 remain. Example: 45 shown plus 10 queued gives 55, and 5
                    // are dropped.
                    if (activity.pageIndex == activity.trendDisplayItems.size()) {
                        activity.pageIndex = 0;
                        if (activity.trendItems.size() > 0) {
                            activity.trendDisplayItems.addAll(activity.trendItems);
                            if (activity.trendDisplayItems.size() > 50) {
                                // keep only the newest 50 entries
                                while (activity.trendDisplayItems.size() > 50) {
                                    activity.trendDisplayItems.remove(0);
                                }
                            }
                            activity.trendAdapter.setItems(activity.trendDisplayItems);
                            activity.ballInfoList.setSelection(activity.trendDisplayItems.size());
                            activity.trendItems.clear();
                        }
                    } else {
                        activity.pageIndex++;
                        // Moves the head item to the tail, so the list length stays the same after
                        // the removal below.
                        FlowerballTrendsGetItem addedItem = activity.trendDisplayItems.get(0);
                        activity.trendDisplayItems.add(addedItem);
                        // The 200 ms sleep blocks whatever thread this runs on.
                        Thread.sleep(200);
                        activity.trendDisplayItems.remove(0);

                        activity.trendAdapter.setItems(activity.trendDisplayItems);
                        activity.ballInfoList.setSelection(activity.trendDisplayItems.size());
                    }

                    // This is safe from the empty case because the size was checked above and this
                    // branch never leaves the list empty.
                    int randomIndex = new Random().nextInt(activity.trendDisplayItems.size());
                    // The plain text is replaced straight away by the HTML version below, which
                    // makes links clickable.
                    activity.scrollText.setText(activity.trendDisplayItems.get(randomIndex).getDesc());
                    activity.scrollText.setTextColor(Color.WHITE);
                    activity.scrollText.setText(Html.fromHtml(activity.trendDisplayItems.get(randomIndex).getDesc(), null, null));
                    activity.scrollText.setMovementMethod(LinkMovementMethod.getInstance());
                    activity.trendAdapter.stripUnderlines(activity.scrollText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Re-posts itself even after an exception, keeping the ticker alive.
            activity.mainHandler.postDelayed(this, 10000L);
        }

    }

}
