/*
 * Field holder for the coupon categories; CouponCategoryAdapter shows each entry's name as one
 * cell.
 */
package com.zalletix.projects.model;

import java.util.List;

/** The coupon categories of the coupons tab. */
public class CouponModel {
    public List<CouponItem> items;

    public static class CouponItem {
        public String cateId;
        public String name;
    }
}
