/*
 * Declares the Retrofit 1 REST client for the property, land, project, requirement, bookmark,
 * alert and user services, and Retrofit generates its implementation. Each method maps to one
 * path, relative to the endpoint the RestAdapter is built with. Most calls are POSTs whose body is
 * a DataRequest, which wraps the payload as a Gson-produced JSON string in its data field, and
 * whose reply is parsed into a RestResponse of the declared type. The rest take a raw multipart
 * body, form fields, a bare request object or no body at all. Calls returning an rx Observable
 * send nothing until subscribed and report network or parse failures through onError.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.AllCities;
import com.dalnoza.propertybuzz.material.provider.model.Amenity;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.BasicPropertyDetail;
import com.dalnoza.propertybuzz.material.provider.model.Bhk;
import com.dalnoza.propertybuzz.material.provider.model.EditPropertyObj;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.LandActive;
import com.dalnoza.propertybuzz.material.provider.model.LandDistrict;
import com.dalnoza.propertybuzz.material.provider.model.LandFeedbackRequest;
import com.dalnoza.propertybuzz.material.provider.model.LandObject;
import com.dalnoza.propertybuzz.material.provider.model.LandObjectRequest;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirement;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirementBasicDetail;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirementRequest;
import com.dalnoza.propertybuzz.material.provider.model.LandSearch;
import com.dalnoza.propertybuzz.material.provider.model.LandTaluka;
import com.dalnoza.propertybuzz.material.provider.model.LandVillage;
import com.dalnoza.propertybuzz.material.provider.model.LocalitiesCities;
import com.dalnoza.propertybuzz.material.provider.model.Locality;
import com.dalnoza.propertybuzz.material.provider.model.Offer;
import com.dalnoza.propertybuzz.material.provider.model.Project;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.ProjectType;
import com.dalnoza.propertybuzz.material.provider.model.ProjectsFromDeveloperRequest;
import com.dalnoza.propertybuzz.material.provider.model.PropertiesFromAgentRequest;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.provider.model.PropertyActive;
import com.dalnoza.propertybuzz.material.provider.model.PropertyFeedbackRequest;
import com.dalnoza.propertybuzz.material.provider.model.PropertyRequirementBasicDetail;
import com.dalnoza.propertybuzz.material.provider.model.PropertyRequirementObject;
import com.dalnoza.propertybuzz.material.provider.model.PropertyType;
import com.dalnoza.propertybuzz.material.provider.model.Requirement;
import com.dalnoza.propertybuzz.material.provider.model.RevenueRecordUrl;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectRequest;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectResponse;
import com.dalnoza.propertybuzz.material.provider.model.SearchSocietyRequest;
import com.dalnoza.propertybuzz.material.provider.model.SendOtp;
import com.dalnoza.propertybuzz.material.provider.model.SendOtpLogin;
import com.dalnoza.propertybuzz.material.provider.model.SendOtpResponse;
import com.dalnoza.propertybuzz.material.provider.model.SignUpUserRequest;
import com.dalnoza.propertybuzz.material.provider.model.Society;
import com.dalnoza.propertybuzz.material.provider.model.User;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.mime.MultipartTypedOutput;

import rx.Observable;

public interface Api {

    /**
     * The caller builds the multipart body, so its part names and any file parts must match what
     * the server reads. The reply data is typed as Object, so Gson yields generic maps, lists and
     * primitives.
     */
    @POST("/land/addLand")
    public Observable<RestResponse<Object>> addLand(@Body MultipartTypedOutput object);

    /**
     * Sends the same LandRequirementRequest payload type as editLandRequirement; the path alone
     * tells the server to create rather than update.
     */
    @POST("/requirement/addLandRequirement")
    Observable<RestResponse<Object>> addLandRequirement(@Body DataRequest<LandRequirementRequest> landRequirementRequestDataRequest);

    /**
     * Multipart like addLand, so the caller assembles every part; the reply data is an untyped
     * Object.
     */
    @POST("/property/addProperty")
    Observable<RestResponse<Object>> addProperty(@Body MultipartTypedOutput add_property_object);

    /**
     * Shares PropertyPostRequirementRequest with editRequirement; only the path separates creating
     * from editing.
     */
    @POST("/requirement/addRequirement")
    Observable<RestResponse<Object>> addRequirement(@Body DataRequest<PropertyPostRequirementRequest> add_requirement_object);

    /**
     * Sends a whole User as the payload, the same type editUserProfile sends; the reply data is
     * typed as Boolean.
     */
    @POST("/user/changePassword")
    Observable<RestResponse<Boolean>> changePassword(@Body DataRequest<User> changePasswordRequest);

    /**
     * Form-encoded rather than JSON: the address goes as the single field emailaddress, with no
     * DataRequest wrapper.
     */
    @FormUrlEncoded
    @POST("/UserValidations/checkEmailAvailability")
    Observable<RestResponse<Object>> checkEmailAvailability(@Field("emailaddress") String emailAddress);

    /**
     * Form-encoded like the email check, sending the number as the single field mobileno.
     */
    @FormUrlEncoded
    @POST("/UserValidations/checkMobileAvailability")
    Observable<RestResponse<Object>> checkMobAvailability(@Field("mobileno") String mobileNo);

    /**
     * Takes a LandRequest payload, a type no other call here uses.
     */
    @POST("/land/deleteLand")
    Observable<RestResponse<Object>> deleteLand(@Body DataRequest<LandRequest> landRequestDataRequest );

    /**
     * Land and property requirement deletions both send DeleteRequirementRequest; the path alone
     * selects which kind is removed.
     */
    @POST("/requirement/deleteLandRequirement")
    Observable<RestResponse<Object>> deleteLandRequirement(@Body DataRequest<DeleteRequirementRequest> deleteLandRequirementRequestDataRequest);

    /**
     * Reuses EditPropertyRequest, the same payload type getPropertyObject sends to load a property
     * for editing.
     */
    @POST("/property/deleteProperty")
    Observable<RestResponse<Object>> deleteProperty(@Body DataRequest<EditPropertyRequest> deletePropertyRequestDataRequest);

    @POST("/requirement/deleteRequirement")
    Observable<RestResponse<Object>> deletePropertyRequirement(@Body DataRequest<DeleteRequirementRequest> deleteRequirementRequestDataRequest);

    /**
     * Multipart like addLand; the caller supplies every part, including whatever identifies the
     * land being edited.
     */
    @POST("/land/editLand")
    Observable<RestResponse<Object>> editLand(@Body MultipartTypedOutput editLandRequest);

    @POST("/requirement/editLandRequirement")
    Observable<RestResponse<Object>> editLandRequirement(@Body DataRequest<LandRequirementRequest> editLandRequirementRequest);

    /**
     * The one multipart call whose reply data is typed, as EditProfilePictureResponse, rather than
     * left as Object.
     */
    @POST("/user/editPersonPhotoForMobile")
    Observable<RestResponse<EditProfilePictureResponse>> editPersonPhoto(@Body MultipartTypedOutput editPersonPhotoRequest);

    @POST("/property/editProperty")
    Observable<RestResponse<Object>> editProperty(@Body MultipartTypedOutput edit_property_object);

    /**
     * Same payload type and reply as addRequirement, differing only in path.
     */
    @POST("/requirement/editRequirement")
    Observable<RestResponse<Object>> editRequirement(@Body DataRequest<PropertyPostRequirementRequest> edit_property_object);

    @POST("/user/editUserForMobile")
    Observable<RestResponse<Object>> editUserProfile(@Body DataRequest<User> editProfileBean);

    /**
     * Wraps a ForgotPasswordRequest, and the reply data is parsed as ForgotPasswordCode.
     */
    @POST("/user/forgotPassword")
    Observable<RestResponse<ForgotPasswordCode>> forgotPassword(@Body DataRequest<ForgotPasswordRequest> forgotPasswordRequest);

    /**
     * Sends an OfferRequest and gets back an Offer object parsed from the reply data.
     */
    @POST("/getOfferForProject/generateOfferCode")
    Observable<RestResponse<Offer>> generateOfferCode(@Body DataRequest<OfferRequest> offerRequestDataRequest);

    /**
     * One of eleven lookup calls that send ListPropertyRequest and parse a list of
     * ListPropertyResponse: action search type, budget, facing, floor numbers, floors, furnish,
     * possession month and year, property age, units and zones. Only the path differs among them.
     */
    @POST("/common/getActionSearchType")
    Observable<RestResponse<List<ListPropertyResponse>>> getActionSearchType(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * One of five land status lists, with deleted, expired, rejected and under screening. All five
     * send RequestActiveProperties and parse LandActive items, so only the path picks the status.
     */
    @POST("/land/getActiveLand")
    Observable<RestResponse<List<LandActive>>> getActiveLand(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    /**
     * Property counterpart of the land status lists: the same five statuses and the same
     * RequestActiveProperties payload, with PropertyActive items in the reply.
     */
    @POST("/property/getActiveProperty")
    Observable<RestResponse<List<PropertyActive>>> getActiveProperties(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    /**
     * Sends RequestWithKey, the payload type shared with getRevenueRecordUrls, getTotalAlerts and
     * logout.
     */
    @POST("/banner/getAllBanners")
    Observable<RestResponse<List<Banner>>> getAllBanners(@Body DataRequest<RequestWithKey> requestWithKeyDataRequest);

    /**
     * Declared with ArrayList rather than List, so the converter must build that concrete type for
     * the reply data.
     */
    @POST("/common/getAllCities")
    Observable<RestResponse<ArrayList<AllCities>>> getAllCities(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * District list for land, sent with the generic ListPropertyRequest; talukas and villages come
     * from getDistrictTaluka and getTalukaVillage, each with its own request type.
     */
    @POST("/land/getAllDistrict")
    Observable<RestResponse<List<LandDistrict>>> getAllDistrict(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * Uses the shared ListPropertyRequest payload but parses ProjectType items instead of the
     * generic lookup response.
     */
    @POST("/project/getAllProjectTypes")
    Observable<RestResponse<List<ProjectType>>> getAllProjectTypes(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/common/getAmenities")
    Observable<RestResponse<List<Amenity>>> getAmenities(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/common/getBHKs")
    Observable<RestResponse<List<Bhk>>> getBHKs(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * Shares PropertyBasicDetailRequest with renewProperty; the reply is a single
     * BasicPropertyDetail, not a list.
     */
    @POST("/property/getBasicPropertyDetailsByIdForMobile")
    Observable<RestResponse<BasicPropertyDetail>> getBasicPropertyDetailById(@Body DataRequest<PropertyBasicDetailRequest> propertyBasicDetailRequestDataRequest);

    @POST("/common/getBudget")
    Observable<RestResponse<List<ListPropertyResponse>>> getBudget(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/land/getDeletedLand")
    Observable<RestResponse<List<LandActive>>> getDeletedLand(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    @POST("/property/getDeletedProperty")
    Observable<RestResponse<List<PropertyActive>>> getDeletedProperty(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    /**
     * Sends the property type in its own request type and gets back one
     * DisabledFieldsFromPropertyTypeResponse object.
     */
    @POST("/property/getDisabledFieldsFromPropertyType")
    Observable<RestResponse<DisabledFieldsFromPropertyTypeResponse>> getDisabledFieldsFromPropertyType(@Body DataRequest<DisabledFieldsFromPropertyTypeRequest> disabledFieldsFromPropertyTypeRequestDataRequest);

    @POST("/land/getDistrictTaluka")
    Observable<RestResponse<List<LandTaluka>>> getDistrictTaluka(@Body DataRequest<LandTalukaRequest> landTalukaRequestDataRequest);

    @POST("/land/getExpiredLand")
    Observable<RestResponse<List<LandActive>>> getExpiredLand(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    @POST("/property/getExpiredProperty")
    Observable<RestResponse<List<PropertyActive>>> getExpiredProperty(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    @POST("/common/getFacing")
    Observable<RestResponse<List<ListPropertyResponse>>> getFacing(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/common/getFloorNumbers")
    Observable<RestResponse<List<ListPropertyResponse>>> getFloorNumbers(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/common/getFloors")
    Observable<RestResponse<List<ListPropertyResponse>>> getFloors(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/common/getFurnish")
    Observable<RestResponse<List<ListPropertyResponse>>> getFurnish(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * Sends LandDetailsRequest, the payload type renewLand also sends, and parses a single Land.
     */
    @POST("/land/getLand")
    Observable<RestResponse<Land>> getLand(@Body DataRequest<LandDetailsRequest> landDetailsRequestDataRequest);

    /**
     * The land, project and property bookmark lists all send GetBookmarkRequest. Each path returns
     * its own item type: Land, ProjectBasicDetails or Property.
     */
    @POST("/bookmark/getLandBookmark")
    Observable<RestResponse<List<Land>>> getLandBookmark(@Body DataRequest<GetBookmarkRequest> getBookmarkRequestDataRequest);

    /**
     * Despite the method name, this is the land search path, which ends in the same segment as
     * searchProperty's path under /property.
     */
    @POST("/land/getSearchResultForMobile")
    Observable<RestResponse<List<Land>>> getLandList(@Body DataRequest<LandListRequest> landListRequestDataRequest);

    /**
     * Parses a LandObject, a different type from the Land that getLand returns.
     */
    @POST("/land/getLandObject")
    Observable<RestResponse<LandObject>> getLandObject(@Body DataRequest<LandObjectRequest> landObjectRequestDataRequest);

    /**
     * RequirementDetailsRequest is shared by four calls: this one, getLandRequirementObject,
     * getPropertyRequirementObject and getRequirementDetail.
     */
    @POST("/requirement/getLandRequirementDetail")
    Observable<RestResponse<LandRequirement>> getLandRequirementDetail(@Body DataRequest<RequirementDetailsRequest> requirementDetailsRequestDataRequest);

    /**
     * Land requirement list, sending RequirementRequest like getPropertyRequirementList and
     * parsing the basic-detail items.
     */
    @POST("/requirement/getLandRequirementForMobile")
    Observable<RestResponse<List<LandRequirementBasicDetail>>> getLandRequirementList(@Body DataRequest<RequirementRequest> requirementRequestDataRequest);

    /**
     * The reply is typed as LandRequirementRequest, the same type that addLandRequirement and
     * editLandRequirement send, so a fetched object has the shape those calls accept.
     */
    @POST("/requirement/getLandRequirementObject")
    Observable<RestResponse<LandRequirementRequest>> getLandRequirementObject(@Body DataRequest<RequirementDetailsRequest> requirementDetailsRequestDataRequest);

    /**
     * Parses MyResponseLand, the same reply type getSingleLandResponse uses, though the two send
     * different request types.
     */
    @POST("/response/getLandResponse")
    Observable<RestResponse<MyResponseLand>> getLandResponse(@Body DataRequest<MyResponseRequest> myResponseRequestDataRequest);

    /**
     * Uses the /common/getDistricts path and sends LocalitiesCitiesRequest, the payload type
     * getLocalitiesCities also sends.
     */
    @POST("/common/getDistricts")
    Observable<RestResponse<List<LandSearch>>> getLandSearchSuggestions(@Body DataRequest<LocalitiesCitiesRequest> localitiesCitiesRequestDataRequest);

    @POST("/common/getLocalities")
    Observable<RestResponse<List<Locality>>> getLocalities(@Body DataRequest<LocalityRequest> localityRequestDataRequest);

    @POST("/common/getCities")
    Observable<RestResponse<List<LocalitiesCities>>> getLocalitiesCities(@Body DataRequest<LocalitiesCitiesRequest>localitiesCitiesRequestDataRequest);

    /**
     * The path begins with a capital letter and is sent exactly as written.
     */
    @POST("/property/GetNestedPropertyTypes")
    Observable<RestResponse<List<PropertyType>>> getNestedPropertyTypes(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/common/getPossessionMonth")
    Observable<RestResponse<List<ListPropertyResponse>>> getPossessionMonth(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/common/getPossessionYear")
    Observable<RestResponse<List<ListPropertyResponse>>> getPossessionYear(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    @POST("/bookmark/getProjectBookmark")
    Observable<RestResponse<List<ProjectBasicDetails>>> getProjectBookmark(@Body DataRequest<GetBookmarkRequest> getBookmarkRequestDataRequest);

    /**
     * Project detail lookup through the mobile path; the reply is one Project.
     */
    @POST("/project/getProjectForMobile")
    Observable<RestResponse<Project>> getProjectDetails(@Body DataRequest<ProjectDetailsRequest> projectDetailsRequestDataRequest);

    /**
     * Project search through the basic search path, returning ProjectBasicDetails items, the same
     * item type as the bookmark, developer and similar-project lists.
     */
    @POST("/project/getBasicSearchResultForMobile")
    Observable<RestResponse<List<ProjectBasicDetails>>> getProjects(@Body DataRequest<ProjectsRequest> projectsRequestDataRequest);

    @POST("/project/getProjectsOfDeveloper")
    Observable<RestResponse<List<ProjectBasicDetails>>> getProjectsFromDeveloper(@Body DataRequest<ProjectsFromDeveloperRequest> projectsFromDeveloperRequestDataRequest);

    @POST("/bookmark/getPropertyBookmark")
    Observable<RestResponse<List<Property>>> getPropBookmark(@Body DataRequest<GetBookmarkRequest> getBookmarkRequestDataRequest);

    @POST("/property/getPropertiesOfAgent")
    Observable<RestResponse<List<Property>>> getPropertiesFromAgent(@Body DataRequest<PropertiesFromAgentRequest> propertiesFromAgentRequestDataRequest);

    @POST("/common/getPropertyAge")
    Observable<RestResponse<List<ListPropertyResponse>>> getPropertyAge(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * Property detail through the path that includes images; the reply is a single Property.
     */
    @POST("/property/getPropertyForMobileWithImages")
    Observable<RestResponse<Property>> getPropertyDetails(@Body DataRequest<PropertyDetailsRequest> propertyDetailsRequestDataRequest);

    /**
     * Loads an EditPropertyObj for editing, sending the same EditPropertyRequest type as
     * deleteProperty.
     */
    @POST("/property/getPropertyObject")
    Observable<RestResponse<EditPropertyObj>> getPropertyObject(@Body DataRequest<EditPropertyRequest> editPropertyRequestDataRequest);

    /**
     * Property requirement list, sending RequirementRequest like the land requirement list.
     */
    @POST("/requirement/getRequirementForMobile")
    Observable<RestResponse<List<PropertyRequirementBasicDetail>>> getPropertyRequirementList(@Body DataRequest<RequirementRequest> requirementRequestDataRequest);

    /**
     * Unlike the land side, the fetched object is a PropertyRequirementObject, not the
     * PropertyPostRequirementRequest that addRequirement and editRequirement send.
     */
    @POST("/requirement/getRequirementObject")
    Observable<RestResponse<PropertyRequirementObject>> getPropertyRequirementObject(@Body DataRequest<RequirementDetailsRequest> requirementDetailsRequestDataRequest);

    @POST("/response/getPropertyResponse")
    Observable<RestResponse<MyResponseProperty>> getPropertyResponse(@Body DataRequest<MyResponseRequest> myResponseRequestDataRequest);

    @POST("/land/getRejectedLand")
    Observable<RestResponse<List<LandActive>>> getRejectedLand(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    @POST("/property/getRejectedProperty")
    Observable<RestResponse<List<PropertyActive>>> getRejectedProperty(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    /**
     * Sends the shared RequirementDetailsRequest and parses a Requirement.
     */
    @POST("/requirement/getRequirement")
    Observable<RestResponse<Requirement>> getRequirementDetail(@Body DataRequest<RequirementDetailsRequest> requirementDetailsRequestDataRequest);

    /**
     * Matching lands come back as a plain list of Land.
     */
    @POST("/requirement/getRequirementRelatedLands")
    Observable<RestResponse<List<Land>>> getRequirementRelatedLands(@Body DataRequest<RequirementRelatedPropertiesRequest> requirementRelatedPropertiesRequestDataRequest);

    /**
     * Same request type as getRequirementRelatedLands, but the reply is a single
     * MatchingProperties object rather than a list.
     */
    @POST("/requirement/getRequirementRelatedProperties")
    Observable<RestResponse<MatchingProperties>> getRequirementRelatedProperties(@Body DataRequest<RequirementRelatedPropertiesRequest> requirementRelatedPropertiesRequestDataRequest);

    @POST("/revenueRecord/getRevenueRecordUrls")
    Observable<RestResponse<List<RevenueRecordUrl>>> getRevenueRecordUrls(@Body DataRequest<RequestWithKey> requestWithKeyDataRequest);

    /**
     * Similar projects come back as ProjectBasicDetails items, matched by a SimilarProjectRequest.
     */
    @POST("/project/getSimilarProjectsForMobile")
    Observable<RestResponse<List<ProjectBasicDetails>>> getSimilarProjects(@Body DataRequest<SimilarProjectRequest> similarProjectRequestDataRequest);

    /**
     * Similar properties come back as full Property items.
     */
    @POST("/property/getSimilarPropertiesForMobile")
    Observable<RestResponse<List<Property>>> getSimilarProperties(@Body DataRequest<SimilarPropertyRequest> similarPropertyRequestDataRequest);

    /**
     * Parses the same MyResponseLand type as getLandResponse, but keyed by a
     * SingleLandResponseRequest.
     */
    @POST("/response/getSingleLandResponse")
    Observable<RestResponse<MyResponseLand>> getSingleLandResponse(@Body DataRequest<SingleLandResponseRequest> singleLandResponseRequestDataRequest);

    /**
     * Property counterpart, sharing MyResponseProperty with getPropertyResponse.
     */
    @POST("/response/getSinglePropertyResponse")
    Observable<RestResponse<MyResponseProperty>> getSinglePropertyResponse(@Body DataRequest<SinglePropertyResponseRequest> singlePropertyResponseRequestDataRequest);

    /**
     * The method name and path differ: this posts to getSocietyByLocality.
     */
    @POST("/common/getSocietyByLocality")
    Observable<RestResponse<List<Society>>> getSocietyList(@Body DataRequest<SearchSocietyRequest> searchSocietyRequestDataRequest);

    @POST("/land/getTalukaVillage")
    Observable<RestResponse<List<LandVillage>>> getTalukaVillage(@Body DataRequest<LandVillageRequest> landVillageRequestDataRequest);

    /**
     * The reply data is one TotalAlertsResponse object.
     */
    @POST("/alert/getTotalAlerts")
    Observable<RestResponse<TotalAlertsResponse>> getTotalAlerts(@Body DataRequest<RequestWithKey> requestWithKeyDataRequest);

    @POST("/land/getUnderScreeningLand")
    Observable<RestResponse<List<LandActive>>> getUnderScreeningLand(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    @POST("/property/getUnderScreeningProperty")
    Observable<RestResponse<List<PropertyActive>>> getUnderScreeningProperties(@Body DataRequest<RequestActiveProperties> requestActivePropertiesDataRequest);

    @POST("/common/getUnits")
    Observable<RestResponse<List<ListPropertyResponse>>> getUnits(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * Sends UserRequest, the payload type removePersonPhoto also sends, and parses the User.
     */
    @POST("/user/getUserForMobile")
    Observable<RestResponse<User>> getUser(@Body DataRequest<UserRequest> userRequestDataRequest);

    /**
     * The one GET here: no body, and the reply is typed as plain Object rather than a
     * RestResponse. Gson therefore hands back generic maps and lists that the caller must pick
     * apart.
     */
    @GET("/YoutubeApi/getPlaylists")
    Observable<Object> getYouTubePlayLists();

    @POST("/common/getZones")
    Observable<RestResponse<List<ListPropertyResponse>>> getZones(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * Sends the generic lookup payload but parses a Boolean as the reply data.
     */
    @POST("/project/listProject")
    Observable<RestResponse<Boolean>> listProject(@Body DataRequest<ListPropertyRequest> listPropertyRequestDataRequest);

    /**
     * Login and social login both parse a User from the reply data.
     */
    @POST("/user/login")
    Observable<RestResponse<User>> login(@Body DataRequest<LoginRequest> dataRequest);

    @POST("/user/logout")
    Observable<RestResponse<Object>> logout(@Body DataRequest<RequestWithKey> requestWithKeyDataRequest);

    // Synchronous call, unlike the others
    @POST("/UserPushNotification/register")
    RestResponse<Object> registerGCM(@Body DataRequest<GCMRequest> registerRequest);

    /**
     * Removing the photo sends UserRequest and parses a Boolean, while uploading one is a
     * multipart call.
     */
    @POST("/user/removePersonPhotoForMobile")
    Observable<RestResponse<Boolean>> removePersonPhoto(@Body DataRequest<UserRequest> deleteProfilePictureRequest);

    /**
     * Sends LandDetailsRequest, the same type getLand uses to fetch one land.
     */
    @POST("/land/renewLand")
    Observable<RestResponse<Object>> renewLand(@Body DataRequest<LandDetailsRequest> requestRelatedPropertiesRequestDataRequest);

    @POST("/property/renewProperty")
    Observable<RestResponse<Object>> renewProperty(@Body DataRequest<PropertyBasicDetailRequest> propertyBasicDetailRequestDataRequest);

    /**
     * The method name and path differ: a call request posts to /response/saveResponse.
     */
    @POST("/response/saveResponse")
    Observable<RestResponse<Boolean>> requestCall(@Body DataRequest<RequestCallRequest> requestCallRequestDataRequest);

    /**
     * The body is the ResetPasswordRequest itself, not a DataRequest, so its fields are not nested
     * in a data string the way other payloads are.
     */
    @POST("/user/resetPassword")
    Observable<RestResponse<Object>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * Shares VerifyMobileRequest with verifyUserMobileNumber, which returns a typed
     * VerifMobileResponse, while this one returns untyped data.
     */
    @POST("/user/saveUserMobileNumber")
    Observable<RestResponse<Object>> saveUserMobileNumber(@Body DataRequest<VerifyMobileRequest> verifyMobileRequestDataRequest);

    /**
     * Like getAllCities, declared with ArrayList rather than List for the reply data.
     */
    @POST("/project/searchProjectsFromKeywordForMobile")
    Observable<RestResponse<ArrayList<SearchProjectResponse>>> searchProject(@Body DataRequest<SearchProjectRequest> searchProjectRequestDataRequest);

    @POST("/property/getSearchResultForMobile")
    Observable<RestResponse<List<Property>>> searchProperty(@Body DataRequest<PropertySearchRequest> propertySearchRequestDataRequest);

    /**
     * Land and property sold-feedback calls each send their own feedback request type and return
     * untyped data.
     */
    @POST("/land/soldLandFeedback")
    Observable<RestResponse<Object>> sendLandFeedback(@Body DataRequest<LandFeedbackRequest> landFeedbackRequestDataRequest);

    /**
     * Both OTP calls post to the same /user/sendOtp path with different payload types, and their
     * reply is a bare SendOtpResponse with no RestResponse wrapper.
     */
    @POST("/user/sendOtp")
    Observable<SendOtpResponse> sendOTP(@Body DataRequest<SendOtp> sendOTPRequest);

    @POST("/user/sendOtp")
    Observable<SendOtpResponse> sendOTPLogin(@Body DataRequest<SendOtpLogin> sendOtpLoginDataRequest);

    @POST("/property/soldPropertyFeedback")
    Observable<RestResponse<Object>> sendPropertyFeedback(@Body DataRequest<PropertyFeedbackRequest> propertyFeedbackRequestDataRequest);

    /**
     * Setting and unsetting a bookmark both send SetBookmarkRequest and get a String back as the
     * reply data.
     */
    @POST("/bookmark/setBookmark")
    Observable<RestResponse<String>> setBookmark(@Body DataRequest<SetBookmarkRequest> setBookmarkRequestDataRequest);

    /**
     * Land and property viewed-marks share MatchingPropertiesViewedRequest; only the path
     * separates them.
     */
    @POST("/requirement/setMatchingLandsViewed")
    Observable<RestResponse<Object>> setMatchingLandsViewed(@Body DataRequest<MatchingPropertiesViewedRequest> matchingPropertiesViewedRequestDataRequest);

    @POST("/requirement/setMatchingPropertiesViewed")
    Observable<RestResponse<Object>> setMatchingPropertiesViewed(@Body DataRequest<MatchingPropertiesViewedRequest> matchingPropertiesViewedRequestDataRequest);

    /**
     * Plain and social sign-up post to the same /user/addUserForMobile path, differing only in
     * payload type.
     */
    @POST("/user/addUserForMobile")
    Observable<RestResponse<User>> signUp(@Body DataRequest<SignUpUserRequest> dataRequest);

    @POST("/user/socialLogin")
    Observable<RestResponse<User>> socialLogin(@Body DataRequest<SocialLoginRequest> socialLoginRequestDataRequest);

    @POST("/user/addUserForMobile")
    Observable<RestResponse<User>> socialSignUp(@Body DataRequest<SocialRegisterUserRequest> socialRegisterUserRequestDataRequest);

    @POST("/bookmark/unsetBookmark")
    Observable<RestResponse<String>> unsetBookmark(@Body DataRequest<SetBookmarkRequest> setBookmarkRequestDataRequest);

    @POST("/user/verifyUserMobileNumber")
    Observable<RestResponse<VerifMobileResponse>> verifyUserMobileNumber(@Body DataRequest<VerifyMobileRequest> verifyMobileRequestDataRequest);
}
