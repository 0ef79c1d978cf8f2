/*
 * Writes the text captured at construction into the item's audio_len view when run, so the label
 * update can be posted for later execution.
 */
package com.elvavan.cnmeach.common.view;

final class AudioLengthRunnable implements Runnable {
    private final PlazaSweetListItem item;
    private final String text;
    
    AudioLengthRunnable(PlazaSweetListItem item, String text) {
        this.item = item;
        this.text = text;
    }

    @Override
    public void run() {
        this.item.audio_len.setText(this.text);
    }
}
