package com.dratevik.qjsmart.bean;

import java.util.List;

/**
 * Detail of a news item or smart article (a bare object, no Status wrapper).
 */
public class NewsDetail {

    private String Title;
    private String Summary;
    private String Content;
    private String DateAndTime;
    private String EIPUserName;
    private String Source;
    private boolean IsCollect;
    private int CollectID;
    private List<RelatedNewsListBean> RelatedNewsList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getDateAndTime() {
        return DateAndTime;
    }

    public void setDateAndTime(String DateAndTime) {
        this.DateAndTime = DateAndTime;
    }

    public String getEIPUserName() {
        return EIPUserName;
    }

    public void setEIPUserName(String EIPUserName) {
        this.EIPUserName = EIPUserName;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public int getCollectID() {
        return CollectID;
    }

    public void setCollectID(int collectID) {
        CollectID = collectID;
    }

    public List<RelatedNewsListBean> getRelatedNewsList() {
        return RelatedNewsList;
    }

    public void setRelatedNewsList(List<RelatedNewsListBean> RelatedNewsList) {
        this.RelatedNewsList = RelatedNewsList;
    }

    public static class RelatedNewsListBean {

        private int NewsID;
        private String Title;
        private String TitleImage;
        private String ClassName;
        private String DateAndTime;

        public int getNewsID() {
            return NewsID;
        }

        public void setNewsID(int NewsID) {
            this.NewsID = NewsID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitleImage() {
            return TitleImage;
        }

        public void setTitleImage(String TitleImage) {
            this.TitleImage = TitleImage;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getDateAndTime() {
            return DateAndTime;
        }

        public void setDateAndTime(String DateAndTime) {
            this.DateAndTime = DateAndTime;
        }
    }
}
