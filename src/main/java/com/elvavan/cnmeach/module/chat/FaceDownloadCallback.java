/*
 * Finishes an emotion package download started by FaceDownloadClickListener. When the download
 * completes, the archive is unpacked into the faces folder on external storage. EmotionManager
 * then re-reads its config and emotion files, and ChatMain redraws the face grid for that package.
 * Start, progress, error and cancel events are ignored.
 */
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

class FaceDownloadCallback implements DownloadListener {
    final FaceDownloadClickListener faceDownloadClick;

    FaceDownloadCallback(FaceDownloadClickListener faceDownloadClickListener) {
        this.faceDownloadClick = faceDownloadClickListener;
    }

    @Override
    public void onDownloadStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount) {
    }

    @Override
    public void onDownloadProgress(int progress, long fileCount) {
    }

    @Override
    public void onDownloadComplete(String filePath) {
        // Reference comparison: if the user moved to another package page while the download ran,
        // the result is dropped and the grid is not redrawn.
        if (faceDownloadClick.emotionPackage != EmotionManager.getInstance(faceDownloadClick.chatMain).getEmotionPackageByPosition(faceDownloadClick.chatMain.currentFace)) {
            return;
        }
        try {
            // A failed unzip is only printed; parsing and redrawing below still run on whatever
            // files are already present.
            unzipFile(filePath, (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/faces").toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The config is parsed before the emotion file, and both must run before the grid is drawn
        // so it reflects the new files.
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
     * Extracts every entry of zip zipPath into directory targetDir. Files are written in 1024-byte
     * chunks and existing files are overwritten.
     */
    public void unzipFile(String zipPath, String targetDir) throws IOException {
        // Entries are read one at a time until getNextEntry returns null.
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        do {
            ZipEntry entry = zipInputStream.getNextEntry();
            if (entry == null)
                break;
            String entryName = entry.getName();
            // Skip entries whose path would leave the target directory
            if (!new File(targetDir, entryName).getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator))
                continue;
            // Directory names end with a separator; dropping the last character turns, for
            // example, "pack/" into targetDir/pack before mkdirs.
            if (entry.isDirectory()) {
                (new File((new StringBuilder()).append(targetDir).append(File.separator).append(entryName.substring(0, entryName.length() - 1)).toString())).mkdirs();
                continue;
            }
            // Parent folders are made only from directory entries, so a file's folder must appear
            // earlier in the archive for createNewFile to succeed.
            File file = new File((new StringBuilder()).append(targetDir).append(File.separator).append(entryName).toString());
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            do {
                // read returns the bytes of the current entry only and -1 at that entry's end, so
                // each file receives just its own data.
                int count = zipInputStream.read(buffer);
                if (count == -1)
                    break;
                fileOutputStream.write(buffer, 0, count);
                fileOutputStream.flush();
            } while (true);
            fileOutputStream.close();
        } while (true);
        zipInputStream.close();
    }
}
