/*
 * Declares the error codes an audio recorder can report: recorder initialization failure, missing
 * external storage, or an unknown cause.
 */
package com.talrera.live.utils.media.recorder;

public class ALAudioRecorder
{

	public enum ALAudioRecordErroCode
	{
		AL_AUDIO_RECORD_TYPE_ERROR_INIT_RECORDER_FAIL,
		AL_AUDIO_RECORD_TYPE_ERROR_NO_EXTENAL_STORAGE,

		AL_AUDIO_RECORD_TYPE_ERROR_UNKONW,                                /* 未知原因*/

	}

}
