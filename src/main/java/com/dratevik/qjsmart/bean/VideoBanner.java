package com.dratevik.qjsmart.bean;

/**
 * One video banner slide; ID is the video's id.
 */
public class VideoBanner {

    private int ID;
    private String ImageUrl;
    private String Title;

    public int getID() {
        return ID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getTitle() {
        return Title;
    }
}
