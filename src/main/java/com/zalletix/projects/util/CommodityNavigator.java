/*
 * Turns the tapped element of a list into a CommodityModel.CommodityItem, copies its fields into
 * intent extras and starts GetCouponActivity, after first passing the item's numid to
 * HighCommissionApplier. The list may hold commodities, insert items or banner items. toCommodity
 * maps the last two onto a commodity, so the detail screen always receives the same set of extra
 * keys.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.content.Intent;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.GetCouponActivity;
import com.zalletix.projects.ui.HighCommissionApplier;

import java.util.List;

/**
 * Opens the coupon detail screen for one item of a list: a commodity, a home banner or an insert
 * item. Also asks for the item's high-commission link, which sharing then prefers.
 */
public class CommodityNavigator {

    public static void openDetail(Context context, List<?> items, int position) {
        // position must be a valid index into items, and the element must be one of the three
        // types that toCommodity handles.
        CommodityModel.CommodityItem item = toCommodity(items.get(position));
        Intent intent = new Intent(context, GetCouponActivity.class);
        intent.putExtra("numid", item.numid);
        intent.putExtra("intro", item.intro);
        intent.putExtra("goodsAddr", item.goodsAddr);
        intent.putExtra("goodsTitle", item.goodsTitle);
        intent.putExtra("goodsLink", item.goodsLink);
        intent.putExtra("shareTitle", item.shareTitle);
        intent.putExtra("localUrl", item.localUrl);
        intent.putExtra("goodsVolume", item.goodsVolume);
        intent.putExtra("couponUrl", item.couponUrl);
        intent.putExtra("goodsPrice", item.goodsPrice);
        intent.putExtra("couponPrice", item.couponPrice);
        intent.putExtra("goodsCate", item.goodsCate);
        // Called before startActivity, with the same numid that was put in the extras.
        HighCommissionApplier.getInstance().applyHighCommission(item.numid);
        context.startActivity(intent);
    }

    /**
     * Banner and insert items carry only some of a commodity's fields; the others stay null.
     */
    private static CommodityModel.CommodityItem toCommodity(Object item) {
        if (item instanceof CommodityModel.CommodityItem) {
            // A commodity is passed on as the same object, not as a copy.
            return (CommodityModel.CommodityItem) item;
        }
        CommodityModel.CommodityItem commodity = new CommodityModel.CommodityItem();
        if (item instanceof RotateModel.Data.InsertItem) {
            RotateModel.Data.InsertItem insert = (RotateModel.Data.InsertItem) item;
            commodity.numid = insert.numid;
            // The image URL goes into goodsAddr, and price and discount go into goodsPrice and
            // couponPrice. An insert item's link comes from its goodsLink.
            commodity.goodsAddr = insert.imageUrl;
            commodity.goodsTitle = insert.title;
            commodity.goodsLink = insert.goodsLink;
            commodity.goodsPrice = insert.price;
            commodity.couponPrice = insert.discount;
        } else {
            // Any element that is neither a commodity nor an insert item is cast to a banner here,
            // so any other type throws ClassCastException. A banner's link comes from linkUrl.
            RotateModel.Data.BannerItem banner = (RotateModel.Data.BannerItem) item;
            commodity.numid = banner.numid;
            commodity.goodsAddr = banner.imageUrl;
            commodity.goodsTitle = banner.title;
            commodity.goodsLink = banner.linkUrl;
            commodity.goodsPrice = banner.price;
            commodity.couponPrice = banner.discount;
        }
        return commodity;
    }
}
