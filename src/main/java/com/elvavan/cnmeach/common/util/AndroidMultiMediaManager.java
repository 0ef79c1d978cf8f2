/*
 * Static helpers that start the camera, video capture, gallery picker and the CropImage activity
 * for a BaseActivity, using the request codes declared here (video uses 3). A photo taken with
 * dispatchTakePictureIntent is written to a temp file whose absolute path is kept in the static
 * imagePath. The caller reads it with getImagePath when the ACTION_TAKE_PHOTOS result arrives and
 * clears it with resetImagePath. Cropping writes to a new "CROP_" temp file under the caller's
 * save path, either through CropImage or directly through ImageCompressor. Each launch first
 * checks that external storage is mounted and otherwise does nothing.
 */
package com.elvavan.cnmeach.common.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ImageCompressor;
import com.elvavan.cnmeach.common.util.image.ImagePickOptions;
import com.elvavan.cnmeach.module.album.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 常用的多媒体相关操作工具类
 */
public class AndroidMultiMediaManager {
    
    /** 跳转到拍照Activity时所需要填写的ActivityForResult的请求码 */
    public static final int ACTION_TAKE_PHOTOS = 4;
    
    /** 跳转到选择图片Activity时所需要填写的ActivityForResult的请求码 */
    public static final int ACTION_SELECT_PHOTOS = 5;
    
    /** 跳转到图片裁剪Activity时所需要填写的ActivityForResult的请求码 */
    public static final int ACTION_CROP_PHOTOS = 6;
    
    /** 当你选择了拍照操作后应用中存放图片的目录. */
    public static String TEMP_TAKE_PHOTO_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator +  "alonso/images/";
    
    
    /** 当选择拍照操作后，存放拍照照片的保存路径 */
    private static String imagePath;
    
    /**
     * 检测SDCard是否可用
     * 
     * @return 检测结果
     */
    private static boolean isStorageAvailable() {
        return StorageUtil.isExternalStorageMounted();
    }
    
    /**
     * 开始拍照，创建临时文件
     * 
     * @return 拍照文件
     * @throws IOException 文件创建异常
     */
    private static File createTakePhotoFile() throws IOException {
        // Create an image file name
        String imageFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        // Directory is resolved from TEMP_TAKE_PHOTO_FILE_PATH at call time, so changing that
        // static redirects later photos.
        File storageDir = new File(TEMP_TAKE_PHOTO_FILE_PATH);
        
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // createTempFile puts a generated number between the prefix and ".jpg", so two calls
        // within the same second still get distinct files; it throws IOException if the directory
        // cannot be written.
        return File.createTempFile(imageFileName, /* prefix */
        ".jpg", /* suffix */
        storageDir/* directory */);
    }

    /**
     * 创建裁剪后的文件
     * 
     * @param filePath
     *            文件路径
     * @param fileName
     *            文件名前缀
     * @return 保存的文件
     * @throws IOException
     *             创建文件异常。
     */
    private static File createCropFile(String filePath, String fileName) throws IOException {
        // Create an image file name
        String imageFileName = fileName + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = new File(filePath);
        
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        
        // The file name is the caller's prefix, a yyyyMMdd_HHmmss timestamp, "_", a generated
        // number and ".jpg".
        return File.createTempFile(imageFileName, /* prefix */
        ".jpg", /* suffix */
        storageDir/* directory */);
    }
    
    /**
     * <p>
     * 调用方应当在完成了所需的操作后及时手动销毁存放在磁盘上的图片
     * </p>
     * 
     * @return 拍照文件
     * @throws IOException 文件创建异常
     */
    private static File createTakePhotoFileAndStorePath() throws IOException {
        File takePhotoFile = createTakePhotoFile();
        // The path lives in one static field, so each new photo request overwrites the previous
        // path.
        imagePath = takePhotoFile.getAbsolutePath();
        return takePhotoFile;
    }
    
    /**
     * @return 当前拍照操作后存放的图片的路径
     */
    public static String getImagePath() {
        return imagePath;
    }
    
    /**
     * 重置图片路径
     */
    public static void resetImagePath() {
        imagePath = null;
    }
    
