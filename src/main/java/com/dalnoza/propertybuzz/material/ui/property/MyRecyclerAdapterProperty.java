package com.dalnoza.propertybuzz.material.ui.property;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.ui.adapter.BannerViewHolder;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.adapter.ProgressFooterViewHolder;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.FontUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are Property items, with null entries marking banner slots (property-list banners, when any
 * are fetched). bookmarked always has one entry per row of propertyList, and the positions handed
 * to the listeners count banner rows, so callers index the list this adapter returns.
 */
public class MyRecyclerAdapterProperty extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderRecyclerViewAdapterV1.FooterRecyclerView {
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_BANNER = 1;
    public ProgressBar progressBar;
    private List<Boolean> bookmarked = new ArrayList<>();

    private List<Banner> bannerList = new ArrayList<>();

    private Context context;
    private String loggedInUserMobile;
    private List<Property> propertyList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnCallClickListener onCallClickListener;
    private OnFavClickListener onFavClickListener;
    /**
     * For each row, the bannerList index to show on a banner row, or -1 on a property row.
     */
    private List<Integer> bannerTypeAtPosition = new ArrayList<>();
    /**
     * Cycling index into bannerList. It wraps to 0 once it reaches bannerList.size().
     */
    private int currentBanner = 0;

    /**
     * Copies the given list and seeds bookmarked from each Property.isBookmarked. Banner rows are
     * inserted only by addAllProperties and addNewProperties.
     */
    public MyRecyclerAdapterProperty(List<Property> propertyList, Context context) {
        this.context = context;
        for (Property p : propertyList) {
            bannerTypeAtPosition.add(-1);
            this.propertyList.add(p);
            bookmarked.add(p.isBookmarked);
        }
        bannerList.addAll(BannerProvider.getBanners(BannerPlacementType.PROPERTY_LIST));
        loggedInUserMobile = new UserLogin(context).getUser().getMobileNumber();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == VIEW_BANNER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_banner_container, parent, false);
            return new BannerViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_property, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // A recycled banner holder still holds the previous banner view.
            bannerViewHolder.llBanner.removeAllViews();
            BannerUtils.addBanner(context, bannerViewHolder.llBanner,
                    bannerList.get(bannerTypeAtPosition.get(position)));
            return;
        }

        final ViewHolder myHolder = (ViewHolder) holder;
        Property property = propertyList.get(position);

        // Commas are stripped first, e.g. "1,50,000" becomes 150000. Any failure falls back to the
        // raw value.
        try {
            long value = Long.parseLong(property.value.replaceAll(",", ""));
            myHolder.mPropertyValue.setText(Utils.getRupeesFromLong(value));
        } catch (Exception e) {
            myHolder.mPropertyValue.setText(property.value);
        }
        myHolder.mPropertyType.setText(property.propertyTypeWithBHK);
        myHolder.mPropertyArea.setText(property.area + " " + property.areaUnit);
        myHolder.mPropertyLocation.setText(property.locality + ", " + property.city);

        // The verified badge and 360 icon sit on the image, so without an image the whole frame
        // is hidden.
        String propertyImage = property.getPropertyImage(context);
        if (!TextUtils.isEmpty(propertyImage)) {
            myHolder.flImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(propertyImage)
                    .error(R.drawable.ic_property_grey600_48dp)
                    .centerCrop()
                    .into(myHolder.imageViewProperty);
            myHolder.tvVerified.setVisibility(property.verified == 1 ? View.VISIBLE : View.GONE);
            myHolder.imageView360.setVisibility(property.isSphereAvailable ? View.VISIBLE : View.GONE);
        } else {
            myHolder.flImage.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myHolder.btnCallAgent.setColorFilter(context.getResources().getColor(R.color.green_600), PorterDuff.Mode.SRC_IN);
        }

        // Icon and tint are set in both branches because the holder may come from a row in the
        // opposite state. State is read from bookmarked, so local toggles survive rebinds.
        setFavIcon(myHolder.imageFav, bookmarked.get(position));

        // The user's own listing gets no call button.
        if (!TextUtils.isEmpty(property.userMobileNumber) && !TextUtils.isEmpty(loggedInUserMobile)
                && property.userMobileNumber.equals(loggedInUserMobile)) {
            myHolder.btnCallAgent.setVisibility(View.GONE);
        } else {
            myHolder.btnCallAgent.setVisibility(View.VISIBLE);
            myHolder.btnCallAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCallClickListener != null) {
                        onCallClickListener.onCallClick(view, position);
                    }
                }
            });
        }

        // The listener receives the state before the toggle. Icon and flag flip only when a
        // listener is set.
        myHolder.imageFav.setOnClickListener((view) -> {
            if (onFavClickListener != null) {
                boolean liked = bookmarked.get(position);
                onFavClickListener.onFavClick(view, position, liked);
                bookmarked.set(position, !liked);
                setFavIcon(myHolder.imageFav, !liked);
            }
        });

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemclick(view, position, bookmarked.get(position));
                }
            }
        });
    }

    /**
     * Pink filled heart for a bookmark, grey outline for none.
     */
    private void setFavIcon(ImageView imageFav, boolean isBookmarked) {
        int icon = isBookmarked ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageFav.setImageDrawable(context.getDrawable(icon));
        } else {
            imageFav.setImageDrawable(context.getResources().getDrawable(icon));
        }
        imageFav.setColorFilter(isBookmarked ? Color.parseColor("#ff4081") : Color.argb(255, 117, 117, 117));
    }

    @Override
    public int getItemCount() {
        // The count includes banner rows.
        return propertyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a banner slot.
        if (propertyList.get(position) == null) {
            return VIEW_BANNER;
        }
        return VIEW_ITEM;
    }

    /**
     * Replaces all rows. With banners, one is inserted before every fifth property except the
     * first: 12 properties give 0–4, banner, 5–9, banner, 10–11. Returns the internal list, nulls
     * included, so callers can index it by adapter position.
     */
    public List<Property> addAllProperties(List<Property> properties) {
        // The caller may pass the very list it got back from here.
        List<Property> newProperties = new ArrayList<>(properties);
        this.propertyList.clear();
        this.bookmarked.clear();
        this.bannerTypeAtPosition.clear();
        currentBanner = 0;
        for (int i = 0; i < newProperties.size(); i++) {
            if (bannerList.size() > 0 && i != 0 && i % 5 == 0) {
                addBannerRow();
            }
            addPropertyRow(newProperties.get(i));
        }
        notifyDataSetChanged();
        return this.propertyList;
    }

    /**
     * Adds a page after the existing rows. With banners, one also precedes the page's first
     * property: 7 properties add banner, 0–4, banner, 5–6. Returns the whole internal list.
     */
    public List<Property> addNewProperties(List<Property> properties) {
        List<Property> newProperties = new ArrayList<>(properties);
        for (int i = 0; i < newProperties.size(); i++) {
            if (bannerList.size() > 0 && i % 5 == 0) {
                addBannerRow();
            }
            addPropertyRow(newProperties.get(i));
        }
        notifyDataSetChanged();
        return this.propertyList;
    }

    private void addBannerRow() {
        if (currentBanner == bannerList.size()) {
            currentBanner = 0;
        }
        bannerTypeAtPosition.add(currentBanner++);
        propertyList.add(null);
        bookmarked.add(false);
    }

    private void addPropertyRow(Property property) {
        bannerTypeAtPosition.add(-1);
        propertyList.add(property);
        bookmarked.add(property.isBookmarked);
    }

    /**
     * position counts banner rows. Positions at or past the end are ignored.
     */
    public void setBookmark(boolean bookmark, int position) {
        if (position < bookmarked.size()) {
            bookmarked.set(position, bookmark);
            notifyDataSetChanged();
        }
    }

    @Override
    public ProgressFooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_footer_progress, parent, false);
        return new ProgressFooterViewHolder(v);
    }

    @Override
    public void onBindFooterView(ProgressFooterViewHolder holder, int position) {
        // Keeps the footer's progress bar so the owner can show or hide it while more load.
        progressBar = holder.progressBar;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    public void setOnFavClickListener(OnFavClickListener onFavClickListener) {
        this.onFavClickListener = onFavClickListener;
    }

    public interface OnItemClickListener {
        void onItemclick(View view, int position, boolean isBookmarked);
    }

    public interface OnCallClickListener {
        void onCallClick(View view, int position);
    }

    public interface OnFavClickListener {
        /**
         * liked is the bookmark state before this click toggles it.
         */
        void onFavClick(View view, int position, boolean liked);
    }

    /**
     * Views of one property row, bound by ButterKnife from list_item_property.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontUtils.setRobotoMedium(context, mPropertyType);
        }
    }
}
