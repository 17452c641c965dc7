/*
 * Lists stored favourites by name and opens MidFavouriteActivity for a tapped one, passing the
 * recipe position saved with it. All rows of the favourites table are read once in onCreate into
 * two lists, names for display and positions for navigation, and the database is closed straight
 * after. The list is therefore a snapshot taken when the activity is created. An interstitial is
 * shown after a tap once loaded.
 */
package com.cyrivio.femalebodyguide;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MidTabActivity_2 extends Activity {
    SQLiteDatabase SQLITEDATABASE;
    MidSQLiteHelper SQLITEHELPER;
    Cursor cursor;
    ArrayList<String> NAME_ArrayList = new ArrayList<String>();
    /**
     * Parallel to NAME_ArrayList: index i in both comes from the same table row.
     */
    ArrayList<String> POSITION_ArrayList = new ArrayList<String>();
    ListView list;
    GridView gridView;
    String[] recipeFiles;
    private InterstitialAd iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nighttab_activity_2);
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SQLITEHELPER = new MidSQLiteHelper(this);
        SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM " + MidSQLiteHelper.TABLE_NAME, null);
        // With no stored favourites the loop is skipped and the list shows no rows.
        if (cursor.moveToFirst()) {
            do {
                NAME_ArrayList.add(cursor.getString(cursor.getColumnIndex("name")));
                POSITION_ArrayList.add(cursor.getString(cursor.getColumnIndex("phone_number")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closed right after reading; nothing later in this screen queries the database.
        SQLITEDATABASE.close();

        list = findViewById(R.id.Lv2);
        // The adapter shows names only; a tapped row's position indexes POSITION_ArrayList to find
        // its recipe.
        MidAdapter_fav adapter = new MidAdapter_fav(MidTabActivity_2.this, NAME_ArrayList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String pos = POSITION_ArrayList.get(position);
                // Parses the stored text back to an int, e.g. "5" becomes 5; text that is not a
                // whole number would throw NumberFormatException.
                int recipePosition = Integer.valueOf(pos);

                Intent i = new Intent(MidTabActivity_2.this, MidFavouriteActivity.class);
                i.putExtra("position", recipePosition);
                startActivity(i);
                if (iad.isLoaded()) {
                    iad.show();
                }
            }
        });
    }
}
