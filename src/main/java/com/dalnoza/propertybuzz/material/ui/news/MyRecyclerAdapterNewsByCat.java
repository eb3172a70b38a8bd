/*
 * Adapts a list of news categories to RecyclerView rows, each showing the category name, a link to
 * more items and up to three post previews. addAllPosts rebuilds the list from a response: it puts
 * a recent-posts category first, drops empty categories and renames entries using the id-to-name
 * list given through addAllCategories. That list has to be set first for names to resolve.
 * onBindViewHolder fills the three fixed slots of a row and routes taps to the two listeners;
 * until their setters are called, taps are ignored.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.NewsByCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsPost;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyRecyclerAdapterNewsByCat extends RecyclerView.Adapter<MyRecyclerAdapterNewsByCat.ViewHolder> {

    /**
     * Receives the tapped post's category id, the whole post list of that row, and the post's
     * index within that list, from 0 to 2.
     */
    interface OnItemClickListener {
        void onItemclick(View view, String categoryId, List<NewsPost> newsList, int position);
    }

    interface OnMoreNewsClickListener {
        void onMoreNewsClick(View view, String cat_id, String cat_name);
    }


    private OnItemClickListener onItemClickListener;
    private OnMoreNewsClickListener onMoreNewsClickListener;
    /**
     * Backing rows. The constructor copies the given entries into this list, and addAllPosts
     * clears and refills this same list and returns it.
     */
    private List<NewsByCategory.Category> newsByCat = new ArrayList<>();
    /**
     * When true, the recent-posts title and the more-link label use article wording instead of
     * news wording.
     */
    private boolean isArticle;
    private Context context;

    /**
     * Id-to-name lookup that addAllPosts uses to replace category names.
     */
    private List<NewsCategory> newsCategoryList = new ArrayList<>();


    public MyRecyclerAdapterNewsByCat(List<NewsByCategory.Category> newsByCat, boolean isArticle, Context context) {
        this.newsByCat.addAll(newsByCat);
        this.isArticle = isArticle;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_category_posts, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvCategory.setText(newsByCat.get(position).getCategoryName());
        final List<NewsPost> newsPosts = newsByCat.get(position).getPosts();
        // Each row has exactly three slots. Slot i shows post i when it exists and is hidden
        // otherwise; for example, a category with 2 posts shows slots 0 and 1 and hides slot 2.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            if (i < newsPosts.size()) {

                // When the language is null no font is set here, so the slot keeps whatever font
                // its views already have.
                if(newsPosts.get(i).getLanguage()!=null){
                    if(newsPosts.get(i).getLanguage().equalsIgnoreCase("English")){
                        FontUtils.setRobotoRegular(context,holder.postTitleTextView.get(i),holder.refFromTextView.get(i));
                    }else{
                        FontUtils.setGujaratiRegular(holder.postTitleTextView.get(i),holder.refFromTextView.get(i));
                    }
                }

                holder.llPost.get(i).setVisibility(View.VISIBLE);
                holder.postTitleTextView.get(i).setText(newsPosts.get(i).getPost_title());
                holder.refFromTextView.get(i).setText(newsPosts.get(i).getRef_from());
                holder.postDateContentTextView.get(i).setText(parseDateToddMMyyyy(newsPosts.get(i).getPost_date()));

                // The label is written once per shown post, each time with the same text. A news
                // row named X gets "More News From X", while a row named "Recent News" or with a
                // null name gets the short label.
                if (!isArticle) {
                    if (newsByCat.get(position).getCategoryName() != null && !newsByCat.get(position).getCategoryName().equals("Recent News")) {
                        holder.tvMoreNews.setText("More News From " + newsByCat.get(position).getCategoryName());
                    } else {
                        holder.tvMoreNews.setText("More News");
                    }
                } else {
                    if (newsByCat.get(position).getCategoryName() != null && !newsByCat.get(position).getCategoryName().equals("Recent Articles")) {
                        holder.tvMoreNews.setText("More Articles For " + newsByCat.get(position).getCategoryName());
                    } else {
                        holder.tvMoreNews.setText("More Articles");
                    }
                }
                // The image source falls back from the featured image to the first entry of the
                // image list. When neither is a non-empty string the image view is hidden, so the
                // slot shows text only.
                if (newsPosts.get(i).getFeatured_image() != null && !newsPosts.get(i).getFeatured_image().equals("")) {
                    holder.postImageView.get(i).setVisibility(View.VISIBLE);
                    Glide.with(context).load(newsPosts.get(i).getFeatured_image()).centerCrop().into(holder.postImageView.get(i));
                } else if (newsPosts.get(i).getNews_images().size()>0 && (newsPosts.get(i).getNews_images().get(0)!=null && !newsPosts.get(i).getNews_images().get(0).equals(""))) {
                    holder.postImageView.get(i).setVisibility(View.VISIBLE);
                    Glide.with(context).load(newsPosts.get(i).getNews_images().get(0)).centerCrop().into(holder.postImageView.get(i));
                } else {
                    holder.postImageView.get(i).setVisibility(View.GONE);
                }
                holder.llPost.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            // The listener passes index rather than i because it runs after the
                            // loop has finished, and i is not captured. position is the adapter
                            // position captured at bind time.
                            onItemClickListener.onItemclick(view, newsByCat.get(position).getCategory(), newsPosts, index);
                        }
                    }
                });
            } else {
                holder.llPost.get(i).setVisibility(View.GONE);
            }
        }
        holder.tvMoreNews.setOnClickListener(view -> {
            if (onMoreNewsClickListener != null) {
                onMoreNewsClickListener.onMoreNewsClick(view, newsByCat.get(position).getCategory(), this.newsByCat.get(position).getCategoryName());
            }
        });
    }

    /**
     * Reformats a timestamp from the 24-hour input pattern into day, abbreviated month, year and
     * 12-hour time with AM/PM, using the default locale. Returns null after printing the stack
     * trace when the text does not match the input pattern.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "dd MMM, yyyy  h:mm a";
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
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
        return newsByCat.size();
    }

    /**
     * Rebuilds the rows in three steps: an optional recent category made from recentPosts, then
     * each given category with at least one post, then name resolution. For example, two recent
     * posts, category A with 0 posts and category B with 3 give rows [recent, B] and an item count
     * of 2. The returned list is the adapter's own list, not a copy.
     */
    public List<NewsByCategory.Category> addAllPosts(final List<NewsPost> recentPosts, final List<NewsByCategory.Category> category) {
        newsByCat.clear();
        if (recentPosts != null && recentPosts.size() > 0) {
            String title = "Recent News";
            if (isArticle) {
                title = "Recent Articles";
            }
            final NewsByCategory.Category cat = new NewsByCategory().newCategory(title, recentPosts);
            newsByCat.add(cat);
        }
        for (NewsByCategory.Category category1 : category) {
            if (category1.getPosts().size() > 0) {
                newsByCat.add(category1);
            }
        }

        // Rows with an empty category id keep their name. Otherwise the first entry in
        // newsCategoryList with an equal id supplies the name, and rows with no match keep the
        // name they came with.
        for(int i=0;i<newsByCat.size();i++){
            if(!TextUtils.isEmpty(newsByCat.get(i).getCategory())) {
                for (int j = 0; j < newsCategoryList.size(); j++) {
                    if (newsCategoryList.get(j).getId().equals(newsByCat.get(i).getCategory())) {
                        newsByCat.get(i).setCategoryName(newsCategoryList.get(j).getName());
                        break;
                    }
                }
            }
        }

        // Every row is redrawn, since rows may have been removed, added or renamed.
        notifyDataSetChanged();
        return newsByCat;
    }

    /**
     * Replaces the lookup rather than merging into it. The change affects only later addAllPosts
     * calls, not rows already built.
     */
    public void addAllCategories(final List<NewsCategory> newsCategoryList){
        this.newsCategoryList.clear();
        this.newsCategoryList.addAll(newsCategoryList);
    }

    void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void setOnMoreNewsClickListener(final OnMoreNewsClickListener onMoreNewsClickListener) {
        this.onMoreNewsClickListener = onMoreNewsClickListener;
    }

    /**
     * Each list field holds one view per slot, in slot order. onBindViewHolder uses the same index
     * across all five lists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.tv_more_news)
        TextView tvMoreNews;

        @BindViews({R.id.post1, R.id.post2, R.id.post3})
        List<LinearLayout> llPost;

        @BindViews({R.id.post_title1, R.id.post_title2, R.id.post_title3})
        List<TextView> postTitleTextView;
        @BindViews({R.id.ref_from1, R.id.ref_from2, R.id.ref_from3})
        List<TextView> refFromTextView;
        @BindViews({R.id.post_date1, R.id.post_date2, R.id.post_date3})
        List<TextView> postDateContentTextView;
        @BindViews({R.id.post_image1, R.id.post_image2, R.id.post_image3})
        List<ImageView> postImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
