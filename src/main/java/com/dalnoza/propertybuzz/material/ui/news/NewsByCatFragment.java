/*
 * Shows news grouped by category for one parent category, loaded from the REST API. It refreshes
 * on pull-down or when the stored language selection changes. fetchNewsByCategory starts a request
 * on a new thread; the result or error comes back on the main thread, which lowers the count of
 * requests in flight and refills the adapter. The spinner state is read from the current view, so
 * it survives the view being recreated while a request is pending. Tapping a post opens the detail
 * screen, and the more-link opens the per-category screen for a result.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.NewsQueryData;
import com.dalnoza.propertybuzz.material.provider.model.NewsByCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsFilter;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguage;
import com.dalnoza.propertybuzz.material.provider.model.NewsPost;
import com.dalnoza.propertybuzz.material.provider.model.NewsSearchQuery;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewsByCatFragment extends Fragment {

    /**
     * Static so that setRefreshEnabled can toggle pull-to-refresh without an instance. It holds
     * the layout from the most recently created view of any instance.
     */
    private static SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.news_post)
    RecyclerView recyclerView;

    private View view;

    private MyRecyclerAdapterNewsByCat myRecyclerAdapterNewsByCat;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Passed to the adapter constructor, which copies it, and later reassigned to the list that
     * addAllPosts returns.
     */
    private List<NewsByCategory.Category> newsByCat = new ArrayList<>();

    private String parentId;

    /**
     * Number of requests started but not yet answered. It is raised before each request and
     * lowered, never below zero, on each response or error.
     */
    private int pendingFetches;

    public static NewsByCatFragment newInstance(final String parentId) {
        final NewsByCatFragment fragment = new NewsByCatFragment();
        final Bundle args = new Bundle();
        args.putString("parent_id", parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments() returns null.
        parentId = getArguments().getString("parent_id");

        myRecyclerAdapterNewsByCat = new MyRecyclerAdapterNewsByCat(newsByCat, false,getActivity());

        // Builds a filter from the row's category id, the tapped post's access type and the
        // current languages. It passes the row's whole post list and the tapped index, so the
        // detail screen receives all of that row's posts and knows which one was tapped.
        myRecyclerAdapterNewsByCat.setOnItemClickListener((view, category_id, newsList, position) -> {
            final String accessType = newsList.get(position).getAccess_type();
            final NewsFilter filter = new NewsFilter(category_id, accessType, NewsSearchQuery.languages, null, null);
            final Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
            intent.putExtra("news_list", (ArrayList<NewsPost>) newsList);
            intent.putExtra("selected_position", position);
            intent.putExtra("parent_category", parentId);
            intent.putExtra("news_filter", filter);
            startActivity(intent);
        });

        // The result comes back through onActivityResult, matched by the same request code.
        myRecyclerAdapterNewsByCat.setOnMoreNewsClickListener((view, cat_id, cat_name) -> {
            final Intent intent = new Intent(getActivity(), NewsForCategoryActivity.class);
            intent.putExtra("parent_cat_id", parentId);
            intent.putExtra("cat_id", cat_id);
            intent.putExtra("cat_name", cat_name);
            startActivityForResult(intent, NewsForCategoryActivity.REQUEST_CODE);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_by_cat, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.news_swipe_refresh_layout);
        initView();
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchNewsByCategory();
            }
        });

        myRecyclerAdapterNewsByCat.addAllCategories(NewsSearchQuery.getNewsCategoryList());

        // Restores the spinner when requests are still in flight, as when the view is recreated
        // while the fragment keeps its count.
        setRefreshProgress(pendingFetches > 0);

        recyclerView.setAdapter(myRecyclerAdapterNewsByCat);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first load waits until both shared query strings are non-empty. Otherwise the list
        // stays empty until a pull-down refresh or a changed language result.
        if (!TextUtils.isEmpty(NewsSearchQuery.languages) && !TextUtils.isEmpty(NewsSearchQuery.categories)) {
            fetchNewsByCategory();
        }
    }

    private void fetchNewsByCategory() {
        pendingFetches++;
        setRefreshProgress(true);
        // Both callbacks run on the main thread, so they may touch views. The subscription is kept
        // so onDetach can cancel it.
        subscriptions.add(RestClient.getNewsApi().getByCategories(NewsSearchQuery.categories, "News", NewsSearchQuery.languages, NewsSearchQuery.userType, null, null).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onNewsByCatResponse(response), e -> onError(e)));
    }

    private void onError(final Throwable e) {
        pendingFetches = Math.max(0, pendingFetches - 1);
        // The snackbar shows the exception's localized message on this fragment's root view.
        Snackbar.make(view, e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        setRefreshProgress(false);
    }

    private void onNewsByCatResponse(final RestResponse<NewsByCategory> response) {
        pendingFetches = Math.max(0, pendingFetches - 1);
        // A response without a result flag only stops the spinner and keeps the current rows.
        if (response.isResult()) {
            displayNews(response.getData());
        } else {
            setRefreshProgress(false);
        }
    }

    private void displayNews(final NewsByCategory response) {
        if (response != null) {
            newsByCat = myRecyclerAdapterNewsByCat.addAllPosts(response.getRecentPosts(), response.getCategories());
        }
        setRefreshProgress(false);
    }

    private void setRefreshProgress(final boolean status) {
        // Looks the layout up from this fragment's current view instead of the static field, so
        // another instance's layout is not touched. Posting defers the change to the layout's
        // message queue, and with no view nothing happens.
        final SwipeRefreshLayout layout = view != null
                ? (SwipeRefreshLayout) view.findViewById(R.id.news_swipe_refresh_layout) : null;
        if (layout != null) {
            layout.post(() -> layout.setRefreshing(status));
        }
    }

    public static void setRefreshEnabled(final boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewsForCategoryActivity.REQUEST_CODE) {
            // Rebuilds the comma-joined language string from the stored language list, with a
            // trailing comma; for example, languages x and y give "x,y,". A refetch runs only when
            // at least one language is stored and the string differs from the current one.
            String languages = "";
            final List<NewsLanguage> newsLanguageList = NewsQueryData.retrieveNewsLanguages(getActivity());
            if (newsLanguageList != null) {
                for (NewsLanguage newsLanguage : newsLanguageList) {
                    languages += newsLanguage.language + ",";
                }
            }
            if (!languages.equals("") && !languages.equals(NewsSearchQuery.languages)) {
                NewsSearchQuery.languages = languages;
                fetchNewsByCategory();
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (parentId != null) {
            // The screen event carries the parent category id, and it is skipped when no id was
            // given.
            EventTracker.trackScreen(NewsByCatFragment.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", parentId);
            }});
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only when it still points to this fragment's layout, so a
        // newer instance's layout stays registered.
        if (view != null && swipeRefreshLayout == view.findViewById(R.id.news_swipe_refresh_layout)) {
            swipeRefreshLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Stops delivery of any pending response, so the callbacks do not run after the fragment
        // is detached.
        subscriptions.unsubscribe();
        super.onDetach();
    }
}
