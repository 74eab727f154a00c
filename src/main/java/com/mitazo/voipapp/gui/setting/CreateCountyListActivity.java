/*
 * Presents a searchable list of countries and hands the picked country's name and id back to the
 * calling screen as an activity result. onCreate shows a loading dialog and starts a worker thread
 * that copies the country arrays in GLOBAL into CountryData and builds an adapter over that list.
 * The worker then sends a message with what 420, and the main-thread handler attaches the adapter
 * and closes the dialog. Each keystroke in the search box rebuilds arr_sort from CountryData by
 * case-insensitive prefix and swaps in an adapter over it. The static inputEditBox flag set by the
 * search box tells the click handler whether to read CountryData or the static arrays of
 * CountryContactListAdapter.
 */
package com.mitazo.voipapp.gui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateCountyListActivity extends Activity implements View.OnClickListener {
	
	
	/**
	 * Map form of each country, built alongside CountryData, with the keys countryName, icon,
	 * countryId and CHECK_STATUS.
	 */
	private List<HashMap<String,String>> fillMaps;
	CountryContactListAdapter adapter;
	private ListView countryListView;
	private ProgressDialog progressDialog;
	String[] indexID;
	String cname;
	String id, ID;
	List list;
	private static String[] friendChoose;
	/**
	 * True while the search box holds any text, false once it is empty; the item click listener
	 * uses it to choose which source a position indexes.
	 */
	public static boolean inputEditBox = false;
	public static String cName,cId;
	private static String[] countryname,countryid,countryimage;
	Long val[];
	CreateCountyListActivity activity;
	boolean status;
	int b; 
	
	EditText searchEditText ;
	
	String userID, userName,userMobileNo,userEmail,userLat,userLong,userImage,userDOB;

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views; the worker thread posts here instead of touching the ListView itself.
	 */
	private Handler messageHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			// Sent by the loader thread only after adapter has been assigned, so the adapter
			// attached here is already complete.
			if(msg.what == 420) {
				countryListView.setAdapter(adapter);
				progressDialog.dismiss();
			}
			
			// Shows a success dialog whose OK button closes this screen.
			if(msg.what == 100) {
				new AlertDialog.Builder(CreateCountyListActivity.this)
				.setTitle( "Sucess!")
				.setMessage( "Invitation sent successfully !")
				.setNeutralButton( "Ok", new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int whichButton) {
						finish();
					}
				}
				).show();
			}
			
			// Shows a dialog whose OK button only dismisses it.
			if(msg.what == 500) {
				new AlertDialog.Builder(CreateCountyListActivity.this)
				.setTitle( "Sorry!")
				.setMessage( "You canot select more than 1 Country   !")
				.setNeutralButton( "Ok", new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int whichButton) {
						
					}
				}
				).show();
			}
		 
		}
	};
	/**
	 * Full country list, appended to once per entry by buildCountryList; the search filter reads
	 * it but never changes it.
	 */
	CountryUserDataList CountryData = new CountryUserDataList();
	 
	/**
	 * Filtered subset, cleared and refilled on every keystroke, so it holds only the matches for
	 * the current text.
	 */
	CountryUserDataList  arr_sort = new CountryUserDataList();
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countrylist);
		// The second call replaces the first layout, so the views looked up below come from
		// countrymain.
		setContentView(R.layout.countrymain);
		searchEditText = (EditText)findViewById(R.id.SFSearch);
		countryListView = (ListView)findViewById(R.id.iconListView);
		countryListView.setOnItemClickListener(this.countryClickListener);
		// Stays up until the 420 message arrives from the loader thread.
		progressDialog = ProgressDialog.show(this, "", "Loading...");
		
		activity = CreateCountyListActivity.this;
	
		 searchEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int textlength =searchEditText.getText().length();
				if(textlength>0) {
					inputEditBox = true;
				}else {
					inputEditBox = false;
				}
				
				// keep only countries whose name starts with the typed text
				arr_sort.clear();
				for(int i=0;i<CountryData.size();i++)
				{
					CountryUserData country =  CountryData.get(i);
					String userName  = country.getCountryName();
					// Names shorter than the typed text are skipped, which also keeps subSequence
					// within range. For example, "in" matches "India" because "In"
					// equalsIgnoreCase "in", while "indiana" skips "India".
					if (textlength <= userName.length()) {
						if(searchEditText.getText().toString().equalsIgnoreCase((String)userName.subSequence(0, textlength))) {
							arr_sort.add(country);
							} 
						}
					}
				// When the box is cleared, textlength is 0 and every name's empty prefix equals
				// "", so arr_sort again holds every country in CountryData order.
				adapter = new CountryContactListAdapter(getApplicationContext(), arr_sort, activity);
				countryListView.setAdapter(adapter);
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			public void afterTextChanged(Editable s) {
				
			}
			
		});
		
		Thread t = new Thread() {
			public void run() {
				
				fillMaps = buildCountryList();
				// Assigned before the message is sent, so the handler never attaches a stale or
				// null adapter.
				adapter = new CountryContactListAdapter(getApplicationContext(), CountryData, activity);
				Message msg = new Message();
				msg.what = 420;
				messageHandler.sendMessage(msg);
			}
		};
		t.start();
	}

	/**
	 * Requires GLOBAL.icon and GLOBAL.countryId to be at least as long as GLOBAL.countryName,
	 * otherwise this throws ArrayIndexOutOfBoundsException. Every entry starts with CHECK_STATUS
	 * "false". Entries are appended to CountryData rather than replacing it.
	 */
	private List<HashMap<String, String>> buildCountryList() {
	fillMaps = new ArrayList<HashMap<String, String>>();
		countryname = new String[GLOBAL.countryName.length];
			System.out.println("country length----"+GLOBAL.countryName.length);
		for(int i=0;i<GLOBAL.countryName.length;i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("countryName", GLOBAL.countryName[i]);
			map.put("icon", GLOBAL.icon[i]);
			map.put("countryId", GLOBAL.countryId[i]);
			map.put("CHECK_STATUS","false");
			CountryUserData cData = new CountryUserData(GLOBAL.countryName[i],GLOBAL.icon[i],GLOBAL.countryId[i],"false");
			fillMaps.add(map);
			CountryData.add(cData);
		}
		System.out.println("Size of fillMaps>>>>>>>>>>"+ fillMaps.size());
		return fillMaps;
	}
	
	AdapterView.OnItemClickListener countryClickListener = new AdapterView.OnItemClickListener() {

		
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			
			// With no search text, the list shows either CountryData or an arr_sort holding all of
			// it in the same order, so the position indexes CountryData directly.
			if(!inputEditBox) {
				CountryUserData country =  CountryData.get(position);
				cName = country.getCountryName();
				cId = country.getCountryId();
				country.getCountryImage();
			}
				if(inputEditBox) {
					// With search text, the position is read from the static arrays that
					// CountryContactListAdapter holds.
					cName = CountryContactListAdapter.sort_Array_Name[position];
					cId = CountryContactListAdapter.sort_Array_Number[position];
					
				}
				Intent cIntent=new Intent();
				cIntent.putExtra("countryName", cName);
				cIntent.putExtra("countryId", cId);
				// Returns the pick as the extras countryName and countryId; a caller receives them
				// only if it started this screen for a result.
				setResult(RESULT_OK, cIntent);
				finish();
		}
	};
	
	public void onClick(View clickedButton) {
		
	}

}
