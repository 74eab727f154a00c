package com.mitazo.voipapp.gui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mitazo.voipapp.R;

/**
 * Lets the user choose between montact, SIP, buy credit and rates.
 * Only the SIP button opens another screen (the SIP list); the other buttons just log the click.
 */


public class ChooseSIPOrMontact extends Activity  implements View.OnClickListener {
	/**
	 * Click handling compares the clicked view by identity against these four fields, so they must
	 * keep the instances found in onCreate.
	 */
	Button montactBtn,SipBtn,buyCdtBtn,Ratesbtn;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosevoip);

		montactBtn = (Button)findViewById(R.id.montactBtn);
		SipBtn = (Button)findViewById(R.id.sipBtn);
		buyCdtBtn = (Button)findViewById(R.id.BuyCredit);
		Ratesbtn = (Button)findViewById(R.id.Rates);

		montactBtn.setOnClickListener(this);
		SipBtn.setOnClickListener(this);
		buyCdtBtn.setOnClickListener(this);
		Ratesbtn.setOnClickListener(this);
		
	}
	/**
	 * Only the SIP button starts another screen (SelectSIP). The other three buttons just print a
	 * line.
	 */
	public void onClick(View v) {
		if(v == montactBtn){
			System.out.println("montactBtn");
			}
		if( v== SipBtn){
			System.out.println("SIP");
			Intent sipIntent = new Intent(ChooseSIPOrMontact.this,SelectSIP.class);
			startActivity(sipIntent);
			}
		if( v== buyCdtBtn)
			System.out.println("buyCdtBtn");
		if( v== Ratesbtn)
			System.out.println("SIP");

		
	}
	
}
