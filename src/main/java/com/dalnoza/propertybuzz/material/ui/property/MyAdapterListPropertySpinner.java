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
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over lookup entries (id and name). It keeps its own copy of the entries, so the
 * caller's list never gets the "Select" row, and one list may feed several adapters.
 */
public class MyAdapterListPropertySpinner extends ArrayAdapter implements SpinnerAdapter {
    Context context;
    List<ListPropertyResponse> itemList = new ArrayList<>();
    Spinner spinner;

    public MyAdapterListPropertySpinner(Context context, int textViewResourceId, Spinner spinner, List<ListPropertyResponse> itemList) {
        super(context, textViewResourceId);
        this.context = context;
        this.itemList.addAll(itemList);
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

    @Override
    public ListPropertyResponse getItem(int position) {
        return itemList.get(position);
    }

    /**
     * The flag decides whether position 0 is a "Select" entry with id -1, so that spinner position
     * = list index + 1. When false, positions map straight onto the list.
     */
    public void addAllData(List<ListPropertyResponse> list, boolean addDefaultValueSelect) {
        List<ListPropertyResponse> copy = new ArrayList<>(list);
        itemList.clear();
        if (addDefaultValueSelect) {
            itemList.add(new ListPropertyResponse(-1, "Select"));
        }
        itemList.addAll(copy);
        notifyDataSetChanged();
    }
}
