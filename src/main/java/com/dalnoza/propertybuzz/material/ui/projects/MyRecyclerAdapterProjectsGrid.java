/*
 * Feeds a RecyclerView grid of project cards with banner slots mixed in, and supplies a progress
 * footer through the FooterRecyclerView interface. A null entry in projectList marks a banner
 * slot: getItemViewType turns it into VIEW_BANNER, and bannerTypeAtPosition at the same index
 * picks which entry of bannerList is drawn there. addAllProjects replaces the content and
 * appendProjects adds a page. Each inserts banner slots only when bannerList is not empty, and the
 * constructor inserts none. Clicks on a project card reach the listener set by
 * setOnItemClickListener, together with the adapter position, which counts banner slots.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.ui.adapter.BannerViewHolder;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.adapter.ProgressFooterViewHolder;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides project grid items with banners placed between them.
 */

public class MyRecyclerAdapterProjectsGrid extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderRecyclerViewAdapterV1.FooterRecyclerView {

    /**
     * View types returned by getItemViewType; any value other than VIEW_BANNER gets a project
     * card.
     */
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_BANNER = 1;
    /**
     * Set from the footer holder each time onBindFooterView runs.
     */
    ProgressBar progressBar;
    private List<Banner> bannerList = new ArrayList<>();
    /**
     * This list runs parallel to projectList. A banner slot holds the index into bannerList of its
     * banner, and a project holds -1. The constructor, addAllProjects and appendProjects fill it.
     */
    private List<Integer> bannerTypeAtPosition = new ArrayList<>();
    /**
     * Rotation index into bannerList for the next banner slot; it wraps to 0 once it equals
     * bannerList.size().
     */
    private int currentBanner = 0;
    /**
     * The adapter's own copy of the items; the caller's list itself is not stored, and null
     * entries are banner slots.
     */
    private List<ProjectBasicDetails> projectList = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Copies the given projects and marks each one with -1, then loads the project-list banners;
     * banner slots appear only after addAllProjects or appendProjects.
     */
    public MyRecyclerAdapterProjectsGrid(List<ProjectBasicDetails> projectList, Context context) {
        this.projectList.addAll(projectList);
        for (int i = 0; i < this.projectList.size(); i++)
            bannerTypeAtPosition.add(-1);
        this.context = context;
        // bannerList is filled only here, so the banner set stays fixed for this adapter's
        // lifetime.
        bannerList.addAll(BannerProvider.getBanners(BannerPlacementType.PROJECT_LIST));
        Log.d("ProjectBanner", "" + bannerList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Banner slots get a banner container; every other type gets a project card with its
        // Butter Knife bindings.
        if (viewType == VIEW_BANNER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_container, parent, false);
            return new BannerViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_project, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Each banner bind advances currentBanner, wrapping at bannerList.size(). The banner
            // drawn does not depend on it, but appendProjects starts its rotation from the value
            // left here.
            if (currentBanner == bannerList.size())
                currentBanner = 0;
            currentBanner++;
            // A recycled container may still hold the previous banner, so it is emptied before the
            // new one is added.
            bannerViewHolder.llBanner.removeAllViews();
            // The slot's stored index picks the banner, so a slot shows the same banner each time
            // it is bound.
            BannerUtils.addBanner(context, bannerViewHolder.llBanner, bannerList.get(bannerTypeAtPosition.get(position)));
        } else {
            ViewHolder mholder = (ViewHolder) holder;
            mholder.mProjectTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf"));

            // A missing or empty field hides its view with GONE and a set field makes it VISIBLE
            // again; both branches matter because a recycled card keeps the previous project's
            // visibility.
            if (projectList.get(position).projectTitle != null && ! "".equals(projectList.get(position).projectTitle)) {
                //set the data
                mholder.mProjectTitle.setVisibility(View.VISIBLE);
                mholder.mProjectTitle.setText(projectList.get(position).projectTitle);
            } else {
                mholder.mProjectTitle.setVisibility(View.GONE);
            }
            if (projectList.get(position).city != null && ! "".equals(projectList.get(position).city)) {
                mholder.mProjectAddress.setVisibility(View.VISIBLE);
                // The text is cleared first because the city is appended to whatever the view
                // holds; a recycled card would otherwise keep the previous address.
                mholder.mProjectAddress.setText("");
                if (projectList.get(position).locality != null && ! "".equals(projectList.get(position).locality)) {
                    mholder.mProjectAddress.setText(projectList.get(position).locality + ", ");
                }
                // Example: locality Riverside and city Metro give Riverside, Metro. With no
                // locality only Metro shows, and with no city the whole line hides even when a
                // locality is set.
                mholder.mProjectAddress.setText(mholder.mProjectAddress.getText() + projectList.get(position).city);
            } else {
                mholder.mProjectAddress.setVisibility(View.GONE);
            }
            // configuration wins over unitTitle; the unit line hides only when both are null or
            // empty.
            if (projectList.get(position).configuration != null && ! "".equals(projectList.get(position).configuration)) {
                mholder.mProjectUnitTitle.setVisibility(View.VISIBLE);
                mholder.mProjectUnitTitle.setText(projectList.get(position).configuration);
            } else if (projectList.get(position).unitTitle != null && ! "".equals(projectList.get(position).unitTitle)) {
                mholder.mProjectUnitTitle.setVisibility(View.VISIBLE);
                mholder.mProjectUnitTitle.setText(projectList.get(position).unitTitle);
            } else {
                mholder.mProjectUnitTitle.setVisibility(View.GONE);
            }
            // A null company name blanks the line, while an empty one still shows By followed by a
            // space.
            if (projectList.get(position).companyName != null)
                mholder.mCompanyName.setText("By " + projectList.get(position).companyName);
            else
                mholder.mCompanyName.setText("");
            //glide
            if (projectList.get(position).getAllImages(context) != null) {
                Glide.with(context)
                        .load(projectList.get(position).getAllImages(context))
                        .error(R.drawable.ic_project_grey600_48dp)
                        .centerCrop()
                        .into(mholder.mProjectImage);
            } else {
                // The null load still goes through Glide, so the recycled card's previous image is
                // replaced by the error drawable instead of lingering.
                Glide.with(context)
                        .load((String) null)
                        .error(R.drawable.ic_project_grey600_48dp)
                        .centerCrop()
                        .into(mholder.mProjectImage);
            }
            if (projectList.get(position).priceRange != null && ! projectList.get(position).priceRange.equals("")) {
                mholder.mProjectPrice.setText(projectList.get(position).priceRange);
                mholder.mProjectPrice.setVisibility(View.VISIBLE);
            } else {
                mholder.mProjectPrice.setVisibility(View.GONE);
            }
            if (projectList.get(position).possession != null && ! projectList.get(position).possession.equals("")) {
                mholder.mProjectPossession.setText("Possession: " + projectList.get(position).possession);
                mholder.mProjectPossession.setVisibility(View.VISIBLE);
            } else {
                mholder.mProjectPossession.setVisibility(View.GONE);
            }
            if (projectList.get(position).hasOffer) {
                mholder.mOffer.setVisibility(View.VISIBLE);
            } else {
                mholder.mOffer.setVisibility(View.GONE);
            }
            // Only the value "1" shows the label; a missing reraStatus hides it.
            if("1".equals(projectList.get(position).reraStatus)){
                mholder.reraTextView.setVisibility(View.VISIBLE);
            } else {
                mholder.reraTextView.setVisibility(View.GONE);
            }

            // position is captured at bind time and counts banner slots, so it indexes the list
            // returned by addAllProjects or appendProjects, not the list the caller passed in.
            mholder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemclick(view, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return projectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (projectList.get(position) == null) ? VIEW_BANNER : VIEW_ITEM;
    }

    /**
     * Replaces the project list, inserting a banner placeholder after every five projects.
     */
    public List<ProjectBasicDetails> addAllProjects(List<ProjectBasicDetails> projectList) {
        // Both lists are cleared together so their indexes keep lining up after the rebuild.
        this.projectList.clear();
        bannerTypeAtPosition.clear();
        if (bannerList.size() > 0) {
            currentBanner = 0;
            for (int i = 0; i < projectList.size(); i++) {
                // A banner slot goes before the 6th, 11th and 16th project and so on, but never
                // first. Example with 12 projects and 2 banners: P0 to P4, banner 0, P5 to P9,
                // banner 1, P10, P11, giving 14 entries.
                if (i != 0 && i % 5 == 0) {
                    // Wrapping lets fewer banners than slots repeat in order; with a single banner
                    // every slot shows banner 0.
                    if (currentBanner == bannerList.size()) {
                        currentBanner = 0;
                    }
                    bannerTypeAtPosition.add(currentBanner++);
                    this.projectList.add(null);
                }
                bannerTypeAtPosition.add(-1);
                this.projectList.add(projectList.get(i));
            }
            // Reset so that the rotation used by banner binds and appendProjects starts again from
            // the first banner.
            currentBanner = 0;
        } else {
            this.projectList.addAll(projectList);
        }
        notifyDataSetChanged();
        // The returned list includes the null banner slots, so callers can map click positions
        // back to projects.
        return this.projectList;
    }

    /**
     * Appends projects, inserting a banner placeholder before every five projects.
     */
    public List<ProjectBasicDetails> appendProjects(List<ProjectBasicDetails> projectList) {
        if (bannerList.size() > 0) {
            // The rotation start is saved here and restored after the loop, so the advances made
            // inside the loop are not kept.
            int currentBanner = this.currentBanner;
            for (int i = 0; i < projectList.size(); i++) {
                // Unlike addAllProjects, i equal to 0 also matches, so every appended page starts
                // with a banner slot.
                if (i % 5 == 0) {
                    if (this.currentBanner == bannerList.size()) {
                        this.currentBanner = 0;
                    }
                    // Example with 3 banners, currentBanner 2 and 7 new projects: banner 2, P0 to
                    // P4, then currentBanner reaches 3 and wraps to 0, giving banner 0, P5, P6;
                    // afterwards currentBanner goes back to 2.
                    bannerTypeAtPosition.add(this.currentBanner++);
                    this.projectList.add(null);
                }
                bannerTypeAtPosition.add(-1);
                this.projectList.add(projectList.get(i));
            }
            // Only banner binds move the start forward, so two appends with no banner bound
            // between them begin with the same banner.
            this.currentBanner = currentBanner;
        } else {
            this.projectList.addAll(projectList);
        }
        notifyDataSetChanged();
        return this.projectList;
    }

    @Override
    public ProgressFooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.layout_footer_progress, parent, false);
        return new ProgressFooterViewHolder(v);
    }

    @Override
    public void onBindFooterView(ProgressFooterViewHolder holder, int position) {
        progressBar = holder.progressBar;
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemclick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.reraTextView)
        TextView reraTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through
            // MyRecyclerAdapterProjectsGrid$ViewHolder_ViewBinding and throws when a required view
            // is missing.
            ButterKnife.bind(this, itemView);
        }
    }

}
