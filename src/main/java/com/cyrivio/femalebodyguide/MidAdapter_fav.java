/*
 * Supplies a list view with one row per string in the given list, inflating each row from
 * nightfav_select and writing the string into its title text view. Each new row gets a holder
 * stored in its tag, so recycled rows skip the findViewById lookup. Item ids are simply the row
 * positions.
 */
package com.cyrivio.femalebodyguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MidAdapter_fav extends BaseAdapter {

    Context context;
    ArrayList<String> names;

    public MidAdapter_fav(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @SuppressLint("InflateParams")
    public View getView(int pos, View view, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater minflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null view means no recycled row is available; otherwise the holder saved earlier with
        // setTag is reused.
        if (view == null) {
            view = minflater.inflate(R.layout.nightfav_select, null);
            holder = new ViewHolder();
            holder.txtTitle = view.findViewById(R.id.title);

            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        // The constructor keeps the caller's list itself, so the rows reflect that list, and pos
        // must lie in 0..size-1.
        holder.txtTitle.setText(names.get(pos));

        return view;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView txtTitle;
    }
}
