package com.mitazo.voipapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.mitazo.voipapp.sipua.ui.Receiver;

/**
 * Registered at sign-in: registers the SIP account again whenever the network changes, until
 * Unregister() is called at shutdown.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
	private final Context context;

	public ConnectivityChangeReceiver(Context context) {
		this.context = context.getApplicationContext();
		this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Receiver.engine(context).register();
	}

	public void Unregister() {
		context.unregisterReceiver(this);
	}
}
