/*
 * Shows the caller's GridMenu list as tiles: each bind sets the icon resource and title from the
 * item at that position and attaches a click listener that passes the position to the single
 * registered listener. The row layout comes from the constructor, so one adapter class serves
 * different tile layouts, as long as each contains iv_item and tv_item.
 */
package com.dalnoza.propertybuzz.material.ui.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;

import java.util.List;

/**
 * Dashboard tiles, one per GridMenu, inflated from the layout the caller passes. The click listener
 * gets the grid index; the caller maps it to the tile's own id.
 */
public class MyRecyclerAdapterGrid extends RecyclerView.Adapter<MyRecyclerAdapterGrid.ViewHolder> {
    /**
     * The caller's list is used directly, not copied, so changes to it need a notify call from the
     * caller.
     */
    private List<GridMenu> menuList;
    private Context context;
    /**
     * A layout resource id, inflated for every tile in onCreateViewHolder.
     */
    private int layout;
    private OnItemClickListener onItemClickListener;

    public MyRecyclerAdapterGrid(List<GridMenu> menuList, Context context, int layout) {
        this.menuList = menuList;
        this.context = context;
        this.layout = layout;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.tv_item)
        TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.ivItem.setImageResource(menuList.get(position).getIcon());
        holder.tvItem.setText(menuList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Taps before setOnItemClickListener() are ignored; the listener gets the grid
                    // index fixed at bind time.
                    onItemClickListener.onItemclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemclick(View view, int position);
    }
}
