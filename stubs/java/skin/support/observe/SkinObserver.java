// Stand-in for skin-support's SkinObserver (skin.support.observe): told when the skin in use
// changes.
package skin.support.observe;

public interface SkinObserver {

    void updateSkin(SkinObservable observable, Object o);
}
