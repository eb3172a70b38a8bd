/*
 * Shows the user's bookmarked properties as list rows: price, type, area and location, an optional
 * photo with verified and 360 markers, and a call button. The owning screen fills the list through
 * addAll and registers row and call listeners. onBindViewHolder reads the property at a position
 * and reports clicks back with that position. The logged-in user's mobile number is read once when
 * the adapter is built and decides whether a row offers the call button.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.utils.FontUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterPropertyBookmark extends RecyclerView.Adapter<AdapterPropertyBookmark.MyViewHolder> {
    /**
     * Backing list. addAll replaces it wholesale, and binding reads it by position.
     */
    private List<Property> bookmarkPropertyList = new ArrayList<>();
    private Context context;
    /**
     * Read once in the constructor, so an existing adapter does not see a later change of the
     * stored user.
     */
    private String loggedInUserMobile;
    /**
     * Both listeners are optional; clicks are ignored while they are null.
     */
    private OnItemClickListener onItemClickListener;
    private OnCallClickListener onCallClickListener;

    public AdapterPropertyBookmark(Context context) {
        this.context = context;
        this.loggedInUserMobile = new UserLogin(context).getUser().getMobileNumber();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_property, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Property property = bookmarkPropertyList.get(position);
        try {
            // Strips thousands separators before parsing, so "1,25,000" becomes 125000 and is
            // formatted by Utils.getRupeesFromLong. Text such as "On request" throws
            // NumberFormatException and a null value throws NullPointerException; both fall to the
            // catch, which shows the raw value.
            long value = Long.parseLong(property.value.replaceAll(",", ""));
            holder.mPropertyValue.setText(Utils.getRupeesFromLong(value));
        } catch (Exception e) {
            holder.mPropertyValue.setText(property.value);
        }
        holder.mPropertyType.setText(property.propertyTypeWithBHK);
        holder.mPropertyArea.setText(property.area + " " + property.areaUnit);
        holder.mPropertyLocation.setText(property.locality + ", " + property.city);
        String propertyImage = property.getPropertyImage(context);
        // The photo frame, and with it the verified and 360 markers, is shown only when the
        // property yields a non-empty image path. Otherwise the whole frame is hidden.
        if (!TextUtils.isEmpty(propertyImage)) {
            holder.flImage.setVisibility(View.VISIBLE);
            // Glide loads asynchronously into the recycled image view and shows the grey property
            // icon if the load fails.
            Glide.with(context)
                    .load(propertyImage)
                    .error(R.drawable.ic_property_grey600_48dp)
                    .centerCrop()
                    .into(holder.imageViewProperty);
            // verified is an int flag, and only the value 1 counts as verified.
            if (property.verified == 1) {
                holder.tvVerified.setVisibility(View.VISIBLE);
            } else {
                if (holder.tvVerified.getVisibility() == View.VISIBLE) {
                    holder.tvVerified.setVisibility(View.GONE);
                }
            }
            if (property.isSphereAvailable) {
                holder.imageView360.setVisibility(View.VISIBLE);
            } else {
                holder.imageView360.setVisibility(View.GONE);
            }
        } else {
            holder.flImage.setVisibility(View.GONE);
        }
        // The green tint is applied only on API 21 and above; older devices keep the button's
        // default color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            holder.btnCallAgent.setColorFilter(context.getResources().getColor(R.color.green_600), PorterDuff.Mode.SRC_IN);
        }
        // Hides the call button on the user's own listings. Both numbers must be non-empty and
        // exactly equal, so a missing number on either side keeps the button visible.
        if (!TextUtils.isEmpty(property.userMobileNumber) && !TextUtils.isEmpty(loggedInUserMobile)
                && property.userMobileNumber.equals(loggedInUserMobile)) {
            holder.btnCallAgent.setVisibility(View.GONE);
        } else {
            holder.btnCallAgent.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so a recycled row reports the position it
            // now shows.
            holder.btnCallAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallClickListener != null)
                        onCallClickListener.onCallClick(v, position);
                }
            });
        }

        // Row taps go to the item listener with the position bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemclick(view, position);
            }
        });
    }

    interface OnItemClickListener {
        void onItemclick(View view, int position);
    }

    interface OnCallClickListener {
        void onCallClick(View view, int position);
    }

    /**
     * Can be called at any time, because the click handlers read the listener field when tapped,
     * not when bound.
     */
    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    @Override
    public int getItemCount() {
        return bookmarkPropertyList.size();
    }

    /**
     * Clears the list, copies in the new one and redraws every row. If newPropertyList is null the
     * copy throws after the clear; the exception is printed and the redraw shows an empty list.
     */
    public void addAll(List<Property> newPropertyList) {
        try {
            bookmarkPropertyList.clear();
            bookmarkPropertyList.addAll(newPropertyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * An inner class, so its constructor can use the adapter's context to set the font.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.property_type)
        TextView mPropertyType;
        @BindView(R.id.property_value)
        TextView mPropertyValue;
        @BindView(R.id.property_area)
        TextView mPropertyArea;
        @BindView(R.id.property_location)
        TextView mPropertyLocation;
        @BindView(R.id.button_call_agent)
        ImageButton btnCallAgent;
        @BindView(R.id.tv_verified_value)
        TextView tvVerified;
        @BindView(R.id.img_property)
        ImageView imageViewProperty;
        @BindView(R.id.img_360)
        ImageView imageView360;
        @BindView(R.id.img_fav)
        ImageView imageFav;

        public MyViewHolder(View view) {
            super(view);
            // Binding must come before the lines below, which use the bound views. The favourite
            // icon is always hidden in this list.
            ButterKnife.bind(this, view);
            FontUtils.setRobotoMedium(context, mPropertyType);
            imageFav.setVisibility(View.GONE);
        }
    }
}
