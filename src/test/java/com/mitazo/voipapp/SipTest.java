/*
 * Tests the SIP path from the settings page through provider choice and sign-in, then a SIP call
 * from the call log and shutdown from the Exit menu. The engine's requests list records each
 * command in order: register, call, and halt. The tests read the calls sent to the engine from
 * that list. Status, receiver, selected provider and engine are all static, so they are cleared
 * before each test.
 */
package com.mitazo.voipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.CallLog.Calls;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitazo.voipapp.calltype.AllCallList;
import com.mitazo.voipapp.gui.SettingsActivity;
import com.mitazo.voipapp.gui.TabMain;
import com.mitazo.voipapp.gui.setting.ChooseSIPOrMontact;
import com.mitazo.voipapp.gui.setting.CountyListActivity;
import com.mitazo.voipapp.gui.setting.PreferenceSettingFstPage;
import com.mitazo.voipapp.gui.setting.SelectSIP;
import com.mitazo.voipapp.gui.setting.SignInSip;
import com.mitazo.voipapp.phonebook.PhoneBook;
import com.mitazo.voipapp.sipua.SipdroidEngine;
import com.mitazo.voipapp.sipua.ui.Receiver;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SipTest {

	@Before
	public void reset() {
		Phone.providers();
		// A null engine here lets the tests see whether a step created one.
		GLOBAL.mStatus.clear();
		GLOBAL.mConnectivityChangeReceiver = null;
		GLOBAL.SIP_SELECTED = null;
		Receiver.mSipdroidEngine = null;
	}

	static String nextScreen(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static void click(PreferenceActivity page, String key) {
		Preference preference = page.findPreference(key);
		// Calls the preference's click listener directly, as a tap on the entry would.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void settingsPageShowsCountryAndOpensProviderAndCountryScreens() {
		GLOBAL.COUNTRY_NAME = "India";
		GLOBAL.COUNTRY_ID = "91";
		PreferenceSettingFstPage page = Robolectric.setupActivity(PreferenceSettingFstPage.class);
		// The summary joins the country name and its code with a hyphen.
		assertEquals("India-91", page.findPreference("countryCode").getSummary());
		click(page, "voipprovider");
		assertEquals(ChooseSIPOrMontact.class.getName(), nextScreen(page));
		click(page, "countryCode");
		assertEquals(CountyListActivity.class.getName(), nextScreen(page));
	}

	@Test
	public void sipButtonOpensProviderList() {
		ChooseSIPOrMontact choose = Robolectric.setupActivity(ChooseSIPOrMontact.class);
		choose.findViewById(R.id.sipBtn).performClick();
		assertEquals(SelectSIP.class.getName(), nextScreen(choose));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void selectedProviderStandsOnTopAndTheListOpensSignIn() {
		GLOBAL.SIP_SELECTED = "Vox";
		SelectSIP select = Robolectric.setupActivity(SelectSIP.class);
		assertEquals("Vox", ((TextView) select.findViewById(R.id.mianImgText1)).getText().toString());
		ListView list = (ListView) select.findViewById(R.id.iconListView);
		// The selected Vox appears in the top row and is left out of the list, so 16 of the 17
		// providers remain. Row 1 is then Badartel.
		assertEquals(16, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			assertFalse("Vox".equals(((Map<String, String>) list.getItemAtPosition(i)).get("Name")));
		}
		assertEquals("" + R.drawable.badartel, ((Map<String, String>) list.getItemAtPosition(1)).get("Image"));

		select.findViewById(R.id.SipItem1).performClick();
		assertEquals(SettingsActivity.class.getName(), nextScreen(select));

		// In the shortened list, row 2 is GULFSIP, and SIP_POS stores 2, its position there rather
		// than in SIP_Name_All.
		list.performItemClick(null, 2, 2);
		assertEquals("GULFSIP", GLOBAL.SIP_SELECTED);
		assertEquals(2, GLOBAL.SIP_POS);
		assertEquals(SignInSip.class.getName(), nextScreen(select));
	}

	@Test
	public void noProviderYetLeavesTopRowInert() {
		SelectSIP select = Robolectric.setupActivity(SelectSIP.class);
		// With no provider chosen, the top row cannot be clicked and the list keeps all 17
		// providers.
		assertFalse(select.findViewById(R.id.SipItem1).isClickable());
		assertEquals(17, ((ListView) select.findViewById(R.id.iconListView)).getCount());
	}

	static SignInSip signIn(String user, String password, String server) {
		GLOBAL.SIP_SELECTED = "Nymgo";
		SignInSip screen = Robolectric.setupActivity(SignInSip.class);
		((EditText) screen.findViewById(R.id.sipUserName)).setText(user);
		((EditText) screen.findViewById(R.id.sipPassword)).setText(password);
		((EditText) screen.findViewById(R.id.sipServer)).setText(server);
		screen.findViewById(R.id.sipSignIn).performClick();
		return screen;
	}

	static AllCallList sipCallOnFirstRow() {
		// The number starts with "+" so the prefix rewrite can be checked.
		Phone.call("Eve", "+441234567", Calls.OUTGOING_TYPE, 5);
		AllCallList log = Robolectric.setupActivity(AllCallList.class);
		((ListView) log.findViewById(R.id.recentCallListView)).performItemClick(null, 0, 0);
		Phone.choose("SIP");
		return log;
	}

	@Test
	public void signInRefusesAnEmptyField() {
		// The empty password stops sign-in: a toast appears, no screen starts, the status stays 0,
		// and nothing is saved.
		SignInSip screen = signIn("alice", "", "sip.example.org");
		assertNotNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(0, GLOBAL.mStatus.getSip());
		assertFalse(prefs().contains("username"));
	}

	@Test
	public void sipCallNeedsSignInThenReachesEngineWithInternationalPrefix() {
		sipCallOnFirstRow();
		// Before sign-in, a SIP call only shows this toast, trailing space included, and creates
		// no engine.
		assertEquals("Not Connected ", ShadowToast.getTextOfLatestToast());
		assertNull(Receiver.mSipdroidEngine);

		SignInSip screen = signIn("alice", "secret", "sip.example.org");
		assertEquals(TabMain.class.getName(), nextScreen(screen));
		assertEquals(3, GLOBAL.mStatus.getSip());
		assertNotNull(GLOBAL.mConnectivityChangeReceiver);
		assertEquals("secret", prefs().getString("password", null));
		assertTrue(prefs().getBoolean("on", false));
		// The first request registers user@server from the saved fields.
		assertEquals("register alice@sip.example.org", Receiver.mSipdroidEngine.requests.get(0));

		sipCallOnFirstRow();
		// The leading "+" became "00", as PhoneNumberHelper.fixInternationalDialingPrefix maps it:
		// +441234567 becomes 00441234567.
		assertEquals("call 00441234567", Receiver.mSipdroidEngine.requests.get(1));

		SettingsActivity account = Robolectric.setupActivity(SettingsActivity.class);
		// The account page shows the user name and server saved at sign-in.
		assertEquals("alice", account.findPreference("username").getSummary());
		assertEquals("sip.example.org", account.findPreference("server").getSummary());
	}

	@Test
	public void exitShutsSipDownAndFinishes() {
		Activity[] screens = { Robolectric.setupActivity(AllCallList.class), Robolectric.setupActivity(PhoneBook.class) };
		for (Activity screen : screens) {
			// Exit clears the session state, so each screen signs in again before its own Exit is
			// tested.
			signIn("alice", "secret", "sip.example.org");
			// The engine is kept here because Exit sets the static field to null but the halt
			// request must still be read from it.
			SipdroidEngine engine = Receiver.mSipdroidEngine;
			RoboMenu menu = new RoboMenu(screen);
			screen.onCreateOptionsMenu(menu);
			screen.onOptionsItemSelected(menu.findItem(R.id.Exit));
			assertEquals("halt", engine.requests.get(engine.requests.size() - 1));
			assertNull(Receiver.mSipdroidEngine);
			assertNull(GLOBAL.mConnectivityChangeReceiver);
			assertEquals(0, GLOBAL.mStatus.getSip());
			// The default of true makes the check pass only if "on" was stored as false.
			assertFalse(prefs().getBoolean("on", true));
			assertEquals("Y", screen.getSharedPreferences("EXIT_MODE", 0).getString("SHUTDOWN", null));
			assertTrue(screen.isFinishing());
		}
	}
}
