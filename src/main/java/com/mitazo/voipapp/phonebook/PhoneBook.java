/*
 * Shows the device's contacts with a name-prefix search and lets the user call a contact over SIP
 * or the phone network. onCreate starts a background thread that fills contactData and builds the
 * adapter, then posts message 420 so messageHandler attaches the adapter on the main thread. Each
 * keystroke rebuilds arr_sort and a fresh ListAdapter, and the static inputEditBox tells the click
 * handler whether positions refer to contactData or to ListAdapter's static arrays. The Exit menu
 * item runs shutdown, which tears down the SIP engine and service, restores the Wi-Fi sleep policy
 * and records a SHUTDOWN flag in preferences.
 */
package com.mitazo.voipapp.phonebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Contacts;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;
import com.mitazo.voipapp.sipua.ui.Receiver;
import com.mitazo.voipapp.sipua.ui.RegisterService;
import com.mitazo.voipapp.sipua.ui.Sipdroid;
import com.mitazo.voipapp.util.PhoneNumberHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneBook extends Activity implements TextWatcher {
	boolean status;
	public static String clkName;
	/**
	 * Static because the dialog's click listener reads these later, when the user picks SIP or
	 * PHONE, not when the row was tapped.
	 */
	public static String clkNumber;
	public static String clkPos;
	EditText searchEditText;
	/**
	 * Static; true while the search box holds text. The click handler uses it to decide whether
	 * list positions index contactData or the filtered ListAdapter arrays.
	 */
	public static boolean inputEditBox = false;
	PhoneBook activity;
	private List<HashMap<String, String>> fillMaps;
	private ListView contactListView;
	ListAdapter contactAdapter;
	private ProgressDialog progressDialog;
	private static String[] friendChoose;
	Button btnback;
	List list;
	String userName, emails, userMobileNo, userID, userNumber, userDOB,
			userLat, userLong, userImage, ID;
	Long[] val;
	int b;
	String[] indexID;
	String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setting the layout file using the setContentView method
		setContentView(R.layout.viewlist);
		searchEditText = (EditText) findViewById(R.id.SFSearch);

		contactListView = (ListView) findViewById(R.id.visibilityInviteListView);

		contactListView.setItemsCanFocus(true);
		contactListView
				.setOnItemClickListener(contactClickListener);

		activity = this;
		// Stays on screen until messageHandler receives the message posted by the loading thread.
		progressDialog = ProgressDialog.show(this, "", "Loading...");

		searchEditText.addTextChangedListener(this);
		// Build the list of contacts to be displayed
		Thread t = new Thread() {
			public void run() {
				// Runs off the main thread, so contactData is filled before the adapter wraps it
				// and before any UI touches it.
				fillMaps = buildContactList();
				contactAdapter = new ListAdapter(getApplicationContext(),
						contactData, activity);

				Message msg = new Message();
				// 420 is the only code handleMessage acts on; any other value merely dismisses the
				// dialog.
				msg.what = 420;
				messageHandler.sendMessage(msg);
			}

		};
		t.start();

	}

	/**
	 * Field initializers run at construction, before onCreate, so both lists exist by the time the
	 * loading thread starts.
	 */
	UserDataList contactData = new UserDataList();
	UserDataList arr_sort = new UserDataList();
	private Handler messageHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressDialog.dismiss();
			switch (msg.what) {

			case 420:

				// The handler is bound to the thread that built the activity, so setAdapter runs
				// there rather than on the loader thread.
				contactListView.setAdapter(contactAdapter);

				progressDialog.dismiss();

				break;

			}
		}
	};

	AdapterView.OnItemClickListener contactClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {

			// Unfiltered: the list shows contactData in order, so the position indexes it
			// directly.
			if (inputEditBox == false) {

				UserData userData = contactData.get(position);

				clkName = userData.getUserName();

				clkNumber = userData.getUserNumber();

				System.out.println("name===" + clkName);
				System.out.println("number===" + clkNumber);

			}
			if (inputEditBox == true) {

			
				System.out.println("length of array---"+ListAdapter.sort_Array_Name.length);
				System.out.println("position^^^^^^^^^^^^^^^^^^^^^^^^^^"+position);
				
				System.out.println("name  clk---"+ListAdapter.sort_Array_Name[position]);
				System.out.println("number-  clk--"+ListAdapter.sort_Array_Number[position]);
				// Filtered: the current adapter's getView filled these arrays for the visible
				// rows, so the position maps to the filtered contact.
				clkName = ListAdapter.sort_Array_Name[position];
				clkNumber = ListAdapter.sort_Array_Number[position];

				
			}
			
			// A contact with a null or empty number gets no dialog at all.
			if (clkNumber == null || clkNumber.length() == 0) {

				System.out.println("number is empty");

			} else {
				System.out.println("inside phone else......1111.");
				
				
				final CharSequence[] items = { "SIP", "PHONE" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PhoneBook.this);
				builder.setTitle("Choose to call");
				// A checked item of -1 means nothing is preselected; choosing an option acts
				// immediately, with no confirm button.
				builder.setSingleChoiceItems(items, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
							
								if (items[item].equals("PHONE"))
								{
									System.out.println("phone.............");
									GLOBAL.phoneClk =0;
									dialog.dismiss();
									PhoneCall(clkNumber);

								System.out.println("after phone calll");
								
								}
								else if (items[item].equals("SIP")) 
								{dialog.dismiss();
									
									// A SIP call is placed only when a status object exists and
									// getSip() returns 3; otherwise a "Not Connected" toast is
									// shown.
									if(GLOBAL.mStatus!=null&&GLOBAL.mStatus.getSip()==3)
									{System.out.println("else out going call");
									// The number passes through fixInternationalDialingPrefix
									// before reaching the SIP engine.
									Receiver.engine(PhoneBook.this).call(PhoneNumberHelper.fixInternationalDialingPrefix(clkNumber));
									}
									else
									{System.out.println("SIP not connected");
										Toast toast = Toast
										.makeText(getApplicationContext(),
												"Not Connected ", Toast.LENGTH_SHORT);
								toast.show();
								}
								}
							}
						});

				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	};

	/**
	 * Clears contactData first, so a repeat call replaces the contacts rather than appending
	 * duplicates. It adds one map and one UserData per cursor row, in name order, and returns the
	 * maps.
	 */
	private List<HashMap<String, String>> buildContactList() {
		fillMaps = new ArrayList<HashMap<String, String>>();

		if (!contactData.isEmpty()) {
			contactData.clear();

		}

		Uri CONTENT_URI = Contacts.People.CONTENT_URI;
		String _ID = Contacts.People._ID;
		String DISPLAY_NAME = Contacts.People.DISPLAY_NAME;
		String NUMBER = Contacts.PhonesColumns.NUMBER;

		ContentResolver cr = getContentResolver();

		// A null projection returns every column; "name ASC" orders the rows, which sets the list
		// order and therefore the positions used on click.
		Cursor cur = cr.query(CONTENT_URI, null, null, null, "name ASC");

		// An empty cursor skips the loop, leaving both lists empty.
		if (cur.getCount() > 0) {

			while (cur.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();

				id = cur.getString(cur.getColumnIndex(_ID));

				userName = cur.getString(cur.getColumnIndex(DISPLAY_NAME));

				userNumber = cur.getString(cur.getColumnIndex(NUMBER));

				userID = id;
				
				System.out.println(id);
				System.out.println(userName);

				map.put("USER_NUMBER", userNumber);

				map.put("USER_NAME", userName);
				map.put("USER_IMAGE", userImage);
				map.put("USER_ID", userID);
				System.out.println("userName=======================" + userName);

				UserData userData = new UserData(userImage, userNumber, userName, userID);
				fillMaps.add(map);
				contactData.add(userData);

			}
		}
		// Closed once every row has been copied out.
		cur.close();

		return fillMaps;
	}

	/**
	 * ACTION_CALL dials straight away with a "tel:" URI such as "tel:123"; without a handling
	 * activity the exception is logged and nothing else happens.
	 */
	protected void PhoneCall(String Number) {
		 System.out.println("inside phone call..........");
		try {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + Number));
			startActivity(callIntent);
		} catch (ActivityNotFoundException activityException) {
			Log.e("helloandroid dialing example", "Call failed", activityException);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// The length of the whole box decides the mode, not the size of this single edit.
		int textlength = searchEditText.getText().length();
		if (textlength > 0)
			inputEditBox = true;
		else
			inputEditBox = false;
		// Matching is a case-insensitive prefix test on the name, a missing name counting as empty;
		// names shorter than the query are skipped, and empty text keeps every contact.
		arr_sort.clear();
		for (int i = 0; i < contactData.size(); i++) {

			UserData userData = contactData.get(i);
			String userName = userData.getUserName() == null ? "" : userData.getUserName();
			String userNumber = userData.getUserNumber();

			if (textlength <= userName.length()) {
				if (searchEditText
						.getText()
						.toString()
						.equalsIgnoreCase(
								(String) userName.subSequence(0, textlength))) {
					arr_sort.add(userData);
				}
			}
		}

		// A new adapter resets ListAdapter's static arrays to the filtered size. For example, "an"
		// over Anna, Bob and Andy leaves Anna and Andy, so position 1 is Andy.
		contactAdapter = new ListAdapter(getApplicationContext(), arr_sort,
				activity);
		contactListView.setAdapter(contactAdapter);
	}
	
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Exit stops SIP, stores SHUTDOWN=Y in the EXIT_MODE preferences and finishes the
		// activity.
		case R.id.Exit:
			System.out.println("VOIP................");
			
				// Stop the SIP Service
				shutdown(this);
				
				// create a flag for login and out wheather user click the exit or log out option 
				
				final SharedPreferences myPrefs = getSharedPreferences(
						"EXIT_MODE", MODE_PRIVATE);
				final SharedPreferences.Editor prefsEditor = myPrefs.edit();
				
					prefsEditor.putString("SHUTDOWN", "Y");
				
				// commit writes synchronously, so the flag is stored before finish runs.
				prefsEditor.commit();

				finish();
		
			break;

		default:
			break;
		}
		return true;
	}
	/**
	 * Order matters: it drops re-registration, unregisters, waits, turns Sipdroid off, halts and
	 * nulls the engine, then stops RegisterService. Afterwards it clears the shared status,
	 * restores the saved Wi-Fi policy and unregisters the connectivity receiver, ignoring any
	 * error from it. Called from the menu, the sleep blocks the main thread for two seconds.
	 */
	public static void shutdown(Context context)
	{
		Receiver.reRegister(0);
		Receiver.engine(context).unregister();
		try {
			// An interrupt only ends the pause early; shutdown continues regardless.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		Sipdroid.on(context,false);
		Receiver.engine(context).halt();
		Receiver.mSipdroidEngine = null;
		
		Receiver.setAskCallrouteHandler(null);
		
		context.stopService(new Intent(context, RegisterService.class));
		GLOBAL.mStatus.clear();
		
		setWifiSleepPolicy(context, GLOBAL.mWifiSleepPolicy);
		// Resetting to -1 marks that no saved policy remains, so a later restore with -1 writes
		// nothing.
		GLOBAL.mWifiSleepPolicy = -1;

		if (GLOBAL.mConnectivityChangeReceiver != null) {
			try {
				GLOBAL.mConnectivityChangeReceiver.Unregister();
			} catch (Exception e) {
			}
			GLOBAL.mConnectivityChangeReceiver = null;
		}
		
	}
	/**
	 * Reads the current policy, defaulting to -1 when unset, and writes the new one only if it is
	 * non-negative and different. For example, new 2 over current 0 writes 2 and returns 0.
	 * Returns the previous value.
	 */
	private static int setWifiSleepPolicy(Context context, int wifiSleepPolicy) {
		ContentResolver contentResolver = context.getContentResolver();
		int oldValue = Settings.System.getInt(contentResolver,
				Settings.System.WIFI_SLEEP_POLICY, -1);
		if ((wifiSleepPolicy > -1) && (wifiSleepPolicy != oldValue))
			Settings.System.putInt(contentResolver,
					Settings.System.WIFI_SLEEP_POLICY, wifiSleepPolicy);
		return oldValue;
	}
}
