/*
 * Gson bean for one event row. Field names must match the JSON keys exactly, including the
 * capitals, because Gson maps keys by field name.
 */
package com.dratevik.qjsmart.bean;

/**
 * One event in the event lists, search results and recommendations. isClick is client-only.
 */
public class ActivateItem {

    private int ActivityID;
    private String Title;
    private String FirstImg;
    private String StartTime;
    private String Address;

    /**
     * Starts as false on each new bean and changes only through setClick.
     */
    private boolean isClick = false;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getActivityID() {
        return ActivityID;
    }

    public String getTitle() {
        return Title;
    }

    public String getFirstImg() {
        return FirstImg;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getAddress() {
        return Address;
    }
}
