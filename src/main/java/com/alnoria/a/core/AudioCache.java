package com.alnoria.a.core;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Stores and looks up downloaded files by name in the app's private cache directory.
 */
public class AudioCache {
	Context ctx;
	public AudioCache(Context appCtx){
		ctx = appCtx;
		
	}
	public Boolean CheckIfFileExists(String fname){
		File cacheDir =  ctx.getCacheDir();
		File cacheFile = new File(cacheDir, fname);
		if(cacheFile.exists()){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * Does not check existence, so the returned File may point at nothing. ownerOnly=false grants
	 * read access to every user, not just the app.
	 */
	public File GetFileFromCache(String fname){
		File cacheDir =  ctx.getCacheDir();
		File cacheFile = new File(cacheDir, fname);
		cacheFile.setReadable(true, false);
		return cacheFile;
	}
	public void CacheFile(String link, String fname){
		CacheFileAsync task = new CacheFileAsync();
		// Argument order matters: doInBackground reads f_url[0] as the cache file name and
		// f_url[1] as the URL.
		task.execute(fname,link);
		
	}
	/**
	 * Background Async Task to download file
	 * */
	private class CacheFileAsync extends AsyncTask<String, Integer, Long> {

	    /**
	     * Downloading file in background thread
	     * */
	    @Override
	    protected Long doInBackground(String... f_url) {
	        long result = 0;
	        try {
	        	File cacheDir =  ctx.getCacheDir();
	    		File cacheFile = new File(cacheDir, f_url[0]);
	    		
	    		// This creates or truncates the cache file before the download starts. If the
	    		// download then fails, the empty or partial file is deleted, so that
	    		// CheckIfFileExists does not report it as present.
	    		URL url = new URL(f_url[1]);
	    		try (FileOutputStream output = new FileOutputStream(cacheFile);
	    		     InputStream input = new BufferedInputStream(url.openStream(),10*1024)) {
		       
	            byte data[] = new byte[1024];

	            // writing to file
	            int i;
	            // Only i bytes are written, because a read may fill less than the 1 KB buffer.
	            while ((i = input.read(data)) != -1) {
	            	output.write(data, 0, i);
	            }
	           
	            // both streams are closed here, whether the download succeeds or fails
	            }

	        } catch (Exception e) {
	        	e.printStackTrace();
	        	new File(ctx.getCacheDir(), f_url[0]).delete();
	          
	        }

	        return result;
	    }

	    protected void onProgressUpdate(Integer... progress) {
	    }

	    @Override
	    protected void onPostExecute(Long result) {
	    }

	}

}
