/*
 * Gson bean for one page of comments. It holds a list of CommentsBean, each with an id, text,
 * author name, avatar, date string and like count.
 */
package com.dratevik.qjsmart.bean;

import java.util.List;

/**
 * A page of comments: {"Comments":[...]}.
 */
public class CommentData {

    /**
     * This is null when the reply has no Comments key, not an empty list.
     */
    private List<CommentsBean> Comments;

    public List<CommentsBean> getComments() {
        return Comments;
    }

    public static class CommentsBean {

        private int ID;
        private String Content;
        private String MemberName;
        private String Avatar;
        private String Date;
        private int LikeCount;

        public int getID() {
            return ID;
        }

        public String getContent() {
            return Content;
        }

        public String getMemberName() {
            return MemberName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getDate() {
            return Date;
        }

        public int getLikeCount() {
            return LikeCount;
        }
    }
}
