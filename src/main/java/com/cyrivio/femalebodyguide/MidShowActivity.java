/*
 * Shows the recipe at the "position" extra, its image from image_icon and its text from Recipe at
 * that index, and lets the user share it or toggle it as a favourite. At creation the favourites
 * table is read so the toggle starts in the right state: if a stored phone_number equals the
 * position, the icon shows as favoured and the next tap removes. Adding stores the recipe title
 * with the position as text; removing deletes all rows with that position. Back returns to
 * MidTab_Activity, and an interstitial is shown after share, toggle or back when loaded.
 */
package com.cyrivio.femalebodyguide;

import android.app.Activity;
import android.content.Context;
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

public class MidShowActivity extends Activity {

    ImageButton fave,back;
    ImageButton share;
    ImageView img;
    String text,Name,SQLiteQuery,GetSQliteQuery,number,positionText;
    Bitmap bmp;
    SQLiteDatabase SQLITEDATABASE;
    MidSQLiteHelper SQLITEHELPER;
    String DeleteQuery;
    ArrayList<String> NAME_ArrayList = new ArrayList<>();
    ArrayList<String> POSITION_ArrayList = new ArrayList<>();
    Cursor cursor;
    TextView txt;
    String[] recipeFiles;
    int position;
    /**
     * True means the recipe is not stored yet, so the next tap adds it; false means the next tap
     * removes it.
     */
    boolean isToggel = true;

    private String[] imageFiles;
    private InterstitialAd iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nightshow_reciepe);
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SQLITEHELPER = new MidSQLiteHelper(this);
        SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();
        GetSQliteQuery = "SELECT * FROM "+MidSQLiteHelper.TABLE_NAME;
        cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);
        // An empty table skips the loop, leaving the toggle in its default add state.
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
            // Without extras position stays 0, which makes this the first recipe.
            position = extras.getInt("position");
        }

        // Show as favourite if this position is already stored
        for (int i = 0; i < POSITION_ArrayList.size() ; i++) {
            // Stored positions are strings, so the int is turned to text before comparing;
            // position 5 matches a stored "5".
            String pos = String.valueOf(position);
            if (POSITION_ArrayList.get(i).equals(pos)) {
                fave.setBackgroundResource(R.drawable.mfv_p);
                // Duplicate rows just repeat the same assignment, leaving the state unchanged.
                isToggel = false;
            }
        }

        // Captured once; delete uses it for the rest of this screen's life.
        positionText = String.valueOf(position);

        try {
            imageFiles = this.getApplicationContext().getAssets().list("image_icon");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Same index pairing as the favourite screen: position picks both the image and the
            // recipe file.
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
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // with the default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer);
            txt.setText(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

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
        fave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Here the ad is offered before the toggle runs, unlike the other handlers.
                if (iad.isLoaded()) {
                    iad.show();
                }
                if (isToggel) {
                    fave.setBackgroundResource(R.drawable.mfv_p);
                    // Closes the current handle, reopens the database by name straight through the
                    // context and recreates the table if absent.
                    DBCreate();
                    SubmitData2SQLiteDB();
                } else {
                    fave.setBackgroundResource(R.drawable.mfv_u);
                    delete();
                }
                // Flipping after each tap makes taps alternate: true adds and sets the favoured
                // icon, the next tap removes and sets the unfavoured one.
                isToggel =  !isToggel;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * After this, SubmitData2SQLiteDB and delete in this activity go through the handle opened
     * here.
     */
    public void DBCreate() {
        SQLITEDATABASE.close();
        SQLITEDATABASE = openOrCreateDatabase(MidSQLiteHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Same schema as MidSQLiteHelper.onCreate, so the table matches whichever path creates it
        // first.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS " + MidSQLiteHelper.TABLE_NAME + "(" + MidSQLiteHelper.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + MidSQLiteHelper.KEY_Name + " TEXT, " + MidSQLiteHelper.KEY_PhoneNumber + " TEXT);");
    }

    public void SubmitData2SQLiteDB() {
        number = String.valueOf(position);
        // titles is the static array filled by MidTabActivity_1.onCreate, and position indexes it
        // the same way as the list rows there.
        Name = MidTabActivity_1.titles[position];
        SQLiteQuery = "INSERT INTO "+MidSQLiteHelper.TABLE_NAME+" (name,phone_number) VALUES(?, ?);";
        // Values are bound as parameters; the position is stored as text in phone_number, e.g.
        // "5".
        SQLITEDATABASE.execSQL(SQLiteQuery, new Object[]{Name, number});
    }
    @Override
    public void onBackPressed() {
        // No isfav extra is added here, unlike the favourite screen.
        finish();
        Intent newIntent = new Intent(MidShowActivity.this,MidTab_Activity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(newIntent);
        if (iad.isLoaded()) {
            iad.show();
        }
    }

    public void delete()
    {
        // Same statement as on the favourite screen: every row whose phone_number equals this
        // position is removed.
        DeleteQuery = "DELETE FROM "+MidSQLiteHelper.TABLE_NAME+" WHERE "+ MidSQLiteHelper.KEY_PhoneNumber+"="+positionText+";";
        SQLITEDATABASE.execSQL(DeleteQuery);
    }
}
