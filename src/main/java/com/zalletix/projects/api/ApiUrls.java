/*
 * Builds the request URLs for the commodity lists. Every public method passes one fixed query key
 * and value to listUrl, with a sort field and a direction. The key is cateid for a category,
 * item_id for an item and k for a keyword. The sort is default, volume, price or news. All orders
 * are desc, except that price has both orders. Each method only joins strings and keeps no state.
 */
package com.zalletix.projects.api;

/**
 * Page URLs of the commodity lists. Each carries its one request parameter, key=value, between the
 * third and fourth '&', where the list fragments read it.
 */
public class ApiUrls {

    private static final String LIST_URL = "http://app.coupons.example/?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&";

    /**
     * The result is the base URL followed by key=value, sort and order, in that order. For
     * example, cateListPriceAscUrl("5") yields LIST_URL + "cateid=5&sort=price&order=asc". Because
     * LIST_URL already ends with '&', the key=value pair always follows the third '&'. Values are
     * appended exactly as given.
     */
    private static String listUrl(String key, String value, String sort, String order) {
        return LIST_URL + key + "=" + value + "&sort=" + sort + "&order=" + order;
    }

    public static String cateListDefaultUrl(String cateId) {
        return listUrl("cateid", cateId, "default", "desc");
    }

    public static String cateListVolumeUrl(String cateId) {
        return listUrl("cateid", cateId, "volume", "desc");
    }

    public static String cateListPriceDescUrl(String cateId) {
        return listUrl("cateid", cateId, "price", "desc");
    }

    public static String cateListPriceAscUrl(String cateId) {
        return listUrl("cateid", cateId, "price", "asc");
    }

    public static String cateListNewsUrl(String cateId) {
        return listUrl("cateid", cateId, "news", "desc");
    }

    public static String itemListDefaultUrl(String itemId) {
        return listUrl("item_id", itemId, "default", "desc");
    }

    public static String itemListVolumeUrl(String itemId) {
        return listUrl("item_id", itemId, "volume", "desc");
    }

    public static String itemListPriceDescUrl(String itemId) {
        return listUrl("item_id", itemId, "price", "desc");
    }

    public static String itemListPriceAscUrl(String itemId) {
        return listUrl("item_id", itemId, "price", "asc");
    }

    public static String itemListNewsUrl(String itemId) {
        return listUrl("item_id", itemId, "news", "desc");
    }

    public static String keywordListDefaultUrl(String keyword) {
        return listUrl("k", keyword, "default", "desc");
    }

    public static String keywordListVolumeUrl(String keyword) {
        return listUrl("k", keyword, "volume", "desc");
    }

    public static String keywordListPriceDescUrl(String keyword) {
        return listUrl("k", keyword, "price", "desc");
    }

    public static String keywordListPriceAscUrl(String keyword) {
        return listUrl("k", keyword, "price", "asc");
    }

    public static String keywordListNewsUrl(String keyword) {
        return listUrl("k", keyword, "news", "desc");
    }
}
