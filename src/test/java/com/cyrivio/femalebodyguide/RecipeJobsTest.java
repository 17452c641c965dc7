/*
 * These tests drive the app in Robolectric from its launcher activity through the tab host, the
 * two list tabs, the recipe and favourite screens and the popup menu, checking what each screen
 * shows and which intent it starts next. The helpers build on Start: tab launches the host with an
 * "isfav" extra and starts its current tab, while openRecipe and openFavourite click a row and
 * build whatever activity that click started. Favourites live in DTable through MidSQLiteHelper:
 * store writes rows directly and stored reads them back as text, so a test can set up and check
 * the table around the UI.
 */
package com.cyrivio.femalebodyguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Each job of the app, run from its start through the activities as they hand on to each other. */
@RunWith(RobolectricTestRunner.class)
public class RecipeJobsTest {

    /**
     * Order matters: row n of the list, image n of the assets and NAMES[n] all describe the same
     * recipe.
     */
    static final String[] NAMES = {"Oat Porridge with Berries", "Red Lentil Soup", "Spinach Banana Smoothie"};

    /** Builds the activity that {@code from} started last, checking that it is of class {@code cls}. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws ClassNotFoundException {
        // getNextStartedActivity takes the latest intent off the shadow's queue, so a second
        // follow on the same activity sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing class names first makes a wrong target fail with a readable message instead of
        // a ClassCastException on the cast below.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return cls.cast(Start.start(next));
    }

    /**
     * With "isfav" true the host opens on the favourites tab; false or absent opens on ALL.
     */
    static Activity tab(boolean favourite) throws Exception {
        return Start.currentTab(Start.launch(new Intent().putExtra("isfav", favourite)));
    }

    /**
     * Row n of Lv1 starts the recipe screen with "position" n.
     */
    static MidShowActivity openRecipe(int n) throws Exception {
        Activity list = tab(false);
        shadowOf((ListView) list.findViewById(R.id.Lv1)).performItemClick(n);
        return follow(list, MidShowActivity.class);
    }

    /**
     * The started screen gets the index saved with that favourite, not the row number.
     */
    static MidFavouriteActivity openFavourite(int row) throws Exception {
        Activity list = tab(true);
        shadowOf((ListView) list.findViewById(R.id.Lv2)).performItemClick(row);
        return follow(list, MidFavouriteActivity.class);
    }

    /**
     * The index goes into phone_number as text; store("Red Lentil Soup", 1) adds a row with that
     * name and "1".
     */
    static void store(String name, int index) {
        try (MidSQLiteHelper helper = new MidSQLiteHelper(RuntimeEnvironment.getApplication())) {
            helper.getWritableDatabase().execSQL("INSERT INTO DTable (name, phone_number) VALUES (?, ?)",
                    new Object[]{name, String.valueOf(index)});
        }
    }

    /**
     * The resource the star background came from: mfv_u when the recipe is not stored, mfv_p when
     * it is.
     */
    static int star(Activity screen) {
        return shadowOf(screen.findViewById(R.id.fave).getBackground()).getCreatedFromResId();
    }

    /**
     * Columns 1 and 2 hold the name and index as store wrote them, so two rows read "b=5;a=3;" and
     * an empty table reads "".
     */
    static String stored() {
        try (MidSQLiteHelper helper = new MidSQLiteHelper(RuntimeEnvironment.getApplication());
             Cursor rows = helper.getData()) {
            StringBuilder text = new StringBuilder();
            while (rows.moveToNext()) {
                text.append(rows.getString(1)).append('=').append(rows.getString(2)).append(';');
            }
            return text.toString();
        }
    }

