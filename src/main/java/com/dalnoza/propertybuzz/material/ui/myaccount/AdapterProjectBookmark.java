/*
 * Shows bookmarked projects as grid cards with a title, address, unit or configuration, builder
 * name, price, possession, an offer badge and an image. The project list is replaced as a whole by
 * addAll, which redraws every card. Binding sets each text view's text and visibility for every
 * row, because recycled holders keep the previous row's state. A click anywhere on a card reports
 * its position to one optional listener.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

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
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterProjectBookmark extends RecyclerView.Adapter<AdapterProjectBookmark.ProjectViewHolder> {

    /**
     * Card data in display order. Its size is the item count.
     */
    private List<ProjectBasicDetails> projectList = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    public AdapterProjectBookmark(Context context) {
        this.context = context;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_project, parent, false);
        return new ProjectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holderProject, final int position) {
        // Empty or null fields hide their view, so the card closes up around the missing text.
        if (projectList.get(position).projectTitle == null || projectList.get(position).projectTitle.equals("")) {
            holderProject.mProjectTitle.setVisibility(View.GONE);
        } else {
            holderProject.mProjectTitle.setVisibility(View.VISIBLE);
            holderProject.mProjectTitle.setText(projectList.get(position).projectTitle);
        }

        if (projectList.get(position).city == null || projectList.get(position).city.equals("")) {
            holderProject.mProjectAddress.setVisibility(View.GONE);
        } else {
            holderProject.mProjectAddress.setVisibility(View.VISIBLE);
            // Text is cleared first because a recycled view may still hold another row's address,
            // which the append below would keep. For example, locality "Park" and city "Town" give
            // "Park, Town", and an empty locality gives just "Town".
            holderProject.mProjectAddress.setText("");
            if (!(projectList.get(position).locality == null || projectList.get(position).locality.equals("")))
                holderProject.mProjectAddress.setText(projectList.get(position).locality + ", ");
            holderProject.mProjectAddress.setText(holderProject.mProjectAddress.getText() + projectList.get(position).city);
        }

        // A non-empty configuration takes precedence over unitTitle. The unit view hides only when
        // both are empty.
        if (projectList.get(position).configuration == null || projectList.get(position).configuration.equals("")) {

            if (projectList.get(position).unitTitle == null || projectList.get(position).unitTitle.equals(""))
                holderProject.mProjectUnitTitle.setVisibility(View.GONE);
            else {
                holderProject.mProjectUnitTitle.setVisibility(View.VISIBLE);
                holderProject.mProjectUnitTitle.setText(projectList.get(position).unitTitle);
            }
        } else {
            holderProject.mProjectUnitTitle.setVisibility(View.VISIBLE);
            holderProject.mProjectUnitTitle.setText(projectList.get(position).configuration);
        }

        if (projectList.get(position).companyName == null || projectList.get(position).companyName.equals("")) {
            holderProject.mCompanyName.setVisibility(View.GONE);
        } else {
            holderProject.mCompanyName.setVisibility(View.VISIBLE);
            // The builder name is shown with a "By " prefix.
            holderProject.mCompanyName.setText("By " + projectList.get(position).companyName);
        }

        // A null or empty file path skips the image load and clears the view.
        if (projectList.get(position).getUploadedFile(context) != null && !projectList.get(position).getUploadedFile(context).equals("")) {

            // The error drawable is shown if the load fails. The picture is cropped to fill the
            // view.
            Glide.with(context).load(projectList.get(position).getUploadedFile(context))
                    .error(R.drawable.ic_project_grey600_48dp)
                    .centerCrop()
                    .into(holderProject.mProjectImage);
        } else {
            Glide.clear(holderProject.mProjectImage);
        }

        if (projectList.get(position).priceRange == null || projectList.get(position).priceRange.equals(""))
            holderProject.mProjectPrice.setVisibility(View.GONE);
        else {
            holderProject.mProjectPrice.setText(projectList.get(position).priceRange);
            holderProject.mProjectPrice.setVisibility(View.VISIBLE);
        }

        if (projectList.get(position).possession == null || projectList.get(position).possession.equals(""))
            holderProject.mProjectPossession.setVisibility(View.GONE);
        else {
            // Possession text is shown with a "Possession: " prefix.
            holderProject.mProjectPossession.setText("Possession: " + projectList.get(position).possession);
            holderProject.mProjectPossession.setVisibility(View.VISIBLE);
        }

        if(projectList.get(position).hasOffer){
            holderProject.mOffer.setVisibility(View.VISIBLE);
        }else{
            holderProject.mOffer.setVisibility(View.GONE);
        }

        // The anonymous listener captures the position as it was at bind time.
        holderProject.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return projectList.size();
    }

    /**
     * Replaces all cards. A null list makes addAll throw, which is caught after the clear, so the
     * grid ends up empty.
     */
    public void addAll(List<ProjectBasicDetails> list) {
        try {
            projectList.clear();
            projectList.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Package-private, so only classes in this package can register for clicks.
     */
    void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    interface OnItemClickListener {
        void onItemclick(View view, int position);
    }

    class ProjectViewHolder extends RecyclerView.ViewHolder {
        // hold the references of the image and text view in the single row of the recyclerview
        @BindView(R.id.project_image)
        ImageView mProjectImage;

        @BindView(R.id.project_title)
        TextView mProjectTitle;

        @BindView(R.id.project_address)
        TextView mProjectAddress;

        @BindView(R.id.project_unit_title)
        TextView mProjectUnitTitle;

        @BindView(R.id.project_company_name)
        TextView mCompanyName;

        @BindView(R.id.iv_offer)
        ImageView mOffer;

        @BindView(R.id.project_price)
        TextView mProjectPrice;

        @BindView(R.id.project_availability)
        TextView mProjectPossession;

        public ProjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The title font is set once per holder, after binding has filled mProjectTitle.
            FontUtils.setRobotoMedium(context, mProjectTitle);
        }
    }
}
