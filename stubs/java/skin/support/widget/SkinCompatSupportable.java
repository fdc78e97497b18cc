// Stand-in for skin-support's SkinCompatSupportable (skin.support.widget): a view or part of one
// that re-skins itself when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();

    boolean isSkinEnable();
}
