/*
 * Keeps the resource ID of the password toggle icon so the icon can be reloaded from the current
 * skin. The ID comes from the passwordVisibilityToggle attribute or from the view's setters
 * through onSetPasswordVisibilityToggleResource. Every recording calls applySkin at once, which
 * reaches onApplySkin, resolves the ID against the skin and hands the drawable back to the view.
 */
package com.solmero.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import com.solmero.uikit.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.helper.SkinCompatHelper;

public class LenderPasswordEditTextSkinHelper extends SkinCompatHelper {
  private final LenderPasswordEditText mView;
  @DrawableRes
  private int mPasswordVisibilityToggleResourceId;

  public LenderPasswordEditTextSkinHelper(LenderPasswordEditText view) {
    mView = view;
  }

  @Override
  public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    super.loadFromAttributes(context, attrs, defStyleAttr);
    // Passes 0 as the default style resource, unlike the view's constructor, so an icon supplied
    // only by that fallback style is not read here.
    TintTypedArray a = TintTypedArray.obtainStyledAttributes(mView.getContext(), attrs,
            R.styleable.LenderPasswordEditText, defStyleAttr, 0);

    // When the attribute is absent, any ID recorded earlier stays as it was.
    if (a.hasValue(R.styleable.LenderPasswordEditText_passwordVisibilityToggle)) {
      mPasswordVisibilityToggleResourceId = a.getResourceId(R.styleable.LenderPasswordEditText_passwordVisibilityToggle, 0);
      onSetPasswordVisibilityToggleResource(mPasswordVisibilityToggleResourceId);
    }

    a.recycle();
  }

  public void onSetPasswordVisibilityToggleResource(int resId) {
    mPasswordVisibilityToggleResourceId = resId;
    applySkin();
  }

  @Override
  protected void onApplySkin() {
    // The checked ID is stored back, so the next skin application starts from it.
    mPasswordVisibilityToggleResourceId = checkResourceId(mPasswordVisibilityToggleResourceId);
    // An invalid ID leaves the view's current drawable in place.
    if (mPasswordVisibilityToggleResourceId != INVALID_ID) {
      mView.setPasswordVisibilityToggleIconInternal(SkinCompatResources.getDrawable(mView.getContext(), mPasswordVisibilityToggleResourceId));
    }
  }
}
