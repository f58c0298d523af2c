package com.dratevik.sharelibrary;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share callback that only needs onResult and onError from its users.
 */
public abstract class ShareFinishListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }
}
