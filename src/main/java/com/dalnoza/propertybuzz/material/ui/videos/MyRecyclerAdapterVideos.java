/*
 * Feeds a RecyclerView with video rows and mixes banner rows in among them. addAllVideos rebuilds
 * videoList with a null placeholder ahead of every fifth video, and records in
 * bannerTypeAtPosition which banner each placeholder shows, or -1 for a video. getItemViewType
 * treats a null entry as a banner, onCreateViewHolder picks the layout by that type, and
 * onBindViewHolder fills either a BannerViewHolder or a ViewHolder. Video rows load a YouTube
 * thumbnail through Glide and report clicks, with their adapter position, to the listener set by
 * setOnItemClickListener.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.rest.VideosResponse;
import com.dalnoza.propertybuzz.material.ui.YoutubeVideoActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.BannerViewHolder;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapterVideos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 0;

    private static final int VIEW_BANNER = 1;
    private Context context;
    private List<Banner> bannerList = new ArrayList<>();
    /**
     * Runs parallel to videoList with one entry per row: an index into bannerList for banner rows
     * and -1 for video rows.
     */
    private List<Integer> bannerTypeAtPosition = new ArrayList<>();
    private int currentBanner = 0;


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_title)
        TextView videoTitleTextView;

        @BindView(R.id.video_image)
        ImageView videoImageView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    interface OnItemClickListener {
        void onItemclick(View view, int pos);
    }


    OnItemClickListener onItemClickListener;

    /**
     * Backing list for all rows. Null entries mark banner slots and must stay aligned with
     * bannerTypeAtPosition.
     */
    private List<VideosResponse.Video> videoList = new ArrayList<>();


    /**
     * Copies the input without inserting banners, so banner rows appear only after addAllVideos.
     * The banner set for the video card placement is read once, here.
     */
    public MyRecyclerAdapterVideos(List<VideosResponse.Video> input, Context context) {
        videoList.addAll(input);
        this.context = context;
        bannerList.addAll(BannerProvider.getBanners(BannerPlacementType.VIDEO_CARD));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_BANNER) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_banner_container, viewGroup, false);
            return new BannerViewHolder(v);

        } else {

            View view = LayoutInflater.from(
                    viewGroup.getContext()).inflate(R.layout.list_item_video, viewGroup, false);

            // Create a ViewHolder which takes in the inflated view as a param
            return new ViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == VIEW_BANNER) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            if (currentBanner == bannerList.size()) {
                currentBanner = 0;
            }
            currentBanner++;
            holder.llBanner.removeAllViews();
            // The banner shown is the one recorded for this position in addAllVideos, so a row
            // keeps the same banner when it is rebound.
            BannerUtils.addBanner(context, holder.llBanner, bannerList.get(bannerTypeAtPosition.get(position)));
        } else {
            final ViewHolder holder = (ViewHolder) viewHolder;


            final VideosResponse.Video data = videoList.get(position);

            holder.videoTitleTextView.setText(data.getTitle());

            String youtubeUrl = videoList.get(position).getVideo_link();


            // The thumbnail URL is built from the extracted id, so a link with no recognizable id
            // gets no image.
            String videoId = YoutubeVideoActivity.extractYTId(youtubeUrl);

            if (!TextUtils.isEmpty(videoId)) {
                String image_link = getVideoThumb(videoId);

                Glide.with(context)
                        .load(image_link)
                        .fitCenter()
                        .centerCrop()
                        .into(holder.videoImageView);
            } else {
                // Clearing both the Glide request and the drawable keeps a recycled holder from
                // showing the previous row's thumbnail.
                Glide.clear(holder.videoImageView);
                holder.videoImageView.setImageDrawable(null);
            }


            // Set the onClickListener

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the value captured at bind time and counts banner rows, so
                        // it indexes the padded list, not the caller's original list.
                        onItemClickListener.onItemclick(v, position);
                    }
                }
            });
        }
    }

    private String getVideoThumb(String videoId) {
        return "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null slot, which only addAllVideos inserts, marks a banner row.
        if (videoList.get(position) == null) {
            return VIEW_BANNER;
        } else {
            return VIEW_ITEM;
        }
    }

    /**
     * Replaces all rows and returns the adapter's own list, including the null banner slots.
     * Example with 12 videos and 2 banners: rows 0-4 are videos, row 5 is banner 0, rows 6-10 are
     * videos, row 11 is banner 1, and rows 12-13 are videos, 14 rows in all. A third banner slot
     * would wrap back to banner 0. With no banners, the data is copied unchanged.
     */
    public List<VideosResponse.Video> addAllVideos(List<VideosResponse.Video> moreData) {
        videoList.clear();
        bannerTypeAtPosition.clear();
        if (bannerList.size() > 0) {
            currentBanner = 0;
            for (int i = 0, j = 0; i < moreData.size(); ) {
                // Fires before the 6th, 11th, ... video and never before the first, so no banner
                // leads the list and none trails it.
                if (i != 0 && (i % 5 == 0)) {
                    if (currentBanner == bannerList.size()) {
                        currentBanner = 0;
                    }
                    bannerTypeAtPosition.add(currentBanner++);
                    videoList.add(null);
                }
                bannerTypeAtPosition.add(-1);
                videoList.add(moreData.get(j));
                i++;
                j++;
            }
            // Reset so that a later call starts again from the first banner.
            currentBanner = 0;
        } else {
            videoList.addAll(moreData);
        }
        notifyDataSetChanged();
        return videoList;
    }

    void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

}
