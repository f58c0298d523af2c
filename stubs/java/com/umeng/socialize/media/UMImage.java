// Stand-in for the share SDK: a share thumbnail given by URL or file; nothing reads it here.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public enum CompressStyle { QUALITY }

    public CompressStyle compressStyle;

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }
}
