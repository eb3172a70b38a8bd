/*
 * Holds one banner row for a RecyclerView: ButterKnife binds llBanner from the item layout, and
 * the adapter clears and refills that container on each bind.
 */
package com.dalnoza.propertybuzz.material.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_banner)
    public LinearLayout llBanner;

    public View view;

    public BannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.view = itemView;
    }
}
