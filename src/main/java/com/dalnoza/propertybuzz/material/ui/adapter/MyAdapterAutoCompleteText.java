/*
 * Supplies autocomplete suggestions from a fixed list of strings by case-insensitive prefix match.
 * The constructor keeps a full copy in itemsAll, while items is the same list the ArrayAdapter
 * base displays. nameFilter scans itemsAll, and publishResults swaps the matches into the
 * displayed list. getView then renders one row per string from that list.
 */
package com.dalnoza.propertybuzz.material.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;

import java.util.ArrayList;

public class MyAdapterAutoCompleteText extends ArrayAdapter<String> {

    /**
     * The same list object handed to the base adapter, so clear() and add() in publishResults
     * change it directly.
     */
    private ArrayList<String> items;
    private ArrayList<String> itemsAll;

    public MyAdapterAutoCompleteText(Context context, ArrayList<String> items) {
        super(context, R.layout.layout_autocompletetext_item, items);

        this.items = items;
        // Shallow copy taken before any filtering, so the full set survives after the displayed
        // list is emptied and refilled.
        this.itemsAll = (ArrayList<String>) items.clone();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.layout_autocompletetext_item, null);
        }
        // Reads from items rather than getItem, which gives the same result because both refer to
        // the one backing list.
        String item = items.get(position);
        if (item != null) {
            TextView itemView = v.findViewById(R.id.autocomplete_item_text);
            if (itemView != null) {
                itemView.setText(item);
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Each pass fills its own list, so results still being published stay intact.
                // For example "be" matches "Beach Road" but not "Sea Beach".
                ArrayList<String> suggestions = new ArrayList<String>();
                for (String item : itemsAll) {
                    if (item.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives results with null values and a count of zero, which
                // publishResults treats as nothing to publish.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<String> filteredList = (ArrayList<String>) results.values;
            if (results != null && results.count > 0) {
                // Replaces the displayed contents with the matches; notifyDataSetChanged then
                // redraws the dropdown.
                clear();
                for (String item : filteredList) {
                    add(item);
                }
                notifyDataSetChanged();
            }
        }
    };
}
