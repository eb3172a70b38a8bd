/*
 * Lists Land entries in a RecyclerView, with one inflated row per entry. addAll replaces the whole
 * list. onBindViewHolder builds the title, the location fields and the price text from each entry.
 * It hides the call button when the entry's mobile number matches the logged-in user's number,
 * read once when the adapter is built. Row and call taps go to optional listeners set through the
 * package-private setters, and each listener gets the bound position.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterLandBookmark extends RecyclerView.Adapter<AdapterLandBookmark.LandViewHolder> {


    private OnItemClickListener onItemClickListener;
    private OnCallClickListener onCallClickListener;
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until addAll runs.
     */
    private List<Land> landList = new ArrayList<>();
    private String loggedInUserMobile;

    public AdapterLandBookmark(Context context) {
        this.context = context;
        UserLogin userLogin = new UserLogin(context);
        // Read once, so a login change after the adapter exists does not affect which rows hide
        // the call button.
        loggedInUserMobile = userLogin.getUser().getMobileNumber();
    }

    @Override
    public LandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_land, parent, false);
        return new LandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LandViewHolder holder, final int position) {
        // Area and unit appear only together, and the village is appended on its own, e.g. "2"
        // "Acre" "Wadi" gives "2 Acre At Wadi", while a missing unit gives "At Wadi".
        String title = "";
        if (landList.get(position).landArea != null && landList.get(position).landAreaUnit != null) {
            title = landList.get(position).landArea + " " + landList.get(position).landAreaUnit + " ";
        }
        if (landList.get(position).village != null) {
            title = title + "At " + landList.get(position).village;
        }
        holder.tvLandTitle.setText(title);
        // Present values get a leading space to follow their label, and a missing value shows " -
        // ".
        if (landList.get(position).taluka != null) {
            holder.tvTaluka.setText(" " + landList.get(position).taluka);
        } else {
            holder.tvTaluka.setText(" - ");
        }
        if (landList.get(position).district != null) {
            holder.tvDistrict.setText(" " + landList.get(position).district);
        } else {
            holder.tvDistrict.setText(" - ");
        }
        if (landList.get(position).surveyNo != null) {
            holder.tvSurveyNo.setText(" " + landList.get(position).surveyNo);
        } else {
            holder.tvSurveyNo.setText(" - ");
        }
        if (landList.get(position).tenure != null) {
            holder.tvTenure.setText(" " + landList.get(position).tenure);
        } else {
            holder.tvTenure.setText(" - ");
        }
        String price = "";
        // Total price takes precedence, and "0" counts as having no total, so the branch below is
        // used.
        if (!TextUtils.isEmpty(landList.get(position).totalPrice) && !landList.get(position).totalPrice.equals("0")) {
            try {
                // Commas are stripped before parsing, so "1,50,000" becomes 150000, and text that
                // still fails to parse is shown unchanged.
                long p = Long.parseLong(landList.get(position).totalPrice.replaceAll(",", ""));
                price = Utils.getRupeesFromLong(p);
            } catch (Exception e) {
                price = landList.get(position).totalPrice;
            }

        } else {
            if (!TextUtils.isEmpty(landList.get(position).value)) {
                try {
                    // The value is parsed without stripping commas, so "1,000" falls into the
                    // catch and is shown as stored, followed by a space.
                    long p = Long.parseLong(landList.get(position).value);
                    price = Utils.getRupeesFromLong(p) + " ";
                } catch (Exception e) {
                    price = landList.get(position).value + " ";
                }

            // The per-unit suffix is added only in this branch, e.g. perUnitPrice "500" with unit
            // "sqft" appends the formatted 500 and "/sqft" in parentheses.
            if (landList.get(position).perUnitPrice != null && landList.get(position).perUnitPriceUnit != null) {
                try {
                    long p = Long.parseLong(landList.get(position).perUnitPrice.replaceAll(",", ""));
                    price = price + "(" + Utils.getRupeesFromLong(p) + "/" + landList.get(position).perUnitPriceUnit + ")";
                } catch (Exception e) {
                    price = price + "(" + landList.get(position).perUnitPrice + "/" + landList.get(position).perUnitPriceUnit + ")";
                }

            }

        } else {
            // Used when neither a usable total nor a value is set, and the per-unit price is then
            // ignored.
            price = "Call Us to Know";
        }
        }
        if (!price.equals("")) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(price);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its layout space.
            holder.tvPrice.setVisibility(View.INVISIBLE);
        }

        // call button icon color @color/green_600
        if (Build.VERSION.SDK_INT >= 21) {
            // The tint is only applied on API 21 and above, so older devices show the icon's own
            // color.
            holder.btnCallAgent.setColorFilter(context.getResources().getColor(R.color.green_600), PorterDuff.Mode.SRC_IN);
        }
        // Both numbers must be non-empty before they are compared, so a missing number on either
        // side keeps the button visible.
        if (!TextUtils.isEmpty(landList.get(position).userMobileNumber) &&
                !TextUtils.isEmpty(loggedInUserMobile) &&
                landList.get(position).userMobileNumber.equals(loggedInUserMobile)) {
            holder.btnCallAgent.setVisibility(View.GONE);
        } else {
            holder.btnCallAgent.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because the holder is reused for other
            // positions.
            holder.btnCallAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before a listener is set do nothing.
                    if (onCallClickListener != null)
                        onCallClickListener.onCallClick(view, position);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemclick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return landList.size();
    }

    public void addAll(List<Land> list) {
        try {
            // The list is cleared first, so a null list throws in addAll, the error is printed,
            // and the adapter is left empty.
            landList.clear();
            landList.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are ready before any
     * onBindViewHolder call.
     */
    class LandViewHolder extends RecyclerView.ViewHolder {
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


        public LandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The favourite icon is hidden once here, and onBindViewHolder never shows it again.
            imageFav.setVisibility(View.GONE);
        }
    }

    interface OnItemClickListener {
        void onItemclick(View view, int position);
    }

    interface OnCallClickListener {
        void onCallClick(View view, int position);
    }

    /**
     * Replacing the listener affects rows already bound, because their click handlers read this
     * field when tapped.
     */
    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

}
