/*
 * Checks that TabMain and CallTab each set up their tabs with the expected tag, indicator label
 * and target screen. It reads these back through Robolectric's TabHost shadows.
 */
package com.mitazo.voipapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import com.mitazo.voipapp.calltype.AllCallList;
import com.mitazo.voipapp.calltype.CallTab;
import com.mitazo.voipapp.calltype.IncomingCallList;
import com.mitazo.voipapp.calltype.MissCallList;
import com.mitazo.voipapp.calltype.OutGoingCallList;
import com.mitazo.voipapp.gui.TabMain;
import com.mitazo.voipapp.gui.setting.PreferenceSettingFstPage;
import com.mitazo.voipapp.phonebook.PhoneBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabMainTest {

	/**
	 * Compares class names because the tab holds only the intent's component name, and a mismatch
	 * shows both names.
	 */
	static void assertTab(TabHost host, String tag, String label, Class<?> screen) {
		TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
		assertEquals(label, shadowOf(spec).getIndicatorLabel());
		assertEquals(screen.getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void startScreenHasATabPerScreen() {
		// setupActivity runs the activity through create, start and resume, so the tabs exist
		// before they are read.
		TabHost host = Robolectric.setupActivity(TabMain.class).getTabHost();
		assertTab(host, "calllog", "Call Log", AllCallList.class);
		assertTab(host, "calls", "Calls", CallTab.class);
		assertTab(host, "contacts", "Contacts", PhoneBook.class);
		assertTab(host, "settings", "Settings", PreferenceSettingFstPage.class);
	}

	@Test
	public void callTabHasOutgoingMissedAndIncomingTabs() {
		TabHost host = Robolectric.setupActivity(CallTab.class).getTabHost();
		assertTab(host, "1", "Dial", OutGoingCallList.class);
		// The expected label is the lowercase "misscall", unlike the other labels, and must match
		// exactly.
		assertTab(host, "2", "misscall", MissCallList.class);
		assertTab(host, "3", "Incoming", IncomingCallList.class);
	}
}
