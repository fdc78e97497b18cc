/*
 * Contract that lets a helper replace a Lottie view's animation composition after a skin change.
 */
package skin.support.helper;

import com.airbnb.lottie.LottieComposition;

public interface SkinCompatLottieAnimationSupportable extends SkinCompatViewSupportable {

    void skinSupportSetComposition(LottieComposition composition);

}
