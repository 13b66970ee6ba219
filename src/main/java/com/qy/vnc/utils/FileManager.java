/*
 * Keeps a folder tree under external storage and does file chores there: making directories,
 * saving bitmaps, and measuring files or folders. createFile fills the static path strings and
 * creates each folder. Until it runs they are empty strings, so paths built earlier start from "".
 * Callers reach the methods through a lazily made shared instance, though the methods read no
 * instance state of their own.
 */
package com.qy.vnc.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileManager {
	public static String path_base = "";//基本路径
	public static String path_image_cache = "";//图片缓存路径
	public static String path_image_first = "";
	public static String path_webview_cache = "";//WebView缓存路径
	public static String path_apk = "";//APK路径
	public static String path_log = "";//日志文件路径


	public static FileManager fileManager;
	
	/**
	 * synchronized so that two threads on first use cannot each create a separate instance.
	 */
	public static synchronized FileManager getInstance() {
		if(fileManager == null){
			fileManager = new FileManager();
		}
		return fileManager;
	}
	
	
	public void createFile(){
		String basepath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Every folder hangs off this one base folder on external storage, and each path is stored
		// in its static field before the folder is made.
		path_base = basepath+"/Contoso";
		path_image_cache = path_base+"/IMAGE/cache";
		path_image_first = path_base+"/IMAGE/first";
		path_log = path_base+"/Log";
		path_webview_cache = path_base+"/WebCache";
		path_apk = path_base+"/apk";
	 

		
		makeRootDirectory(path_base);
		makeRootDirectory(path_image_cache);
		makeRootDirectory(path_image_first);
		makeRootDirectory(path_log);
		makeRootDirectory(path_webview_cache);
		makeRootDirectory(path_apk);
	}
	
	/** 
	 * 创建根缓存目录 
	 */  
	public void makeRootDirectory(String filePath){  
		try {  
			File file = new File(filePath);  
		     // mkdirs also creates any missing parents. Its boolean result is not checked, and the
		     // message prints only if an exception is thrown.
		     if (!file.exists()) {  
		     	file.mkdirs();
		     }  
		} catch (Exception e) {
			System.out.println("创建文件夹失败："+filePath);
		}  
	}  
	  
	
    public void create(File file){
    	if(!file.exists()){
			file.mkdirs();
        }  
    }
    
    
	
	/**
	 * 保存图片到指定路径，文件已存在时不覆盖
	 * @param path
	 * @param bm
	 * @param fileName
	 */
	public synchronized void saveFile(String path,Bitmap bm,String fileName){

		// Splits off the folder part of fileName. For "a/b/pic.png" the last slash is at index 3,
		// so lastStr is "a/b". With no slash (-1) or a leading slash (0), index becomes 0 and
		// lastStr is "".
		int index = fileName.lastIndexOf("/");
		if(index <=0){
			index = 0;
		}
		String lastStr = fileName.substring(0, index);
		
		// 保存到指定的目录中
		File newFile = new File(path+lastStr);
		// 如果不存在该目录则新建一个目录
		if (!newFile.exists()) {
			newFile.mkdirs();
		}
		// length() is 0 both for a missing file and an empty one, so only those are written. Any
		// existing non-empty file is left untouched.
		long size = getInstance().getFileSize(path + fileName);
		if (size == 0) {
			File myCaptureFile = new File(path + fileName);
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(myCaptureFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				// The extension is read from the first dot, so "x.tar.png" yields ".tar.png" and
				// is saved as JPEG. The match ignores case, so ".Png" counts as PNG.
				String c = fileName.substring(fileName.indexOf("."));
				if (c.toUpperCase().equals(".PNG")) {
					// The quality of 80 affects only JPEG; PNG is lossless and ignores it.
					bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
				} else {
					bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				}
				bos.flush();
				bos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	 
	/**
	 * 获取文件大小
	 * @param filePath
	 * @return 返回文件大小
	 */
	public long getFileSize(String filePath){
		File file = new File(filePath);
		long size = file.length();
		return size;
	}
	
	
	/**
	 * Adds up the lengths of the direct entries only; files inside subfolders are not counted. A
	 * missing or unreadable path gives 0, because listFiles then returns null.
	 */
	public long getFileCacheSize(String path){
		File dir = new File(path);
		long  size = 0;
		if(dir != null){
			File[] files = 	dir.listFiles();
			int fileNum = files != null && files.length > 0 ?files.length : 0;
			for(int i=0;i<fileNum;i++){
				File file = files[i] ;
				if(file.exists()){
					size = size + file.length();
				}
			}
		}
		return size;
	}
	
	/**
	 * 获取文件
	 * @param filePath
	 * @return 返回文件
	 */

	public File getFile(String filePath){
		File file = null;  
		try{
			file = new File(filePath);  
			if(!file.exists()){  
		    	// A missing path is created as a directory, so passing a file name leaves a folder
		    	// of that name.
		    	file.mkdirs();
			}  
		}catch(Exception e){
			System.out.println("创建文件夹失败："+filePath);
		}  
		return file;
	}

	public static synchronized boolean isFileExists(String path) {
		File file = new File(path);
		// false for directories as well as for missing paths.
		return file.isFile();
	}
}
