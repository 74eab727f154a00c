/*
 * Stand-in for the SIP engine's registration service, part of a whole VoIP engine that is not
 * rebuilt here: it runs while SIP is on and does nothing else.
 */
package com.mitazo.voipapp.sipua.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RegisterService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
