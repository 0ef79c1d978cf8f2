package com.talrera.lib.media.player;

/**
 * 播放器接口
 */
public interface MusicPlayerApi {

}
