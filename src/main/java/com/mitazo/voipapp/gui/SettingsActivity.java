/*
 * Loads the account preference screen and keeps the summaries of the "username" and "server"
 * entries equal to their saved values, both when the screen opens and after each edit.
 */
package com.mitazo.voipapp.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.mitazo.voipapp.R;

/**
 * Shows and edits the signed-in SIP account's saved user name, password and server.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.account);
		SharedPreferences account = PreferenceManager.getDefaultSharedPreferences(this);
		// Only these two keys get a summary, so the password stays out of view; an unsaved key
		// shows an empty summary.
		for (String key : new String[] { "username", "server" }) {
			Preference preference = findPreference(key);
			preference.setSummary(account.getString(key, ""));
			preference.setOnPreferenceChangeListener(this);
		}
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The summary takes the new text before the preference stores it, and returning true lets
		// that store go ahead.
		preference.setSummary((String) newValue);
		return true;
	}
}
