/*
 * Shows one news post. It reads the post and a parent category id from the fragment arguments,
 * fills the title, date and source views, then builds the body inside llNewsContent from text
 * blocks and images. The HTML body is cut at anchor tags, and each remaining piece becomes a
 * TextView followed by the next unused image URL, so text and images keep their relative order.
 * After the body, a random bottom banner for the category is shown or its card is hidden. Each
 * start logs a screen event with the post id.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.NewsPost;
import com.dalnoza.propertybuzz.material.ui.DisplayImageActivity;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.CustomTagHandler;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.FontUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class NewsDetailsFragment extends Fragment {

    /** The Constants */
    private static final String ARGS_NEWS_POST = "news_post";
    /**
     * Public key that onCreateView reads back. The value should hold an integer, because
     * setupBanner parses it with Integer.parseInt.
     */
    public static final String ARGS_PARENT_CATEGORY = "parent_category";

    /** The Views */
    @BindView(R.id.news_title) TextView title_textView;
    @BindView(R.id.news_date) TextView date_textView;
    @BindView(R.id.news_ref_from) TextView ref_from_textView;
    @BindView(R.id.news_content_layout) LinearLayout llNewsContent;
    @BindView(R.id.bannerContainer) LinearLayout bannerContainer;
    @BindView(R.id.banner_card_view) CardView cvBanner;

    /** The Member Variables */
    private NewsPost newsPost;
    /**
     * Set only in onCreateView from the arguments. It stays null when no category was given, and
     * setupBanner then does nothing.
     */
    private String parentCategoryId;

    /** Required empty constructor */
    public NewsDetailsFragment() { }

    /** Use this factory method to create new instance of this fragment using the provided parameters. */
    public static NewsDetailsFragment newInstance(NewsPost newsPost, String parentCategoryId) {
        // Values travel in the arguments Bundle rather than in fields, so they come back when the
        // system recreates the fragment. This is why the post goes in through putSerializable.
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGS_NEWS_POST, newsPost);
        arguments.putString(ARGS_PARENT_CATEGORY, parentCategoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The LifeCycle Methods */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_details, container, false);
        // Binding must happen before any view field is used below, because the bound fields are
        // null until then.
        ButterKnife.bind(this, rootView);

        // Expects the arguments set by newInstance. A fragment built with the bare constructor has
        // null arguments, and this call would then throw.
        newsPost = (NewsPost) getArguments().getSerializable(ARGS_NEWS_POST);
        parentCategoryId = getArguments().getString(ARGS_PARENT_CATEGORY);

        if (newsPost != null) {
            //Title
            if(newsPost.getPost_title() != null ){
                title_textView.setText(newsPost.getPost_title());
            }

            //Date
            if(newsPost.getPost_date() != null ){
                date_textView.setText(parseDateToddMMyyyy(newsPost.getPost_date()));
            }

            //Ref from
            if(newsPost.getRef_from() != null ){
                ref_from_textView.setText(newsPost.getRef_from());
            }

            // The match ignores case. Any language other than English switches the title and
            // source to Gujarati fonts, and a null language keeps the layout's fonts.
            if(newsPost.getLanguage() != null){
                if(newsPost.getLanguage().equalsIgnoreCase("English")){
                    FontUtils.setRobotoMedium(getContext(), title_textView);
                }else{
                    FontUtils.setGujaratiRegular(ref_from_textView);
                    FontUtils.setGujaratiBold(title_textView);
                }
            }

            //news content and images
            if(newsPost.getNews_images() != null && newsPost.getNews_images().size() >0){
                //add text and images to layout one by one
                if(newsPost.getNews_content() != null){
                    // index counts the images used and advances once per text piece. Images pair
                    // with pieces in order, surplus images are never shown, and pieces past the
                    // last image get none. Example: the body "A<a href=x>pic</a>B" with two image
                    // URLs splits into "A" and "B", giving A, image 0, B, image 1.
                    int index = 0;

                    List<String> splitedHtml = splitNewsContentWithImageLinks(newsPost.getNews_content());
                    for(String htmlStr: splitedHtml){
                        // CustomTagHandler is handed the tags that Html.fromHtml does not handle
                        // itself.
                        Spanned spanned = Html.fromHtml(htmlStr.trim(), null, new CustomTagHandler());
                        addHtmlTextToLayout(llNewsContent, spanned, newsPost.getLanguage());

                        if(index < newsPost.getNews_images().size()){
                            String imageUrl = newsPost.getNews_images().get(index);
                            addImageToLayout(llNewsContent, imageUrl);
                            index++;
                        }
                    }
                }
            }else{
                //add news content directly to layout
                if(newsPost.getNews_content() != null){
                    // Without images, the whole body becomes one TextView with its anchors left
                    // in.
                    Spanned spanned = Html.fromHtml(newsPost.getNews_content().trim(), null, new CustomTagHandler());
                    addHtmlTextToLayout(llNewsContent, spanned, newsPost.getLanguage());
                }
            }
        }

        // Runs even when the post is null, so the banner area is still resolved.
        setupBanner();
        return rootView;
    }

    /** Parse the yyyy-MM-dd HH:mm:ss date to dd MMM, yyyy  h:mm a format; empty on parse failure */
    public String parseDateToddMMyyyy(String time){
        // The input is a 24-hour timestamp. The output uses an abbreviated month name and a
        // 12-hour clock with AM/PM. Both use the device's default locale, because no Locale is
        // passed.
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM, yyyy  h:mm a";
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date;
        // Stays empty when parsing fails, so the date view then shows an empty string rather than
        // the raw value.
        String str = "";

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Removes anchor elements and returns the text between them. Splitting on "<a " leaves pieces
     * that start with "href" for anchors whose first attribute is href. For those pieces,
     * everything up to the first "</a>" is dropped and only a non-empty remainder is kept. Other
     * non-empty pieces are kept whole, so an anchor with a different first attribute stays partly
     * in the text. Content without "<a href" comes back as one element.
     */
    private List<String> splitNewsContentWithImageLinks(String newsHtml){
        List<String> splitedHtmlStrings = new ArrayList<>();
        if(newsHtml.contains("<a href")){
            String[] firstSplit = newsHtml.split("<a ");
            for(String splitStr: firstSplit){
                if(splitStr.startsWith("href")){
                    String[] fileredSplit = splitStr.split("</a>", 2);
                    if(fileredSplit.length > 1 && !TextUtils.isEmpty(fileredSplit[1])){
                        splitedHtmlStrings.add(fileredSplit[1]);
                    }
                }else if(!TextUtils.isEmpty(splitStr)){
                    splitedHtmlStrings.add(splitStr);
                }
            }

        }else{
            splitedHtmlStrings.add(newsHtml); //the content dont have any image link
        }
        return splitedHtmlStrings;
    }

    private void addImageToLayout(LinearLayout parentLayout, String imageUrl){
        if(parentLayout == null || TextUtils.isEmpty(imageUrl)){
            return;
        }

        // The view is added before Glide starts loading, so its place in the body is fixed by this
        // call no matter when the image arrives.
        ImageView iv = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, dpToPixel(16), 0, dpToPixel(16));
        iv.setLayoutParams(layoutParams);
        parentLayout.addView(iv);

        Glide.with(getContext())
                .load(imageUrl)
                .fitCenter()
                .into(iv);

        //set click on image to display image in DisplayImageActivity
        iv.setOnClickListener(v -> {
            // The viewer receives a one-element list under "filepaths", with share set to false.
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(imageUrl);

            Intent intent = new Intent(getActivity(), DisplayImageActivity.class);
            intent.putStringArrayListExtra("filepaths", imageList);
            intent.putExtra("share",false);
            startActivity(intent);
        });
    }

    private int dpToPixel(int dp){
        // Scales by screen density and truncates to int. For example, 16 dp at density 2.0 gives
        // 32 px, and at density 1.5 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void addHtmlTextToLayout(LinearLayout parentLayout,  Spanned spanned, String newsLanguage){
        // Skips pieces that render to an empty Spanned, so no blank TextView is added.
        if(parentLayout == null || TextUtils.isEmpty(spanned)){
            return;
        }

        TextView tv = new TextView(getContext());
        parentLayout.addView(tv);
        tv.setText(spanned);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_black));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        if(newsLanguage != null){
            if(!newsLanguage.equalsIgnoreCase("English")){
                // Body text gets only the regular Gujarati face. English bodies keep the default
                // typeface.
                FontUtils.setGujaratiRegular(tv);
            }
        }
    }


    private void setupBanner(){
        // With no category id, the banner card is left as the layout defines it.
        if(parentCategoryId != null){
            // Integer.parseInt throws NumberFormatException for a non-numeric id.
            List<Banner> bannerList = BannerProvider.getNewsDetailBottomBanners(Integer.parseInt(parentCategoryId));

            if(bannerList != null && !bannerList.isEmpty()){
                // Picks one banner uniformly at random. nextInt(n) yields 0 to n-1, so three
                // banners give index 0, 1 or 2.
                BannerUtils.addBanner(getActivity(), bannerContainer, bannerList.get(new Random().nextInt(bannerList.size())));
            }else {
                cvBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(newsPost != null){
            // Logs on every start, including a return from the image viewer. The anonymous HashMap
            // subclass holds a single "id" entry.
            EventTracker.trackScreen(NewsDetailsFragment.class.getSimpleName(), new HashMap<String, String>(){{ put("id", String.valueOf(newsPost.getID())); }});
        }
    }
}
