/*
 * Each method yields an rx Observable of a RestResponse whose data type is that call's own
 * response class. Going by RestResponse's note, callers of these news calls check result rather
 * than flag. With Retrofit 1's Rx support, the request is made when the Observable is subscribed,
 * so callers choose the threads through subscribeOn and observeOn.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.NewsByCategory;
import com.dalnoza.propertybuzz.material.provider.model.NewsNestedCategory;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit 1 service for the news server (RestClient.NEWS_URL). Every call is a GET whose
 * arguments go into the query string; Retrofit leaves null values out.
 */
public interface NewsApi {

    /**
     * Takes only the session key; the reply is a list of nested categories.
     */
    @GET("/getCategories")
    Observable<RestResponse<List<NewsNestedCategory>>> getCategories(@Query("key") String key);

    /**
     * count and offset are ints, so they are always sent, even as 0, while each null String filter
     * drops out of the URL; for example, count 10, offset 0 and every String null gives just
     * count=10&offset=0.
     */
    @GET("/getPosts")
    Observable<RestResponse<NewsPostResponse>> getPosts(@Query("category") String category,
                                                        @Query("count") int count,
                                                        @Query("access_type") String accessType,
                                                        @Query("language") String language,
                                                        @Query("offset") int offset,
                                                        @Query("user_type") String userType,
                                                        @Query("search") String search,
                                                        @Query("date_to") String dateTo,
                                                        @Query("date_from") String dateFrom);

    /**
     * id is an int and so is always present; the post comes back wrapped in NewsPostByIdResponse.
     */
    @GET("/getPostById")
    Observable<RestResponse<NewsPostByIdResponse>> getNewsById(@Query("id") int id);

    /**
     * categories is one String, so the caller joins several categories before the call; unlike
     * getPosts there is no count or offset.
     */
    @GET("/getPostsByCategories")
    Observable<RestResponse<NewsByCategory>> getByCategories(@Query("categories") String categories,
                                                             @Query("access_type") String accessType,
                                                             @Query("language") String language,
                                                             @Query("user_type") String userType,
                                                             @Query("date_to") String dateTo,
                                                             @Query("date_from") String dateFrom);

    @GET("/getVideos")
    Observable<RestResponse<VideosResponse>> getVideos(@Query("key") String key);

    /**
     * The only call here with no argument, so no query string is added.
     */
    @GET("/getPropertyBuzz")
    Observable<RestResponse<PropertyBuzzResponse>> getPropertyBuzz();

    @GET("/getJantri")
    Observable<RestResponse<JantriResponse>> getJantri(@Query("key") String key);

    /**
     * Same key-only shape as getJantri, but the reply is JantriTPResponse with its F-form and GDCR
     * lists.
     */
    @GET("/getJantriTP")
    Observable<RestResponse<JantriTPResponse>> getJantriTP(@Query("key") String key);

    @GET("/getTps")
    Observable<RestResponse<TpResponse>> getTps(@Query("key") String key);

    @GET("/getCirculars")
    Observable<RestResponse<CircularsResponse>> getCirculars(@Query("key") String key);
}
