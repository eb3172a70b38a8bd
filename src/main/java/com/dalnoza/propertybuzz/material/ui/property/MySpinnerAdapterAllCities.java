/*
 * Backs a city spinner with its own list of AllCities. Each row shows its getCity text, in one
 * layout for the closed spinner and another for the drop-down; both layouts hold a
 * spinner_item_text view. The ArrayAdapter parent gets no data. getCount and both view methods
 * read itemList, which addAllData refills in place.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;

import java.util.List;

public class MySpinnerAdapterAllCities extends ArrayAdapter implements SpinnerAdapter {
    Context context;
    List<AllCities> itemList;
    Spinner spinner;

    public MySpinnerAdapterAllCities(Context context, int textViewResourceId, Spinner spinner, List<AllCities> itemList) {
        super(context, textViewResourceId);
        this.context = context;
        this.itemList = itemList;
        this.spinner = spinner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An offered convertView is reused, so only the text is reset.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_spinner_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
        textView.setText(itemList.get(position).getCity());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_spinner_dropdown_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
        textView.setText(itemList.get(position).getCity());

        return convertView;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    /**
     * Clears the shared list, puts a "Select" entry with -1 first, then appends the given cities.
     * Three cities give a count of four, with the real entries from index 1. The argument must not
     * be itemList itself, since clearing would empty it before the copy.
     */
    public void addAllData(List<AllCities> allCities){
        itemList.clear();
        itemList.add(new AllCities("Select", -1));
        itemList.addAll(allCities);
        notifyDataSetChanged();
    }
}
