/*
 * Lazily created singleton that resolves resources by name through getIdentifier on the stored
 * context and opens raw resources. Only the first getInstance(Context) call sets the context;
 * later calls return the same instance and ignore their argument.
 */
package com.obreza.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

public class Resource {
	public static Resource instance;
	public Context context;

	public static Resource getInstance()
	{
		// Returns null until getInstance(Context) has run once.
		return instance;
	}

	public static Resource getInstance(Context context)
	{
		if (null == instance) {
			instance = new Resource();
			instance.context = context;
		}
		return instance;
	}

	public Resources getResources()
	{
		return context.getResources();
	}
	
	public InputStream open(int resourceID)
	{
		return context.getResources().openRawResource(resourceID);
	}

	public int forDrawable(String name)
	{
		// Gives 0 when no drawable of that name exists; the other for* lookups behave the same.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public int forID(String name)
	{
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public int forLayout(String name)
	{
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public int forRaw(String name)
	{
		return context.getResources().getIdentifier(name , "raw", context.getPackageName());
	}

	public int forString(String name)
	{
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public String[] forStringArray(String name)
	{
		int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
		// An unknown name gives id 0, and getStringArray then throws Resources.NotFoundException.
		return context.getResources().getStringArray(id);
	}

	public int forStyle(String name)
	{
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}

	@SuppressWarnings("unused")
	public String getString(int resid)
	{
		return context.getResources().getString(resid);
	}

	public float getDimension(int resid)
	{
		return context.getResources().getDimension(resid);
	}

}
