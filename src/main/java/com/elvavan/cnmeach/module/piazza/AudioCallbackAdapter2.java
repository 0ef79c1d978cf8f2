/*
 * Relays audio player events to the plaza fragment and to the static PlazaFragment.curTweetItem,
 * the row whose audio is active. Each callback touches curTweetItem only when it is non-null, so
 * events that arrive with no current row still update the fragment. Stop resets the animation
 * container and audio button, then clears curTweetItem and audioUrl. The error and download-error
 * callbacks only stop the row and the fragment, leaving both statics set.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.view.ViewHelper;

class AudioCallbackAdapter2 implements PlazaFragmentAudioCallbackManager.AudioCallback {
    final PlazaFragment fragment;

    AudioCallbackAdapter2(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void onMusicStop() {
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doStop();
        }
        this.fragment.doStop(null);
        ViewHelper.resetView(this.fragment.animContainer);
        this.fragment.initAudioButtom();
        // Cleared only after doStop has run on the row, since the null check above needs the old
        // value.
        PlazaFragment.curTweetItem = null;
        PlazaFragment.audioUrl = null;
    }

    @Override
    public void onMusicPlay() {
        this.fragment.postUiUpdateFlag(false);
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doStartPlay();
        }
    }

    @Override
    public void onMusicPause() {
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doPause();
        }
        this.fragment.doPause();
    }

    @Override
    public void onMusicLoading() {
        this.fragment.startAudioLoading();
    }

    @Override
    public void onMusicProgressChanged(int progress) {
        // Each progress value goes straight to updateHotVoiceCount, while buffering updates below
        // are dropped.
        this.fragment.updateHotVoiceCount(progress);
    }

    @Override
    public void onMusicBuffering(int percent) {
    }

    @Override
    public void onMusicDownloadStart(String url) {
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doDownload();
        }
    }

    @Override
    public void onMusicError() {
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doStop();
        }
        this.fragment.doStop(null);
    }

    @Override
    public void onMusicDownloadError(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode) {
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doStop();
        }
        this.fragment.doStop(null);
    }
}
