/*
 * Fetches articles grouped by category for a comma-joined list of category ids and shows them in a
 * swipe-to-refresh list, or a no-content message when no category has posts. A fetch starts in
 * onCreate, on each swipe, and after the category screen returns with a changed language
 * selection. Requests run on a new thread, deliver on the main thread, and are held in one
 * CompositeSubscription that onDetach cancels. The loading flag carries spinner state from a fetch
 * started before the view exists. The shared NewsSearchQuery.languages value feeds both the
 * request and the filter passed to the details screen.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.dalnoza.propertybuzz.material.provider.model.NewsCategory;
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

public class ArticleFragment extends Fragment {
    private static final String TAG = "ArticleFragment";

    /**
     * Keeps the categories and parent id in the arguments bundle, which Android restores when it
     * re-creates the fragment, so onCreate reads them from there.
     */
    public static ArticleFragment newInstance(ArrayList<NewsCategory> newsCategory, String parentId) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CAT, newsCategory);
        args.putString(ARG_PARENT_ID, parentId);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_CAT = "category";
    private static final String ARG_PARENT_ID = "patrent_id";
    private String parentId;

    @BindView(R.id.no_content_msg)
    TextView tvNoContentMsg;
    @BindView(R.id.article_list)
    RecyclerView recyclerView;
    private View view;
    private List<NewsByCategory.Category> newsByCat = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyRecyclerAdapterNewsByCat myRecyclerAdapterNewsByCat;
    /**
     * Category filter for the request; stays empty when no categories are passed.
     */
    private String categories = "";

    public ArticleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance; a fragment built with only the empty constructor
        // has none to read.
        ArrayList<NewsCategory> newsCategories = (ArrayList<NewsCategory>) getArguments().getSerializable(ARG_CAT);
        parentId = getArguments().getString(ARG_PARENT_ID);

        // Each id gets a trailing comma, so ids 3 and 7 give "3,7,".
        if (newsCategories != null && newsCategories.size() > 0)
            for (NewsCategory c : newsCategories) {
                categories += c.getId() + ",";
            }

        // Built here rather than in onCreateView, so the adapter outlives view re-creation and
        // exists before the fetch at the end of this method.
        myRecyclerAdapterNewsByCat = new MyRecyclerAdapterNewsByCat(newsByCat, true, getActivity());
        myRecyclerAdapterNewsByCat.addAllCategories(newsCategories);

        myRecyclerAdapterNewsByCat.setOnItemClickListener((view, id, posts, position) -> {
            // The filter records the tapped category id, the tapped post's access type and the
            // language selection at the moment of the tap.
            NewsFilter newsFilter = new NewsFilter(id, posts.get(position).getAccess_type(), NewsSearchQuery.languages, null, null);
            Intent i = new Intent(getActivity(), NewsDetailsActivity.class);
            // The whole post list and the position are passed, so the details screen can open on
            // the tapped post within its category.
            i.putExtra("news_list", (ArrayList<NewsPost>) posts);
            i.putExtra("selected_position", position);
            i.putExtra("parent_category", parentId);
            i.putExtra("news_filter", newsFilter);
            startActivity(i);
        });

        myRecyclerAdapterNewsByCat.setOnMoreNewsClickListener((view, id, name) -> {
            Intent newsfornewsbycat = new Intent(getActivity(), NewsForCategoryActivity.class);
            newsfornewsbycat.putExtra("parent_cat_id", parentId);
            newsfornewsbycat.putExtra("cat_id", id);
            newsfornewsbycat.putExtra("cat_name", name);
            newsfornewsbycat.putExtra("article", true);
            // Started for a result so that onActivityResult can refetch if the language selection
            // changed on that screen.
            startActivityForResult(newsfornewsbycat, NewsForCategoryActivity.REQUEST_CODE);
        });

        // Runs before onCreateView, while swipeRefreshLayout and tvNoContentMsg are still null, so
        // its UI calls only record the loading flag.
        fetchData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // fetchData may already have run from onCreate before this view existed, so the spinner
        // state is taken from loading.
        setRefreshProgress(loading);
        initView();
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        recyclerView.setAdapter(myRecyclerAdapterNewsByCat);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }



    /**
     * Each fetch adds its subscription here, so onDetach can cancel every pending request at once.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Last requested spinner state, replayed by onCreateView for a fetch that began before the
     * layout existed.
     */
    private boolean loading;

    /**
     * Clears the message and shows the spinner before requesting "Article" posts; both the success
     * and the error handler turn the spinner off again.
     */
    private void fetchData() {
        setNoContentMsgVisibility(false);
        setRefreshProgress(true);
        compositeSubscription.add(
                RestClient.getNewsApi()
                        .getByCategories(categories, "Article", NewsSearchQuery.languages, NewsSearchQuery.userType, null, null)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> onNewsByCatResponse(response),
                                e -> onError(e)
                        )
        );
    }

    private void onError(Throwable t) {
        // Shows the error's message over the fragment's root view, which onCreateView assigns.
        Snackbar.make(view, t.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        setRefreshProgress(false);
    }

    private void onNewsByCatResponse(RestResponse<NewsByCategory> response) {
        setRefreshProgress(false);
        boolean hasContent = false;
        // A response counts when either result or flag is set. It is shown only if some category
        // has posts: categories with zero and three posts qualify, two with zero do not.
        if ((response.isResult() || response.isFlag()) && response.getData().getCategories() != null) {
            for (NewsByCategory.Category category : response.getData().getCategories()) {
                if (category.getPosts() != null && category.getPosts().size() > 0) {
                    hasContent = true;
                    break;
                }
            }
            if (hasContent)
                displayNews(response.getData());
            else
                setNoContentMsgVisibility(true);
        } else
            setNoContentMsgVisibility(true);
    }

    private void displayNews(NewsByCategory newsByCategory) {
        if (newsByCategory != null) {
            // Refilled in place rather than reassigned, so the field keeps pointing at the list
            // object given to the adapter's constructor.
            newsByCat.clear();
            newsByCat.addAll(myRecyclerAdapterNewsByCat.addAllPosts(newsByCategory.getRecentPosts(), newsByCategory.getCategories()));
        }
        // Also reached with a null argument, in which case the old rows stay and the message
        // appears only if there were none.
        if (newsByCat.size() == 0) {
            setNoContentMsgVisibility(true);
        }
    }

    private void setRefreshProgress(boolean refresh) {
        // Recorded even when the layout does not exist yet.
        loading = refresh;
        if (swipeRefreshLayout != null) {
            // Make sure you call swipeRefreshLayout.setRefreshing(refreshing) after
            // fragment is measured
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refresh));
            // Hide the no-content message when fetching data
            if (refresh) {
                setNoContentMsgVisibility(false);
            }
        }
    }

    private void setNoContentMsgVisibility(boolean visible) {
        // Null until onCreateView binds the views, so early calls do nothing.
        if (tvNoContentMsg != null) {
            tvNoContentMsg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NewsForCategoryActivity.REQUEST_CODE:
                // Stored languages are joined with trailing commas; languages A and B give "A,B,".
                String selLanguage = "";
                List<NewsLanguage> newsLanguages = NewsQueryData.retrieveNewsLanguages(getActivity());
                if (newsLanguages != null) {
                    for (NewsLanguage newsLanguage : newsLanguages)
                        selLanguage += newsLanguage.language + ",";
                }
                // Refetches only if some language is stored and the joined string differs from the
                // shared NewsSearchQuery.languages, which fetchData and item clicks both read.
                if (!selLanguage.equals("") && !selLanguage.equals(NewsSearchQuery.languages)) {
                    NewsSearchQuery.languages = selLanguage;
                    fetchData();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is tracked with the parent id only when one was passed.
        if(parentId != null){
            EventTracker.trackScreen(ArticleFragment.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", parentId);
            }});
        }
    }

    @Override
    public void onDetach() {
        // Cancels pending requests so that no response handler runs on a detached fragment; in
        // RxJava 1 an unsubscribed CompositeSubscription also cancels anything added to it later.
        compositeSubscription.unsubscribe();
        super.onDetach();
    }
}
