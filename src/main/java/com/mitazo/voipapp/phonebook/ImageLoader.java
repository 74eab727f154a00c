package com.mitazo.voipapp.phonebook;

import android.content.Context;

/**
 * Made by the list adapters for their rows' images; it keeps the application context.
 */
public class ImageLoader {
	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}
}
