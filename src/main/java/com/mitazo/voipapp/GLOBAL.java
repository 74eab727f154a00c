package com.mitazo.voipapp;

/**
 * Values shared by the screens for the life of the process: the call-log row handed to CallDetail,
 * the chosen SIP provider and country, the SIP status and the provider and country tables.
 */
public class GLOBAL {

	/** The call-log row that AllCallList hands to CallDetail and AddToContact. */
	public static String callLog_Name, callLog_Number, callLog_ID, callLog_Duration, callLog_Date;
	public static int Call_ID;
	public static int phoneClk;

	/** The provider picked in SelectSIP and its position in the list shown then. */
	public static String SIP_SELECTED;
	public static int SIP_POS;
	public static boolean SIP_LogIn;
	public static boolean connected;

	public static Status mStatus = new Status();
	public static ConnectivityChangeReceiver mConnectivityChangeReceiver;
	/** -1: no wifi sleep policy saved. */
	public static int mWifiSleepPolicy = -1;

	/** 0: the settings page's country; 1: the dialer's country. */
	public static int DIALER;
	public static String COUNTRY_NAME, COUNTRY_ID;
	public static String DIALER_COUNTRY_NAME, DIALER_COUNTRY_ID;
	public static int countryImg;

	/** In the order of SelectSIP's indices. */
	public static String[] SIP_Name_All = { "Nymgo", "Vox", "Badartel", "GULFSIP", "VoIPax", "IPS",
			"Sipkom", "Skytel", "XeloQ Commucations", "Tpad", "A1", "MWEB", "Vyke", "Sipgate.DE",
			"Sipgate.US", "Gizmo5", "Other VoIP Account" };
	public static String[] SIP_Image_All = { "" + R.drawable.nymgo1, "" + R.drawable.vox1,
			"" + R.drawable.badartel, "" + R.drawable.gulfsip, "" + R.drawable.voipax,
			"" + R.drawable.ips, "" + R.drawable.sipkom, "" + R.drawable.skytel,
			"" + R.drawable.xeloq, "" + R.drawable.tpad, "" + R.drawable.a11, "" + R.drawable.mweb,
			"" + R.drawable.vyke, "" + R.drawable.sipgate, "" + R.drawable.sipgate,
			"" + R.drawable.gizmo5, "" + R.drawable.sip };

	/** Country names, their dialling codes and flag drawable ids, paired by index. */
	public static String[] countryName = { "Australia", "Bahrain", "Canada", "Egypt", "France",
			"Germany", "India", "Indonesia", "Kuwait", "Oman", "Pakistan", "Qatar", "Saudi Arabia",
			"South Africa", "United Arab Emirates", "United Kingdom", "United States" };
	public static String[] countryId = { "61", "973", "1", "20", "33", "49", "91", "62", "965",
			"968", "92", "974", "966", "27", "971", "44", "1" };
	public static String[] icon = new String[countryName.length];
	static {
		java.util.Arrays.fill(icon, "" + R.drawable.flag);
	}
}
