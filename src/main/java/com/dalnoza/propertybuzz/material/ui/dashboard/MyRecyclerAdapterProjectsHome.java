/*
 * Shows project cards in a RecyclerView, each with a title and an image taken from a list of
 * ProjectBasicDetails. The constructor keeps the caller's list itself, so addAllProjects and
 * appendProjects change that same list and then redraw every row. onBindViewHolder hides an empty
 * title, loads the image with Glide and sends row clicks to the listener set through
 * setOnItemClickListener. The footer methods inflate a progress row and keep its ProgressBar in a
 * field.
 */
package com.dalnoza.propertybuzz.material.ui.dashboard;

import android.content.Context;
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
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.adapter.ProgressFooterViewHolder;

import java.util.List;

public class MyRecyclerAdapterProjectsHome extends RecyclerView.Adapter<MyRecyclerAdapterProjectsHome.ViewHolder> implements HeaderRecyclerViewAdapterV1.FooterRecyclerView{

    /**
     * Set from the footer holder each time the footer is bound; null before that.
     */
    ProgressBar progressBar;

    private List<ProjectBasicDetails> projectList;

    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * ButterKnife.bind fills both fields from the inflated row; a holder is reused across
     * positions, so every bind must reset the title's visibility and the image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.project_image)
        ImageView mProjectImage;
        @BindView(R.id.project_title)
        TextView mProjectTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyRecyclerAdapterProjectsHome(List<ProjectBasicDetails> vehicles, Context context) {
        this.projectList = vehicles;
        this.context = context;
    }

    @Override
    public MyRecyclerAdapterProjectsHome.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_project_home, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyRecyclerAdapterProjectsHome.ViewHolder holder, final int position) {
        // A null or empty title is hidden with GONE so it takes no space; a non-empty one is made
        // visible again, since a reused holder may still carry GONE from an earlier row.
        if (projectList.get(position).projectTitle != null && !projectList.get(position).projectTitle.isEmpty()) {
            holder.mProjectTitle.setVisibility(View.VISIBLE);
            holder.mProjectTitle.setText(projectList.get(position).projectTitle);
        } else {
            holder.mProjectTitle.setVisibility(View.GONE);
        }
        // When getAllImages returns null, the placeholder drawable is shown instead.
        if(projectList.get(position).getAllImages(context) != null) {
            // A failed load also shows the grey project drawable; centerCrop fills the view and
            // trims the overflow.
            Glide.with(context)
                    .load(projectList.get(position).getAllImages(context))
                    .error(R.drawable.ic_project_grey600_48dp)
                    .centerCrop()
                    .into(holder.mProjectImage);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_project_grey600_48dp)
                    .into(holder.mProjectImage);
        }

        // The position is fixed when the row is bound and handed to the listener as is; with no
        // listener set, a click does nothing.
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
    public int getItemCount() {
        return projectList.size();
    }

    /**
     * Empties the list in place, then copies in the new items, so the adapter shows only those.
     */
    public void addAllProjects(List<ProjectBasicDetails> list){
        projectList.clear();
        projectList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without clearing, e.g. 10 shown plus 5 appended gives getItemCount 15.
     */
    public void appendProjects(List<ProjectBasicDetails> list){
        projectList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ProgressFooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_footer_progress, parent, false);
        return new ProgressFooterViewHolder(v);
    }

    @Override
    public void onBindFooterView(ProgressFooterViewHolder holder, int position) {
        progressBar=holder.progressBar;
    }


    interface OnItemClickListener {
        void onItemclick(View view, int position);
    }
    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
