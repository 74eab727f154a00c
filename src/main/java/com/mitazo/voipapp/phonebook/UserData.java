package com.mitazo.voipapp.phonebook;

/**
 * Holds one contact row of PhoneBook: image, number, name and the contact's id.
 */
public class UserData {
	private String userImage;
	private String userNumber;
	private String userName;
	private String userID;

	public UserData(String userImage, String userNumber, String userName, String userID) {
		this.userImage = userImage;
		this.userNumber = userNumber;
		this.userName = userName;
		this.userID = userID;
	}

	public String getUserImage() {
		return userImage;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserID() {
		return userID;
	}
}
