// Stand-in for the banner library: page transition classes passed to Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> FlipHorizontal = FlipHorizontalTransformer.class;

    /** The page turns round its vertical axis in place; only the half facing the viewer is drawn. */
    public static class FlipHorizontalTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(-position * page.getWidth());
            page.setRotationY(180f * position);
            page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
        }
    }
}
