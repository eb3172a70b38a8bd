/*
 * Gathers the app's shared constants in one place: keys for stored or passed values, texts shown
 * to the user, URL prefixes, geocoding reply names and permission request codes. Every field is
 * static and final except SessionId, so most values are fixed when the class loads and only
 * SessionId can be reassigned at run time.
 */
package com.dalnoza.propertybuzz.material.utils;

public class Constant
{
    public final static String SIGNUP_DATA              = "signUpData";
    /**
     * The value does not follow the constant's name. Code that reads or writes with this key
     * depends on the string itself, so renaming the constant leaves the key unchanged, while
     * editing the string changes the key.
     */
    public final static String KEY_TIME_USER_REMAINING_DETAIL_DIALOG = "key_last_business_and_city_dialog";
    public final static String IN_APP                   = "in_app";
    /**
     * PUBLISHED_AT through URL_KEY are exact key strings, and their case matters: VIEW_COUNT must
     * stay viewCount, not viewcount, or lookups made with it stop matching.
     */
    public final static String PUBLISHED_AT             = "publishedAt";
    public final static String TITLE                    = "title";
    public final static String DURATION                 = "duration";
    public final static String VIEW_COUNT               = "viewCount";
    public final static String LIKE_COUNT               = "likeCount";
    public final static String DISLIKE_COUNT            = "dislikeCount";
    public final static String FAV_COUNT                = "favoriteCount";
    public final static String COMMENT_COUNT            = "commentCount";
    public final static String THUMBNAILS               = "thumbnails";
    public final static String DEFAULT_KEY              = "default";
    public final static String MEDIUM_KEY               = "medium";
    public final static String HIGH_KEY                 = "high";
    public final static String URL_KEY                  = "url";
    /**
     * The name and the value differ here, since VIDEOS_LIST holds VIDEO_LIST. VIDEOS below is a
     * separate lowercase key, so the two never collide.
     */
    public final static String VIDEOS_LIST              = "VIDEO_LIST";
    public final static String PLAYLIST_BEAN            = "YoutubePlaylistBean";
    public final static String VIDEOS                   = "videos";
    public final static String PLAYLIST_TITLE           = "playlisttitle";
    public final static String PLAYLIST_PUBLISH_AT      = "playlistPublishAt";
    public final static String PLAYLIST_DESC            = "playlistdescription";
    public final static String PLAYLIST_ID              = "playlistId";
    public final static String VIDEO_ID                 = "videoId";
    /**
     * This is a prefix only. Appending a video id to it yields a full watch link.
     */
    public final static String YOUTUBE_WATCH_URL        = "http://www.youtube.com/watch?v=";
    /**
     * The two notification count keys differ only in their last digit: the user-activity key ends
     * in 2 and the main-activity key ends in 1. Any new key of this kind must avoid both values.
     */
    public final static String NOTIF_UPDATE_USER_ACTIVITY = "notif_count_update2";
    public final static String NOTIF_UPDATE_MAIN_ACTIVITY = "notif_count_update1";
    public final static String NOTIF_APPROVAL           = "notif_approval";
    public final static String RATE_US_TIME_INTERVAL    = "rate_us_time_interval";
    /**
     * Built once when the class loads from the server.url system property, or from the fallback
     * host when the property is unset, followed by the redirect path. Setting the property later
     * has no effect. The geocoding URL below reads the same property, so setting it changes both
     * hosts at once.
     */
    public final static String REDIRECT_URL             = System.getProperty("server.url", "http://admin.listings.example") + "/api/redirectToExtLink/";
    public final static String APP_UPDATE_DATA          = "app_update_data";
    public final static String CURRENT_VERSION          = "current_version";
    public final static String APP_UPDATE_MIN_VERSION   = "app_update_min_version";
    public final static String BANNERS_LIST             = "BANNERS_LIST";
    public final static String BANNER_TYPES_LIST        = "BANNER_TYPE_LIST";
    public final static String CUR_POSITION             = "CURRENT_POSITION";
    public final static String PREFERENCES_GCM          = "gcm_preferences";
    public final static String NAME                     = "name";
    /**
     * RESULTS through LONGITUDE follow the nesting of a Geocoding JSON reply: results, then
     * geometry, then location, which holds lat and lng.
     */
    public final static String RESULTS                  = "results";
    public final static String GEOMETRY                 = "geometry";
    public final static String LOCATION                 = "location";
    public final static String LATITUDE                 = "lat";
    public final static String LONGITUDE                = "lng";
    /**
     * Ends with address= so the place text is appended directly as the last query value. The json
     * path asks the Geocoding service for a JSON reply, and sensor=true is fixed in the query.
     */
    public final static String GOOGLE_LOCATION_ON_MAPS_URL = System.getProperty("server.url", "http://maps.googleapis.com") + "/maps/api/geocode/json?sensor=true&address=";
    /**
     * INVALID_REQUEST and ZERO_RESULTS match status values the Geocoding service returns.
     * ZERO_RESULTS means the address matched nothing.
     */
    public final static String INVALID_REQUEST          = "INVALID_REQUEST";
    public final static String ZERO_RESULTS             = "ZERO_RESULTS";
    public final static String NORMAL_SIGN_UP_TITLE     = "New User Sign Up";
    /**
     * PART_1 ends with six masking asterisks and PART_2 starts with a comma, so text placed
     * between them completes one sentence. With 1234 between them the result reads OTP Has Been
     * Sent To Your Mobile ******1234, Please Enter The Same To Proceed.
     */
    public final static String MOBILE_NUMBER_VARIFICATION_MESSAGE_PART_1    = "OTP Has Been Sent To Your Mobile ******";
    public final static String MOBILE_NUMBER_VARIFICATION_MESSAGE_PART_2    = ", Please Enter The Same To Proceed.";
    public final static String SOCIAL_SIGN_UP_TITLE     = "Please Fill Remaining Details";
    public final static String IS_SOCIAL_SIGN_UP        = "isSocialSignUp";
    public final static String IS_SOCIAL_USER_EXIST     = "isSocialUserExist";
    public final static String USERNAME                 = "username";
    public final static String FIRST_NAME               = "firstName";
    public final static String LAST_NAME                = "lastName";
    public final static String MOBILE                   = "mobile";
    public final static String LAST_FOUR_DIGIT_MOBILE_NO= "lastFourDigitMobileNo";
    public final static String EMAIL                    = "email";
    public final static String PASSWORD                 = "password";
    public final static String SOCIAL_ID                = "socialId";
    public final static String SOCIAL_TYPE              = "socialType";
    public final static String CITY                     = "city";
    public final static String BUSINESS                 = "business";
    public final static String STATUS                   = "status";
    public final static String USER_TYPE                = "userType";
    public final static String SELECTION_KEY            = "Selection";

