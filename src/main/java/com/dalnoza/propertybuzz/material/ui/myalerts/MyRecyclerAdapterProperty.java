/*
 * Shows a mixed list of property and project alert rows in a RecyclerView and reports taps on
 * rows, call buttons and favourite icons to registered listeners. addAll replaces the data and
 * appendAll adds to it. Both fill parallel structures: propertyList and projectList hold the data,
 * viewType records the kind of each adapter row in display order, and bookmarked holds one flag
 * per property. onBindViewHolder turns an adapter position into an index within the matching list
 * by counting earlier rows of the same kind, so viewType must stay consistent with both lists. The
 * adapter also supplies a progress footer for the header/footer wrapper adapter.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.provider.rest.MatchingProperties;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.adapter.ProgressFooterViewHolder;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapterProperty extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderRecyclerViewAdapterV1.FooterRecyclerView{

    /**
     * Property data in the order it was added. It is indexed by the number of property rows before
     * an adapter position, not by the adapter position itself.
     */
    private List<Property> propertyList = new ArrayList<>();
    /**
     * Project data, indexed the same way as propertyList but by counting project rows.
     */
    private List<ProjectBasicDetails> projectList = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnCallClickListener onCallClickListener;
    private OnFavClickListener onFavClickListener;
    public static final int VIEW_PROPERTY = 0, VIEW_PROJECT = 1;
    /**
     * Holds one entry per adapter row, in display order. Every add to either list also adds one
     * entry here, so its size matches getItemCount(). Example: addAll with 2 properties and 1
     * project, then appendAll with 1 property, gives [0, 0, 1, 0].
     */
    private List<Integer> viewType = new ArrayList<>();
    /**
     * Bookmark flag for each property, parallel to propertyList. Each flag starts from the
     * property's isBookmarked and is flipped locally by favourite taps and by setBookmark.
     */
    private List<Boolean> bookmarked = new ArrayList<>();
    /**
     * Read once in the constructor and compared with each property's owner number to decide
     * whether the call button shows.
     */
    private String loggedInUserMobile;




    /**
     * Progress bar of the footer, captured in onBindFooterView. It stays null until the footer has
     * been bound.
     */
    ProgressBar progressBar;

    /**
     * The logged-in user's number is read only here, so a later change of user is not seen by this
     * adapter.
     */
    public MyRecyclerAdapterProperty(Context context) {
        this.context = context;

        final UserLogin userLogin = new UserLogin(context);
        loggedInUserMobile = userLogin.getUser().getMobileNumber();

    }

    /**
     * Holder for a property row. ButterKnife fills the annotated fields from the row layout when
     * the holder is constructed.
     */
    public class PropertyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.iv_property)
        ImageView ivProperty;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_posted_on)
        TextView tvPostedOn;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_value)
        TextView tvPrice;
        @BindView(R.id.tv_verified_value)
        TextView tvVerified;
        @BindView(R.id.img_360)
        ImageView iv360;
        @BindView(R.id.img_fav)
        ImageView ivFav;
        @BindView(R.id.button_call_agent)
        ImageButton btnCall;
        @BindView(R.id.tv_new_property)
        TextView tvNew;

        public PropertyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for a project row, filled the same way from the project layout.
     */
    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_offer)
        ImageView mOffer;
        @BindView(R.id.project_image)
        ImageView mProjectImage;
        @BindView(R.id.project_title)
        TextView mProjectTitle;
        @BindView(R.id.project_address)
        TextView mProjectAddress;
        @BindView(R.id.tv_posted_on)
        TextView tvPostedOn;
        @BindView(R.id.project_unit_title)
        TextView mProjectUnitTitle;
        @BindView(R.id.project_company_name)
        TextView mCompanyName;
        @BindView(R.id.project_price)
        TextView mProjectPrice;
        @BindView(R.id.project_availability)
        TextView mProjectPossession;
        @BindView(R.id.tv_new_project)
        TextView tvNew;


        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the property layout for VIEW_PROPERTY and the project layout for every other type,
        // which matches the fallback in getItemViewType.
        View v;
        if (viewType == VIEW_PROPERTY) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_myalerts_property, parent, false);
            return new PropertyViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alerts_project, parent, false);
            return new ProjectViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final int viewType = getItemViewType(position);
        // Both branches set this to the row's index within its own list. Row taps report this
        // value, and so do call taps for property rows.
        final int finalPos;
        if (viewType == VIEW_PROPERTY) {
            PropertyViewHolder propertyViewHolder = (PropertyViewHolder) holder;
            // Index within propertyList: count earlier property rows
            int pos = 0;
            // This loop is linear in position on every bind. Example: with viewType [0, 0, 1, 0],
            // position 3 counts rows 0 and 1, so pos is 2, the third property.
            for (int i = 0; i < position; i++) {
                if (this.viewType.get(i) == VIEW_PROPERTY) {
                    pos++;
                }

            }
            finalPos = pos;
            propertyViewHolder.tvTitle.setText(propertyList.get(pos).propertyTypeWithBHK);
            propertyViewHolder.tvArea.setText(propertyList.get(pos).area + " " + propertyList.get(pos).areaUnit);
            propertyViewHolder.tvLocation.setText(propertyList.get(pos).locality + ", " + propertyList.get(pos).city);
            if (!TextUtils.isEmpty(propertyList.get(pos).postedOn))
                propertyViewHolder.tvPostedOn.setText(propertyList.get(pos).postedOn);
            else propertyViewHolder.tvPostedOn.setText("");
            try {
                // Commas are stripped before parsing, so "1,250,000" becomes 1250000 and is
                // formatted by getRupeesFromLong. A null or non-numeric value ends up in the catch
                // and is shown unformatted.
                long value = Long.parseLong(propertyList.get(pos).value.replaceAll(",", ""));
                propertyViewHolder.tvPrice.setText(Utils.getRupeesFromLong(value));

            } catch (Exception e) {
                propertyViewHolder.tvPrice.setText(propertyList.get(pos).value);

            }
            final String uploadedFile = propertyList.get(pos).getUploadedFile(context);
            // The image frame shows only when the property yields a non-empty uploaded file. The
            // verified and 360 markers are updated only in that branch.
            if (!TextUtils.isEmpty(uploadedFile)) {
                propertyViewHolder.flImage.setVisibility(View.VISIBLE);
                // error() swaps in the grey property icon if the load fails.
                Glide.with(context).load(uploadedFile).error(R.drawable.ic_property_grey600_48dp).centerCrop().into(propertyViewHolder.ivProperty);
                if (propertyList.get(pos).verified == 1)
                    propertyViewHolder.tvVerified.setVisibility(View.VISIBLE);
                else propertyViewHolder.tvVerified.setVisibility(View.GONE);
                if (propertyList.get(pos).isSphereAvailable)
                    propertyViewHolder.iv360.setVisibility(View.VISIBLE);
                else propertyViewHolder.iv360.setVisibility(View.GONE);
            } else propertyViewHolder.flImage.setVisibility(View.GONE);

            // A bookmarked property gets a filled heart tinted pink, otherwise a grey outline.
            // Context.getDrawable(int) exists only from API 21, hence the version check.
            if (bookmarked.get(pos)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    propertyViewHolder.ivFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_white_24dp));
                } else {
                    propertyViewHolder.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                }
                propertyViewHolder.ivFav.setColorFilter(Color.argb(255, 255, 64, 129));

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    propertyViewHolder.ivFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_outline_grey600_24dp));
                } else {
                    propertyViewHolder.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_outline_grey600_24dp));
                }
                propertyViewHolder.ivFav.setColorFilter(Color.parseColor("#757575"));

            }
            // Does nothing when no favourite listener is set. Otherwise it reports the adapter
            // position, not the list index, together with the bookmark state before the tap. It
            // then flips the icon and the bookmarked entry locally without notifying the adapter.
            propertyViewHolder.ivFav.setOnClickListener(view -> {

                if (onFavClickListener != null) {
                    onFavClickListener.onFavClick(view, position, bookmarked.get(finalPos));
                    if (bookmarked.get(finalPos)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            propertyViewHolder.ivFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_outline_grey600_24dp));
                        else
                            propertyViewHolder.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_outline_grey600_24dp));

                        propertyViewHolder.ivFav.setColorFilter(Color.parseColor("#757575"));
                        bookmarked.set(finalPos, false);

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            propertyViewHolder.ivFav.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_white_24dp));
                        else
                            propertyViewHolder.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                        propertyViewHolder.ivFav.setColorFilter(Color.argb(255, 255, 64, 129));

                        bookmarked.set(finalPos, true);
                    }

                }


            });

            // The call button is hidden only when both numbers are present and equal, that is, on
            // the logged-in user's own listing.
            if (TextUtils.isEmpty(propertyList.get(pos).userMobileNumber) || TextUtils.isEmpty(loggedInUserMobile) || !propertyList.get(pos).userMobileNumber.equals(loggedInUserMobile)) {
                propertyViewHolder.btnCall.setVisibility(View.VISIBLE);
                propertyViewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCallClickListener != null)
                            onCallClickListener.onCallClick(view, finalPos);
                    }
                });
            } else {
                propertyViewHolder.btnCall.setVisibility(View.GONE);

            }
            // The "new" label shows until the property is marked viewed, for example through
            // setPropertyViewed.
            propertyViewHolder.tvNew.setVisibility(propertyList.get(pos).viewed ? View.GONE : View.VISIBLE);


        } else {
            ProjectViewHolder projectViewHolder = (ProjectViewHolder) holder;
            // Index within projectList: count earlier project rows
            int pos = 0;
            // Counts earlier project rows. With [0, 0, 1, 0], position 2 has none before it, so
            // pos is 0, the first project.
            for (int i = 0; i < position; i++) {
                if (this.viewType.get(i) == VIEW_PROJECT) {
                    pos++;
                }
            }
            final int finalPos1 = pos;

            // The font is loaded from assets on every project bind and is applied only to the
            // title.
            Typeface customfont = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
            projectViewHolder.mProjectTitle.setTypeface(customfont);

            if (projectList.get(pos).projectTitle != null && !projectList.get(pos).projectTitle.equals("")) {
                projectViewHolder.mProjectTitle.setVisibility(View.VISIBLE);
                projectViewHolder.mProjectTitle.setText(projectList.get(pos).projectTitle);
            } else projectViewHolder.mProjectTitle.setVisibility(View.GONE);

            // The address shows only when a city exists. It reads "Locality, City", or just the
            // city when the locality is null or empty.
            if (projectList.get(pos).city != null && !projectList.get(pos).city.equals("")) {
                projectViewHolder.mProjectAddress.setVisibility(View.VISIBLE);
                // Reset first because a recycled view may still hold another project's address,
                // and the line below appends to the current text.
                projectViewHolder.mProjectAddress.setText("");
                if (projectList.get(pos).locality != null && !projectList.get(pos).locality.equals("")) {
                    projectViewHolder.mProjectAddress.setText(projectList.get(pos).locality + ", ");
                }
                projectViewHolder.mProjectAddress.setText((projectViewHolder.mProjectAddress.getText() + projectList.get(pos).city));
            } else {
                projectViewHolder.mProjectAddress.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(projectList.get(pos).postedOn))
                projectViewHolder.tvPostedOn.setText(projectList.get(pos).postedOn);
            else projectViewHolder.tvPostedOn.setText("");
            // configuration takes priority over unitTitle. The line is hidden only when both are
            // null or empty.
            if (projectList.get(pos).configuration != null && !projectList.get(pos).configuration.equals("")) {

                projectViewHolder.mProjectUnitTitle.setVisibility(View.VISIBLE);
                projectViewHolder.mProjectUnitTitle.setText(projectList.get(pos).configuration);
            } else if (projectList.get(pos).unitTitle != null && !projectList.get(pos).unitTitle.equals("")) {

                projectViewHolder.mProjectUnitTitle.setVisibility(View.VISIBLE);
                projectViewHolder.mProjectUnitTitle.setText(projectList.get(pos).unitTitle);

            } else {
                projectViewHolder.mProjectUnitTitle.setVisibility(View.GONE);
            }

            // Any non-null company name, including an empty one, gets the "By " prefix.
            if (projectList.get(pos).companyName != null) {
                projectViewHolder.mCompanyName.setText("By " + projectList.get(pos).companyName);
            } else {
                projectViewHolder.mCompanyName.setText("");
            }
            // getAllImages is called again for the load itself. Only the non-null branch applies
            // center-crop.
            if (projectList.get(pos).getAllImages(context) != null) {
                Glide.with(context)
                        .load(projectList.get(pos).getAllImages(context))
                        .error(R.drawable.ic_project_grey600_48dp)
                        .centerCrop()
                        .into(projectViewHolder.mProjectImage);
            } else {
                // A null model cancels any earlier load on this view and shows the error drawable.
                Glide.with(context)
                        .load(projectList.get(pos).getAllImages(context))
                        .error(R.drawable.ic_project_grey600_48dp)
                        .into(projectViewHolder.mProjectImage);
            }
            if (projectList.get(pos).priceRange != null && !projectList.get(pos).priceRange.equals("")) {
                projectViewHolder.mProjectPrice.setText(projectList.get(pos).priceRange);
                projectViewHolder.mProjectPrice.setVisibility(View.VISIBLE);
            } else {
                projectViewHolder.mProjectPrice.setVisibility(View.GONE);
            }
            if (projectList.get(pos).possession != null && !projectList.get(pos).possession.equals("")) {
                projectViewHolder.mProjectPossession.setText("Possession: " + projectList.get(pos).possession);
                projectViewHolder.mProjectPossession.setVisibility(View.VISIBLE);
            } else {
                projectViewHolder.mProjectPossession.setVisibility(View.GONE);
            }
            if (projectList.get(pos).hasOffer) {
                projectViewHolder.mOffer.setVisibility(View.VISIBLE);
            } else {
                projectViewHolder.mOffer.setVisibility(View.GONE);
            }
            projectViewHolder.tvNew.setVisibility(projectList.get(pos).viewed ? View.GONE : View.VISIBLE);
            // Passes the project index to the shared row click listener below.
            finalPos = finalPos1;
        }

        // A row tap reports the list index plus the row kind, so the receiver knows which list the
        // index refers to. The kind is read again from viewType at tap time, using the position
        // captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemclick(view, finalPos, getItemViewType(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // The sum of both list sizes. It equals the size of viewType as long as rows are added
        // only through addAll and appendAll.
        return (propertyList.size() + projectList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Any stored value other than VIEW_PROPERTY is reported as VIEW_PROJECT. A position
        // outside viewType throws from the list.
        if (viewType.get(position) == VIEW_PROPERTY) {
            return VIEW_PROPERTY;
        } else {
            return VIEW_PROJECT;
        }
    }

    /**
     * Replaces all content. The four lists are cleared even when properties is null, which leaves
     * the adapter empty. Within one call, properties always come before projects.
     */
    public void addAll(MatchingProperties properties) {
        propertyList.clear();
        projectList.clear();
        viewType.clear();
        bookmarked.clear();
        if (properties != null) {
            if (properties.getProperties() != null) {
                propertyList.addAll(properties.getProperties());
                for (int i = 0; i < properties.getProperties().size(); i++) {
                    viewType.add(VIEW_PROPERTY);
                    // Keeps bookmarked the same length as propertyList, with one flag per property
                    // added.
                    bookmarked.add(properties.getProperties().get(i).isBookmarked);
                }
            }
            if (properties.getProjects() != null) {
                projectList.addAll(properties.getProjects());
                for (int i = 0; i < properties.getProjects().size(); i++) {
                    viewType.add(VIEW_PROJECT);
                }
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Adds a page after the current rows without clearing them. Each call puts its properties and
     * then its projects after what is already there, so the kinds interleave across pages; the
     * per-kind counting in onBindViewHolder maps rows back to list indexes.
     */
    public void appendAll(MatchingProperties properties) {
        if (properties != null) {
            if (properties.getProperties() != null) {
                propertyList.addAll(properties.getProperties());
                for (int i = 0; i < properties.getProperties().size(); i++) {
                    viewType.add(VIEW_PROPERTY);
                    bookmarked.add(properties.getProperties().get(i).isBookmarked);
                }
            }
            if (properties.getProjects() != null) {
                projectList.addAll(properties.getProjects());
                for (int i = 0; i < properties.getProjects().size(); i++) {
                    viewType.add(VIEW_PROJECT);
                }
            }

        }
        // Refreshes every row, even when properties is null and nothing was added.
        notifyDataSetChanged();
    }

    /**
     * pos is an index into propertyList, as reported by row and call taps, not an adapter
     * position. Values at or above the size are ignored, while a negative value throws.
     */
    public void setBookmark(boolean bookmarked, int pos) {
        if (pos < this.bookmarked.size()) {
            this.bookmarked.set(pos, bookmarked);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the property at list index pos as viewed, which hides its "new" label on the following
     * refresh. The log line prints the flag as it was before the change.
     */
    public void setPropertyViewed(int pos) {
        if (pos < propertyList.size()) {
            Log.d("----", "setPropertyViewed " + propertyList.get(pos).viewed);
            propertyList.get(pos).viewed = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Same as setPropertyViewed but for the project at list index pos in projectList.
     */
    public void setProjectViewed(int pos) {
        if (pos < projectList.size()) {
            Log.d("---", "setProjectViewed " + projectList.get(pos).viewed);

            projectList.get(pos).viewed = true;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        /**
         * pos is the index within the list selected by viewType, VIEW_PROPERTY for propertyList
         * and any other value for projectList.
         */
        void onItemclick(View view, int pos, int viewType);
    }


    @Override
    public ProgressFooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_progress, parent, false);
        return new ProgressFooterViewHolder(v);
    }

    @Override
    public void onBindFooterView(ProgressFooterViewHolder footerViewHolder, int position) {
        // Keeps the progress bar of the most recently bound footer.
        progressBar = footerViewHolder.progressBar;
    }

    void setOnCallClickListener(OnCallClickListener clickListener) {
        onCallClickListener = clickListener;
    }

    interface OnCallClickListener {
        /**
         * pos is the property's index within propertyList.
         */
        void onCallClick(View view, int pos);
    }

    void setOnFavClickListener(OnFavClickListener clickListener) {
        onFavClickListener = clickListener;
    }

    interface OnFavClickListener {
        /**
         * pos is the adapter position, and clicked is the bookmark state before the tap toggles
         * it.
         */
        void onFavClick(View view, int pos, boolean clicked);
    }


}
