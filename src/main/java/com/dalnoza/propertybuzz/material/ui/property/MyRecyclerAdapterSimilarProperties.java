/*
 * Feeds a RecyclerView with property cards, one grid_item_similar_property layout per entry.
 * onCreateViewHolder inflates the cell and the ViewHolder binds its views. onBindViewHolder then
 * fills title, address, price, area and image from the Property at that position, and hides each
 * view whose data is missing so a recycled cell shows no stale text. Taps go to the listener set
 * through setOnItemClickListener, which is read at click time, so it may be set before or after
 * binding.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.utils.FontUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.List;

public class MyRecyclerAdapterSimilarProperties extends RecyclerView.Adapter<MyRecyclerAdapterSimilarProperties.ViewHolder>{

    /**
     * Held by reference, not copied; getItemCount and every bind read it live, so the caller must
     * notify the adapter after changing it.
     */
    private List<Property> propertyList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.property_image)
        ImageView mPropertyImage;

        @BindView(R.id.property_title)
        TextView mPropertyTitle;

        @BindView(R.id.property_address)
        TextView mPropertyAddress;

        @BindView(R.id.property_price)
        TextView mPropertyPrice;

        @BindView(R.id.property_area)
        TextView mPropertyArea;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyRecyclerAdapterSimilarProperties(List<Property> propertyList, Context context){
        this.propertyList = propertyList;
        this.context = context;
    }

    @Override
    public MyRecyclerAdapterSimilarProperties.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_item_similar_property, viewGroup, false);
        return new MyRecyclerAdapterSimilarProperties.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRecyclerAdapterSimilarProperties.ViewHolder holder, final int position){
        // Set on every bind, also when the title then ends up hidden.
        FontUtils.setRobotoMedium(context, holder.mPropertyTitle);

        // Property Type with BHK
        if (propertyList.get(position).propertyTypeWithBHK != null && !propertyList.get(position).propertyTypeWithBHK.isEmpty()){
            holder.mPropertyTitle.setVisibility(View.VISIBLE);
            holder.mPropertyTitle.setText(propertyList.get(position).propertyTypeWithBHK);
        }else{
            holder.mPropertyTitle.setVisibility(View.GONE);
        }

        // City
        if (propertyList.get(position).city != null && !propertyList.get(position).city.isEmpty()){
            holder.mPropertyAddress.setVisibility(View.VISIBLE);
            // Reset to empty first because the recycled view may still hold the previous row's
            // address. Locality "Sector 5" with city "Pune" gives "Sector 5, Pune", and no
            // locality gives just "Pune". A locality without a city is never shown.
            holder.mPropertyAddress.setText("");

            // Locality
            if (propertyList.get(position).locality != null && !propertyList.get(position).locality.isEmpty()){
                holder.mPropertyAddress.setText(propertyList.get(position).locality + ", ");
            }

            // Add City
            holder.mPropertyAddress.setText(holder.mPropertyAddress.getText() + propertyList.get(position).city);
        }else{
            holder.mPropertyAddress.setVisibility(View.GONE);
        }

        // Property value
        if (propertyList.get(position).value != null && !propertyList.get(position).value.isEmpty()){
            holder.mPropertyPrice.setVisibility(View.VISIBLE);
            try{
                // Commas are stripped before parsing, so "1,25,000" becomes 125000 and is shown as
                // formatted by Utils.getRupeesFromLong. Text that still fails to parse, such as
                // "On request", falls to the catch and is shown unchanged.
                long priceLong = Long.parseLong(propertyList.get(position).value.replaceAll(",", ""));
                String price = Utils.getRupeesFromLong(priceLong);
                holder.mPropertyPrice.setText(price);
            } catch (Exception e) {
                holder.mPropertyPrice.setText(propertyList.get(position).value);
            }
        }else{
            holder.mPropertyPrice.setVisibility(View.GONE);
        }

        // Area
        if (propertyList.get(position).area != null && !propertyList.get(position).area.isEmpty() &&
                propertyList.get(position).areaUnit != null && !propertyList.get(position).areaUnit.isEmpty()){
            holder.mPropertyArea.setVisibility(View.VISIBLE);
            holder.mPropertyArea.setText(propertyList.get(position).area + " " + propertyList.get(position).areaUnit);
        }else{
            holder.mPropertyArea.setVisibility(View.GONE);
        }

        String imageUrl = propertyList.get(position).getUploadedFile(context);
        // A null URL replaces any earlier load on this view with the default drawable.
        if (imageUrl != null){
            Glide.with(context)
                    .load(imageUrl)
                    .error(R.drawable.ic_property_grey600_48dp)
                    .centerCrop()
                    .into(holder.mPropertyImage);
        }else{
            Glide.with(context)
                    .load((String) null)
                    .error(R.drawable.ic_property_grey600_48dp)
                    .into(holder.mPropertyImage);
        }

        // A fresh listener is set on every bind. It reports the position this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount(){
        return propertyList.size();
    }

    /**
     * A null listener makes taps do nothing.
     */
    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {

        void onItemclick(View view, int position);
    }
}
