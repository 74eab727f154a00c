/*
 * Shows the countries held in GLOBAL's name, icon and id arrays with their flags, lets the user
 * narrow them by a typed name prefix, and stores the tapped country in GLOBAL fields before
 * returning to TabMain. A worker thread copies the arrays into CountryData and builds the adapter,
 * then posts message 420 so the main thread attaches it and dismisses the progress dialog. Each
 * keystroke rebuilds arr_sort and a new adapter from CountryData. The click listener reads the
 * unfiltered list, or the adapter's static arrays while search text is present.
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
import com.mitazo.voipapp.gui.TabMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountyListActivity extends Activity implements View.OnClickListener 
{
	EditText searchEditText; 
	private ProgressDialog progressDialog;
	private ListView countryListView;
	private List<HashMap<String,String>> fillMaps;
	private static String[] countryname;
	private static String[] countryid;
	private static String[] countryimage;


	private static String[] friendChoose;
	CountyListActivity activity;
	/**
	 * Static flag that is true while the search box holds text; the click listener uses it to
	 * choose between CountryData and the filtered rows.
	 */
	public static boolean inputEditBox = false;
	CountryContactListAdapter adapter;
	String[] indexID;
	String id;
	String ID;
	int b;

	String userID;
	String userName;
	String userEmail;
	String userImage;
	String userLat;
	String userLong;
	String userMobileNo;
	String cname;
	public static String cName;
	public static String cId;
	String userDOB;
	boolean status;
	List list ; 

	Long val[];
	/** Called when the activity is first created. */  

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.countrylist);
		// The second call replaces the first layout, so only countrymain's views are found below.
		setContentView(R.layout.countrymain);
		searchEditText = (EditText) findViewById(R.id.SFSearch);
		countryListView = (ListView) findViewById(R.id.iconListView);		
		countryListView.setOnItemClickListener(countryClickListener); 
		progressDialog = ProgressDialog.show(this,"", "Loading...");
		activity = this;


		searchEditText.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing "Ind" keeps "India" and "Indonesia"; names shorter than the text are
				// skipped, and an empty box keeps every country.
				int textlength =  searchEditText.getText().length();
				if(textlength>0) {
					inputEditBox = true;
				}
				else{
					inputEditBox = false;
				}
				arr_sort.clear();
				for (int i = 0; i < CountryData.size(); i++)
				{
					CountryUserData country = CountryData.get(i);
					String userName = country.getCountryName();
					if (textlength <= userName.length())
					{
						if(searchEditText.getText().toString().equalsIgnoreCase((String) userName.subSequence(0, textlength) ) )
						{
							arr_sort.add(country);
						}
					}

				}				

				// Constructing the adapter resizes the shared static arrays to the filtered count,
				// and the click handler then indexes them by row position.
				adapter = new CountryContactListAdapter(getApplicationContext(),arr_sort ,activity);
				countryListView.setAdapter(adapter);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}   			       
		});	
		// The list is built off the main thread; the adapter is attached only in messageHandler,
		// which runs on the thread that created it, here the main thread.
		Thread t = new Thread() {
			@Override
			public void run(){

				fillMaps = buildCountryList();
				adapter = new CountryContactListAdapter(getApplicationContext(),CountryData,activity);
				Message msg = new Message();              
				msg.what=420;               
				messageHandler.sendMessage(msg);
			}
		};
		t.start();
	}

	/**
	 * Filled by buildCountryList in GLOBAL's order, so an unfiltered row position indexes it
	 * directly.
	 */
	CountryUserDataList CountryData = new CountryUserDataList();

	CountryUserDataList arr_sort = new CountryUserDataList();


	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {            

			super.handleMessage(msg);
			// 420 is posted by the loading thread; 100 and 500 show alerts, and the first closes
			// the screen when its button is pressed.
			if(msg.what == 420){
				countryListView.setAdapter(adapter);  
				progressDialog.dismiss();
			}

			if(msg.what == 100){
				new AlertDialog.Builder(CountyListActivity.this)
				.setTitle("Sucess!")
				.setMessage("Invitation sent successfully !")		
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.show();
			}
			if(msg.what == 500){
				new AlertDialog.Builder(CountyListActivity.this)
				.setTitle("Sorry!")
				.setMessage("You canot select more than 1 Country   !")		
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.show();
			}	
		}
	};


	private List<HashMap<String, String>> buildCountryList()
	{

		fillMaps = new ArrayList<HashMap<String, String>>();
		// GLOBAL.icon and GLOBAL.countryId are read at the same index, so they need at least as
		// many entries as countryName.
		countryname = new String[GLOBAL.countryName.length];
		System.out.println("country length----"+GLOBAL.countryName.length);
		for(int i=0;i<GLOBAL.countryName.length;i++)
		{           
			HashMap<String, String> map = new HashMap<String, String>();        	
			map.put("countryName", GLOBAL.countryName[i]);
			map.put("icon", GLOBAL.icon[i]);
			map.put("countryId", GLOBAL.countryId[i]);
			map.put("CHECK_STATUS", "false");
			CountryUserData country = new CountryUserData(GLOBAL.countryName[i],GLOBAL.icon[i],GLOBAL.countryId[i],"false");

			fillMaps.add(map);
			CountryData.add(country);

		}   
		System.out.println("Size of fillMaps>>>>>>>>>>"+fillMaps.size());      

		return fillMaps;
	}
	@Override
	public void onClick(View v)
	{
			
	}


	/**
	 * Event Listener for a list's Item click
	 */
	AdapterView.OnItemClickListener countryClickListener 
	= new AdapterView.OnItemClickListener() 
	{
		public void onItemClick(AdapterView parent, View view, int position, long id) 
		{

			// Unfiltered list: the row position equals the index in CountryData.
			if(!inputEditBox) {
				CountryUserData country = CountryData.get(position);
				cName = country.getCountryName();
				cId = country.getCountryId();
				String img = country.getCountryImage();
				/* to store global values of corresponding activities*/
				if(GLOBAL.DIALER==1){
					GLOBAL.DIALER_COUNTRY_NAME = cName;
					GLOBAL.DIALER_COUNTRY_ID = cId;
					// The image string is parsed to an int resource id only in the dialer case.
					GLOBAL.countryImg = Integer.parseInt(img);
				}
				else if(GLOBAL.DIALER == 0){
					GLOBAL.COUNTRY_NAME = cName;
					GLOBAL.COUNTRY_ID = cId;
				}
			}
			if(inputEditBox) {
				// Filtered list: the row position indexes the static arrays that the current
				// adapter filled while drawing rows.
				cName = CountryContactListAdapter.sort_Array_Name[position];
				cId = CountryContactListAdapter.sort_Array_Number[position];
				String img = CountryContactListAdapter.sort_Array_Image[position];
				if(GLOBAL.DIALER==1){
					GLOBAL.DIALER_COUNTRY_NAME = cName;
					GLOBAL.DIALER_COUNTRY_ID = cId;
					GLOBAL.countryImg = Integer.parseInt(img);
				}
				else if(GLOBAL.DIALER == 0){
					GLOBAL.COUNTRY_NAME = cName;
					GLOBAL.COUNTRY_ID = cId;
				}
			}
			// With any other DIALER value, nothing is stored and the screen stays open.
			if(GLOBAL.DIALER ==0 || GLOBAL.DIALER == 1 ){
			Intent returnIntent = new Intent(CountyListActivity.this,TabMain.class);
			// If TabMain is already in the task, CLEAR_TOP removes the screens above it instead of
			// stacking a new copy.
			returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(returnIntent);
			finish();
			}
		}
		
	};

}
