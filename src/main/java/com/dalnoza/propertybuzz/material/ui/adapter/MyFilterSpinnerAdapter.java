/*
 * Shows a String array in a filter spinner, using one layout for the closed view and another for
 * the dropdown rows. The base ArrayAdapter is given no items. Instead, getCount and both view
 * methods read itemList, so addAllData can swap the whole array and notify the spinner to redraw.
 */
package com.dalnoza.propertybuzz.material.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;

public class MyFilterSpinnerAdapter extends ArrayAdapter implements SpinnerAdapter{

    String[] itemList ;
    Context context;

    public MyFilterSpinnerAdapter(Context context, int resourceId,
                            String[] spinnerList) {
        // resourceId goes to the base class but is not used for inflation, since getView and
        // getDropDownView inflate their own layouts.
        super(context, resourceId);
        this.context = context;
        this.itemList = spinnerList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_filter_spinner_item, parent, false);
        }
        TextView view = convertView.findViewById(R.id.spinner_item_text);
        view.setText(itemList[position]);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_spinner_dropdown_item, parent, false);
        }
        TextView view = convertView.findViewById(R.id.spinner_item_text);
        view.setText(itemList[position]);
        return convertView;
    }

    @Override
    public int getCount() {
        // The count comes from the array, not from the base adapter's empty list, so positions 0
        // to length-1 index itemList.
        return itemList.length;
    }

    public void addAllData(String[] spinnerList){
        this.itemList = spinnerList;
        notifyDataSetChanged();
    }
}
