/*
 * Every field is a string, numeric ones included, so days, priceStatus and the page are set as
 * text such as "7" or "2".
 */
package com.oblatec.app.request;

/**
 * search/list: keyword, days (0, 7, 30), area name, price order (0 none, 1 up, 2 down) and the page.
 */
public class SearchListRequest {
    public String searchName;
    public String days;
    public String areaName;
    public String priceStatus;
    /**
     * currPage and pageSize together pick which slice of the results comes back.
     */
    public String currPage;
    public String pageSize;

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setPriceStatus(String priceStatus) {
        this.priceStatus = priceStatus;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
