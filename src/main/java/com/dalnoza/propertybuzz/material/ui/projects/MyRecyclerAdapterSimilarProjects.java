/*
 * Feeds a RecyclerView with similar-project cards showing a title, an address built from locality
 * and city, a unit title and an image. The list is kept by reference rather than copied, so
 * changes the caller makes show up only once the RecyclerView is notified of them. Each click on a
 * card reaches the listener set by setOnItemClickListener, together with the card's position.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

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

import java.util.List;

/**
 * Provides the views for a list of similar projects.
 */

public class MyRecyclerAdapterSimilarProjects extends RecyclerView.Adapter<MyRecyclerAdapterSimilarProjects.ViewHolder> {

    private List<ProjectBasicDetails> projectList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public MyRecyclerAdapterSimilarProjects(List<ProjectBasicDetails> projectList, Context context) {
        this.projectList = projectList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_similar_project, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FontUtils.setRobotoMedium(context, holder.mProjectTitle);

        // Each field shows its view only when set and hides it with GONE otherwise; both branches
        // matter because a recycled card keeps the previous project's visibility.
        if (projectList.get(position).projectTitle != null && ! "".equals(projectList.get(position).projectTitle)) {
            //set the data
            holder.mProjectTitle.setVisibility(View.VISIBLE);
            holder.mProjectTitle.setText(projectList.get(position).projectTitle);
        } else {
            holder.mProjectTitle.setVisibility(View.GONE);
        }

        if (projectList.get(position).city != null && ! "".equals(projectList.get(position).city)) {
            holder.mProjectAddress.setVisibility(View.VISIBLE);
            // Cleared first because the city is appended to the current text. Locality Riverside
            // and city Metro give Riverside, Metro, and a missing city hides the line even when a
            // locality exists.
            holder.mProjectAddress.setText("");
            if (projectList.get(position).locality != null && ! "".equals(projectList.get(position).locality)) {
                holder.mProjectAddress.setText(projectList.get(position).locality + ", ");
            }
            holder.mProjectAddress.setText(holder.mProjectAddress.getText() + projectList.get(position).city);
        } else {
            holder.mProjectAddress.setVisibility(View.GONE);
        }

        // Only unitTitle is shown here; a configuration value is not used.
        if (projectList.get(position).unitTitle != null && ! "".equals(projectList.get(position).unitTitle)) {
            holder.mProjectUnitTitle.setVisibility(View.VISIBLE);
            holder.mProjectUnitTitle.setText(projectList.get(position).unitTitle);
        } else {
            holder.mProjectUnitTitle.setVisibility(View.GONE);
        }

        //glide
        if (projectList.get(position).getAllImages(context) != null) {
            Glide.with(context)
                    .load(projectList.get(position).getAllImages(context))
                    .error(R.drawable.ic_project_grey600_48dp)
                    .centerCrop()
                    .into(holder.mProjectImage);
        } else {
            // The null load still goes through Glide, so the recycled card drops its old image and
            // shows the error drawable.
            Glide.with(context)
                    .load((String) null)
                    .error(R.drawable.ic_project_grey600_48dp)
                    .centerCrop()
                    .into(holder.mProjectImage);
        }

        // The listener is read at click time, so it may be set after binding, but the position is
        // the one captured when the card was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemclick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return projectList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Public, unlike the grid adapter's listener, so classes outside this package can register.
     */
    public interface OnItemClickListener {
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

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four annotated fields through the generated binding and
            // throws if any view is missing.
            ButterKnife.bind(this, itemView);
        }
    }


}
