/*
 * Shows a real-estate news screen with a collapsing header that holds an auto-rotating banner
 * pager and a tabbed news pager whose pages come from categories fetched over REST. When the
 * category response arrives, the city list is filled from the first non-article category.
 * setSearchQueryAndSearch then builds comma-separated category and language filters in the static
 * NewsSearchQuery from selections stored through NewsQueryData, and opens a non-cancellable city
 * or language dialog when one is missing. Each dialog edits a temporary copy of its checked flags
 * and commits them, the query and the stored selection only when OK is pressed with something
 * chosen, then re-runs setSearchQueryAndSearch.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.NewsQueryData;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.NewsCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguage;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguages;
import com.dalnoza.propertybuzz.material.provider.model.NewsNestedCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsSearchQuery;
import com.dalnoza.propertybuzz.material.provider.model.UserType;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.BannerFragment;
import com.dalnoza.propertybuzz.material.ui.NavigationHelper;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Registered as the app bar's offset listener in onResume and removed in onStop, so the offset
 * drives NewsByCatFragment refresh only while the fragment is started.
 */
public class RealEstateNewsFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {

    private final static String TAG = "RealEstateNewsFragment";

    /**
     * Backs MyPageAdapterBanner by position; displayBanner clears and refills it each time the
     * view is created.
     */
    private List<Banner> bannerList = new ArrayList<>();
    private MyPageAdapterBanner myPageAdapterBanner;
    private MyPageAdapterNews myPageAdapterNews;
    /**
     * Backs the news pager, its tab titles and the page-change listener; starts empty (no pages)
     * and is replaced wholesale by each successful category response.
     */
    private List<NewsNestedCategory> newsNestedCategoryList;
    /**
     * Sub-categories of the first non-article category; index i here matches citiesList[i] and
     * citiesCheckedList[i], which the city dialog relies on to map checked rows back to ids.
     */
    List<NewsCategory> newsCityList;
    /**
     * Holds the category request so onDetach can unsubscribe it before a late response touches a
     * detached fragment.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.news_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.news_viewpager)
    ViewPager newsViewPager;

    @BindView(R.id.banner_viewpager)
    ViewPager bannerViewPager;

    /**
     * Null means the city dialog arrays must be rebuilt from newsCityList before the next city
     * dialog is shown.
     */
    private String[] citiesList = null;
    boolean[] citiesCheckedList = null;

    /**
     * Built on the first language dialog from NewsLanguages.getAll(); languageCheckedList is
     * parallel to it and is resynced from storage in onResume.
     */
    String[] languageList = null;
    boolean[] languageCheckedList = null;

    private View contentView;

    /**
     * Only created when there is more than one banner; cancelled and nulled in onDestroyView.
     */
    private Timer swipeTimer;

    public static RealEstateNewsFragment newInstance() {
        return new RealEstateNewsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // NewsSearchQuery is static state shared with the page fragments, so it is reset here and
        // again in onDetach to keep filters from a previous instance from leaking in.
        NewsSearchQuery.clear();

        UserLogin userLogin = new UserLogin(getContext());

        // The logged-in user's type is mapped through UserType; when that mapping gives null, the
        // check below falls back to "Individual User".
        NewsSearchQuery.setUserType(UserType.getUserTpe( userLogin.getUser().getUserType() ));


        if (NewsSearchQuery.getUserType() == null)
            NewsSearchQuery.setUserType("Individual User");


        newsCityList = new ArrayList<>();
        newsNestedCategoryList = new ArrayList<>();
        // The adapter is created before the view so the category response can notify it whenever
        // it arrives; it uses this fragment's child fragment manager.
        myPageAdapterNews = new MyPageAdapterNews(getChildFragmentManager());

        // Started in onCreate rather than onCreateView, so the categories are requested once per
        // fragment instance, not on every view recreation.
        fetchNewsData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_real_estate, container, false);

        ButterKnife.bind(this, contentView);

