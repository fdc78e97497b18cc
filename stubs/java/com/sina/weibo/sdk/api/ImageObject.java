// Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api): the image part of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap mBitmap;

    public void setImageObject(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }
}
