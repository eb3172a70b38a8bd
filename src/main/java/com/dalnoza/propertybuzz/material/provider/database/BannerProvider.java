/*
 * Holds a process-wide in-memory list of banners that is fetched from the REST API and served
 * through filtered views. getHomeBanners is the only path that fills the list: before a fetch it
 * requests all banners with the login key, replaces the cache through addBanners and emits the
 * sorted home-page JPG banners; later calls filter the cache without the network. The synchronous
 * getters only read the cache and return empty lists until a fetch has happened. setBannersEmpty
 * drops the cache so the next getHomeBanners fetches again.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;

import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.BannerType;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestWithKey;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class BannerProvider {
    private static final List<Banner> bannerList = new ArrayList<>();

    private static boolean bannersFetched;
    /**
     * Set once the full-screen launch banners have been handed out; addBanners resets it, so each
     * fresh fetch lets them be shown once more.
     */
    private static boolean launchAppBannerDisplay;

    static {
        bannersFetched = false;
        launchAppBannerDisplay = false;
    }

    /**
     * Clears before adding, so a repeated fetch replaces the cache instead of duplicating banners.
     */
    private static void addBanners(List<Banner> banners) {
        bannerList.clear();
        bannerList.addAll(banners);
        bannersFetched = true;
        launchAppBannerDisplay = false;
    }

    /**
     * launchAppBannerDisplay is left as is and is reset only by the next addBanners.
     */
    public static void setBannersEmpty() {
        bannerList.clear();
        bannersFetched = false;
    }

    public static boolean isBannersFetched() {
        return bannersFetched;
    }


    public static Observable<List<Banner>> getHomeBanners(Context context) {
        Observable<List<Banner>> bannerObservable;
        final List<Banner> homeBanners = new ArrayList<>();

        if (isBannersFetched()) {
            // The filter runs at subscribe time over whatever bannerList holds then.
            bannerObservable = Observable.create(subscriber -> {
                for (Banner banner : bannerList) {
                    if (banner.getPlacementType() == BannerPlacementType.HOME_PAGE && banner.getType() == BannerType.JPG) {
                        homeBanners.add(banner);
                    }
                }
                // Orders by Banner's own compareTo.
                Collections.sort(homeBanners);
                subscriber.onNext(homeBanners);
                subscriber.onCompleted();
            });
        } else {
            UserLogin userLogin = new UserLogin(context);
            bannerObservable = RestClient.getApi().getAllBanners(new DataRequest<>
                    (new RequestWithKey(userLogin.getKey()))).map(
                    response -> {
                        // The cache is filled before filtering, so the synchronous getters
                        // afterwards see the same banners this emission was built from.
                        addBanners(response.getData());
                        for (Banner banner : bannerList) {
                            if (banner.getPlacementType() == BannerPlacementType.HOME_PAGE &&
                                    banner.getType() == BannerType.JPG) {
                                homeBanners.add(banner);
                            }
                        }
                        Collections.sort(homeBanners);
                        return homeBanners;
                    });
        }
        return bannerObservable;

    }


    public static List<Banner> getBanners(int placementType) {
        List<Banner> banners = new ArrayList<>();

        if (isBannersFetched()) {
            // Launch banners are given out once per fetch: the first call sets the flag and
            // returns the matches, and every later call returns an empty list until addBanners
            // runs again.
            if (placementType == BannerPlacementType.LAUNCH_APP_FULL_SCREEN) {
                if (launchAppBannerDisplay) {
                    return banners;
                } else {
                    launchAppBannerDisplay = true;
                }
            }
            for (Banner banner : bannerList) {
                if (banner.getPlacementType() == placementType) {
                    banners.add(banner);
                }
            }
        }
        // Only home-page and footer lists are sorted; other placements keep the cache order.
        // Before a fetch the list is empty, so sorting does nothing.
        if(placementType == BannerPlacementType.HOME_PAGE || placementType == BannerPlacementType.HOME_PAGE_FOOTER){
            Collections.sort(banners);
        }
        return banners;
    }

    /**
     * Returns NEWS_LIST banners for one news category, or an empty list before a fetch.
     */
    public static List<Banner> getNewsForCatBanners(int catId) {
        List<Banner> newsBanners = new ArrayList<>();

        if (isBannersFetched()) {
            for (Banner banner : bannerList) {
                if (banner.getPlacementType() == BannerPlacementType.NEWS_LIST &&
                        banner.getNewsCategoryId() == catId) {
                    newsBanners.add(banner);
                }
            }
        }
        return newsBanners;
    }

    /**
     * Matches NEWS_DETAIL_PAGE_BOTTOM banners whose news category id equals the given value.
     */
    public static List<Banner> getNewsDetailBottomBanners(int newsId) {
        List<Banner> imageBanners = new ArrayList<>();

        if (isBannersFetched()) {
            for (Banner banner : bannerList) {
                if (banner.getPlacementType() == BannerPlacementType.NEWS_DETAIL_PAGE_BOTTOM &&
                        banner.getNewsCategoryId() == newsId) {
                    imageBanners.add(banner);
                }
            }
        }
        return imageBanners;
    }
}
