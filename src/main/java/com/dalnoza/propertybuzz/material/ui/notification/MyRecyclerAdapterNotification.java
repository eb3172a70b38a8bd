/*
 * Shows stored notifications as rows with a title, a description, a date and a seen or unseen
 * style, and reports taps by row index. The adapter keeps its own list: addAll replaces its
 * contents and remove deletes one entry, and both redraw every row. A listener set through
 * setOnItemClickListener receives the tapped index, which the caller uses on its own list kept in
 * the same order.
 */
package com.dalnoza.propertybuzz.material.ui.notification;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Notification;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyRecyclerAdapterNotification extends RecyclerView.Adapter<MyRecyclerAdapterNotification.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    /**
     * The adapter's own copy. It is never null, so getItemCount is zero before the first addAll.
     */
    private List<Notification> notificationList = new ArrayList<>();
    private Context context;

    public MyRecyclerAdapterNotification(Context context) {
        this.context = context;
    }

    @Override
    public MyRecyclerAdapterNotification.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyRecyclerAdapterNotification.ViewHolder holder, final int position) {
        // Title and description are set only when present. A missing value leaves the view's text
        // empty.
        holder.tvTitle.setText("");
        holder.tvDesc.setText("");
        if (notificationList.get(position).data != null) {
            if (notificationList.get(position).data.t != null) {
                holder.tvTitle.setText(notificationList.get(position).data.t);
            }
            if (notificationList.get(position).data.d != null) {
                holder.tvDesc.setText(notificationList.get(position).data.d);
            }
        }

        // A time of zero or less leaves the date empty. Time is read as milliseconds since the
        // epoch and shown as day, short month and year in the device locale.
        if (notificationList.get(position).time > 0) {
            // Example: in UTC with an English locale, a time of 86400000 gives "02 Jan, 1970".
            String dateString = new SimpleDateFormat("dd MMM, yyyy").format(new Date(notificationList.get(position).time));
            holder.tvDate.setText(dateString);
        } else {
            holder.tvDate.setText("");
        }

        // Seen rows use one text color and the regular title font, and unseen rows use another
        // color and the medium font. Both branches set every value because a recycled holder keeps
        // the previous row's styling.
        if (notificationList.get(position).seen) {
            holder.tvTitle.setTextColor(Color.parseColor("#727272"));
            holder.tvDesc.setTextColor(Color.parseColor("#727272"));
            FontUtils.setRobotoRegular(context, holder.tvTitle);
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#000000"));
            holder.tvDesc.setTextColor(Color.parseColor("#000000"));
            FontUtils.setRobotoMedium(context, holder.tvTitle);
        }

        // The listener captures the bound position. Because remove and addAll redraw every row,
        // each holder is rebound and gets a current index. With no listener set, a tap does
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public void addAll(List<Notification> notifications) {
        // Clearing first makes this a full replace. A null list leaves the adapter empty.
        notificationList.clear();
        if (notifications != null) {
            notificationList.addAll(notifications);
        }
        notifyDataSetChanged();
    }

    public void remove(int notifIndex) {
        // An index outside 0 to size minus 1 is ignored, so a stale index removes nothing.
        if (notificationList != null && notifIndex >= 0 && notifIndex < notificationList.size()) {
            notificationList.remove(notifIndex);
            notifyDataSetChanged();
        }
    }

    interface OnItemClickListener {
        void onItemClick(int notifIndex);
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The fields are filled by the ButterKnife bind call in the constructor, from the row layout's
     * views with the matching ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
