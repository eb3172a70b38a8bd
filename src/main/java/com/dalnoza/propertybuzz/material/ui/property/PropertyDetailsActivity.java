/*
 * Shows a single property listing in one of two modes: a live listing loaded from the server by
 * its long id, or a preview built from form data handed in through the intent, which can then be
 * submitted from here. onCreate reads the intent and the logged-in user and wires four horizontal
 * lists over lists the activity owns. It then either renders the preview at once or hides the body
 * and fetches the details. A successful detail response renders the view, records the bookmark
 * result and starts three more requests, which fill the similar-property, same-owner and
 * featured-project sections. Every Rx subscription goes into one CompositeSubscription that is
 * cleared in onDestroy, and results arrive on the main thread, where they refill the shared lists
 * and notify the adapters.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.linearlistview.LinearListView;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.ImageValues;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.PropertiesFromAgentRequest;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.provider.model.SubmitPropertyData;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.EditPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.PropertyDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SetBookmarkRequest;
import com.dalnoza.propertybuzz.material.provider.rest.SimilarProjectRequest;
import com.dalnoza.propertybuzz.material.provider.rest.SimilarPropertyRequest;
import com.dalnoza.propertybuzz.material.ui.FileDownloadService;
import com.dalnoza.propertybuzz.material.ui.projects.MyAdapterAmenities;
import com.dalnoza.propertybuzz.material.ui.projects.MyRecyclerAdapterSimilarProjects;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.FileUtils;
import com.dalnoza.propertybuzz.material.utils.ShareUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.addInfo;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.hideShare;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.join;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.requestCall;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.setTextOrHide;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.showBanners;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.showMainImages;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.showTextDialog;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.startDownload;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.submitPreview;

/**
 * One property, fetched by its long id ("property"), or a preview of a form from
 * ListPropertyActivity ("review_property" with "submit_property_data") that can be submitted here.
 * Returns result 1 with "bookmarked" to the list that opened it.
 */
public class PropertyDetailsActivity extends AppCompatActivity {

    /**
     * String extra with the listing's long id; openProperty sets it, and onCreate finishes at once
     * if it is empty outside preview mode.
     */
    public static final String KEY_PROPERTY = "property";
    /**
     * Defaults to false; setSphereImages ORs it with the listing's own isSphereAvailable flag, so
     * either one can switch on the 360° section.
     */
    public static final String KEY_SPHERE_AVAILABLE = "sphere_available";
    /**
     * Absent means false; when true, a fetched listing calls AlertsProvider.setIsValid(false)
     * before loading.
     */
    public static final String KEY_SET_VIEWED = "set_viewed";
    /**
     * Defaults to true; false hides the share button for a fetched listing, while a preview hides
     * it regardless.
     */
    public static final String KEY_SHARE_ENABLED = "share_enabled";
    /**
     * Optional ready-made share text; when it is empty, onClickShare composes a sentence from the
     * listing's fields.
     */
    public static final String KEY_SHARE_TEXT = "share_text";
    /**
     * A non-null Property under this key is what switches on preview mode; the listing-id extra is
     * then not used for loading.
     */
    public static final String KEY_REVIEW_PROPERTY = "review_property";
    /**
     * Read only for the preview submit; if it is absent, onClickSubmit returns without doing
     * anything.
     */
    public static final String KEY_SUBMIT_PROPERTY_DATA = "submit_property_data";
    /**
     * Boolean result extra carrying property.isBookmarked as it stood the last time
     * setBookmarkResult ran.
     */
    public static final String KEY_BOOKMARKED = "bookmarked";
    /**
     * PropertyFragment and MatchingPropertiesActivity read this result code, with KEY_BOOKMARKED.
     */
    public static final int RESULT_BOOKMARK = 1;

