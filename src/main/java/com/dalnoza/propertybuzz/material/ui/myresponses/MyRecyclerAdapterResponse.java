/*
 * Shows response messages in a RecyclerView, one row per message with its name, message, date,
 * mobile number and a badge for unviewed entries. The adapter owns its own list, which addAll()
 * replaces wholesale. Each bind reads the row at its position and, if a call listener is set,
 * wires the row's call area to report that position back to the caller.
 */
package com.dalnoza.propertybuzz.material.ui.myresponses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseProperty;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapterResponse extends RecyclerView.Adapter<MyRecyclerAdapterResponse.MyViewHolder> {

    private Context context;
    private OnCallClickListener onCallClickListener;

    /**
     * Never null. addAll() copies into this list, so later changes to the caller's list do not
     * show until addAll() is called again.
     */
    private List<MyResponseProperty.ResponsesMsg> propertyResponsesList = new ArrayList<>();

    public MyRecyclerAdapterResponse(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_property_response, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvName.setText(propertyResponsesList.get(position).name);
        holder.tvMessage.setText(propertyResponsesList.get(position).message);
        holder.tvDate.setText(propertyResponsesList.get(position).responsedOnFormatted);
        holder.tvMobile.setText(propertyResponsesList.get(position).mobileNo);

        // The listener gets the position captured at bind time; with no listener set, taps on the
        // call area do nothing.
        holder.llCall.setOnClickListener(view -> {
            if (onCallClickListener != null) {
                onCallClickListener.onCallclick(view, position);
            }
        });
        // The badge shows only for messages whose viewed flag is false; for example, viewed=true
        // gives GONE, so the row reserves no space for the badge.
        holder.ivNew.setVisibility(propertyResponsesList.get(position).viewed ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return propertyResponsesList.size();
    }

    public void addAll(List<MyResponseProperty.ResponsesMsg> propertyResponsesData) {
        this.propertyResponsesList.clear();
        // A null argument leaves the adapter empty, and notifyDataSetChanged() redraws every row
        // in either case.
        if (propertyResponsesData != null) this.propertyResponsesList.addAll(propertyResponsesData);
        notifyDataSetChanged();
    }

    public MyResponseProperty.ResponsesMsg getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
        return propertyResponsesList.get(position);
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_msg)
        TextView tvMessage;

        @BindView(R.id.ll_call)
        LinearLayout llCall;

        @BindView(R.id.tv_mobile)
        TextView tvMobile;

        @BindView(R.id.iv_new_response)
        ImageView ivNew;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCallClickListener {
        void onCallclick(View view, int pos);
    }
}
