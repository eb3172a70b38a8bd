/*
 * Shows a list of land requirements in a RecyclerView, one row per entry with title, posting date,
 * optional price range, location, matching-land count, a new-alert tag, an overflow menu (delete,
 * edit, view) and a share button. Data enters through addAll, which replaces the whole list;
 * remove and setAlertsViewed change single entries. Each of these ends in notifyDataSetChanged, so
 * every row is bound again. onBindViewHolder fills a row and attaches click handlers that pass the
 * row's position to optional listeners set through the setters. Two flags, shareEnabled and
 * hideDeleteOption, control whether the share button and the delete menu item are shown.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirementBasicDetail;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLandRequirementAdapter extends RecyclerView.Adapter<MyLandRequirementAdapter.MyViewHolder> {

    /**
     * The adapter owns this list; addAll copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    private List<LandRequirementBasicDetail> requirementList = new ArrayList<>();
    private OnNewAlertTagClickListener onNewAlertTagClickListener;
    private OnTotalAlertClickListener onTotalAlertClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnEditClickListener onEditClickListener;
    private OnViewClickListener onViewClickListener;
    private OnShareClickListener onShareClickListener;
    /**
     * Stored inverted relative to setDeleteOptionVisibility: passing true there sets this to
     * false.
     */
    private boolean hideDeleteOption = false;
    private boolean shareEnabled = true;
    /**
     * Used by each view holder for the label font and the share icon tint.
     */
    private Context context;


    public MyLandRequirementAdapter(Context context) {
        this.context = context;
    }


    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
        // Rebinds every row at once, so the button appears or disappears without waiting for
        // scrolling.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_land_requirement, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvTitle.setText(requirementList.get(position).getTitle());
        holder.tvPostedOn.setText(requirementList.get(position).getPostedOnFormatted());

        // A null or empty price range hides the view. Otherwise it is set visible again, because a
        // recycled row may have hidden it in an earlier bind.
        if (requirementList.get(position).getPriceRange() != null && !requirementList.get(position).getPriceRange().equals("")) {
            holder.tvPriceRange.setText(requirementList.get(position).getPriceRange());
            holder.tvPriceRange.setVisibility(View.VISIBLE);
        } else {
            holder.tvPriceRange.setVisibility(View.GONE);
        }

        // With taluka "A" and district "B" the row reads "A, B"; with a null or empty taluka it
        // reads "B".
        if (requirementList.get(position).getTaluka() != null && !requirementList.get(position).getTaluka().equals("")) {
            holder.tvCity.setText(requirementList.get(position).getTaluka() + ", " + requirementList.get(position).getDistrict());
        } else {
            holder.tvCity.setText(requirementList.get(position).getDistrict());
        }

        holder.tvTotalMatchingLandsValue.setText(String.valueOf(requirementList.get(position).getTotalMatchingLands()));

        // The tag is shown only for a positive count. 1 gives "1 New Alert" and 3 gives "3 New
        // Alerts"; 0 or less hides it.
        int totalUnviewedAlerts = requirementList.get(position).getTotalUnviewedLands();

        if (totalUnviewedAlerts > 0) {
            holder.tvNewAlerts.setVisibility(View.VISIBLE);

            if (totalUnviewedAlerts == 1) {
                holder.tvNewAlerts.setText("1 New Alert");
            } else {
                holder.tvNewAlerts.setText(totalUnviewedAlerts + " New Alerts");
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            holder.tvNewAlerts.setOnClickListener(v -> {
                if (onNewAlertTagClickListener != null) {
                    onNewAlertTagClickListener.onNewAlertTagClick(v, position);
                }
            });
        } else {
            holder.tvNewAlerts.setVisibility(View.GONE);
        }

        holder.llTotalMatchingLandCount.setOnClickListener(v -> {
            if (onTotalAlertClickListener != null) {
                onTotalAlertClickListener.onTotalAlertClick(v, position);
            }
        });

        // The menu was inflated once in the holder constructor, so binding only adjusts the
        // existing items. This step is skipped if the submenu has no delete item.
        if (holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.delete_requirement) != null) {

            // Visibility is set in both branches because a recycled row keeps whatever the
            // previous bind left.
            if (!hideDeleteOption) {
                holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.delete_requirement).setVisible(true);
                holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.delete_requirement).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onDeleteClick(position);
                        }
                        // Returning false means the click is not reported as consumed here, so the
                        // menu's normal handling continues.
                        return false;
                    }
                });
            } else {
                holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.delete_requirement).setVisible(false);
            }


        }

        if (holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.edit_requirement) != null) {
            // Edit and view items are never hidden; only their click handlers are replaced on each
            // bind.
            holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.edit_requirement).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (onEditClickListener != null) {
                        onEditClickListener.onEditClick(position);
                    }
                    return false;
                }
            });
        }

        if (holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.view_requirement) != null) {
            holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.view_requirement).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(position);
                    }
                    return false;
                }
            });
        }

        // When sharing is off, the button is hidden. Its old click listener is left in place, but
        // a gone view receives no clicks.
        if (shareEnabled) {
            holder.btnShare.setVisibility(View.VISIBLE);

            holder.btnShare.setOnClickListener(v -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(v, position);
                }
            });
        } else {
            holder.btnShare.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return requirementList.size();
    }

    /**
     * Replaces the contents rather than appending to them. Passing null empties the list, so a
     * list of 5 becomes 0 rows.
     */
    public void addAll(List<LandRequirementBasicDetail> requirementList) {
        this.requirementList.clear();

        if (requirementList != null)
            this.requirementList.addAll(requirementList);

        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An index at or beyond the list size is ignored and causes no refresh.
        if (position < requirementList.size()) {
            requirementList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setAlertsViewed(int position) {
        // setAllViewed runs only for an index inside the list, but the refresh below runs in every
        // case.
        if (position < requirementList.size()) {
            requirementList.get(position).setAllViewed();
        }
        notifyDataSetChanged();
    }

    public void setDeleteOptionVisibility(boolean visible) {
        // Does not refresh the list, so rows already on screen change only when they are next
        // bound.
        hideDeleteOption = !visible;
    }

    /**
     * Declared as an inner (non-static) class so the constructor can use the adapter's context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_postedon)
        TextView tvPostedOn;
        @BindView(R.id.tv_price_range)
        TextView tvPriceRange;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_alerts_key)
        TextView tvTotalMatchingLandsLabel;
        @BindView(R.id.tv_alerts_value)
        TextView tvTotalMatchingLandsValue;
        @BindView(R.id.tv_tag_new_alert)
        TextView tvNewAlerts;
        @BindView(R.id.ll_matching_properties_count)
        LinearLayout llTotalMatchingLandCount;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.btnShare)
        ImageView btnShare;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Must run before any field below is used, since it fills all the annotated views.
            ButterKnife.bind(this, itemView);

            // Inflated once per holder; onBindViewHolder relies on requirement_menu and its
            // submenu already existing.
            toolbar.inflateMenu(R.menu.menu_requirement);

            // Applies the medium font to both the label and the count of matching lands.
            FontUtils.setRobotoMedium(context, tvTotalMatchingLandsLabel, tvTotalMatchingLandsValue);

            // Tints the share icon with the accent color once, when the holder is created, rather
            // than on each bind.
            btnShare.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
        }
    }

    /**
     * Any listener may stay null, in which case the matching click does nothing.
     */
    public void setOnNewAlertTagClickListener(OnNewAlertTagClickListener onNewAlertTagClickListener) {
        this.onNewAlertTagClickListener = onNewAlertTagClickListener;
    }

    public void setOnTotalAlertClickListener(OnTotalAlertClickListener onTotalAlertClickListener) {
        this.onTotalAlertClickListener = onTotalAlertClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * position in these callbacks is the adapter index captured when the row was last bound.
     */
    public interface OnNewAlertTagClickListener {
        void onNewAlertTagClick(View view, int position);
    }

    public interface OnTotalAlertClickListener {
        void onTotalAlertClick(View view, int position);
    }


    /**
     * Delete, edit and view come from menu items, so these callbacks receive only the position and
     * no view.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface OnEditClickListener {
        void onEditClick(int position);
    }

    public interface OnViewClickListener {
        void onViewClick(int position);
    }

    public interface OnShareClickListener {
        void onShareClick(View view, int position);
    }
}
