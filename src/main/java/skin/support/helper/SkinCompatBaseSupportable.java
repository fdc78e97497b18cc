/*
 * Lets a helper get the Context of the object it serves.
 */
package skin.support.helper;

import android.content.Context;

public interface SkinCompatBaseSupportable {

    Context getContext();
}
