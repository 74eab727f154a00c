/*
 * Binds a UserDataList to list rows, each showing a name, a number and a contact photo loaded from
 * the legacy Contacts provider. As rows are drawn, getView copies each item's name and number into
 * static arrays indexed by position. PhoneBook's click handler reads those arrays while a search
 * filter is active. Each constructor replaces the arrays, so they always belong to the adapter
 * built most recently.
 */
package com.mitazo.voipapp.phonebook;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitazo.voipapp.R;

import java.io.InputStream;
import java.net.URL;

public class ListAdapter extends BaseAdapter {

	UserDataList vList;
	Context context;

	// the image loader for loading the images into ImageView
	public ImageLoader imageLoader;
	private LayoutInflater inflater;

	private Activity activity;
	public static int pos;
	public static int[] sort_Array_Pos ;
	/**
	 * Static, so every ListAdapter instance shares them. The constructor sizes them to its own
	 * list, and getView fills an entry only when that row is actually drawn.
	 */
	public static String [] sort_Array_Name ;
	public static String [] sort_Array_Number ;

	public ListAdapter(Context context, UserDataList contactData,
			Activity activity) {
		super();
		vList = contactData;
		this.context = context;
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(this.activity.getApplicationContext());
		// For a filtered list of 2 items the arrays get length 2, so click positions 0 and 1 match
		// the filtered rows rather than the full contact list.
		sort_Array_Name = new String[vList.size()];
		sort_Array_Pos = new int[vList.size()];
		sort_Array_Number = new String[vList.size()];
	}

	@Override
	public int getCount() {
		return vList.size();
	}

	@Override
	public Object getItem(int position) {
		return vList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View vi = convertView;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only when a row is first inflated.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.data_item, null);
			
			holder = new ViewHolder();

			holder.name = (TextView) vi.findViewById(R.id.VisibilityInviteFrndnameTextView);
			holder.number= (TextView) vi.findViewById(R.id.TraveldairyEmailfriends);
			holder.image = (ImageView) vi.findViewById(R.id.Visibility_Invite_ImageView);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		

		holder.name.setText(vList.get(position).getUserName());
		holder.number.setText(vList.get(position).getUserNumber());
		holder.image.setTag(vList.get(position).getUserImage());
		String userid=vList.get(position).getUserID();
		// The ID must be a decimal number once trimmed (" 42" becomes 42); any other text makes
		// parseLong throw NumberFormatException.
		userid=userid.trim();
		long userId=Long.parseLong(userid);
		
		// Entries are written lazily here, so a position is only populated after its row has been
		// rendered at least once.
		sort_Array_Name[position]=vList.get(position).getUserName();
		
		sort_Array_Number[position]=vList.get(position).getUserNumber();
		
		getBitmapFromId(activity, userId, holder.image);

		return vi;
	}

	private class ViewHolder {
		public TextView name;
		public TextView number;
		public ImageView image;
	}

	/**
	 * Builds a People URI ending in the contact ID and decodes that contact's photo, falling back
	 * to the gtalkbuddyicon drawable when there is none. The result is set on the view and also
	 * returned.
	 */
	public static Bitmap getBitmapFromId(Activity activity, long contactId,
			ImageView imageview) {

		Uri contactPhotoUri = ContentUris.withAppendedId(
				android.provider.Contacts.People.CONTENT_URI, contactId);
		Bitmap personPhoto = android.provider.Contacts.People
				.loadContactPhoto(activity, contactPhotoUri,
						R.drawable.gtalkbuddyicon, null);
		
		imageview.setImageBitmap(personPhoto);
		return personPhoto;
	}

	/**
	 * Opens the URL's content as a stream and decodes it into a Drawable; any exception is printed
	 * and yields null.
	 */
	private Drawable LoadImageFromWebOperations(String url) {
		try {
			InputStream is = (InputStream) new URL(url).getContent();
			Drawable d = Drawable.createFromStream(is, "src name");
			System.out.println("LoadImageFromWebOperations...................");
			return d;
		} catch (Exception e) {
			System.out.println("Exc=" + e);
			return null;
		}
	}

}
