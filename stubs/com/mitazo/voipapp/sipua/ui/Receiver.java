/*
 * Stand-in for the SIP engine's receiver, part of a whole VoIP engine that is not rebuilt here: it
 * hands out the one engine stand-in and keeps what it is told.
 */
package com.mitazo.voipapp.sipua.ui;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.mitazo.voipapp.sipua.SipdroidEngine;

public class Receiver {
	public static SipdroidEngine mSipdroidEngine;
	public static int reRegisterSeconds;
	public static Handler askCallrouteHandler;

	public static synchronized SipdroidEngine engine(Context context) {
		if (mSipdroidEngine == null) {
			mSipdroidEngine = new SipdroidEngine(context);
		}
		return mSipdroidEngine;
	}

	/** 0 turns re-registration off. */
	public static void reRegister(int seconds) {
		reRegisterSeconds = seconds;
		Log.i("Receiver", "reRegister " + seconds);
	}

	public static void setAskCallrouteHandler(Handler handler) {
		askCallrouteHandler = handler;
	}
}
