/*
 * Feeds a RecyclerView with land listings, places advertisement banner rows among them and
 * supplies a progress footer. Three parallel lists share one index: landList holds the rows, with
 * null for a banner slot; bookmarked holds each row's favourite state; and bannerTypeAtPosition
 * holds the banner index for a slot, or -1 for a land. addAllLands rebuilds all three lists and
 * appendLands extends them, and getItemViewType and onBindViewHolder read them by adapter
 * position. Taps on a row, on the call button and on the favourite icon go to listeners that the
 * host sets.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.ui.adapter.BannerViewHolder;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.adapter.ProgressFooterViewHolder;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapterLand extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderRecyclerViewAdapterV1.FooterRecyclerView {
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_BANNER = 1;
    public ProgressBar progressBar;
    /**
     * Favourite state for each position, kept beside landList so a tap can flip it without
     * changing the Land. Banner slots hold false.
     */
    private List<Boolean> bookmarked;

    /**
     * Banners for the land list placement. When this list is empty, addAllLands and appendLands
     * insert no banner slots.
     */
    private List<Banner> bannerList = new ArrayList<>();

    private Context context;
    private long userId;
    private List<Land> landList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnCallClickListener onCallClickListener;
    private OnFavClickListener onFavClickListener;
    /**
     * Index into bannerList for each banner position, or -1 where the position holds a land.
     */
    private List<Integer> bannerTypeAtPosition = new ArrayList<>();
    /**
     * Rotating cursor into bannerList, used while inserting banner slots. It wraps to 0 on
     * reaching bannerList.size().
     */
    private int currentBanner = 0;

    /**
     * Copies the given lands as they are, without banner slots; only addAllLands and appendLands
     * insert banners. The logged-in user's id is read here so that binding can hide the call
     * button on that user's own listings.
     */
    public MyRecyclerAdapterLand(List<Land> landList, boolean showBanner, Context context) {
        this.landList.addAll(landList);
        this.context = context;
        bookmarked = new ArrayList<Boolean>();
        for (Land l :
                landList) {
            bookmarked.add(l.isBookmarked);
        }

        if (showBanner) {
            bannerList.addAll(BannerProvider.getBanners(BannerPlacementType.LAND_LIST));
            // Fills in -1 for each land, so bannerTypeAtPosition starts with the same length as
            // landList.
            if (bannerList.size() > 0) {
                for (int i = 0; i < this.landList.size(); i++) {
                    bannerTypeAtPosition.add(-1);
                }
            }
        }
        UserLogin userLogin = new UserLogin(context);
        userId = userLogin.getUser().getUserId();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == VIEW_BANNER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_banner_container, parent, false);
            return new BannerViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_land, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // For a banner slot, the banner shown is the one recorded for this position, not the one
        // currentBanner points to.
        if (getItemViewType(position) == VIEW_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

            if (currentBanner == bannerList.size()) {
                currentBanner = 0;
            }
            currentBanner++;


            // The container is reused between slots, so old banner views are removed before the
            // one for this position is added.
            bannerViewHolder.llBanner.removeAllViews();
            BannerUtils.addBanner(context, bannerViewHolder.llBanner,
                    bannerList.get(bannerTypeAtPosition.get(position)));
        } else {
            final ViewHolder myHolder = (ViewHolder) holder;

            // The title is built from whichever parts are present. For example, area 2, unit Acre
            // and village V give "2 Acre At V"; with none of them the title is empty.
            String title = "";
            if (landList.get(position).landArea != null && landList.get(position).landAreaUnit != null) {
                title = title + landList.get(position).landArea + " " + landList.get(position).landAreaUnit + " ";
            }
            if (landList.get(position).village != null) {
                title = title + "At " + landList.get(position).village;
            }
            myHolder.tvLandTitle.setText(title);

            // A missing taluka, district, survey number or tenure shows " - " instead of a blank.
            if (landList.get(position).taluka != null) {
                myHolder.tvTaluka.setText(" " + landList.get(position).taluka);
            } else {
                myHolder.tvTaluka.setText(" - ");
            }

            if (landList.get(position).district != null) {
                myHolder.tvDistrict.setText(" " + landList.get(position).district);
            } else {
                myHolder.tvDistrict.setText(" - ");
            }

            if (landList.get(position).surveyNo != null) {
                myHolder.tvSurveyNo.setText(" " + landList.get(position).surveyNo);
            } else {
                myHolder.tvSurveyNo.setText(" - ");
            }

            if (landList.get(position).tenure != null) {
                myHolder.tvTenure.setText(" " + landList.get(position).tenure);
            } else {
                myHolder.tvTenure.setText(" - ");
            }


            String price = "";

            // The price comes from the first usable source: a non-empty totalPrice other than "0",
            // then value, and otherwise a call-us prompt. Commas are stripped before parsing, so
            // "1,25,000" becomes 125000 for Utils.getRupeesFromLong; text that still fails to
            // parse is shown raw.
            if (!TextUtils.isEmpty(landList.get(position).totalPrice) && !landList.get(position).totalPrice.equals("0")) {
                try {
                    price = Utils.getRupeesFromLong(Long.parseLong(landList.get(position).totalPrice.replaceAll(",", "")));
                } catch (Exception e) {
                    price = landList.get(position).totalPrice;
                }
            } else if (!TextUtils.isEmpty(landList.get(position).value)) {
                // value is parsed as it stands, and when parsing throws, the raw text is shown.
                // The trailing space separates it from any per-unit part.
                try {
                    price = Utils.getRupeesFromLong(Long.parseLong(landList.get(position).value)) + " ";
                } catch (Exception e) {
                    price = landList.get(position).value + " ";
                }

                // The per-unit price is appended only when both the amount and the unit exist. For
                // example, value 500000 with per-unit price 10000 and unit Guntha gives the
                // formatted total followed by "(formatted 10000/Guntha)".
                if (landList.get(position).perUnitPrice != null && landList.get(position).perUnitPriceUnit != null) {
                    try {
                        price = price + "(" +
                                Utils.getRupeesFromLong(Long.parseLong(landList.get(position).perUnitPrice
                                        .replaceAll(",", ""))) + "/" + landList.get(position).perUnitPriceUnit + ")";
                    } catch (Exception e) {
                        price = price + "(" +
                                landList.get(position).perUnitPrice + "/" + landList.get(position).perUnitPriceUnit + ")";
                    }
                }
            } else {
                price = "Call Us to Know";
            }

            // tvPrice becomes INVISIBLE, keeping its space in the layout, only when the built text
            // is empty.
            if (!price.equals("")) {
                myHolder.tvPrice.setVisibility(View.VISIBLE);
                myHolder.tvPrice.setText(price);
            } else {
                myHolder.tvPrice.setVisibility(View.INVISIBLE);
            }
            // The "new" badge shows until the land is marked viewed, which setLandViewed does.
            myHolder.tvNew.setVisibility(landList.get(position).viewed ? View.GONE : View.VISIBLE);

            // On API 21 and above the call button is tinted green; older versions keep the
            // drawable's own colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myHolder.btnCallAgent.setColorFilter(context.getResources().getColor(R.color.green_600), PorterDuff.Mode.SRC_IN);
            }


            // A bookmarked row shows a filled heart tinted pink; any other row shows an outline
            // heart tinted grey (117,117,117). Context.getDrawable exists only from API 21, which
            // is why Resources is used on older versions.
            if (bookmarked.get(position).booleanValue()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    myHolder.imageFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_white_24dp));
                } else {
                    myHolder.imageFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                }
                myHolder.imageFav.setColorFilter(Color.parseColor("#ff4081"));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    myHolder.imageFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_outline_white_24dp));
                } else {
                    myHolder.imageFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_outline_white_24dp));
                }
                myHolder.imageFav.setColorFilter(Color.argb(255, 117, 117, 117));
            }


            // When the listing belongs to the logged-in user, the call button is hidden and no
            // click listener is attached to it.
            if (landList.get(position).userId == userId) {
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

            // The listener receives the bookmark state from before the tap, and the icon and the
            // bookmarked entry are flipped afterwards. Both happen only when a listener is set;
            // without one the heart does nothing. The position used is the one captured when the
            // row was bound.
            myHolder.imageFav.setOnClickListener((view) -> {
                if (onFavClickListener != null) {
                    onFavClickListener.onFavClick(view, position, bookmarked.get(position));
                    if (bookmarked.get(position).booleanValue()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            myHolder.imageFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_outline_white_24dp));
                        } else {
                            myHolder.imageFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_outline_white_24dp));
                        }
                        myHolder.imageFav.setColorFilter(Color.argb(255, 117, 117, 117));
                        bookmarked.set(position, false);

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            myHolder.imageFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_white_24dp));
                        } else {
                            myHolder.imageFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        }
                        myHolder.imageFav.setColorFilter(Color.parseColor("#ff4081"));
                        bookmarked.set(position, true);

                    }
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
    }

    /**
     * The count includes banner slots, because they are stored in landList as nulls.
     */
    @Override
    public int getItemCount() {
        return landList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a banner slot.
        if (landList.get(position) == null) {
            return VIEW_BANNER;
        }
        return VIEW_ITEM;
    }

    /**
     * Replaces all content and inserts a banner slot before every fifth land after the first. With
     * 12 lands and 2 banners: lands 0-4 take positions 0-4, banner 0 takes position 5, lands 5-9
     * take 6-10, banner 1 takes 11, and lands 10-11 take 12-13, giving 14 rows. Returns the
     * adapter's own list, banner slots included.
     */
    public List<Land> addAllLands(List<Land> landList) {
        this.landList.clear();
        this.bookmarked.clear();
        this.bannerTypeAtPosition.clear();
        if (bannerList.size() > 0) {
            currentBanner = 0;
            for (int i = 0; i < landList.size(); i++) {
                if (i != 0 && i % 5 == 0) {
                    // Banner indices cycle, so with 2 banners the third slot reuses index 0.
                    if (currentBanner == bannerList.size()) {
                        currentBanner = 0;
                    }
                    bannerTypeAtPosition.add(currentBanner++);
                    this.landList.add(null);
                    bookmarked.add(false);
                }
                bannerTypeAtPosition.add(-1);
                this.landList.add(landList.get(i));
                bookmarked.add(landList.get(i).isBookmarked);
            }
            // Reset so that banner rotation restarts from the first banner.
            currentBanner = 0;

        } else {
            this.landList.addAll(landList);
            for (final Land l :
                    landList) {
                bookmarked.add(l.isBookmarked);
            }
        }


        notifyDataSetChanged();

        return this.landList;
    }

    /**
     * Adds a page of lands at the end without clearing what is already there. Unlike addAllLands,
     * it also puts a banner slot before the first appended land. For example, 7 lands add a
     * banner, lands 0-4, a banner and lands 5-6, which is 9 rows.
     */
    public List<Land> appendLands(List<Land> landList) {
        if (bannerList.size() > 0) {
            int j = currentBanner;
            for (int i = 0; i < landList.size(); i++) {
                if (i % 5 == 0) {
                    if (currentBanner == bannerList.size()) {
                        currentBanner = 0;
                    }
                    bannerTypeAtPosition.add(currentBanner++);
                    this.landList.add(null);
                    bookmarked.add(false);
                }
                bannerTypeAtPosition.add(-1);
                this.landList.add(landList.get(i));
                bookmarked.add(landList.get(i).isBookmarked);
            }
            // currentBanner goes back to its value from before the call, so the next page's
            // banners start from the same index.
            currentBanner = j;
        } else {
            this.landList.addAll(landList);
            for (final Land l :
                    landList) {
                bookmarked.add(l.isBookmarked);
            }
        }
        notifyDataSetChanged();

        return this.landList;
    }

    /**
     * position counts banner slots as rows. Only the upper bound is checked, and positions at or
     * past the end are ignored.
     */
    public void setBookmark(boolean bookmark, int position) {
        if (position < bookmarked.size()) {
            bookmarked.set(position, bookmark);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the Land object itself, so the change is seen through every list holding that object.
     * The refresh then hides the row's "new" badge.
     */
    public void setLandViewed(int position) {
        if (position < landList.size()) {
            landList.get(position).viewed = true;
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
        // Keeps the progress bar of the most recently bound footer in a public field that callers
        // can reach.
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
        void onFavClick(View view, int position, boolean isBookmarked);
    }

    /**
     * Holds the views of one land row. ButterKnife.bind fills them using the layout ids named in
     * the annotations.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_land_title)
        TextView tvLandTitle;
        @BindView(R.id.tv_taluka)
        TextView tvTaluka;
        @BindView(R.id.tv_district)
        TextView tvDistrict;
        @BindView(R.id.tv_survey_no)
        TextView tvSurveyNo;
        @BindView(R.id.tv_tenure)
        TextView tvTenure;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.button_call_agent)
        ImageButton btnCallAgent;
        @BindView(R.id.img_fav)
        ImageView imageFav;
        @BindView(R.id.tv_new_land)
        TextView tvNew;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
