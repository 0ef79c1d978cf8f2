/*
 * Wraps the stream a FileEntity writes into, so that each write reports the running byte count to
 * a ProgressListener. With a null listener the bytes pass through uncounted.
 */
package com.talrera.live.utils.nets;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

/**
 * A file entity that notifies listener about transfer progress.
 */
public class ProgressFileEntity extends FileEntity {

    private final
    ProgressListener listener;

    public static interface ProgressListener {
        void onProgress(long transferBytes);
    }

    public ProgressFileEntity(File file, String contentType, ProgressListener listener) {
        super(file, contentType);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        super.writeTo(new ProgressOutputStream(outputStream, listener));
    }

    public static class ProgressOutputStream extends FilterOutputStream {

        private final
        ProgressListener listener;
        /**
         * Counts only for this stream. Each writeTo builds a new stream, so counting restarts at
         * zero.
         */
        private long transferredBytes;

        public ProgressOutputStream(OutputStream out, final
        ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferredBytes = 0;
        }

        /**
         * FilterOutputStream's default version sends an array one byte at a time through
         * write(int). Writing the whole range straight to out counts it once. For writes of 4096,
         * 4096 and 1808 bytes, the listener sees 4096, 8192 and 10000.
         */
        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            if (listener != null) {
                transferredBytes += length;
                listener.onProgress(transferredBytes);
            }
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            if (listener != null) {
                transferredBytes++;
                listener.onProgress(transferredBytes);
            }
        }
    }
}
