/*
 * Lists every recipe name from the recipeNames string array and opens MidShowActivity for a tapped
 * row, passing the row index as "position". The names are also published in a static array, which
 * MidShowActivity reads to label the favourites it stores. An interstitial is shown after a tap
 * once it has loaded.
 */
package com.cyrivio.femalebodyguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MidTabActivity_1 extends Activity {
    List<MidRowItem> rowItems;
    /**
     * Static and null until this activity's onCreate runs; other screens index it by recipe
     * position.
     */
    public static String[] titles;
    ListView listView;
    GridView gridView;
    String[] recipeFiles;
    private InterstitialAd iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nighttab_activity_1);
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
        // An index into this array is the recipe position used across the screens and for the
        // asset listings.
        titles = getResources().getStringArray(R.array.recipeNames);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rowItems = new ArrayList<>();
        // One row per title in array order, so a row's list position equals its index in titles.
        for (int i = 0; i < titles.length; i++) {
            MidRowItem item = new MidRowItem(titles[i]);
            rowItems.add(item);
        }
        listView = findViewById(R.id.Lv1);
        MidCustomBaseAdapter adapter = new MidCustomBaseAdapter(this, rowItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,

                                    int position, long id) {

                Intent i = new Intent(MidTabActivity_1.this, MidShowActivity.class);
                // Because rows follow titles order, this index selects the matching title, image
                // and recipe text.
                i.putExtra("position", position);
                startActivity(i);
                if (iad.isLoaded()) {
                    iad.show();
                }
            }

        });
    }
}
