/*
 * Holds three counts and a list of entries; the counts are stored as given and never computed from
 * the list, so they can differ from FootPrintLists.size().
 */
package com.dratevik.qjsmart.bean;

import java.util.List;

/**
 * @description 足迹接口
 */
public class FootPrintBean {

    private int NewsCount;
    private int ActivityCount;
    private int VideoCount;
    /**
     * Null until setFootPrintLists runs; the setter keeps the caller's list itself, not a copy.
     */
    private List<FootPrintListsBean> FootPrintLists;

    public int getNewsCount() {
        return NewsCount;
    }

    public void setNewsCount(int NewsCount) {
        this.NewsCount = NewsCount;
    }

    public int getActivityCount() {
        return ActivityCount;
    }

    public void setActivityCount(int ActivityCount) {
        this.ActivityCount = ActivityCount;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int VideoCount) {
        this.VideoCount = VideoCount;
    }

    public List<FootPrintListsBean> getFootPrintLists() {
        return FootPrintLists;
    }

    public void setFootPrintLists(List<FootPrintListsBean> FootPrintLists) {
        this.FootPrintLists = FootPrintLists;
    }

    /**
     * One entry: an ID, a title, a URL string, several int codes and an AddTime string, all stored
     * without validation.
     */
    public static class FootPrintListsBean {

        private int ID;
        private String Title;
        private String Url;
        /**
         * Mid, App, SectionType and SectionID are plain ints that default to 0; no code here gives
         * them a meaning or checks their range.
         */
        private int Mid;
        private int App;
        private String AddTime;
        private int SectionType;
        private int SectionID;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getMid() {
            return Mid;
        }

        public void setMid(int Mid) {
            this.Mid = Mid;
        }

        public int getApp() {
            return App;
        }

        public void setApp(int App) {
            this.App = App;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getSectionType() {
            return SectionType;
        }

        public void setSectionType(int SectionType) {
            this.SectionType = SectionType;
        }

        public int getSectionID() {
            return SectionID;
        }

        public void setSectionID(int SectionID) {
            this.SectionID = SectionID;
        }
    }
}
