/*
 * Picks a cache directory, on external storage when it is mounted and otherwise the app's internal
 * cache, and creates it if needed. It maps URLs to files in it and can delete its files.
 */
package com.obreza.sdk.utils;

import android.content.Context;
import android.os.Environment;

import com.obreza.sdk.SDKAppController;

import java.io.File;
import java.util.Objects;

public class FileCache {

    public final File cacheDir;

    public FileCache(Context context){

        //Find the dir to save cached files
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Throws NullPointerException when no SDKAppController instance exists yet.
            Objects.requireNonNull(SDKAppController.getInstance());
            cacheDir = new File(Environment.getExternalStorageDirectory(), "SDKAppController");
        }
        else
            cacheDir = context.getCacheDir();

        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public File getFile(String url){
        //Files are identified by the hashcode of the url.
        String filename = String.valueOf(url.hashCode());
        // The same URL always yields the same name, so a repeated lookup finds the earlier file; a
        // null url throws.
        return new File(cacheDir, filename);
    }

    public void clear(){
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable.
        if(files == null)
            return;

        for (File f : files)
            f.delete();
    }

}
