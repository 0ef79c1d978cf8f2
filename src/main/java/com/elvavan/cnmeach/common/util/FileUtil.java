/*
 * Gathers static helpers for the app's files under the external-storage folder rooted at
 * MOLOVE_PATH: building paths, measuring sizes, copying and deleting files and folders, and
 * turning a stored image into an ImageView background. Several helpers read the signed-in user's
 * profile through App.myVcard, either to pick avatar drawables by sex or to find the profile photo
 * files under ICON_PATH. copyMyHeadIconToTemp and copyTempToIcon work as a pair through TEMP_PATH.
 * getFilesSize subtracts the same photo files that getMyIconFilesSize sums. The deleteFileCache
 * variants start new threads and keep the caller's callback in one shared static field.
 */
package com.elvavan.cnmeach.common.util;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import net.dalrira.Photo;

public class FileUtil {

    /**
     * Every other path constant is built from this one, so all app folders sit under the external
     * storage root; it is computed once when the class loads.
     */
    public static final String MOLOVE_PATH = Environment.getExternalStorageDirectory() + "/Meach";
    public static final String GIFTS_PATH = MOLOVE_PATH + "/Gifts";
    public static final String ICON_PATH = MOLOVE_PATH + "/Icons";
    public static final String IMAGE_PATH = MOLOVE_PATH + "/Images";

    public static final String LOG_PATH = MOLOVE_PATH + "/Log";
    public static final String TEMP_PATH = MOLOVE_PATH + "/temp";
    /**
     * Shared by every deleteFileCache call, so starting a second delete replaces the callback of
     * one still running.
     */
    static DeleteCallback deleteCallback = null;
    private static EmptyCallback unusedListener = null;

    public static interface DeleteCallback {
        public void onFinished();
    }

    /**
     * Returns null both for a missing path and for an existing but zero-length file, so a null
     * means nothing usable either way.
     */
    public static File getFileByPath(String url) {
        File f = new File(url);
        if (f.exists() && f.length() > 0)
            return f;
        return null;
    }

    /**
     * Result stays null when there is no external directory; if the lookup throws, a toast is
     * shown and null is returned as well.
     */
    public static String getStorePath() {
        String storePath = null;
        try {
            File directory = Environment.getExternalStorageDirectory();
            if (null != directory)
                storePath = directory + File.separator + IMAGE_PATH;
        } catch (Exception e) {
            ToastUtil.show("内存卡不可用！");
        }
        return storePath;
    }

