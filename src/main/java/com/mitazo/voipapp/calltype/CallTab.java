/*
 * Tab container that hosts three call-list activities, one per tab, with tags "1", "2" and "3" and
 * labels for dialled, missed and incoming calls. Each tab's content is an Intent, and the first
 * tab is selected on start. The dialog, tab-factory and tab-change callbacks it implements have
 * empty bodies, and createTabContent returns null.
 */
package com.mitazo.voipapp.calltype;

import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.mitazo.voipapp.R;

public class CallTab extends TabActivity implements TabHost.TabContentFactory,
		TabHost.OnTabChangeListener, DialogInterface.OnClickListener {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.callmain);
		Resources res = getResources(); // Resource object to get Drawables
		TabHost mTabHost = getTabHost(); // The activity TabHost
		// One spec and one intent variable are reused, and each is replaced before each addTab
		// call.
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		intent = new Intent(this, OutGoingCallList.class);

		spec = mTabHost
				.newTabSpec("1")
				.setIndicator("Dial", res.getDrawable(R.drawable.icon))
				.setContent(intent);
		mTabHost.addTab(spec);

		intent = new Intent(this, MissCallList.class);

		spec = mTabHost
				.newTabSpec("2")
				.setIndicator("misscall", res.getDrawable(R.drawable.icon))
				.setContent(intent);
		mTabHost.addTab(spec);

		intent = new Intent(this, IncomingCallList.class);

		spec = mTabHost
				.newTabSpec("3")
				.setIndicator("Incoming", res.getDrawable(R.drawable.icon))
				.setContent(intent);
		mTabHost.addTab(spec);

		// Selects the first tab, the one at index 0.
		mTabHost.setCurrentTab(0);
	}

	public void onClick(DialogInterface dialog, int which) {

	}

	public View createTabContent(String tag) {
		return null;
	}

	public void onTabChanged(String tabId) {

	}
}
