/*
 * Shows the device call log newest first, with a type icon and a name for each row. The arrow on a
 * row copies that row's name, number, id, duration and date into shared GLOBAL fields and opens
 * CallDetail, which reads them. Tapping a row offers a SIP call through the Receiver engine or a
 * normal phone call. The Exit menu item stops the SIP engine and its service, restores the Wi-Fi
 * sleep setting, and writes an exit flag to preferences.
 */
package com.mitazo.voipapp.calltype;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;
import com.mitazo.voipapp.sipua.ui.Receiver;
import com.mitazo.voipapp.sipua.ui.RegisterService;
import com.mitazo.voipapp.sipua.ui.Sipdroid;
import com.mitazo.voipapp.util.PhoneNumberHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.impl.cookie.DateUtils;

public class AllCallList extends Activity
{
	ListView PhoneList;
	SimpleAdapter adapter;
	/**
	 * Static, so the dialog callback can read the number of the row tapped most recently.
	 */
	public static String PhNumber;
	public static String[] outCall ;
	public static String []name; 
	Uri allCalls = Uri.parse("content://call_log/calls");
	ImageView arrowCallDetail;
	/**
	 * Comes from managedQuery, so the activity manages the cursor's life cycle.
	 */
	Cursor c; 
	 private final static String CONNECTION_STATE = "conn_state";
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listviewrecentcall);
      
        PhoneList = (ListView)findViewById(R.id.recentCallListView);
        
        // Maps keys to views: "icon" goes to callImage and "name" goes to DialName. The icon value
        // is a drawable id stored as a string, which SimpleAdapter sets as an image resource.
        String[] from = new String[] {"icon","name"};    
        List<HashMap<String, String>> listPhNumber = ListForSimpleAdapter();   	    
        adapter = new SimpleAdapter(this,listPhNumber,R.layout.recentcallmain,from,new int[] {R.id.callImage,R.id.DialName})
        {
        	
        	@Override
        	public View getView(final int position, View convertView, final ViewGroup parent) 
        	{
        		// The arrow listener is attached again each time a row is bound. Because of this,
        		// a recycled view always captures the position it currently shows.
        		View v =super.getView(position, convertView, parent );        		
        				
        		arrowCallDetail=(ImageView)v.findViewById(R.id.arrowCall_Log);        
        		arrowCallDetail.setOnClickListener(new View.OnClickListener() 
        		{		
					@Override
					public void onClick(View v) 
					{
						
						// The row's map is looked up by the captured position, and its values go
						// into GLOBAL for CallDetail to show.
						HashMap<String,String> temp=(HashMap<String, String>) ((AdapterView)parent).getItemAtPosition(position);
						GLOBAL.callLog_Name=temp.get("name");
						GLOBAL.callLog_Number=temp.get("number").toString();
						GLOBAL.callLog_ID=temp.get("idd");
						GLOBAL.callLog_Duration=temp.get("duration");
						GLOBAL.callLog_Date=temp.get("dateTime");
				        		
					Intent callDetailIntent=new Intent(AllCallList.this,CallDetail.class);	
					startActivity(callDetailIntent);
				
                    }
			    });
        		return v;       		
        	       }       	
        };
        
       
        PhoneList.setAdapter(adapter);
        PhoneList.setOnItemClickListener(listClick);
        
       
        	
         
	}
	
	/**
	 * Columns are later found with getColumnIndex by name, so their order in this array does not
	 * matter.
	 */
	String projection[]=new String[]{android.provider.CallLog.Calls.CACHED_NAME,android.provider.CallLog.Calls.NUMBER,android.provider.CallLog.Calls.TYPE,android.provider.CallLog.Calls.DURATION,android.provider.CallLog.Calls.DATE,android.provider.CallLog.Calls._ID};
	private List<HashMap<String, String>> ListForSimpleAdapter()
	{
		
		List<HashMap<String, String>> callMaps = new ArrayList<HashMap<String, String>>();
		
   
	  // Sorted by date ascending. The loop below reads it backwards.
	  c=managedQuery(allCalls, projection,null,null,android.provider.CallLog.Calls.DATE+" ASC");
	  int cnt=0;
	  
	  // An empty log only shows a toast. The loop below then adds nothing, so the list is empty.
	  if(c.getCount()==0)
	  {
		  Toast.makeText(getApplicationContext(), "Call log Is Empty", Toast.LENGTH_SHORT).show();
	  }
	   // The cursor is sorted oldest call first and walked from its last row back to its first, so
	   // the newest calls are listed first and are the ones kept under the cap below.
	   if (c.moveToLast()) 
	   {
		   do 
		   {
			 	HashMap<String, String> map = new HashMap<String, String>();
			 	String callType =c.getString(c.getColumnIndex(android.provider.CallLog.Calls.TYPE));
			 	// The type comes back as a string and is parsed. A type outside the three cases
			 	// adds no icon and does not raise cnt.
			 	int decision =Integer.parseInt(callType);
			 	switch(decision)
			     {
		            case android.provider.CallLog.Calls.INCOMING_TYPE:
		                 
		                 map.put("icon",R.drawable.in2+"");    
		                 cnt++;
		                 break;
		
		            case android.provider.CallLog.Calls.OUTGOING_TYPE:            	
		            	map.put("icon",R.drawable.out_call2+"");
		            cnt++;
		                 break;
		
		            case android.provider.CallLog.Calls.MISSED_TYPE:
		           	                                   
		            	map.put("icon", R.drawable.in_miss_call2+"");
		            
			           	 cnt++;
		            break;
			     }
			 	
			 	// cnt counts incoming, outgoing and missed rows. The 101st such row stops the loop
			 	// before it is added, so at most 100 of them are listed. Rows of any other type
			 	// are still added and are not counted.
			 	if(cnt>100)
			 	{
			 		break;
			 	}
			 	
			 	
			 	
			 	
			 	// Hours and minutes default to "00". The under-a-minute branch keeps them as they
			 	// are.
			 	String hh="00";
			 	String min="00";
			 	String sec="";
				String duration=c.getString(c.getColumnIndex(android.provider.CallLog.Calls.DURATION));
				// The raw string is kept for the under-a-minute display, and the parsed int
				// chooses the branch.
				int durationSeconds=Integer.parseInt(c.getString(c.getColumnIndex(android.provider.CallLog.Calls.DURATION)));
				
				int dateColumn = c.getColumnIndex(android.provider.CallLog.Calls.DATE);
		        long created = c.getLong(dateColumn);
		        Date date = new Date(created);
		        // dateString is only printed. The map stores the locale string of the same date.
		        String dateString = DateUtils.formatDate(date);
            
		        map.put("dateTime",date.toLocaleString());
		        String dt = date.toLocaleString();
               System.out.println("dt.......................".concat(dt));
        	
		       System.out.println("dateString.......................".concat(dateString));
								
				String callLog_Name=c.getString(c.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));
				System.out.println("name--------------" + callLog_Name);
				// A missing cached name becomes "Unknown". CallDetail shows its add-contact button
				// only for that value.
				if(callLog_Name!=null)
				{
					map.put("name", callLog_Name);
					map.put("number", c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NUMBER)));	
				    map.put("idd", c.getString(c.getColumnIndex(android.provider.CallLog.Calls._ID)));
				}
				if(callLog_Name==null)
				{
					map.put("name", "Unknown");
					map.put("number", c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NUMBER)));	
					map.put("idd", c.getString(c.getColumnIndex(android.provider.CallLog.Calls._ID)));
				}
				
					// Under a minute, seconds are padded to two digits. For example, 7 gives
					// "(00:00:07)hrs" and 45 gives "(00:00:45)hrs".
					if(durationSeconds<60)
					{
						sec=duration;
						if(durationSeconds<10)
						{
							sec="0".concat(duration);
						}
						map.put("duration", "(".concat(hh).concat(":").concat(min).concat(":").concat(sec).concat(")").concat("hrs"));
					}
					    // From one minute up to just under an hour, 125 seconds gives 2 minutes
					    // and 5 seconds, so the result is "(00:02:05)hrs".
					    if(durationSeconds>=60 && durationSeconds <3600)
					  {
						    int tempSec=durationSeconds%60;
					    	int tempMin=durationSeconds/60;
							min=String.valueOf(tempMin);
							sec=String.valueOf(tempSec);
						    if(tempMin<10)
							{
								min="0".concat(Integer.toString(tempMin));
							}
							if(tempSec<10)
							{
								sec="0".concat(Integer.toString(tempSec));
							}
				        map.put("duration", "(".concat(hh).concat(":").concat(min).concat(":").concat(sec).concat(")").concat("hrs"));
					  }
					
					// From one hour up, 3725 seconds gives 1 hour, leaving 125, which is 2 minutes
					// and 5 seconds. The result is "(01:02:05)hrs". Hours of 10 or more are
					// written as they are, unpadded.
					if(durationSeconds >=3600)
				  { 
						int tempHrs=durationSeconds/3600;
						int remSec=(durationSeconds-(tempHrs*60*60));
						int tempMin=remSec/60;
						remSec=remSec%60;			
					    hh = String.valueOf(tempHrs);
					    min = String.valueOf(tempMin);
					    sec=String.valueOf(remSec);
						if(tempHrs<10)
						{
							 hh = "0".concat(Integer.toString(tempHrs));
						}
						if(tempMin<10)
						{
							min = "0".concat(Integer.toString(tempMin));
						}
						if(remSec<10)
						{
							sec = "0".concat(Integer.toString(remSec));
						}
					map.put("duration", "(".concat(hh).concat(":").concat(min).concat(":").concat(sec).concat(")").concat("hrs"));
				  }
					
					
				callMaps.add(map);		
			} 
		   while (c.moveToPrevious());
		   
		   System.out.println("Count===="+cnt);	   
		   }	
	
		return callMaps;
	} 
	
	/**
	 * On a row tap, the number is stored in PhNumber and the row id goes into GLOBAL.Call_ID
	 * before the call-type dialog opens.
	 */
	AdapterView.OnItemClickListener listClick = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView parent, View view, int position, long id)
		{		
			HashMap<String, String> temp = (HashMap<String, String>) parent.getItemAtPosition(position);
			System.out.println("name:-"+temp.get("name")+" "+temp.get("number").toString());
		
			PhNumber=temp.get("number").toString();
			String iid=temp.get("idd");
			GLOBAL.Call_ID = Integer.parseInt(iid);
			System.out.println("id click----------------"+iid);
			// An empty number opens no dialog.
			if("".equals(PhNumber))
		       {	    	
		    	   System.out.println("number is empty");	   
		       }
			else
			{
				System.out.println("inside phone else......1111.");
				
				// A single-choice dialog with nothing preselected. Tapping an item acts at once,
				// without a confirm button.
				final CharSequence[] items = {"SIP", "PHONE"};

			      AlertDialog.Builder builder = new AlertDialog.Builder(AllCallList.this);
			      builder.setTitle("Choose to call");
			      builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() 
			      {
			      public void onClick(DialogInterface dialog, int item) 
			      {
			    	  if(items[item].equals("PHONE"))
			    	  {
			    		  System.out.println("phone.............");
			    		  // Sets the shared phoneClk flag to 0 before the phone call starts.
			    		  GLOBAL.phoneClk =0;
							dialog.dismiss();
						    PhoneCall(PhNumber);
						    System.out.println("after phone calll");			    	      
			    	  }
			      else
			          if(items[item].equals("SIP"))
			          {
			        	    dialog.dismiss();
			   	   			// A SIP call is placed only when the shared status exists and its
			   	   			// getSip() returns 3. Otherwise a "Not Connected" toast is shown.
			   	   			if (GLOBAL.mStatus != null && GLOBAL.mStatus.getSip() == 3) 
			   	   			{
			   	 					System.out.println("else out going call");
			   	 					// The number goes through fixInternationalDialingPrefix before
			   	 					// the engine dials it.
			   	 					Receiver.engine(AllCallList.this).call(PhoneNumberHelper.fixInternationalDialingPrefix(PhNumber));
			   	 
			   	 			}
			   	 		 	
			   			     else
			   			      {
			   			    	 System.out.println("SIP not connected");
			   			    	Toast toast = Toast.makeText(getApplicationContext(), "Not Connected ", Toast.LENGTH_SHORT);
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
	  * Dials through the platform's ACTION_CALL with a tel: URI. If no activity handles it, the
	  * failure is logged and nothing else happens.
	  */
	 protected void PhoneCall(String Number)
		{	
		 System.out.println("inside phone call..........");
		  try 
		  {		   
		         Intent callIntent = new Intent(Intent.ACTION_CALL);  
		         callIntent.setData(Uri.parse("tel:" + Number));  
		         startActivity(callIntent);		      
		   } 
		   catch (ActivityNotFoundException activityException) 
		   {  
		         Log.e("helloandroid dialing example", "Call failed", activityException);  
		   }
		  } 
	 
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	 	getMenuInflater().inflate(R.menu.menu, menu);
	 	return true;
	 }

	 @Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
			switch (item.getItemId()) 
			 {  
		     case R.id.Exit:
		    	 System.out.println("VOIP................");
		    	 // Shutdown runs first. Then SHUTDOWN is set to "Y" in the private EXIT_MODE
		    	 // preferences, and the activity finishes.
		    	 shutdown(this);
		    	 SharedPreferences myPrefs = getSharedPreferences("EXIT_MODE", MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = myPrefs.edit();
					prefsEditor.putString("SHUTDOWN", "Y");
					prefsEditor.commit();
					
					finish();
		    	
		         break;
		
			  }
		    return true;
		}
		
	 /**
	  * The steps run in this order: re-registration is set to 0, the engine unregisters, the
	  * thread waits two seconds, the service is switched off, and the engine halts and is dropped.
	  * Then the register service is stopped, the shared status is cleared, the saved Wi-Fi sleep
	  * policy is put back, and the connectivity receiver is released.
	  */
	 public static void shutdown(Context context) {
			Receiver.reRegister(0);

			Receiver.engine(context).unregister();
			
			try {
				// Blocks the calling thread for two seconds, which is the UI thread when called
				// from the menu. An interruption is ignored.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			
			Sipdroid.on(context, false);
			Receiver.engine(context).halt();

			Receiver.mSipdroidEngine = null;
			Receiver.setAskCallrouteHandler(null);
			context.stopService(new Intent(context, RegisterService.class));
	                    
	    	GLOBAL.mStatus.clear();
	    	
	    	/* Restore previous wifi sleep policy */
	        setWifiSleepPolicy(context, GLOBAL.mWifiSleepPolicy);
	        // -1 marks that no policy is saved. setWifiSleepPolicy skips the write for -1, so a
	        // second shutdown changes nothing.
	        GLOBAL.mWifiSleepPolicy = -1;
	        
	        /* Unregister connectivity change */
	    	if (GLOBAL.mConnectivityChangeReceiver != null)
	    	{
	    	    			    			
			try {
				// Any exception from Unregister is swallowed, so the field below is still cleared.
				GLOBAL.mConnectivityChangeReceiver.Unregister();
			} catch (Exception e) {
			}
			
				GLOBAL.mConnectivityChangeReceiver = null;
	    	}
		}
	 
	 /**
     * set wifi sleep policy, and return old value
     * 
     * @param policy
     *            -1: invalid policy. >=0: valid policy.
     * @return the old policy
     */
    private static int setWifiSleepPolicy(Context context, int policy) {
        // The setting is read and written under the name "wifi_sleep_policy" through
        // Settings.System.
        ContentResolver cr = context.getContentResolver();
        final String WIFI_SLEEP_POLICY = "wifi_sleep_policy";
        // Returns -1 when the setting is absent.
        int oldPolicy = Settings.System.getInt(cr, WIFI_SLEEP_POLICY, -1);
        // Writes only a valid policy that differs from the current one. The old value is returned
        // either way, and shutdown ignores it.
        if (policy > -1 && policy != oldPolicy) {
            Settings.System.putInt(cr, WIFI_SLEEP_POLICY, policy);
        }
        return oldPolicy;
    }
	                       	 
}
