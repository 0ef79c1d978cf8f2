/*
 * Advances an ImageCycleView's ViewPager by one page and wraps to the first page after the last.
 */
package com.talrera.live.ui.view;

class ImageCycleScrollRunnable implements Runnable{

    final ImageCycleView imageCycleView;

    ImageCycleScrollRunnable(ImageCycleView imageCycleView) {
        this.imageCycleView = imageCycleView;
    }

    @Override
    public void run() {
        // Does nothing until the pages list is set.
        if (imageCycleView.pages != null) {
            // With three pages, index 2 becomes 3, which equals the size, so it resets to 0.
            if (++imageCycleView.currentIndex == imageCycleView.pages.size()) {
                imageCycleView.currentIndex = 0;
            }
            imageCycleView.viewPager.setCurrentItem(imageCycleView.currentIndex);
        }
    }
}
