package com.dalnoza.propertybuzz.material.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and adds one footer row after its rows, the "loading more" progress bar.
 * The wrapped adapter keeps its own view types and positions; the footer has the type
 * TYPE_FOOTER and the last position. Changes the wrapped adapter announces reach the RecyclerView
 * through this adapter.
 */
public class HeaderRecyclerViewAdapterV1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept clear of the small view types the wrapped adapters use.
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * The wrapped adapter supplies the footer's view holder and is told when the footer is bound.
     */
    public interface FooterRecyclerView {
        ProgressFooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

        void onBindFooterView(ProgressFooterViewHolder holder, int position);
    }

    private final RecyclerView.Adapter adapter;
    private final FooterRecyclerView footer;

    public <T extends RecyclerView.Adapter & FooterRecyclerView> HeaderRecyclerViewAdapterV1(T adapter) {
        this.adapter = adapter;
        this.footer = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    private boolean isFooter(int position) {
        return position == adapter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return footer.onCreateFooterViewHolder(parent, viewType);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            footer.onBindFooterView((ProgressFooterViewHolder) holder, position);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }
}
