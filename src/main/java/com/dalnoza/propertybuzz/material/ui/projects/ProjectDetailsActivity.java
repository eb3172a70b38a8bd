/*
 * Loads one project from the REST API by the long id in the starting intent and fills the screen's
 * cards from it, and also hosts static helpers that other listing screens reuse. onCreate hides
 * the content and footer, wires the two horizontal lists and starts the details request. Its
 * response fills the cards through initView and only then starts the similar-projects and
 * developer-projects requests, which need the loaded project's ids. Each subscription the activity
 * opens goes into one CompositeSubscription cleared in onDestroy. The brochure download ties
 * together a pending flag, the permission callback and a broadcast receiver registered at most
 * once.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.linearlistview.LinearListView;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.dalnoza.propertybuzz.material.provider.database.BannerProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.AllImages;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.ImageValues;
import com.dalnoza.propertybuzz.material.provider.model.Offer;
import com.dalnoza.propertybuzz.material.provider.model.Project;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.ProjectsFromDeveloperRequest;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.OfferRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ProjectDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SetBookmarkRequest;
import com.dalnoza.propertybuzz.material.provider.rest.SimilarProjectRequest;
import com.dalnoza.propertybuzz.material.ui.FileDownloadService;
import com.dalnoza.propertybuzz.material.ui.YoutubeVideoActivity;
import com.dalnoza.propertybuzz.material.ui.videos.VideoActivity;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.FileUtils;
import com.dalnoza.propertybuzz.material.utils.ShareUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One project: images, details, highlights, RERA, plans, amenities, site layout, video, location,
 * developer, offer and brochure, plus similar projects and the developer's other projects.
 * Opened with the project's long id under "project"; "set_viewed" marks it viewed for the caller.
 */
public class ProjectDetailsActivity extends AppCompatActivity {

    /**
     * Read with getStringExtra, so callers must put a String; a missing or empty value makes
     * onCreate finish the screen at once.
     */
    public static final String KEY_PROJECT = "project";
    /**
     * Read with a false default, so callers that leave it out neither mark alerts stale nor set a
     * result.
     */
    public static final String KEY_SET_VIEWED = "set_viewed";
    /**
     * MatchingPropertiesActivity reads this result code as "project viewed".
     */
    public static final int RESULT_VIEWED = 90;

