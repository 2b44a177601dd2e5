/*
 * Field holders for the category answers, with no behaviour: top-level categories keyed by
 * categoryId, and two lists of sub-categories that share one shape, each with named children.
 */
package com.zalletix.projects.model;

import java.util.List;

/** Categories, and for one category its sub-categories with their children. */
public class ClassifyModel {
    public List<ClassifyItem> items;
    public List<ClassifySubItem> subItems;
    public List<ClassifySubItem> categories;

    public static class ClassifyItem {
        public String name;
        public String categoryId;
    }

    public static class ClassifySubItem {
        public String name;
        public List<ClassifyChild> children;
    }

    public static class ClassifyChild {
        public String name;
    }
}
