/*
 * Binds a CountryUserDataList to list rows that show each country's name, id and flag, reusing
 * recycled rows through a tag-held ViewHolder. As each row is drawn, getView also copies that
 * country's name, id and image string into static arrays indexed by row position, so a click
 * handler can read back what a filtered list showed. The arrays are static and shared, and each
 * constructor re-creates them at its list's size, so they describe whichever adapter was built
 * last.
 */
package com.mitazo.voipapp.gui.setting;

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
import com.mitazo.voipapp.phonebook.ImageLoader;

import java.io.InputStream;
import java.net.URL;

public class CountryContactListAdapter extends BaseAdapter {
    public ImageLoader imageLoader;

	CountryUserDataList vList ;	
	Context context ;
	private Activity activity;
    private LayoutInflater inflater;
	public static String[] sort_Array_Name, sort_Array_Number,sort_Array_Image;
	public static int[] sort_Array_Pos;
	public static int pos = 0;

	public CountryContactListAdapter(Context context, CountryUserDataList vList,Activity activity) {
		this.vList = vList;
		this.context = context;
		this.activity = activity;
		inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(this.activity.getApplicationContext());
		// All four arrays take the list's length, so any position getView receives fits; an empty
		// list gives zero-length arrays.
		sort_Array_Name = new String[this.vList.size()];
		sort_Array_Pos = new int[this.vList.size()];
		sort_Array_Number = new String[this.vList.size()];
		sort_Array_Image = new String[this.vList.size()];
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

	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder ;
		
		// A null view means there is no recycled row, so one is inflated and its three child views
		// are cached in a holder so later calls skip findViewById.
		if(view == null){
			
			view = inflater.inflate(R.layout.countrylist, null);
			holder = new ViewHolder();
			holder.name = (TextView) view.findViewById(R.id.imgText);
			holder.id = (TextView) view.findViewById(R.id.idText);
			holder.image = (ImageView) view.findViewById(R.id.imgIcon);

			view.setTag(holder);			 
		} else {
			holder = (ViewHolder) view.getTag();
		}	
		
		
		/*content of each list variable....*/
		holder.name.setText(vList.get(position).getCountryName());
		holder.id.setText(vList.get(position).getCountryId());
		// The image string holds a drawable resource id as decimal text; parseInt throws
		// NumberFormatException for anything else.
		int i = Integer.parseInt(vList.get(position).getCountryImage());
		holder.image.setBackgroundResource(i);
		/*store the values in array to sort in search*/
		sort_Array_Name[position] = vList.get(position).getCountryName();
		sort_Array_Number[position] = vList.get(position).getCountryId();
		sort_Array_Image[position] = vList.get(position).getCountryImage();

		return view;	
	}

	/**
	 * Looks up the contact with this id in the People provider, loads its photo with
	 * gtalkbuddyicon as fallback, shows it in the given view and returns the same bitmap.
	 */
	public static Bitmap getBitmapFromId(Activity contactPicker, long id, ImageView contactImageView)
	{
	    Uri contUri = ContentUris.withAppendedId(Contacts.People.CONTENT_URI, id);
	    Bitmap bmp = Contacts.People.loadContactPhoto(contactPicker, contUri, R.drawable.gtalkbuddyicon, null);
		contactImageView.setImageBitmap(bmp);
		return bmp;
	}


	    private Drawable LoadImageFromWebOperations(String url) {
	    	Drawable d = null;
	        try {
	            // A failure while opening or decoding the URL is printed and returns whatever d
	            // held, null if decoding never finished.
	            InputStream is = (InputStream) new URL(url).getContent();
	            d = Drawable.createFromStream(is, "src name");
	             System.out.println("LoadImageFromWebOperations...................");     
	        }catch (Exception e) {
	        	System.out.println("Exc="+e);
	            return d;
	        }
	        return d;
	    }


	private class ViewHolder
	{
		public TextView name, id;
		public ImageView image;

	}
	 
	
}
