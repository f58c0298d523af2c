package com.dratevik.qjsmart.bean;

/**
 * One event advertisement slide.
 */
public class ActivateBanner {

    private int ActivityID;
    private String ImageUrl;
    private String Title;

    public int getActivityID() {
        return ActivityID;
    }

    public void setActivityID(int ActivityID) {
        this.ActivityID = ActivityID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
