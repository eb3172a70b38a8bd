/*
 * Shows news posts as swipeable full pages in a ViewPager, mixes in full-screen banner pages, and
 * loads more posts when the user reaches the last page. The starting list comes from intent
 * extras; when a post id arrives instead, from a deep-link URL or an extra, the list starts as
 * that one post fetched from the news API, and a filter is then built from the post's category and
 * language. newsPostList is the shared state: null entries stand for banners, MyPageAdapter reads
 * it to build each page, and each network reply edits it on the main thread before the adapter is
 * refreshed. All requests are held in one CompositeSubscription that onDestroy cancels.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.DatabaseUtils;
import com.dalnoza.propertybuzz.material.provider.database.NewsQueryData;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.NewsCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsFilter;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguage;
import com.dalnoza.propertybuzz.material.provider.model.NewsNestedCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsPost;
import com.dalnoza.propertybuzz.material.provider.rest.NewsPostByIdResponse;
import com.dalnoza.propertybuzz.material.provider.rest.NewsPostResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.FullPageBannerFragment;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewsDetailsActivity extends AppCompatActivity implements ToolbarHelper {

    public static final String EXTRA_NEWS_ID = "news_id";
    public static final String EXTRA_NEWS_FILTER = "news_filter";
    public static final String EXTRA_SELECTED_POSITION = "selected_position";
    public static final String EXTRA_PARENT_CATEGORY = "parent_category";
    public static final String EXTRA_NEWS_LIST = "news_list";
    private static final String PAGES_CHANGED = "pages_changed";
    private static String TAG = "NewsDetailsActivity";
    private static final String NEWS_ID_PARAMETER_URL = "p";
    /**
     * Number of posts asked for in each getPosts request.
     */
    private static final int COUNT = 25;
    private static final int BANNER_POSITION = 4;
    @BindView(R.id.news_viewpager)
    ViewPager viewPager;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.news_toolbar)
    Toolbar toolbar;

    @BindView(R.id.user_hint)
    FrameLayout flUserHint;

    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;

    private List<NewsPost> newsPostList;
    private NewsFilter newsFilter;
    private MyPageAdapter myPageAdapter;
    private String parentCategoryId;
    /**
     * Loaded in onCreate; when it is empty, addBanners inserts nothing and the adapter never
     * builds a banner page.
     */
    private List<Banner> bannerList = new ArrayList<>();
    private int pagesChanged = 0;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set while a getPosts request is in flight, so repeated last-page selections start only one
     * request.
     */
    private boolean fetchingData = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.news);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Null when no list extra was passed; the post-id path below then replaces it with a
        // one-post list.
        newsPostList = (ArrayList<NewsPost>) getIntent().getSerializableExtra(EXTRA_NEWS_LIST);
        int position = getIntent().getIntExtra(EXTRA_SELECTED_POSITION, 0);
        parentCategoryId = getIntent().getStringExtra(EXTRA_PARENT_CATEGORY);
        newsFilter = (NewsFilter) getIntent().getSerializableExtra(EXTRA_NEWS_FILTER);
        displayHint();
        bannerList = BannerProvider.getBanners(BannerPlacementType.NEWS_DETAIL_SWIPER_FULL_SCREEN);
        if (savedInstanceState != null) {
            pagesChanged = savedInstanceState.getInt(PAGES_CHANGED);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null entry is a banner page, so the toolbar is hidden there and the app bar is
                // forced open; the scroll flags drop SCROLL for banners so the bar does not scroll
                // away over them.
                toolbar.setVisibility(newsPostList.get(position) == null ? View.GONE : View.VISIBLE);
                if (newsPostList.get(position) == null) {
                    appBarLayout.setExpanded(true, true);
                }
                AppBarLayout.LayoutParams params =
                        (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                params.setScrollFlags(newsPostList.get(position) == null ?
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS :
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                // Selecting the last page, banner or post, asks for the next batch;
                // fetchMoreNewsPosts ignores the call while a request is pending or no filter
                // exists.
                if (newsPostList != null && position == newsPostList.size() - 1) {
                    fetchMoreNewsPosts();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A deep-link URI takes precedence over the id extra; a URL whose "p" value is not a
        // number gives -1, which is nonzero and so is still requested by id.
        if (getIntent().getData() != null) {
            newsId = getNewsIDFromIntentURL();
        } else {
            newsId = getIntent().getIntExtra(EXTRA_NEWS_ID, 0);
        }

        if (newsId != 0) {
            fetchNewsForId(newsId);
        } else {
            addBanners();
            myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(myPageAdapter);
            // The selected index counts posts only, so each earlier group of three posts adds one
            // banner slot: post 7 maps to page 7 + 7/3 = 9.
            int tempPosition = (bannerList.size() > 0) ? (position + position / 3) : position;
            viewPager.setCurrentItem(tempPosition);
        }
    }

    // Null entries in the list mark banner pages; one goes at every fourth slot.
    private void addBanners() {
        // Existing nulls are removed first so that each call re-spaces the banners from scratch
        // instead of stacking new ones on old ones.
        if (newsPostList != null && !(bannerList.size() <= 0)) {
            newsPostList.removeAll(Collections.singleton(null));
            // The loop reads size() on each pass, so inserted nulls extend it; with ten posts,
            // nulls land at indices 3, 7 and 11, giving three posts then one banner throughout.
            for (int i = 0; i < newsPostList.size(); i++) {
                if ((i + 1) % 4 == 0) {
                    newsPostList.add(i, null);
                }
            }
        }
    }

    private void displayHint() {
        // The hint shows until the user touches it once; the touch stores false under the same key
        // and is consumed so it does not reach the pager.
        if (DatabaseUtils.getPref(this,
                "news_swipe_hint", true)) {
            flUserHint.setVisibility(View.VISIBLE);
            final NewsDetailsActivity activity = this;
            flUserHint.setOnTouchListener((view, motionEvent) -> {
                DatabaseUtils.setPref(activity.getApplicationContext(),
                        "news_swipe_hint", false);
                activity.flUserHint.setVisibility(View.GONE);
                return true;
            });
        }
    }

    private int newsId;

    private int getNewsIDFromIntentURL() {
        // Integer.parseInt throws NumberFormatException for a missing parameter as well, so both a
        // missing and a malformed value return -1.
        String newsID = getIntent().getData().getQueryParameter(NEWS_ID_PARAMETER_URL);
        try {
            return Integer.parseInt(newsID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private void fetchNewsForId(int newsId) {
        final NewsDetailsActivity activity = this;
        // The request runs on the io scheduler and its reply is handled on the main thread, where
        // views and newsPostList are changed.
        subscriptions.add(RestClient.getNewsApi().getNewsById(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        activity::onSingleNewsPostResponse,
                        activity::onError
                )
        );
    }

    private void onError(Throwable throwable) {
        // Errors from every request here end in this toast showing the throwable's localized
        // message.
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();
    }


    private void onSingleNewsPostResponse(RestResponse<NewsPostByIdResponse> response) {
        // Either the result or the flag marks success; the list is replaced by the single fetched
        // post and a new adapter is attached.
        if (response.isResult() || response.isFlag()) {
            NewsPost newsPost = response.getData().getPost();
            newsPostList = new ArrayList<>();
            newsPostList.add(newsPost);
            // A category lookup is needed only when no filter came in, since fetchMoreNewsPosts
            // does nothing without one.
            if (newsFilter == null && newsPost != null) {
                getCategoryId(newsPost);
            }
            myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(myPageAdapter);
        }
    }

    private void getCategoryId(NewsPost newsPost) {
        final NewsDetailsActivity activity = this;
        // The full category tree is fetched so the post's category name can be matched to an id.
        subscriptions.add(RestClient.getNewsApi().getCategories("")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (response) -> activity.onNewsCategoryResponse(response, newsPost),
                        activity::onError
                )
        );
    }

    private void onNewsCategoryResponse(RestResponse<List<NewsNestedCategory>> response, NewsPost newsPost) {
        String categoryId = "";
        if (response.isResult()) {
            // Only the first comma-separated category name of the post is matched, trimmed, e.g.
            // "Sales, Rentals" gives "Sales".
            String tempCategory = newsPost.getCategories().split(",")[0].trim();
            for (NewsNestedCategory category : response.getData()) {
                for (NewsCategory subCategory : category.getSub()) {
                    if (tempCategory.equals(subCategory.getName())) {
                        categoryId = subCategory.getId();
                        break;
                    }
                }
                // The first matching sub-category wins; when none matches, categoryId stays empty
                // and the filter is built with it anyway.
                if (!TextUtils.isEmpty(categoryId)) {
                    break;
                }
            }
            String language = getStoredLanguage();
            // Stored language choices take precedence; the post's own language is used only when
            // none are stored.
            language = TextUtils.isEmpty(language) ? newsPost.getLanguage() : language;
            newsFilter = new NewsFilter(categoryId, newsPost.getAccess_type(), language, null, null);
            // With the one-post list the offset works out to 1 - 0 - 1 = 0, so the next batch is
            // requested from the start.
            fetchMoreNewsPosts();
        }
    }

    private String getStoredLanguage() {
        // Joins the stored languages with a trailing comma, e.g. languages a and b give "a,b,";
        // the result is empty when nothing is stored.
        List<NewsLanguage> languages = NewsQueryData.retrieveNewsLanguages(this);
        String language = "";
        if (languages != null) {
            for (NewsLanguage eachLanguage : languages) {
                language += eachLanguage.language + ",";
            }
        }
        return language;
    }

    @Override
    public int getTotalNotifCount() {
        // This screen has no notification badge, so the count is reported as zero.
        return 0;
    }

    @Override
    public void setToolbarSubTitle(String subTitle) {

    }

    private void fetchMoreNewsPosts() {
        if (newsFilter == null || fetchingData) {
            return;
        }
        // Banner slots are not counted; with ten posts and three banners the offset is 13 - 3 - 1
        // = 9.
        int offset = newsPostList.size() - Collections.frequency(newsPostList, null) - 1;

        fetchingData = true;
        final NewsDetailsActivity activity = this;
        // finallyDo clears fetchingData after success or error, so a later last-page selection can
        // start a new request.
        subscriptions.add(RestClient.getNewsApi()
                .getPosts(newsFilter.getCategory(), COUNT,
                        newsFilter.getAccess_type(), newsFilter.getLanguage(), offset,
                        null, null,
                        newsFilter.getDate_to(), newsFilter.getDate_from())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> activity.fetchingData = false)
                .subscribe(
                        activity::onNewsPostResponse,
                        activity::onError
                )
        );
    }

    private void onNewsPostResponse(RestResponse<NewsPostResponse> response) {
        if (response.isResult()) {
            // Banners are stripped so the new posts append after the last post, then addBanners
            // re-spaces the whole list.
            newsPostList.removeAll(Collections.singleton(null));
            for (NewsPost newsPost : response.getData().getPosts()) {
                boolean isPresent = false;
                for (NewsPost presentNewsPost : newsPostList) {
                    // Posts whose ID is already in the list are skipped, so overlapping batches
                    // add no duplicate pages.
                    if (newsPost.getID() == presentNewsPost.getID()) {
                        isPresent = true;
                        break;
                    }
                }
                if (!isPresent) {
                    newsPostList.add(newsPost);
                }
            }
            addBanners();
            // Together with getItemPosition returning POSITION_NONE, this rebuilds every page so
            // shifted banner slots are shown correctly.
            myPageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_blank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.fabShare)
    void onClickShare() {
        // Banner pages hold no post, so the share button does nothing on them.
        if (newsPostList != null && newsPostList.get(viewPager.getCurrentItem()) != null) {
            String url = newsPostList.get(viewPager.getCurrentItem()).getPost_url();
            ShareUtils.share(this, null,
                    newsPostList.get(viewPager.getCurrentItem()).getPost_title(),
                    newsPostList.get(viewPager.getCurrentItem()).getPost_title()
                            + "\n\n" + url +
                            "\n\n- via Demo Realty App",
                    url);
            trackShareEvent(String.valueOf(newsPostList.get(viewPager.getCurrentItem()).getID()));
        }
    }

    private void trackShareEvent(String entityID) {
        // The anonymous HashMap subclass fills its single "id" entry in an instance initializer
        // block.
        EventTracker.trackEvent("NewsShare",
                new HashMap<String, String>() {
                    {
                        put("id", entityID);
                    }
                });
    }

    @Override
    public void setToolbarVisibility(boolean visibility) {
        // Callers may reach this before binding or after views are cleared, hence the null check.
        if (toolbar != null) {
            toolbar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps pagesChanged across recreation; onCreate reads it back from the saved state.
        outState.putInt(PAGES_CHANGED, pagesChanged);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so their callbacks do not touch views of a destroyed activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private class MyPageAdapter extends FragmentStatePagerAdapter {
        /**
         * Cycles through bannerList in the order getItem is called rather than by page index; with
         * two banners, successive banner pages get 0, 1, 0, so a recreated page may show a
         * different banner.
         */
        int bannerPosition = 0;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (newsPostList.get(position) != null) {
                return NewsDetailsFragment.newInstance(newsPostList.get(position), parentCategoryId);
            } else {
                if (bannerPosition >= bannerList.size()) {
                    bannerPosition = 0;
                }
                return FullPageBannerFragment.newInstance(bannerList.get(bannerPosition++));
            }
        }

        @Override
        public int getCount() {
            // The count includes banner slots as well as posts.
            return newsPostList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return newsPostList.get(position).getPost_title();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing fragment as moved, forcing the pager to recreate all pages
            // after notifyDataSetChanged.
            return POSITION_NONE;
        }
    }
}