        // The activity's own toolbar is hidden while this fragment shows its collapsing toolbar;
        // onDetach makes it visible again.
        if (getActivity() instanceof ToolbarHelper)
            ((ToolbarHelper) getActivity()).setToolbarVisibility(false);

        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof NavigationHelper)
                    ((NavigationHelper) getActivity()).toogleNavigationDrawer();
            }
        });
        // The menu must be inflated before setFilterByCity and setFilterByLanguage, which look up
        // its items by id.
        toolbar.inflateMenu(R.menu.menu_realestate_news);

        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedToolbarText);

        newsViewPager.setAdapter(myPageAdapterNews);

        newsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same test as MyPageAdapterNews.getItem, so the city filter item is
                // shown only on pages backed by NewsByCatFragment and hidden on article pages or
                // pages with an empty name.
                if (newsNestedCategoryList.get(position).isArticle() || TextUtils.isEmpty(newsNestedCategoryList.get(position).getName()))
                {
                    toolbar.getMenu().findItem(R.id.cities_news).setVisible(false);
                }
                else
                    toolbar.getMenu().findItem(R.id.cities_news).setVisible(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Binds tabs to the pages that exist now; onNewsCategoryResponse binds again once the
        // category count is known.
        tabLayout.setupWithViewPager(newsViewPager);

        displayBanner();

        setFilterByCity();

        setFilterByLanguage();


        return contentView;
    }


    /**
     * Loads the news-header banners and, when there are several, rotates them with a timer; with
     * no banners the banner pager gets no adapter at all.
     */
    private void displayBanner() {
        bannerList.clear();
        bannerList.addAll(BannerProvider.getBanners(BannerPlacementType.NEWS_HEADER));

        if (bannerList.size() > 0) {
            myPageAdapterBanner = new MyPageAdapterBanner(getChildFragmentManager());
            bannerViewPager.setAdapter(myPageAdapterBanner);

            if (bannerList.size() > 1) {
                // One-element array so the anonymous Runnable can change the counter it captures.
                final int[] currentPage = {0};
                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        // Wraps the counter: with 3 banners the runs show pages 0, 1, 2, then the
                        // counter reaches 3, is reset and page 0 is shown again.
                        if (currentPage[0] == bannerList.size()) {
                            currentPage[0] = 0;
                        }
                        // Post-increment shows the current page and then advances the counter for
                        // the next run.
                        bannerViewPager.setCurrentItem(currentPage[0]++, true);
                    }
                };
                swipeTimer = new Timer();
                // TimerTask runs on the timer's own thread, so it only posts Update to the Handler
                // created on the main thread, keeping ViewPager calls on the UI thread; first run
                // after 1 s, then every 6 s.
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 1000, 6000);
            }
        }

    }


    private void fetchNewsData() {
        // Requests categories with an empty argument on a new thread and delivers the result or
        // error on the main thread.
        subscriptions.add(RestClient.getNewsApi().getCategories("")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onNewsCategoryResponse(response), e -> onError(e)));
    }

    private void onError(Throwable e) {
        // Shows the error's localized message in a long Snackbar anchored to this fragment's view.
        Snackbar.make(getView(), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Applies a successful category response: picks the city list, resets the city dialog arrays,
     * sizes the tabs, refreshes the pager and runs the search; a response whose isResult() is
     * false changes nothing.
     */
    private void onNewsCategoryResponse(RestResponse<List<NewsNestedCategory>> response) {
        if (response.isResult()) {
            newsNestedCategoryList = response.getData();

            // Only the first non-article category supplies cities; if every category is an
            // article, newsCityList keeps its previous contents.
            for (NewsNestedCategory newsNestedCategory: newsNestedCategoryList)
            {
                if (!newsNestedCategory.isArticle()) {
                    newsCityList.clear();
                    newsCityList.addAll(newsNestedCategory.getSub());
                    break;
                }
            }

            NewsSearchQuery.setNewsCategoryList(newsCityList);
            // Forces showCitiesDialog to rebuild its name and checked arrays from the new
            // newsCityList.
            citiesList = null;

            // Two or fewer tabs fill the width in fixed mode; three or more scroll.
            if (newsNestedCategoryList.size() <= 2)
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            else
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // getItemPosition returns POSITION_NONE, so this recreates every page for the new list
            // before the tabs are rebound to it.
            myPageAdapterNews.notifyDataSetChanged();
            tabLayout.setupWithViewPager(newsViewPager);

            setSearchQueryAndSearch();
        }
    }

    /**
     * Rebuilds both filters from storage, categories first: with no stored city it opens the city
     * dialog and stops, and that dialog's OK calls back here, which then checks languages the same
     * way. Stored city ids 4 and 9 give categories "4,9," with a trailing comma.
     */
    final void setSearchQueryAndSearch() {
        NewsSearchQuery.categories = "";

        List<NewsCategory> storedCategories = NewsQueryData.retrieveNewsCategories(getActivity());                    //Users selected cities

        if (storedCategories != null) {
            for (NewsCategory item : storedCategories) {
                NewsSearchQuery.categories = NewsSearchQuery.categories + item.getId() + ",";
            }
        }

        // An empty string means nothing was stored, so the user must pick cities before any
        // search; the dialog cannot be cancelled.
        if (NewsSearchQuery.categories.equals("")) {
            showCitiesDialog(false);
            return;
        }

        NewsSearchQuery.languages = "";

        List<NewsLanguage> storedLanguages = NewsQueryData.retrieveNewsLanguages(getActivity());                        //Users selected language
        if (storedLanguages != null) {
            for (NewsLanguage newsLanguage: storedLanguages)
                NewsSearchQuery.languages = NewsSearchQuery.languages + newsLanguage.language + ",";
        }

        if (NewsSearchQuery.languages.equals("")) {
            // Languages get a default before the dialog opens, and the dialog starts with every
            // language checked when its arrays are built for the first time here.
            NewsSearchQuery.languages = "Gujarati";
            showLanguageDialog(false, true);
            return;
        }

        // Both filters are set, so the pages are recreated to load news with the new query.
        myPageAdapterNews.notifyDataSetChanged();
    }



    private void setFilterByCity() {

        // Returning false leaves the click unconsumed after opening the dialog.
        toolbar.getMenu().findItem(R.id.cities_news).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.cities_news)
                    showCitiesDialog(true);
                return false;
            }
        });

    }

    /**
     * Shows the city multi-choice dialog; cancellable is false when the user is forced to choose,
     * true when opened from the menu.
     */
    private void showCitiesDialog(boolean cancellable)
    {
        // The arrays are built from newsCityList and rebuilt after each category response.
        if (citiesList == null)
            setCitiesDialogArrays();

        View customTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_dialog_title, null);
        TextView titleText = (TextView) customTitleView.findViewById(R.id.dialog_title);

        titleText.setText(getString(R.string.select_cities));
        titleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf"));


        // Toggles go to this copy, so a cancelled dialog leaves citiesCheckedList untouched.
        final boolean[] tempCheckedList = new boolean[citiesCheckedList.length];

        for (int i = 0; i < citiesCheckedList.length; i++) {
            tempCheckedList[i] = citiesCheckedList[i];
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_cities)
                .setCustomTitle(customTitleView)
                .setMultiChoiceItems(citiesList, tempCheckedList, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        tempCheckedList[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.button_action_ok, null);
        if (cancellable)
            builder.setNegativeButton(R.string.button_action_cancel, (dialog, which) -> dialog.cancel());
        else
            builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        // The positive button's listener is replaced so the dialog stays open when nothing is selected
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btn.setOnClickListener((v) -> {

                    String selectedItemIDs = "";
                    for (int i = 0; i < tempCheckedList.length; i++) {
                        if (tempCheckedList[i]) {
                            // Row i is taken from newsCityList at index i, relying on the arrays
                            // having been built from that list.
                            selectedItemIDs += newsCityList.get(i).getId() + ",";
                        }
                    }

                    if (selectedItemIDs != "") {
                        // Commits the confirmed selection into the persistent checked flags.
                        System.arraycopy(tempCheckedList, 0, citiesCheckedList, 0, citiesCheckedList.length);
                        NewsSearchQuery.categories = selectedItemIDs;
                        // Stored categories are replaced, not merged: cleared first, then each
                        // checked city is stored.
                        NewsQueryData.clearNewsCategories(getActivity());
                        for (int i = 0; i < tempCheckedList.length; i++) {
                            if (tempCheckedList[i]) {
                                NewsQueryData.storeNewsCategory(getContext(), newsCityList.get(i));
                            }
                        }
                        // May now open the language dialog if no language is stored yet.
                        setSearchQueryAndSearch();
                        dialog.dismiss();
                    }
                    else
                        Toast.makeText(getActivity(), R.string.select_city_constraint, Toast.LENGTH_LONG).show();
                });
            }
        });

        dialog.show();
    }


    /**
     * Builds the dialog arrays from newsCityList and checks each city whose id matches a stored
     * category; stored ids not in the current list are ignored.
     */
    private void setCitiesDialogArrays() {
        citiesList = new String[newsCityList.size()];
        citiesCheckedList = new boolean[newsCityList.size()];

        for (int i = 0; i < newsCityList.size(); i++) {
            citiesList[i] = newsCityList.get(i).getName();
            citiesCheckedList[i] = false;
        }

        List<NewsCategory> lastSelectedCategories = NewsQueryData.retrieveNewsCategories(getActivity());
        if (lastSelectedCategories != null) {
            for (NewsCategory newsCategory: lastSelectedCategories) {
                for (int i = 0; i < newsCityList.size(); i++) {
                    if (newsCityList.get(i).getId().equals(newsCategory.getId())) {
                        citiesCheckedList[i] = true;
                        break;
                    }
                }

            }
        }

    }


    private void setFilterByLanguage() {
        // Same pattern as the city item: opens a cancellable language dialog without forcing all
        // checked.
        toolbar.getMenu().findItem(R.id.language_news).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.language_news)
                    showLanguageDialog(true, false);
                return false;
            }
        });
    }


    /**
     * Shows the language multi-choice dialog with a select-all checkbox in its custom title;
     * allChecked only matters when the arrays are built for the first time.
     */
    private void showLanguageDialog(boolean cancellable, boolean allChecked) {

        if (languageList == null)
            setLanguageDialogArrays(allChecked);

        View customTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_dialog_title_with_checkbox, null);
        TextView titleText = (TextView) customTitleView.findViewById(R.id.dialog_title);
        TextView titleSelectallText = (TextView) customTitleView.findViewById(R.id.dialog_title_selectall);
        final CheckBox titleSelectallCheckbox = (CheckBox) customTitleView.findViewById(R.id.dialog_title_checkbox);

        titleText.setText(getString(R.string.select_language));
        titleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf"));

        // If any language is unchecked, the select-all box starts unchecked.
        for (int i = 0; i < languageCheckedList.length; i++) {
            if (!languageCheckedList[i]) {
                titleSelectallCheckbox.setChecked(false);
                break;
            }
        }

        final boolean[] tempCheckedList = new boolean[3];

        for (int i = 0; i < languageCheckedList.length; i++) {
            tempCheckedList[i] = languageCheckedList[i];
        }

        AlertDialog.Builder builder =  new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitleView)
                .setMultiChoiceItems(languageList, tempCheckedList, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                        tempCheckedList[which] = isChecked;

                        // Keeps select-all in sync: unchecking any row clears it, and checking the
                        // last unchecked row sets it.
                        if (!isChecked && titleSelectallCheckbox.isChecked()) {
                            titleSelectallCheckbox.setChecked(false);
                        } else if (isChecked && !titleSelectallCheckbox.isChecked()) {
                            boolean selectAll = true;
                            for (int i = 0; i < tempCheckedList.length; i++) {
                                if (!tempCheckedList[i]) {
                                    selectAll = false;
                                    break;
                                }
                            }
                            if (selectAll)
                                titleSelectallCheckbox.setChecked(true);
                        }
                    }
                })
                .setPositiveButton(R.string.button_action_ok, null);
        if (cancellable)
            builder.setNegativeButton(R.string.button_action_cancel, (dialog, which) -> dialog.cancel());
        else
            builder.setCancelable(false);


        final AlertDialog dialog = builder.create();
        // The positive button's listener is replaced so the dialog stays open when nothing is selected
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btn.setOnClickListener((v) -> {
                    String selectedItemIDs = "";
                    for (int i = 0; i < tempCheckedList.length; i++) {
                        if (tempCheckedList[i]) {
                            // Languages are filtered and stored by name; two checked names A and B
                            // give "A,B,".
                            selectedItemIDs += languageList[i] + ",";
                        }
                    }

                    if (selectedItemIDs != "") {
                        System.arraycopy(tempCheckedList, 0, languageCheckedList, 0, languageCheckedList.length);
                        NewsSearchQuery.languages = selectedItemIDs;
                        // Stored languages are replaced by the confirmed set, as for cities.
                        NewsQueryData.clearNewsLanguages(getActivity());
                        for (int i = 0; i < tempCheckedList.length; i++) {
                            if (tempCheckedList[i]) {
                                NewsQueryData.storeNewsLanguage(getContext(), new NewsLanguage(languageList[i]));
                            }
                        }
                        setSearchQueryAndSearch();
                        dialog.dismiss();
                    }
                    else
                        Toast.makeText(getActivity(), R.string.select_language_constraint, Toast.LENGTH_LONG).show();
                });
            }
        });

        dialog.show();

        // setItemChecked updates the visible rows without invoking the multi-choice listener, so
        // tempCheckedList is updated directly to keep the OK handler in step.
        titleSelectallCheckbox.setOnClickListener((View.OnClickListener) v -> {
            for (int i = 0; i < languageCheckedList.length; i++) {
                dialog.getListView().setItemChecked(i, titleSelectallCheckbox.isChecked());
                tempCheckedList[i] = titleSelectallCheckbox.isChecked();
            }
        });

        // Tapping the label toggles the checkbox and applies the same select-all logic as tapping
        // the box itself.
        titleSelectallText.setOnClickListener(v -> {
                titleSelectallCheckbox.setChecked(!titleSelectallCheckbox.isChecked());
                for (int i = 0; i < languageCheckedList.length; i++) {
                    dialog.getListView().setItemChecked(i, titleSelectallCheckbox.isChecked());
                    tempCheckedList[i] = titleSelectallCheckbox.isChecked();
                }
        });

    }


    /**
     * Builds language names and flags in NewsLanguages.getAll() order; when allChecked is true
     * every flag is set and stored choices are ignored, otherwise a language is checked only if
     * its name is stored.
     */
    private void setLanguageDialogArrays(boolean allChecked) {

        List<String> allLanguages = NewsLanguages.getAll();
        List<NewsLanguage> lastSelectedLangs = NewsQueryData.retrieveNewsLanguages(getActivity());

        languageList = new String[allLanguages.size()];
        languageCheckedList = new boolean[allLanguages.size()];


        for (int i = 0; i < allLanguages.size(); i++) {
            languageList[i] = allLanguages.get(i);

            if (allChecked) {
                languageCheckedList[i] = true;
                continue;
            }

            if (lastSelectedLangs != null) {
                for (int j = 0; j < lastSelectedLangs.size(); j++) {
                    if (lastSelectedLangs.get(j).language.equals(allLanguages.get(i))) {
                        languageCheckedList[i] = true;
                        break;
                    }
                }
            }
        }

    }


    /**
     * Stops the banner rotation so no Update is posted to the destroyed pager; onCreateView starts
     * a new timer next time.
     */
    @Override
    public void onDestroyView() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof ToolbarHelper)
            ((ToolbarHelper) getActivity()).setToolbarVisibility(true);

        // Unsubscribes the pending category request so its callbacks do not run after detach.
        subscriptions.clear();

        NewsSearchQuery.clear();

        super.onDetach();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh in the news pages is enabled only while the app bar is fully expanded
        // (offset 0).
        NewsByCatFragment.setRefreshEnabled(i == 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        appBarLayout.addOnOffsetChangedListener(this);

        // Runs only once the language arrays exist, to pick up language selections stored since
        // the last dialog.
        if (languageCheckedList != null && myPageAdapterNews != null)
        {
            setLanguageDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Resyncs languageCheckedList in place from stored languages, unchecking any that are no
     * longer stored; it relies on getAll() keeping the order used when the array was built.
     */
    private void setLanguageDialog()
    {
        List<String> allLanguages = NewsLanguages.getAll();
        List<NewsLanguage> lastSelectedLangs = NewsQueryData.retrieveNewsLanguages(getActivity());

        for (int i = 0; i < allLanguages.size(); i++) {
            boolean found = false;
            if (lastSelectedLangs != null) {
                for (int j = 0; j < lastSelectedLangs.size(); j++) {
                    if (lastSelectedLangs.get(j).language.equals(allLanguages.get(i))) {
                        found = true;
                        break;
                    }
                }
            }
            languageCheckedList[i] = found;
        }
    }


    /**
     * Pager adapter for the news categories, reading newsNestedCategoryList directly, so its count
     * follows whichever list the last response installed.
     */
    private class MyPageAdapterNews extends androidx.fragment.app.FragmentStatePagerAdapter {

        public MyPageAdapterNews(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A non-article category with a name gets a NewsByCatFragment for its id; anything
            // else becomes an ArticleFragment built from its sub-list and id.
            if (!newsNestedCategoryList.get(position).isArticle() && !TextUtils.isEmpty(newsNestedCategoryList.get(position).getName()))
                return NewsByCatFragment.newInstance(newsNestedCategoryList.get(position).getId());
            else
                return ArticleFragment.newInstance(newsNestedCategoryList.get(position).getSub(), newsNestedCategoryList.get(position).getId());
        }

        @Override
        public int getCount() {
            return newsNestedCategoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return newsNestedCategoryList.get(position).getName();
        }

        // Recreate all pages whenever notifyDataSetChanged() is called
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }


    /**
     * Pager adapter for the header banners, one BannerFragment per entry in bannerList.
     */
    private class MyPageAdapterBanner extends androidx.fragment.app.FragmentStatePagerAdapter {

        public MyPageAdapterBanner(FragmentManager fm) {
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
        public CharSequence getPageTitle(int position) {
            // Banner pages have no tab titles.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // Recreates banner pages on every data change instead of keeping old fragments.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
