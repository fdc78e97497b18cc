package com.solmero.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.StateSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The Lottie animations of a {@link LenderTabIconView} by view state, read from XML laid out like
 * a state list:
 * <pre>
 * &lt;animate-states&gt;
 *     &lt;item android:state_selected="true" animation="tab/selected.json" /&gt;
 *     &lt;item animation="tab/normal.json" /&gt;
 * &lt;/animate-states&gt;
 * </pre>
 * The animation is an asset path of the current skin. The first item matching the state wins.
 */
public class AnimateStates {
    private static final String ATTR_ANIMATION = "animation";

    private final ArrayList<int[]> mStateSpecs = new ArrayList<>();
    private final ArrayList<String> mAnimations = new ArrayList<>();

    private AnimateStates() {
    }

    /**
     * @param parser positioned on the root element
     */
    public static AnimateStates createFromXml(Context context, XmlPullParser parser, AttributeSet attrs)
            throws IOException, XmlPullParserException {
        AnimateStates states = new AnimateStates();
        int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !"item".equals(parser.getName())) {
                continue;
            }
            String animation = null;
            int[] stateSpec = new int[attrs.getAttributeCount()];
            int count = 0;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int nameResource = attrs.getAttributeNameResource(i);
                if (ATTR_ANIMATION.equals(attrs.getAttributeName(i))) {
                    animation = attrs.getAttributeValue(i);
                } else if (nameResource != 0) {
                    stateSpec[count++] = attrs.getAttributeBooleanValue(i, false) ? nameResource : -nameResource;
                }
            }
            if (animation == null) {
                throw new XmlPullParserException(parser.getPositionDescription()
                        + ": <item> tag requires an 'animation' attribute");
            }
            states.mStateSpecs.add(StateSet.trimStateSet(stateSpec, count));
            states.mAnimations.add(animation);
        }
        return states;
    }

    /**
     * @return the asset path of the first item matching the state, or null
     */
    public String getAnimation(int[] stateSet) {
        for (int i = 0; i < mStateSpecs.size(); i++) {
            if (StateSet.stateSetMatches(mStateSpecs.get(i), stateSet)) {
                return mAnimations.get(i);
            }
        }
        return null;
    }
}
