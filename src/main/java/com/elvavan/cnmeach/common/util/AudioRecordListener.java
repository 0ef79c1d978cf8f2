package com.elvavan.cnmeach.common.util;

/**
 * Receiver of a VideoRecorder's events.
 */
public interface AudioRecordListener {
}
