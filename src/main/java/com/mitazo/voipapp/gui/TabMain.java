/*
 * Builds the start screen as four tabs. Each tab hosts its own activity: the call log, the calls
 * split by type, the contacts and the settings page. All four tabs share one icon, and the call
 * log is shown first.
 */
package com.mitazo.voipapp.gui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.mitazo.voipapp.R;
import com.mitazo.voipapp.calltype.AllCallList;
import com.mitazo.voipapp.calltype.CallTab;
import com.mitazo.voipapp.gui.setting.PreferenceSettingFstPage;
import com.mitazo.voipapp.phonebook.PhoneBook;

/**
 * The start screen: one tab each for the call log, the calls by type, the contacts and the
 * settings.
 */
public class TabMain extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callmain);
		Resources res = getResources();
		TabHost mTabHost = getTabHost();

		// The tag strings name the tabs inside the TabHost, and the indicator text is what the
		// user sees; the order of addTab calls fixes each tab's index.
		mTabHost.addTab(mTabHost.newTabSpec("calllog")
				.setIndicator("Call Log", res.getDrawable(R.drawable.icon))
				.setContent(new Intent(this, AllCallList.class)));
		mTabHost.addTab(mTabHost.newTabSpec("calls")
				.setIndicator("Calls", res.getDrawable(R.drawable.icon))
				.setContent(new Intent(this, CallTab.class)));
		mTabHost.addTab(mTabHost.newTabSpec("contacts")
				.setIndicator("Contacts", res.getDrawable(R.drawable.icon))
				.setContent(new Intent(this, PhoneBook.class)));
		mTabHost.addTab(mTabHost.newTabSpec("settings")
				.setIndicator("Settings", res.getDrawable(R.drawable.icon))
				.setContent(new Intent(this, PreferenceSettingFstPage.class)));

		// Index 0 is the call log, the first tab added above.
		mTabHost.setCurrentTab(0);
	}
}
