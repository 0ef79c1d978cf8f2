/*
 * Relays audio player events from PlazaFragmentAudioCallbackManager to the plaza view and to the
 * static current tweet item held by CopyOfPlazaaaaView. Each callback checks curTweetItem for null
 * before forwarding to it, because it is shared static state that onMusicStop clears. Stop, error
 * and download failure all end in view.doStop(null). Only onMusicStop also hides the audio button
 * layout and resets curTweetItem and audioUrl.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.view.ViewHelper;

class AudioCallbackAdapter implements PlazaFragmentAudioCallbackManager.AudioCallback {

    final CopyOfPlazaaaaView view;

    AudioCallbackAdapter(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    /**
     * Position updates are ignored here; progress reaches the view through onMusicProgressChanged
     * instead.
     */
    @Override
    public void onPositionChanged(int pos) {
    }

    @Override
    public void onAudioPrepared() {
        this.view.showAudioLoading();
    }

    @Override
    public void onMusicPlay() {
        CopyOfPlazaaaaView.access$13100(this.view, false);
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doStartPlay();
        }
    }

    @Override
    public void onMusicStop() {
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doStop();
        }
        this.view.doStop(null);
        ViewHelper.hideView(this.view.audioButtonLayout);
        this.view.initAudioButtom();
        // The item and view are stopped before the references are cleared, so later callbacks find
        // no item and skip the item-level calls.
        CopyOfPlazaaaaView.curTweetItem = null;
        CopyOfPlazaaaaView.audioUrl = null;
        this.view.onOrgEmpty();
    }

    @Override
    public void onMusicProgressChanged(int pos) {
        CopyOfPlazaaaaView.access$12900(this.view, pos);
    }

    @Override
    public void onMusicPause() {
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doPause();
        }
        this.view.doPause();
    }

    @Override
    public void onMusicError() {
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doStop();
        }
        this.view.doStop(null);
    }

    @Override
    public void onDownloadFailed(ALHttpDownloadTask.ALHttpDownloadErrorCode aLHttpDownloadErrorCode) {
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doStop();
        }
        this.view.doStop(null);
    }

    @Override
    public void onDownloadStarted(String url) {
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doDownload();
        }
    }
}
