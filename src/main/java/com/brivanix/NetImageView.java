/*
 * ImageView that fetches its picture from a URL on a background thread and keeps a file cache on
 * external storage. load starts a BitmapLoadThread, and loadBitmap returns the cached file if one
 * exists; otherwise it downloads the bytes to the cache path and decodes from there, so the
 * network and disk paths both end in the same file decode. Cache file names come from a shortened
 * MD5 of the URL.
 */
package com.brivanix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.io.IOUtils;

public class NetImageView extends ImageView {

	@SuppressLint("HandlerLeak") Handler handler = new BitmapHandler(this);  

	private Context context;  

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context=context;
	}  

	/** 
	 * 加载图片 
	 */  
	public final void load(String url) {  
		// A null or empty URL leaves the current image untouched and starts no thread.
		if(url==null||url.equals("")){
			return;
		}
		
		BitmapLoadThread blt=new BitmapLoadThread(this,url);
		blt.start();
	}  

	/** 
	 * 加载图片，优先读取缓存
	 * @param url 图片地址
	 */  
	final Bitmap loadBitmap(String url) {  
		// 读取缓存  
		Bitmap bitmap = getCachedBitmap(url);  
		if (bitmap == null) {  
			try {  
				// 读取网络图片  
				final URL uri = new URL(url);  
				final HttpURLConnection connection = (HttpURLConnection) uri.openConnection();  
				// Only the connect phase is limited to 6 seconds; no read timeout is set here.
				connection.setConnectTimeout(6000);  
				connection.setDoInput(true);  
				connection.setUseCaches(false);  
				connection.connect();  
				final InputStream in = connection.getInputStream();  

				// 保存到缓存  
				final OutputStream os = new FileOutputStream(getCachePath(url));  
				try {
					IOUtils.copy(in, os);
					os.flush();  
				} finally {
					// The finally block closes the file, the stream and the connection even when
					// copying fails.
					os.close();  
					in.close();  
					connection.disconnect();
				}

				// 加载缓存  
				bitmap = getCachedBitmap(url);  
			} catch (final Exception e) {  
				// Any network or file error is printed, and the method then returns null.
				e.printStackTrace();  
			}  
		}  

		return bitmap;  
	}  

	/** 
	 * 读取缓存 
	 */  
	private Bitmap getCachedBitmap(String url) {  
		final String path = getCachePath(url);  
		// A missing file means the image is not cached, and a file that cannot be decoded also
		// yields null, which makes loadBitmap download the image again.
		return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;  
	}  

	/** 
	 * 计算缓存路径 
	 */  
	private String getCachePath(String url) {  
		final String key = md5Key(url);  
		final StringBuilder path=new StringBuilder(key);
		path.append(".png"); 
		final File cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		final File imageDir=new File(cacheDir, "images");
		// This runs on every call, and mkdirs does nothing when the directory already exists.
		imageDir.mkdirs();
		StringBuilder finalPath=new StringBuilder(imageDir.getAbsolutePath());
		finalPath.append(File.separator);
		finalPath.append(path);
		return finalPath.toString();
	}  

	/** 
	 * MD5散列 
	 * @param string 需要散列的字符串 
	 * @return 散列结果 
	 */  
	private static String md5Key(String string) {  
		byte[] hash;  
		try {  
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes("utf-8"));  
		} catch (NoSuchAlgorithmException e) {  
			e.printStackTrace();  
			// When hashing is not available, the raw URL is used as the file name.
			return string;
		} catch (UnsupportedEncodingException e) {  
			e.printStackTrace();  
			return string;
		}  

		final StringBuffer hex = new StringBuffer();  
		// Each of the 16 digest bytes becomes two hex digits, and negative bytes are first moved
		// into the 0–255 range; for example, -1 becomes 255 and is written as FF.
		for (int i = 0; i < 16; i++) {  
			int b = hash[i];  
			if (b < 0) {  
				b += 256;  
			}  
			hex.append(HEX_CHARS[b >>> 4]);  
			hex.append(HEX_CHARS[b % 16]);  
		}  
		// Keeps hex characters 8 to 23, which are the middle 16 of the 32 and come from digest
		// bytes 4 to 11.
		return hex.toString().substring(8, 24);  
	}  

	private static final char[] HEX_CHARS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}
