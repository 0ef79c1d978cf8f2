/*
 * Resizes bitmaps to an exact size, closes streams without throwing, and runs a job on a worker
 * thread behind a progress dialog. For showProgressAndRun, the dialog is shown first, then a
 * LifecycleTaskRunner registers itself with the activity and runs the job. When the job ends, the
 * runner posts a DialogDismisser to the handler. While the job runs, the activity's stop and start
 * events hide and re-show the dialog, and its destroy event dismisses the dialog at once.
 */
package com.elvavan.cnmeach.common.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;

import com.elvavan.cnmeach.common.base.MonitoredActivity;

import java.io.Closeable;

public class BitmapUtils {
    /**
     * With force false and the image smaller than the target on some side, the image is centered
     * on a blank canvas without scaling. Otherwise the image is scaled to cover the target and
     * then center-cropped. The caller's matrix m is overwritten only when scaling is needed.
     */
    public static Bitmap resizeAndCrop(Matrix m, Bitmap in, int width, int height, boolean force) {
        int w = in.getWidth() - width;
        int h = in.getHeight() - height;
        if (!force && (w < 0 || h < 0)) {
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            // Example: a 100x300 image into 200x200 gives w=-100 and h=100, so x=0 and y=50, and
            // the source is (0,50)-(100,250). left=50 and top=0 then place that 100x200 strip in
            // the middle of the canvas.
            int x = Math.max(0, w / 2);
            int y = Math.max(0, h / 2);
            Rect source = new Rect(x, y, Math.min(width, in.getWidth()) + x, Math.min(height, in.getHeight()) + y);
            int left = (width - source.width()) / 2;
            int top = (height - source.height()) / 2;
            Rect target = new Rect(left, top, width - left, height - top);
            canvas.drawBitmap(in, source, target, null);
            return out;
        } else {
            float sx = in.getWidth();
            float sy = in.getHeight();
            Matrix matrix = null;

            // Wider than the target means fitting the height, and narrower means fitting the
            // width. A 400x300 image into 200x200 gives s=200/300, about 267x200, then a crop
            // starting about 33 px in.
            if (sx / sy > (float) width / height) {
                float s = height / sy;
                // A scale between 0.9 and 1.0 is skipped. The image is then kept a little larger,
                // and the crop below trims the excess.
                if (s < 0.9F || s > 1.0F) {
                    matrix = m;
                    m.setScale(s, s);
                }
            } else {
                float s = width / sx;
                if (s < 0.9F || s > 1.0F) {
                    matrix = m;
                    m.setScale(s, s);
                }
            }

            Bitmap scaled = in;
            if (matrix != null) {
                scaled = Bitmap.createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), m, true);
            }
            Bitmap out = Bitmap.createBitmap(scaled, Math.max(0, scaled.getWidth() - width) / 2, Math.max(0, scaled.getHeight() - height) / 2, width, height);
            // Only the intermediate copy is recycled. The input bitmap stays with the caller.
            if (scaled != in) {
                scaled.recycle();
            }
            return out;
        }
    }

    /**
     * Null is ignored, and any Throwable from close is swallowed.
     */
    public static void closeQuietly(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Throwable e) {
            // Do nothing
        }
    }

    public static void showProgressAndRun(MonitoredActivity activity, String title, String message, final Runnable job, Handler handler) {
        // The dialog is indeterminate and cannot be cancelled by the user.
        ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
        final Thread thread = new Thread(new LifecycleTaskRunner(activity, job, dialog, handler));
        thread.start();
    }

    static class LifecycleTaskRunner extends MonitoredActivity.LifeCycleListenerAdapter implements Runnable {

        private final Runnable dismissTask = new DialogDismisser(this);

        final ProgressDialog progressDialog;
        final MonitoredActivity activity;
        private final Runnable task;
        private final Handler handler;


        public LifecycleTaskRunner(MonitoredActivity activity, Runnable runnable, ProgressDialog dialog, Handler handler) {
            this.activity = activity;
            this.progressDialog = dialog;
            this.task = runnable;
            this.activity.addLifeCycleListener(this);
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                // The dismiss task is posted in finally, so the dialog is closed on the handler's
                // thread even if the job throws.
                handler.post(dismissTask);
            }
        }

        @Override
        public void onActivityDestroyed(MonitoredActivity activity) {
            // On destroy, the dismiss runs right away, and any copy already posted is removed so
            // it does not run a second time.
            dismissTask.run();
            handler.removeCallbacks(dismissTask);
        }

        @Override
        public void onActivityStopped(MonitoredActivity activity) {
            progressDialog.hide();
        }

        @Override
        public void onActivityStarted(MonitoredActivity activity) {
            progressDialog.show();
        }

    }

}