    /**
     * Request code for the edit form opened by onClickEdit; onActivityResult refetches on any
     * result under it, whatever the result code.
     */
    private static final int REQUEST_EDIT = 31;
    /**
     * Utils.checkAndRequestPhoneStoragePermissions asks with this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 101;
    /**
     * Appended to the external storage root to form the folder where 360° images are cached, one
     * file per last URL path segment.
     */
    private static final String SPHERE_DIRECTORY = "/.MEP/Sphere";

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.view_shadow1)
    View shadowView1;
    @BindView(R.id.view_shadow2)
    View shadowView2;
    @BindView(R.id.main_images_viewpager)
    ViewPager mainImagesViewPager;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rootLayoutDetails)
    View rootLayoutDetails;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_locality_city)
    TextView tvLocalityCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cardview_details)
    CardView cvDetails;
    @BindView(R.id.tv_detailedinfo)
    TextView tvDetails;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_keyinfo)
    LinearLayout llKeyInfo;
    @BindView(R.id.cardview_amenities)
    CardView cvAmenities;
    @BindView(R.id.linearlistview_amenities)
    LinearListView amenitiesLinearListView;
    @BindView(R.id.scroll_amenities)
    HorizontalScrollView scrollAmenities;
    @BindView(R.id.btn_showmore_amenities)
    Button btnShowMoreAmenities;
    @BindView(R.id.cardview_location)
    CardView cvLocation;
    @BindView(R.id.image_bkg_location)
    ImageView imageLocation;
    @BindView(R.id.ll_similar_property)
    LinearLayout llSimilarProperty;
    @BindView(R.id.recyclerview_similar_property)
    RecyclerView similarPropertyRecyclerView;
    @BindView(R.id.titlePropertyFromAgent)
    TextView titlePropertyFromAgent;
    @BindView(R.id.llPropertyFromAgent)
    LinearLayout llPropertyFromAgent;
    @BindView(R.id.rvPropertyFromAgent)
    RecyclerView rvPropertyFromAgent;
    @BindView(R.id.ll_featured_projects)
    LinearLayout ll_featured_projects;
    @BindView(R.id.recyclerview_featured_projects)
    RecyclerView featuredProjectsRecyclerView;
    @BindView(R.id.tv_verified_value)
    TextView tvVerified;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;
    @BindView(R.id.btn_contact)
    Button btnContact;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.btn_fav)
    ImageButton btnFav;
    @BindView(R.id.ll_fav)
    LinearLayout llFav;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.banner_card_view)
    CardView cvBanner;
    @BindView(R.id.llEditProperty)
    LinearLayout llEditProperty;
    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;

    /**
     * The 360° list has no binding; it is looked up after bind.
     */
    private CardView cvSphere;
    private RecyclerView sphereRecyclerView;

    /**
     * Collects every request and submit subscription so onDestroy can stop them all in one call;
     * clear() unsubscribes them and leaves the container usable.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Login key from UserLogin, sent with the detail, list, bookmark and call requests.
     */
    private String KEY;
    /**
     * May be null when nobody is logged in; the favourite tap then does nothing, and the owner
     * check treats the listing as someone else's.
     */
    private User user;
    private String propertyLongId;
    private boolean sphereAvailable;
    private boolean shareEnabled;
    private String shareText;
    /**
     * True exactly when the intent carried a review property; it is fixed for the activity's life,
     * and the handlers check it to block actions that only make sense for a fetched listing.
     */
    private boolean previewMode;
    private SubmitPropertyData submitPropertyData;
    /**
     * In preview mode this is the form's property from the intent; otherwise it stays null until
     * the detail response arrives, which is why the click handlers test it for null.
     */
    private Property property;

    /**
     * Passed once to the adapters in initLists and afterwards only cleared and refilled before
     * notifyDataSetChanged; the click lambdas also index into them by position.
     */
    private final List<Property> similarProperties = new ArrayList<>();
    private final List<Property> agentProperties = new ArrayList<>();
    private final List<ProjectBasicDetails> featuredProjects = new ArrayList<>();
    private final List<ImageValues> sphereImages = new ArrayList<>();

    /**
     * Sphere waiting on the storage permission answer; it is set before asking and cleared once
     * permission is already held, so onRequestPermissionsResult can retry it.
     */
    private ImageValues pendingSphere;
    /**
     * Target file of the download in flight; downloadReceiver reads and clears it to decide what
     * to open.
     */
    private File downloadingSphere;
    /**
     * Keeps downloadReceiver from being registered twice, and lets onDestroy unregister it only
     * when it was registered.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        // Binds the annotated views and OnClick handlers; it must follow setContentView and
        // precede any use of those fields.
        ButterKnife.bind(this);
        cvSphere = findViewById(R.id.cardview_sphere);
        sphereRecyclerView = findViewById(R.id.recyclerview_sphere);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single space, which initView also uses when the type is empty, keeps the collapsing
        // title blank until the listing is known.
        collapsingToolbarLayout.setTitle(" ");

        UserLogin userLogin = new UserLogin(this);
        KEY = userLogin.getKey();
        user = userLogin.getUser();

        Intent intent = getIntent();
        // Both preview extras are read before the mode is decided; a missing extra reads as null.
        property = (Property) intent.getSerializableExtra(KEY_REVIEW_PROPERTY);
        submitPropertyData = (SubmitPropertyData) intent.getSerializableExtra(KEY_SUBMIT_PROPERTY_DATA);
        // The mode depends only on the review property, so submit data without it still leads to a
        // fetch.
        previewMode = property != null;
        propertyLongId = intent.getStringExtra(KEY_PROPERTY);
        sphereAvailable = intent.getBooleanExtra(KEY_SPHERE_AVAILABLE, false);
        shareEnabled = intent.getBooleanExtra(KEY_SHARE_ENABLED, true);
        shareText = intent.getStringExtra(KEY_SHARE_TEXT);

        // Adapters are attached and the four list sections hidden before either path runs, so a
        // section appears only once its data arrives.
        initLists();
        // Shows the outline icon until the real bookmark state is known.
        setFavIcon(false);
        llEditProperty.setVisibility(View.GONE);

        if (previewMode) {
            // The preview is the form's own data: nothing is fetched, shared, bookmarked or asked.
            hideShare(fabShare);
            llContact.setVisibility(View.GONE);
            llFav.setVisibility(View.GONE);
            llEditProperty.setVisibility(View.VISIBLE);
            initView();
            return;
        }

        // With no id there is nothing to load, so the screen closes without a message.
        if (TextUtils.isEmpty(propertyLongId)) {
            finish();
            return;
        }

        if (intent.getBooleanExtra(KEY_SET_VIEWED, false)) {
            // Runs only for a fetched listing that has the extra set, because the preview path has
            // already returned.
            AlertsProvider.setIsValid(false);
        }
        if (!shareEnabled) {
            hideShare(fabShare);
        }
        // Body, contact and favourite stay hidden while loading; initView reveals them on success,
        // and a failure closes the screen instead.
        rootLayoutDetails.setVisibility(View.GONE);
        llContact.setVisibility(View.GONE);
        llFav.setVisibility(View.GONE);
        fetchPropertyDetails();
    }

    /**
     * Builds the four horizontal lists. Each click lambda reads its list at click time, so it sees
     * whatever the latest response put there.
     */
    private void initLists() {
        MyRecyclerAdapterSimilarProperties similarAdapter = new MyRecyclerAdapterSimilarProperties(similarProperties, this);
        similarAdapter.setOnItemClickListener((view, position) -> openProperty(similarProperties.get(position)));
        setHorizontal(similarPropertyRecyclerView, similarAdapter);
        llSimilarProperty.setVisibility(View.GONE);

        MyRecyclerAdapterSimilarProperties agentAdapter = new MyRecyclerAdapterSimilarProperties(agentProperties, this);
        agentAdapter.setOnItemClickListener((view, position) -> openProperty(agentProperties.get(position)));
        setHorizontal(rvPropertyFromAgent, agentAdapter);
        llPropertyFromAgent.setVisibility(View.GONE);

        MyRecyclerAdapterSimilarProjects projectsAdapter = new MyRecyclerAdapterSimilarProjects(featuredProjects, this);
        projectsAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, ProjectDetailsActivity.class);
            // A featured project opens in ProjectDetailsActivity, keyed by the project's long id.
            intent.putExtra(ProjectDetailsActivity.KEY_PROJECT, featuredProjects.get(position).longProjectId);
            startActivity(intent);
        });
        setHorizontal(featuredProjectsRecyclerView, projectsAdapter);
        ll_featured_projects.setVisibility(View.GONE);

        MyRecyclerAdapterSphere sphereAdapter = new MyRecyclerAdapterSphere(sphereImages, this);
        sphereAdapter.setOnItemClickListener((view, position) -> openSphere(sphereImages.get(position)));
        setHorizontal(sphereRecyclerView, sphereAdapter);
        // cvSphere comes from findViewById, so the layout must contain cardview_sphere for this
        // call to work.
        cvSphere.setVisibility(View.GONE);
    }

    /**
     * Shared set-up: a left-to-right horizontal layout, with nested scrolling off so the list
     * stays out of the outer NestedScrollView's scrolling.
     */
    private void setHorizontal(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens another listing as a new activity on top of this one and passes its sphere flag; the
     * other extras keep their defaults, so share stays on and the viewed flag stays off.
     */
    private void openProperty(Property other) {
        Intent intent = new Intent(this, PropertyDetailsActivity.class);
        intent.putExtra(KEY_PROPERTY, other.longPropertyId);
        intent.putExtra(KEY_SPHERE_AVAILABLE, other.isSphereAvailable);
        startActivity(intent);
    }

    /**
     * Shows the overlay, then loads off the main thread; finallyDo hides the overlay after both
     * success and error. It runs from onCreate and again after the edit form returns.
     */
    private void fetchPropertyDetails() {
        setTransparentProgress(true);
        compositeSubscription.add(RestClient.getApi()
                .getPropertyDetails(new DataRequest<>(new PropertyDetailsRequest(KEY, propertyLongId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setTransparentProgress(false))
                .subscribe(this::onPropertyDetailsResponse, this::onLoadError));
    }

    private void onPropertyDetailsResponse(RestResponse<Property> response) {
        // A response counts only when its flag is set and data is present; anything else closes
        // the screen with the server's message, or with a fallback string when that message is
        // empty.
        if (response.isFlag() && response.getData() != null) {
            property = response.getData();
            initView();
            // Sets the result now, so closing without touching the heart still returns the current
            // bookmark state to the opener.
            setBookmarkResult();
            // These three need property.propertyId and userId, so they start only once the details
            // exist; they run in parallel, each fills its own section, and they run again after an
            // edit refetch.
            fetchSimilarProperties();
            fetchPropertiesFromAgent();
            fetchFeaturedProjects();
        } else {
            Toast.makeText(this, TextUtils.isEmpty(response.getMessage())
                    ? getString(R.string.details_load_failed) : response.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * A network or parsing failure of the detail load leaves nothing to show, so the screen closes
     * after a toast.
     */
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Fills every section from property; it runs once for a preview and on every detail response,
     * and setKeyInfo and setSphereImages clear what they built before, so a repeat replaces
     * content instead of appending to it.
     */
    private void initView() {
        rootLayoutDetails.setVisibility(View.VISIBLE);

        collapsingToolbarLayout.setTitle(TextUtils.isEmpty(property.propertyTypeWithBHK) ? " " : property.propertyTypeWithBHK);
        setTextOrHide(tvType, join(" for ", property.propertyTypeWithBHK, property.actionType));
        setTextOrHide(tvLocalityCity, join(", ", property.locality, property.city));
        // The single address field wins, and the two-part address is the fallback.
        setTextOrHide(tvAddress, !TextUtils.isEmpty(property.address) ? property.address
                : join(", ", property.address1, property.address2));
        setTextOrHide(tvPrice, getPrice(property));
        // When area is empty, covered area is used instead, each with its own unit.
        setTextOrHide(tvArea, !TextUtils.isEmpty(property.area) ? join(" ", property.area, property.areaUnit)
                : join(" ", property.coveredArea, property.coveredAreaUnit));
        // Only the value 1 marks the listing verified; any other number hides the badge.
        tvVerified.setVisibility(property.verified == 1 ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(property.briefDescription)) {
            cvDetails.setVisibility(View.GONE);
        } else {
            cvDetails.setVisibility(View.VISIBLE);
            tvDetails.setText(property.briefDescription);
        }

        showMainImages(this, mainImagesViewPager, property.allImages, previewMode);
        setKeyInfo();
        setAmenities();
        setSphereImages();
        // The map card needs both coordinates as non-empty strings, and dispMap checks again
        // before opening.
        cvLocation.setVisibility(hasLocation() ? View.VISIBLE : View.GONE);

        if (!previewMode) {
            // Compares the listing's owner id with the logged-in user's id; with no user, nobody
            // counts as the owner.
            boolean own = user != null && property.userId == user.getUserId();
            // The owner edits the listing instead of contacting or bookmarking it.
            llContact.setVisibility(own ? View.GONE : View.VISIBLE);
            llFav.setVisibility(own ? View.GONE : View.VISIBLE);
            llEditProperty.setVisibility(own ? View.VISIBLE : View.GONE);
            // The submit button belongs to the preview, so a fetched listing hides it.
            findViewById(R.id.add_property_submit).setVisibility(View.GONE);
            setFavIcon(property.isBookmarked);
            showBanners(this, bannerContainer, cvBanner, BannerPlacementType.PROPERTY_DETAIL);
        } else {
            // A preview shows no banners.
            cvBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Digits (commas allowed) are shown as rupees; any other text, such as "Call Us to Know", as
     * it is.
     */
    private static String getPrice(Property property) {
        // No value means no price line, and setTextOrHide then receives null.
        if (TextUtils.isEmpty(property.value)) {
            return null;
        }
        String price;
        try {
            // Example: the value "4,500,000" becomes 4500000 and is formatted by
            // Utils.getRupeesFromLong; text that is not a number makes parseLong throw, and the
            // raw text is kept.
            price = Utils.getRupeesFromLong(Long.parseLong(property.value.replaceAll(",", "")));
        } catch (Exception e) {
            price = property.value;
        }
        // Added only when both parts exist; for example, rate "5000" with unit "sq.ft" appends "
        // (5000/sq.ft)".
        if (!TextUtils.isEmpty(property.rate) && !TextUtils.isEmpty(property.rateUnit)) {
            price += " (" + property.rate + "/" + property.rateUnit + ")";
        }
        return price;
    }

    private void setKeyInfo() {
        // Rebuilt from scratch on each call, so repeated initView calls do not duplicate rows.
        llKeyInfo.removeAllViews();
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // Labels and values go into two parallel lists, which addKeyInfoRows later turns into
        // rows.
        addInfo(keys, values, "For", property.actionType);
        addInfo(keys, values, "Posted By", property.userType);
        boolean possessionListed = false;
        if (property.features != null) {
            for (Property.Features feature : property.features) {
                addInfo(keys, values, feature.name, feature.value);
                // A feature named Possession, in any letter case, marks possession as already
                // shown, so the top-level possession field is not added a second time.
                possessionListed |= "Possession".equalsIgnoreCase(feature.name);
            }
        }
        if (!possessionListed) {
            addInfo(keys, values, "Possession", property.possession);
        }
        addInfo(keys, values, "Posted On", property.postedOn);
        ProjectDetailsActivity.addKeyInfoRows(llKeyInfo, keys, values);
        // The rows' card goes with them.
        ((View) llKeyInfo.getParent().getParent()).setVisibility(keys.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setAmenities() {
        // Both a null list and an empty list hide the card.
        if (property.amenities == null || property.amenities.isEmpty()) {
            cvAmenities.setVisibility(View.GONE);
        } else {
            cvAmenities.setVisibility(View.VISIBLE);
            // A new adapter on each call replaces the previous one.
            amenitiesLinearListView.setAdapter(new MyAdapterAmenities(property.amenities, this));
        }
    }

    /**
     * The 360° images of a fetched listing. A preview's picks are local files the server has not
     * sized yet, so the preview leaves them out.
     */
    private void setSphereImages() {
        sphereImages.clear();
        // Either the opener's flag or the listing's own flag can enable spheres, and either one
        // still needs a non-null image list; a preview never shows them.
        if (!previewMode && (sphereAvailable || property.isSphereAvailable) && property.sphereImages != null) {
            sphereImages.addAll(property.sphereImages);
        }
        // Notified even when the list stays empty, so images from an earlier call disappear.
        sphereRecyclerView.getAdapter().notifyDataSetChanged();
        cvSphere.setVisibility(sphereImages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void fetchSimilarProperties() {
        // Asks for 10 items from offset 0, both passed as strings.
        compositeSubscription.add(RestClient.getApi()
                .getSimilarProperties(new DataRequest<>(new SimilarPropertyRequest(property.propertyId, "10", "0", KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Cleared before the flag check, so a failed response empties the section
                    // instead of keeping old items; an error only prints and leaves the section
                    // unchanged.
                    similarProperties.clear();
                    if (response.isFlag() && response.getData() != null) {
                        similarProperties.addAll(response.getData());
                    }
                    similarPropertyRecyclerView.getAdapter().notifyDataSetChanged();
                    llSimilarProperty.setVisibility(similarProperties.isEmpty() ? View.GONE : View.VISIBLE);
                }, Throwable::printStackTrace));
    }

    private void fetchPropertiesFromAgent() {
        compositeSubscription.add(RestClient.getApi()
                .getPropertiesFromAgent(new DataRequest<>(new PropertiesFromAgentRequest(KEY, property.userId, property.propertyId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    agentProperties.clear();
                    if (response.isFlag() && response.getData() != null) {
                        agentProperties.addAll(response.getData());
                    }
                    rvPropertyFromAgent.getAdapter().notifyDataSetChanged();
                    // The title names the company when there is one and the user otherwise; with
                    // neither, the layout's own title text stays.
                    String by = !TextUtils.isEmpty(property.companyName) ? property.companyName : property.userName;
                    if (!TextUtils.isEmpty(by)) {
                        titlePropertyFromAgent.setText(getString(R.string.details_more_properties_by, by));
                    }
                    llPropertyFromAgent.setVisibility(agentProperties.isEmpty() ? View.GONE : View.VISIBLE);
                }, Throwable::printStackTrace));
    }

    private void fetchFeaturedProjects() {
        // Also 10 items from offset 0, sent with the TYPE_PROPERTY type and this listing's id.
        compositeSubscription.add(RestClient.getApi()
                .getSimilarProjects(new DataRequest<>(new SimilarProjectRequest(property.propertyId,
                        SimilarProjectRequest.TYPE_PROPERTY, "10", "0", KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    featuredProjects.clear();
                    if (response.isFlag() && response.getData() != null) {
                        featuredProjects.addAll(response.getData());
                    }
                    featuredProjectsRecyclerView.getAdapter().notifyDataSetChanged();
                    ll_featured_projects.setVisibility(featuredProjects.isEmpty() ? View.GONE : View.VISIBLE);
                }, Throwable::printStackTrace));
    }

    /**
     * A 360° image kept in the sphere folder opens at once; otherwise it is downloaded there first.
     */
    private void openSphere(ImageValues sphere) {
        // Picks the image URL sized for the device width; with no URL there is nothing to open.
        String url = sphere.getValue(this, Utils.DEVICE_WIDTH);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stored before the permission check, because a permission dialog answers later in
        // onRequestPermissionsResult.
        pendingSphere = sphere;
        // A false result leaves pendingSphere set so the permission callback can retry it.
        if (!Utils.checkAndRequestPhoneStoragePermissions(this, this)) {
            return;
        }
        pendingSphere = null;

        // The external storage root plus the fixed folder; mkdirs creates any missing parent
        // folders too.
        File dir = new File(Environment.getExternalStorageDirectory() + SPHERE_DIRECTORY);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The cache file takes the URL's last path segment as its name; for example,
        // ".../img/room1.jpg" is cached as room1.jpg, so two URLs ending in the same name share
        // one file.
        String[] segments = url.split("/");
        File file = new File(dir, segments[segments.length - 1]);
        if (file.exists()) {
            FileUtils.openFile(this, file, null, null, null);
            return;
        }
        // While FileDownloadService's static downloading flag is set, a new download is refused
        // with a toast.
        if (FileDownloadService.downloading) {
            Toast.makeText(this, R.string.details_download_busy, Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the download starts, so the receiver knows which file to open when the
        // broadcast arrives.
        downloadingSphere = file;
        if (!receiverRegistered) {
            // Registered on the first download and kept until onDestroy.
            Utils.registerReceiver(this, downloadReceiver, FileDownloadService.NOTIFICATION);
            receiverRegistered = true;
        }
        // The title falls back to "360°" when the image has none.
        startDownload(this, url, dir, TextUtils.isEmpty(sphere.title) ? "360°" : sphere.title);
    }

    /**
     * Listens for FileDownloadService's NOTIFICATION broadcast: it takes and clears the expected
     * file, refreshes the sphere list, then opens the file if it exists or shows a failure toast.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            File file = downloadingSphere;
            downloadingSphere = null;
            // The cached image now shows at full opacity.
            sphereRecyclerView.getAdapter().notifyDataSetChanged();
            // Whether the file now exists on disk, not the broadcast's contents, decides success.
            if (file != null && file.exists()) {
                FileUtils.openFile(PropertyDetailsActivity.this, file, null, null, null);
            } else {
                Toast.makeText(PropertyDetailsActivity.this, R.string.details_download_failed, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only for the storage request code, only when a sphere is waiting, and only if
        // the first permission was granted; a denial leaves pendingSphere for the next tap to
        // replace.
        if (requestCode == REQUEST_STORAGE_PERMISSION && pendingSphere != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openSphere(pendingSphere);
        }
    }

    @OnClick(R.id.btn_showmore_amenities)
    void scrollAmenities() {
        // Scrolls right by one visible width, which is one page of amenities.
        scrollAmenities.smoothScrollBy(scrollAmenities.getWidth(), 0);
    }

    @OnClick(R.id.image_bkg_location)
    void dispMap() {
        // Ignores taps made before the details have loaded.
        if (property != null && hasLocation()) {
            ProjectDetailsActivity.openMap(this, property.latitude, property.longitude, property.propertyTypeWithBHK);
        }
    }

    private boolean hasLocation() {
        return !TextUtils.isEmpty(property.latitude) && !TextUtils.isEmpty(property.longitude);
    }

    @OnClick(R.id.btn_fav)
    void onClickFav() {
        // Ignored before loading, in a preview and for guests, because the request needs a user
        // id.
        if (property == null || previewMode || user == null) {
            return;
        }
        // The icon changes at once; the server's answer is not waited for, as in the lists.
        boolean bookmark = !property.isBookmarked;
        // Flipped on the model itself, so the next tap toggles back and setBookmarkResult reports
        // the new state.
        property.isBookmarked = bookmark;
        setFavIcon(bookmark);
        setBookmarkResult();
        // The user id is sent as a decimal string.
        SetBookmarkRequest request = new SetBookmarkRequest(SetBookmarkRequest.TYPE_PROPERTY, property.propertyId,
                KEY, Long.toString(user.getUserId()));
        // true sends setBookmark and false sends unsetBookmark; the reply is ignored, and an error
        // only prints.
        compositeSubscription.add((bookmark
                ? RestClient.getApi().setBookmark(new DataRequest<>(request))
                : RestClient.getApi().unsetBookmark(new DataRequest<>(request)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    private void setFavIcon(boolean bookmarked) {
        btnFav.setImageResource(bookmarked ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp);
    }

    /**
     * Overwrites the activity result on each call, so the opener sees only the last state;
     * RESULT_BOOKMARK is sent even when nothing changed.
     */
    private void setBookmarkResult() {
        Intent data = new Intent();
        data.putExtra(KEY_BOOKMARKED, property.isBookmarked);
        setResult(RESULT_BOOKMARK, data);
    }

    @OnClick(R.id.btn_contact)
    void onClickContact() {
        if (property == null || previewMode) {
            return;
        }
        // Passes the owner's details, with the photo at size 200, to the contact screen; its reply
        // comes back in onActivityResult.
        Intent intent = new Intent(this, PropertyContactOwnerActivity.class);
        intent.putExtra(PropertyContactOwnerActivity.KEY_OWNER_PHOTO, property.getPersonPhoto(this, 200));
        intent.putExtra(PropertyContactOwnerActivity.KEY_OWNER_NAME, property.userName);
        intent.putExtra(PropertyContactOwnerActivity.KEY_OWNER_MOBILE, property.userMobileNumber);
        intent.putExtra(PropertyContactOwnerActivity.KEY_USER_TYPE, property.userType);
        intent.putExtra(PropertyContactOwnerActivity.KEY_PROPERTY_LONG_ID, property.longPropertyId);
        startActivityForResult(intent, PropertyContactOwnerActivity.REQUEST_CODE);
    }

    @OnClick(R.id.fabShare)
    void onClickShare() {
        if (property == null || previewMode) {
            return;
        }
        // The subject joins type-and-action with the place, using ", At " as the separator.
        String subject = join(", At ", join(" ", property.propertyTypeWithBHK, property.actionType),
                join(", ", property.locality, property.city));
        String text = shareText;
        // Caller-supplied text wins; otherwise a sentence is built, and the place and link are
        // added only when present.
        if (TextUtils.isEmpty(text)) {
            text = "Hi, have a look at this " + join(" for ", property.propertyTypeWithBHK, property.actionType);
            String place = join(", ", property.locality, property.city);
            if (!TextUtils.isEmpty(place)) {
                text += " in " + place;
            }
            text += ".";
            if (!TextUtils.isEmpty(property.shareLink)) {
                text += " For more details click here " + property.shareLink;
            }
            text += "\n\n- via My Estate Point";
        }
        ShareUtils.share(this, null, subject, text, property.shareLink);
        // Logs the share event with the listing's long id.
        EventTracker.trackEvent("PropertyShare", new HashMap<String, String>() {{
            put("id", property.longPropertyId);
        }});
    }

    @OnClick(R.id.btn_readmore_details)
    void onClickReadMoreDetails() {
        if (property != null) {
            showTextDialog(this, getString(R.string.details_description), property.briefDescription);
        }
    }

    /**
     * In a preview this goes back to the form. On the owner's own listing it loads the listing
     * for editing and opens the form with it.
     */
    @OnClick(R.id.add_property_edit)
    void onClickEdit() {
        if (previewMode) {
            finish();
            return;
        }
        if (property == null) {
            return;
        }
        setTransparentProgress(true);
        // Loads the editable form of the listing with the user's session id; on success it opens
        // ListPropertyActivity under REQUEST_EDIT, and a failure without a message shows nothing.
        compositeSubscription.add(RestClient.getApi()
                .getPropertyObject(new DataRequest<>(new EditPropertyRequest(user.getSessionId(), property.propertyId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setTransparentProgress(false))
                .subscribe(response -> {
                    if (response.isFlag() && response.getData() != null) {
                        Intent intent = new Intent(this, ListPropertyActivity.class);
                        intent.putExtra("edit_property_obj", response.getData());
                        startActivityForResult(intent, REQUEST_EDIT);
                    } else if (!TextUtils.isEmpty(response.getMessage())) {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }));
    }

    /**
     * Submits the previewed form, as ListPropertyActivity's own submit does, and tells the form
     * to close.
     */
    @OnClick(R.id.add_property_submit)
    void onClickSubmit() {
        // Does nothing outside preview mode or without form data.
        if (!previewMode || submitPropertyData == null) {
            return;
        }
        MultipartTypedOutput output = submitPropertyData.getSubmitData();
        Observable<RestResponse<Object>> observable;
        // A new listing goes to addProperty and an edit goes to editProperty, each tracked under
        // its own event name.
        if (!submitPropertyData.isEditMode()) {
            EventTracker.trackEvent("ListProperty", null);
            observable = RestClient.getApi().addProperty(output);
        } else {
            EventTracker.trackEvent("EditProperty", null);
            observable = RestClient.getApi().editProperty(output);
        }
        // The chosen observable, the overlay, the success message and
        // ListPropertyActivity.RESULT_SUBMIT go to ProjectDetailsActivity.submitPreview, whose
        // subscription is kept for onDestroy.
        compositeSubscription.add(submitPreview(this, observable, progressTransparentLayout,
                R.string.add_property_submit_success_msg, ListPropertyActivity.RESULT_SUBMIT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A call request needs the contact screen's own result code and a non-empty message, and
        // is then sent with this listing's id.
        if (requestCode == PropertyContactOwnerActivity.REQUEST_CODE
                && resultCode == PropertyContactOwnerActivity.RESULT_CODE && data != null) {
            String msg = data.getStringExtra(PropertyContactOwnerActivity.KEY_REQUEST_CALL_MSG);
            if (!TextUtils.isEmpty(msg) && property != null) {
                compositeSubscription.add(requestCall(this,
                        new RequestCallRequest(KEY, msg, RequestCallRequest.TYPE_PROPERTY, property.propertyId)));
            }
        } else if (requestCode == REQUEST_EDIT) {
            // The form may have changed the listing.
            fetchPropertyDetails();
        }
    }

    /**
     * Shows or hides the full-screen overlay used during the detail load and the edit fetch.
     */
    private void setTransparentProgress(boolean visible) {
        progressTransparentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes, keeping the result last set by setBookmarkResult.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracks the screen on every start, including returns from other screens, but only when an
        // id extra was passed.
        if (propertyLongId != null) {
            EventTracker.trackScreen(PropertyDetailsActivity.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", propertyLongId);
            }});
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending requests first, so late responses do not update views of a destroyed
        // activity.
        compositeSubscription.clear();
        // Unregisters only if openSphere registered the receiver.
        if (receiverRegistered) {
            unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }
}
