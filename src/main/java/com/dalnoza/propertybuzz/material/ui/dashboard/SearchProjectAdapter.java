/*
 * Backs a suggestion list for project search, showing a name per row plus, for type 2 entries, a
 * city and a project icon. items is the list the adapter currently shows, while itemsAll is a
 * shallow copy taken at construction that holds every entry. nameFilter matches names against the
 * typed text in itemsAll, then publishResults replaces the shown entries with the matches, which
 * getView reads back from items by position.
 */
package com.dalnoza.propertybuzz.material.ui.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectResponse;

import java.util.ArrayList;

public class SearchProjectAdapter extends ArrayAdapter<SearchProjectResponse> {

    /**
     * The same list object given to the superclass, so clear() and add() in publishResults change
     * it.
     */
    private ArrayList<SearchProjectResponse> items;
    /**
     * Filtering always scans this full copy, so narrowing and then widening the typed text can
     * bring entries back.
     */
    private ArrayList<SearchProjectResponse> itemsAll;

    public SearchProjectAdapter(Context context, ArrayList<SearchProjectResponse> items){
        super(context, R.layout.list_item_project_search_suggestion,items);
        this.items = items;
        this.itemsAll = (ArrayList<SearchProjectResponse>)(items).clone();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A new row is inflated only when no recycled one is passed in; both branches below set
        // the second line and the icon, so a reused row keeps nothing from its last entry.
        if(v == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_item_project_search_suggestion, parent, false);
        }
        SearchProjectResponse customer = items.get(position);
        if (customer != null) {
            TextView customerNameLabel = (TextView) v.findViewById(R.id.suggestion_text);
            if (customerNameLabel != null) {
                customerNameLabel.setText(customer.getName());
            }

            ImageView iconImageView = (ImageView) v.findViewById(R.id.suggestion_icon);
            // Type 2 rows show the city as a second line and the project icon. Every other type
            // gets the place icon and an empty second line.
            if (items.get(position).getType()==2) {
                TextView customerLocationLabel = (TextView) v.findViewById(R.id.suggestion_text2);
                if (customerLocationLabel != null) {
                    customerLocationLabel.setText(items.get(position).getCity());
                }
                if (iconImageView != null) {
                    iconImageView.setImageResource(R.drawable.ic_project_grey600_24dp);
                }
            } else {
                TextView customerLocationLabel = (TextView) v.findViewById(R.id.suggestion_text2);
                if (customerLocationLabel != null) {
                    customerLocationLabel.setText("");
                }
                if (iconImageView != null) {
                    iconImageView.setImageResource(R.drawable.ic_place_grey600_18dp);
                }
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
        public String convertResultToString(Object resultValue) {
            return ((SearchProjectResponse) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Compares lowercased text as a prefix: typing "Ab" matches "abc tower" but not "tower
            // abc".
            if (constraint != null) {
                ArrayList<SearchProjectResponse> suggestions = new ArrayList<SearchProjectResponse>();
                for (SearchProjectResponse customer : itemsAll) {
                    if (customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, which publishResults
                // ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SearchProjectResponse> filteredList = (ArrayList<SearchProjectResponse>) results.values;
            // Only a non-empty result replaces the rows; when nothing matches, the list keeps
            // showing its previous entries.
            if(results != null && results.count > 0) {
                clear();
                for (SearchProjectResponse c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

}
