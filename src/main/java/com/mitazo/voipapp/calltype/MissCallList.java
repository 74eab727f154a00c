package com.mitazo.voipapp.calltype;

/**
 * IncomingCallList's list for missed calls.
 */
public class MissCallList extends IncomingCallList {
	@Override
	protected String keptType() {
		return "Missed";
	}
}
