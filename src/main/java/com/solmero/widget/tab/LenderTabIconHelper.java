/*
 * Supplies a tab icon view with resources read through SkinCompatResources: an XML-defined
 * animated icon, Lottie compositions and Lottie image bitmaps. setAnimateIconResource stores the
 * icon's XML id and calls applySkin. onApplySkin then parses that XML into AnimateStates for the
 * view.
 */
package com.solmero.widget.tab;

import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.XmlRes;
import android.util.Xml;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import skin.support.content.res.SkinCompatResources;
import skin.support.helper.SkinCompatHelper;

public class LenderTabIconHelper extends SkinCompatHelper implements LenderTabIconSkinSupportable, ImageAssetDelegate {

    private LenderTabIconView mView;

    /**
     * While checkResourceId reports this as invalid, onApplySkin does nothing.
     */
    private int mAnimateImageRes;

    public LenderTabIconHelper(LenderTabIconView view) {
        mView = view;
    }

    @Override
    protected void onApplySkin() {
        if (checkResourceId(mAnimateImageRes) != INVALID_ID) {
            XmlResourceParser parser = SkinCompatResources.getXml(mView.getContext(), mAnimateImageRes);
            try {
                Xml.asAttributeSet(parser);
                int type = XmlPullParser.END_DOCUMENT;
                // Skips anything before the root element, such as the XML prolog, so that
                // createFromXml starts at the first start tag. A file with no element fails just
                // below.
                while ((type=parser.next()) != XmlPullParser.START_TAG &&
                        type != XmlPullParser.END_DOCUMENT) {
                    ;
                }

                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException("No start tag found");
                }

                AnimateStates state = AnimateStates.createFromXml(mView.getContext(),parser, Xml.asAttributeSet(parser));

                mView.setAnimateIcon(state);

            } catch (IOException e) {
                // On a read or parse failure the error is only printed and the view is not
                // updated. The finally block still closes the parser.
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } finally {
                parser.close();
            }

        }
    }

    public void getAnimationByPath(String path, OnCompositionLoadedListener listener) {
        try {
            AssetManager assets = SkinCompatResources.getAssets(mView.getContext());
            // If the asset cannot be opened, the exception is printed and listener is never
            // called.
            LottieComposition.Factory.fromInputStream(assets.open(path), listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Drawable getDrawable(@DrawableRes int resId) {
        return SkinCompatResources.getDrawable(mView.getContext(), resId);
    }

    @Override
    public void setAnimateIconResource(@XmlRes int resId) {
        // The id is stored before applySkin so that the skin pass reads the new id.
        mAnimateImageRes = resId;
        applySkin();
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        try {
            InputStream inputStream = SkinCompatResources.getAssets(mView.getContext()).open(asset.getFileName());
            try {
                // decodeStream gives null for data it cannot decode. The inner finally closes the
                // stream either way.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
