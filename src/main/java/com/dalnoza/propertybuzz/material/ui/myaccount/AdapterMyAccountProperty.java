/*
 * Feeds a RecyclerView with one card per active property listing: its type and action, locality,
 * posted and edited dates, id, package, view and response counts, and a tag counting unviewed
 * responses. Two lists are held. The property list sets the item count, and a per-property
 * response list is searched by long property id for each row. Either list is replaced wholesale,
 * and each replacement redraws every row. Clicks on the row body, the counts, the new-response tag
 * and the share button go to separately set listeners along with the row position. Any of those
 * listeners may be null.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.PropertyActive;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseProperty;
import com.dalnoza.propertybuzz.material.utils.FontUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterMyAccountProperty extends RecyclerView.Adapter<AdapterMyAccountProperty.MyViewHolder> {

    /**
     * One entry per row, in display order. It is replaced by addAll and shortened by remove.
     */
    private List<PropertyActive> propertyActiveList = new ArrayList<>();
    /**
     * Response data matched to rows by long property id. An entry with no matching row is never
     * shown.
     */
    private List<MyResponseProperty.PropertyResponses> propertyResponses = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private OnNewResponseTagClickListener onNewResponseTagClickListener;
    private OnResponseClickListener onResponseClickListener;
    private OnViewClickListener onViewClickListener;
    private OnShareClickListener onShareClickListener;
    private Context context;
    /**
     * One switch for all rows. It defaults to showing the share button.
     */
    private boolean shareEnabled = true;

    public AdapterMyAccountProperty(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Rebinds every row so the share button appears or hides at once.
     */
    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_myacc_property, parent, false);
        return new MyViewHolder(v); // return the view holder
    }

    /**
     * Parses date with pattern dtStart and reformats it with pattern dtEnd, both in the device
     * locale. For example, "yyyy-MM-dd HH:mm:ss" input with "dd MMM yyyy" output keeps only the
     * day, the abbreviated month and the year. Any exception, such as text that does not match
     * dtStart, is caught, and "" is returned so the field shows blank.
     */
    private String parseDate(String date, String dtStart, String dtEnd) {
        SimpleDateFormat format = new SimpleDateFormat(dtStart, Locale.getDefault());
        try {
            Date date2 = format.parse(date);
            SimpleDateFormat format1 = new SimpleDateFormat(dtEnd, Locale.getDefault());
            return format1.format(date2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Title is property type and action type joined by a space.
        holder.tvTitle.setText(propertyActiveList.get(position).propertyType + " " + propertyActiveList.get(position).actionType);
        holder.tvActivePropLocality.setText(propertyActiveList.get(position).locality);

        String postedOn = parseDate(propertyActiveList.get(position).postedOn, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        String editedOn = parseDate(propertyActiveList.get(position).editedOn, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        holder.tvPostedValue.setText(postedOn);
        holder.tvEditedValue.setText(editedOn);
        // Prefixing "" turns the long id into text, so setText does not treat it as a resource id.
        holder.tvActivePropId.setText("" + propertyActiveList.get(position).longPropertyId);
        holder.tvActivePropPackage.setText(propertyActiveList.get(position).propertyPackage);
        // The count and the localized label are separated by a tab.
        holder.tvViews.setText(propertyActiveList.get(position).totalView + "\t" + context.getString(R.string.views));
        holder.tvResponses.setText(propertyActiveList.get(position).totalResponse + "\t" + context.getString(R.string.responses));

        // The image URL depends on the device width, so it is asked for once for the check and
        // again for the load. An empty result hides the image instead of leaving a previous row's
        // picture.
        if (!TextUtils.isEmpty(propertyActiveList.get(position).getPropertyImage(context, Utils.DEVICE_WIDTH))) {
            holder.imageProperty.setVisibility(View.VISIBLE);
            Glide.with(context).load(propertyActiveList.get(position).getPropertyImage(context, Utils.DEVICE_WIDTH))
                    .error(R.drawable.ic_property_grey600_48dp)
                    .into(holder.imageProperty);
        } else {
            holder.imageProperty.setVisibility(View.GONE);
        }
        int totalNewResponse = 0;
        // Holders are recycled, so the tag is hidden first and shown again only when this row has
        // unviewed responses.
        holder.tvTagNewResponse.setVisibility(View.GONE);
        // sum the unviewed responses of the matching property
        for (MyResponseProperty.PropertyResponses responses : propertyResponses) {
            if (propertyActiveList.get(position).getLongPropertyId().equals(responses.longPropertyId)) {
                for (MyResponseProperty.ResponsesData responsesData : responses.responses) {
                    // unviewedCount arrives as text and is parsed each time. Only positive counts
                    // are added, so a negative value cannot lower the total. For example, counts
                    // "2", "0" and "1" give 3, and the tag reads "3 New Responses".
                    if (Integer.parseInt(responsesData.unviewedCount) > 0)
                        totalNewResponse = totalNewResponse + Integer.parseInt(responsesData.unviewedCount);
                }
                if (totalNewResponse > 0) {
                    holder.tvTagNewResponse.setVisibility(View.VISIBLE);
                    holder.tvTagNewResponse.setOnClickListener(view -> {
                        if (onNewResponseTagClickListener != null) {
                            onNewResponseTagClickListener.onNewResponseTagclick(view, position);
                        }
                    });
                    // Exactly one new response uses the singular label.
                    if (totalNewResponse == 1) {
                        holder.tvTagNewResponse.setText(totalNewResponse + " New Response");
                    } else {
                        holder.tvTagNewResponse.setText(totalNewResponse + " New Responses");
                    }
                }
                // Only the first entry whose id matches is counted. Any later duplicates are
                // ignored.
                break;
            }
        }

        // Each lambda captures the position from bind time and checks its listener when clicked. A
        // listener set after binding is therefore still used.
        holder.tvResponses.setOnClickListener(view -> {
            if (onResponseClickListener != null) {
                onResponseClickListener.onResponseClick(view, position);
            }
        });


        holder.tvViews.setOnClickListener(view -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(view, position);
            }
        });

      // When sharing is off, the old click listener stays on the hidden view, but it cannot be
      // clicked.
      if (shareEnabled) {
          holder.layoutShare.setVisibility(View.VISIBLE);
          holder.layoutShare.setOnClickListener(view -> {
              if (onShareClickListener != null) {
                  onShareClickListener.onShareClick(view, position);
              }
          });
      }
      else{
          holder.layoutShare.setVisibility(View.GONE);
      }


        holder.detailLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemclick(view, position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across remove or addAll.
        return  position;
    }

    @Override
    public int getItemCount() {
        return propertyActiveList.size();
    }

    /**
     * Returns the adapter's own list. Changes made through it are not shown until the adapter is
     * notified.
     */
    public List<PropertyActive> getAll() {
        return propertyActiveList;
    }

    /**
     * Matches on the string propertyId, not longPropertyId, and removes only the first match. The
     * break also stops the loop before the fixed size bound runs past the shortened list. Every
     * row is redrawn even when nothing matched.
     */
    public void remove(String propertyId) {
        try {
            int size = propertyActiveList.size();
            for (int i = 0; i < size; i++) {
                if (propertyActiveList.get(i).propertyId.equals(propertyId)) {
                    propertyActiveList.remove(i);
                    break;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty.
     */
    public void addAll(List<PropertyActive> list) {
        propertyActiveList.clear();
        if (list != null) {
            propertyActiveList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all response data and rebinds rows, so new-response tags are recounted. Null clears
     * the data.
     */
    public void addAllPropertyResponses(List<MyResponseProperty.PropertyResponses> list) {
        propertyResponses.clear();
        if (list != null) {
            propertyResponses.addAll(list);
        }
        notifyDataSetChanged();
    }

    public PropertyActive getItem(int position) {

        return propertyActiveList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public void setOnNewResponseTagClickListener(OnNewResponseTagClickListener clickListener) {
        this.onNewResponseTagClickListener = clickListener;
    }

    public void setOnResponseClickListener(OnResponseClickListener clickListener) {
        this.onResponseClickListener = clickListener;
    }

    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.onViewClickListener = clickListener;
    }

    public void setOnShareClickListener(OnShareClickListener clickListener) {
        this.onShareClickListener = clickListener;
    }

    //used to handle clicks on the views count
    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
    //used to handle clicks on the responses count
    public interface OnResponseClickListener {
        void onResponseClick(View view, int position);
    }

    //used to handle clicks on the new responses tag
    public interface OnNewResponseTagClickListener {
        void onNewResponseTagclick(View view, int position);
    }

    // used to handle clicks on individual list item
    public interface OnItemClickListener {
        void onItemclick(View view, int position);
    }

    //used to handle clicks on the share button
    public interface OnShareClickListener {
        void onShareClick(View view, int position);
    }




    /**
     * Declared as an inner, non-static class so the constructor can use the adapter's context for
     * the title font.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_posted_value)
        TextView tvPostedValue;
        @BindView(R.id.tv_edited_value)
        TextView tvEditedValue;
        @BindView(R.id.tv_view_value)
        TextView tvViews;
        @BindView(R.id.locality)
        TextView tvActivePropLocality;
        @BindView(R.id.tv_id)
        TextView tvActivePropId;
        @BindView(R.id.tv_package)
        TextView tvActivePropPackage;
        @BindView(R.id.tv_responses_value)
        TextView tvResponses;
        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.image)
        ImageView imageProperty;
        @BindView(R.id.tv_tag_new_response)
        TextView tvTagNewResponse;
        @BindView(R.id.detailLayout)
        View detailLayout;
        @BindView(R.id.layoutShare)
        FrameLayout layoutShare;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Runs after binding, because tvTitle is null until ButterKnife.bind fills it.
            FontUtils.setRobotoMedium(context, tvTitle);
        }
    }
}
