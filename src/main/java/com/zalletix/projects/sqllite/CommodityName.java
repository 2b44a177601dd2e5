/*
 * Mutable holder of one searched name, filled by CommodityDao.queryAll and read by
 * CommodityDao.insert.
 */
package com.zalletix.projects.sqllite;

/**
 * One searched name, a row of the history table of CommodityDao.
 */
public class CommodityName {
    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
