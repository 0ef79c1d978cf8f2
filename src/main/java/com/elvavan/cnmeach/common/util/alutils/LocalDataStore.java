/*
 * Stores one string as Base64 text in a hidden file named ".meach" under external storage, and
 * reads it back. Both methods use that one fixed file, so each save replaces whatever value was
 * stored before. Errors are printed and not rethrown.
 */
package com.elvavan.cnmeach.common.util.alutils;

import com.elvavan.cnmeach.common.util.StorageUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.calnovan.Base64;

public class LocalDataStore {
	public static void saveData(String key, String value) {
		File f = new File(StorageUtil.getExternalStoragePath() + "/.meach");
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		try {
			// FileWriter is opened without append, so the file is truncated and only the latest
			// value remains.
			BufferedWriter bw = new BufferedWriter(new FileWriter(f));
			// getBytes uses the platform default charset, which matches the one loadData's String
			// constructor decodes with.
			bw.write(Base64.encode(value.getBytes()));
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
	}
	
	public static String loadData(String key) {
		String result = "";
		File f = new File(StorageUtil.getExternalStoragePath() +"/.meach");
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(f));
			// Only the first line is read and decoded. If the file can't be opened, result keeps
			// its initial value.
			result = br.readLine();
			result = new String(Base64.decode(result));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
