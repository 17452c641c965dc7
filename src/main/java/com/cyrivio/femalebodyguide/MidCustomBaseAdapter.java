package com.cyrivio.femalebodyguide;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the recipe list: the favourites list's adapter, showing each row item's title.
 */
public class MidCustomBaseAdapter extends MidAdapter_fav {

    public MidCustomBaseAdapter(Context context, List<MidRowItem> items) {
        super(context, titles(items));
    }

    /**
     * Titles are copied in list order, so row i shows items[i]. An empty list gives an adapter
     * with no rows.
     */
    private static ArrayList<String> titles(List<MidRowItem> items) {
        ArrayList<String> titles = new ArrayList<>();
        for (MidRowItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
