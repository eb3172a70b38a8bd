/*
 * Backs the account drawer list: it loads a fixed menu from UserNavigationDrawerMenu and shows
 * each entry's title, icon and an optional count badge. A second list holds one counter per entry,
 * starting at zero. setCounter changes one counter and redraws the list, and getTotalCounter adds
 * all counters up. Row clicks are passed to an OnItemClickListener together with the row position.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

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
import com.dalnoza.propertybuzz.material.provider.model.UserNavigationDrawerMenu;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapterMyAccountDrawer extends RecyclerView.Adapter<MyRecyclerAdapterMyAccountDrawer.ViewHolder> {
    private List<UserNavigationDrawerMenu.Item> itemList;
    private List<Integer> counterList;
    private Context context;

    public MyRecyclerAdapterMyAccountDrawer(Context context) {
        this.itemList = new UserNavigationDrawerMenu().getItemList();
        // counterList gets one zero for each menu item, so both lists have the same length and
        // counterList.get(i) in onBindViewHolder stays in range.
        this.counterList = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            this.counterList.add(0);
        }
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public MyRecyclerAdapterMyAccountDrawer.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_drawer, parent, false);
        return new MyRecyclerAdapterMyAccountDrawer.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerAdapterMyAccountDrawer.ViewHolder viewHolder, int i) {
        viewHolder.tvItem.setText(itemList.get(i).getTitle());
        viewHolder.ivItem.setImageResource(itemList.get(i).getIcon());
        // The badge appears only for a count above zero; zero or a negative count hides it with
        // GONE, so it takes no space in the row.
        if (counterList.get(i) > 0) {
            viewHolder.tvCount.setText(Integer.toString(counterList.get(i)));
            viewHolder.tvCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCount.setVisibility(View.GONE);
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks; i is the position at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemclick(v, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * A position at or beyond the list size is skipped, yet the whole list is still redrawn;
     * negative positions are not filtered and reach List.set.
     */
    public void setCounter(int pos, int newCount) {
        if (pos < counterList.size()) {
            counterList.set(pos, newCount);
        }
        notifyDataSetChanged();
    }

    /**
     * Every counter is added, including negative ones; for example counters 2, 0 and 3 give 5.
     */
    public int getTotalCounter() {
        int totalCount = 0;
        for (Integer count: counterList) {
            totalCount += count;
        }
        return totalCount;
    }

    /**
     * Stays null until setOnItemClickListener is called; until then, row clicks do nothing.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemclick(View v, int p);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
