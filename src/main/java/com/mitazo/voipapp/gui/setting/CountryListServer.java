/*
 * Fetches the country list as JSON from a server whose base address comes from the
 * "countries_server" preference, shows each country as "Name-(Id)", and narrows the list as the
 * user types a prefix. A worker thread fills the name arrays and then hands off to the main
 * thread, which attaches the adapter and closes the progress dialog. Tapping a row splits its text
 * back into name and id and returns them to the calling activity with RESULT_OK before finishing.
 */
package com.mitazo.voipapp.gui.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.mitazo.voipapp.R;
import com.mitazo.voipapp.json.RestJsonClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the list of countries fetched from the server in a listview (Array adapter),
 * filtered by the typed prefix; the picked country name and id are returned to the caller.
 */

public class CountryListServer extends Activity{
	JSONObject json;
	private EditText ed;
	private String lv_arr[]={"Android","Cupcake","Donut","Eclairs","AndroidPeople","Froyo"};
	private ListView lv1;
	private ProgressDialog progressDialog;
	private String CountryName[];
	private String CountryId[];
	/**
	 * Display strings built from CountryName and CountryId; the initial adapter and the filter
	 * both read this array, and the click handler parses its format back.
	 */
	private String CountryNameID[];
	JSONArray arrayitems;
	/**
	 * Reused on every keystroke: cleared, refilled with the matching entries, then wrapped in a
	 * new adapter.
	 */
	private ArrayList<String> arr_sort = new ArrayList<String>();
	int textlength=0;
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.countrylistxml);
		lv1=(ListView)findViewById(R.id.ListView01);
		ed=(EditText)findViewById(R.id.EditText01);  
		final String URL = PreferenceManager.getDefaultSharedPreferences(this).getString("countries_server",
				"http://203.0.113.10:8080") + "/mubyle/web/mb_dev.php/api/getCountries";
		// The whole list comes from this one request, made on a worker thread; the progress dialog
		// holds the screen until the list is attached on the main thread.
		progressDialog = ProgressDialog.show(this, "", "Loading...");
		new Thread() {
			public void run() {
				try {
					json = RestJsonClient.connect(URL);
					System.out.println("JSON--------"+json);
					// Expects an object with a "Countries" array whose items carry "CouName" and
					// "CouId"; a missing key throws JSONException.
					arrayitems = json.getJSONArray("Countries");
					CountryName = new String[arrayitems.length()];
					CountryId = new String[arrayitems.length()];
					CountryNameID = new String[arrayitems.length()];
					for (int i = 0; i < arrayitems.length(); i++) {

						CountryName[i] = arrayitems.getJSONObject(i).getString("CouName");
						CountryId[i] = arrayitems.getJSONObject(i).getString("CouId");
						CountryNameID[i] = CountryName[i]+"-("+CountryId[i]+")";

					}
				} catch (JSONException e) {

					e.printStackTrace();
					// A failed request or a reply without a whole country list shows no countries.
					CountryNameID = new String[0];
				}
				// Views may only be touched on the main thread, so the adapter is set and the
				// dialog dismissed there, after the arrays are complete.
				runOnUiThread(new Runnable() {
					public void run() {
						for(int i =0; i<CountryNameID.length;i++)
							System.out.println("ccname--------"+CountryNameID[i]);
						lv1.setAdapter(new ArrayAdapter<String>(CountryListServer.this,android.R.layout.simple_list_item_1,
								CountryNameID));
						progressDialog.dismiss();
					}
				});
			}
		}.start();

		ed.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				textlength = ed.getText().length();
				arr_sort.clear();
				for (int i = 0; i < CountryNameID.length; i++)
				{
					// Entries shorter than the typed text are skipped, since subSequence would run
					// past their end.
					if (textlength <= CountryNameID[i].length())
					{
						// Case-insensitive prefix test: typing "ge" keeps "Germany-(49)" because
						// its first two characters are "Ge".
						if(ed.getText().toString().equalsIgnoreCase(
								(String)CountryNameID[i].subSequence(0, textlength)))
						{
							arr_sort.add(CountryNameID[i]);
						}
					}
				}
				lv1.setAdapter(new ArrayAdapter<String>(
						CountryListServer.this, android.R.layout.simple_list_item_1,
						arr_sort ));

			}
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
		});		  			
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("position ====="+position);
				String mainString =  lv1.getItemAtPosition(position).toString();
				 System.out.println("getItem===="+mainString);
				 // items look like "Name-(Id)"; the name itself may contain '-'
				 int index = mainString.lastIndexOf("-(");   
			      // Worked example: "Guinea-Bissau-(245)" gives index 13, code_dd "-(245)" and
			      // Cname "Guinea-Bissau"; dropping the last character gives "-(245", and skipping
			      // two more gives "245".
			      String code_dd = mainString.substring(index);
			      String Cname = mainString.substring(0, index);
			      System.out.println("string new--------"+code_dd);
			      System.out.println("name----------"+Cname);
			      String ss2=  code_dd.substring(0,code_dd.length()-1);
			      String countryCodeNew = ss2.substring(2);
			      System.out.println("country code====="+countryCodeNew);
			      
                // The caller reads the "countryName" and "countryId" extras from this result
                // intent.
                Intent cIntent = new Intent();
                cIntent.putExtra("countryName", Cname);
                cIntent.putExtra("countryId", countryCodeNew);
                setResult(RESULT_OK, cIntent);
                finish();
			}   
		});     
	}  


}
