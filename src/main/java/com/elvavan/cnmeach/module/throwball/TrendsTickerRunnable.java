/*
 * Every 10 seconds, while on tab 50 and not animating, moves the first trend to the end of the
 * list. It also shows a random trend's HTML text in the scrolling text view. After a full lap it
 * appends any queued newTrends and trims the list to the last 50 entries. When either guard fails,
 * the runnable does not post itself again, so the loop stops until it is posted anew.
 */
package com.elvavan.cnmeach.module.throwball;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import java.util.Random;

import net.dalrira.FlowerballTrendsGetItem;

class TrendsTickerRunnable implements Runnable {

    final NewThrowBallIndexActivity1 activity;

    TrendsTickerRunnable(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isAnimating && activity.ballState == 50) {
            try {
                if (activity.flowerballTrends.size() > 0) {
                    // refreshCount counts rotations. For example, with 5 trends the sixth run sees
                    // 5, resets the count to 0 and merges new trends instead of rotating.
                    if (activity.refreshCount == activity.flowerballTrends.size()) {
                        activity.refreshCount = 0;
                        if (activity.newTrends.size() > 0) {
                            activity.flowerballTrends.addAll(activity.newTrends);
                            if (activity.flowerballTrends.size() > 50) {
                                // keep only the newest 50 entries
                                while (activity.flowerballTrends.size() > 50) {
                                    activity.flowerballTrends.remove(0);
                                }
                            }
                            activity.trendAdapter.setItems(activity.flowerballTrends);
                            // Selecting a position equal to the size keeps the list scrolled to
                            // its end.
                            activity.ballInfoList.setSelection(activity.flowerballTrends.size());
                            activity.newTrends.clear();
                        }
                    } else {
                        activity.refreshCount++;
                        // The head entry is appended, the thread sleeps for 200 ms, and then index
                        // 0 is removed. During that pause the list holds the entry twice.
                        FlowerballTrendsGetItem addedItem = activity.flowerballTrends.get(0);
                        activity.flowerballTrends.add(addedItem);
                        Thread.sleep(200);
                        activity.flowerballTrends.remove(0);

                        activity.trendAdapter.setItems(activity.flowerballTrends);
                        activity.ballInfoList.setSelection(activity.flowerballTrends.size());
                    }

                    // The random pick uses the size after rotation or merging, which is still
                    // positive here.
                    int randomIndex = new Random().nextInt(activity.flowerballTrends.size());
                    activity.scrollText.setText(activity.flowerballTrends.get(randomIndex).getDesc());
                    activity.scrollText.setTextColor(Color.WHITE);
                    // The HTML form replaces the plain text. LinkMovementMethod makes its links
                    // respond to taps, and the view is then passed to
                    // trendAdapter.stripUnderlines.
                    activity.scrollText.setText(Html.fromHtml(activity.flowerballTrends.get(randomIndex).getDesc(), null, null));
                    activity.scrollText.setMovementMethod(LinkMovementMethod.getInstance());
                    activity.trendAdapter.stripUnderlines(activity.scrollText);
                }
            } catch (Exception e) {
                // Any exception, including an interrupted sleep, is printed, and the reschedule
                // below still runs.
                e.printStackTrace();
            }

            // The repost sits inside the guard, so the ticker runs only while the state check
            // passes.
            activity.mainHandler.postDelayed(this, 10000L);
        }

    }

}
