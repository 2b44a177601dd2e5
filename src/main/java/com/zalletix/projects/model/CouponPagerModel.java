/*
 * Field holder for one page of coupons; CouponAdapter binds its items and opens their detail
 * through CommodityNavigator.
 */
package com.zalletix.projects.model;

import java.util.List;

/** A page of coupons, with the page number and the total count of matching coupons. */
public class CouponPagerModel {
    public int page;
    public int total;
    public List<CouponItem> items;

    /** A coupon is a commodity with its coupon, so it opens on the same detail screen. */
    public static class CouponItem extends CommodityModel.CommodityItem {
    }
}
