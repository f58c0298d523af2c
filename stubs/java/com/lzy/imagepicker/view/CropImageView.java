// Stand-in for the image picker library: only the crop shape choice is used.
package com.lzy.imagepicker.view;

public final class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }

    private CropImageView() {
    }
}
