/*
 * Shows one saved favourite recipe, chosen by the "position" extra: the image comes from the
 * image_icon asset folder and the text from the Recipe asset folder at that same index. The share
 * button sends the text out, the favourite button removes every stored row for this position, and
 * back returns to MidTab_Activity with the isfav flag set. An interstitial ad is loaded at
 * creation and shown after share, removal or back, but only if it has finished loading. The
 * favourites table is read into two lists before the views are wired up.
 */
package com.cyrivio.femalebodyguide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MidFavouriteActivity extends Activity {
    SQLiteDatabase SQLITEDATABASE;
    MidSQLiteHelper SQLITEHELPER;
    String DeleteQuery;
    ImageButton fave,share,back;
    ImageView img;
    String text,Name,SQLiteQuery,GetSQliteQuery,number,positionText;
    Bitmap bmp;
    /**
     * Filled in onCreate with the name and phone_number columns of each stored row, in cursor
     * order, index i of both lists coming from the same row.
     */
    ArrayList<String> NAME_ArrayList = new ArrayList<>();
    ArrayList<String> POSITION_ArrayList = new ArrayList<>();
    Cursor cursor;
    TextView txt;
    String[] recipeFiles;
    MidAdapter_fav adapter;
    int position;
    private String[] imageFiles;
    private InterstitialAd iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nightfavourite_layout);

        // The ad loads asynchronously, which is why every handler checks isLoaded before showing
        // it.
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // Keeps the display awake while this recipe is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SQLITEHELPER = new MidSQLiteHelper(this);
        SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();
        GetSQliteQuery = "SELECT * FROM " + MidSQLiteHelper.TABLE_NAME;
        cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
        // On an empty table moveToFirst returns false and the do/while body never runs, so both
        // lists stay empty.
        if (cursor.moveToFirst()) {
            do {
                NAME_ArrayList.add(cursor.getString(cursor.getColumnIndex("name")));
                POSITION_ArrayList.add(cursor.getString(cursor.getColumnIndex("phone_number")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        txt = findViewById(R.id.text);
        img = findViewById(R.id.image);
        fave = findViewById(R.id.fave);
        share = findViewById(R.id.share);
        back = findViewById(R.id.back);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras position stays 0, so the first recipe's image and text are shown.
            position = extras.getInt("position");
        }

        // Fixed here from the opened position, so delete always targets the recipe this screen was
        // started with; position 3 gives "3".
        positionText = String.valueOf(position);

        try {
            // The listing's index order is what position selects from, and the same position
            // indexes both image_icon and Recipe, pairing the entries at equal index.
            imageFiles = this.getApplicationContext().getAssets().list("image_icon");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream imageStream = getApplicationContext().getAssets().open("image_icon/" + imageFiles[position]);
            bmp = BitmapFactory.decodeStream(imageStream);
            imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        img.setImageBitmap(bmp);
        InputStream is;
        AssetManager am = getAssets();
        try {
            recipeFiles = getAssets().list("Recipe");
            is = am.open("Recipe/" + recipeFiles[position]);
            // available() sizes the buffer for the whole asset and a single read fills it; the
            // bytes are decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer);
            txt.setText(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Shares the loaded recipe text as plain text through a chooser, so the user picks the
        // receiving app.
        share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                if (iad.isLoaded()) {
                    iad.show();
                }
            }
        });
        // Unlike the browse screen this button only removes; the icon switches to the unfavoured
        // drawable and stays that way.
        fave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                fave.setBackgroundResource(R.drawable.mfv_u);
                delete();
                if (iad.isLoaded()) {
                    iad.show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void delete()
    {
        // With positionText "3" this runs DELETE FROM DTable WHERE phone_number=3; SQLite applies
        // the column's TEXT affinity to the literal, so rows stored as '3' match and every
        // duplicate for that recipe is removed.
        DeleteQuery = "DELETE FROM "+MidSQLiteHelper.TABLE_NAME+" WHERE "+MidSQLiteHelper.KEY_PhoneNumber+"="+positionText+";";
        SQLITEDATABASE.execSQL(DeleteQuery);
    }
    @Override
    public void onBackPressed() {
        // This screen finishes and MidTab_Activity is started with isfav true; CLEAR_TOP drops
        // activities above an existing instance of it.
        finish();
        Intent newIntent = new Intent(MidFavouriteActivity.this,MidTab_Activity.class);
        newIntent.putExtra("isfav", true);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(newIntent);
        if (iad.isLoaded()) {
            iad.show();
        }
    }
}
