package com.elvavan.cnmeach.module.chat;

import android.os.Environment;

import com.talrera.lib.http.DownloadListener;
import com.talrera.lib.http.TalreraHeaders;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * On completion, unpacks the pack and reloads the emotion data, but only if the user is still on
 * the same pack.
 */
class FaceDownloadCallback implements DownloadListener {
    final FaceDownloadClickListener faceDownloadClick;

    FaceDownloadCallback(FaceDownloadClickListener facedownloadclicklistener) {
        this.faceDownloadClick = facedownloadclicklistener;
    }

    @Override
    public void onDownloadStart(boolean flag, long l, TalreraHeaders looveeheaders, long l1) {
    }

    @Override
    public void onDownloadProgress(int i, long l) {
    }

    @Override
    public void onDownloadComplete(String s) {
        // Compared by reference. If the user switched to another pack during the download, the
        // result is dropped and nothing is unzipped or redrawn.
        if (faceDownloadClick.emotionPackage != EmotionManager.getInstance(faceDownloadClick.chatMain).getEmotionPackageByPosition(faceDownloadClick.chatMain.currentFace)) {
            return;
        }
        try {
            unzipFile(s, (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/faces").toString());
        } catch (IOException e) {
            // An unzip failure is only logged. The config and emotion files are still reparsed and
            // the panel is still redrawn.
            e.printStackTrace();
        }
        EmotionManager.getInstance(faceDownloadClick.chatMain).parseConfigFile(faceDownloadClick.chatMain);
        EmotionManager.getInstance(faceDownloadClick.chatMain).parseEmotionFile(faceDownloadClick.chatMain);
        faceDownloadClick.chatMain.showGifFaceGrid(faceDownloadClick.faceLayout, faceDownloadClick.emotionPackage);
    }

    @Override
    public void onDownloadError(Exception exception) {
    }

    @Override
    public void onDownloadCancelled() {
    }

    /**
     * Extracts every entry of zip s into directory s1. Files are written in 1024-byte chunks and
     * existing files are overwritten.
     */
    public void unzipFile(String s, String s1) throws IOException {
        ZipInputStream zipinputstream = new ZipInputStream(new FileInputStream(s));
        do {
            ZipEntry zipentry = zipinputstream.getNextEntry();
            if (zipentry == null)
                break;
            String s2 = zipentry.getName();
            // Skip entries whose path would leave the target directory
            if (!new File(s1, s2).getCanonicalPath().startsWith(new File(s1).getCanonicalPath() + File.separator))
                continue;
            if (zipentry.isDirectory()) {
                (new File((new StringBuilder()).append(s1).append(File.separator).append(s2.substring(0, s2.length() - 1)).toString())).mkdirs();
                continue;
            }
            File file = new File((new StringBuilder()).append(s1).append(File.separator).append(s2).toString());
            // The file's parent directory must already exist. This relies on directory entries
            // coming before their files.
            file.createNewFile();
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            byte abyte0[] = new byte[1024];
            do {
                int i = zipinputstream.read(abyte0);
                if (i == -1)
                    break;
                fileoutputstream.write(abyte0, 0, i);
                fileoutputstream.flush();
            } while (true);
            fileoutputstream.close();
        } while (true);
        zipinputstream.close();
    }
}
