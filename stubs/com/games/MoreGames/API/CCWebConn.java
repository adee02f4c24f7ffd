/*
 * Stand-in for the com.games.MoreGames.API web calls: the stats server can't be had, so
 * connectServer keeps each address that it was given and sends nothing.
 */
package com.games.MoreGames.API;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CCWebConn {
	public static final List<String> addresses = new ArrayList<String>();

	public static boolean isNetWorkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void connectServer(Context context, String address) {
		addresses.add(address);
	}
}
