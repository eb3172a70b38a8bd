/*
 * Supplies spinner rows from a plain string array. One layout is inflated for the closed spinner
 * and another for the dropdown, and both put items[position] into the same text view id. getCount
 * reads the array rather than the ArrayAdapter's own storage, which is why the super constructor
 * gets no items. setItems swaps the array and tells observers to redraw.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;

public class MyAccountSpinnerAdapter extends ArrayAdapter implements SpinnerAdapter {

  public Context context;
  public String[] items;

  public MyAccountSpinnerAdapter(Context context, int resource, String[] items) {
    super(context, resource);
    this.context = context;
    this.items = items;
  }

  public void setItems(String[] items) {
    // A null argument is ignored and the previous array stays, so this call never leaves getCount
    // with a null array.
    if (items != null) {
      this.items = items;
      notifyDataSetChanged();
    }
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    // A recycled row is reused as is, and only a missing one is inflated, so scrolling does not
    // build new views for every row.
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(R.layout.layout_myacc_spinner, parent, false);
    }
    TextView textview_spinner = convertView.findViewById(R.id.spinner_bookmark);
    textview_spinner.setText(items[position]);

    return convertView;
  }

  public View getDropDownView(int position, View convertView, ViewGroup parent) {

    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(R.layout.layout_myacc_spinner_dropdown, parent, false);

    }
    TextView textview_spinner = convertView.findViewById(R.id.spinner_bookmark);
    textview_spinner.setText(items[position]);

    return convertView;
  }

  @Override public int getCount() {
    return items.length;
  }

}
