/*
 * Builds the app's start screen under Robolectric and prints, tab by tab, each tab's label and
 * what its screen holds. show() turns each tab's content intent into an Activity class and starts
 * it. It then goes down into a CallTab's own tabs, lists a preference screen's titles and
 * summaries, or prints the rows of the call and invite lists.
 */
package com.mitazo.voipapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.provider.CallLog.Calls;
import android.widget.ListView;
import android.widget.TabHost;

import com.mitazo.voipapp.calltype.CallTab;
import com.mitazo.voipapp.gui.TabMain;
import com.mitazo.voipapp.phonebook.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from TabMain with the phone's provider stand-ins of stubs/, seeded with a few calls
 * and contacts, and prints what each tab shows. Not part of the
 * test run: README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Phone.providers();
		Phone.call("Alice", "+441234567", Calls.INCOMING_TYPE, 7);
		Phone.call("Bob", "222", Calls.OUTGOING_TYPE, 125);
		// A call with a null name shows how a row without a contact name prints.
		Phone.call(null, "333", Calls.MISSED_TYPE, 3725);
		Phone.contact("Anna", "100");
		Phone.contact("Bert", "200");

		System.out.println("== TabMain ==");
		show(Robolectric.setupActivity(TabMain.class).getTabHost(), "calllog", "calls", "contacts", "settings");
	}

	static void show(TabHost host, String... tags) throws Exception {
		for (String tag : tags) {
			TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
			System.out.println("[tab " + shadowOf(spec).getIndicatorLabel() + "]");
			// The tab's class name is loaded by reflection; asSubclass throws ClassCastException
			// if it names something other than an Activity.
			Activity screen = Robolectric.buildActivity(
					Class.forName(shadowOf(spec).getContentAsIntent().getComponent().getClassName())
							.asSubclass(Activity.class)).setup().get();
			if (screen instanceof CallTab) {
				// CallTab's inner tabs use the tags "1" to "3", so show recurses one level for
				// them.
				show(((CallTab) screen).getTabHost(), "1", "2", "3");
			} else if (screen instanceof PreferenceActivity) {
				PreferenceScreen page = ((PreferenceActivity) screen).getPreferenceScreen();
				for (int i = 0; i < page.getPreferenceCount(); i++) {
					System.out.println("  " + page.getPreference(i).getTitle() + "  " + page.getPreference(i).getSummary());
				}
			} else {
				// findViewById returns null for an id the screen lacks, so each list is checked
				// before use.
				for (ListView list : new ListView[] { (ListView) screen.findViewById(R.id.recentCallListView),
						(ListView) screen.findViewById(R.id.visibilityInviteListView) }) {
					if (list != null) {
						Phone.waitForAdapter(list);
						for (int i = 0; i < list.getCount(); i++) {
							Object row = list.getItemAtPosition(i);
							// UserData rows print name and number; other rows print their
							// toString().
							System.out.println("  " + (row instanceof UserData ? ((UserData) row).getUserName()
									+ "  " + ((UserData) row).getUserNumber() : row));
						}
					}
				}
			}
		}
	}
}