    /** The screen shows the image and the text of recipe n. */
    static void assertShows(int n, Activity screen) throws IOException {
        // Image n is the n-th name in the asset folder's listing, compared pixel by pixel with
        // sameAs.
        String[] images = screen.getAssets().list("image_icon");
        ImageView image = screen.findViewById(R.id.image);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(
                BitmapFactory.decodeStream(screen.getAssets().open("image_icon/" + images[n]))));
        String text = ((TextView) screen.findViewById(R.id.text)).getText().toString();
        // Requiring the newline after the name rejects text that only begins with a longer or
        // shorter title.
        assertTrue(text, text.startsWith(NAMES[n] + "\n"));
    }

    @Test
    public void launcherOpensOnAllOrOnFavourite() throws Exception {
        MidTab_Activity host = Start.launch(new Intent());
        // The tags differ in case, "First tab" and "Second Tab", and getSpecByTag needs them
        // exactly.
        assertEquals("ALL", shadowOf(Start.shadowTabHost(host).getSpecByTag("First tab")).getIndicatorLabel());
        assertEquals("Favourite", shadowOf(Start.shadowTabHost(host).getSpecByTag("Second Tab")).getIndicatorLabel());
        assertTrue(Start.currentTab(host) instanceof MidTabActivity_1);
        assertTrue(tab(true) instanceof MidTabActivity_2);
    }

    @Test
    public void recipeListShowsEveryNameAndOpensTheTappedOne() throws Exception {
        Activity list = tab(false);
        ListView rows = list.findViewById(R.id.Lv1);
        assertArrayEquals(NAMES, Start.rows(rows));
        shadowOf(rows).performItemClick(2);
        // The default of -1 makes a missing extra fail rather than pass as 0.
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void recipeScreenShowsItsRecipeAndStarsAStoredOne() throws Exception {
        MidShowActivity screen = openRecipe(1);
        assertShows(1, screen);
        assertEquals(R.drawable.mfv_u, star(screen));
        store(NAMES[1], 1);
        // The star is read when a screen is built, so a fresh screen is opened to see the stored
        // row.
        assertEquals(R.drawable.mfv_p, star(openRecipe(1)));
    }

    @Test
    public void starStoresTheRecipeThenRemovesIt() throws Exception {
        MidShowActivity screen = openRecipe(2);
        screen.findViewById(R.id.fave).performClick();
        assertEquals(NAMES[2] + "=2;", stored());
        assertEquals(R.drawable.mfv_p, star(screen));
        // The second click deletes the row again, leaving the table empty and the star unfilled.
        screen.findViewById(R.id.fave).performClick();
        assertEquals("", stored());
        assertEquals(R.drawable.mfv_u, star(screen));
    }

    @Test
    public void shareOffersTheRecipeTextFromBothScreens() throws Exception {
        // The favourite row is stored first so that openFavourite(0) has a row to click.
        store(NAMES[0], 0);
        for (Activity screen : new Activity[]{openRecipe(0), openFavourite(0)}) {
            screen.findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(((TextView) screen.findViewById(R.id.text)).getText().toString(),
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void backReturnsToTheTabHostOnTheTabItCameFrom() throws Exception {
        // Back both finishes the screen and starts the host again, which must open on the tab the
        // screen came from.
        MidShowActivity recipe = openRecipe(0);
        recipe.findViewById(R.id.back).performClick();
        assertTrue(recipe.isFinishing());
        assertTrue(Start.currentTab(follow(recipe, MidTab_Activity.class)) instanceof MidTabActivity_1);

        store(NAMES[0], 0);
        MidFavouriteActivity favourite = openFavourite(0);
        favourite.findViewById(R.id.back).performClick();
        assertTrue(favourite.isFinishing());
        MidTab_Activity host = follow(favourite, MidTab_Activity.class);
        assertTrue(Start.currentTab(host) instanceof MidTabActivity_2);
    }

    @Test
    public void favouritesTabListsStoredNamesAndOpensTheStoredIndex() throws Exception {
        store(NAMES[2], 2);
        store(NAMES[0], 0);
        Activity list = tab(true);
        ListView rows = list.findViewById(R.id.Lv2);
        // Rows come in insertion order, so row 1 is NAMES[0] and opens stored index 0.
        assertArrayEquals(new String[]{NAMES[2], NAMES[0]}, Start.rows(rows));
        shadowOf(rows).performItemClick(1);
        assertEquals(0, shadowOf(list).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void favouriteScreenShowsItsRecipeAndStarRemovesIt() throws Exception {
        store(NAMES[1], 1);
        store(NAMES[2], 2);
        // Favourite row 1 is NAMES[2], so starring it off leaves only NAMES[1].
        MidFavouriteActivity screen = openFavourite(1);
        assertShows(2, screen);
        screen.findViewById(R.id.fave).performClick();
        assertEquals(NAMES[1] + "=1;", stored());
        assertEquals(R.drawable.mfv_u, star(screen));
    }

    @Test
    public void screensWithoutAnIndexShowTheFirstRecipe() throws Exception {
        tab(false);
        // Built without a "position" extra, both screens fall back to recipe 0.
        assertShows(0, Robolectric.buildActivity(MidShowActivity.class).setup().get());
        assertShows(0, Robolectric.buildActivity(MidFavouriteActivity.class).setup().get());
    }

    @Test
    public void morePopupSharesRatesAndShowsMore() throws Exception {
        MidTab_Activity host = Start.launch(new Intent());
        host.findViewById(R.id.more).performClick();
        // The popup is the latest window the application shadow saw; its three items each start a
        // different intent.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        popup.findViewById(R.id.llSetting).performClick();
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must name the app and end with the package's store query.
        assertTrue(text, text.contains("Recipes") && text.endsWith("?id=com.cyrivio.femalebodyguide"));

        popup.findViewById(R.id.llRate).performClick();
        assertEquals("market://details?id=com.cyrivio.femalebodyguide",
                shadowOf(host).getNextStartedActivity().getDataString());

        popup.findViewById(R.id.llMore).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(host.getString(R.string.more), more.getDataString());
    }

    @Test
    public void helperReadsRowsInIdOrderAndById() {
        // Rows get ids 1 and 2 in insert order, so getList("2") finds "a" and getList("3") finds
        // nothing.
        store("b", 5);
        store("a", 3);
        MidSQLiteHelper helper = new MidSQLiteHelper(RuntimeEnvironment.getApplication());
        assertEquals("b=5;a=3;", stored());
        Cursor row = helper.getList("2");
        assertTrue(row.moveToFirst());
        assertEquals("a", row.getString(row.getColumnIndex(MidSQLiteHelper.KEY_Name)));
        assertFalse(helper.getList("3").moveToFirst());
    }
}
