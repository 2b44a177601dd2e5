/*
 * Field holder for the home request's answer; the nested types mirror the parts of the answer and
 * carry no behaviour. Everything the home screen draws sits under data, while the version, update
 * and share fields sit at the top level beside it. All values are kept as the answer gives them:
 * prices, flags and sizes are strings, and only the category id and the coupon type are numbers.
 */
package com.zalletix.projects.model;

import java.util.List;

/** The home data: banners, grids, categories, the coupon dialog, version and share fields. */
public class RotateModel {
    public Data data;
    public String latestVersion;
    public String userVersion;
    /**
     * updateFlag, updateInfo and updateUrl stay raw strings; anything that decides on an update
     * has to interpret them itself.
     */
    public String updateFlag;
    public String updateInfo;
    public String updateUrl;
    public String shareUrl;

    public static class Data {
        public List<GridItem> gridList;
        public List<TopItem> topList;
        public List<InsertItem> insertList;
        public List<Category> categories;
        public Coupon coupon;
        public List<BannerItem> banners;
        /**
         * keywords are plain strings, unlike the other lists, which hold nested holders.
         */
        public List<String> keywords;

        /**
         * HeaderGridAdapter shows banner as each cell's image and picTitle as its title.
         */
        public static class GridItem {
            public String type;
            public String banner;
            public String picTitle;
            public String iconUrl;
            public String itemId;
            public String color;
            public String isSort;
            public String imageSize;
        }

        /**
         * Shares most fields with GridItem and adds navigation fields: navnameList is a list,
         * while bgnavList and clicknavList are single strings.
         */
        public static class TopItem {
            public String banner;
            public String picTitle;
            public String imageUrl;
            public String iconUrl;
            public String type;
            public String kid;
            public String itemId;
            public String color;
            public List<String> navnameList;
            public String bgnavList;
            public String clicknavList;
            public String isSort;
            public String imageSize;
        }

        /**
         * price and discount are strings, so any arithmetic on them needs parsing first.
         */
        public static class InsertItem {
            public String imageUrl;
            public String title;
            public String price;
            public String discount;
            public String numid;
            public String goodsLink;
        }

        /**
         * Combines link fields such as linkUrl and targetId with commodity fields such as numid,
         * price and discount in one holder.
         */
        public static class BannerItem {
            public String imageUrl;
            public String linkUrl;
            public String type;
            public String banner;
            public String picTitle;
            public String iconUrl;
            public String kid;
            public String targetId;
            public String title;
            public String content;
            public String param;
            public String numid;
            public String price;
            public String discount;
        }

        /**
         * id is a number here, while the ids of the other holders are strings.
         */
        public static class Category {
            public int id;
            public String name;
        }

        /**
         * The content of the coupon dialog; its type is a number, unlike the string type fields of
         * the grid, top and banner items.
         */
        public static class Coupon {
            public int type;
            public String image;
            public String title;
            public String description;
            public String targetId;
            public String param;
            public String content;
            public String linkUrl;
        }
    }
}
