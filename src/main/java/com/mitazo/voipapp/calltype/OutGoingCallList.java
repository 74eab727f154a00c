package com.mitazo.voipapp.calltype;

/**
 * IncomingCallList's list for outgoing calls.
 */
public class OutGoingCallList extends IncomingCallList {
	@Override
	protected String keptType() {
		return "Outgoing";
	}
}
