// Stand-in for skin-support's SkinCompatActivity (skin.support.app): an AppCompatActivity that,
// while it lives, re-skins its views when the skin changes, by calling applySkin() on each view
// of its window that is SkinCompatSupportable and has skinning enabled.
package skin.support.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import skin.support.SkinCompatManager;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatActivity extends AppCompatActivity {

    private final SkinObserver mSkinObserver = new SkinObserver() {
        @Override
        public void updateSkin(SkinObservable observable, Object o) {
            applySkin(getWindow().getDecorView());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinCompatManager.getInstance().addObserver(mSkinObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinCompatManager.getInstance().deleteObserver(mSkinObserver);
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable && ((SkinCompatSupportable) view).isSkinEnable()) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }
}
