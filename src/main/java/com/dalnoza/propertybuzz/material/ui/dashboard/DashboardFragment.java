/*
 * Shows the home dashboard: a rotating banner pager, a search box with four modes (buy, rent,
 * projects, land), a grid menu of app sections and footer banners. onCreate prepares the menu,
 * search lists and user key, then starts the home-banner request; onCreateView binds the views and
 * wires the search, menu, toolbar and collapsing-header animations. The boolean array search holds
 * the current mode, and both the query sent from the search box and the extras sent when a
 * suggestion is picked depend on it. Subscriptions and the banner timer are released in onDestroy.
 */
package com.dalnoza.propertybuzz.material.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.material.appbar.AppBarLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.LandSearch;
import com.dalnoza.propertybuzz.material.provider.model.LocalitiesCities;
import com.dalnoza.propertybuzz.material.provider.model.PropertyFilter;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectRequest;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectResponse;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LocalitiesCitiesRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.BannerFragment;
import com.dalnoza.propertybuzz.material.ui.FullPageBannerActivity;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.NavigationHelper;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.ui.adapter.MyAdapterAutoCompleteText;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;
import com.dalnoza.propertybuzz.material.view.RatioViewPager;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentDashboard;
import com.dalnoza.propertybuzz.material.view.ToolbarActionItemTarget;
import com.mikepenz.actionitembadge.library.ActionItemBadge;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DashboardFragment extends Fragment {

    /**
     * User key read in init and sent with every search request. It is static, so all instances
     * share the value last read.
     */
    private static String KEY;
    private static final String TAG = "DashBoardFragment";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menu)
    RecyclerView menuRecyclerView;
    @BindView(R.id.search_editText)
    AutoCompleteTextView searchAutoCompleteTextView;
    @BindView(R.id.banner_viewpager)
    RatioViewPager bannerViewPager;
    @BindView(R.id.btn_projects)
    TextViewSegmentDashboard btnProjects;
    @BindView(R.id.btn_buy)
    TextViewSegmentDashboard btnBuy;
    @BindView(R.id.btn_rent)
    TextViewSegmentDashboard btnRent;
    @BindView(R.id.btn_land)
    TextViewSegmentDashboard btnLand;
    @BindView(R.id.scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_banner)
    LinearLayout llFooterBanner;
    /**
     * Collects the banner and search request subscriptions so onDestroy can unsubscribe them all
     * at once.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Grid entries built by createMenuList. The item click listener reads it by adapter position.
     */
    private List<GridMenu> menu;
    private MyRecyclerAdapterGrid myRecyclerAdapterGrid;
    private MyPageAdapterBanner myPageAdapterBanner;

    /**
     * Search mode flags in the order buy, rent, projects, land. init and each segment button leave
     * exactly one flag true, and search() uses the index of the first true one.
     */
    private boolean[] search = {false, false, false, false};

    /**
     * Suggestion texts shown by searchAdapter. The response handlers fill it in the same order as
     * propertySearchList or landSearchList, so a dropdown position indexes straight into the
     * matching list.
     */
    private ArrayList<String> searchCityList;
    private List<LocalitiesCities> propertySearchList;
    private ArrayList<SearchProjectResponse> projectSearchList;
    private List<LandSearch> landSearchList;
    private SearchProjectAdapter searchProjectAdapter;
    private MyAdapterAutoCompleteText searchAdapter;

    /**
     * Banners shown by the pager. The list object is created once and refilled in place, because
     * the pager adapter reads this field.
     */
    private List<Banner> bannerList;
    /**
     * Only created when more than one home banner arrives, so onDestroy checks it for null.
     */
    private Timer swipeTimer;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * Creates the city list and banner list up front, because setSearchView and the pager adapter
     * use them before any response arrives.
     */
    public DashboardFragment() {
        searchCityList = new ArrayList<>();
        bannerList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before fetchBanners. The banner response later reads views, so it relies on
        // onCreateView having bound them by the time the result is delivered on the main thread.
        init();
        fetchBanners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, v);
        // Hides the activity's own toolbar while the dashboard's toolbar is on screen.
        // onDestroyView shows it again.
        toolbar.setTitle("");
        if (getActivity() instanceof ToolbarHelper){
            ((ToolbarHelper)getActivity()).setToolbarVisibility(false);
        }
        // initView needs the ButterKnife bindings made just above. The showcase targets toolbar
        // menu items, and initToolbar inflates those items inside initView.
        initView();
        showcaseView();

        return v;
    }

    /**
     * Cleared when a suggestion is picked, so that the next text change is not sent as a new
     * query. That change sets it back to true.
     */
    boolean searching = true;

    /**
     * Shows two one-time hints in a row: first the navigation menu button, then, once that hint is
     * hidden, the account item. Their singleShot ids (2 and 1) let the library remember that each
     * hint has already been shown.
     */
    private void showcaseView() {
        if (getActivity() == null)
            return;

        new ShowcaseView.Builder(getActivity()).withMaterialShowcase()
                .setTarget(new ToolbarActionItemTarget(toolbar, R.id.nav_menu_toolbar))
                .setContentText(R.string.showcase_main_menu)
                .singleShot(2)
                .setStyle(R.style.ShowcaseTheme)
                .setShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                        // The activity may be gone by the time the first hint is dismissed, so the
                        // second hint is only built while it is still attached.
                        if (getActivity() != null) {
                            new ShowcaseView.Builder(getActivity()).withMaterialShowcase()
                                    .setTarget(new ToolbarActionItemTarget(toolbar, R.id.my_account))
                                    .setContentText(R.string.showcase_user_menu)
                                    .singleShot(1)
                                    .setStyle(R.style.ShowcaseTheme)
                                    .build();
                        }
                    }

                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {
                    }
                })
                .build();
    }

    /**
     * Loads the home banners on an IO thread and delivers the result or error on the main thread.
     * It is added to compositeSubscription so the request is dropped when the fragment is
     * destroyed.
     */
    private void fetchBanners() {
        compositeSubscription.add(
                BannerProvider.getHomeBanners(getActivity())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBannerResponse, this::onError));
    }

    /**
     * An empty result leaves the pager without an adapter. Footer and launch banners are still set
     * up either way.
     */
    private void onBannerResponse(List<Banner> data) {
        if (data.size() > 0) {
            bannerList.clear();
            bannerList.addAll(data);
            myPageAdapterBanner = new MyPageAdapterBanner(getChildFragmentManager());
            bannerViewPager.setAdapter(myPageAdapterBanner);
            // Auto-swipe runs only for two or more banners. With three banners the page index goes
            // 0, 1, 2, then wraps to 0. The first swipe comes after 1 second and the next ones
            // every 6 seconds.
            if (bannerList.size() > 1){
                // Single-element array so the anonymous Runnable can change the counter.
                final int[] NUM_PAGES = {0};
                // Created on the main thread here, so the Timer's background thread posts page
                // changes back to the UI thread instead of touching the pager itself.
                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        // Pages do not advance while the collapse animation has made the pager
                        // INVISIBLE. The counter does not advance either, so rotation resumes
                        // where it stopped.
                        if (bannerViewPager.getVisibility() == View.VISIBLE) {
                            if (NUM_PAGES[0] == bannerList.size()) {
                                NUM_PAGES[0] = 0;
                            }
                            bannerViewPager.setCurrentItem(NUM_PAGES[0]++, true);
                        }
                    }
                };
                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 1000, 6000);
            }
        }

        setUpFooterBanners();

        fetchLaunchAppBanner();
    }

    /**
     * Builds one inflated container per footer banner and appends it to llFooterBanner. Each call
     * adds views without removing earlier ones.
     */
    private void setUpFooterBanners() {
        // 17: footer banner type
        List<Banner> list = BannerProvider.getBanners(BannerPlacementType.HOME_PAGE_FOOTER);
        if (list != null && !list.isEmpty()) {
            for (Banner item : list) {

                // Depends on getActivity() being attached. This runs from the banner response.
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View footerLayout = layoutInflater.inflate(R.layout.layout_banner_container, llFooterBanner, false);
                llFooterBanner.addView(footerLayout);
                LinearLayout llBannerContainer = (LinearLayout) footerLayout.findViewById(R.id.ll_banner);

                BannerUtils.addBanner(getActivity(), llBannerContainer, item);
            }
        }
    }

    /**
     * Only the first launch banner is opened, in its own full-screen activity. No launch banners
     * means nothing is shown.
     */
    private void fetchLaunchAppBanner() {
        // 10: full page banner shown on launch
        List<Banner> bannerList = BannerProvider.getBanners(BannerPlacementType.LAUNCH_APP_FULL_SCREEN);
        if (bannerList != null && bannerList.size() > 0)
            startActivity(FullPageBannerActivity.getIntent(getContext(), bannerList.get(0)));
    }

    //Initializing objects before their use
    private void init() {
        UserLogin userLogin = new UserLogin(getActivity());
        KEY = userLogin.getKey();
        menu = new LinkedList<>();
        createMenuList();
        myRecyclerAdapterGrid = new MyRecyclerAdapterGrid(menu, getActivity(), R.layout.grid_item_dashboard);
        // A tap opens MainActivity with the entry's own position number, not its index in the
        // grid, and then finishes the current activity.
        myRecyclerAdapterGrid.setOnItemClickListener(new MyRecyclerAdapterGrid.OnItemClickListener() {
            @Override
            public void onItemclick(View view, int position) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("selectedPosition", menu.get(position).getPosition());
                startActivity(intent);
                getActivity().finish();
            }
        });

        // Buy is the default mode. initView selects btnBuy to match.
        search[0] = true;
        for (int i = 1; i < search.length; i++) {
            search[i] = false;
        }

        propertySearchList = new ArrayList<>();
        landSearchList = new ArrayList<>();
        projectSearchList = new ArrayList<>();
    }

    /**
     * The third argument is the section number handed to MainActivity as selectedPosition. It does
     * not follow list order: for example, the revenue record entry is seventh in the grid but
     * sends 8.
     */
    private void createMenuList() {

        GridMenu grid_1 = new GridMenu(R.drawable.ic_project_grey600_48dp, getResources().getString(R.string.drawer_projects), 1);
        menu.add(grid_1);
        GridMenu grid_2 = new GridMenu(R.drawable.ic_property_grey600_48dp, getResources().getString(R.string.drawer_property), 2);
        menu.add(grid_2);
        GridMenu grid_3 = new GridMenu(R.drawable.ic_land_grey600_48dp, getResources().getString(R.string.drawer_land), 3);
        menu.add(grid_3);
        GridMenu grid_4 = new GridMenu(R.drawable.ic_news_grey600_48dp, getResources().getString(R.string.drawer_news), 4);
        menu.add(grid_4);
        GridMenu grid_5 = new GridMenu(R.drawable.ic_propertybuzz_grey600_48dp, getResources().getString(R.string.drawer_propertybuzz), 5);
        menu.add(grid_5);
        GridMenu grid_6 = new GridMenu(R.drawable.ic_video_grey600_48dp, getResources().getString(R.string.videos), 6);
        menu.add(grid_6);
        GridMenu grid_7 = new GridMenu(R.drawable.ic_revenuerecord_grey600_48dp, getResources().getString(R.string.drawer_revenue_record), 8);
        menu.add(grid_7);
        GridMenu grid_8 = new GridMenu(R.drawable.ic_tp_grey600_48dp, getResources().getString(R.string.drawer_tp), 7);
        menu.add(grid_8);
        GridMenu grid_9 = new GridMenu(R.drawable.ic_jantri_grey600_48dp, getResources().getString(R.string.drawer_jantri), 9);
        menu.add(grid_9);
        GridMenu grid_10 = new GridMenu(R.drawable.ic_unitconverter_grey600_48dp, getResources().getString(R.string.drawer_unit_converter), 11);
        menu.add(grid_10);
        GridMenu grid_11 = new GridMenu(R.drawable.ic_cal_grey600_48dp, getResources().getString(R.string.drawer_loan_calculator), 12);
        menu.add(grid_11);
        GridMenu grid_12 = new GridMenu(R.drawable.ic_circular_grey600_48dp, getResources().getString(R.string.drawer_govt_circular), 10);
        menu.add(grid_12);

    }

    /**
     * Sets up the pager, search box, grid and toolbar, then hides or shows the banner pager as the
     * app bar collapses or expands.
     */
    private void initView() {
        bannerViewPager.setRatio(0.83333333f);
        setSearchView();
        displayMenu();
        btnBuy.setSelected(true);
        initToolbar();
        ViewGroup.LayoutParams layoutParams = menuRecyclerView.getLayoutParams();
        int deviceWidth = Utils.getDeviceWidth(getContext());
        // Height is the screen width plus one eighth of it. For example, 1080 px gives 1080 + 135
        // = 1215 px for the four rows of three items.
        layoutParams.height = deviceWidth + (deviceWidth / 8);
        menuRecyclerView.setLayoutParams(layoutParams);
        // The grid sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        menuRecyclerView.setNestedScrollingEnabled(false);
        menuRecyclerView.setHasFixedSize(true);

        final Animation animShow = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        final Animation animHide = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        animShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only when the animation ends. The auto-swipe Runnable checks
                // it, so swiping resumes only after the banner has fully faded in.
                bannerViewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bannerViewPager.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // status 1 means the banner is shown and 0 means it is hidden. It starts the fade-out once
        // the offset reaches the full scroll range. While hidden, the next offset change starts
        // the fade-in. The two branches alternate, so each animation starts once per switch.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int status = 1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (status == 1 && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    bannerViewPager.startAnimation(animHide);
                    status = 0;
                } else if (status == 0) {
                    bannerViewPager.startAnimation(animShow);
                    status = 1;
                }
            }

        });

    }

    private void displayMenu() {
        menuRecyclerView.setAdapter(myRecyclerAdapterGrid);
        // Three columns: the 12 entries fill four rows, which matches the height set in initView.
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        menuRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initToolbar() {
        toolbar.inflateMenu(R.menu.menu_main);
        // The account action opens the user drawer through onUserMenuClick. Returning true marks
        // the click as handled.
        toolbar.getMenu().findItem(R.id.my_account).setOnMenuItemClickListener(item -> {
            onUserMenuClick();
            return true;
        });
        MenuItem itemCart = toolbar.getMenu().findItem(R.id.my_account);
        // Starts with the same no-count value that updateUserDrawerTotalCount uses when there are
        // no notifications.
        ActionItemBadge.update(getActivity(), itemCart, itemCart.getIcon(), ActionItemBadge.BadgeStyles.RED, Integer.MIN_VALUE);
    }

    /**
     * Reads the notification total from the activity when it implements ToolbarHelper, otherwise
     * uses 0. A total of zero or less shows the badge without a count.
     */
    public void updateUserDrawerTotalCount() {
        int totalNotifCount = 0;
        if (getActivity() instanceof ToolbarHelper) {
            totalNotifCount = ((ToolbarHelper) getActivity()).getTotalNotifCount();
        }

        MenuItem item = toolbar.getMenu().findItem(R.id.my_account);
        if (totalNotifCount > 0) {
            ActionItemBadge.update(getActivity(), item, item.getIcon(), ActionItemBadge.BadgeStyles.RED, totalNotifCount);
        } else {
            ActionItemBadge.update(getActivity(), item, item.getIcon(), ActionItemBadge.BadgeStyles.RED, Integer.MIN_VALUE);
        }

    }

    /**
     * Builds both suggestion adapters over the shared lists and turns typing into debounced search
     * requests that go to one of three endpoints by mode.
     */
    private void setSearchView() {

        searchAdapter = new MyAdapterAutoCompleteText(getActivity(), searchCityList);
        searchProjectAdapter = new SearchProjectAdapter(getActivity(), projectSearchList);
        searchAutoCompleteTextView.setAdapter(searchAdapter);

        // position refers to whichever adapter is set at that moment, and search() maps it into
        // the list that matches the current mode.
        searchAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searching = false;
                search(position);
            }
        });

        // Holds the fragment so the project-search lambdas can call its instance methods
        // explicitly.
        DashboardFragment fragment = this;
        Observable.create((Observable.OnSubscribe<String>) subscriber -> searchAutoCompleteTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emits the full current text rather than the changed part, so every emitted value
                // is a complete query.
                if (searching)
                    subscriber.onNext(searchAutoCompleteTextView.getText().toString());
                else
                    searching = true;
            }
        }))
                .filter(text -> text.length() >= 2)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe(text -> {
                    // Buy and rent both query localities and cities; only the later extras differ.
                    // Projects use the project search, and land, the only remaining mode, uses
                    // land suggestions. Each request is kept in compositeSubscription.
                    if (search[0] || search[1]) {
                        compositeSubscription.add(
                                RestClient.getApi().getLocalitiesCities(
                                        new DataRequest<>(new LocalitiesCitiesRequest(KEY, text)))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(this::onPropertySearchResponse, this::onError)
                        );
                    } else if (search[2]) {
                        compositeSubscription.add(
                                RestClient.getApi().searchProject(
                                        new DataRequest<>(new SearchProjectRequest(KEY, text)))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> fragment.onProjectSearchResponse(response), e -> fragment.onError(e))
                        );

                    } else {
                        compositeSubscription.add(
                                RestClient.getApi().getLandSearchSuggestions(
                                        new DataRequest<>(new LocalitiesCitiesRequest(KEY, text)))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(this::onLandSearchResponse, this::onError)
                        );
                    }
                });
    }

    /**
     * On success it replaces propertySearchList with the response data and rebuilds searchCityList
     * in the same order. The text adapter is set again because a project search may have swapped
     * in the project adapter. A response with a false flag leaves the suggestions as they were.
     */
    private void onPropertySearchResponse(RestResponse<List<LocalitiesCities>> response) {
        if (response.isFlag()) {
            landSearchList.clear();
            projectSearchList.clear();
            propertySearchList = response.getData();

            searchCityList.clear();
            for (LocalitiesCities item : response.getData()) {
                searchCityList.add(item.getCityLocality());
            }
            searchAutoCompleteTextView.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The project adapter reads projectSearchList, so that list is refilled in place rather than
     * replaced. The other lists are emptied.
     */
    private void onProjectSearchResponse(RestResponse<ArrayList<SearchProjectResponse>> response) {
        if (response.isFlag()) {
            propertySearchList.clear();
            landSearchList.clear();
            searchCityList.clear();
            projectSearchList.clear();
            projectSearchList.addAll(response.getData());
            searchAutoCompleteTextView.setAdapter(searchProjectAdapter);
            searchProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors the property handler but uses land names. landSearchList is replaced by the response
     * list, and searchCityList keeps the same order for the position lookup.
     */
    private void onLandSearchResponse(RestResponse<List<LandSearch>> response) {
        if (response.isFlag()) {
            propertySearchList.clear();
            projectSearchList.clear();
            landSearchList = response.getData();
            searchCityList.clear();
            for (LandSearch item : response.getData()) {
                searchCityList.add(item.getName());
            }

            searchAutoCompleteTextView.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the MainActivity intent for the picked suggestion. The mode decides which section
     * opens and which list the item comes from. For example, in rent mode the flags are {false,
     * true, false, false}, count is 1, and the intent carries section 2, the picked locality and
     * the RENT filter.
     */
    private void search(int pos) {
        hideSoftKeyboardIfOpen();

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Stays 0 if no flag is set, which the buy branch then handles.
        int count = 0;
        for (int i = 0; i < search.length; i++) {
            if (search[i]) {
                count = i;
                break;
            }
        }
        switch (count) {
            case 0:
                intent.putExtra("selectedPosition", 2);
                intent.putExtra("search_property", propertySearchList.get(pos));
                intent.putExtra("property_search_type", PropertyFilter.BUY);
                break;
            case 1:
                intent.putExtra("selectedPosition", 2);
                intent.putExtra("search_property", propertySearchList.get(pos));
                intent.putExtra("property_search_type", PropertyFilter.RENT);
                break;
            case 2:
                intent.putExtra("selectedPosition", 1);
                intent.putExtra("search_project", projectSearchList.get(pos));
                break;
            case 3:
                intent.putExtra("selectedPosition", 3);
                intent.putExtra("search_land", landSearchList.get(pos));
                break;
        }
        startActivity(intent);
        // Like a grid tap, this replaces the current activity with MainActivity instead of
        // stacking on top of it.
        getActivity().finish();
    }

    /**
     * Shared by the banner and all three search requests. It shows the error's message as a short
     * toast.
     */
    private void onError(Throwable e) {
        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.nav_menu_toolbar)
    void onClickNavMenu() {
        hideSoftKeyboardIfOpen();
        if (getActivity() instanceof NavigationHelper) {
            ((NavigationHelper) getActivity()).toogleNavigationDrawer();
        }
    }

    /**
     * Each segment button sets its hint, clears the text, selects itself, deselects the other
     * three and leaves only its own flag true. Clearing the text emits a text change, but the
     * length filter drops it.
     */
    @OnClick(R.id.btn_projects)
    void onProjectsClick() {
        searchAutoCompleteTextView.setHint(R.string.search_city_or_project);
        searchAutoCompleteTextView.setText("");
        btnProjects.setSelected(true);
        deselect(btnBuy, btnRent, btnLand);

        for (int i = 0; i < search.length; i++) {
            search[i] = false;
        }
        search[2] = true;

    }

    @OnClick(R.id.btn_buy)
    void onBuyClick() {
        searchAutoCompleteTextView.setHint(R.string.search_city);
        searchAutoCompleteTextView.setText("");
        btnBuy.setSelected(true);
        deselect(btnProjects, btnRent, btnLand);

        for (int i = 0; i < search.length; i++) {
            search[i] = false;
        }
        search[0] = true;
    }

    @OnClick(R.id.btn_rent)
    void onRentClick() {
        searchAutoCompleteTextView.setHint(R.string.search_city);
        searchAutoCompleteTextView.setText("");
        btnRent.setSelected(true);
        deselect(btnProjects, btnBuy, btnLand);

        for (int i = 0; i < search.length; i++) {
            search[i] = false;
        }
        search[1] = true;

    }

    @OnClick(R.id.btn_land)
    void onLandClick() {
        searchAutoCompleteTextView.setHint(R.string.search_district);
        searchAutoCompleteTextView.setText("");
        btnLand.setSelected(true);
        deselect(btnBuy, btnRent, btnProjects);

        for (int i = 0; i < search.length; i++) {
            search[i] = false;
        }
        search[3] = true;

    }

    /**
     * Only clears selection. The caller selects the chosen button itself.
     */
    private void deselect(TextViewSegmentDashboard... views) {
        for (TextViewSegmentDashboard v : views) {
            v.setSelected(false);
        }
    }

    void onUserMenuClick() {
        hideSoftKeyboardIfOpen();
        if (getActivity() instanceof NavigationHelper) {
            ((NavigationHelper) getActivity()).toogleUserNavigationDrawer();
        }
    }

    /**
     * Uses the focused view's window token. If nothing has focus, the keyboard is left alone.
     */
    private void hideSoftKeyboardIfOpen() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment comes back, so counts changed elsewhere
        // appear.
        updateUserDrawerTotalCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the toolbar hiding done in onCreateView.
        if (getActivity() instanceof ToolbarHelper){
            ((ToolbarHelper)getActivity()).setToolbarVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending banner and search requests so their handlers do not touch views after
        // destruction. The timer only exists when auto-swipe was started.
        compositeSubscription.unsubscribe();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    /**
     * Pager adapter that builds one BannerFragment per entry in bannerList and reads the list at
     * call time.
     */
    private class MyPageAdapterBanner extends FragmentStatePagerAdapter {

        public MyPageAdapterBanner(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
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
            // Reporting every page as changed makes the pager recreate all pages when the data set
            // changes, instead of keeping stale banner fragments.
            return POSITION_NONE;
        }
    }

}
