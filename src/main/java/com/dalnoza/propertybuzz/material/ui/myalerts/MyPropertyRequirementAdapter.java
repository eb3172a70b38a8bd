/*
 * Turns a list of property requirement models into cards and forwards clicks on them to optional
 * listeners. onCreateViewHolder inflates a card, and its holder binds the views and inflates the
 * toolbar menu once. onBindViewHolder then fills the text, visibility and click handlers for one
 * position. The backing list belongs to the adapter and changes only through addAll, remove and
 * setAlertsViewed, which rebind every row (remove does so only for an in-range position). The
 * listener fields are read at click time and the delete and share flags at bind time, so they may
 * be set in any order.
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
import com.dalnoza.propertybuzz.material.provider.model.PropertyRequirementBasicDetail;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows property requirements as cards, in the same card layout as land requirements. Matching
 * counts add up properties and projects. Each card's click handlers capture the adapter position at
 * bind time, so every list change is followed by a full rebind to keep those positions current.
 */
public class MyPropertyRequirementAdapter extends RecyclerView.Adapter<MyPropertyRequirementAdapter.MyViewHolder> {

    /**
     * Owned by the adapter: addAll copies entries in rather than keeping the caller's list, so
     * later changes to that list show only after another addAll.
     */
    private List<PropertyRequirementBasicDetail> requirementList = new ArrayList<>();
    private OnNewAlertTagClickListener onNewAlertTagClickListener;
    private OnTotalAlertClickListener onTotalAlertClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnEditClickListener onEditClickListener;
    private OnViewClickListener onViewClickListener;
    private OnShareClickListener onShareClickListener;
    /**
     * Both flags default to showing their control and are applied to each row in onBindViewHolder.
     */
    private boolean hideDeleteOption = false;
    private boolean shareEnabled = true;
    /**
     * Read by MyViewHolder, an inner class, for fonts and the share icon tint.
     */
    private Context context;

