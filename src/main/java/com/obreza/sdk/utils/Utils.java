/*
 * Static helpers copy an asset folder tree to a file path and check whether a package is
 * installed, while an instance measures screen width through the context it holds. The asset copy
 * recurses into subfolders and reports true only if every file copy succeeded.
 */
package com.obreza.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class Utils {


	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png", "m4v", "mp4");
	public final Context context;

	public Utils(Context c) {
		context = c;
	}


	public static boolean copyAssetFolder(AssetManager assetManager,
										  String fromAssetPath, String toPath) {
		try {
			String[] files = assetManager.list(fromAssetPath);
			boolean res = true;
			new File(toPath).mkdirs();

			for (String file : files) {
				Logger.d("Utils",file);
				// Names with a dot are copied as files and all others are treated as folders, so
				// "img/a.png" is copied while "img/icons" is recursed into.
				if (file.contains(".")) {
					res &= copyAsset(assetManager,
							fromAssetPath + "/" + file,
							toPath + "/" + file);
				}else
					res &= copyAssetFolder(assetManager, fromAssetPath + "/" + file, toPath + "/" + file);
			}


			return res;
		} catch (Exception e) {
			// An exception at this level returns false; failures in nested calls come back as
			// false through res.
			e.printStackTrace();
			return false;
		}
	}

	private static boolean copyAsset(AssetManager assetManager,
									 String fromAssetPath, String toPath) {
		try {
			InputStream in = null;
			OutputStream out = null;

			in = assetManager.open(fromAssetPath);
			// createNewFile makes sure the target exists, and the stream then writes it from the
			// start, replacing any old content.
			new File(toPath).createNewFile();
			out = new FileOutputStream(toPath);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// A failed lookup by name means the package is not installed; the flag only widens the
			// returned info.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * get list of files
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> fileList = new ArrayList<String>();
		String path = "".substring(0);

		String ext = path;
		FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault()));

		return fileList;
	}

	public int getScreenWidth() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();

		try {
			display.getSize(size);
		} catch (NoSuchMethodError e) {
			// Older platforms that lack getSize fall back to the separate width and height
			// getters.
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		return size.x;
	}

}
