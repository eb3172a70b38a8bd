/*
 * Supplies amenity rows to an AdapterView: each row shows a Common entry's name and, when
 * AmenityDrawable maps its id to a non-zero resource, the matching icon. The list is kept by
 * reference rather than copied, so the count and rows follow whatever the caller's list holds each
 * time the widget asks.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.AmenityDrawable;
import com.dalnoza.propertybuzz.material.provider.model.Common;

import java.util.List;

/**
 * Provides the views for the list of amenities.
 */

public class MyAdapterAmenities extends BaseAdapter {
    private List<Common> amenityList;
    private Context context;

    public MyAdapterAmenities(List<Common> amenityList, Context context) {
        this.amenityList = amenityList;
        this.context = context;
    }

    public int getCount() {
        return amenityList.size();
    }

    public Common getItem(int position) {
        return amenityList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    // inflate or reuse the amenity row and fill in its name and icon
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView costs an inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_amenities, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.amenity_text);
        ImageView image = (ImageView) convertView.findViewById(R.id.amenity_image);

        text.setText(amenityList.get(position).name);

        int resourceId = AmenityDrawable.getDrawable(amenityList.get(position).id);
        // Zero means there is no icon for this id; clearing the image keeps a recycled row from
        // showing the previous amenity's icon.
        if (resourceId != 0) {
            image.setImageResource(resourceId);
        } else {
            image.setImageDrawable(null);
        }
        return convertView;
    }
}
