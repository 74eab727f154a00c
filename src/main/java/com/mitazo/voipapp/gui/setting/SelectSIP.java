/*
 * Lets the user pick a VoIP provider from names and images taken from GLOBAL, then opens SignInSip
 * for the pick. When GLOBAL.SIP_SELECTED is set, onCreate shows that provider in a top row that
 * leads to SettingsActivity. It also drops that provider from both arrays at a fixed index before
 * the list is built. When SIP_SELECTED is null, the top row is greyed and not clickable.
 * RemoveItemFromArray works on list copies, so GLOBAL's arrays keep every entry, and
 * ListForSimpleAdapter pairs names with images by index into the maps a SimpleAdapter binds. A
 * click records the chosen name and list position in GLOBAL before SignInSip starts.
 */
package com.mitazo.voipapp.gui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mitazo.voipapp.GLOBAL;
import com.mitazo.voipapp.R;
import com.mitazo.voipapp.gui.SettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectSIP extends Activity {
	
	ListView iconList;
	/**
	 * SIPName and SIPImg start as the GLOBAL arrays themselves and are replaced by shortened
	 * copies when a provider is selected. They must keep the same length and order so that index i
	 * names and pictures the same provider.
	 */
	public static String[] SIPName;
	public static String[] SIPImg;
	
	RelativeLayout allView, topList;
    ImageView headerImage, topListImage, arrowImage;
    TextView topListText;
    LinearLayout topImage;
    SimpleAdapter adapter;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sipmain);
		SIPName = GLOBAL.SIP_Name_All;
		SIPImg = GLOBAL.SIP_Image_All;
		System.out.println("connection is -------"+GLOBAL.connected);
		CreateStringList(SIPName);
		iconList = (ListView)this.findViewById(R.id.iconListView);
		headerImage = (ImageView)this.findViewById(R.id.ImageTop);
		arrowImage = (ImageView)this.findViewById(R.id.arrowBtn1);
		topListImage = (ImageView)this.findViewById(R.id.mainImgIcon1);
		topListText = (TextView)this.findViewById(R.id.mianImgText1);
		topImage = (LinearLayout)this.findViewById(R.id.SipImage);
		topList = (RelativeLayout)this.findViewById(R.id.SipItem1);
		allView = (RelativeLayout)this.findViewById(R.id.SipItem0);
		System.out.println("SIP login----------"+GLOBAL.SIP_LogIn);
		
		topList.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("clicked-----------------------");
				Intent signInIntent = new Intent(SelectSIP.this,SettingsActivity.class);
				// CLEAR_TOP finishes any activities above an existing SettingsActivity in the task
				// instead of stacking a new screen on top of them.
				signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(signInIntent);
			}
		});
		
		/* ------- List Item Image and Text -- */
        int[] to = new int[] { R.id.imgIcon, R.id.imgText };

        // from and to pair by position: "Image" goes to imgIcon and "Name" to imgText.
        // SimpleAdapter binds a String to an ImageView by reading it as a resource id number or,
        // failing that, as a URI.
        String[] from = new String[] {"Image", "Name"};
        
        // show the selected provider on top and drop it from the list below
        if(GLOBAL.SIP_SELECTED != null) {
        	// The top row accepts clicks and shows its arrow only while a provider is selected.
        	topList.setClickable(true);
        	arrowImage.setVisibility(View.VISIBLE);
        	// Each fixed index assumes GLOBAL.SIP_Name_All lists the providers in this order. The
        	// same index is removed from both arrays to keep them aligned. For example, with "Vox"
        	// selected, index 1 is removed, so the entry that was at 2 moves to 1 and the list is
        	// one shorter. The names differ from one another, so at most one branch matches; if
        	// none matches, the arrays stay whole and the top row stays clickable without an image
        	// or text set here.
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Nymgo")) {
        		SIPName=RemoveItemFromArray(SIPName,0);
        		
        		SIPImg=RemoveItemFromArray(SIPImg,0);
        		topListImage.setImageResource(R.drawable.nymgo1);
        		topListText.setText("Nymgo");
        		
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Vox")) {
        		SIPName=RemoveItemFromArray(SIPName,1);
        		SIPImg=RemoveItemFromArray(SIPImg,1);
        		topListImage.setImageResource(R.drawable.vox1);
        		topListText.setText("Vox");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Badartel")) {
        		SIPName=RemoveItemFromArray(SIPName,2);
        		SIPImg=RemoveItemFromArray(SIPImg,2);
        		topListImage.setImageResource(R.drawable.badartel);
        		topListText.setText("Badartel");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("GULFSIP")) {
        		SIPName=RemoveItemFromArray(SIPName,3);
        		SIPImg=RemoveItemFromArray(SIPImg,3);
        		topListImage.setImageResource(R.drawable.gulfsip);
        		topListText.setText("GULFSIP");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("VoIPax")) {
        		SIPName=RemoveItemFromArray(SIPName,4);
        		SIPImg=RemoveItemFromArray(SIPImg,4);
        		topListImage.setImageResource(R.drawable.voipax);
        		topListText.setText("VoIPax");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("IPS")) {
        		SIPName=RemoveItemFromArray(SIPName,5);
        		SIPImg=RemoveItemFromArray(SIPImg,5);
        		topListImage.setImageResource(R.drawable.ips);
        		topListText.setText("IPS");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Sipkom")) {
        		SIPName=RemoveItemFromArray(SIPName,6);
        		SIPImg=RemoveItemFromArray(SIPImg,6);
        		arrowImage.setVisibility(View.VISIBLE);
        		topListImage.setImageResource(R.drawable.sipkom);
        		topListText.setText("Sipkom");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Skytel")) {
        		SIPName=RemoveItemFromArray(SIPName,7);
        		SIPImg=RemoveItemFromArray(SIPImg,7);
        		topListImage.setImageResource(R.drawable.skytel);
        		topListText.setText("Skytel");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("XeloQ Commucations")) {
        		SIPName=RemoveItemFromArray(SIPName,8);
        		SIPImg=RemoveItemFromArray(SIPImg,8);
        		topListImage.setImageResource(R.drawable.xeloq);
        		topListText.setText("XeloQ Commucations");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Tpad")) {
        		SIPName=RemoveItemFromArray(SIPName,9);
        		SIPImg=RemoveItemFromArray(SIPImg,9);
        		topListImage.setImageResource(R.drawable.tpad);
        		topListText.setText("Tpad");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("A1")) {
        		SIPName=RemoveItemFromArray(SIPName,10);
        		SIPImg=RemoveItemFromArray(SIPImg,10);
        		topListImage.setImageResource(R.drawable.a11);
        		topListText.setText("A1");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("MWEB")) {
        		SIPName=RemoveItemFromArray(SIPName,11);
        		SIPImg=RemoveItemFromArray(SIPImg,11);
        		topListImage.setImageResource(R.drawable.mweb);
        		topListText.setText("MWEB");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Vyke")) {
        		SIPName=RemoveItemFromArray(SIPName,12);
        		SIPImg=RemoveItemFromArray(SIPImg,12);
        		topListImage.setImageResource(R.drawable.vyke);
        		topListText.setText("Vyke");
            }
        	// Sipgate.DE and Sipgate.US share the sipgate drawable, so only the top text tells
        	// them apart.
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Sipgate.DE")) {
        		SIPName=RemoveItemFromArray(SIPName,13);
        		SIPImg=RemoveItemFromArray(SIPImg,13);
        		topListImage.setImageResource(R.drawable.sipgate);
        		topListText.setText("Sipgate.DE");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Sipgate.US")) {
        		SIPName=RemoveItemFromArray(SIPName,14);
        		SIPImg=RemoveItemFromArray(SIPImg,14);
        		topListImage.setImageResource(R.drawable.sipgate);
        		topListText.setText("Sipgate.US");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Gizmo5")) {
        		SIPName=RemoveItemFromArray(SIPName,15);
        		SIPImg=RemoveItemFromArray(SIPImg,15);
        		topListImage.setImageResource(R.drawable.gizmo5);
        		topListText.setText("Gizmo5");
            }
        	if(GLOBAL.SIP_SELECTED.equalsIgnoreCase("Other VoIP Account")) {
        		SIPName=RemoveItemFromArray(SIPName,16);
        		SIPImg=RemoveItemFromArray(SIPImg,16);
        		topListImage.setImageResource(R.drawable.sip);
        		topListText.setText("Other VoIP Account");
            }
        	
        }
        else {
        	// With no provider selected, the top row is greyed and takes no clicks.
        	topList.setClickable(false);
        	topList.setBackgroundColor(Color.GRAY);
        }
        // Built after any removal, so the selected provider appears only in the top row and not
        // again in the list.
        List<HashMap<String, String>> listIcons = ListForSimpleAdapter();
        adapter = new SimpleAdapter(this, listIcons, R.layout.sipitem, from, to) {
    		
    		@Override
    		public View getView(int position, View convertView, ViewGroup parent) {
    			// Only delegates to SimpleAdapter, so rows bind exactly as from and to define.
    			View v = super.getView(position, convertView, parent);
    			return v;
    		}
    	};
    	iconList.setAdapter(adapter);
        iconList.setOnItemClickListener(SIPClick);
		
	}
	/**
	 * Returns a new array one element shorter. The input is left unchanged. index is an int,
	 * so ArrayList.remove(int) removes by position. An index outside 0..length-1 throws
	 * IndexOutOfBoundsException.
	 */
	public static String[] RemoveItemFromArray(String[] array, int index)
    {
    		ArrayList list = CreateStringList(array);
            list.remove(index);
            // toArray with a zero-length String[] lets the list allocate a String[] of its own
            // size, and the cast is needed because list is a raw ArrayList.
            String[] newArray =(String[]) list.toArray(new String[0]);
            return newArray;
    }
	/**
	 * Collections.addAll copies each element into a new ArrayList, so removing from the result
	 * never changes the array passed in.
	 */
	private static ArrayList CreateStringList(String[] name) {
		ArrayList<String> results = new ArrayList<String>();
		  Collections.addAll(results, name);
		return results;
	}
	
	AdapterView.OnItemClickListener SIPClick = new AdapterView.OnItemClickListener() {

		
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// getItemAtPosition returns the map that ListForSimpleAdapter built for this row.
			HashMap<String,String> temp =(HashMap<String, String>) parent.getItemAtPosition(position);
			System.out.println("SIP Name:-"+temp.get("Name"));
			if(temp.get("Name").equals("Other VoIP Account")) {
				Intent signInIntent = new Intent(SelectSIP.this, SignInSip.class);
				// The name is stored exactly as listed, so on the next onCreate it matches one of
				// the equalsIgnoreCase checks and moves to the top row.
				GLOBAL.SIP_SELECTED = temp.get("Name");
				// SIP_POS is the position in the shown list, which can differ from the index in
				// GLOBAL.SIP_Name_All. With Vox at 1 removed, the entry originally at 2 is stored
				// as 1.
				GLOBAL.SIP_POS = position;
				startActivity(signInIntent);
			}else {
				Intent signInIntent = new Intent(SelectSIP.this, SignInSip.class);
				GLOBAL.SIP_SELECTED = temp.get("Name");
				GLOBAL.SIP_POS = position;
				startActivity(signInIntent);
			}
		}
	};
    
	/**
	 * Builds one map per provider in array order. SIPImg must be at least as long as SIPName,
	 * otherwise the loop throws ArrayIndexOutOfBoundsException.
	 */
	private List<HashMap<String, String>> ListForSimpleAdapter() {
		  List<HashMap<String, String>> fillIcons = new ArrayList<HashMap<String, String>>();
		  for(int i=0;i<SIPName.length;i++) {
			  HashMap<String, String> map = new HashMap<String, String>();
				map.put("Name", SIPName[i]);
				map.put("Image", SIPImg[i]);
	              fillIcons.add(map);
		  }
		  System.out.println("Size of fillMaps>>>>>>>>>>"+ fillIcons.size());
		return fillIcons;
	}
}
