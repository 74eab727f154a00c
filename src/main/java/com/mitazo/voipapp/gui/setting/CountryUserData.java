/*
 * Holds one country's name, image string, id and check-status string as plain fields with getters
 * and setters; the four-argument constructor sets all of them, and the empty one leaves them null.
 */
package com.mitazo.voipapp.gui.setting;

public class CountryUserData {
	private String CountryName;
	/**
	 * CountryContactListAdapter reads this as the decimal text of a drawable resource id.
	 */
	private String CountryImage;
	private String CountryId;
	private String checkStatus;

	public String getCountryId() {
		return CountryId;
	}

	public void setCountryId(String countryId) {
		CountryId = countryId;
	}

	public String getCountryImage() {
		return CountryImage;
	}

	public void setCountryImage(String countryImage) {
		CountryImage = countryImage;
	}

	public CountryUserData(){

	}

	public CountryUserData(String CName,String CImage, String CId, String uChkStatus){
		CountryName =CName;
		CountryImage =CImage;
		CountryId = CId;
		checkStatus = uChkStatus;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}
}
