/*
 * Plays one audio clip, either from a path given directly or from audioName inside saveDir,
 * downloading the file from the media server when it is missing or empty. startPlayback checks the
 * local file first; otherwise it builds the URL and token and starts a download with this task as
 * the listener. onDownloadFinish then calls startPlayback again, and this time the file is found.
 * Player events come back through AudioPlayListener, and download events are forwarded to the
 * PlayCallback. stop and pause set stopRequested and drop the listener from any running download.
 */
package com.elvavan.cnmeach.common.util.audio.player;

import android.content.Context;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.android.FileUtils;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.net.download.DownloadTaskStarter;

import java.io.File;

public class AudioPlayTask implements DownloadListener {

    private final String tag = "ALAudioPlayTask";
    private Context context;
    private String url;
    private String saveDir;
    private String audioName;
    /**
     * Set by the url constructor, or by resolveLocalPath to saveDir plus audioName.
     */
    private String localPath;
    private ALHttpDownloadTask downloadTask;
    private ALMusicPlayer player;
    private String token;
    /**
     * True when localPath can be played without downloading; a finished download also sets it.
     */
    private boolean localReady = false;
    PlayCallback callback;
    private boolean downloading = false;
    private boolean countDown = false;
    /**
     * Set by stop and pause; it suppresses both the download-finished callback and auto play in
     * onDownloadFinish.
     */
    private boolean stopRequested;
    /**
     * Written by AudioPlayListener as player events arrive.
     */
    boolean paused = false;
    private boolean autoPlay = true;
    private MusicPlayerCallback playerListener = new AudioPlayListener(this);

    /**
     * The value is kept so that a player created later in startPlayback gets the same setting.
     */
    public void setCountDown(boolean countDownRequest) {
        countDown = countDownRequest;
        if (player != null) {
            player.setCountDownRequest(countDownRequest);
        }
    }

    public AudioPlayTask(Context context, String url, PlayCallback callback) {
        this(context, url);
        this.callback = callback;
    }

    public AudioPlayTask(Context context, String audioName, String saveDir, PlayCallback callback) {
        this(context, audioName, saveDir);
        this.callback = callback;
    }

    /**
     * The url argument is treated as a local path and the player is built at once. Because
     * audioName stays empty, resolveLocalPath marks the clip ready whenever this path is
     * non-empty.
     */
    public AudioPlayTask(Context context, String url) {
        this.context = context;
        this.localPath = url;
        player = new ALMusicPlayer(context, url, playerListener);
    }

