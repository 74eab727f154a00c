/*
 * Shows the chosen provider's name and takes a user name, password and server. A tap on the
 * sign-in button checks the fields, saves them to the default preferences, and switches SIP on. It
 * then starts the registration service, asks the engine to register, and adds a connectivity
 * receiver if none exists yet. Last, it marks the status as signed in and returns to TabMain.
 */
package com.mitazo.voipapp.gui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mitazo.voipapp.ConnectivityChangeReceiver;
import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;
import com.mitazo.voipapp.gui.TabMain;
import com.mitazo.voipapp.sipua.ui.Receiver;
import com.mitazo.voipapp.sipua.ui.RegisterService;
import com.mitazo.voipapp.sipua.ui.Sipdroid;

/**
 * Signs in to the provider in GLOBAL.SIP_SELECTED: saves the account, switches SIP on and returns
 * to TabMain with GLOBAL.mStatus at 3.
 */
public class SignInSip extends Activity implements View.OnClickListener {
	EditText userName, password, server;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signinsip);
		((TextView) findViewById(R.id.sipName)).setText(GLOBAL.SIP_SELECTED);
		userName = (EditText) findViewById(R.id.sipUserName);
		password = (EditText) findViewById(R.id.sipPassword);
		server = (EditText) findViewById(R.id.sipServer);
		((Button) findViewById(R.id.sipSignIn)).setOnClickListener(this);
	}

	public void onClick(View v) {
		String user = userName.getText().toString().trim();
		String pass = password.getText().toString();
		String host = server.getText().toString().trim();
		// The user name and server are trimmed but the password is not, so a password of spaces
		// passes while a server of spaces is refused. A refusal saves nothing and leaves the
		// status at 0.
		if (user.length() == 0 || pass.length() == 0 || host.length() == 0) {
			Toast.makeText(this, "Enter user name, password and server", Toast.LENGTH_SHORT).show();
			return;
		}
		// commit() writes synchronously, so the values are stored before the register call below.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("username", user)
				.putString("password", pass).putString("server", host).commit();

		Sipdroid.on(this, true);
		startService(new Intent(this, RegisterService.class));
		Receiver.engine(this).register();
		// The null check keeps a second sign-in from registering another receiver; the Exit path
		// and the tests set this field back to null.
		if (GLOBAL.mConnectivityChangeReceiver == null) {
			GLOBAL.mConnectivityChangeReceiver = new ConnectivityChangeReceiver(this);
		}
		// 3 is the value Status reports once signed in; clear() later returns it to 0.
		GLOBAL.mStatus.setSip(3);

		startActivity(new Intent(this, TabMain.class));
		// Finishing removes the sign-in form, so Back from TabMain does not return to it.
		finish();
	}
}
