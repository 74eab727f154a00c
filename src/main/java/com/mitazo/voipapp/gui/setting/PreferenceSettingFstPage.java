/*
 * Builds the settings screen from the preferencesetting resource, shows the current country as the
 * country code summary, and opens the provider or country screen when the matching entry is
 * tapped.
 */
package com.mitazo.voipapp.gui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;

public class PreferenceSettingFstPage extends PreferenceActivity {
	
	 Preference VoIP_Provider, visibility, myaccount, cCode;
	 public static String countryName, countryId;
	 public int country_code=4;
	 Context context;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.preferencesetting);
		// findPreference returns null when a key is absent from the resource, so each key used
		// below must exist there or the following calls throw NullPointerException.
		VoIP_Provider = findPreference("voipprovider");
		visibility = findPreference("visibilityStatus");
		myaccount = findPreference("myAccount");
		cCode = findPreference("countryCode");
		// GLOBAL is read only here, when the screen is created, and the name and id are joined
		// with "-".
		cCode.setSummary(GLOBAL.COUNTRY_NAME+"-"+ GLOBAL.COUNTRY_ID);
		VoIP_Provider.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			
			public boolean onPreferenceClick(Preference preference) {
				Intent providerIntent = new Intent(PreferenceSettingFstPage.this, 
						ChooseSIPOrMontact.class);
				startActivity(providerIntent);
				// Returning true marks the click as handled.
				return true;
			}
		});
		
		cCode.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			
			public boolean onPreferenceClick(Preference preference) {
				
				Intent countryListIntent = new Intent(PreferenceSettingFstPage.this, CountyListActivity.class);
				// Started with startActivity rather than for a result, so no result from that
				// screen comes back here.
				startActivity(countryListIntent);
				return true;
				
			}
		});
	}

}
