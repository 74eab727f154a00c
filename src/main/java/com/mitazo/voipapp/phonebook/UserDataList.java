package com.mitazo.voipapp.phonebook;

import java.util.ArrayList;

/**
 * The contact rows that PhoneBook lists and filters.
 */
public class UserDataList extends ArrayList<UserData> {
}
