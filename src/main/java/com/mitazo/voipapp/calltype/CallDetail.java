/*
 * Shows the call-log entry chosen in AllCallList, read from the shared GLOBAL fields, with a fixed
 * rate text. For an entry whose name is "Unknown", it shows a button that opens AddToContact,
 * which pre-fills from the same shared number.
 */
package com.mitazo.voipapp.calltype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;
import com.mitazo.voipapp.gui.TabMain;

public class CallDetail extends Activity
{
	TextView name,number,duration,rates,date;
	Button addContact;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calldetail);
		
		name=(TextView)findViewById(R.id.nameEnter);
		number=(TextView)findViewById(R.id.numberEnter);
		duration=(TextView)findViewById(R.id.durationEnter);
		rates=(TextView)findViewById(R.id.rateEnter);
		date=(TextView)findViewById(R.id.dateEnter);
		addContact=(Button)findViewById(R.id.addContact_CallLog);
		
		// These values are set by the arrow click in AllCallList just before this screen starts.
		name.setText(GLOBAL.callLog_Name);
		number.setText(GLOBAL.callLog_Number);
		duration.setText(GLOBAL.callLog_Duration);
		rates.setText("0.0 $");
		date.setText(GLOBAL.callLog_Date);
		// Starts hidden. Only the "Unknown" name that AllCallList gives unnamed numbers makes the
		// button visible.
		addContact.setVisibility(Button.INVISIBLE);
		
		if(GLOBAL.callLog_Name.equals("Unknown"))
		{
			addContact.setVisibility(Button.VISIBLE);
		}
		
		addContact.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent addContactIntent=new Intent(CallDetail.this,AddToContact.class);
				startActivity(addContactIntent);
			}
		});
		
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        switch (keyCode) 
          {
	        case KeyEvent.KEYCODE_BACK:
	        	   	
	        	// Back opens the tab screen and then falls through to the default back handling.
	        	Intent backIntent=new Intent(this,TabMain.class);
	        	startActivity(backIntent);
			     
	            break;                   
        }
        return super.onKeyDown(keyCode, event);
    }
}
