/*
 * Command-line tool that lists .jpg and .png drawables which no XML or Java file in an Android
 * project seems to use. main reads the project root and layout type from standard input, collects
 * images from every res/drawable* folder into mDrawables, then gathers .xml and .java files into
 * referenceFiles. Twelve ScanWorker threads each take a slice of mDrawables and search every
 * reference file's text for the image's base name. Unmatched images go into the shared
 * unusedDrawables list and their byte sizes add to size, both under a lock on the class.
 */
package exec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ScannerCode {

	/**
	 * Filled by main before any worker starts; workers only read it.
	 */
	public static ArrayList<File> mDrawables;
	public static List<File> referenceFiles = new ArrayList<File>();
	static ArrayList<File> sourceFiles = new ArrayList<File>();

	public static ArrayList<File> unusedDrawables = new ArrayList<File>();
	/**
	 * Running total in bytes of all images found unused so far.
	 */
	public static long size = 0;

	/**
	 * @desc: 扫描没有使用的图片
	 * */
	public static void main(String[] args){
		
		Scanner sc = new Scanner(System.in);
		System.out.println("-----------------欢迎使用XYZ资源清理工具-------------");
		System.out.println("输入工程的根目录");
		String root = sc.nextLine();
		System.out.println("as?eclipse?");
		String type = sc.nextLine();
		// Answering "as" points root at src/main, where res and java live; any other answer uses
		// root itself, with src as the source folder.
		if(type.equals("as")){
			root += File.separator + "src" + File.separator + "main";
		}
		File folder = new File(root, "res");
		File[] fs = folder.listFiles();
		ArrayList<File> allRes = new ArrayList<File>();
		mDrawables = new ArrayList<File>();
		for(int i=0;i<fs.length;i++){
			String dName = fs[i].getName();
			// Matches every density and qualifier folder, e.g. drawable-hdpi or drawable-xhdpi.
			if(dName.startsWith("drawable")){//文件夹
				allRes.add(fs[i]);
			}
		}
		for(File f : allRes){//遍历所有drawable文件夹
			File[] files = f.listFiles();
			for(int i=0;i<files.length;i++){
				boolean isJpg = files[i].getName().endsWith(".jpg");
				boolean isPng = files[i].getName().endsWith(".png");
				if(isJpg || isPng){
					mDrawables.add(files[i]);
				}
			}
		}
		System.out.println("______需要匹配的资源");
		for(File f : mDrawables){
			System.out.println(f.getAbsolutePath());
		}
		System.out.println("______");
		
		System.out.println("______在这些地方查找引用");
		// getFileList adds to the static sourceFiles list and returns that same list, so this
		// copies its current contents.
		List<File> res = getFileList(root + File.separator + "res");
		referenceFiles.addAll(res);
		sourceFiles.clear();
		// sourceFiles is cleared, but referenceFiles already holds the res entries, so the reference set
		// is the res XML files plus the source files.
		res = getFileList(root + File.separator + (type.equals("as") ? "java" : "src"));
		referenceFiles.addAll(res);
		
		System.out.println("______");
		System.out.println("______没有使用的图片");
		//分12个线程匹配资源引用
		new Thread(new ScanWorker(0)).start();
		new Thread(new ScanWorker(1)).start();
		new Thread(new ScanWorker(2)).start();
		new Thread(new ScanWorker(3)).start();
		new Thread(new ScanWorker(4)).start();
		new Thread(new ScanWorker(5)).start();
		new Thread(new ScanWorker(6)).start();
		new Thread(new ScanWorker(7)).start();
		new Thread(new ScanWorker(8)).start();
		new Thread(new ScanWorker(9)).start();
		new Thread(new ScanWorker(10)).start();
		new Thread(new ScanWorker(11)).start();
		
		// Prints once the threads are started, not after they finish; unused images keep printing
		// as workers find them.
		System.out.println("______");
		
	}
	
	/**
	 * The recursive call ignores its result because every level adds to the same static
	 * sourceFiles list. A directory that listFiles cannot read yields null and adds nothing.
	 */
	public static List<File> getFileList(String strPath) {
		
        File dir = new File(strPath);
        File[] files = dir.listFiles(); // 该文件目录下文件全部放入数组
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (files[i].isDirectory()) { // 判断是文件还是文件夹
                    getFileList(files[i].getAbsolutePath()); // 递归子文件夹
                } else if (fileName.endsWith(".xml")) { // 判断文件名是否以.xml结尾
                    String strFileName = files[i].getAbsolutePath();
                    System.out.println("---" + strFileName);
                    sourceFiles.add(files[i]);
                } else if(fileName.endsWith(".java")){
                	String strFileName = files[i].getAbsolutePath();
                    System.out.println("---" + strFileName);
                    sourceFiles.add(files[i]);
                }
            }
        }

        return sourceFiles;

    }
 
	/**
	 * Lines are joined with no separator, so line breaks are dropped; decoding uses the platform
	 * default charset.
	 */
	public static String inputStream2String(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = null;
		while((line = reader.readLine())!=null){
			buffer.append(line);
		}
		return buffer.toString();
	}
	
	public static class ScanWorker implements Runnable{
		static int count = 0;
		private final int index;
		public ScanWorker(int index){
			this.index = index;
		}
		@Override
		public void run() {
			
			// Integer division splits the list: with 30 images each share is 2, worker 3 scans 6
			// to 7, and worker 11 scans 22 to 29. With fewer than 12 images, workers 0 to 10 get
			// nothing and worker 11 takes all.
			int start = mDrawables.size() / 12 *index;
			// 最后一个线程负责余下的全部资源
			int end = index == 11 ? mDrawables.size() : mDrawables.size() / 12 *(index+1);
			for(int i=start;i<end;i ++){
				int foundAt = -1;
				String drawalbelName = mDrawables.get(i).getName();
				// Removes the four-character extension; for "icon.9.png" this gives "icon.9", and
				// the next step trims it to "icon".
				drawalbelName = drawalbelName.substring(0, drawalbelName.length()- 4);//去掉.png或.jpg
				if(drawalbelName.indexOf(".9") != -1){
					drawalbelName = drawalbelName.substring(0, drawalbelName.length()- 2);//去掉9patch的.9
				}
				// A plain substring search over whole file text, stopping at the first file that
				// contains the name; a longer name that contains this one also counts as a match.
				for(File f : referenceFiles){
					// The stream closes after each file; a read error is printed and the scan
					// moves to the next file, so that file counts as no match.
					try (InputStream source = new FileInputStream(f)) {
						String content = inputStream2String(source);
						int res = content.indexOf(drawalbelName);
						if(res != -1){
							foundAt = res;
							break;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(foundAt == -1){
					// size and unusedDrawables are shared by all twelve workers, so the add, the
					// sum and the printed total change together.
					synchronized (ScannerCode.class) {
						size += mDrawables.get(i).length();
						unusedDrawables.add(mDrawables.get(i));
						System.out.println(mDrawables.get(i).getAbsolutePath()+"---->>>"+size);
					}
				}
			}
		}
		
	}
}
