/*
 * Robolectric tests for the news screens, run against content served by the test server. Helpers
 * reach the news tab through the dashboard's fourth tile and answer the city and language dialogs,
 * ticking rows and pressing OK. Other helpers read a list's rows by binding the list's adapter
 * into fresh holders and flattening each row's visible views into "|"-separated text. Most tests
 * start from newsTab(...) or allNews(), then check the rows, the stored choices in NewsQueryData,
 * or the screen a tap starts. The date and language filters are driven through the category
 * screen's menu.
 */
package com.dalnoza.propertybuzz.material.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.NewsQueryData;
import com.dalnoza.propertybuzz.material.provider.model.NewsCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsLanguage;
import com.dalnoza.propertybuzz.material.ui.news.NewsForCategoryActivity;
import com.dalnoza.propertybuzz.material.utils.TwoDatePickerDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** News: the category tabs with their city and language choices, news by city, articles, a category's list and a post. */
public class NewsTest extends AppTest {

    /** The news tab, reached from the dashboard's news tile; the first visit asks for cities. */
    static Activity newsTab() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        RecyclerView tiles = main.findViewById(R.id.menu);
        // Adapter position 3 of the dashboard's tile list is the news tile.
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        return next(main);
    }

    /** Ticks or unticks the dialog's rows, then presses OK. */
    static void tickAndOk(AlertDialog dialog, int... rows) throws InterruptedException {
        // Idled first so the dialog's list has laid out its children; getChildAt needs them.
        ShadowLooper.idleMainLooper();
        ListView list = dialog.getListView();
        for (int row : rows) {
            // Each click toggles that row's tick; a row listed twice ends up as it started.
            list.performItemClick(list.getChildAt(row), row, row);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for what OK triggers, such as the next dialog or the news fetch.
        settle();
    }

    /** The news tab after choosing these cities (rows of the city dialog) and every language. */
    static Activity newsTab(int... cities) throws Exception {
        Activity main = newsTab();
        // Cities come first, then languages. The language dialog is accepted with no taps, which
        // leaves every language chosen: choosingCitiesAndLanguagesShowsNewsByCity finds three
        // stored.
        tickAndOk(dialog(), cities);
        tickAndOk(dialog());
        return main;
    }

    /** What row {@code i} of a list shows, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static String row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for any position, so the row can be read even when
        // it is not laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return shown(holder.itemView).replace("[image]|", "");
    }

    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Every text is followed by '|', so a row reads like "Ahmedabad|More News From
        // Ahmedabad|...".
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ImageView) out.append("[image]|");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The post titles a category's list shows, in order. */
    static List<String> titles(Activity category) {
        RecyclerView list = category.findViewById(R.id.news_post);
        List<String> titles = new ArrayList<>();
        // Stops one short of the adapter's count, so the last item is not read. A count of 26
        // gives 25 titles.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            // The title is a row's first text.
            titles.add(row(list, i).split("\\|")[0]);
        }
        return titles;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void choosingCitiesAndLanguagesShowsNewsByCity() throws Exception {
        // City rows 0 and 1 are Ahmedabad and Surat, which are stored in that order.
        Activity main = newsTab(0, 1);

        assertTrue(text(main).contains("City News\nArticles\n"));
        RecyclerView rows = main.findViewById(R.id.news_post);
        // One row of recent news, then one row per chosen city.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(row(rows, 0).startsWith("Recent News|More News|Metro phase 2 speeds up housing demand|Staff|"));
        assertTrue(row(rows, 1).startsWith("Ahmedabad|More News From Ahmedabad|Metro phase 2"));
        assertTrue(row(rows, 2).startsWith("Surat|More News From Surat|Diamond city sees new launches"));
        List<NewsCategory> cities = NewsQueryData.retrieveNewsCategories(main);
        assertEquals("Ahmedabad Surat", cities.get(0).getName() + " " + cities.get(1).getName());
        assertEquals(3, NewsQueryData.retrieveNewsLanguages(main).size());

        rows.scrollToPosition(2);
        settle();
        // post2 is the second post in Surat's row. The pager opens at that post, item 1.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.post2).performClick();
        ViewPager pages = next(main).findViewById(R.id.news_viewpager);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(shown(pages).contains("Riverfront towers get approval|"));
    }

    @Test
    public void savingNoCityOrNoLanguageIsRefused() throws Exception {
        Activity main = newsTab();
        AlertDialog cities = dialog();
        // OK with no city ticked shows a toast and leaves the dialog open.
        tickAndOk(cities);
        assertEquals(string(R.string.select_city_constraint), ShadowToast.getTextOfLatestToast());
        assertTrue(cities.isShowing());

        tickAndOk(cities, 2);
        AlertDialog languages = dialog();
        // The title checkbox clears every language tick, so OK then has no language to save.
        languages.findViewById(R.id.dialog_title_checkbox).performClick();
        tickAndOk(languages);
        assertEquals(string(R.string.select_language_constraint), ShadowToast.getTextOfLatestToast());
        assertTrue(languages.isShowing());
        assertTrue(NewsQueryData.retrieveNewsLanguages(main).isEmpty());
    }

    @Test
    public void articlesTabListsArticlesByCategory() throws Exception {
        Activity main = newsTab(0);
        RecyclerView rows = main.findViewById(R.id.article_list);

        // A recent-articles row, then one row per article category.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(row(rows, 0).startsWith("Recent Articles|More Articles|How to compare home loan offers|"));
        assertTrue(row(rows, 1).startsWith("Home Loans|More Articles For Home Loans|How to compare home loan offers|"));
        assertTrue(row(rows, 2).startsWith("Legal Advice|More Articles For Legal Advice|Checklist before you sign a sale deed|"));
    }

    @Test
    public void moreNewsListsTheCategoryPageByPage() throws Exception {
        // City row 2 is Vadodara; its row is adapter position 1, after the recent row.
        Activity main = newsTab(2);
        RecyclerView rows = main.findViewById(R.id.news_post);
        rows.scrollToPosition(1);
        settle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_more_news).performClick();
        Activity vadodara = next(main);

        assertEquals("Vadodara", vadodara.getTitle());
        RecyclerView list = vadodara.findViewById(R.id.news_post);
        // The first page gives 26 items, that is 25 titles.
        assertEquals(26, list.getAdapter().getItemCount());
        // Scrolling to the end loads the next page, which brings the titles to 27.
        list.scrollToPosition(25);
        settle();
        List<String> titles = titles(vadodara);
        assertEquals(27, titles.size());
        assertEquals("Alkapuri office rents steady", titles.get(0));
        assertEquals("Vadodara market note 26", titles.get(26));
    }

    /** A category's list of all news, with every language stored as chosen. */
    static Activity allNews() throws Exception {
        // All three languages are stored first, so the list is not narrowed by language.
        for (String language : new String[]{"English", "Gujarati", "Hindi"}) {
            NewsQueryData.storeNewsLanguage(RuntimeEnvironment.getApplication(), new NewsLanguage(language));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsForCategoryActivity.class);
        // Parent category "1" is the one whose posts these tests expect.
        intent.putExtra(NewsForCategoryActivity.KEY_PARENT_CAT_ID, "1");
        return start(intent);
    }

    /** Picks a date filter from the screen's menu. */
    static void filterByDate(Activity category, int item) throws InterruptedException {
        // The menu is built by hand. Selecting the filter item prepares it, and
        // performIdentifierAction then picks the chosen filter.
        MenuBuilder menu = new MenuBuilder(category);
        category.onCreateOptionsMenu(menu);
        category.onOptionsItemSelected(menu.findItem(R.id.filter_news_by_date));
        menu.performIdentifierAction(item, 0);
        settle();
    }

    static Calendar daysAgo(int days) {
        // Counted back from the current time, so the dates stay relative to whenever the test
        // runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return day;
    }

    @Test
    public void dateFiltersNarrowTheList() throws Exception {
        Activity news = allNews();
        // Without a filter, the category lists 25 posts.
        assertEquals(25, titles(news).size());

        filterByDate(news, R.id.today_news);
        assertEquals("[Metro phase 2 speeds up housing demand]", titles(news).toString());

        filterByDate(news, R.id.date_selection_news);
        DialogFragment picker = (DialogFragment) ((FragmentActivity) news).getSupportFragmentManager().findFragmentByTag("tag");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.date_picker);
        // The first OK takes the start date (six days ago); the second takes the end date (three
        // days ago). Only one post falls in that range.
        calendar.setSelectedDate(CalendarDay.from(daysAgo(6)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        calendar.setSelectedDate(CalendarDay.from(daysAgo(3)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("[Riverfront towers get approval]", titles(news).toString());
    }

    @Test
    public void customRangeStartingAfterItsEndIsRefused() throws Exception {
        Activity news = allNews();
        filterByDate(news, R.id.date_selection_news);
        TwoDatePickerDialog picker = (TwoDatePickerDialog) ((FragmentActivity) news).getSupportFragmentManager().findFragmentByTag("tag");
        // The listener is read from the picker's field so that a range can be handed to it
        // directly.
        TwoDatePickerDialog.OnDatePickedListener listener = ReflectionHelpers.getField(picker, "mDatePickedListener");

        // The start is one day ago and the end two days ago, so the start comes after the end.
        listener.onDatePicked(daysAgo(1).getTimeInMillis(), daysAgo(2).getTimeInMillis());
        settle();
        assertTrue(text(news).contains(string(R.string.invalid_date_selection)));
        // The refused range leaves the list unfiltered at 25 titles.
        assertEquals(25, titles(news).size());
    }

    @Test
    public void languageFilterNarrowsTheListAndIsStored() throws Exception {
        Activity news = allNews();
        assertTrue(titles(news).contains("Ring road land rates revised"));
        shadowOf(news).clickMenuItem(R.id.language_news);
        // Unticking rows 1 and 2 leaves only row 0, English, which is stored as the sole language.
        tickAndOk(dialog(), 1, 2);

        List<String> english = titles(news);
        assertTrue(english.contains("Metro phase 2 speeds up housing demand"));
        assertFalse(english.contains("Ring road land rates revised") || english.contains("Alkapuri office rents steady"));
        assertEquals(1, NewsQueryData.retrieveNewsLanguages(news).size());
    }

    @Test
    public void newsLinkOpensThePostWithItsImagesAndSharesIt() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.listings.example/?p=1003"));
        // The link is resolved through the app's intent filters, then made explicit so start()
        // opens that activity.
        android.content.pm.ActivityInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        link.setClassName(handler.packageName, handler.name);
        Activity details = start(link);

        LinearLayout content = details.findViewById(R.id.news_content_layout);
        // The post body is laid out in order: text, the inline image, then more text.
        assertEquals("Three projects launched in Vesu this week.\n\n|[image]|More are planned.\n\n|", shown(content));
        ViewPager pager = details.findViewById(R.id.news_viewpager);
        assertEquals(2, pager.getAdapter().getCount());

        details.findViewById(R.id.fabShare).performClick();
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the post title, a blank line, then the server's /news/ link with the
        // post id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Diamond city sees new launches\n\n"
                + System.getProperty("server.url") + "/news/?p=1003"));
    }
}
