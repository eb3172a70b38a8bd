/*
 * Backs a spinner of PropertyTypeSubtype items whose drop-down marks rows by getType. Rows with
 * type 0 stay enabled and clickable on a gray_350 background; all others are disabled on white.
 * Both the closed and the drop-down layout show the getName text. getCount and both view methods
 * read itemList, which is kept by reference from the constructor.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.PropertyTypeSubtype;

import java.util.List;

public class MySpinnerAdapterPropertyType extends ArrayAdapter implements SpinnerAdapter {
    Context context;
    List<PropertyTypeSubtype> itemList;
    Spinner spinner;

    public MySpinnerAdapterPropertyType(Context context, int textViewResourceId, Spinner spinner, List<PropertyTypeSubtype> itemList) {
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

        // Both branches set all three properties, so a reused convertView never keeps the enabled
        // state or colour of the row it last showed.
        if (itemList.get(position).getType() == 0){
            convertView.setEnabled(true);
            convertView.setClickable(true);
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.gray_350));
        }else{
            convertView.setEnabled(false);
            convertView.setClickable(false);
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    /**
     * Replaces the stored spinner reference and redraws from itemList as it stands. The list
     * passed in is not copied into itemList here.
     */
    public void addAllData(List<PropertyTypeSubtype> propertyTypeSubtypes, Spinner spinnerPropertySubtype){
        spinner = spinnerPropertySubtype;
        notifyDataSetChanged();
    }
}
