/*
 * Static logging helpers gated by loggingEnabled. debug, procces and error write to Logcat under
 * the DEBUG tag; log builds a JSON entry, appends it to the shared logEntries array and writes the
 * whole array out; onScreenMsg shows a long toast without checking the flag. getCurrentTimeStamp
 * supplies the UTC time for each entry.
 */
package com.obreza.sdk.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.obreza.sdk.SDKAppController;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class KeithLog {
    /**
     * Tag for every Logcat call; public and writable.
     */
    public static String DEBUG = "Example SDK";
    public static Boolean loggingEnabled = true;

    public static void debug(String message){
        if(loggingEnabled)
            Log.i(DEBUG, message);
    }
    public static void procces(String message){
        if(loggingEnabled)
            Log.d(DEBUG, message);
    }
    public static void error(String message){
        if(loggingEnabled)
            Log.e(DEBUG, message);
    }

    @android.annotation.SuppressLint("SimpleDateFormat")
    public static String getCurrentTimeStamp(){
        // A fresh formatter per call means no SimpleDateFormat instance is shared across threads.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The 'Z' marks UTC, so the time is formatted in UTC.
        sdfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date now = new Date();
        String strDate = sdfDate.format(now);
        return strDate;
    }

    /**
     * The flag is a boxed Boolean, so passing null makes every later check throw a
     * NullPointerException on unboxing.
     */
    public static void setLoggingState(Boolean state) {
        loggingEnabled = state;
    }

    @SuppressLint("NewApi")
    public static void log(String payload) {

        if(loggingEnabled){

            try {

                JSONObject obj = new JSONObject();
                // getIdentifier returns the integer resource id of app_name, or 0 when none
                // exists, not its text.
                obj.put("api_id", SDKAppController.getInstance().getApplicationContext().getResources().getIdentifier("app_name", "string", SDKAppController.getInstance().getPackageName()));
                obj.put("at", getCurrentTimeStamp());
                obj.put("os", "ANDROID");
                obj.put("ver", android.os.Build.VERSION.RELEASE);
                obj.put("what", payload);
                obj.put("value", "");

                // logEntries grows with every call and is not trimmed here.
                RadonSDK.logEntries.put(obj);


                // The whole array is serialized again on each call, so the cost grows with the
                // number of entries.
                FileUtils.write2SDFromInput("KeithLog", "jsonArray.txt", new ByteArrayInputStream(RadonSDK.logEntries.toString().getBytes(Charset.forName("UTF-8"))));

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public static void onScreenMsg(final String msg) {
        // The application context is no Activity, so the toast is posted to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Runs on the main looper, so callers may call onScreenMsg from any thread.
                Toast.makeText(SDKAppController.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
