/*
 * Shows a paged list of news posts for one category, fetched from the REST API in pages of COUNT
 * and filtered by access type, a comma-separated language string and an optional date range. Every
 * request goes through fetchNewsPosts: the first load, swipe refresh, the date menu and the
 * language dialog ask for offset 0 when no next-page load is pending, while the scroll listener
 * sets loadingNewData and raises offset to fetch the next page. Results reach displayNews on the
 * main thread, which replaces or appends posts and uses the page size to decide whether more
 * paging is allowed. Failures go through resetLoadState, which rolls back the offset. Language
 * choices are stored through NewsQueryData and rebuilt into the languages string before fetching,
 * and tapping a post opens NewsDetailsActivity with the current list and filter.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.NewsQueryData;
import com.dalnoza.propertybuzz.material.provider.model.NewsFilter;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguage;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguages;
import com.dalnoza.propertybuzz.material.provider.model.NewsPost;
import com.dalnoza.propertybuzz.material.provider.rest.NewsPostResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.TwoDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewsForCategoryActivity extends AppCompatActivity {
    public static final String KEY_CATEGORY_ID = "cat_id";
    public static final String KEY_PARENT_CAT_ID = "parent_cat_id";
    public static final String KEY_CATEGORY_NAME = "cat_name";
    public static final String KEY_IS_ARTICLE = "article";

    /**
     * Page size sent to the API; it is also the step added to or removed from offset, and a page
     * shorter than this ends paging.
     */
    private static final int COUNT = 25;

    public static final int REQUEST_CODE = 111;
    public static final int RESULT_CODE = 112;

    @BindView(R.id.news_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.news_post)
    RecyclerView recyclerView;
    @BindView(R.id.contentView)
    View contentView;

    /**
     * Category sent with every request and logged in onStart; it stays null when the intent lacks
     * the extra.
     */
    private String categoryId;
    /**
     * Either "Article" or "News", chosen in onCreate and passed to the API and to the detail
     * screen's filter.
     */
    private String accessType;
    /**
     * Comma-separated language names with a trailing comma, for example "A,B," for two saved
     * languages; null or empty is replaced by "Gujarati" before a request.
     */
    String languages;
    private MyRecyclerAdapterNews myRecyclerAdapterNews;
    private List<NewsPost> newsPosts = new ArrayList<>();
    private HeaderRecyclerViewAdapterV1 headerRecyclerViewAdapterV1;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True only while a next-page request is in flight; it makes fetchNewsPosts use offset and
     * makes displayNews append instead of replace.
     */
    private boolean loadingNewData = false;
    /**
     * True while more pages may exist; set after a full first page and cleared when a page comes
     * back with fewer than COUNT posts.
     */
    private boolean fetchNewData = false;
    private int offset = 0;
    /**
     * The date bounds are null for no date filter and are passed to the API unchanged.
     */
    private String date_to = null;
    private String date_from = null;

    /**
     * Built lazily by setLanguageDialogArrays on the first dialog; the two arrays are
     * index-aligned.
     */
    String[] languageList = null;
    boolean[] languageCheckedList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_for_category);

        // Bind the view using butterknife
        ButterKnife.bind(this);

        String category_name = getIntent().getStringExtra(KEY_CATEGORY_NAME);
        if (category_name != null)
            setTitle(category_name);
        else setTitle("");

        // The access type is fixed here for the life of the screen; a missing KEY_IS_ARTICLE extra
        // means "News".
        this.categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        boolean isArticle = getIntent().getBooleanExtra(KEY_IS_ARTICLE, false);
        accessType = isArticle ? "Article" : "News";
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
    }

    private void init() {
        // Kept effectively final so the click listener below can capture it and forward it to the
        // detail screen.
        String parentCatId = getIntent().getStringExtra(KEY_PARENT_CAT_ID);
        myRecyclerAdapterNews = new MyRecyclerAdapterNews(newsPosts, parentCatId, this);
        headerRecyclerViewAdapterV1 = new HeaderRecyclerViewAdapterV1(myRecyclerAdapterNews);

        myRecyclerAdapterNews.setOnItemClickListener(new MyRecyclerAdapterNews.OnItemClickListener() {
            @Override
            public void onItemclick(View view, long itemId) {
                // Maps the clicked id to a list index; if no post matches, position 0 is used.
                int selectedPos = 0;
                for (int i = 0; i < newsPosts.size(); i++) {
                    if (newsPosts.get(i).getID() == itemId) {
                        selectedPos = i;
                        break;
                    }
                }

                // Snapshot of the current filters so the detail screen can page with the same
                // query.
                NewsFilter filter = new NewsFilter(categoryId, accessType, languages, date_to, date_from);

                Intent intent = new Intent(getApplicationContext(), NewsDetailsActivity.class);
                // Reads the field at click time, so after a refresh the newly assigned list is
                // sent, not the one the adapter was built with.
                intent.putExtra("news_list", (ArrayList) newsPosts);
                intent.putExtra("selected_position", selectedPos);
                intent.putExtra("parent_category", parentCatId);
                intent.putExtra("news_filter", filter);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(headerRecyclerViewAdapterV1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Taken after setLayoutManager so the scroll listener reuses the same manager instance.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position newsPosts.size() is the row just past the last post; once it is visible
                // and no load is running, the next page is requested.
                if (fetchNewData && !loadingNewData &&
                        linearLayoutManager.findLastVisibleItemPosition() == newsPosts.size()) {
                    loadingNewData = true;
                    // offset is advanced before the request; resetLoadState subtracts COUNT again
                    // if it fails, so 0 becomes 25 and returns to 0.
                    offset = offset + COUNT;
                    fetchNewsPosts();
                }
            }
        });


        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting offset means a later scroll load continues from the first page again.
                offset = 0;
                fetchNewsPosts();
            }
        });

        // Builds the initial language string from storage, with the same format as setSearchQuery,
        // before the first fetch.
        List<NewsLanguage> newsLanguages = NewsQueryData.retrieveNewsLanguages(this);
        if (newsLanguages != null) {
            languages = "";
            for (NewsLanguage language : newsLanguages) {
                languages += language.language + ",";
            }
        }

        fetchNewsPosts();


    }

    /*
     * Fetch list of news posts
     * */
    final void fetchNewsPosts() {
        // The first page always starts at 0 whatever offset holds; only a next-page load uses
        // offset.
        int stOffset;

        if (!loadingNewData) {
            // The pull-to-refresh spinner shows only for first-page loads; next-page loads rely on
            // the list footer instead.
            setRefreshProgress(true);
            stOffset = 0;
        } else stOffset = offset;

        // If no languages are saved, default to Gujarati
        if (languages == null || languages.equals("")) languages = "Gujarati";

        // The call runs on a new thread and is observed on the main thread, so both callbacks may
        // touch views; the subscription is kept so onDestroy can cancel it.
        subscriptions.add(RestClient.getNewsApi().getPosts(categoryId, COUNT,accessType, languages, stOffset, null, null, date_to, date_from)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onNewsPostResponse(response),
                        e -> onError(e)));

    }

    /*
     * Handle the response of the news posts
     * */
    private void onNewsPostResponse(RestResponse<NewsPostResponse> response) {
        // Only a successful result reaches the list; otherwise the progress state is reset.
        if (response.isResult()) {
            displayNews(response.getData().getPosts());
        } else {
            resetLoadState();
        }
    }

    /**
     * The parameter shadows the field, so the size check at the end looks at the page just
     * received, not the whole list.
     */
    private void displayNews(List<NewsPost> newsPosts) {
        if (loadingNewData) {
            myRecyclerAdapterNews.appendPosts(newsPosts);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
            // The field is kept in step with the adapter so the item click and scroll checks see
            // the appended posts.
            this.newsPosts.addAll(newsPosts);
            loadingNewData = false;

        } else {
            myRecyclerAdapterNews.addAllPosts(newsPosts);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
            // The field now points to the new page itself, replacing the old list.
            this.newsPosts = newsPosts;
            setRefreshProgress(false);
            // Showing the footer and enabling paging assumes more pages; the check below undoes
            // this for a short page.
            setLoadNewProgress(true);
            fetchNewData = true;
        }

        // Example with COUNT 25: a page of 25 keeps paging on, while a page of 10 or 0 hides the
        // footer and stops further scroll loads.
        if (newsPosts.size() == 0 || newsPosts.size() < COUNT) {
            setLoadNewProgress(false);
            fetchNewData = false;
        }
    }

    /**
     * Shows the throwable's localized message, then rolls back any pending next-page load.
     */
    private void onError(Throwable e) {
        Snackbar.make(contentView, e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        resetLoadState();
    }

    private void resetLoadState() {
        if (loadingNewData) {
            loadingNewData = false;
            // Undoes the increment made by the scroll listener so the failed page can be requested
            // again on the next scroll.
            offset = offset - COUNT;
        }
        setRefreshProgress(false);
    }

    private void setRefreshProgress(final boolean isRefreshing) {
        if (swipeRefreshLayout != null) {
            // Posting defers the change to the view's message queue, so it runs after the current
            // call returns; the null check covers a view that was never bound.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(isRefreshing));
        }
    }

    private void setLoadNewProgress(boolean show) {
        // The footer may not be bound yet when the first page arrives; it takes this state when it is.
        myRecyclerAdapterNews.showProgress = show;
        if (myRecyclerAdapterNews.progressBar != null)
            myRecyclerAdapterNews.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_news_for_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes with RESULT_CODE; the date and language items are then checked by separate
        // ifs, and every item still reaches the superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                setResult(RESULT_CODE);
                finish();
                break;
        }

        if (id == R.id.filter_news_by_date) {
            setFilterByDateMenu(item);
        }

        if (id == R.id.language_news) {
            showLanguageDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listeners are attached to the submenu items when the parent item is selected, so they handle
     * the item the user then picks from the submenu.
     */
    private void setFilterByDateMenu(MenuItem menuItem) {
        Menu submenu = menuItem.getSubMenu();

        for (int i = 0; i < submenu.size(); i++) {
            MenuItem item = submenu.getItem(i);

            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // All preset ranges are formatted as yyyy-MM-dd; each case sets both bounds
                    // and refetches, except date_selection_news, which defers to the picker.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    switch (item.getItemId()) {
                        case R.id.all_news:
                            date_to = null;
                            date_from = null;
                            fetchNewsPosts();
                            break;
                        case R.id.today_news:
                            date_from = sdf.format(new Date());
                            date_to = date_from;

                            fetchNewsPosts();
                            break;
                        // Calendar.getInstance starts at the current time, so stepping back one
                        // day gives yesterday's date for both bounds.
                        case R.id.yesterday_news: {
                            calendar.add(Calendar.DATE, -1);
                            date_from = sdf.format(calendar.getTime());
                            date_to = date_from;

                            fetchNewsPosts();

                            break;
                        }
                        case R.id.this_week_news: {
                            calendar.setTime(new Date());
                            // Steps back a day at a time until the locale's first day of the week;
                            // on that day itself no step is taken.
                            while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek())
                                calendar.add(Calendar.DATE, -1);

                            date_from = sdf.format(calendar.getTime());
                            // Adding 7 days makes date_to the first day of the next week, one week
                            // after date_from.
                            calendar.add(Calendar.DAY_OF_WEEK, 7);

                            date_to = sdf.format(calendar.getTime());

                            fetchNewsPosts();

                            break;
                        }
                        case R.id.this_month_news: {
                            calendar.setTime(new Date());
                            // Walks back to day 1 of the current month.
                            while (calendar.get(Calendar.DAY_OF_MONTH) > 1)
                                calendar.add(Calendar.DATE, -1);

                            date_from = sdf.format(calendar.getTime());

                            // Adding the month's length to day 1 lands on day 1 of the next month;
                            // for a 30-day month, 1 plus 30 days.
                            calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                            date_to = sdf.format(calendar.getTime());

                            fetchNewsPosts();

                            break;
                        }
                        // The picker sets the dates and refetches in its own callback once a range
                        // is chosen.
                        case R.id.date_selection_news:
                            pickDate();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    private void pickDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();

        FragmentManager fm = getSupportFragmentManager();
        TwoDatePickerDialog twoDatePickerDialog = TwoDatePickerDialog.getInstance(0L);
        // Capping at the current time keeps future dates from being picked.
        twoDatePickerDialog.setMaxDate(c.getTimeInMillis());
        twoDatePickerDialog.setOnDatePickedListener(((fromDate, toDate) -> {
            // A reversed range is rejected with a message and leaves the current filters
            // unchanged.
            if (fromDate > toDate) {
                Snackbar.make(contentView, getString(R.string.invalid_date_selection), Snackbar.LENGTH_LONG).show();
                return;
            }

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(fromDate);
            // Calendar months are zero-based, hence the +1; parts are joined without zero padding,
            // unlike the yyyy-MM-dd presets.
            date_from = calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1) + "-" + calendar1.get(Calendar.DAY_OF_MONTH);

            calendar1.setTimeInMillis(toDate);
            date_to = calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1) + "-" + calendar1.get(Calendar.DAY_OF_MONTH);

            fetchNewsPosts();
        }));
        twoDatePickerDialog.show(fm, "tag");
    }

    /**
     * Edits a copy of the checked states so that cancelling leaves languageCheckedList unchanged;
     * only OK with at least one language commits, stores and refetches.
     */
    private void showLanguageDialog() {
        // Set the arrays used in the Alert Dialog
        if (languageList == null) setLanguageDialogArrays();

        View title = LayoutInflater.from(this)
                .inflate(R.layout.layout_custom_dialog_title_with_checkbox, null);

        TextView titleView = (TextView) title.findViewById(R.id.dialog_title);
        TextView selectallView = (TextView) title.findViewById(R.id.dialog_title_selectall);
        CheckBox selectallCheckbox = (CheckBox) title.findViewById(R.id.dialog_title_checkbox);
        titleView.setText(getString(R.string.select_language));
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));

        // The select-all box is cleared when any language is unchecked, so its initial state
        // matches the saved selection.
        boolean isAllSelected = true;
        for (boolean status : languageCheckedList) {
            if (!status) {
                isAllSelected = false;
                break;
            }
        }

        if (!isAllSelected) selectallCheckbox.setChecked(false);

        final boolean[] tempCheckedArray = new boolean[3];
        for (int i = 0; i < languageCheckedList.length; i++) {
            tempCheckedArray[i] = languageCheckedList[i];
        }

        // The positive button is given a null listener here and replaced in onShow, so a click
        // with nothing selected can keep the dialog open.
        final AlertDialog _dialog = new AlertDialog.Builder(this)
                .setCustomTitle(title)
                .setMultiChoiceItems(languageList, tempCheckedArray, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which, boolean isChecked) {
                        // Keeps the copy in step and updates select-all: any uncheck clears it,
                        // and checking the last unchecked item sets it.
                        tempCheckedArray[which] = isChecked;
                        if (!isChecked && selectallCheckbox.isChecked()) selectallCheckbox.setChecked(false);
                        else if (isChecked && !selectallCheckbox.isChecked()) {
                            boolean allChecked = true;
                            for (boolean check : tempCheckedArray) {
                                if (!check) {
                                    allChecked = false;
                                    break;
                                }
                            }

                            if (allChecked) selectallCheckbox.setChecked(true);
                        }
                    }
                })
                .setPositiveButton(R.string.button_action_ok, null)
                .setNegativeButton(R.string.button_action_cancel, (dialog, which) -> dialog.cancel())
                .create();
        _dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = _dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Builds the same trailing-comma format as setSearchQuery from the checked items.
                button.setOnClickListener(view -> {
                    String selectedlanguages = "";

                    for (int i = 0; i < tempCheckedArray.length; i++) {
                        if (tempCheckedArray[i]) {
                            selectedlanguages += languageList[i] + ",";
                        }
                    }

                    if (!selectedlanguages.equals("")) {
                        // Commits the copy only once at least one language is chosen.
                        System.arraycopy(tempCheckedArray, 0, languageCheckedList, 0, languageCheckedList.length);

                        languages = selectedlanguages;

                        // Storage is cleared and refilled with only the checked languages, then
                        // setSearchQuery reads them back into languages before the refetch.
                        NewsQueryData.clearNewsLanguages(getApplicationContext());

                        for (int i = 0; i < tempCheckedArray.length; i++) {
                            if (tempCheckedArray[i]) {
                                NewsQueryData.storeNewsLanguage(getApplicationContext(), new NewsLanguage(languageList[i]));
                            }
                        }

                        setSearchQuery();
                        fetchNewsPosts();
                        _dialog.dismiss();
                    } else {
                        // Toast to select at least one language
                        Toast.makeText(getApplicationContext(), R.string.select_language_constraint, Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
        });
        _dialog.show();

        // Applies the select-all state to every list row and to the copy, so OK commits what the
        // rows show.
        selectallCheckbox.setOnClickListener(view -> {
            // Change the state of all the checkboxes in the Alert Dialog.
            for (int i = 0; i < languageCheckedList.length; i++) {
                _dialog.getListView().setItemChecked(i, selectallCheckbox.isChecked());
                tempCheckedArray[i] = selectallCheckbox.isChecked();
            }
        });

        // Tapping the label toggles the checkbox itself, then applies the same state to all rows.
        selectallView.setOnClickListener(view -> {
            selectallCheckbox.setChecked(!selectallCheckbox.isChecked());

            // Change the state of all the checkboxes in the Alert Dialog.
            for (int i = 0; i < languageCheckedList.length; i++) {
                _dialog.getListView().setItemChecked(i, selectallCheckbox.isChecked());
                tempCheckedArray[i] = selectallCheckbox.isChecked();
            }
        });
    }

    /**
     * Lists all known languages and marks each one checked when a saved language has the same
     * name; with nothing saved, all start unchecked.
     */
    private void setLanguageDialogArrays() {
        List<String> newsLanguages = NewsLanguages.getAll();
        List<NewsLanguage> savedLanguages = NewsQueryData.retrieveNewsLanguages(this);

        languageList = new String[newsLanguages.size()];
        languageCheckedList = new boolean[newsLanguages.size()];

        for (int i = 0; i < newsLanguages.size(); i++) {
            languageList[i] = newsLanguages.get(i);

            if (savedLanguages != null) {
                for (int j = 0; j < savedLanguages.size(); j++) {
                    if (savedLanguages.get(j).language.equals(newsLanguages.get(i))) {
                        languageCheckedList[i] = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the request language string from storage; with no saved languages it falls back to
     * "Gujarati".
     */
    final void setSearchQuery() {
        languages = "";
        List<NewsLanguage> newsLanguages = NewsQueryData.retrieveNewsLanguages(this);

        if (newsLanguages != null) {
            for (NewsLanguage language : newsLanguages) {
                languages += language.language + ",";
            }
        }

        // If no languages are saved, default to Gujarati
        if (languages == null || languages.equals("")) languages = "Gujarati";
    }

    @Override
    public void onBackPressed() {
        // Both back and up finish with RESULT_CODE, so a caller sees the same result either way.
        setResult(RESULT_CODE, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request so no callback reaches views after the activity is
        // destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen views are logged only when a category id is present; the double-brace block fills
        // a one-entry map with it.
        if (this.categoryId != null) {
            EventTracker.trackScreen(NewsForCategoryActivity.class.getSimpleName(),
                    new HashMap<String, String>() {{
                        put("id", categoryId);
                    }});
        }

    }
}
