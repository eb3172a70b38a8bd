/*
 * Shows news posts with banner rows interleaved, using null entries in newsPosts as banner slots.
 * The parallel list bannerTypeAtPosition holds, for each row, the index of the banner to show or
 * -1 for a post row. addAllPosts rebuilds both lists and appendPosts extends them, each using
 * currentBanner as a wrapping cursor through bannerList. onBindViewHolder also advances that
 * cursor, so scrolling affects which banner index the next append starts from. A progress footer
 * is supplied through the footer interface.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.NewsPost;
import com.dalnoza.propertybuzz.material.ui.adapter.BannerViewHolder;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.adapter.ProgressFooterViewHolder;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyRecyclerAdapterNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderRecyclerViewAdapterV1.FooterRecyclerView {

    private Context context;
    private List<Banner> bannerList = new ArrayList<>();
    private int currentBanner = 0;
    /**
     * Kept the same length as newsPosts only while posts pass through addAllPosts or appendPosts;
     * with no banners it stays empty, and no null slots exist then.
     */
    private List<Integer> bannerTypeAtPosition = new ArrayList<>();

    private static final int VIEW_NEWS_ITEM = 0;
    private static final int VIEW_BANNER = 1;

    private List<NewsPost> newsPosts = new ArrayList<>();

    interface OnItemClickListener {
        public void onItemclick(View v, long id);
    }

    OnItemClickListener onItemClickListener;

    /**
     * Initial posts are copied without banner slots. categoryId must be numeric, because
     * Integer.parseInt throws otherwise.
     */
    public MyRecyclerAdapterNews(List<NewsPost> newsPosts, String categoryId, Context context) {
        this.newsPosts.addAll(newsPosts);
        this.context = context;
        this.bannerList.addAll(BannerProvider.getNewsForCatBanners(Integer.parseInt(categoryId)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_BANNER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_banner_container, parent, false);
            return new BannerViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_news_post, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_BANNER) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Advances the shared cursor with wrap-around; the banner drawn comes from
            // bannerTypeAtPosition, not from this counter.
            if(currentBanner == bannerList.size())
                currentBanner = 0;
            currentBanner++;

            // Clears any banner left from an earlier binding of this recycled holder before adding
            // the new one.
            bannerViewHolder.llBanner.removeAllViews();
            BannerUtils.addBanner(context, bannerViewHolder.llBanner, bannerList.get(bannerTypeAtPosition.get(position)));
        } else {
            ViewHolder vh = (ViewHolder) holder;
            NewsPost newsPost = newsPosts.get(position);

            // English posts get Roboto and any other named language the Gujarati font; a null
            // language leaves whatever font the recycled holder last had.
            if (newsPost.getLanguage() != null) {
                if (newsPost.getLanguage().equalsIgnoreCase("English")) {
                    FontUtils.setRobotoRegular(context, vh.postTitleTextView, vh.refFromTextView);
                } else {
                    FontUtils.setGujaratiRegular(vh.postTitleTextView, vh.refFromTextView);
                }
            }
            vh.postTitleTextView.setText(newsPost.getPost_title());
            vh.refFromTextView.setText(newsPost.getRef_from());
            vh.postDateContentTextView.setText(parseDateToddMMyyyy(newsPost.getPost_date()));

            // The featured image is used first, then the first entry of news_images; with neither,
            // the image view is hidden so the row collapses.
            if (newsPost.getFeatured_image() != null && !"".equals(newsPost.getFeatured_image())) {
                vh.postImageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(newsPost.getFeatured_image()).centerCrop().into(vh.postImageView);
            } else if (newsPost.getNews_images() != null && newsPost.getNews_images().size() > 0 && newsPost.getNews_images().get(0) != null && !newsPost.getNews_images().get(0).equals("")) {
                vh.postImageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(newsPost.getNews_images().get(0)).centerCrop().into(vh.postImageView);
            } else {
                vh.postImageView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemclick(v, newsPost.getID());
                }
            });
        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string as day, short month name, year and 12-hour time. On
     * a ParseException it returns null, which leaves the date text empty.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM, yyyy  h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public int getItemCount() {
        // Counts banner slots as well as posts.
        return newsPosts.size();
    }

    void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_title)
        TextView postTitleTextView;
        @BindView(R.id.ref_from)
        TextView refFromTextView;
        @BindView(R.id.post_date)
        TextView postDateContentTextView;
        @BindView(R.id.post_image)
        ImageView postImageView;

        public ViewHolder(View parentView) {
            super(parentView);
            ButterKnife.bind(this, parentView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is a banner slot inserted by addAllPosts or appendPosts.
        if (newsPosts.get(position) == null) {
            return VIEW_BANNER;
        } else {
            return VIEW_NEWS_ITEM;
        }
    }

    public List<NewsPost> addAllPosts(List<NewsPost> posts) {
        newsPosts.clear();
        bannerTypeAtPosition.clear();
        if (bannerList.size() > 0) {
            currentBanner = 0;
            for (int i = 0; i < posts.size(); i++) {
                // A banner goes before every fifth post except the first. With 12 posts, banners
                // land at positions 5 and 11, and posts 10 and 11 end at positions 12 and 13.
                if (i != 0 && i % 5 == 0){
                    // Wraps the cursor so that banner indices cycle. With two banners, the slots
                    // get indices 0, 1, 0 and so on.
                    if(currentBanner == bannerList.size())
                        currentBanner = 0;
                    bannerTypeAtPosition.add(currentBanner++);
                    newsPosts.add(null);
                }
                bannerTypeAtPosition.add(-1);
                newsPosts.add(posts.get(i));
            }
            // Reset so the next append starts cycling from the first banner.
            currentBanner = 0;
        } else {
            newsPosts.addAll(posts);
        }
        notifyDataSetChanged();
        return newsPosts;
    }

    public List<NewsPost> appendPosts(List<NewsPost> posts) {
        if (bannerList.size() > 0) {
            int tempCurrBanner = currentBanner;
            for (int i = 0; i < posts.size(); i++) {
                // Unlike addAllPosts, this also checks i == 0, so each appended page starts with a
                // banner that separates it from the previous rows.
                if (i % 5 == 0){
                    if(currentBanner == bannerList.size())
                        currentBanner = 0;
                    bannerTypeAtPosition.add(currentBanner++);
                    newsPosts.add(null);
                }
                bannerTypeAtPosition.add(-1);
                newsPosts.add(posts.get(i));
            }
            // Restores the cursor to its value before the call, so every append starts from the
            // same banner index unless binding has moved the cursor since.
            currentBanner = tempCurrBanner;
        } else {
            newsPosts.addAll(posts);
        }
        notifyDataSetChanged();
        return newsPosts;
    }

    public boolean hasBanner() {
        return bannerList.size() > 0;
    }

    @Override
    public ProgressFooterViewHolder onCreateFooterViewHolder(ViewGroup parent,
                                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_progress,
                parent, false);
        return new ProgressFooterViewHolder(view);
    }

    ProgressBar progressBar;
    boolean showProgress = true;

    @Override
    public void onBindFooterView(ProgressFooterViewHolder holder, int position) {
        progressBar = holder.progressBar;
        // The visibility is set only when the footer is bound, so a later change to showProgress
        // appears after the footer is rebound.
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }
}
