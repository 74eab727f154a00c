/*
 * Stand-in for the SIP engine's on/off switch, part of a whole VoIP engine that is not rebuilt
 * here: it keeps the flag under "on" in the default SharedPreferences.
 */
package com.mitazo.voipapp.sipua.ui;

import android.content.Context;
import android.preference.PreferenceManager;

public class Sipdroid {

	public static void on(Context context, boolean on) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("on", on).commit();
	}
}
