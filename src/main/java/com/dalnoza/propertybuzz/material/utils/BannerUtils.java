/*
 * Builds banner views inside a LinearLayout and routes banner taps. addBanner picks one of five
 * layouts by banner type, then fills in its image through Glide, its caption, button text and
 * background colour, skipping any value that is null. Each clickable part first reports the banner
 * id through EventIO, then asks getRedirectIntent for an Intent and starts it when one comes back.
 * Intents aimed at MainActivity carry a selectedPosition tab index and also get back_to_home set
 * to false before they are started.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaridor.eventio.EventIO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.BannerRedirectType;
import com.dalnoza.propertybuzz.material.provider.model.BannerType;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.land.LandDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.land.ListLandActivity;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.ui.news.NewsDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.ListPropertyActivity;
import com.dalnoza.propertybuzz.material.ui.property.PropertyDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.videos.VideoActivity;
import com.dalnoza.propertybuzz.material.view.RatioImageView;

import java.util.HashMap;

public class BannerUtils {
    /**
     * Adds exactly one child to container for the five known types; any other type adds nothing.
     */
    public static void addBanner(Context context, LinearLayout container, final Banner banner) {
        switch (banner.getType()) {
            case BannerType.JPG:
                addBannerOfTypeJpg(context, container, banner);
                break;
            case BannerType.JPG_TEXT:
                addBannerOfTypeJpgText(context, container, banner);
                break;
            case BannerType.JPG_TEXT_BUTTON:
                addBannerOfTypeJpgTextButton(context, container, banner);
                break;
            case BannerType.TEXT_BUTTON:
                addBannerOfTypeTextButton(context, container, banner);
                break;
            case BannerType.FULL_PAGE_IMAGE:
                addBannerOfTypeFullPageImage(context, container, banner);
                break;
            default:
                break;
        }
    }

    /**
     * Besides adding the view, this also paints the whole container black, not just the banner.
     */
    public static void addBannerOfTypeFullPageImage(final Context context, LinearLayout container, final Banner banner) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_banner_full_page, container, false);
        container.addView(convertView);

        container.setBackgroundColor(Color.parseColor("#000000"));

        final ImageView bannerImage = (ImageView) convertView.findViewById(R.id.banner_image);
        final ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progress);

        // A null or empty image path skips loading, and the progress view then keeps whatever
        // state the layout gives it.
        if (banner.getBannerImage() != null && !banner.getBannerImage().equals("")) {
            Glide.with(context)
                    .load(Utils.getUrl(context, banner.getBannerImage(), Utils.DEVICE_WIDTH))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(bannerImage);
        }


        // Logging comes before redirecting, so a tap is recorded even when no Intent is returned.
        // A null Intent, from an unmatched redirect type or the case that places a call, starts
        // nothing.
        bannerImage.setOnClickListener(view -> {
            logToEventIO(banner.getBannerId());
            Intent intent = getRedirectIntent(context, banner);
            if (intent != null) {
                if (intent.hasExtra("selectedPosition")) {
                    intent.putExtra("back_to_home", false);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    private static void addBannerOfTypeJpg(final Context context, LinearLayout container, final Banner banner) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_banner_jpg, container, false);
        container.addView(convertView);

        final RatioImageView bannerImage = (RatioImageView) convertView.findViewById(R.id.banner_image);

        // For every placement other than HOME_PAGE and NEWS_HEADER, the image ratio is set to
        // 0.5625, which is 9/16, and a new layout pass is requested so it takes effect.
        if (banner.getPlacementType() != BannerPlacementType.HOME_PAGE && banner.getPlacementType() != BannerPlacementType.NEWS_HEADER) {
            bannerImage.setImageRatio(0.5625f);
            bannerImage.requestLayout();
        }

        if (banner.getBannerImage() != null && !banner.getBannerImage().equals("")) {
            Glide.with(context)
                    .load(Utils.getUrl(context, banner.getBannerImage(), Utils.DEVICE_WIDTH))
                    .centerCrop()
                    .into(bannerImage);
        } else if (banner.getPlacementType() == BannerPlacementType.HOME_PAGE) {
            bannerImage.setImageResource(R.drawable.home_default_banner);
            bannerImage.setImageRatio(0.8333333f);
        }


        bannerImage.setOnClickListener(view -> {
            logToEventIO(banner.getBannerId());
            Intent intent = getRedirectIntent(context, banner);
            if (intent != null) {
                if (intent.hasExtra("selectedPosition")) {
                    intent.putExtra("back_to_home", false);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    private static void addBannerOfTypeJpgText(final Context context, LinearLayout container, final Banner banner) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_banner_jpg_text, container, false);
        container.addView(convertView);

        ImageView bannerImage = (ImageView) convertView.findViewById(R.id.banner_image);
        TextView bannerText = (TextView) convertView.findViewById(R.id.banner_text);
        FrameLayout frameBkgText = (FrameLayout) convertView.findViewById(R.id.frame_bkg_text);


        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // non-null colour must be in a form it accepts. The same colour goes on both the frame and
        // the text.
        if (banner.getBackgroundColor() != null) {
            frameBkgText.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
            bannerText.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
        }
        if (banner.getBannerImage() != null && !banner.getBannerImage().equals("")) {
            // The requested width here is a dimension resource, not the device width used by the
            // other image banners.
            Glide.with(context)
                    .load(Utils.getUrl(context, banner.getBannerImage(), context.getResources().getDimensionPixelSize(R.dimen.banner_jpeg_text_image_size)))
                    .centerCrop()
                    .into(bannerImage);
        }
        if (banner.getCaption() != null) {
            bannerText.setText(banner.getCaption());
        }
        // Only the image reacts to taps; the caption area has no listener.
        bannerImage.setOnClickListener(view -> {
            logToEventIO(banner.getBannerId());
            Intent intent = getRedirectIntent(context, banner);
            if (intent != null) {
                if (intent.hasExtra("selectedPosition")) {
                    intent.putExtra("back_to_home", false);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            }
        });


    }

    private static void addBannerOfTypeJpgTextButton(final Context context, LinearLayout container, final Banner banner) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_banner_jpg_text_button, container, false);
        container.addView(convertView);

        RatioImageView bannerImage = (RatioImageView) convertView.findViewById(R.id.banner_image);
        TextView bannerText = (TextView) convertView.findViewById(R.id.banner_text);
        Button bannerButton = (Button) convertView.findViewById(R.id.banner_btn);
        LinearLayout llBkgTextBtn = (LinearLayout) convertView.findViewById(R.id.ll_bkg_text_btn);
        // 0.42857143 is 3/7.
        bannerImage.setImageRatio(0.42857143f);
        if (banner.getBackgroundColor() != null) {
            llBkgTextBtn.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
        }
        if (banner.getBannerImage() != null && !banner.getBannerImage().equals("")) {
            Glide.with(context).load(Utils.getUrl(context, banner.getBannerImage(), Utils.DEVICE_WIDTH)).into(bannerImage);
        }
        if (banner.getCaption() != null) {
            bannerText.setText(banner.getCaption());
        }
        if (banner.getButtonText() != null) {
            bannerButton.setText(banner.getButtonText());
        }
        // Here the button, not the image, carries the click handler.
        bannerButton.setOnClickListener(view -> {
            logToEventIO(banner.getBannerId());
            Intent intent = getRedirectIntent(context, banner);
            if (intent != null) {
                if (intent.hasExtra("selectedPosition")) {
                    intent.putExtra("back_to_home", false);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Text-only banner: no image is loaded, and only the button is clickable.
     */
    private static void addBannerOfTypeTextButton(final Context context, LinearLayout container, final Banner banner) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_banner_text_button, container, false);
        container.addView(convertView);

        TextView bannerText = (TextView) convertView.findViewById(R.id.banner_text);
        Button bannerButton = (Button) convertView.findViewById(R.id.banner_btn);
        LinearLayout llBkg = (LinearLayout) convertView.findViewById(R.id.ll_bkg);
        if (banner.getBackgroundColor() != null) {
            llBkg.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
        }

        if (banner.getCaption() != null) {
            bannerText.setText(banner.getCaption());
        }
        if (banner.getButtonText() != null) {
            bannerButton.setText(banner.getButtonText());
        }
        bannerButton.setOnClickListener(view -> {
            logToEventIO(banner.getBannerId());
            Intent intent = getRedirectIntent(context, banner);
            if (intent != null) {
                if (intent.hasExtra("selectedPosition")) {
                    intent.putExtra("back_to_home", false);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * Maps the banner's redirect type to an Intent. The list targets open MainActivity at tab
     * index 1 for projects, 2 for properties, 3 for land and 4 for news. Detail screens receive
     * the banner's input value under their own extra key. Any type with no matching case returns
     * null.
     */
    private static Intent getRedirectIntent(final Context context, final Banner banner) {
        Intent intent = null;
        switch (banner.getRedirectType()) {
            case BannerRedirectType.PROPERTY_LIST:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("selectedPosition", 2);
                break;
            case BannerRedirectType.PROJECT_LIST:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("selectedPosition", 1);
                break;
            case BannerRedirectType.LAND_LIST:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("selectedPosition", 3);
                break;
            case BannerRedirectType.POST_REQUIREMENT:
                intent = new Intent(context, PostRequirementActivity.class);
                break;
            case BannerRedirectType.PROJECT:
                intent = new Intent(context, ProjectDetailsActivity.class);
                intent.putExtra("project", banner.getInputValue());
                break;
            case BannerRedirectType.PROPERTY:
                intent = new Intent(context, PropertyDetailsActivity.class);
                intent.putExtra("property", banner.getInputValue());
                break;
            case BannerRedirectType.LAND:
                intent = new Intent(context, LandDetailsActivity.class);
                intent.putExtra("land", banner.getInputValue());
                break;
            // This case places a call through Utils.makeCall as a side effect and leaves intent
            // null, so the caller starts no activity.
            case 8:
                Utils.makeCall(context, "5550100111");
                break;
            case BannerRedirectType.EMAIL:
                // Intent.setType clears any data set before it, so this intent ends up carrying
                // the text/plain type and the recipient address in EXTRA_EMAIL.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse("mailto:"));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{banner.getInputValue()});
                break;
            case BannerRedirectType.EXTERNAL_LINK:
                String bannerUrl = banner.getInputValue();
                if (!bannerUrl.startsWith("http://") && !bannerUrl.startsWith("https://")) {
                    bannerUrl = "http://" + bannerUrl;
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl));
                break;

            case BannerRedirectType.VIDEO_ID:
                intent = new Intent(context, VideoActivity.class);
                intent.putExtra("video_id", banner.getInputValue());
                break;

            case BannerRedirectType.LIST_PROPERTY:
                intent = new Intent(context, ListPropertyActivity.class);
                break;

            case BannerRedirectType.LIST_LAND:
                intent = new Intent(context, ListLandActivity.class);
                break;

            case BannerRedirectType.NEWS_LIST:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("selectedPosition", 4);
                break;

            case BannerRedirectType.NEWS_DETAILS:
                intent = new Intent(context, NewsDetailsActivity.class);
                // The input value must be a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException on the tap.
                intent.putExtra("news_id", Integer.parseInt(banner.getInputValue()));
                break;

        }


        return intent;
    }

    /**
     * Sends a "Banner" event whose only parameter maps "id" to the banner id. The map is an
     * anonymous HashMap subclass filled in its instance initializer.
     */
    private static void logToEventIO(final String bannerId) {
        // Report the banner click
        EventIO.get().send("Banner", new HashMap<String, String>() {{
            this.put("id", bannerId);
        }});

    }
}
