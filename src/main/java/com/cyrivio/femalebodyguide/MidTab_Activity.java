/*
 * Builds a two-tab screen whose tabs host MidTabActivity_1 ("ALL") and MidTabActivity_2
 * ("Favourite") as embedded activities. One AdRequest is used for both a banner and an
 * interstitial ad. A boolean "isfav" intent extra picks which tab is open first. The "more" button
 * opens a dropdown popup with three rows: share a plain-text message, open this app's store page,
 * or view a link held in a string resource. After both tabs are added, their backgrounds are
 * tinted white and their title texts are recoloured.
 */
package com.cyrivio.femalebodyguide;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MidTab_Activity extends TabActivity{
	TabHost TabHostWindow;	
	String[] recipeFiles;
	private InterstitialAd iad;
	/**
	 * Set from the launching intent, and read only once, right after the tabs are added.
	 */
	boolean isfave = false;
	ImageButton more;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nightinput_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		TabHostWindow = findViewById(android.R.id.tabhost);
		
		// The interstitial loads asynchronously, so it may still not be ready when changetabtext
		// checks isLoaded.
		iad = new InterstitialAd(MidTab_Activity.this);
		iad.setAdUnitId(getString(R.string.interstitial));
	
		AdRequest request = new AdRequest.Builder().build();
		iad.loadAd(request);
		
		AdView mAdView = findViewById(R.id.adView);
	    mAdView.loadAd(request);
		
		more=findViewById(R.id.more);
		
		// If the extra is absent it defaults to false, which leaves the first tab ("ALL", index 0)
		// selected.
		isfave=getIntent().getBooleanExtra("isfav",false);
		
		TabSpec TabMenu1 = TabHostWindow.newTabSpec("First tab");

		TabSpec TabMenu2 = TabHostWindow.newTabSpec("Second Tab");

		TabMenu1.setIndicator("ALL");
		TabMenu1.setContent(new Intent(MidTab_Activity.this,MidTabActivity_1.class));

		TabMenu2.setIndicator("Favourite");
		TabMenu2.setContent(new Intent(MidTab_Activity.this, MidTabActivity_2.class));


		TabHostWindow.addTab(TabMenu1);
		TabHostWindow.addTab(TabMenu2);	
		
		if(isfave){
			// Index 1 is TabMenu2, the "Favourite" tab, because tabs are indexed in the order
			// addTab was called.
			TabHostWindow.setCurrentTab(1);
		}

		more.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final LayoutInflater inflate = (LayoutInflater) getSystemService
						(Context.LAYOUT_INFLATER_SERVICE);
				// A new popup, with its own inflated view and row listeners, is built on every tap
				// of the more button.
				final PopupWindow pwindow = new PopupWindow();
				// A background lets outside touches dismiss the popup
				pwindow.setBackgroundDrawable(new BitmapDrawable());
				final View contentView=inflate.inflate(R.layout.nightpop_window, null);
				
				pwindow.setContentView(contentView);

				LinearLayout llShare=contentView.findViewById(R.id.llSetting);

				LinearLayout llRate=contentView.findViewById(R.id.llRate);	

				LinearLayout llMore=contentView.findViewById(R.id.llMore);
				
				

				// The llSetting row launches a plain-text share chooser; it opens no settings.
				llShare.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {		
					
							Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							String shareBody = "Try this awesome application "+getResources().getString(R.string.app_name)+" .click the link to download now http://play.google.com/store/apps/details?id="+ getPackageName();
							sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
							startActivity(Intent.createChooser(sharingIntent, "Share using"));
						pwindow.dismiss();

					}
				});

				llRate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();	
						// A market: URI built from this package name is meant to be opened by an
						// installed store app.
						Uri uri=Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket=new Intent(Intent.ACTION_VIEW,uri);
						startActivity(goToMarket);		
					}
				});		

				llMore.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.more)));
						startActivity(browserIntent);					
					}
				});

				// Being focusable lets the back key close the popup, and being outside-touchable
				// lets taps outside it close it.
				pwindow.setFocusable(true);
				pwindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				pwindow.setOutsideTouchable(true);
				// The popup is anchored below the tapped button and pushed 20 pixels further down.
				pwindow.showAsDropDown(v, 0, 20);		
			}
		});
		// Both styling calls must run after the addTab calls, because before that the tab widget
		// has no child views to loop over.
		changetabs(TabHostWindow.getTabWidget());	
		
		changetabtext();
	
	}
	private void changetabtext() {
		// With two tabs added, this loop runs twice, once for each tab indicator.
		for(int i=0;i<TabHostWindow.getTabWidget().getTabCount();i++)
        {
			
            TextView t=
            TabHostWindow.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);

    t.setTextColor(getResources().getColor(R.color.light_red));

    if (iad.isLoaded()) {
    iad.show();
    }


        }
		
		
	}
	private void changetabs(TabWidget tabWidget) {
		 for(int i=0;i<tabWidget.getChildCount();i++){
		        View v =  tabWidget.getChildAt(i);
		        // SRC_ATOP tints the opaque pixels of each tab background white while keeping the
		        // drawable's shape and transparency.
		        v.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		    } 
		
	}

	

}
