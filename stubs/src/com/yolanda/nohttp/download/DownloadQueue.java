// Stand-in for the NoHttp library (not served by any registry): the download queue. Downloads run
// on worker threads into a ".nohttp" part file that is renamed when complete; the listener hears
// on the main thread.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {

    private final ExecutorService workers;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(Math.max(1, threadPoolSize));
    }

    /** Queues the download; what is handed back to the listener. */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(what, request, listener);
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        });
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) throws IOException {
        File folder = new File(request.fileFolder);
        final File target = new File(folder, request.fileName);
        if (target.exists()) {
            if (!request.isDeleteOld) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(what, target.getAbsolutePath());
                    }
                });
                return;
            }
            target.delete();
        }
        if (!folder.isDirectory() && !folder.mkdirs())
            throw new IOException("Cannot create folder " + folder);
        File part = new File(folder, request.fileName + ".nohttp");
        long already = request.isRange && part.exists() ? part.length() : 0;
        if (!request.isRange)
            part.delete();

        HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setInstanceFollowRedirects(true);
            if (already > 0)
                conn.setRequestProperty("Range", "bytes=" + already + "-");
            int code = conn.getResponseCode();
            if (code == 416 && already > 0) {
                finish(what, part, target, listener);
                return;
            }
            if (code >= 400)
                throw new IOException("HTTP " + code + " for " + request.url());
            final boolean resumed = code == 206 && already > 0;
            if (!resumed)
                already = 0;
            long length = conn.getContentLength();
            final long before = already;
            final long all = length > 0 ? length + already : 0;
            final Headers headers = new Headers();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet())
                if (e.getKey() != null)
                    for (String value : e.getValue())
                        headers.add(e.getKey(), value);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, resumed, before, headers, all);
                }
            });
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part, resumed);
            try {
                byte[] buffer = new byte[8192];
                long count = already;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    count += n;
                    final int progress = all > 0 ? (int) (count * 100 / all) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long soFar = count;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, soFar);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            finish(what, part, target, listener);
        } finally {
            conn.disconnect();
        }
    }

    private void finish(final int what, File part, final File target, final DownloadListener listener)
            throws IOException {
        if (!part.renameTo(target))
            throw new IOException("Cannot rename " + part + " to " + target);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(what, target.getAbsolutePath());
            }
        });
    }
}
