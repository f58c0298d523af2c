/*
 * Pairs a Count with a list of VideoItem. The two are set independently, so Count need not match
 * the list's size.
 */
package com.dratevik.qjsmart.bean;

import java.util.List;

public class SearchVideoData {

    private int Count;
    private List<VideoItem> Videos;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<VideoItem> getVideos() {
        return Videos;
    }

    public void setVideos(List<VideoItem> Videos) {
        this.Videos = Videos;
    }
}
