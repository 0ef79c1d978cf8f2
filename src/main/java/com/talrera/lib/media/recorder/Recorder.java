package com.talrera.lib.media.recorder;

/**
 * A sound recorder writing to a file.
 */
public interface Recorder {
	void start();

	void stop();

	String getFilePath();
}
