/*
 * Backs a BHK spinner with its own list of Bhk items. Each row shows its getName text, in a closed
 * layout and a drop-down layout that share the spinner_item_text id. getCount and both view
 * methods read itemList; the ArrayAdapter's own storage stays empty.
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
import com.dalnoza.propertybuzz.material.provider.model.Bhk;

import java.util.List;

public class MySpinnerAdapterBhk extends ArrayAdapter implements SpinnerAdapter {
    Context context;
    List<Bhk> itemList;
    Spinner spinner;

    /**
     * itemList is kept by reference, so addAllData changes the caller's list in place.
     */
    public MySpinnerAdapterBhk(Context context, int textViewResourceId, Spinner spinner, List<Bhk> itemList) {
        super(context, textViewResourceId);
        this.context = context;
        this.itemList = itemList;
        this.spinner = spinner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_spinner_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
        textView.setText(itemList.get(position).getName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_spinner_dropdown_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
        textView.setText(itemList.get(position).getName());

        return convertView;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    /**
     * Rebuilds itemList and redraws. With addDefaultValueSelect, a "Select" entry with id "-1"
     * comes first and the real entries start at index 1. Two BHK values give a count of three with
     * the entry, or two without it.
     */
    public void addAllData(List<Bhk> bhks, boolean addDefaultValueSelect){
        itemList.clear();
        if (addDefaultValueSelect) {
            itemList.add(new Bhk("-1", "Select"));
        }
        itemList.addAll(bhks);
        notifyDataSetChanged();
    }
}
