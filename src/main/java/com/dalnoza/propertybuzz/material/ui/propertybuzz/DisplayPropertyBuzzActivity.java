package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.DisplayImageFragment;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a downloaded e-paper edition: one zoomable page per image file in the edition's folder,
 * with a strip of page thumbnails beside it. Pages are in download order, which is the edition's
 * page order.
 */
public class DisplayPropertyBuzzActivity extends AppCompatActivity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_FOLDER_PATH = "folder_path";
    public static final String KEY_EDITION_ID = "edition_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.property_buzz_viewpager)
    ViewPager viewPager;
    @BindView(R.id.property_buzz_pages)
    ListView pageListView;

    private List<File> pageList = new ArrayList<>();
    private ImagePagingAdapter imagePagingAdapter;
    private int editionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_property_buzz);
        ButterKnife.bind(this);

        toolbar.setTitle(getIntent().getStringExtra(KEY_TITLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editionId = getIntent().getIntExtra(KEY_EDITION_ID, 0);
        loadPages(getIntent().getStringExtra(KEY_FOLDER_PATH));

        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));

        imagePagingAdapter = new ImagePagingAdapter(this, pageList);
        imagePagingAdapter.setOnItemClickListener((v, position) -> viewPager.setCurrentItem(position));
        pageListView.setAdapter(imagePagingAdapter);

        // Swiping a page moves the highlight in the thumbnail strip.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                imagePagingAdapter.setCurrentItem(position);
                pageListView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * The download service writes the pages one after another, so the oldest file is the first
     * page. Files written within the same clock tick keep their name order.
     */
    private void loadPages(String folderPath) {
        if (folderPath == null) {
            return;
        }
        File[] files = new File(folderPath).listFiles(File::isFile);
        if (files == null) {
            return;
        }
        pageList.addAll(Arrays.asList(files));
        Collections.sort(pageList, (a, b) -> {
            int byTime = Long.compare(a.lastModified(), b.lastModified());
            return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.trackScreen(DisplayPropertyBuzzActivity.class.getSimpleName(), new HashMap<String, String>() {{
            put("id", Integer.toString(editionId));
        }});
    }

    /**
     * Keeps fragments only for pages near the current one, since each holds a full-size image.
     */
    private class PageAdapter extends FragmentStatePagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return DisplayImageFragment.newInstance(pageList.get(position).getAbsolutePath(), false, null, null, null);
        }

        @Override
        public int getCount() {
            return pageList.size();
        }
    }
}
