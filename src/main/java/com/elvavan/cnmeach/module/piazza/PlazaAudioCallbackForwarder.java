/*
 * Relays every audio play and download callback to each listener in
 * PlazaFragmentAudioCallbackManager.callbacks, in list order. The manager's shared state and its
 * list are static, so one instance serves every registered listener. Play, stop and pause events
 * first update the manager's playing flag through markPlaying or markStopped and only then notify
 * listeners. Listeners that read that state inside their callback therefore already see the new
 * value. Progress, error and download events leave that state unchanged and are only forwarded.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;

final class PlazaAudioCallbackForwarder implements AudioPlayTask.PlayCallback {
	@Override
	public void onMusicStop() {
		// The state is marked stopped before listeners run, so any listener that queries it sees
		// playback as ended.
		PlazaFragmentAudioCallbackManager.markStopped();
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			// The size is re-read on each pass, so a listener added during the loop is also
			// notified, while one removed can shift later entries down and be skipped.
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onMusicStop();
			}
		}
	}

	@Override
	public void onMusicProgressChanged(int progress) {
		// Progress updates do not touch the manager's playing state, they are only passed on.
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onMusicProgressChanged(progress);
			}
		}
	}

	@Override
	public void onMusicPlay() {
		// Playing is recorded before the callbacks fire, mirroring the stop path.
		PlazaFragmentAudioCallbackManager.markPlaying();
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onMusicPlay();
			}
		}
	}

	@Override
	public void onMusicPause() {
		// A pause is recorded the same way as a stop, so the manager does not tell a paused track
		// from a stopped one.
		PlazaFragmentAudioCallbackManager.markStopped();
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onMusicPause();
			}
		}
	}

	@Override
	public void onMusicError() {
		// An error does not call markStopped, so the recorded state stays as it was before the
		// error.
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onMusicError();
			}
		}
	}

	@Override
	public void onUpdateProcess(int process) {
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onUpdateProcess(process);
			}
		}
	}

	@Override
	public void onPreDownload() {
		// Download events carry no playback state and are only fanned out to the listeners.
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onPreDownload();
			}
		}
	}

	@Override
	public void onDownloadFinish(String audioPath) {
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onDownloadFinish(audioPath);
			}
		}
	}

	@Override
	public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode code) {
		if (PlazaFragmentAudioCallbackManager.callbacks.size() > 0) {
			for (int i = 0; i < PlazaFragmentAudioCallbackManager.callbacks.size(); i++) {
				PlazaFragmentAudioCallbackManager.callbacks.get(i).onDownloadFail(code);
			}
		}
	}
}
