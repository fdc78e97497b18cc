// Stand-in for skin-support's SkinCompatViewSupportable (skin.support.helper): the view side that a
// skin helper resolves resources for, giving its Context and Resources.
package skin.support.helper;

import android.content.res.Resources;

public interface SkinCompatViewSupportable extends SkinCompatBaseSupportable {

    Resources getResources();
}
