/*
 * Holds a connectivity flag for session calls: init sets connected from the active network's
 * state, StartSession checks that flag, and the other session methods do nothing. It also checks
 * whether a named resource exists and keeps shared string keys, a notification id and a static
 * JSON array.
 */
package com.obreza.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obreza.sdk.exceptions.NoInternet;

import org.json.JSONArray;

public class RadonSDK {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    public static int NOTIFICATION_ID = 100;

    public boolean connected;
    public final static JSONArray logEntries = new JSONArray();

    public static RadonSDK getInstance()
    {
		return null;
    }

    public RadonSDK()
    {
    }

	@SuppressWarnings("SameParameterValue")
	public boolean checkResource(Context context, String name, String resource)
    {
		// getIdentifier returns 0 when no resource of that name and type exists, so a zero id
		// means false.
		return context.getResources().getIdentifier(name, resource, context.getPackageName()) != 0;
    }

    public void init(Context context) {
    	try{

            boolean notConnected;
	        if(false) throw new NoInternet("Initializing RadonSDK failed:Internet is not available");

            ConnectivityManager connMgr = (ConnectivityManager)   context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network leaves mobileInfo null, which
            // counts as not connected.
            NetworkInfo mobileInfo = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
            notConnected = mobileInfo == null || !mobileInfo.isConnected();
            // StartSession reads this flag, so init must run first; until then it is false.
            connected = !notConnected;

            Logger.d("RadonSDK", "Initializing sdks...");
            context.getResources();

    	}catch(NoInternet ne){
    		Logger.e("RadonSDK","Error: "+ne.getMessage(),ne);
    	}
    }

	public void StartSession(Context context) {
    	try {
            // The exception is caught right here, so a missing connection only prints a stack
            // trace.
            if(!connected) throw new NoInternet("Initializing RadonSDK failed:Internet is not available");
	}catch(NoInternet ne){
		ne.printStackTrace();
	    }
    }

	@SuppressWarnings("EmptyMethod")
	public void backPressed(Context context) {
    }

    @SuppressWarnings("EmptyMethod")
	public void DestroySession(Context context) {
     }

    @SuppressWarnings("EmptyMethod")
	public void PauseSession(Context context) {
    }

    @SuppressLint("NewApi")
	@SuppressWarnings("EmptyMethod")
	public void ResumeSession(Context context) {
    }

    @SuppressWarnings("EmptyMethod")
	public void StopSession(Context context) {
    }

}