    /**
     * 拍照
     * 
     * @param activity
     *            用于拍照选图上下文对象
     */
    public static void dispatchTakePictureIntent(BaseActivity activity) {
        // When storage is not mounted nothing is launched and no result ever reaches the activity.
        if (isStorageAvailable()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File file = AndroidMultiMediaManager.createTakePhotoFileAndStorePath();
                imagePath = file.getAbsolutePath();
                // EXTRA_OUTPUT tells the camera to write the full image to this file, which is why
                // the caller reads the photo back through getImagePath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } catch (IOException ex) {
                ex.printStackTrace();
                // On failure the path is cleared and the intent still launches, only without
                // EXTRA_OUTPUT.
                imagePath = null;
            }
            
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(takePictureIntent, 0);
            try {
                // 优先使用包名含 "android" 的相机应用
                for (ResolveInfo aInfo : activities) {
                    // The first resolved camera whose package name contains "android" is made the
                    // explicit target; if none matches, the intent stays implicit and the system
                    // picks.
                    if (aInfo.activityInfo.packageName.contains("android")) {
                        ComponentName componentName = new ComponentName(aInfo.activityInfo.packageName, aInfo.activityInfo.name);
                        takePictureIntent.setComponent(componentName);
                        break;
                    }
                }
                
                // Any exception from resolving or starting is printed and swallowed, so the caller
                // gets no result callback.
                activity.startActivityForResult(takePictureIntent, ACTION_TAKE_PHOTOS);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static void dispatchTakeVideoIntent(BaseActivity activity) {
        if (isStorageAvailable()) {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The request code here is the literal 3, not one of the constants above.
            activity.startActivityForResult(takeVideoIntent, 3);
        }
    }
    
    /**
     * <p>
     * 从图库中选择图片
     * </p>
     * 
     * @param activity
     */
    public static void dispatchSelectPhotos(BaseActivity activity) {
        if (AndroidMultiMediaManager.isStorageAvailable()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // A chooser with no title wraps the GET_CONTENT intent; the result comes back under
            // ACTION_SELECT_PHOTOS.
            activity.startActivityForResult(Intent.createChooser(intent, null), AndroidMultiMediaManager.ACTION_SELECT_PHOTOS);
        }
    }
    
    /**
     * <p>
     * 调用CropImage对选取的图片进行裁剪
     * </p>
     * 
     * @param activity
     */
    public static void dispatchCropPhotos(BaseActivity activity, ImagePickOptions options) {
        // Each size is turned into its string form, which passes only if every character is a
        // digit, so a value like -1 is rejected by the '-' sign.
        if (!TextUtils.isDigitsOnly(options.getRequestHeight() + "")) {
            throw new IllegalArgumentException("requestHeight param error!");
        } else if (!TextUtils.isDigitsOnly(options.getRequestWidth() + "")) {
            throw new IllegalArgumentException("requestWidth param error!");
        } else if (TextUtils.isEmpty(options.getImagePath())) {
            throw new IllegalArgumentException("image path param error!");
        } else if (TextUtils.isEmpty(options.getSavePath())) {
            throw new IllegalArgumentException("save image path param error!");
        }
        
        if (AndroidMultiMediaManager.isStorageAvailable()) {
            
            Intent intent = new Intent(activity, CropImage.class);
            // A 1:1 aspect ratio and the requested output size are passed as extras to CropImage.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", options.getRequestWidth());
            intent.putExtra("outputY", options.getRequestHeight());
            intent.putExtra("return-data", false);
            File outDir = new File(options.getSavePath());
            
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            
            File outFile = null;
            try {
                // On IOException outFile stays null when the save_path extra is built below.
                outFile = createCropFile(options.getSavePath(), "CROP_");
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            intent.putExtra("image-path", options.getImagePath());
            intent.putExtra("save_path", outFile.getPath());
            intent.putExtra("scale", true);
            activity.startActivityForResult(intent, AndroidMultiMediaManager.ACTION_CROP_PHOTOS);
        }
    }
    
    /**
     * <p>
     * 在Activity中显示的裁剪图像
     * </p>
     * 
     * @return <p>
     *         裁剪过后的图像路径
     *         </p>
     */
    public static String cropPhotosInExplicitCrop(BaseActivity activity, ImagePickOptions options) {
        
        File outFile = null;
        try {
            outFile = createCropFile(options.getSavePath(), "CROP_");
            // Replaces the image path in the caller's options with the new crop file, so the same
            // options object now points at the output file; if creation fails it keeps the old
            // path.
            options.setImagePath(outFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Returns whatever ImageCompressor.compressToFile yields for these options.
        return ImageCompressor.compressToFile(options);
    }
    
}