    /**
     * No player exists until startPlayback finds the file present.
     */
    public AudioPlayTask(Context context, String audioName, String saveDir) {
        this.context = context;
        this.audioName = audioName;
        this.saveDir = saveDir;
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }
    /**
     * Reports false until a player exists.
     */
    public synchronized boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }
    public synchronized boolean isDownloading() {
        return downloading;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getDuration() {
        return player!=null?player.getMusicDuration():0;
    }

    public int getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public void play() {
        startPlayback();
    }

    /** Same as play(). */
    public void start() {
        play();
    }

    /** With false, a finished download is only kept; playback waits for the next play(). */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void stop() {
        stopAndCancel();
    }

    public void resume() {
        resumePlayer();
    }

    public void pause() {
        pauseAndCancel();
    }
    private void stopAndCancel() {
        stopRequested = true;
        if (player != null) {
            player.stop();
        }
        if (downloading) {
            downloading = false;
            if (downloadTask != null) {
                downloadTask.setListener(null);
                downloadTask = null;
            }
        }
    }

    /**
     * Each call while the file is still absent starts another download; the downloading flag is
     * set only later, by onPreDownload.
     */
    private void startPlayback() {
        // 优化逻辑，只要本地存咋，直接播放
        resolveLocalPath();
        LogUtil2.debug("doplay----->>>" + localReady);
        if (localReady) {
            if (player == null) {
                player = new ALMusicPlayer(context, localPath, playerListener);
                player.setCountDownRequest(countDown);
            }
            player.play();
            downloading = false;
            return;
        }
        // The URL and token are built only once and are reused on later calls.
        if (TextUtils.isEmpty(url)) {
            resolveUrl();
        }
        downloadTask = DownloadTaskStarter.startDownloadWithToken(context, url, saveDir, token, audioName, this);
    }

    /**
     * Besides pausing the player, this also abandons any running download, just as stopAndCancel
     * does.
     */
    private void pauseAndCancel() {
        stopRequested = true;
        if (player != null) {
            player.pause();
        }
        if (downloading) {
            downloading = false;
            if (downloadTask != null) {
                downloadTask.setListener(null);
                downloadTask = null;
            }
        }
    }


    private void resumePlayer() {
        if (player!=null){
            player.resume();
        }
    }

    private void resolveUrl() {
        String audioServerIp ;
        String audioServerPort ;
        if (App.serverInfo == null) {
            audioServerIp = "media.example";
            audioServerPort = "8080";
        } else {
            audioServerIp = App.serverInfo.getMediaServerIp();
            audioServerPort = App.serverInfo.getMediaServerPort();
        }
        url = "http://" + audioServerIp + ":" + audioServerPort + "/MediaServerMblove/servlet/Proxy/AudioServlet/" + audioName;
        token = App.myAccount.getToken();
    }

    /**
     * When saveDir does not exist yet, it is created and localReady is left unchanged, because the
     * file cannot be there. A zero-length file counts as absent. Example: saveDir "/sdcard/audio"
     * and audioName "x.amr" give "/sdcard/audio/x.amr".
     */
    private void resolveLocalPath() {
        if (!TextUtils.isEmpty(audioName)) {
            if (!TextUtils.isEmpty(saveDir)) {
                if (!FileUtils.isPathExists(saveDir)) {
                    FileUtils.createDirectory(saveDir);
                } else {
                    if (!saveDir.endsWith("/")) {
                        saveDir = saveDir + "/";
                    }
                    String localAudioPath = saveDir + audioName;
                    if (!FileUtils.isPathExists(localAudioPath) || new File(localAudioPath).length() == 0) {
                        localReady = false;
                    }else{
                        localReady = true;
                    }
                }
                localPath = saveDir + audioName;
            }
        } else if (!TextUtils.isEmpty(localPath)) {
            localReady = true;
        }
    }

    @Override
    public void onUpdateProcess(ALHttpDownloadTask task) {
        if (callback != null) {
            callback.onUpdateProcess(task.getProgress());
        }
    }

    /**
     * localReady is set even after a stop request, so the next play uses the saved file. Auto play
     * happens only when the finished task's URL matches this task's url.
     */
    @Override
    public void onDownloadFinish(ALHttpDownloadTask task) {
        localReady = true;
        downloading = false;
        downloadTask = null;
        if (!stopRequested) {
            if (callback != null) {
                callback.onDownloadFinish(task.getSavePath());
            }
            if (autoPlay && !TextUtils.isEmpty(task.getUrl()) && task.getUrl().equals(url)) {
                startPlayback();
            }
        }

    }

    @Override
    public void onPreDownload(String url) {
        // This is the only place downloading becomes true, so isDownloading follows this callback.
        downloading = true;
        if (callback != null) {
            callback.onPreDownload();
        }
    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errCode, String url, ALHttpDownloadTask task) {
        downloading = false;
        downloadTask = null;
        if (callback != null) {
            callback.onDownloadFail(errCode);
        }
    }

    /**
     * It extends MusicPlayerCallback so that one object receives both player and download events.
     */
    public interface PlayCallback extends MusicPlayerCallback {
        public void onUpdateProcess(int progress);

        public void onDownloadFinish(String savePath);

        public void onPreDownload();

        public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errCode);

    }
}
