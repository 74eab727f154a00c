/*
 * Form screen that saves a new contact through the legacy Contacts provider. It pre-fills the
 * number from the shared call-log number and writes a person row, a mobile phone row under that
 * person, and, if typed, a home e-mail row. It then clears the shared number and returns to the
 * tab screen.
 */
package com.mitazo.voipapp.calltype;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.Contacts.People;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;
import com.mitazo.voipapp.gui.TabMain;

public class AddToContact extends Activity implements View.OnClickListener
{
	EditText name,phoneno,email;
	Button csave;
	String cname,cphoneno,cemail;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcontact);
		
	   name=(EditText)findViewById(R.id.contactName);
	   phoneno=(EditText)findViewById(R.id.contactNumber);
	   email=(EditText)findViewById(R.id.contactMailId);
	   csave=(Button)findViewById(R.id.contactsave);	
	   
	   csave.setOnClickListener(this);
	   
	   // The call-detail flow puts the chosen number in this shared field before this screen
	   // opens. When it is null, the number box stays empty and a message is printed.
	   if(GLOBAL.callLog_Number!=null)
	   {
		   phoneno.setText(GLOBAL.callLog_Number);
	   }
	   else
	   {
		   System.out.println("Show some error");
	   }
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v ==csave)
		{
			cname=name.getText().toString().trim();
			cphoneno=phoneno.getText().toString().trim();
			cemail=email.getText().toString().trim();
			Log.i("tag========","clicked");
			
			// A starred person row is inserted first, because the phone and e-mail rows are added
			// under the URI this insert returns.
			ContentValues values = new ContentValues();
			values.put(People.NAME, cname);
			values.put(People.STARRED, 1);
			Uri uri = getContentResolver().insert(People.CONTENT_URI, values);
			Uri numberUri = Uri.withAppendedPath(uri, Contacts.People.Phones.CONTENT_DIRECTORY);
			values.clear();
			// One ContentValues object is reused for each row. It is cleared before each reuse so
			// that columns from the person row are not sent with the phone row.
			values.put(People.Phones.TYPE, People.TYPE_MOBILE);
			values.put(People.NUMBER,cphoneno);
			getContentResolver().insert(numberUri, values);
			// An e-mail row is added only when one was typed.
			if(cemail.length()>0)
			{
				Uri emailUri = Uri.withAppendedPath(uri,Contacts.People.ContactMethods.CONTENT_DIRECTORY);
				values.clear();
				values.put(Contacts.ContactMethodsColumns.KIND, Contacts.KIND_EMAIL);
				values.put(Contacts.ContactMethodsColumns.DATA, cemail);
				values.put(Contacts.ContactMethodsColumns.TYPE,Contacts.ContactMethodsColumns.TYPE_HOME);
				getContentResolver().insert(emailUri, values);	
			}
			
			Intent backIntent=new Intent(this,TabMain.class);
	    	// Cleared so the next time this form opens it does not pre-fill a number left over
	    	// from this contact.
	    	GLOBAL.callLog_Number=null;
	    	startActivity(backIntent);
	    	// Finished, so back from the tab screen does not return to this form to save again.
	    	finish();
		}
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        switch (keyCode) 
          {
	        case KeyEvent.KEYCODE_BACK:
	        	   	
	        	// Starts the tab screen, then hands the key to the default handling, so back both
	        	// opens the tabs and leaves this form.
	        	Intent backIntent=new Intent(this,TabMain.class);
	        	startActivity(backIntent);
			     
	            break;                   
        }
        return super.onKeyDown(keyCode, event);
    }
}
