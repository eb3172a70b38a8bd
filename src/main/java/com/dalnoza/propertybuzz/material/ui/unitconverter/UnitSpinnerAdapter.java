/*
 * Feeds the unit spinner from a plain String array in itemList rather than from ArrayAdapter's own
 * list, so getCount is overridden to return the array length. The closed spinner shows only the
 * name. Each dropdown row shows the name and, when MyUnitConverter.getGujaratiUnitName returns a
 * non-empty string, that name in parentheses. addAllData swaps in a new array and notifies the
 * spinner.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

public class UnitSpinnerAdapter extends ArrayAdapter implements SpinnerAdapter {
    String[] itemList = new String[]{};
    Context context;

    public UnitSpinnerAdapter(Context context, int textViewResourceId,
                              String[] objects) {
        // The array is not passed to the superclass, so ArrayAdapter's own item list stays empty
        // and every read goes through itemList.
        super(context, textViewResourceId);
        this.context = context;
        this.itemList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(R.layout.layout_spinner_item, parent, false);
        }

        ((TextView)row.findViewById(R.id.spinner_item_text)).setText(itemList[position]);

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(R.layout.layout_unit_spinner_dropdown_item, parent, false);
        }

        TextView unitEnName = (TextView) row.findViewById(R.id.unit);
        unitEnName.setText(itemList[position]);

        TextView unitGuName = (TextView) row.findViewById(R.id.unitGuj);
        FontUtils.setGujaratiRegular(unitGuName);
        String gujName = MyUnitConverter.getGujaratiUnitName(context, itemList[position]);
        // The empty case sets the text to "" because a recycled row may still hold another unit's
        // name.
        if (gujName.length() > 0) {
            unitGuName.setText("(" + gujName + ")");
        } else {
            unitGuName.setText("");
        }

        return row;
    }

    @Override
    public int getCount() {
        return itemList.length;
    }

    public void addAllData(String[] allunits) {
        itemList = allunits;
        notifyDataSetChanged();
    }
}
