package com.dratevik.qjsmart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the news, smart-article and news-search lists. WID is 0 for news, the article id for
 * smart articles. itemType and isClick are set by the client only.
 */
public class NewsList implements MultiItemEntity {

    private int NewsID;
    private int WID;
    private String Title;
    private String TitleImage;
    private String ClassName;
    private String DateAndTime;
    private int CommentCount;

    private int itemType;
    private boolean isClick = false;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getNewsID() {
        return NewsID;
    }

    public void setNewsID(int NewsID) {
        this.NewsID = NewsID;
    }

    public int getWID() {
        return WID;
    }

    public void setWID(int WID) {
        this.WID = WID;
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

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }
}
