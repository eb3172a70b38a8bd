/*
 * Fills a RecyclerView grid with one cell per Edition, showing its title, a page-count line and a
 * cover image loaded by Glide. When read permission for external storage is granted,
 * onBindViewHolder also checks the edition's download folder on external storage. It dims the
 * cover and rewrites the page-count line from what it finds, so the grid shows how many pages are
 * stored locally. Clicks and long clicks on a cell go, with the cell's position, to listeners set
 * through the package-private setters.
 */
package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Edition;

import java.io.File;
import java.util.List;

public class MyRecyclerAdapterPropertyBuzzGrid extends RecyclerView.Adapter<MyRecyclerAdapterPropertyBuzzGrid.ViewHolder> {
    private List<Edition> editionList;
    private Context context;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public MyRecyclerAdapterPropertyBuzzGrid(List<Edition> editionList, Context context) {
        this.editionList = editionList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_propertybuzz, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Edition edition = editionList.get(position);

        // A null or empty title hides the text view; the other branch sets VISIBLE explicitly
        // because holders are reused.
        if (edition.getEdition_title() == null || edition.getEdition_title().isEmpty()) {
            holder.mEditionTitle.setVisibility(View.GONE);
        } else {
            holder.mEditionTitle.setVisibility(View.VISIBLE);
            holder.mEditionTitle.setText(edition.getEdition_title());
        }

        // A count of zero or more shows a line built from the download and pages strings, and a
        // negative count hides it. That visibility later decides whether the local file count may
        // overwrite the text.
        if (edition.getPhotosCount() >= 0) {
            holder.mEditionPagesCount.setVisibility(View.VISIBLE);
            holder.mEditionPagesCount.setText(context.getString(R.string.download) + " " + edition.getPhotosCount() + " " + context.getString(R.string.pages));
        } else
            holder.mEditionPagesCount.setVisibility(View.GONE);

        // With no cover source Glide.clear empties the view, so a reused holder does not keep the
        // previous edition's cover; a failed load shows the grey icon.
        if (edition.getCover_photo_src() != null)
            Glide.with(context)
                    .load(edition.getCover_photo_src())
                    .error(R.drawable.ic_propertybuzz_grey600_48dp)
                    .centerCrop()
                    .into(holder.mEditionCoverPhoto);
        else
            Glide.clear(holder.mEditionCoverPhoto);

        // The folder name is the title followed by the ID with no separator; a null title puts the
        // text "null" before the ID.
        String folderName = editionList.get(position).getEdition_title() + editionList.get(position).getID();
        final String folderPath = Environment.getExternalStorageDirectory() + "/.MEP/Property Buzz/" + folderName;
        File propertybuzzdir = new File(folderPath);

        if (checkStoragePermission()) {
            // A missing or empty folder dims the cover to 20% opacity; a folder with files
            // restores full opacity.
            if (!propertybuzzdir.exists() || propertybuzzdir.listFiles().length == 0) {
                setAlpha(holder.mEditionCoverPhoto, (float) 0.2);
            } else {
                setAlpha(holder.mEditionCoverPhoto, 1f);
                if (holder.mEditionPagesCount.getVisibility() == View.VISIBLE) {
                    // With fewer stored files than the expected count, the line shows progress: 3
                    // files of 10 reads "3/10" followed by the pages string. Ten or more files
                    // show just the expected count.
                    if (propertybuzzdir.listFiles().length < edition.getPhotosCount())
                        holder.mEditionPagesCount.setText(propertybuzzdir.listFiles().length + "/" + edition.getPhotosCount() + " " + context.getString(R.string.pages));
                    else
                        holder.mEditionPagesCount.setText(edition.getPhotosCount() + " " + context.getString(R.string.pages));
                }
            }
        }
        // Both listeners capture the position passed to this bind and are replaced on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemclick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongclick(v, position);
                }
                // Returning true consumes the long press even when no listener is set, so no plain
                // click follows it.
                return true;
            }
        });
    }

    private boolean checkStoragePermission() {
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        } else return true;
    }

    @SuppressLint("NewApi")
    public static void setAlpha(View view, float alpha) {
        // Before API 11 View.setAlpha is unavailable, so a zero-length AlphaAnimation with
        // fillAfter holds the view at the given opacity; for example, 0.2 keeps the cover at 20%.
        if (Build.VERSION.SDK_INT < 11) {
            final AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        } else {
            view.setAlpha(alpha);
        }
    }

    @Override
    public int getItemCount() {
        return editionList.size();
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    interface OnItemClickListener {
        void onItemclick(View v, int position);
    }

    interface OnItemLongClickListener {
        void onItemLongclick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edition_title) TextView mEditionTitle;
        @BindView(R.id.edition_pages_count) TextView mEditionPagesCount;
        @BindView(R.id.edition_coverphoto) ImageView mEditionCoverPhoto;

        public ViewHolder(View v) {
            super(v);
            // Fills the three @BindView fields from the cell view, which onBindViewHolder depends
            // on.
            ButterKnife.bind(this, v);
        }

    }
}
