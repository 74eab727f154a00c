/*
 * Tests the country pickers. The settings picker stores the tapped country in GLOBAL and returns
 * to TabMain. The create picker hands the country back as a result. The server picker fetches its
 * list over HTTP from the address saved under "countries_server". Taps are made on filtered lists,
 * so each test checks that a position maps to the right country after filtering. It also checks
 * that the HTTP fetch does not block setup and that a failed or empty reply lists nothing.
 */
package com.mitazo.voipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.mitazo.voipapp.gui.TabMain;
import com.mitazo.voipapp.gui.setting.CountryListServer;
import com.mitazo.voipapp.gui.setting.CountyListActivity;
import com.mitazo.voipapp.gui.setting.CreateCountyListActivity;
import com.mitazo.voipapp.stubs.CountriesServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryTest {

	@Before
	public void reset() {
		// The filter flags and the country fields are static, so they are reset to keep one test's
		// pick out of the next test's assertions.
		CountyListActivity.inputEditBox = false;
		CreateCountyListActivity.inputEditBox = false;
		GLOBAL.COUNTRY_NAME = GLOBAL.COUNTRY_ID = GLOBAL.DIALER_COUNTRY_NAME = GLOBAL.DIALER_COUNTRY_ID = null;
	}

	/** Opens a country picker, types filter (if any) and taps the row at position as the list draws it. */
	static Activity pick(Class<? extends Activity> picker, String filter, int position) throws Exception {
		Activity screen = Robolectric.setupActivity(picker);
		ListView list = (ListView) screen.findViewById(R.id.iconListView);
		Phone.waitForAdapter(list);
		// Before any filter, every entry of GLOBAL.countryName is listed.
		assertEquals(GLOBAL.countryName.length, list.getCount());
		if (filter != null) {
			((EditText) screen.findViewById(R.id.SFSearch)).setText(filter);
		}
		list.getAdapter().getView(position, null, list);
		list.performItemClick(null, position, position);
		return screen;
	}

	@Test
	public void tappedCountryIsStoredForSettingsAndScreenReturnsToStart() throws Exception {
		GLOBAL.DIALER = 0;
		// With DIALER at 0 the pick fills the settings fields. Position 6 in GLOBAL order is
		// India, whose code is "91".
		Activity screen = pick(CountyListActivity.class, null, 6);
		assertEquals("India", GLOBAL.COUNTRY_NAME);
		assertEquals("91", GLOBAL.COUNTRY_ID);
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(TabMain.class.getName(), back.getComponent().getClassName());
		// The picker returns through TabMain with CLEAR_TOP and finishes itself.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());

		// "uNi" keeps United Arab Emirates, United Kingdom and United States regardless of case;
		// position 1 is United Kingdom, "44".
		pick(CountyListActivity.class, "uNi", 1);
		assertEquals("United Kingdom", GLOBAL.COUNTRY_NAME);
		assertEquals("44", GLOBAL.COUNTRY_ID);
	}

	@Test
	public void dialerCountryGoesToItsOwnFields() throws Exception {
		GLOBAL.DIALER = 1;
		// DIALER 1 sends the pick to the dialer fields and sets countryImg to the flag drawable,
		// while the settings name stays null. "p" puts Pakistan first although Egypt, listed
		// earlier, also holds a "p", so the filter matches from the start of the name.
		pick(CountyListActivity.class, "p", 0);
		assertEquals("Pakistan", GLOBAL.DIALER_COUNTRY_NAME);
		assertEquals("92", GLOBAL.DIALER_COUNTRY_ID);
		assertEquals(R.drawable.flag, GLOBAL.countryImg);
		assertEquals(null, GLOBAL.COUNTRY_NAME);
	}

	@Test
	public void createPickerReturnsTheTappedCountry() throws Exception {
		// The "ca" filter leaves Canada at position 0, and the pick comes back as RESULT_OK with
		// "countryName" and "countryId" extras.
		Activity screen = pick(CreateCountyListActivity.class, "ca", 0);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("Canada", shadowOf(screen).getResultIntent().getStringExtra("countryName"));
		assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("countryId"));
	}

	@Test
	public void serverListIsFilteredAndReturnsNameAndIdOfHyphenatedCountry() throws Exception {
		// Port 0 lets the system choose a free port, and the address of the started server is read
		// back from it.
		HttpServer server = CountriesServer.start(0, new File("stubs/countries.txt"));
		try {
			CountryListServer screen = serverList("http://127.0.0.1:" + server.getAddress().getPort());
			ListView list = (ListView) screen.findViewById(R.id.ListView01);
			Phone.waitForAdapter(list);
			assertEquals(10, list.getCount());
			// Server rows read "name-(code)".
			assertEquals("Brazil-(55)", list.getItemAtPosition(0));

			((EditText) screen.findViewById(R.id.EditText01)).setText("GUINEA");
			assertEquals(2, list.getCount());
			assertEquals("Guinea-Bissau-(245)", list.getItemAtPosition(1));
			// The name "Guinea-Bissau" keeps its own hyphen in the result; only the trailing
			// "(245)" becomes the id.
			list.performItemClick(null, 1, 1);
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			assertEquals("Guinea-Bissau", shadowOf(screen).getResultIntent().getStringExtra("countryName"));
			assertEquals("245", shadowOf(screen).getResultIntent().getStringExtra("countryId"));
		} finally {
			server.stop(0);
		}
	}

	static CountryListServer serverList(String address) {
		// The address must be saved before the screen is created, since the screen reads it when
		// it loads.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("countries_server", address).commit();
		return Robolectric.setupActivity(CountryListServer.class);
	}

	/**
	 * Waits for the list to load, then types "a". Nearly every country name contains an "a", so
	 * zero rows shows that nothing was loaded at all.
	 */
	static void assertListsNothing(CountryListServer screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.ListView01);
		Phone.waitForAdapter(list);
		((EditText) screen.findViewById(R.id.EditText01)).setText("a");
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void serverListLoadsOffTheMainThreadAndAFailedReplyListsNothing() throws Exception {
		// The latch holds back the server's reply for up to 5 seconds, so the test can tell
		// whether screen setup waited for it.
		CountDownLatch answer = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			answered.set(true);
			// The reply is the 2-byte body "{}", a JSON object with no countries in it.
			exchange.sendResponseHeaders(200, 2);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write("{}".getBytes());
			}
		});
		server.start();
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			CountryListServer screen = serverList(address);
			// answered is still false after setupActivity returns, which shows the fetch did not
			// block screen setup on the main thread.
			assertFalse(answered.get());
			answer.countDown();
			assertListsNothing(screen);
		} finally {
			server.stop(0);
		}
		// Once the server is stopped, the request cannot connect, and the screen still lists
		// nothing.
		assertListsNothing(serverList(address));
	}
}
