/*
 * Stand-in for the SIP engine, a whole VoIP engine that is not rebuilt here. It places no call and
 * sends no SIP message: it records and logs each thing it is asked to do, in order.
 */
package com.mitazo.voipapp.sipua;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SipdroidEngine {
	/** What the engine was asked, e.g. "register alice@sip.example.org", "call 0044...", "halt". */
	public final List<String> requests = new ArrayList<String>();
	private final Context context;

	public SipdroidEngine(Context context) {
		this.context = context.getApplicationContext();
	}

	private void record(String request) {
		requests.add(request);
		Log.i("SipdroidEngine", request);
	}

	public void register() {
		SharedPreferences account = PreferenceManager.getDefaultSharedPreferences(context);
		record("register " + account.getString("username", "") + "@" + account.getString("server", ""));
	}

	public void unregister() {
		record("unregister");
	}

	public void call(String number) {
		record("call " + number);
	}

	public void halt() {
		record("halt");
	}
}
