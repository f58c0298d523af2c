/*
 * Gson bean for a news or article detail. It holds text fields for the title, summary, body, date,
 * author and source. It also holds the member's collect state with its collection id, and a list
 * of related items, each with its own id, title, image, class name and date.
 */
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
    /**
     * IsCollect and CollectID come from the same reply; a missing key leaves false and 0
     * respectively.
     */
    private boolean IsCollect;
    private int CollectID;
    private List<RelatedNewsListBean> RelatedNewsList;

    public String getTitle() {
        return Title;
    }

    public String getSummary() {
        return Summary;
    }

    public String getContent() {
        return Content;
    }

    public String getDateAndTime() {
        return DateAndTime;
    }

    public String getEIPUserName() {
        return EIPUserName;
    }

    public String getSource() {
        return Source;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public int getCollectID() {
        return CollectID;
    }

    public List<RelatedNewsListBean> getRelatedNewsList() {
        return RelatedNewsList;
    }

    /**
     * This nested type is separate from NewsList and carries none of its client-only fields, such
     * as isClick or itemType.
     */
    public static class RelatedNewsListBean {

        private int NewsID;
        private String Title;
        private String TitleImage;
        private String ClassName;
        private String DateAndTime;

        public int getNewsID() {
            return NewsID;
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
    }
}
