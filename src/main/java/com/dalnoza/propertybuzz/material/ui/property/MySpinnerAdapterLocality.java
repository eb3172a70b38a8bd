/*
 * Backs a locality spinner with its own list of Locality items. Each row shows its getLocality
 * text, in a closed layout and a drop-down layout that share the spinner_item_text id. The
 * ArrayAdapter's storage is never filled. getCount and both view methods read itemList, which
 * addAllData rebuilds in place on the caller's list.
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
import com.dalnoza.propertybuzz.material.provider.model.Locality;

import java.util.List;

public class MySpinnerAdapterLocality extends ArrayAdapter implements SpinnerAdapter {
    Context context;
    List<Locality> itemList;
    Spinner spinner;

    public MySpinnerAdapterLocality(Context context, int textViewResourceId, Spinner spinner, List<Locality> itemList) {
        super(context, textViewResourceId);
        this.context = context;
        this.itemList = itemList;
        this.spinner = spinner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An offered convertView is reused and only its text is reset, since the row holds no
        // other per-item state.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_spinner_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
        textView.setText(itemList.get(position).getLocality());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_spinner_dropdown_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
        textView.setText(itemList.get(position).getLocality());

        return convertView;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    /**
     * Always starts with a "Select" placeholder built from -1, "Select" and -1L. A null
     * localityList leaves only that entry, so the count is one instead of a crash. The notify
     * after the rebuild makes the spinner redraw.
     */
    public void addAllData(List<Locality> localityList){
        itemList.clear();
        itemList.add(new Locality(-1, "Select", -1L));
        if (localityList != null){
            itemList.addAll(localityList);
        }
        notifyDataSetChanged();
    }
}
