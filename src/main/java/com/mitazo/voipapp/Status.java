package com.mitazo.voipapp;

/**
 * The SIP connection state. getSip() returns 3 once signed in; clear() returns it to 0.
 */
public class Status {
	private int sip;

	public int getSip() {
		return sip;
	}

	public void setSip(int sip) {
		this.sip = sip;
	}

	public void clear() {
		sip = 0;
	}
}
