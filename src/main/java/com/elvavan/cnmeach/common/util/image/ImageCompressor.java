/*
 * Turns a picked image file into a resized JPEG. compressToFile decodes the source named in
 * ImagePickOptions, shrinking large images by a power of two and rotating them by their EXIF
 * orientation. It then resizes and crops the result to the requested output size and writes it at
 * JPEG quality 75. decodeScaled fills the static resolver and outputUri that saveBitmap later
 * reads, so it must run first, and concurrent calls share those fields.
 */
package com.elvavan.cnmeach.common.util.image;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressor {

    private static Uri outputUri = null;
    private static ContentResolver resolver;

    /**
     * Maps EXIF orientation to clockwise degrees. Normal, flipped and unknown orientations, a null
     * or empty path, and an unreadable file all give 0.
     */
    private static int readExifRotation(String filepath) {
        int result = 0;
        if (filepath == null || filepath.length() == 0)
            return result;
        try {
            ExifInterface exif = new ExifInterface(filepath);

            int orient = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orient) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Bitmap decodeScaled(ImagePickOptions catalog) {

        resolver = App.ctx.getContentResolver();
        Uri uri = toUri(catalog.getSourcePath());

        try {
            outputUri = toUri(catalog.getOutputPath());

            Bitmap input;

            InputStream is = resolver.openInputStream(uri);

            BitmapFactory.Options boptions = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels.
            boptions.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(is, null, boptions);
            is.close();

            int scale = 1;

            // 先判断图片是否很大，是就直接缩小
            if (boptions.outHeight > 1024 || boptions.outWidth > 1024) {
                // The scale is 2 raised to log base 0.5 of 1024/maxSide, rounded to the nearest
                // integer. For maxSide 3000 the exponent is 1.55, which rounds to 2, giving scale
                // 4 and about 750 px. For 1500 the exponent is 0.55, giving scale 2. For 1025 it
                // rounds to 0, giving scale 1.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(1024 / (double) Math.max(boptions.outHeight, boptions.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;

            is = resolver.openInputStream(uri);
            // A fresh stream is opened because the bounds pass consumed and closed the first one.
            input = BitmapFactory.decodeStream(is, null, options);
            int rotation = readExifRotation(catalog.getSourcePath());
            if (rotation > 0) {
                Matrix matrix = new Matrix();
                // Rotating after downsampling keeps the rotated copy small. If createBitmap
                // throws, including when decoding returned null, the result becomes null.
                matrix.preRotate(rotation);
                try {
                    input = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    input = null;
                }
            }
            is.close();

            return input;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }

        // A missing source file or other I/O error ends here with null, which makes compressToFile
        // return null.
        return null;
    }

    private static Uri toUri(String filepath) {
        return Uri.fromFile(new File(filepath));
    }

    /**
     * Writes the bitmap to outputUri as JPEG and returns that URI's path, or null if no output URI
     * was set. The bitmap is recycled on both paths, so the caller must not use it afterwards.
     */
    private static String saveBitmap(Bitmap bitmap) {
        if (outputUri != null) {
            OutputStream os = null;
            try {
                os = resolver.openOutputStream(outputUri);
                if (os != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                BitmapUtils.closeQuietly(os);
            }
            bitmap.recycle();
            return outputUri.getPath();
        }
        bitmap.recycle();
        return null;
    }

    public static String compressToFile(ImagePickOptions catalog) {

        Bitmap bitmap = decodeScaled(catalog);

        if (bitmap == null)
            return null;

        Bitmap cropScaled = BitmapUtils.resizeAndCrop(new Matrix(), bitmap, catalog.getOutputWidth(), catalog.getOutputHeight(), true);
        // resizeAndCrop may return its input unchanged. The source is recycled only when a
        // separate bitmap was produced, so saveBitmap never receives a recycled one.
        if (bitmap != cropScaled) {
            bitmap.recycle();
        }
        return saveBitmap(cropScaled);

    }
}
