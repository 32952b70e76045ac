/*
 * Reports the kind of network the device is using. Each of the three checks asks
 * ConnectivityManager for the active network and its capabilities, and answers false if any step
 * yields null. getConnectionType tries them in the order WiFi, mobile, validated internet and maps
 * the first match to a label.
 */
package com.obreza.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class ConnectionDetector {

	public final Context appContext;
	
	public ConnectionDetector(Context context) {
		this.appContext = context.getApplicationContext();
	}

	public boolean isConnectedToWiFi() {

		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

		if(connectivityManager == null) {
			return false;
		}

		Network activeNetwork = connectivityManager.getActiveNetwork();

		// we have no active network currently activated
		if(activeNetwork == null) {
			return false;
		}

		NetworkCapabilities activeNetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

		if(activeNetworkCapabilities == null) {
			return false;
		}

		// check for wifi connection
		if(activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
			return true;
		}

		return false;
	}

	public boolean isConnectedToMobileData() {

		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

		if(connectivityManager == null) {
			return false;
		}

		Network activeNetwork = connectivityManager.getActiveNetwork();

		// we have no active network currently activated
		if(activeNetwork == null) {
			return false;
		}

		NetworkCapabilities activeNetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

		if(activeNetworkCapabilities == null) {
			return false;
		}

		// check for mobile connection
		//noinspection RedundantIfStatement
		if(activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
			return true;
		}

		return false;
	}

	public boolean isConnectedToInternet() {

		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

		if(connectivityManager == null) {
			return false;
		}

		Network activeNetwork = connectivityManager.getActiveNetwork();

		// we have no active network currently activated
		if(activeNetwork == null) {
			return false;
		}

		NetworkCapabilities activeNetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

		if(activeNetworkCapabilities == null) {
			return false;
		}

		// VALIDATED means the system has confirmed internet access on this network, not only that
		// access is offered.
		if(activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
			return true;
		}

		return false;
	}

	public String getConnectionType() {

		// Kept when no check passes, including when the connectivity service is missing.
		String connectionType = "No Connection";

		// Because WiFi and mobile are tested first, "Other" is returned only for another transport
		// with validated internet, such as a validated Ethernet link, and a WiFi network reports
		// "WiFi" even with no internet.
		if (isConnectedToWiFi()) {
			connectionType = "WiFi";
		} else if (isConnectedToMobileData()) {
			connectionType = "Mobile";
		} else if (isConnectedToInternet()) {
			connectionType = "Other";
		}

		return connectionType;
	}
}
