package com.mitazo.voipapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.Contacts.People;
import android.widget.ListView;

import com.mitazo.voipapp.stubs.PhoneProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The phone's providers (the stand-ins of stubs/) with the calls and contacts a test puts in them. */
public class Phone {

	public static void providers() {
		Robolectric.setupContentProvider(PhoneProvider.class, "call_log");
		Robolectric.setupContentProvider(PhoneProvider.class, "contacts");
	}

	static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/** Calls put in so far; each call is a minute after the one before. */
	static int calls;

	public static void call(String name, String number, int type, int seconds) {
		ContentValues values = new ContentValues();
		values.put(Calls.CACHED_NAME, name);
		values.put(Calls.NUMBER, number);
		values.put(Calls.TYPE, type);
		values.put(Calls.DURATION, seconds);
		values.put(Calls.DATE, 1700000000000L + 60000L * ++calls);
		resolver().insert(Uri.parse("content://call_log/calls"), values);
	}

	public static void contact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(People.NAME, name);
		Uri person = resolver().insert(People.CONTENT_URI, values);
		values.clear();
		values.put(People.NUMBER, number);
		resolver().insert(Uri.withAppendedPath(person, People.Phones.CONTENT_DIRECTORY), values);
	}

	/** Runs the main looper until a list that loads on a thread has its adapter. */
	public static void waitForAdapter(ListView list) throws InterruptedException {
		for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Picks "SIP" or "PHONE" in the "Choose to call" dialog. */
	public static void choose(String item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item.equals("SIP") ? 0 : 1);
	}
}
