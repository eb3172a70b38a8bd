/*
 * Holds a list footer with a progress bar; ButterKnife.bind fills progressBar through
 * ProgressFooterViewHolder_ViewBinding, which fails if load_new_progress is missing from the
 * layout.
 */
package com.dalnoza.propertybuzz.material.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;

public class ProgressFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.load_new_progress)
    public ProgressBar progressBar;

    public ProgressFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
