/*
 * Shows a list of land listings as RecyclerView rows with an image, location text, reformatted
 * post and edit dates, view and response counts, an optional new-response tag and an optional
 * share button. `addAll` replaces the listings and `addAllLandResponses` replaces the response
 * groups. `onBindViewHolder` matches those groups to each listing by long land id to total its
 * unviewed responses. Every change to the data or to the share setting calls
 * `notifyDataSetChanged`. Clicks are forwarded with the view and the bound position to whichever
 * optional listeners were set; clicks with no listener set do nothing.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.LandActive;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseLand;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseProperty;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterMyAccountLand extends RecyclerView.Adapter<AdapterMyAccountLand.MyLandViewHolder> {

    private Context context;
    /**
     * Backs `getItemCount` and every bind; `getAll` hands out this same list, so outside edits to
     * it reach the rows only after some later notify.
     */
    private List<LandActive> landActiveList = new ArrayList<>();
    /**
     * Unviewed-response groups; only the first group whose long land id matches a listing is used
     * for that row.
     */
    private List<MyResponseLand.LandResponses> landResponsesList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnNewResponseTagClickListener onNewResponseTagClickListener;
    private OnResponseClickListener onResponseClickListener;
    private OnViewClickListener onViewClickListener;
    private OnShareClickListener onShareClickListener;

    /**
     * Share is shown by default until `setShareEnabled(false)` is called.
     */
    private boolean shareEnabled = true;

    public AdapterMyAccountLand(Context context) {
        this.context = context;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;

        // Rebinds every row, because share visibility is only applied in `onBindViewHolder`.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyLandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_myacc_land, parent, false);
        return new MyLandViewHolder(v);
    }

    /**
     * Reparses `date` with `inFormat` and prints it with `outFormat`, both in the default locale,
     * so month names follow the device language. Any failure, including an unparsable or null
     * date, is caught and yields an empty string.
     */
    private String parseDate(String date, String inFormat, String outFormat) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat inputFormat = new SimpleDateFormat(inFormat, Locale.getDefault());
        Date parsed;
        String outputDate = "";
        try {
            parsed = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outFormat, Locale.getDefault());
            outputDate = outputFormat.format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    @Override
    public void onBindViewHolder(@NonNull MyLandViewHolder holder, final int position) {

        //Setting land image
        if (!TextUtils.isEmpty(landActiveList.get(position).getLandImage(context))) {
            holder.imageLand.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(landActiveList.get(position).getLandImage(context))
                    .error(R.drawable.ic_land_grey600_48dp)
                    .into(holder.imageLand);
        } else {
            holder.imageLand.setVisibility(View.GONE);
        }

        //Setting text for land title
        holder.tvLandTitle.setText("Land at " + landActiveList.get(position).village);

        //Setting text for Taluka
        holder.tvTaluka.setText(landActiveList.get(position).taluka);

        //Setting text for District
        holder.tvDistrict.setText(landActiveList.get(position).district);

        //Setting text for Posted
        holder.tvPosted.setText(parseDate(landActiveList.get(position).postedOn, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));

        //Setting text for Edited
        holder.tvEdited.setText(parseDate(landActiveList.get(position).editedOn, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));

        //Setting text for land id
        holder.tvLandId.setText(landActiveList.get(position).landId);

        //Setting text for land package
        holder.tvLandPackage.setText(landActiveList.get(position).landPackage);

        //Setting text for view count
        holder.tvViews.setText(landActiveList.get(position).totalView + "\t" + context.getString(R.string.views));

        //Setting text for response count
        holder.tvResponses.setText(landActiveList.get(position).totalResponse + "\t" + context.getString(R.string.responses));

        //Setting tag for new responses
        holder.tvTagNewResponse.setVisibility(View.GONE);
        for (MyResponseLand.LandResponses landResponses : landResponsesList) {
            // Stops at the first matching group even when its total is zero, so later groups with
            // the same id are never read.
            if (landActiveList.get(position).getLongLandId().equals(landResponses.longLandId)) {
                int unviewedCount = 0;
                for (MyResponseProperty.ResponsesData responses : landResponses.responses) {
                    // Only positive counts are added; for counts "2", "0" and "1" the total is 3
                    // and the tag reads "3 New Responses", while a total of 1 gives the singular
                    // text.
                    if (Integer.parseInt(responses.unviewedCount) > 0) {
                        unviewedCount += Integer.parseInt(responses.unviewedCount);
                    }
                }
                if (unviewedCount > 0) {
                    holder.tvTagNewResponse.setVisibility(View.VISIBLE);

                    // This listener is attached only while the tag is visible; a recycled holder
                    // may keep an older one, but the tag is hidden then.
                    holder.tvTagNewResponse.setOnClickListener(v -> {
                        if (onNewResponseTagClickListener != null) {
                            // `position` is the one captured at bind time; since every list change
                            // calls `notifyDataSetChanged`, rows are rebound with fresh positions.
                            onNewResponseTagClickListener.onNewResponseTagclick(v, position);
                        }
                    });

                    if (unviewedCount == 1) {
                        holder.tvTagNewResponse.setText(unviewedCount + " New Response");
                    }
                    else {
                        holder.tvTagNewResponse.setText(unviewedCount + " New Responses");
                    }
                }
                break;
            }
        }

        holder.tvResponses.setOnClickListener(view -> {
            if (onResponseClickListener != null) {
                onResponseClickListener.onResponseClick(view, position);
            }
        });

        holder.tvViews.setOnClickListener(view -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(view, position);
            }
        });

        // When share is disabled the button is only hidden, and any listener from an earlier bind
        // stays attached to the hidden view.
        if (shareEnabled) {
            holder.layoutShare.setVisibility(View.VISIBLE);
            holder.layoutShare.setOnClickListener(view -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(view, position);
                }
            });
        }
        else {
            holder.layoutShare.setVisibility(View.GONE);
        }

        holder.detailLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemclick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return landActiveList.size();
    }

    /**
     * Replaces all listings; if `listdata` is null the exception from `addAll` is caught after the
     * clear, leaving the list empty, and the notify still runs.
     */
    public void addAll(List<LandActive> listdata) {
        try {
            landActiveList.clear();
            landActiveList.addAll(listdata);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument clears the response groups, so no row shows a new-response tag.
     */
    public void addAllLandResponses(List<MyResponseLand.LandResponses> listdata) {
        landResponsesList.clear();
        if (listdata != null) {
            landResponsesList.addAll(listdata);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<LandActive> getAll() {
        return landActiveList;
    }

    /**
     * Removes only the first listing whose `landId` equals `itemId`; if none matches, nothing is
     * removed but all rows are still rebound.
     */
    public void remove(String itemId) {

        try {
            for (int i = 0; i < landActiveList.size(); i++) {
                if (landActiveList.get(i).landId.equals(itemId)) {
                    landActiveList.remove(i);
                    break;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public LandActive getItem(int position) {
        // Out-of-range positions throw `IndexOutOfBoundsException` from the list.
        return landActiveList.get(position);
    }

    public interface OnItemClickListener {
        /**
         * Each callback receives the clicked view and the adapter position captured when the row
         * was bound.
         */
        void onItemclick(View view, int position);
    }

    public interface OnNewResponseTagClickListener {
        void onNewResponseTagclick(View view, int position);
    }

    public interface OnResponseClickListener {
        void onResponseClick(View view, int position);
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }

    public interface OnShareClickListener {
        void onShareClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnNewResponseTagClickListener(OnNewResponseTagClickListener onNewResponseTagClickListener) {
        this.onNewResponseTagClickListener = onNewResponseTagClickListener;
    }

    public void setOnResponseClickListener(OnResponseClickListener onResponseClickListener) {
        this.onResponseClickListener = onResponseClickListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Declared as an inner class rather than a static one, so its constructor can use the
     * adapter's `context` for the title font.
     */
    class MyLandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detailLayout)
        View detailLayout;
        @BindView(R.id.img_Land_thumb)
        ImageView imageLand;
        @BindView(R.id.tv_land_title)
        TextView tvLandTitle;
        @BindView(R.id.tv_taluka_value)
        TextView tvTaluka;
        @BindView(R.id.tv_district_value)
        TextView tvDistrict;
        @BindView(R.id.tv_posted_value)
        TextView tvPosted;
        @BindView(R.id.tv_edited_value)
        TextView tvEdited;
        @BindView(R.id.tv_land_id)
        TextView tvLandId;
        @BindView(R.id.tv_land_package)
        TextView tvLandPackage;
        @BindView(R.id.tv_view_value)
        TextView tvViews;
        @BindView(R.id.tv_responses_value)
        TextView tvResponses;
        @BindView(R.id.tv_tag_new_response)
        TextView tvTagNewResponse;
        @BindView(R.id.layoutShare)
        FrameLayout layoutShare;

        public MyLandViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the font call, because `tvLandTitle` is null until
            // `ButterKnife.bind` fills it.
            ButterKnife.bind(this, itemView);
            FontUtils.setRobotoMedium(context, tvLandTitle);
        }
    }
}
