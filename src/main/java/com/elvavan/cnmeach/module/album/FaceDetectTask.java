/*
 * Finds faces in the crop source on a worker thread and prepares crop highlights for them. run()
 * detects on a copy scaled down to 256 pixels wide and stores the faces, their count and the
 * inverse scale in fields. It then posts FaceDetectUiUpdater, which calls setupFaceHighlight or
 * setupCenterHighlight on the handler thread. Because the setup methods read the scale field,
 * run() must finish before either of them is called.
 */
package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.elvavan.cnmeach.common.view.HighlightView;

class FaceDetectTask implements Runnable {
    Matrix imageMatrix;
    /**
     * The array has room for three faces, which caps how many the detector reports.
     */
    FaceDetector.Face[] faces;
    int faceCount;
    /**
     * Holds the down-scale factor during createScaledBitmap and its inverse afterwards, which maps
     * detector coordinates back to source pixels.
     */
    float scale = 1F;
    final CropImage cropImage;

    FaceDetectTask(CropImage image) {
        this.cropImage = image;
        faces = new FaceDetector.Face[3];
    }

    final void setupFaceHighlight(FaceDetector.Face face) {
        // Highlight rectangle around the detected face
        PointF midPoint = new PointF();
        // r is twice the eye distance in source pixels: with scale 4 and an eye distance of 20, r
        // = 160, so the box starts 320 pixels wide.
        int r = ((int) (face.eyesDistance() * this.scale)) * 2;
        face.getMidPoint(midPoint);
        midPoint.x *= this.scale;
        midPoint.y *= this.scale;

        int midX = (int) midPoint.x;
        int midY = (int) midPoint.y;

        HighlightView hv = new HighlightView(cropImage.cropImageView);

        int width = cropImage.sourceBitmap.getWidth();
        int height = cropImage.sourceBitmap.getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        RectF faceRect = new RectF(midX, midY, midX, midY);
        // A negative inset grows the zero-size rect around the midpoint into a square with sides
        // of 2r.
        faceRect.inset(-r, -r);
        // Each overhang is removed by insetting both sides equally, which shrinks the box but
        // keeps it centered on the face: a midpoint x of 100 with r 160 gives left -60, an inset
        // of 60, and a box from 0 to 200.
        if (faceRect.left < 0) {
            faceRect.inset(-faceRect.left, -faceRect.left);
        }

        if (faceRect.top < 0) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }

        if (faceRect.right > imageRect.right) {
            faceRect.inset(faceRect.right - imageRect.right, faceRect.right - imageRect.right);
        }

        if (faceRect.bottom > imageRect.bottom) {
            faceRect.inset(faceRect.bottom - imageRect.bottom,
                    faceRect.bottom - imageRect.bottom);
        }

        // The last argument fixes the aspect ratio only when both aspect values are nonzero.
        hv.setup(imageMatrix, imageRect, faceRect, cropImage.circleCrop,
                cropImage.aspectX != 0 && cropImage.aspectY != 0);

        cropImage.cropImageView.addHighlight(hv);
    }


    final void setupCenterHighlight() {
        // No face was found, use a centered crop area instead
        HighlightView hv = new HighlightView(cropImage.cropImageView);

        int width = cropImage.sourceBitmap.getWidth();
        int height = cropImage.sourceBitmap.getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        // Starts from the largest centered square and trims one side to the requested aspect: an
        // 800x600 image with aspect 16:9 gives 600x337, placed at x 100 and y 131.
        int cropWidth = Math.min(width, height);
        int cropHeight = cropWidth;

        if (cropImage.aspectX != 0 && cropImage.aspectY != 0) {
            if (cropImage.aspectX > cropImage.aspectY) {
                cropHeight = cropWidth * cropImage.aspectY / cropImage.aspectX;
            } else {
                cropWidth = cropHeight * cropImage.aspectX / cropImage.aspectY;
            }
        }

        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;

        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        hv.setup(imageMatrix, imageRect, cropRect, cropImage.circleCrop,
                cropImage.aspectX != 0 && cropImage.aspectY != 0);
        // Existing highlights are cleared so the centered box is the only one.
        cropImage.cropImageView.highlights.clear();

        cropImage.cropImageView.addHighlight(hv);
    }

    private Bitmap createScaledBitmap() {
        if (cropImage.sourceBitmap == null) {
            return null;
        }

        Bitmap bitmap = null;
        // Images 256 or fewer pixels wide keep scale 1, so the detector sees a full-size copy.
        if (cropImage.sourceBitmap.getWidth() > 256) {
            this.scale = 256.0F / this.cropImage.sourceBitmap.getWidth();
        }
        Matrix matrix = new Matrix();
        matrix.setScale(this.scale, this.scale);
        try {
            bitmap = Bitmap.createBitmap(cropImage.sourceBitmap, 0, 0,
                    cropImage.sourceBitmap.getWidth(), cropImage.sourceBitmap.getHeight(), matrix,
                    true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void run() {
        imageMatrix = cropImage.cropImageView.getImageMatrix();
        Bitmap faceBitmap = createScaledBitmap();

        // Inverted after scaling and before any highlight uses it, for example 0.25 becomes 4.
        scale = 1F / scale;
        if (faceBitmap != null && cropImage.detectFaces) {
            FaceDetector detector = new FaceDetector(faceBitmap.getWidth(),
                    faceBitmap.getHeight(), faces.length);
            faceCount = detector.findFaces(faceBitmap, faces);
        }

        // Bitmap.createBitmap may return the source itself, and the crop view still uses that
        // bitmap, so only a separate copy is recycled.
        if (faceBitmap != null && faceBitmap != cropImage.sourceBitmap) {
            faceBitmap.recycle();
        }

        // When detection is off or the copy failed, faceCount keeps its value, 0 on a new task,
        // and the updater falls back to the centered box.
        cropImage.handler.post(new FaceDetectUiUpdater(this));
    }
}
