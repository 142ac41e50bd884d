/*
 * Reports whether the device's current default network uses Wi-Fi, by asking ConnectivityManager
 * for the active Network and then for that network's capabilities.
 */
package kr.co.velvavo.catchmetv.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class CommonLibDevice {

	/**
	 * True when the active network goes over Wi-Fi.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		Network network = connectivityManager.getActiveNetwork();
		// With no active network, for example when every radio is off, the answer is false.
		if (network == null) return false;

		NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
		return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
	}
}