    public MyPropertyRequirementAdapter(Context context) {
        this.context = context;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
        // Rebinds every row so the share button is shown or hidden on cards already on screen, not
        // just new ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_land_requirement, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        PropertyRequirementBasicDetail requirement = requirementList.get(position);

        holder.tvTitle.setText(getTitle(requirement));
        holder.tvPostedOn.setText(requirement.getPostedOnFormatted());

        // Null and empty hide the price line; any other text, even blank spaces, is shown as is.
        if (requirement.getPriceRange() != null && !requirement.getPriceRange().equals("")) {
            holder.tvPriceRange.setText(requirement.getPriceRange());
            holder.tvPriceRange.setVisibility(View.VISIBLE);
        } else {
            holder.tvPriceRange.setVisibility(View.GONE);
        }

        // A blank locality drops the prefix and shows the city alone.
        if (requirement.getLocality() != null && !requirement.getLocality().equals("")) {
            holder.tvCity.setText(requirement.getLocality() + ", " + requirement.getCity());
        } else {
            holder.tvCity.setText(requirement.getCity());
        }

        // The count shows properties plus projects, e.g. 4 matching properties and 2 projects show
        // 6.
        holder.tvTotalMatchingValue.setText(String.valueOf(requirement.getTotalMatchingProperties() + requirement.getTotalMatchingProjects()));

        int totalUnviewedAlerts = requirement.getTotalUnviewedProperties() + requirement.getTotalUnviewedProjects();

        // Zero hides the tag. 1 reads "1 New Alert" and 3 reads "3 New Alerts".
        if (totalUnviewedAlerts > 0) {
            holder.tvNewAlerts.setVisibility(View.VISIBLE);

            if (totalUnviewedAlerts == 1) {
                holder.tvNewAlerts.setText("1 New Alert");
            } else {
                holder.tvNewAlerts.setText(totalUnviewedAlerts + " New Alerts");
            }

            // Set only while the tag is visible; the listener field is read at click time, so a
            // listener set after binding still gets the click.
            holder.tvNewAlerts.setOnClickListener(v -> {
                if (onNewAlertTagClickListener != null) {
                    onNewAlertTagClickListener.onNewAlertTagClick(v, position);
                }
            });
        } else {
            holder.tvNewAlerts.setVisibility(View.GONE);
        }

        holder.llTotalMatchingCount.setOnClickListener(v -> {
            if (onTotalAlertClickListener != null) {
                onTotalAlertClickListener.onTotalAlertClick(v, position);
            }
        });

        // The menu was inflated once in MyViewHolder, so every rebind finds the same items;
        // requirement_menu holds a submenu with the delete, edit and view entries.
        MenuItem deleteItem = holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.delete_requirement);
        if (deleteItem != null) {
            if (!hideDeleteOption) {
                deleteItem.setVisible(true);
                // Returning false leaves the click unconsumed, so the menu's normal handling still
                // runs after the listener.
                deleteItem.setOnMenuItemClickListener(item -> {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDeleteClick(position);
                    }
                    return false;
                });
            } else {
                deleteItem.setVisible(false);
            }
        }

        MenuItem editItem = holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.edit_requirement);
        if (editItem != null) {
            editItem.setOnMenuItemClickListener(item -> {
                if (onEditClickListener != null) {
                    onEditClickListener.onEditClick(position);
                }
                return false;
            });
        }

        MenuItem viewItem = holder.toolbar.getMenu().findItem(R.id.requirement_menu).getSubMenu().findItem(R.id.view_requirement);
        if (viewItem != null) {
            viewItem.setOnMenuItemClickListener(item -> {
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(position);
                }
                return false;
            });
        }

        // Checked on every bind, so the rebind in setShareEnabled applies it to each card.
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

    /**
     * E.g. action "Buy", bedrooms {"2","3"} and type "Apartment" give "Buy 2/3 BHK Apartment". A
     * null or empty bedroom array leaves the BHK part out.
     */
    private String getTitle(PropertyRequirementBasicDetail requirement) {
        // Each part ends in a space and trim removes the last one: action "Rent" alone gives
        // "Rent", and a null action with bedrooms {"1"} and a null type gives "1 BHK".
        String title = "";
        if (requirement.getActionType() != null) {
            title += requirement.getActionType() + " ";
        }
        if (requirement.getBedrooms() != null && requirement.getBedrooms().length > 0) {
            String bhk = "";
            for (String bedroom : requirement.getBedrooms()) {
                // The slash goes before every entry but the first, so {"1","2","3"} becomes
                // "1/2/3".
                if (!bhk.equals("")) {
                    bhk += "/";
                }
                bhk += bedroom;
            }
            title += bhk + " BHK ";
        }
        if (requirement.getPropertyType() != null) {
            title += requirement.getPropertyType();
        }
        return title.trim();
    }

    @Override
    public int getItemCount() {
        return requirementList.size();
    }

    /**
     * Replaces the contents. A null list leaves the adapter empty.
     */
    public void addAll(List<PropertyRequirementBasicDetail> requirementList) {
        this.requirementList.clear();

        // Entries keep the caller's order, so position i in the caller's list is position i here.
        if (requirementList != null)
            this.requirementList.addAll(requirementList);

        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored.
     */
    public void remove(int position) {
        // With 3 items, a position of 3 or more changes nothing and skips the rebind.
        if (position < requirementList.size()) {
            requirementList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * setAllViewed changes the model, and the rebind then recomputes the new-alert tag from its
     * counts.
     */
    public void setAlertsViewed(int position) {
        if (position < requirementList.size()) {
            requirementList.get(position).setAllViewed();
        }
        // The rebind runs even when the position is out of range.
        notifyDataSetChanged();
    }

    /**
     * Takes effect as each row is next bound.
     */
    public void setDeleteOptionVisibility(boolean visible) {
        // Stored inverted, so the default false keeps delete visible.
        hideDeleteOption = !visible;
    }

    /**
     * Non-static so it can read the adapter's context; RecyclerView creates holders per card view
     * and reuses them across positions.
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
        TextView tvTotalMatchingLabel;
        @BindView(R.id.tv_alerts_value)
        TextView tvTotalMatchingValue;
        @BindView(R.id.tv_tag_new_alert)
        TextView tvNewAlerts;
        @BindView(R.id.ll_matching_properties_count)
        LinearLayout llTotalMatchingCount;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.btnShare)
        ImageView btnShare;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Must come first: the toolbar and text views used below stay null until bound.
            ButterKnife.bind(this, itemView);

            // Inflated once per holder; onBindViewHolder only looks items up in this menu.
            toolbar.inflateMenu(R.menu.menu_requirement);

            // Both matching-count texts get Roboto Medium through the adapter's context from its
            // constructor.
            FontUtils.setRobotoMedium(context, tvTotalMatchingLabel, tvTotalMatchingValue);

            btnShare.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
        }
    }

    /**
     * Any listener may be null or replaced at any time; each click handler checks the field when
     * clicked.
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
     * position is the adapter position captured when the card was last bound.
     */
    public interface OnNewAlertTagClickListener {
        void onNewAlertTagClick(View view, int position);
    }

    public interface OnTotalAlertClickListener {
        void onTotalAlertClick(View view, int position);
    }

    /**
     * Delete, edit and view come from menu items, so these listeners get only the position and no
     * view.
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
