package com.dratevik.sharelibrary;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareActionUtil {

    private ShareActionUtil() {
    }

    /**
     * @param activity
     * @param platform    分享到平台
     * @param link        分享连接
     * @param title       分享标题
     * @param imgUrl      分享图片URL
     * @param description 分享内容
     * @param callBack    结果回调
     */
    public static void onShare(Activity activity, SHARE_MEDIA platform, String link, String title, String
            imgUrl, String description, ShareFinishListener callBack) {
        // All three overloads build the same web card: link, title, thumbnail and description.
        UMWeb umWeb = new UMWeb(link);
        umWeb.setTitle(title);
        UMImage image = new UMImage(activity, imgUrl);
        // Quality compression keeps the thumbnail within the platform size limit by lowering
        // quality rather than dimensions.
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umWeb.setThumb(image);
        umWeb.setDescription(description);
        // Shares straight to the given platform with no chooser; the result goes to callBack.
        new ShareAction(activity).setPlatform(platform).withMedia(umWeb).setCallback(callBack).share();
    }

    /**
     * @param activity    上下文
     * @param platform    分享到平台
     * @param link        分享连接
     * @param title       分享标题
     * @param imageFile   分享图片File
     * @param description 分享内容
     * @param callBack    结果回调
     */
    public static void onShare(Activity activity, SHARE_MEDIA platform, String link, String title, File imageFile, String description, ShareFinishListener callBack) {
        UMWeb umWeb = new UMWeb(link);
        umWeb.setTitle(title);
        // Same as the URL overload, but the thumbnail comes from a local file.
        UMImage image = new UMImage(activity, imageFile);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umWeb.setThumb(image);
        umWeb.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(umWeb).setCallback(callBack).share();
    }

    /**
     * @param activity    上下文
     * @param link        分享连接
     * @param title       分享标题
     * @param imgUrl      分享图片URL
     * @param description 分享内容
     * @param callBack    结果回调
     */
    public static void onShare(Activity activity, String link, String title, String imgUrl, String
            description, ShareFinishListener callBack) {
        UMWeb umWeb = new UMWeb(link);
        umWeb.setTitle(title);
        UMImage image = new UMImage(activity, imgUrl);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umWeb.setThumb(image);
        umWeb.setDescription(description);
        // Opens the SDK share board limited to WeChat Moments, QQ and WeChat, in that order,
        // instead of sharing straight to one platform.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(callBack).open();
    }
}
