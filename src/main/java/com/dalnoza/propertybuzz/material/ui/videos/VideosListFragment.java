/*
 * Shows YouTube playlists as swipeable tabs, with a strip of banners above them. On view creation
 * it asks the host activity to hide its toolbar, binds the views, starts an asynchronous playlist
 * request and loads VIDEO_CARD banners. When the reply arrives it is parsed into videosList and
 * the tab pager is rebuilt around it. Both pager adapters read the fragment's own lists, so each
 * list must be filled before its adapter is set. onDestroyView cancels the request and the banner
 * timer, and onDetach lets the activity show its toolbar again.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.YouTubePlaylistBean;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.ui.BannerFragment;
import com.dalnoza.propertybuzz.material.ui.NavigationHelper;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VideosListFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.videos_tabs)
    TabLayout tabLayout;
    @BindView(R.id.videos_collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.videos_toolbar)
    Toolbar toolbar;
    @BindView(R.id.videosAppBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.videos_banner_viewpager)
    ViewPager bannerViewPager;
    @BindView(R.id.videos_viewpager)
    ViewPager videosViewPager;
    /**
     * Filled only by displayBanner, which clears it first, and read by MyPageAdapterBanner for
     * page count and content.
     */
    private List<Banner> bannerList = new ArrayList<>();
    MyPageAdapterBanner myPageAdapterBanner;
    MyPageAdapterVideos myPageAdapterVideos;
    /**
     * Shared with MyPageAdapterVideos, whose page count and tab titles follow this list;
     * setVideosList clears and refills it.
     */
    private ArrayList<YouTubePlaylistBean> videosList = new ArrayList<>();
    /**
     * Holds the playlist request so onDestroyView can drop it and no callback touches a destroyed
     * view.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Set only when there is more than one banner; it stays null otherwise, so onDestroyView
     * checks for null before cancelling.
     */
    private Timer swipeTimer;

    public VideosListFragment() {
    }

    public static VideosListFragment newInstance() {
        return new VideosListFragment();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_videos_list, container, false);
        try {
            initViews(view);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run after initViews, because the pagers are bound there; the request started in
        // initViews is asynchronous, so this first adapter normally sees an empty videosList and
        // shows no tabs.
        setListeners();


        displayBanner();
        return view;
    }

    /**
     * ButterKnife.bind must come before any use of toolbar or collapsingToolbarLayout, which are
     * null until bound; the playlist request is started last.
     */
    private void initViews(View view) throws JSONException {

        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(false);
        }

        ButterKnife.bind(this, view);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        // The navigation icon opens or closes the drawer only when the host activity implements
        // NavigationHelper; otherwise a tap does nothing.
        toolbar.setNavigationOnClickListener(view1 -> {
            if (getActivity() instanceof NavigationHelper) {
                ((NavigationHelper) getActivity()).toogleNavigationDrawer();
            }
        });
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedToolbarText);

        getYouTubePlayLists();
    }

    /**
     * Builds a new adapter over the current videosList and links the tabs to it; it is called
     * again from setVideosList so the tabs reflect the newly parsed playlists.
     */
    private void setListeners() {

        myPageAdapterVideos = new MyPageAdapterVideos(getChildFragmentManager());
        videosViewPager.setAdapter(myPageAdapterVideos);

        videosViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Creates one tab per adapter page, labelled with getPageTitle, which is the playlist
        // title.
        tabLayout.setupWithViewPager(videosViewPager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hidden here as well as in initViews so the activity toolbar is gone before the view
        // exists.
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the subscription first stops onVideosResponse or onError from running against
        // views that are being torn down.
        compositeSubscription.clear();
        Utils.stopProgressDialog();
        if (swipeTimer != null) {
            // Stops further banner auto-advance ticks; cancel does not undo a tick already posted
            // to the Handler.
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        // Restores the activity toolbar that onAttach and initViews hid.
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(true);
        }
        super.onDetach();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }


    /**
     * Each page is a VideosCatFragment built from the playlist at the same index, so position must
     * stay below videosList.size().
     */
    private class MyPageAdapterVideos extends FragmentStatePagerAdapter {

        MyPageAdapterVideos(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return VideosCatFragment.newInstance(videosList.get(position));
        }

        @Override
        public int getCount() {
            return videosList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return videosList.get(position).getPlaylisttitle();
        }
    }

    private void getYouTubePlayLists() {

        // The dialog is closed by onVideosResponse, onError or onDestroyView, whichever runs
        // first.
        Utils.showProgressDialog(getActivity());
        // The request runs on an IO thread and its result is delivered on the main thread, so both
        // callbacks may update views directly.
        compositeSubscription.add(RestClient.getApi().getYouTubePlayLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVideosResponse, this::onError));
    }

    private void onError(Throwable throwable) {

        Utils.stopProgressDialog();
        // getView is null once the view has been destroyed, and Snackbar needs a view to attach
        // to.
        if (getView() != null) {
            Snackbar.make(getView(), throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    private void onVideosResponse(Object object) {

        // The dialog is closed before parsing, so it goes away even when the reply cannot be
        // parsed.
        Utils.stopProgressDialog();
        try {
            // The reply arrives as an untyped object; serialising it with Gson and reparsing it
            // gives an org.json array. A reply that is not a JSON array makes the JSONArray
            // constructor throw, which is logged, and videosList is left unchanged.
            String x = new Gson().toJson(object);
            JSONArray response = new JSONArray(x);
            setVideosList(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setVideosList(JSONArray array) throws JSONException {

        // Every element must have all five keys: getString and getJSONArray throw on a missing
        // key, which ends the loop before setListeners is reached, leaving only the earlier
        // playlists in the list.
        videosList.clear();
        int length = array.length();
        for (int i = 0; i < length; i++) {

            JSONObject jsonObject = array.getJSONObject(i);

            YouTubePlaylistBean youTubePlaylistBean = new YouTubePlaylistBean();
            youTubePlaylistBean.setPlaylistId(jsonObject.getString("playlistId"));
            youTubePlaylistBean.setPlaylistPublishAt(jsonObject.getString("playlistPublishAt"));
            youTubePlaylistBean.setPlaylisttitle(jsonObject.getString("playlisttitle"));
            youTubePlaylistBean.setPlaylistdescription(jsonObject.getString("playlistdescription"));
            // The videos stay as a raw JSONArray inside the bean, for VideosCatFragment to read.
            youTubePlaylistBean.setVideos(jsonObject.getJSONArray("videos"));
            videosList.add(youTubePlaylistBean);
        }
        setListeners();
    }

    /**
     * With no VIDEO_CARD banners, the banner pager gets no adapter; with exactly one, it is shown
     * without a timer.
     */
    private void displayBanner() {

        bannerList.clear();
        bannerList.addAll(BannerProvider.getBanners(BannerPlacementType.VIDEO_CARD));

        if (bannerList.size() > 0) {

            myPageAdapterBanner = new MyPageAdapterBanner(getChildFragmentManager());
            bannerViewPager.setAdapter(myPageAdapterBanner);
            if (bannerList.size() > 1) {
                // Auto-advance the banners every 6 seconds, wrapping back to the first one
                final int[] currentPage = {0};
                // Handler() binds to the current thread's looper, which here is the main thread
                // because this runs from onCreateView; the Timer fires on its own thread, so each
                // tick is posted back to the main thread before the ViewPager is touched.
                final Handler handler = new Handler();
                final Runnable Update = () -> {

                    // currentPage is a one-element array so the lambda can change it. With 3
                    // banners, successive ticks show pages 0, 1 and 2; the counter then reaches 3,
                    // resets to 0 and the cycle repeats.
                    if (currentPage[0] == bannerList.size()) {
                        currentPage[0] = 0;
                    }
                    bannerViewPager.setCurrentItem(currentPage[0]++, true);
                };
                swipeTimer = new Timer();
                // The first tick fires after 1000 ms and the rest every 6000 ms; the first one
                // selects page 0, which is already showing.
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 1000, 6000);
            }
        }
    }

    private class MyPageAdapterBanner extends FragmentStatePagerAdapter {

        MyPageAdapterBanner(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return BannerFragment.newInstance(bannerList.get(position));
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as removed when the data set
            // changes, so all banner pages are rebuilt from bannerList.
            return PagerAdapter.POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Banner pages carry no titles.
            return null;
        }
    }
}
