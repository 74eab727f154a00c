/*
 * Holds process-wide values in static fields that any class in the package can read or overwrite
 * at any time: a user id, a token, and a set of location, message and URL strings. Only the user
 * id and the token have accessors; there is no locking.
 */
package com.mitazo.voipapp;

public class MobileDialerToken {
	
	
/**
 * Package-private and static, so every caller shares this one value for the whole process.
 */
static String userId;
	
	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		MobileDialerToken.userId = userId;
	}
	
	

	
	
	
		static String parlocid;

		static String loclatitude;

		static String loclongitute;

		static String locdescp;
		
		static String ptidid;
		
		static String ptname;

		static String locname;
		
		static String locid;

		static String plocname;
		
		
		
	
	
	static String invitefriendurl;
	
	
	
	
	static String textmessge;
	
	
	static String maploc;



	static String token;
	
	static String tdId;
	
	
	
	
	

/**
 * Returns the token
 */
public static String getToken()
{
	return token;
}

/**
 * Sets the token
 */
public static void setToken(String token)
{
	MobileDialerToken.token=token;
}

}
