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

    public int getWID() {
        return WID;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getDateAndTime() {
        return DateAndTime;
    }

    public int getCommentCount() {
        return CommentCount;
    }
}
