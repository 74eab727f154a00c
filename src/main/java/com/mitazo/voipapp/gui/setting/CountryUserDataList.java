package com.mitazo.voipapp.gui.setting;

import java.util.ArrayList;

/**
 * The country rows that the country pickers list and filter.
 */
public class CountryUserDataList extends ArrayList<CountryUserData> {
}
