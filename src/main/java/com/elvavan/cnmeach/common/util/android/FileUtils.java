/*
 * Static file helpers. Existence and length checks treat a null file or empty path as absent, and
 * delete and rename check that the source exists first. One helper reads a media file path through
 * the app-wide content resolver. Copies go either through NIO channels or through an 8 KB
 * read/write loop that reports the bytes moved.
 */
package com.elvavan.cnmeach.common.util.android;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {
    /**
     * Returns false whenever the path already exists, even as a directory, so true means only that
     * mkdirs created it just now, including any missing parent directories.
     */
    public static boolean createDirectory(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() ? false : dir.mkdirs();
    }
    
    public static boolean isPathExists(String path) {
        if(TextUtils.isEmpty(path)) {
            return false;
        }
        
        File file = new File(path);
        return file.exists();
    }
    
    public static boolean isFileExists(File file) {
        if(file == null) {
            return false;
        }
        
        return file.exists();
    }
    
    /**
     * A null or missing file gives 0, the same result as an existing empty file.
     */
    public static long getFileLength(File file) {
        if(!isFileExists(file)) {
            return 0;
        }
        
        return file.length();
    }
    
    /**
     * Empty or missing paths are skipped, and the boolean from delete is not passed back to the
     * caller.
     */
    public static void deleteFile(String path){
    	if(isPathExists(path)){
    		File file = new File(path);    		
    		file.delete();
    	}
    }
    
    /**
     * Gives false for an empty or missing source; otherwise returns whatever File.renameTo
     * reports, whose behaviour depends on the platform and file system.
     */
    public static boolean renameFile(String oldPath, String newPath){
    	if(!isPathExists(oldPath)){
    		return false;
    	}
    	
    	File oldFile = new File(oldPath);
    	
    	return oldFile.renameTo(new File(newPath));
    }
    
    /**
     * Asks the resolver for only the MediaStore DATA column and reads it from the first row; the
     * result is null when the query gives no cursor or no rows.
     */
    public static String getRealPathFromUri(Uri contentUri) {
        String fileName = null;
        Cursor cursor = App.ctx.getContentResolver().query(contentUri, 
        		new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if( cursor != null ) {
        	if( cursor.moveToFirst() ) {
        		fileName = cursor.getString(
        				cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        		cursor.close();
        	}
        }
        
        return fileName;
	} 
    
    /**
     * Requests the whole source, from offset 0 up to its current size, in one transferTo call;
     * FileOutputStream creates the target or truncates an existing one.
     */
    public static void copyFile(File src, File target) throws IOException {
		FileInputStream fis = new FileInputStream(src);
		FileOutputStream fos = new FileOutputStream(target);

		FileChannel inChannel = fis.getChannel(), outChannel = fos.getChannel();
        	try {
        	    inChannel.transferTo(0, inChannel.size(), outChannel);
        	} finally {
            	if (inChannel != null)
            	    inChannel.close();
            	if (outChannel != null)
            	    outChannel.close();
        	}

		fis.close();
		fos.close();
	} 
	
	/**
	 * Reads until end of stream in chunks of up to 8192 bytes and returns the total, e.g. a
	 * 20000-byte input is read as 8192, 8192 and 3616; the total is an int, so it wraps for inputs
	 * over Integer.MAX_VALUE bytes, and neither stream is flushed or closed here.
	 */
	public static int copyStream(InputStream input, OutputStream output) throws IOException {
	    byte[] buffer = new byte[8192];
	    int count = 0;
	    
	    for (int n = 0; (n = input.read(buffer)) != -1; ) {
	        output.write(buffer, 0, n);
	        count += n;
	    }
	    
	    return count;
	}
	
	/**
	 * Wraps both files in buffered streams and returns copyStream's byte count.
	 */
	public static int copyFileBuffered(File src, File target) throws IOException {
	    BufferedInputStream input = new BufferedInputStream(new FileInputStream(src));
	    BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(target));
	    try {
	        return FileUtils.copyStream(input, output);
	    } finally {
	        // closing the output flushes the buffered tail of the copy
	        output.close();
	        input.close();
	    }
	}
}
