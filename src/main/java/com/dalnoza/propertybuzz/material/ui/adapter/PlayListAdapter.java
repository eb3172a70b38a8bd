/*
 * Lists videos in a RecyclerView with banner rows mixed in. A null entry in mVideosList marks a
 * banner slot: getItemViewType returns VIEW_BANNER there, and onBindViewHolder fills that slot
 * from mBannerList using the index stored at the same position in mBannerTypeAtPosition. Video
 * rows show title, counts, date and a thumbnail. Tapping one opens YoutubeVideoActivity with the
 * lists serialized to JSON.
 */
package com.dalnoza.propertybuzz.material.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.VideosBean;
import com.dalnoza.propertybuzz.material.ui.YoutubeVideoActivity;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 0;
    private static final int VIEW_BANNER = 1;

    private List<Banner> mBannerList = new ArrayList<>();
    /**
     * Parallel to mVideosList: at a banner position it holds the index into mBannerList of the
     * banner to show. It is not read at video positions.
     */
    private List<Integer> mBannerTypeAtPosition = new ArrayList<>();
    private ArrayList<VideosBean> mVideosList;
    private Context mContext;

    /**
     * Running count of banner binds, taken from the caller and passed on as CURRENT_POSITION when
     * a video is opened.
     */
    private int mCurrentBanner = 0;

    public PlayListAdapter(Context mContext, Integer currentCount, ArrayList<VideosBean> videosList, ArrayList<Banner> bannerList, ArrayList<Integer> bannerTypeList) {
        this.mContext = mContext;
        this.mVideosList = videosList;
        this.mBannerList = bannerList;
        this.mBannerTypeAtPosition = bannerTypeList;
        this.mCurrentBanner = currentCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_BANNER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_container,
                    parent, false);
            return new BannerViewHolder(view);
        }else{
            View rowItem = LayoutInflater.from(mContext).inflate(R.layout.cardview_video_list, parent, false);
            return new ItemViewHolder(rowItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == VIEW_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Wraps the counter: with three banners it goes 0→1→2→3 over three binds, and the
            // fourth bind resets 3 to 0 and then leaves 1. After each bind it lies between 1 and
            // the list size.
            if (mCurrentBanner == mBannerList.size()) {
                mCurrentBanner = 0;
            }
            mCurrentBanner++;
            // Clears views from an earlier bind of this recycled holder so banners don't stack.
            // The banner added depends only on position, not on mCurrentBanner.
            bannerViewHolder.llBanner.removeAllViews();
            BannerUtils.addBanner(mContext, bannerViewHolder.llBanner, mBannerList.get(mBannerTypeAtPosition.get(position)));
        }else{
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            VideosBean video = mVideosList.get(position);
            itemViewHolder.videoHeader.setText(video.getTitle());
            itemViewHolder.likesTextView.setText(video.getLikeCount());
            itemViewHolder.viewsTextView.setText(video.getViewCount());
            itemViewHolder.uploadDate.setText(Utils.getDefaultDate(video.getPublishedAt()));
            try {
                JSONObject jsonObject = new JSONObject(video.getThumbnails());

                // Chooses the thumbnail by screen density: high gets "high", medium gets "medium",
                // and low or any other density, such as xhdpi, gets "default".
                JSONObject thumbnailDetails = mContext.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH ? jsonObject.getJSONObject("high") : mContext.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM ? jsonObject.getJSONObject("medium") : mContext.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW ? jsonObject.getJSONObject("default") : jsonObject.getJSONObject("default");
                Glide.with(mContext).load(thumbnailDetails.getString("url")).into(itemViewHolder.videoImage);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sends the bind-time position, which counts banner slots too, and the video list with
            // its null banner entries, keeping the same order as here.
            itemViewHolder.itemView.setOnClickListener(v -> {
                Intent playVideo = new Intent(mContext, YoutubeVideoActivity.class);
                playVideo.putExtra("Selection", position);
                Gson gson = new Gson();
                String videoList = gson.toJson(mVideosList);
                String bannerList = gson.toJson(mBannerList);
                String bannerTypeList = gson.toJson(mBannerTypeAtPosition);
                playVideo.putExtra("VIDEO_LIST", videoList);
                playVideo.putExtra("BANNERS_LIST", bannerList);
                playVideo.putExtra("BANNER_TYPE_LIST", bannerTypeList);
                playVideo.putExtra("CURRENT_POSITION", mCurrentBanner);

                mContext.startActivity(playVideo);

            });

            itemViewHolder.shareTextView.setOnClickListener(v -> {
                String youTubeUrl = "http://www.youtube.com/watch?v=" + video.getVideoId();
                Utils.shareYouTubeUrl(mContext, youTubeUrl);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Null entries are banner markers; each non-null entry is a video row.
        if(mVideosList.get(position) == null) return VIEW_BANNER;
        else return VIEW_ITEM;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView videoHeader;
        private ImageView videoImage;
        private TextView viewsTextView;
        private TextView likesTextView;
        private TextView shareTextView;
        private TextView uploadDate;

        ItemViewHolder(View itemView) {
            super(itemView);
            videoHeader = itemView.findViewById(R.id.videoHeader);
            likesTextView = itemView.findViewById(R.id.likesTextView);
            uploadDate = itemView.findViewById(R.id.uploadDate);
            shareTextView = itemView.findViewById(R.id.shareTextView);
            viewsTextView = itemView.findViewById(R.id.viewsTextView);
            videoImage = itemView.findViewById(R.id.videoImage);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes banner slots, since they occupy entries of mVideosList.
        return mVideosList.size();
    }
}