    /**
     * This is a MIME type, not a key. It marks content as plain text, for example on an Intent.
     */
    public final static String INTENT_TYPE              = "text/plain";

    /**
     * Android hands request codes back unchanged in its permission and activity result callbacks,
     * so each code here must stay distinct to tell requests apart. They run from 101 to 112
     * without gaps.
     */
    public final static int STORAGE_PERMISSION_REQUEST_CODE                                    = 101;
    public final static int CONTACT_PERMISSIONS_REQUEST_CODE                                   = 102;
    public final static int SMS_PERMISSIONS_REQUEST_CODE                                       = 103;
    public final static int LOCATION_PERMISSIONS_REQUEST_CODE                                  = 104;
    public final static int CAMERA_PERMISSION_REQUEST_CODE                                     = 105;
    public final static int STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD                      = 106;
    public final static int STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_FILE                  = 107;
    public final static int STORAGE_PERMISSION_REQUEST_CODE_FOR_SHARE_FILE                     = 108;
    public final static int STORAGE_PERMISSION_REQUEST_CODE_FOR_DOWNLOAD_BROCHURE              = 109;
    public final static int STORAGE_PERMISSION_REQUEST_CODE_FOR_START_DOWNLOAD_SERVICE         = 110;
    public final static int STORAGE_PERMISSION_REQUEST_CODE_FOR_DELETE_POSITION                = 111;
    public final static int GET_ACCOUNTS_PERMISSION_REQUEST_CODE                               = 112;
    /**
     * These are display labels rather than keys, so their exact spelling, capitals included, is
     * what the user reads.
     */
    public final static String BUILT_UP_AREA                                                   = "Built Up Area";
    public final static String CARPET_AREA                                                     = "Carpet Area";
    public final static String BATHROOMS                                                       = "Bathrooms";
    /**
     * SEND_OTP_IN_WITH_ZERO is SEND_OTP_IN plus a 0, so appending a single digit keeps two places.
     * Appending 9 gives Send OTP in: 09, while appending 12 to the plain form gives Send OTP in:
     * 12.
     */
    public final static String SEND_OTP_IN                                                      = "Send OTP in: ";
    public final static String SEND_OTP_IN_WITH_ZERO                                            = "Send OTP in: 0";
    public final static String CONTACT_ADD_ON                                                   = "contact_add_on";
    public final static String POST_LANG                                                        = "post_lang";
    /**
     * The value is stored with a capital G, and a comparison against it with equals is
     * case-sensitive.
     */
    public final static String LANG_GUJ                                                         = "Gujarati";
    public final static String FCM_TOKEN_KEY                                                    = "fcm_token_key";
    public final static String USER_BASIC_INFO                                                  = "user_basic_info";
    public final static String LOGIN_INFO                                                       = "login_info";
    public final static String NEWS_SWIPE_HINT                                                  = "news_swipe_hint";

    /**
     * This field is not final, so any code may reassign it at run time. Readers see whatever value
     * was stored last, starting from the string shown.
     */
    public static String SessionId = "sessionid";
}
