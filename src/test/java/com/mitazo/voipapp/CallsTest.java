/*
 * Drives the call-log, call-type and contact screens under Robolectric against the phone providers
 * that Phone installs. Each test seeds calls or contacts, opens a screen, and reads the list rows
 * it shows. It then follows taps through to CallDetail, AddToContact, the "Choose to call" dialog
 * and the dial intent. Because the screens share static state in GLOBAL and PhoneBook, that state
 * is reset before every test.
 */
package com.mitazo.voipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog.Calls;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitazo.voipapp.calltype.AddToContact;
import com.mitazo.voipapp.calltype.AllCallList;
import com.mitazo.voipapp.calltype.CallDetail;
import com.mitazo.voipapp.calltype.IncomingCallList;
import com.mitazo.voipapp.calltype.MissCallList;
import com.mitazo.voipapp.calltype.OutGoingCallList;
import com.mitazo.voipapp.gui.TabMain;
import com.mitazo.voipapp.phonebook.PhoneBook;
import com.mitazo.voipapp.phonebook.UserData;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

	@Before
	public void seed() {
		// Fresh providers per test give each test an empty call log and an empty contact list. The
		// static fields keep their values across tests in one process, so they are cleared here as
		// well.
		Phone.providers();
		GLOBAL.callLog_Number = null;
		PhoneBook.inputEditBox = false;
	}

	void seedCalls() {
		// Phone.call dates each call a minute after the previous one, so 444 is newest and Alice
		// oldest. The fourth call has no cached name.
		Phone.call("Alice", "111", Calls.INCOMING_TYPE, 7);
		Phone.call("Bob", "222", Calls.OUTGOING_TYPE, 125);
		Phone.call("Carol", "333", Calls.MISSED_TYPE, 3725);
		Phone.call(null, "444", Calls.INCOMING_TYPE, 60);
	}

	static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	static Map<String, String> row(ListView list, int position) {
		return (Map<String, String>) list.getItemAtPosition(position);
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void callLogListsNewestFirstWithIconNameAndDuration() {
		seedCalls();
		ListView list = list(Robolectric.setupActivity(AllCallList.class), R.id.recentCallListView);
		assertEquals(4, list.getCount());
		// Rows run newest first. Durations are formatted as hours, minutes and seconds: 3725 s is
		// 1 h, 2 min, 5 s, giving "(01:02:05)hrs", and 125 s gives "(00:02:05)hrs". The nameless
		// caller is shown as "Unknown".
		String[][] expected = { { "Unknown", "" + R.drawable.in2, "(00:01:00)hrs" },
				{ "Carol", "" + R.drawable.in_miss_call2, "(01:02:05)hrs" },
				{ "Bob", "" + R.drawable.out_call2, "(00:02:05)hrs" },
				{ "Alice", "" + R.drawable.in2, "(00:00:07)hrs" } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], row(list, i).get("name"));
			assertEquals(expected[i][1], row(list, i).get("icon"));
			assertEquals(expected[i][2], row(list, i).get("duration"));
		}
	}

	@Test
	public void callLogKeepsTheNewestHundredCalls() {
		// This inserts 101 calls numbered 0 to 100. Only the newest 100 are kept, so row 0 is
		// "100", row 99 is "1", and call "0" is dropped.
		for (int i = 0; i <= 100; i++) {
			Phone.call("Caller " + i, "" + i, Calls.INCOMING_TYPE, 1);
		}
		ListView list = list(Robolectric.setupActivity(AllCallList.class), R.id.recentCallListView);
		assertEquals(100, list.getCount());
		assertEquals("100", row(list, 0).get("number"));
		assertEquals("1", row(list, 99).get("number"));
	}

	@Test
	public void emptyCallLogSaysSo() {
		ListView list = list(Robolectric.setupActivity(AllCallList.class), R.id.recentCallListView);
		assertEquals(0, list.getCount());
		assertEquals("Call log Is Empty", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void arrowOpensDetailOfItsRowAndBackReturnsToStart() {
		seedCalls();
		AllCallList log = Robolectric.setupActivity(AllCallList.class);
		ListView list = list(log, R.id.recentCallListView);
		// Row 2 is Bob, after 444 and Carol. Tapping its arrow stores the row in GLOBAL and starts
		// CallDetail, which reads the row back from there.
		list.getAdapter().getView(2, null, list).findViewById(R.id.arrowCall_Log).performClick();
		assertEquals(CallDetail.class.getName(), next(log).getComponent().getClassName());

		CallDetail detail = Robolectric.setupActivity(CallDetail.class);
		assertEquals("Bob", ((TextView) detail.findViewById(R.id.nameEnter)).getText().toString());
		assertEquals("222", ((TextView) detail.findViewById(R.id.numberEnter)).getText().toString());
		assertEquals("(00:02:05)hrs", ((TextView) detail.findViewById(R.id.durationEnter)).getText().toString());
		// A caller with a name cannot be added as a contact, so the add button is hidden; for the
		// nameless row 0 below it is visible.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.addContact_CallLog).getVisibility());
		// Back from the detail screen starts TabMain rather than only closing the screen.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(TabMain.class.getName(), next(detail).getComponent().getClassName());
	}

	@Test
	public void unknownCallerIsSavedAsContactThatPhoneBookLists() throws Exception {
		seedCalls();
		ListView list = list(Robolectric.setupActivity(AllCallList.class), R.id.recentCallListView);
		// Row 0 is the nameless 444 call, so the detail offers the add button.
		list.getAdapter().getView(0, null, list).findViewById(R.id.arrowCall_Log).performClick();
		CallDetail detail = Robolectric.setupActivity(CallDetail.class);
		View add = detail.findViewById(R.id.addContact_CallLog);
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		assertEquals(AddToContact.class.getName(), next(detail).getComponent().getClassName());

		AddToContact form = Robolectric.setupActivity(AddToContact.class);
		assertEquals("444", ((EditText) form.findViewById(R.id.contactNumber)).getText().toString());
		((EditText) form.findViewById(R.id.contactName)).setText("Dave");
		((EditText) form.findViewById(R.id.contactMailId)).setText("dave@example.org");
		form.findViewById(R.id.contactsave).performClick();
		assertEquals(TabMain.class.getName(), next(form).getComponent().getClassName());
		// Saving the contact clears the number that the detail screen left in GLOBAL.
		assertNull(GLOBAL.callLog_Number);

		ListView contacts = list(Robolectric.setupActivity(PhoneBook.class), R.id.visibilityInviteListView);
		// PhoneBook fills its list on another thread, so the main looper is run until the adapter
		// appears.
		Phone.waitForAdapter(contacts);
		UserData saved = (UserData) contacts.getItemAtPosition(0);
		assertEquals("Dave", saved.getUserName());
		assertEquals("444", saved.getUserNumber());
	}

	@Test
	public void eachListByTypeHoldsOnlyItsType() {
		seedCalls();
		// Each entry is a list class followed by its expected names in row order, newest first.
		// For incoming calls that is the nameless 444 call before Alice.
		Object[][] lists = { { IncomingCallList.class, "Unknown", "Alice" }, { OutGoingCallList.class, "Bob" },
				{ MissCallList.class, "Carol" } };
		for (Object[] expected : lists) {
			@SuppressWarnings("unchecked")
			ListView list = list(Robolectric.setupActivity((Class<Activity>) expected[0]), R.id.recentCallListView);
			assertEquals(expected.length - 1, list.getCount());
			for (int i = 1; i < expected.length; i++) {
				String name = row(list, i - 1).get("name");
				// A nameless row carries a null name, which is compared as "Unknown".
				assertEquals(expected[i], name == null ? "Unknown" : name);
			}
		}
	}

	@Test
	public void rowTapThenPhoneDialsItsNumber() {
		seedCalls();
		Activity[] screens = { Robolectric.setupActivity(AllCallList.class),
				Robolectric.setupActivity(IncomingCallList.class) };
		for (Activity screen : screens) {
			ListView list = list(screen, R.id.recentCallListView);
			// Row 1 is Carol (333) in the full log and Alice (111) in the incoming list. Choosing
			// PHONE in the dialog starts ACTION_CALL with that row's number.
			list.performItemClick(null, 1, 1);
			Phone.choose("PHONE");
			Intent call = next(screen);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:" + row(list, 1).get("number"), call.getDataString());
		}
	}

	@Test
	public void phoneBookFiltersByPrefixAndDialsTheFilteredRow() throws Exception {
		// Bea has an empty number and the fifth contact has no name; all five contacts are listed
		// before filtering.
		Phone.contact("anna", "100");
		Phone.contact("Bert", "200");
		Phone.contact("Anton", "300");
		Phone.contact("Bea", "");
		Phone.contact(null, "400");
		PhoneBook book = Robolectric.setupActivity(PhoneBook.class);
		ListView list = list(book, R.id.visibilityInviteListView);
		Phone.waitForAdapter(list);
		assertEquals(5, list.getCount());

		((EditText) book.findViewById(R.id.SFSearch)).setText("AN");
		// "AN" keeps anna and Anton whatever their case; position 1 of that filtered list dials
		// 100, anna's number.
		assertEquals(2, list.getCount());
		// The row is drawn with getView before it is tapped, as the screen itself would draw it.
		list.getAdapter().getView(1, null, list);
		list.performItemClick(null, 1, 1);
		Phone.choose("PHONE");
		assertEquals("tel:100", next(book).getDataString());

		((EditText) book.findViewById(R.id.SFSearch)).setText("be");
		list.getAdapter().getView(0, null, list);
		assertEquals("Bea", ((UserData) list.getItemAtPosition(0)).getUserName());
		int dialogs = ShadowDialog.getShownDialogs().size();
		// Bea's number is empty, so the tap shows no dialog and starts no activity.
		list.performItemClick(null, 0, 0);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertNull(next(book));

		((EditText) book.findViewById(R.id.SFSearch)).setText("");
		// Clearing the filter brings back all five contacts.
		assertEquals(5, list.getCount());
	}
}
