/*
 * Declares the app's server endpoints for Retrofit. Each method returns an unexecuted Call, which
 * the caller runs with execute or enqueue, and Gson, set up in ApiClient, parses the JSON body
 * into the declared model. The paths have no leading slash, so they are appended to the base URL's
 * path rather than replacing it.
 */
package com.zalletix.projects.util;

import com.zalletix.projects.model.CheckModel;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.model.HomeData;
import com.zalletix.projects.model.RotateModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's HTTP API. Every request is a GET whose parameters go in the query string.
 */
public interface ApiService {

    /**
     * Each map entry becomes one query parameter, and its value is turned into text with toString.
     * The map's value type (Integer, Object or String) is all the typing the parameters get. A
     * null key or value makes Retrofit throw when the request is built.
     */
    @GET("category/detail")
    Call<ClassifyModel> getCategoryDetail(@QueryMap HashMap<String, Integer> params);

    @GET("category/list")
    Call<ClassifyModel> getClassifyList();

    /**
     * A null numid leaves the parameter out of the URL instead of sending it empty.
     */
    @GET("commodity/detail")
    Call<CommodityModel> getCommodityDetail(@Query("numid") String numid);

    @GET("commodity/list")
    Call<CommodityModel> getCommodityList(@QueryMap HashMap<String, Object> params);

    @GET("commodity/filter")
    Call<CommodityModel> getCommodityByFilter(@QueryMap HashMap<String, Object> params);

    @GET("commodity/type")
    Call<CommodityModel> getCommodityByType(@QueryMap HashMap<String, Integer> params);

    @GET("commodity/category")
    Call<CommodityModel> getCategoryCommodities(@QueryMap HashMap<String, Integer> params);

    @GET("commodity/live")
    Call<CommodityModel> getLiveCommodities(@QueryMap HashMap<String, Object> params);

    @GET("commodity/search")
    Call<CommodityModel> searchCommodities(@QueryMap HashMap<String, Object> params);

    @GET("commodity/hot")
    Call<CommodityModel> getHotSearchWords();

    @GET("coupon/categories")
    Call<CouponModel> getCoupon(@QueryMap HashMap<String, Object> params);

    @GET("coupon/list")
    Call<CouponPagerModel> getCouponPager(@QueryMap HashMap<String, Object> params);

    @GET("coupon/search")
    Call<CouponPagerModel> searchCoupons(@QueryMap HashMap<String, Object> params);

    @GET("home")
    Call<RotateModel> getHomeRotate();

    @GET("banners")
    Call<RotateModel> getRotateBanners();

    @GET("hotwords")
    Call<RotateModel> getHotWords();

    @GET("profile")
    Call<HomeData> getProfile();

    @GET("commission/apply")
    Call<CheckModel> applyHighCommission(@QueryMap HashMap<String, String> params);
}
