/*
 * Parsed holder for one page of a commodity list; it has no behaviour, and the adapters and the
 * detail screen read its public fields directly.
 */
package com.zalletix.projects.model;

import java.util.List;

/**
 * A page of commodities: the items of the requested page, the page number and the total count of
 * matching items.
 */
public class CommodityModel {
    public int code;
    public int page;
    public int total;
    /**
     * CommodityAdapter shows goodsAddr as the image and shows goodsTitle, goodsPrice and
     * couponPrice as text.
     */
    public List<CommodityItem> items;

    /** One commodity with its coupon; the names are the extras the detail screen reads. */
    public static class CommodityItem {
        public String numid;
        public String intro;
        public String goodsAddr;
        public String goodsTitle;
        public String goodsLink;
        public String shareTitle;
        public String localUrl;
        public String goodsVolume;
        public String couponUrl;
        public String goodsPrice;
        public String couponPrice;
        public String goodsCate;
    }
}