    /**
     * Shared with the contact screen so onActivityResult can match that screen's answer.
     */
    private static final int REQUEST_CONTACT = ProjectContactDeveloperActivity.REQUEST_CODE;
    /**
     * Utils.checkAndRequestPhoneStoragePermissions asks with this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 101;
    /**
     * Last folder of the path under the hidden .MEP folder on external storage; brochures are
     * saved there and looked up there before any new download.
     */
    private static final String BROCHURE_DIRECTORY = "Brochure";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.cardview_details)
    CardView cvDetails;
    @BindView(R.id.cardview_plan)
    CardView cvPlan;
    @BindView(R.id.cardview_amenities)
    CardView cvAmenities;
    @BindView(R.id.cardview_sitelayout)
    CardView cvSiteLayout;
    @BindView(R.id.cardview_video)
    CardView cvVideo;
    @BindView(R.id.cardview_location)
    CardView cvLocation;
    @BindView(R.id.main_images_viewpager)
    ViewPager mainImagesViewPager;
    @BindView(R.id.amenities_images_viewpager)
    ViewPager amenitiesViewPager;
    @BindView(R.id.rootLayoutDetails)
    View rootLayoutDetails;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_detailedinfo)
    TextView tvDetailedInfo;
    @BindView(R.id.tv_amenities)
    TextView tvAmenities;
    @BindView(R.id.ll_amenties_detail)
    LinearLayout llAmenities;
    @BindView(R.id.linearlistview_amenities)
    LinearListView amenitiesLinearListView;
    @BindView(R.id.scroll_amenities)
    HorizontalScrollView scrollAmenities;
    @BindView(R.id.btn_showmore_amenities)
    Button btnShowMoreAmenities;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.image_bkg_video)
    ImageView imageBkgVideo;
    @BindView(R.id.sitelayout_images_viewpager)
    ViewPager siteLayoutViewPager;
    @BindView(R.id.tv_sitelayout)
    TextView tvSiteLayout;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.image_bkg_location)
    ImageView imageLocation;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.iv_company_photo)
    ImageView ivCompanyPhoto;
    @BindView(R.id.tv_company_city)
    TextView tvCity;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_description)
    TextView tvCompanyDesc;
    @BindView(R.id.ll_company_address)
    LinearLayout llCompanyAddress;
    @BindView(R.id.ll_company_desc)
    LinearLayout llCompanyDesc;
    @BindView(R.id.ll_key_info)
    LinearLayout llKeyInfo;
    @BindView(R.id.tv_info_project_type)
    TextView tvInfoProjectType;
    @BindView(R.id.llProjectsFromDeveloper)
    LinearLayout llProjectsFromDeveloper;
    @BindView(R.id.titleProjectsFromDeveloper)
    TextView titleProjectsFromDeveloper;
    @BindView(R.id.recyclerview_projects_from_developer)
    RecyclerView rvProjectsFromDeveloper;
    @BindView(R.id.llSimilarProjects)
    LinearLayout llSimilarProjects;
    @BindView(R.id.recyclerview_similar_projects)
    RecyclerView similarProjectsRecyclerView;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;
    @BindView(R.id.ll_footer)
    LinearLayout llContact;
    @BindView(R.id.ll_offer)
    LinearLayout llOffer;
    @BindView(R.id.tv_offer_title)
    TextView tvOfferTitle;
    @BindView(R.id.ll_download_brochure)
    LinearLayout llDownloadBrochure;
    @BindView(R.id.btn_fav)
    ImageButton btnFav;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.banner_card_view)
    CardView cvBanner;
    @BindView(R.id.cardview_rera_details)
    CardView reraCardView;
    @BindView(R.id.reraNumber)
    TextView reraNumber;
    @BindView(R.id.checkReraDetails)
    TextView checkReraDetails;
    @BindView(R.id.cardview_usp_details)
    CardView cardview_usp_details;
    @BindView(R.id.usp_1_Row)
    TableRow usp_1_Row;
    @BindView(R.id.usp_2_Row)
    TableRow usp_2_Row;
    @BindView(R.id.usp_3_Row)
    TableRow usp_3_Row;
    @BindView(R.id.usp_4_Row)
    TableRow usp_4_Row;
    @BindView(R.id.usp_5_Row)
    TableRow usp_5_Row;
    @BindView(R.id.usp_1_Text)
    TextView usp_1_Text;
    @BindView(R.id.usp_2_Text)
    TextView usp_2_Text;
    @BindView(R.id.usp_3_Text)
    TextView usp_3_Text;
    @BindView(R.id.usp_4_Text)
    TextView usp_4_Text;
    @BindView(R.id.usp_5_Text)
    TextView usp_5_Text;
    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;

    /**
     * Holds every request this activity starts; clearing it in onDestroy unsubscribes them, so no
     * late callback touches the views of a destroyed screen.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Read once from UserLogin and put into every request body built in this class: details,
     * similar projects, developer projects, offer code, bookmark and call request.
     */
    private String KEY;
    /**
     * Only its user id is used, in the bookmark request, which calls getUserId on it directly.
     */
    private User user;
    /**
     * Taken from the intent; the details request and the tracking events use it, while the later
     * requests use the loaded project's own projectId.
     */
    private String projectLongId;
    private boolean setViewed;
    /**
     * Stays null until a details response with a true flag and data arrives; the click handlers
     * return early while it is null.
     */
    private Project project;

    /**
     * Final so the adapters built in initLists keep the same instances; the responses clear and
     * refill them in place.
     */
    private final List<ProjectBasicDetails> similarProjects = new ArrayList<>();
    private final List<ProjectBasicDetails> developerProjects = new ArrayList<>();

    /**
     * What a storage permission grant should resume: the brochure download.
     */
    private boolean brochurePending;
    /**
     * The file the running download should produce; the receiver takes it and sets it back to
     * null, so a second broadcast finds null and reports failure.
     */
    private File downloadingBrochure;
    /**
     * Stops the receiver from being registered twice and lets onDestroy unregister only a receiver
     * that was registered.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ButterKnife.bind(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A placeholder title that initView replaces with the project's.
        collapsingToolbarLayout.setTitle(" ");

        UserLogin userLogin = new UserLogin(this);
        KEY = userLogin.getKey();
        user = userLogin.getUser();

        projectLongId = getIntent().getStringExtra(KEY_PROJECT);
        // Without the extra the value is false.
        setViewed = getIntent().getBooleanExtra(KEY_SET_VIEWED, false);

        // Nothing to show without an id.
        if (TextUtils.isEmpty(projectLongId)) {
            finish();
            return;
        }

        // An alert's project is viewed now, so the caller's unviewed counts are stale.
        if (setViewed) {
            AlertsProvider.setIsValid(false);
            setResult(RESULT_VIEWED);
        }

        // The main parts stay hidden until the details arrive; initView makes the content, footer
        // and share button visible, and setOffer decides the offer strip.
        rootLayoutDetails.setVisibility(View.GONE);
        llContact.setVisibility(View.GONE);
        llOffer.setVisibility(View.GONE);
        fabShare.setVisibility(View.GONE);
        // Starts with the outline icon; initView then applies the server's bookmark state.
        setFavIcon(false);

        // The adapters must exist before any fetch, since the list responses call
        // getAdapter().notifyDataSetChanged() on both recycler views.
        initLists();
        fetchProjectDetails();
    }

    /**
     * Both lists use the same adapter type over the final lists, scroll horizontally, and leave
     * scrolling to the outer NestedScrollView; a tap opens another instance of this activity for
     * that project.
     */
    private void initLists() {
        MyRecyclerAdapterSimilarProjects similarAdapter = new MyRecyclerAdapterSimilarProjects(similarProjects, this);
        similarAdapter.setOnItemClickListener((view, position) -> openProject(similarProjects.get(position).longProjectId));
        similarProjectsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        similarProjectsRecyclerView.setNestedScrollingEnabled(false);
        similarProjectsRecyclerView.setAdapter(similarAdapter);
        // Each section stays hidden until its request brings back at least one item.
        llSimilarProjects.setVisibility(View.GONE);

        MyRecyclerAdapterSimilarProjects developerAdapter = new MyRecyclerAdapterSimilarProjects(developerProjects, this);
        developerAdapter.setOnItemClickListener((view, position) -> openProject(developerProjects.get(position).longProjectId));
        rvProjectsFromDeveloper.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvProjectsFromDeveloper.setNestedScrollingEnabled(false);
        rvProjectsFromDeveloper.setAdapter(developerAdapter);
        llProjectsFromDeveloper.setVisibility(View.GONE);
    }

    /**
     * KEY_SET_VIEWED is not set, so the new screen neither marks alerts stale nor sets a result.
     */
    private void openProject(String longProjectId) {
        Intent intent = new Intent(this, ProjectDetailsActivity.class);
        intent.putExtra(KEY_PROJECT, longProjectId);
        startActivity(intent);
    }

    private void fetchProjectDetails() {
        // The overlay shows during the request; finallyDo hides it once the stream ends, by
        // success or by error.
        setTransparentProgress(true);
        // The request runs on the io scheduler and its answer comes back on the main thread, where
        // the views may be touched.
        compositeSubscription.add(RestClient.getApi()
                .getProjectDetails(new DataRequest<>(new ProjectDetailsRequest(KEY, projectLongId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setTransparentProgress(false))
                .subscribe(this::onProjectDetailsResponse, this::onLoadError));
    }

    private void onProjectDetailsResponse(RestResponse<Project> response) {
        // Needs both a true flag and non-null data; otherwise the server's message, or a fallback
        // string when the message is empty, is toasted and the screen closes.
        if (response.isFlag() && response.getData() != null) {
            project = response.getData();
            // initView runs first because it reads project; the two follow-up requests also read
            // project.projectId, userId and companyName, so they must wait until project is set.
            initView();
            fetchSimilarProjects();
            fetchProjectsFromDeveloper();
        } else {
            Toast.makeText(this, TextUtils.isEmpty(response.getMessage())
                    ? getString(R.string.details_load_failed) : response.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Handles any error the details stream emits; without a project the screen has nothing to
     * show, so it closes after the toast.
     */
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        finish();
    }

    private void initView() {
        rootLayoutDetails.setVisibility(View.VISIBLE);
        llContact.setVisibility(View.VISIBLE);
        fabShare.setVisibility(View.VISIBLE);

        // nonNull turns a missing title into an empty one.
        collapsingToolbarLayout.setTitle(nonNull(project.projectTitle));
        setFavIcon(project.isBookmarked);

        // Header: developer, place and price
        setTextOrHide(tvCompany, project.companyName);
        // join drops empty parts, so a missing locality gives just the city: join(", ", null, "B")
        // is "B", and both missing hide the view.
        setTextOrHide(tvAddress, join(", ", project.locality, project.city));
        setTextOrHide(tvPrice, project.priceRange);

        // Details: the brief text and the full text, the full one in a dialog on "read more"
        setTextOrHide(tvDetails, project.briefDescription);
        setTextOrHide(tvDetailedInfo, project.fullDescription);
        // setTextOrHide has already hidden each empty text; the whole card hides only when both
        // are empty.
        if (TextUtils.isEmpty(project.briefDescription) && TextUtils.isEmpty(project.fullDescription)) {
            cvDetails.setVisibility(View.GONE);
        }

        // Not preview mode, so image links are built for the device width.
        showMainImages(this, mainImagesViewPager, project.allImages, false);
        setOffer();
        setUsp();
        setRera();
        setKeyInfo();
        setPlans();
        setAmenities();
        setSiteLayout();
        setVideo();
        setDeveloper();
        // Banners come from BannerProvider by placement; showBanners hides their card when there
        // are none.
        showBanners(this, bannerContainer, cvBanner, BannerPlacementType.PROJECT_DETAIL);

        // The map card needs both coordinates as non-empty strings; dispMap checks the same rule
        // before opening a map.
        cvLocation.setVisibility(hasLocation() ? View.VISIBLE : View.GONE);
    }

    private void setOffer() {
        Project.SpecialOffer offer = project.specialOffer;
        // An offer object without a title counts as no offer.
        if (offer != null && !TextUtils.isEmpty(offer.specialOfferTitle)) {
            llOffer.setVisibility(View.VISIBLE);
            tvOfferTitle.setText(offer.specialOfferTitle);
        } else {
            llOffer.setVisibility(View.GONE);
        }
    }

    /**
     * Uses |= rather than || so every row is set or hidden; a short-circuit would skip the later
     * rows once one returned true and leave their visibility unset.
     */
    private void setUsp() {
        boolean any = setUspRow(usp_1_Row, usp_1_Text, project.usp_1);
        any |= setUspRow(usp_2_Row, usp_2_Text, project.usp_2);
        any |= setUspRow(usp_3_Row, usp_3_Text, project.usp_3);
        any |= setUspRow(usp_4_Row, usp_4_Text, project.usp_4);
        any |= setUspRow(usp_5_Row, usp_5_Text, project.usp_5);
        // The card shows when at least one of the five texts is non-empty.
        cardview_usp_details.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns whether the row was shown, so setUsp can decide the card's visibility.
     */
    private boolean setUspRow(TableRow row, TextView text, String usp) {
        if (TextUtils.isEmpty(usp)) {
            row.setVisibility(View.GONE);
            return false;
        }
        row.setVisibility(View.VISIBLE);
        text.setText(usp);
        return true;
    }

    private void setRera() {
        // Without a number the whole card hides, even when a link exists.
        if (TextUtils.isEmpty(project.reraNumber)) {
            reraCardView.setVisibility(View.GONE);
            return;
        }
        reraCardView.setVisibility(View.VISIBLE);
        reraNumber.setText(project.reraNumber);
        // The link is optional; the listener reads project.reraUrl at tap time and openLink adds a
        // scheme when it has none.
        if (TextUtils.isEmpty(project.reraUrl)) {
            checkReraDetails.setVisibility(View.GONE);
        } else {
            checkReraDetails.setVisibility(View.VISIBLE);
            checkReraDetails.setOnClickListener(v -> openLink(project.reraUrl));
        }
    }

    private void setKeyInfo() {
        // The project type shows in its own view, apart from the pairs below.
        setTextOrHide(tvInfoProjectType, project.projectType);

        // Parallel lists: addInfo adds to both or to neither, so index i of keys always matches
        // index i of values, which addKeyInfoRows relies on.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // The order of these calls is the display order, two pairs to a row; a pair with an empty
        // value is skipped, so later pairs move up.
        addInfo(keys, values, "Possession", project.possession);
        addInfo(keys, values, "Price Range", project.priceRange);
        addInfo(keys, values, "Area Range", project.areaRange);
        addInfo(keys, values, "Unit Types", project.unitTypes);
        addInfo(keys, values, "Configuration", project.unitTitle);
        addInfo(keys, values, "Wings", project.backOfficeNoOfWings);
        addInfo(keys, values, "Total Floors", project.backOfficeTotalFloors);
        addInfo(keys, values, "Units per Floor", project.backOfficeUnitFloors);
        addInfo(keys, values, "Locality", project.locality);
        addInfo(keys, values, "City", project.city);
        addInfo(keys, values, "Posted On", project.postedOn);

        // With no pairs no row is added, yet the card may still show the project type.
        addKeyInfoRows(llKeyInfo, keys, values);
        // The parent of llKeyInfo hides only when there are no pairs and no type; the cast needs
        // that parent to be a View.
        if (keys.isEmpty() && TextUtils.isEmpty(project.projectType)) {
            ((View) llKeyInfo.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * One row per unit; a tap opens the plans of that unit's type at that unit.
     */
    private void setPlans() {
        // Cleared first so a second call does not double the rows.
        llPlan.removeAllViews();
        if (project.units == null || project.units.isEmpty()) {
            cvPlan.setVisibility(View.GONE);
            return;
        }
        cvPlan.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < project.units.size(); i++) {
            Project.Units unit = project.units.get(i);
            // Rows use the same two-column layout as the key-info rows.
            View row = inflater.inflate(R.layout.list_item_project_plan_details, llPlan, false);
            ((TextView) row.findViewById(R.id.tv_title1)).setText(nonNull(unit.unitType).toUpperCase());
            ((TextView) row.findViewById(R.id.tv_value1)).setText(nonNull(unit.unitName));
            // Without a covered area the second column is left as inflated.
            if (!TextUtils.isEmpty(unit.coveredArea)) {
                ((TextView) row.findViewById(R.id.tv_title2)).setText("AREA");
                ((TextView) row.findViewById(R.id.tv_value2)).setText(join(" ", unit.coveredArea, unit.coveredAreaUnit));
            }
            // Copied into a final local because the lambda cannot capture the changing loop index.
            final int position = i;
            row.setOnClickListener(v -> openPlans(position));
            llPlan.addView(row);
        }
    }

    private void openPlans(int position) {
        Intent intent = new Intent(this, ProjectPlanDetailsActivity.class);
        // The whole units list is passed, with the tapped row's index as the start position.
        intent.putExtra(ProjectPlanDetailsActivity.KEY_PLANS, project.units);
        intent.putExtra(ProjectPlanDetailsActivity.KEY_POSITION, position);
        startActivity(intent);
    }

    private void setAmenities() {
        // The card has two optional parts, a text list and an image pager; it hides only when both
        // are empty.
        boolean hasList = project.amenities != null && !project.amenities.isEmpty();
        if (hasList) {
            llAmenities.setVisibility(View.VISIBLE);
            amenitiesLinearListView.setAdapter(new MyAdapterAmenities(project.amenities, this));
        } else {
            llAmenities.setVisibility(View.GONE);
        }

        ArrayList<String> links = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Each amenity image gives a link sized for the device width and its title at the same
        // index, so the pager can label every page.
        if (project.allImages != null && project.allImages.ametinies != null) {
            for (ImageValues imageValues : project.allImages.ametinies) {
                links.add(imageValues.getValue(this, Utils.DEVICE_WIDTH));
                titles.add(imageValues.title);
            }
        }
        if (links.isEmpty()) {
            amenitiesViewPager.setVisibility(View.GONE);
        } else {
            amenitiesViewPager.setVisibility(View.VISIBLE);
            // mainImage is false, and titles go to the pager so each page can show its amenity
            // name.
            amenitiesViewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), links, titles, false, false));
        }

        cvAmenities.setVisibility(hasList || !links.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setSiteLayout() {
        // Missing allImages gives an empty list, which hides the card.
        ArrayList<String> links = project.allImages != null
                ? project.allImages.getSitelayout(this, Utils.DEVICE_WIDTH) : new ArrayList<>();
        if (links.isEmpty()) {
            cvSiteLayout.setVisibility(View.GONE);
        } else {
            cvSiteLayout.setVisibility(View.VISIBLE);
            // No titles are passed, so every page gets a null title.
            siteLayoutViewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), links, null, false, false));
        }
    }

    private void setVideo() {
        // Only the card's visibility depends on the link; playVideo works out on tap how to play
        // it.
        cvVideo.setVisibility(TextUtils.isEmpty(project.youtubeLink) ? View.GONE : View.VISIBLE);
    }

    private void setDeveloper() {
        setTextOrHide(tvCompanyName, project.companyName);
        setTextOrHide(tvPersonName, project.userName);
        setTextOrHide(tvCity, project.city);

        // Glide loads the photo only when getCompanyPhoto gives text; otherwise the image view
        // hides instead of leaving an empty frame.
        String photo = project.getCompanyPhoto(this);
        if (!TextUtils.isEmpty(photo)) {
            ivCompanyPhoto.setVisibility(View.VISIBLE);
            Glide.with(this).load(photo).centerCrop().into(ivCompanyPhoto);
        } else {
            ivCompanyPhoto.setVisibility(View.GONE);
        }

        // join skips empty address lines, so one line alone shows with no stray comma, and both
        // empty hide the row.
        String address = join(", ", project.address1, project.address2);
        llCompanyAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        tvCompanyAddress.setText(address);

        // The project model carries no developer description, so this part shows only when a
        // text has been set.
        llCompanyDesc.setVisibility(TextUtils.isEmpty(tvCompanyDesc.getText()) ? View.GONE : View.VISIBLE);

        // The brochure row shows only with a link; onClickDownloadBrochure checks the same before
        // doing anything.
        llDownloadBrochure.setVisibility(TextUtils.isEmpty(project.uploadedBrochure) ? View.GONE : View.VISIBLE);
    }

    private void fetchSimilarProjects() {
        // Errors are only printed; the section then stays hidden as initLists left it.
        compositeSubscription.add(RestClient.getApi()
                .getSimilarProjects(new DataRequest<>(new SimilarProjectRequest(project.projectId,
                        SimilarProjectRequest.TYPE_PROJECT, "10", "0", KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Cleared before adding, so a false flag or null data gives an empty list and
                    // a hidden section.
                    similarProjects.clear();
                    if (response.isFlag() && response.getData() != null) {
                        similarProjects.addAll(response.getData());
                    }
                    // The adapter holds this same list, so notifying it is enough to redraw.
                    similarProjectsRecyclerView.getAdapter().notifyDataSetChanged();
                    llSimilarProjects.setVisibility(similarProjects.isEmpty() ? View.GONE : View.VISIBLE);
                }, Throwable::printStackTrace));
    }

    private void fetchProjectsFromDeveloper() {
        // Sends KEY, the developer's userId and this projectId; errors are only printed and the
        // section stays hidden.
        compositeSubscription.add(RestClient.getApi()
                .getProjectsFromDeveloper(new DataRequest<>(new ProjectsFromDeveloperRequest(KEY,
                        project.userId, project.projectId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    developerProjects.clear();
                    if (response.isFlag() && response.getData() != null) {
                        developerProjects.addAll(response.getData());
                    }
                    rvProjectsFromDeveloper.getAdapter().notifyDataSetChanged();
                    // The title names the company only when there is one; otherwise the layout's
                    // own title stays.
                    if (!TextUtils.isEmpty(project.companyName)) {
                        titleProjectsFromDeveloper.setText(getString(R.string.details_more_projects_by, project.companyName));
                    }
                    // Shows the section only when the response brought at least one project.
                    llProjectsFromDeveloper.setVisibility(developerProjects.isEmpty() ? View.GONE : View.VISIBLE);
                }, Throwable::printStackTrace));
    }

    @OnClick(R.id.btn_showmore_amenities)
    void scrollAmenities() {
        // Scrolls by one visible width, so each tap reveals the next screenful; smoothScrollBy
        // stops at the end.
        scrollAmenities.smoothScrollBy(scrollAmenities.getWidth(), 0);
    }

    @OnClick(R.id.image_bkg_video)
    void playVideo() {
        // Ignores taps made before the details load or for a project without a link.
        if (project == null || TextUtils.isEmpty(project.youtubeLink)) {
            return;
        }
        // When no id comes back from the link, the raw link opens in another app through openLink.
        String videoId = YoutubeVideoActivity.extractYTId(project.youtubeLink);
        if (!TextUtils.isEmpty(videoId)) {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra(VideoActivity.KEY_VIDEO_ID, videoId);
            startActivity(intent);
        } else {
            openLink(project.youtubeLink);
        }
    }

    @OnClick(R.id.image_bkg_location)
    void dispMap() {
        // Ignores taps before the details load and when either coordinate is empty.
        if (project != null && hasLocation()) {
            openMap(this, project.latitude, project.longitude, project.projectTitle);
        }
    }

    /**
     * Reads project directly, so callers must hold a loaded project; dispMap and initView both do.
     */
    private boolean hasLocation() {
        return !TextUtils.isEmpty(project.latitude) && !TextUtils.isEmpty(project.longitude);
    }

    @OnClick(R.id.tv_offer_title)
    void onClickOffer() {
        // Ignores taps before the details load or when there is no offer object.
        if (project == null || project.specialOffer == null) {
            return;
        }
        Project.SpecialOffer offer = project.specialOffer;
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(offer.briefDescriptionforSpecialOffer)) {
            message.append(offer.briefDescriptionforSpecialOffer);
        }
        // A single validity text wins; otherwise from and to are joined, so ("A", "B") gives "A -
        // B" and one alone shows by itself.
        String validity = !TextUtils.isEmpty(offer.specialOfferValidity) ? offer.specialOfferValidity
                : join(" - ", offer.specialOfferValidFrom, offer.specialOfferValidTo);
        if (!TextUtils.isEmpty(validity)) {
            // The blank line separates validity from the description only when both are present.
            if (message.length() > 0) {
                message.append("\n\n");
            }
            message.append(getString(R.string.details_offer_validity, validity));
        }

        // Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(offer.specialOfferTitle)
                .setMessage(message.toString())
                .setNegativeButton(android.R.string.cancel, null);
        // Only a user the offer allows may ask for a code.
        if (offer.isUserAllowed) {
            builder.setPositiveButton(R.string.details_get_offer_code, (dialog, which) -> generateOfferCode());
        }
        builder.show();
    }

    private void generateOfferCode() {
        // The overlay covers the screen while the code is requested and finallyDo hides it
        // afterwards.
        setTransparentProgress(true);
        compositeSubscription.add(RestClient.getApi()
                .generateOfferCode(new DataRequest<>(new OfferRequest(KEY, project.projectId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setTransparentProgress(false))
                .subscribe(this::onOfferCodeResponse, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }));
    }

    private void onOfferCodeResponse(RestResponse<Offer> response) {
        // A code must be present; a true flag with an empty code still counts as failure.
        if (response.isFlag() && response.getData() != null && !TextUtils.isEmpty(response.getData().getCode())) {
            Offer offer = response.getData();
            String message = getString(R.string.details_offer_code_msg, offer.getCode());
            if (!TextUtils.isEmpty(offer.getCreatedOn())) {
                // The creation line is added only when the server sends one.
                message += "\n" + getString(R.string.details_offer_code_date, offer.getCreatedOn());
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.details_offer_code_title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(this, TextUtils.isEmpty(response.getMessage())
                    ? getString(R.string.details_offer_code_failed) : response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.cancel_offer)
    void onClickCancelOffer() {
        // Hides the offer strip on this screen only; a new screen shows it again through setOffer.
        llOffer.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_fav)
    void onClickFav() {
        if (project == null) {
            return;
        }
        // The icon changes at once; the server's answer is not waited for, as in the lists.
        boolean bookmark = !project.isBookmarked;
        // The project's flag is flipped too, so the next tap sends the opposite request.
        project.isBookmarked = bookmark;
        setFavIcon(bookmark);
        // user.getUserId() is called directly, so a user must have been read in onCreate.
        SetBookmarkRequest request = new SetBookmarkRequest(SetBookmarkRequest.TYPE_PROJECT, project.projectId,
                KEY, Long.toString(user.getUserId()));
        // Picks set or unset by the new state; neither the answer nor an error turns the icon
        // back.
        compositeSubscription.add((bookmark
                ? RestClient.getApi().setBookmark(new DataRequest<>(request))
                : RestClient.getApi().unsetBookmark(new DataRequest<>(request)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    private void setFavIcon(boolean bookmarked) {
        // Filled heart for bookmarked, outline otherwise.
        btnFav.setImageResource(bookmarked ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp);
    }

    @OnClick(R.id.fabShare)
    void onClickShare() {
        if (project == null) {
            return;
        }
        // For title "T", company "C", locality "L", no city and link "U" the text is "Hi, have a
        // look at T by C in L. For more details click here U" followed by a blank line and a
        // sign-off.
        String subject = nonNull(project.projectTitle);
        String text = "Hi, have a look at " + subject;
        if (!TextUtils.isEmpty(project.companyName)) {
            text += " by " + project.companyName;
        }
        String place = join(", ", project.locality, project.city);
        if (!TextUtils.isEmpty(place)) {
            text += " in " + place;
        }
        text += ".";
        if (!TextUtils.isEmpty(project.shareLink)) {
            text += " For more details click here " + project.shareLink;
        }
        text += "\n\n- via My Estate Point";
        // The share link is also passed to ShareUtils on its own.
        ShareUtils.share(this, null, subject, text, project.shareLink);
        // The event carries the long id from the intent, not the server's projectId.
        EventTracker.trackEvent("ProjectShare", new HashMap<String, String>() {{
            put("id", projectLongId);
        }});
    }

    @OnClick(R.id.btn_readmore_details)
    void onClickReadMoreDetails() {
        if (project == null) {
            return;
        }
        // The full text is preferred, the brief one used as fallback; with both empty
        // showTextDialog shows nothing.
        String text = !TextUtils.isEmpty(project.fullDescription) ? project.fullDescription : project.briefDescription;
        showTextDialog(this, getString(R.string.details_description), text);
    }

    @OnClick(R.id.btn_readmore_developerinfo)
    void onClickReadMoreDeveloperInfo() {
        // Shows the description view's current text under the company name; with no text
        // showTextDialog returns without a dialog.
        showTextDialog(this, nonNull(project != null ? project.companyName : null), tvCompanyDesc.getText().toString());
    }

    @OnClick(R.id.btn_contact_developer)
    void onClickContact() {
        if (project == null) {
            return;
        }
        Intent intent = new Intent(this, ProjectContactDeveloperActivity.class);
        intent.putExtra(ProjectContactDeveloperActivity.KEY_COMPANY_NAME, project.companyName);
        intent.putExtra(ProjectContactDeveloperActivity.KEY_COMPANY_PHOTO, project.getCompanyPhoto(this));
        intent.putExtra(ProjectContactDeveloperActivity.KEY_COMPANY_MOBILE,
                !TextUtils.isEmpty(project.communicationMobileNumber) ? project.communicationMobileNumber : project.userMobileNumber);
        intent.putExtra(ProjectContactDeveloperActivity.KEY_PROJECT_LONG_ID, project.longProjectId);
        // Started for a result so the typed call-request message comes back to onActivityResult.
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @OnClick(R.id.btn_download_brochure)
    void onClickDownloadBrochure() {
        if (project == null || TextUtils.isEmpty(project.uploadedBrochure)) {
            return;
        }
        // The permission answer resumes the download.
        brochurePending = true;
        // When this returns false the method stops here with brochurePending still true.
        if (!Utils.checkAndRequestPhoneStoragePermissions(this, this)) {
            return;
        }
        // Cleared once permission is held, so a later permission answer does not start another
        // download.
        brochurePending = false;

        // Spaces become %20 before splitting, so for ".../a b.pdf" the local name is "a%20b.pdf";
        // the service is given the link as stored.
        String link = project.uploadedBrochure.replaceAll(" ", "%20");
        String[] segments = link.split("/");
        // The folder sits at the external storage root under "/.MEP/" and is created with any
        // missing parents.
        File dir = new File(Environment.getExternalStorageDirectory() + "/.MEP/" + BROCHURE_DIRECTORY);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, segments[segments.length - 1]);

        // A brochure downloaded before opens at once.
        if (file.exists()) {
            FileUtils.openFile(this, file, null, null, null);
            return;
        }
        // While FileDownloadService.downloading is true a tap only toasts.
        if (FileDownloadService.downloading) {
            Toast.makeText(this, R.string.details_download_busy, Toast.LENGTH_SHORT).show();
            return;
        }

        // Remembered so the receiver can check that the expected file now exists.
        downloadingBrochure = file;
        // Registered on the first download and kept until onDestroy, so later downloads reuse it.
        if (!receiverRegistered) {
            Utils.registerReceiver(this, downloadReceiver, FileDownloadService.NOTIFICATION);
            receiverRegistered = true;
        }
        // The service gets the link as stored and the folder; the result comes back through
        // downloadReceiver.
        startDownload(this, project.uploadedBrochure, dir, nonNull(project.projectTitle));
    }

    /**
     * Answers FileDownloadService.NOTIFICATION; success is judged only by whether the expected
     * file exists, not by the intent's extras.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            File file = downloadingBrochure;
            // Cleared before the check, so only the first broadcast after a start opens the file.
            downloadingBrochure = null;
            if (file != null && file.exists()) {
                Toast.makeText(ProjectDetailsActivity.this, R.string.details_download_complete, Toast.LENGTH_SHORT).show();
                FileUtils.openFile(ProjectDetailsActivity.this, file, null, null, null);
            } else {
                Toast.makeText(ProjectDetailsActivity.this, R.string.details_download_failed, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial leaves brochurePending true until the
        // next tap sets it again.
        if (requestCode == REQUEST_STORAGE_PERMISSION && brochurePending
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Re-enters the whole download path, including the permission check and the
            // existing-file lookup.
            onClickDownloadBrochure();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the contact screen's own result code with a non-null data intent.
        if (requestCode == REQUEST_CONTACT && resultCode == ProjectContactDeveloperActivity.RESULT_CODE && data != null) {
            String msg = data.getStringExtra(ProjectContactDeveloperActivity.KEY_REQUEST_CALL_MSG);
            if (!TextUtils.isEmpty(msg) && project != null) {
                // The subscription is kept so onDestroy can cancel the request; requestCall shows
                // its own toasts.
                compositeSubscription.add(requestCall(this,
                        new RequestCallRequest(KEY, msg, RequestCallRequest.TYPE_PROJECT, project.projectId)));
            }
        }
    }

    private void openLink(String link) {
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "http://" + link;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, link, Toast.LENGTH_LONG).show();
        }
    }

    private void setTransparentProgress(boolean visible) {
        // Both the details load and the offer-code request show and hide this overlay.
        progressTransparentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen rather than opening a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start, so coming back from another screen counts again.
        if (projectLongId != null) {
            EventTracker.trackScreen(ProjectDetailsActivity.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", projectLongId);
            }});
        }
    }

    @Override
    protected void onDestroy() {
        // clear() unsubscribes and empties the set, so late responses never reach the destroyed
        // views.
        compositeSubscription.clear();
        // Unregisters only a receiver that a download registered.
        if (receiverRegistered) {
            unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    // ---- shared with the property and land details screens ----

    /**
     * The listing's main images. A preview's are the form's picks: local files, or the edited
     * listing's earlier images.
     */
    public static void showMainImages(FragmentActivity activity, ViewPager viewPager, AllImages allImages,
                                      boolean previewMode) {
        ArrayList<String> images;
        // No images at all gives an empty list and an invisible pager.
        if (allImages == null) {
            images = new ArrayList<>();
        } else if (previewMode) {
            // In preview mode the additional list is used as it is, with no sizing for the device.
            images = allImages.additional != null ? allImages.additional : new ArrayList<>();
        } else {
            images = allImages.getAdditional(activity, Utils.DEVICE_WIDTH);
        }
        if (images.isEmpty()) {
            // INVISIBLE, not GONE, so the pager keeps its space in the layout.
            viewPager.setVisibility(View.INVISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            // mainImage is true here, unlike the amenities and site-layout pagers.
            viewPager.setAdapter(new ImagePagerAdapter(activity.getSupportFragmentManager(), images, null, true, previewMode));
        }
    }

    /**
     * The placement's banners; their card shows only when there are some.
     */
    public static void showBanners(Context context, LinearLayout container, CardView card, int placement) {
        // Cleared first so a second call does not stack old banners.
        container.removeAllViews();
        // An empty list adds nothing and hides the card.
        List<Banner> banners = BannerProvider.getBanners(placement);
        for (Banner banner : banners) {
            BannerUtils.addBanner(context, container, banner);
        }
        card.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing for an empty text, so callers need not check; the title and body views come
     * from Utils and the only button closes the dialog.
     */
    public static void showTextDialog(Context context, String title, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setCustomTitle(Utils.getAlertDialogCustomTitle(context, title))
                .setView(Utils.getAlertDialogCustomMessage(context, text))
                .setNegativeButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Sends the call request typed on a contact screen and tells how it went.
     */
    public static Subscription requestCall(Context context, RequestCallRequest request) {
        // The first toast uses the application context; the result toasts use the context passed
        // in.
        Toast.makeText(context.getApplicationContext(), "Sending request..", Toast.LENGTH_SHORT).show();
        return RestClient.getApi().requestCall(new DataRequest<>(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> Toast.makeText(context, response.getData() != null && response.getData()
                        ? "Email & Message Sent Successfully" : "Request Call Failed!", Toast.LENGTH_LONG).show(), e -> {
                    e.printStackTrace();
                    Toast.makeText(context, "Request Call Failed!", Toast.LENGTH_LONG).show();
                });
    }

    /**
     * FileDownloadService fetches link into dir and then broadcasts FileDownloadService.NOTIFICATION.
     */
    public static void startDownload(Context context, String link, File dir, String title) {
        // The service takes a list of links; this wraps the one link.
        ArrayList<String> links = new ArrayList<>();
        links.add(link);
        Intent intent = new Intent(context, FileDownloadService.class);
        intent.putStringArrayListExtra(FileDownloadService.KEY_LINKS, links);
        intent.putExtra(FileDownloadService.KEY_FOLDERPATH, dir.getAbsolutePath());
        intent.putExtra(FileDownloadService.KEY_DOWNLOAD_TITLE, title);
        // The result comes only through the service's broadcast, which a caller must listen for.
        context.startService(intent);
        Toast.makeText(context, R.string.details_downloading, Toast.LENGTH_SHORT).show();
    }

    /**
     * Without its behaviour the button cannot be shown again by the app bar's scrolling.
     */
    public static void hideShare(FloatingActionButton fabShare) {
        // The cast needs the button to sit directly in a CoordinatorLayout.
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fabShare.getLayoutParams();
        p.setBehavior(null);
        fabShare.setLayoutParams(p);
        fabShare.setVisibility(View.GONE);
    }

    /**
     * Sends a previewed listing form. On success a thank-you closes the screen with resultCode;
     * otherwise the server's message shows.
     */
    public static Subscription submitPreview(Activity activity, Observable<RestResponse<Object>> submit,
                                             View progress, int successMessage, int resultCode) {
        // The progress view shows before subscribing, and finallyDo hides it after success or
        // error.
        progress.setVisibility(View.VISIBLE);
        return submit
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> progress.setVisibility(View.GONE))
                .subscribe(response -> {
                    // A true flag opens a dialog that cannot be cancelled, so the screen closes
                    // only through OK, after setting resultCode.
                    if (response.isFlag()) {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.thank_you)
                                .setMessage(successMessage)
                                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> {
                                    dialog.dismiss();
                                    activity.setResult(resultCode);
                                    activity.finish();
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        // A false flag shows the server's message and the screen stays open.
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.invalid)
                                .setMessage(response.getMessage())
                                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> dialog.dismiss())
                                .show();
                    }
                }, e -> {
                    // A failed request only toasts; the screen stays open.
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.submit_data_failed, Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Opens the point in a map app; with none installed the coordinates are shown.
     */
    public static void openMap(Context context, String latitude, String longitude, String label) {
        // For ("1.5", "2.5", "X") the URI is "geo:1.5,2.5?q=1.5%2C2.5(X)", the query passed
        // through Uri.encode.
        String point = latitude + "," + longitude;
        String query = TextUtils.isEmpty(label) ? point : point + "(" + label + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + Uri.encode(query)));
        // An ActivityNotFoundException means no app takes geo URIs, and the coordinates are
        // toasted.
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, point, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds two label/value pairs a row (list_item_project_plan_details). An odd last pair leaves
     * the row's second half empty.
     */
    public static void addKeyInfoRows(LinearLayout container, List<String> keys, List<String> values) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Steps by two: pairs 0 and 1 share the first row, 2 and 3 the second; with 5 pairs the
        // third row holds pair 4 alone. values must be at least as long as keys.
        for (int i = 0; i < keys.size(); i += 2) {
            View row = inflater.inflate(R.layout.list_item_project_plan_details, container, false);
            ((TextView) row.findViewById(R.id.tv_title1)).setText(keys.get(i).toUpperCase());
            ((TextView) row.findViewById(R.id.tv_value1)).setText(values.get(i));
            if (i + 1 < keys.size()) {
                ((TextView) row.findViewById(R.id.tv_title2)).setText(keys.get(i + 1).toUpperCase());
                ((TextView) row.findViewById(R.id.tv_value2)).setText(values.get(i + 1));
            }
            // Rows are appended; the container is not cleared here, so a second call adds more
            // rows.
            container.addView(row);
        }
    }

    /**
     * Adds the pair only when the value has text.
     */
    public static void addInfo(List<String> keys, List<String> values, String key, String value) {
        // An empty or null value adds nothing to either list.
        if (!TextUtils.isEmpty(value)) {
            keys.add(key);
            values.add(value);
        }
    }

    /**
     * Hides on null or empty text so the view takes no space; a non-empty text shows it again.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Joins the parts that have text: join(", ", "A", null, "B") is "A, B".
     */
    public static String join(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes only between kept parts, so there is none at either end, and
                // all-empty parts give an empty result.
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Turns null into an empty string for setText, toUpperCase and string building.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Pages of ProjectImageFragment over one list of image links; a tap on a page opens the whole
     * list. In preview mode the links are local files or earlier URLs.
     */
    public static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list goes to every page, together with that page's position and the total
         * count.
         */
        private final ArrayList<String> links;
        private final List<String> titles;
        private final boolean mainImage;
        private final boolean previewMode;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> links, List<String> titles,
                                 boolean mainImage, boolean previewMode) {
            super(fm);
            this.links = links;
            this.titles = titles;
            this.mainImage = mainImage;
            this.previewMode = previewMode;
        }

        @Override
        public Fragment getItem(int position) {
            // A null titles list, or one shorter than links, gives the remaining pages no title.
            String title = titles != null && position < titles.size() ? titles.get(position) : null;
            return ProjectImageFragment.newInstance(links, title, mainImage, position, links.size(), previewMode);
        }

        @Override
        public int getCount() {
            // One page per link; an empty list gives no pages, though callers hide the pager then.
            return links.size();
        }
    }
}