    /**
     * Asks the content resolver for the media DATA column of uri and returns the first row's
     * value, or null when the query yields no cursor or no rows.
     */
    public static String getFilePathByUri(Uri uri) {
        String path = null;
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = App.ctx.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    public static String getMIMEType(File file) {
        String type = "*";
        String fName = file.getName();
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        if (end.equals("mp3") || end.equals("aac") || end.equals("aac") || end.equals("amr") || end.equals("mpeg") || end.equals("mp4")) {
            type = "audio";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg")) {
            type = "image";
        }
        type += "/*";
        return type;
    }

    /**
     * resId holds the numeric view id as text; a non-numeric value makes parseInt throw, which the
     * catch swallows, leaving the view unchanged. When the path is empty, the file is missing or
     * decoding fails, the background becomes getToHeadIcon's drawable, which is 0 for an unknown
     * sex and so clears the background.
     */
    public static void showDownloadImageView(View viewGroup, String resId, String filePath) {
        if (null == viewGroup || null == resId)
            return;

        try {
            ImageView imageView = (ImageView) viewGroup.findViewById(Integer.parseInt(resId));
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (filePath != null && filePath.length() > 0) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        Bitmap bitmap = BitmapUtil.decodeFile(filePath, 1);
                        if (bitmap != null) {
                            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        } else {
                            imageView.setBackgroundResource(FileUtil.getToHeadIcon());
                        }

                    } else {
                        imageView.setBackgroundResource(FileUtil.getToHeadIcon());
                    }
                } else {
                    imageView.setBackgroundResource(FileUtil.getToHeadIcon());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads IMAGE_PATH/fileId.jpg and returns true only when a bitmap was decoded and set; a null
     * view or a failed decode gives false.
     */
    public static boolean showDownloadImageView(ImageView imgView, String fileId) {
        Bitmap bitmap = null;
        boolean shown = true;
        if (null != imgView) {
            String filePath = FileUtil.getWholeImagePath(fileId);
            bitmap = BitmapUtil.decodeFile(filePath, 1);
            if (bitmap != null && null != imgView) {
                imgView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                return shown;
            }
        }
        return false;
    }

    /**
     * Example: fileId "a1" gives IMAGE_PATH + "/a1.jpg"; the id is used as given, with no check.
     */
    public static String getWholeImagePath(String fileId) {
        return IMAGE_PATH + "/" + fileId + ".jpg";
    }

    /**
     * Returns 0 for a null, empty or literal "null" sex; "female" gives avatar_female and any
     * other value avatar__.
     */
    public static int getMyHeadIcon() {
        String sex = App.myVcard.getSex();
        if (sex != null && !"".equals(sex) && !"null".equals(sex)) {
            if (sex.equals("female")) {
                return R.drawable.avatar_female;
            } else {
                return R.drawable.avatar__;
            }
        } else {
            return 0;
        }
    }

    /**
     * Inverted relative to getMyHeadIcon: a user whose sex is not "female" gets avatar_female and
     * a female user gets avatar__; 0 when sex is unknown.
     */
    public static int getToHeadIcon() {
        String sex = App.myVcard.getSex();
        if (sex != null && !"".equals(sex) && !"null".equals(sex)) {
            if (!sex.equals("female")) {
                return R.drawable.avatar_female;
            } else {
                return R.drawable.avatar__;
            }
        } else {
            return 0;
        }
    }

    /**
     * Same inversion as getToHeadIcon with the round drawables; the overload below takes a sex
     * directly and maps it without inverting.
     */
    public static int getToHeadRoundIcon() {
        String sex = App.myVcard.getSex();
        if (sex != null && !"".equals(sex) && !"null".equals(sex)) {
            if (!sex.equals("female")) {
                return R.drawable.person_center_female;
            } else {
                return R.drawable.person_center_male;
            }
        } else {
            return 0;
        }
    }

    public static int getToHeadRoundIcon(String sex) {
        if (sex != null && !"".equals(sex) && !"null".equals(sex)) {
            if (sex.equals("female")) {
                return R.drawable.person_center_female;
            } else {
                return R.drawable.person_center_male;
            }
        } else {
            return 0;
        }
    }

    /**
     * Also inverted: a user whose sex is not "female" gets chat_services_woman, a female user
     * chat_services_man.
     */
    public static int getServicesIcon() {
        String sex = App.myVcard.getSex();
        if (sex != null && !"".equals(sex) && !"null".equals(sex)) {
            if (!sex.equals("female")) {
                return R.drawable.chat_services_woman;
            } else {
                return R.drawable.chat_services_man;
            }
        } else {
            return 0;
        }
    }

    /**
     * Ignores status and returns 0 for every value.
     */
    public static int getChatHallStatusIcon(int status) {
        return 0;
    }

    /**
     * Returns false without touching the target when the source is missing, not a regular file or
     * unreadable, and also when any stream step throws.
     */
    public static boolean copyFile(File from, File to, boolean overwrite) {
        if (!from.exists()) {
            return false;
        } else if (!from.isFile()) {
            return false;
        } else if (!from.canRead()) {
            return false;
        }
        // this creates all the folders.
        if (!to.getParentFile().exists()) {
            // FileOutputStream cannot create missing parent folders, so they are made first.
            to.getParentFile().mkdirs();
        }
        // delete the target file if it exists.
        if (to.exists() && overwrite) {
            to.delete();
        }
        try {
            FileInputStream fIn = new FileInputStream(from);
            // Opening this stream truncates an existing target, so overwrite only decides the
            // explicit delete above; the old contents are replaced either way.
            FileOutputStream fOut = new FileOutputStream(to);
            byte[] buffer = new byte[1024];
            int count = 0;
            // Copies in 1 KB chunks until read returns -1 at end of stream; a 3000-byte file takes
            // reads of 1024, 1024 and 952 bytes.
            while (true) {
                int readSize = fIn.read(buffer);
                if (readSize <= 0) {
                    break;
                }
                fOut.write(buffer, 0, readSize);
                count++;
            }
            fIn.close();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Sums each path, file or whole folder tree, skipping any path that throws, then subtracts the
     * user's profile photo files; e.g. 5000 bytes of paths and 1200 bytes of profile photos give
     * 3800.
     */
    public static long getFilesSize(String[] paths) {
        long size = 0;
        for (String item : paths) {
            try {
                File file = new File(item);
                size += getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long myIconSize = getMyIconFilesSize();
        return size - myIconSize;
    }

    /**
     * Recurses through subfolders; a path that is neither a file nor a listable folder, such as
     * one that does not exist, counts as 0.
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f == null) {
            return 0;
        }
        if (f.isFile()) {
            size = f.length();
        } else {
            File flist[] = f.listFiles();
            if (flist == null) {
                return size;
            }
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
                flist[i] = null;
            }
        }

        return size;
    }

    /**
     * Adds the big and thumbnail file of each profile photo under ICON_PATH, naming each by the
     * text after "fileid=" in its stored id. Missing files add 0 because File.length returns 0 for
     * them; if any step throws, the sum so far is returned.
     */
    public static long getMyIconFilesSize() {
        long size = 0;
        ArrayList<Photo> photos = App.myVcard.getPhotos();
        if (photos != null && photos.size() > 0) {
            try {
                for (Photo photo : photos) {
                    String bigFileId = getSubFileId(photo.getPicFileid(), "fileid=");
                    File bigFile = new File(FileUtil.ICON_PATH + "/" + bigFileId);
                    size += bigFile.length();

                    String thumFileId = getSubFileId(photo.getThumbnailFileid(), "fileid=");
                    File thumFile = new File(FileUtil.ICON_PATH + "/" + thumFileId);
                    size += thumFile.length();
                }
            } catch (Exception e) {
            }
        }
        return size;

    }

    /**
     * Picks the unit by powers of 1024 and prints two decimals: 512 gives "512.00B", 1536 gives
     * "1.50K", 3145728 gives "3.00M".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString = "";
        if (size == 0) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Whether the SD card is mounted.
     */
    public static boolean Sdcard_Exsit() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes only regular files, recursing into folders but leaving every folder itself in place.
     */
    public static void delete_file(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    delete_file(f);
                }
            }
        }
    }

    /**
     * Deletes children before their folder because File.delete fails on a non-empty directory; the
     * given folder itself is removed last.
     */
    public static void delete_file_new(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    for (File f : files) {
                        delete_file_new(f);
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * The callback is stored before the thread starts, so it is set by the time the thread runs;
     * the call itself returns at once.
     */
    public static void deleteFileCache(String path, DeleteCallback callback) {
        deleteCallback = callback;
        new FileCacheDeleteThread(path).start();
    }

    /**
     * Same pattern, handing the path to FileCacheDeleteNewThread.
     */
    public static void deleteFileCacheNew(String path, DeleteCallback callback) {
        deleteCallback = callback;
        new FileCacheDeleteNewThread(path).start();
    }

    /**
     * Array form; it writes the same static callback slot as the single-path forms.
     */
    public static void deleteFileCache(String[] paths, DeleteCallback callback) {
        deleteCallback = callback;
        new FileArrayDeleteThread(paths).start();
    }

    public static interface EmptyCallback {
    }

    /**
     * Copies each profile photo's big and thumbnail file from ICON_PATH into TEMP_PATH under the
     * same name, creating TEMP_PATH if needed; copyTempToIcon copies them back. Any exception,
     * such as from a null file id, ends the loop silently.
     */
    public static void copyMyHeadIconToTemp() {
        ArrayList<Photo> photos = App.myVcard.getPhotos();
        if (photos != null) {
            try {
                if (photos.size() > 0) {
                    File tempDir = new File(TEMP_PATH);
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    for (Photo photo : photos) {
                        String picFileid = photo.getPicFileid();
                        String thumbnailFileid = photo.getThumbnailFileid();
                        String bigFileId = getSubFileId(picFileid, "fileid=");
                        String thumFileId = getSubFileId(thumbnailFileid, "fileid=");
                        File bigFileFrom = new File(ICON_PATH + "/" + bigFileId);
                        File thumFileFrom = new File(ICON_PATH + "/" + thumFileId);
                        File bigFileTo = new File(TEMP_PATH + "/" + bigFileId);
                        File thumFileTo = new File(TEMP_PATH + "/" + thumFileId);
                        copyFile(bigFileFrom, bigFileTo, false);
                        copyFile(thumFileFrom, thumFileTo, false);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Copies every entry of TEMP_PATH to ICON_PATH under its own name; a missing or empty temp
     * folder does nothing, and subfolders fail copyFile's regular-file check.
     */
    public static void copyTempToIcon() {
        File tempDir = new File(TEMP_PATH);
        File[] files = tempDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                String targetFileId = file.getName();
                File targetCopyTo = new File(ICON_PATH + "/" + targetFileId);
                copyFile(file, targetCopyTo, false);
            }
        }
    }

    /**
     * Returns the text after the first match of identify. If identify is absent, indexOf gives -1
     * and start equals identify.length()-1, e.g. "abcdefgh" with "fileid=" gives "gh". A null
     * fromString throws.
     */
    public static String getSubFileId(String fromString, String identify) {
        int start = fromString.indexOf(identify) + identify.length();
        int valueLength = fromString.length();
        return fromString.substring(start, valueLength);
    }

    /**
     * Free bytes on the volume holding filepath: available blocks times block size, e.g. 1000
     * blocks of 4096 bytes give 4096000; both are held as long so the product is computed in long.
     */
    public static long getAvailableStore(String filepath) {
        StatFs stat = new StatFs(filepath);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * False for null or empty input, for a path that does not exist, and if the check throws.
     */
    public static boolean isFileExist(String m_strFilePath) {
        if (!TextUtils.isEmpty(m_strFilePath))
            try {
                File f = new File(m_strFilePath);
                if (f.exists())
                {
                    return true;
                }
            } catch (Exception e) {

            }
        return false;

    }

}
