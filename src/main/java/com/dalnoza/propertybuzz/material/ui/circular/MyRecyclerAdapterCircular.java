/*
 * Lists one category's circulars, binding each Circulars.Revenue to a row whose status color and
 * download-again icon depend on whether its PDF file exists in external storage. The owner fills
 * the rows with addAll() and registers the two click listeners. onBindViewHolder reads the stored
 * list, checks read permission and the file on each bind, and forwards taps with the row's
 * position.
 */
package com.dalnoza.propertybuzz.material.ui.circular;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Circulars;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one circular category. A row whose PDF is already under "/.MEP/Circulars/" is marked
 * teal and offers the download-again icon; the others are marked gray.
 */
public class MyRecyclerAdapterCircular extends RecyclerView.Adapter<MyRecyclerAdapterCircular.ViewHolder> {
    /**
     * Owned by the adapter and changed only through addAll(), which copies, so the caller's list
     * is never the backing store.
     */
    private List<Circulars.Revenue> circularList = new ArrayList<>();
    /**
     * Used for the status colors and the permission check; rows inflate from the parent's context
     * instead.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnRedownloadClickListener onRedownloadClickListener;

    public MyRecyclerAdapterCircular(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_circular_title)
        TextView tvTitle;
        @BindView(R.id.view_circular_status)
        View viewStatus;
        @BindView(R.id.iv_redownload)
        ImageView ivRedownload;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, which throws if the
            // row lacks any of the three ids.
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_circular, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Circulars.Revenue circular = circularList.get(position);
        holder.tvTitle.setText(circular.getFile_display_name());

        // Same file name as CircularFragment saves: the file id with ".pdf". Without read
        // permission the row counts as not downloaded.
        File file = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + CircularFragment.DIRECTORY + "/" + circular.getFile_id() + ".pdf");
        // The permission and file checks run on every bind, so a file downloaded or deleted later
        // shows up once the row is rebound, for example after addAll().
        if (checkStoragePermission() && file.exists()) {
            holder.viewStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.teal_500));
            holder.ivRedownload.setImageResource(R.drawable.ic_sync_grey600_24dp);
            holder.ivRedownload.setVisibility(View.VISIBLE);
            holder.ivRedownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRedownloadClickListener != null) {
                        // position is the index at bind time, captured by the final parameter; the
                        // listener receives that index, not a live adapter position.
                        onRedownloadClickListener.onRedownloadclick(view, position);
                    }
                }
            });
        } else {
            holder.viewStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_400));
            holder.ivRedownload.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemclick(view, position);
                }
            }
        });
    }

    private boolean checkStoragePermission() {
        // Only READ_EXTERNAL_STORAGE is checked; if it is denied, every row looks not downloaded.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int getItemCount() {
        return circularList.size();
    }

    /**
     * Replaces the rows with a copy of the given list, so the caller may clear and refill its own
     * list afterwards.
     */
    public void addAll(List<Circulars.Revenue> circularList) {
        List<Circulars.Revenue> copy = new ArrayList<>(circularList);
        this.circularList.clear();
        this.circularList.addAll(copy);
        // A full refresh; no finer change events are sent, so rows are rebound without item
        // animations.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRedownloadClickListener(OnRedownloadClickListener onRedownloadClickListener) {
        this.onRedownloadClickListener = onRedownloadClickListener;
    }

    public interface OnItemClickListener {
        void onItemclick(View view, int position);
    }

    public interface OnRedownloadClickListener {
        void onRedownloadclick(View view, int position);
    }
}
