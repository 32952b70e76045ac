/*
 * Logging helpers that write info and error messages under the fixed tag "Logger", putting an
 * optional caller tag into the message text; debug calls are dropped. It also formats the current
 * UTC time and shows toasts from any thread.
 */
package com.obreza.sdk.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.obreza.sdk.SDKAppController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Logger {

    public static String formatMessage(String tag, String message)
    {
        // Tag "Net" with message "up" gives "[Net] up", while an empty tag gives "up"; a null tag
        // throws.
        return (tag.isEmpty() ? "" : "[" + tag + "] ") + message;
    }

    public static void i(String message)
    {
        i("", message);
    }

    public static void i(String tag, String message)
    {
        Log.i("Logger", formatMessage(tag, message));
    }

    public static void e(String message)
    {
        e("", message);
    }

    public static void e(String tag, String message)
    {
        e(tag, message, null);
    }

    public static void e(String tag, String message, Throwable e)
    {
        // Log.e accepts a null Throwable, so the shorter forms log no stack trace.
        Log.e("Logger", formatMessage(tag, message), e);
    }

    public static void d(String message)
    {
        d("", message);
    }

    public static void d(String tag, String message)
    {
        // debug output is disabled
    }

    public static void newLine()
    {
        Log.i("Logger", "\n");
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTimeStamp() {
        // A new formatter is built on each call; the output has millisecond precision.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The 'Z' marks UTC, so the time is formatted in UTC.
        sdfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date now = new Date();
        return sdfDate.format(now);
    }

    public static void toast(String message) {
        // The application context is no Activity, so the toast is posted to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(SDKAppController.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }
}
