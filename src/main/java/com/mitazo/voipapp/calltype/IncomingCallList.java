/*
 * Lists the device call-log rows of one call type, the one named by keptType(), which is
 * "Incoming" here. Subclasses can override keptType() to list another type. Tapping a row offers a
 * SIP call through the Receiver engine or a normal phone call. The chosen number is kept in a
 * static field that the dialog callback reads.
 */
package com.mitazo.voipapp.calltype;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;
import com.mitazo.voipapp.sipua.ui.Receiver;
import com.mitazo.voipapp.util.PhoneNumberHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IncomingCallList extends Activity
{
	ListView PhoneList;
	SimpleAdapter adapter;
	public static String PhNumber;
	public static String[] outCall ;
	public static String []name; 
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listviewrecentcall);
        PhoneList = (ListView)findViewById(R.id.recentCallListView);
        
        // "icon" is bound to callImage as a drawable id string, and "name" is bound to DialName.
        String[] from = new String[] {"icon","name"};            
        List<HashMap<String, String>> listPhNumber = ListForSimpleAdapter();   
	    
        adapter = new SimpleAdapter(this,listPhNumber,R.layout.recentcallmain,from,new int[] {R.id.callImage,R.id.DialName})
        {
        	
        	@Override
        	public View getView(final int position, View convertView, final ViewGroup parent) 
        	{
        		// Only the default binding happens here. No row gets the detail-arrow listener
        		// that AllCallList sets.
        		View v =super.getView(position, convertView, parent );        		
        		return v;
        		
        	       }       	
        };
        
       
        PhoneList.setAdapter(adapter);
        PhoneList.setOnItemClickListener(listClick);
           
	}

	/** The call type this list keeps; subclasses list the other types. */
	protected String keptType() {
		return "Incoming";
	}
	
	private List<HashMap<String, String>> ListForSimpleAdapter()
	{
		
		List<HashMap<String, String>> callMaps = new ArrayList<HashMap<String, String>>();
		  // Only name, number, type and duration are queried. There is no id or date, so rows
		  // cannot fill the detail fields.
		  Uri allCalls = Uri.parse("content://call_log/calls");
		  String projection[]=new String[]{android.provider.CallLog.Calls.CACHED_NAME,android.provider.CallLog.Calls.NUMBER,android.provider.CallLog.Calls.TYPE,android.provider.CallLog.Calls.DURATION};
	   // The sort is by type, and the loop reads from the last row back, so higher type values
	   // come first. This clause sets no order within one type.
	   Cursor c = managedQuery(allCalls, projection,null,null,"Calls.TYPE ASC");
	   if (c.moveToLast()) {
		   do {
			   
			   HashMap<String, String> map = new HashMap<String, String>();
			   // Stays "" for any type outside the three cases. "" never equals keptType(), so
			   // that row is dropped.
			   String callType = "";
			   switch (Integer.parseInt(c.getString(c.getColumnIndex(android.provider.CallLog.Calls.TYPE)))) 
			     {
		            // The label set here is what is matched against keptType(). The icon is put in
		            // the map before the type check, and it is kept only if the row is kept.
		            case android.provider.CallLog.Calls.INCOMING_TYPE:
		                 callType = "Incoming";
		                 map.put("icon",R.drawable.in2+"");                                  
		                 break;
		
		            case android.provider.CallLog.Calls.OUTGOING_TYPE:
		            	 callType = "Outgoing";
		            	map.put("icon",R.drawable.out_call2+"");
		                 break;

		            case android.provider.CallLog.Calls.MISSED_TYPE:
		            	callType = "Missed";
		           	map.put("icon", R.drawable.in_miss_call2+"");
		            break;
			     }
			   
			   	// Only rows of keptType() are kept. CACHED_NAME is stored as read, so a row may carry a
			   	// null name rather than "Unknown".
			   	if(callType.equals(keptType()))
				{
			   		map.put("name", c.getString(c.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME)));	
			   		// The number is stored as read. The click handler below treats an empty string
			   		// as no number.
			   		map.put("number", c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NUMBER)));	
			   		callMaps.add(map);
				}
			} 
		   while (c.moveToPrevious());
		
		}	
		return callMaps;
	} 
	
	/**
	 * On a row tap, the number is stored in PhNumber and a SIP-or-phone choice dialog opens.
	 * Unlike AllCallList, no row id is stored in GLOBAL.
	 */
	AdapterView.OnItemClickListener listClick = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView parent, View view, int position, long id)
		{
			
			
			HashMap<String, String> temp = (HashMap<String, String>) parent.getItemAtPosition(position);
			System.out.println("name:-"+temp.get("name")+" "+temp.get("number").toString());
		
			PhNumber=temp.get("number").toString();
			// An empty number opens no dialog.
			if("".equals(PhNumber))
		       {	    	
		    	   System.out.println("number is empty");	   
		       }
			else
			{
				System.out.println("inside phone else......1111.");
				
				// A single-choice dialog with nothing preselected. Tapping an item acts at once.
				final CharSequence[] items = {"SIP", "PHONE"};

			      AlertDialog.Builder builder = new AlertDialog.Builder(IncomingCallList.this);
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
			    	  // The check here is only that the shared status exists. It does not require
			    	  // getSip() to return 3 as AllCallList does. When the status is null, the
			    	  // result is printed and no toast is shown.
			    	  if(GLOBAL.mStatus!=null)
			    	  {
			    		  // The number goes through fixInternationalDialingPrefix before the
			    		  // engine dials it.
			    		  Receiver.engine(IncomingCallList.this).call(PhoneNumberHelper.fixInternationalDialingPrefix(PhNumber));
			    	  }
			    	  else
				      {
			    		  System.out.println("SIP not connected");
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
	  * Dials through ACTION_CALL with a tel: URI. If no activity handles it, the failure is
	  * logged.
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
  	 
}
