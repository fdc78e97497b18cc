/*
 * A password field built on LenderEditText that adds an image-button accessory which switches the
 * text between hidden and shown. The constructor reads the toggle icon and the starting visibility
 * from styled attributes. It then hands skin-aware icon loading to
 * LenderPasswordEditTextSkinHelper, which records the icon's resource ID and pushes the skinned
 * drawable back through setPasswordVisibilityToggleIconInternal whenever applySkin runs. Each
 * click on the toggle flips mIsPasswordVisible and rebuilds the input type from the base type
 * captured at construction.
 */
package com.solmero.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.solmero.graphics.Typefaces;
import com.solmero.uikit.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import skin.support.utils.Skinable;
import skin.support.widget.SkinCompatImageButton;
import skin.support.widget.SkinCompatSupportable;

public class LenderPasswordEditText extends LenderEditText implements SkinCompatSupportable {
  private ImageButton mPasswordToggle;
  private LenderPasswordEditTextSkinHelper mLenderPasswordEditTextSkinHelper;
  private Skinable mSkinable;
  /**
   * Captured once, before any visibility change, so every later setInputType ORs a password
   * variation onto this base rather than onto an earlier toggled value.
   */
  private int mRawInputType; // input type from attribute
  private boolean mIsPasswordVisible;

  public LenderPasswordEditText(Context context) {
    this(context, null);
  }

  public LenderPasswordEditText(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.lenderPasswordEditTextStyle);
  }

  public LenderPasswordEditText(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mSkinable = new Skinable(context, attrs);
    // Created before the toggle icon is set below, so the attribute's resource ID is recorded for
    // skinning; the null checks in the setters cover any call that arrives while this field is
    // still unset.
    mLenderPasswordEditTextSkinHelper = new LenderPasswordEditTextSkinHelper(this);
    mPasswordToggle = new SkinCompatImageButton(context);
    mPasswordToggle.setPadding(0, 0, 0, 0);
    mPasswordToggle.setBackground(null);
    addAccessory(mPasswordToggle);
    mPasswordToggle.setOnClickListener(mPasswordVisibleToggleOnClickListener);
    // Must be read before setPasswordVisibility runs, because that call replaces the input type.
    mRawInputType = getInputType();
    TypedArray a = context.obtainStyledAttributes(
            attrs, R.styleable.LenderPasswordEditText, defStyle, R.style.Widget_Lender4_LenderPasswordEditText);
    setPasswordVisibilityToggleIcon(a.getResourceId(R.styleable.LenderPasswordEditText_passwordVisibilityToggle, 0));
    // Text starts shown when the attribute is absent.
    setPasswordVisibility(a.getBoolean(R.styleable.LenderPasswordEditText_passwordVisibility, true));

    a.recycle();
    // Re-reads the toggle attribute and, when present, applies the skin's version of that icon
    // over the plain one set above.
    mLenderPasswordEditTextSkinHelper.loadFromAttributes(context, attrs, defStyle);
  }

  /**
   * Sets the icon of the password visibility toggle.
   *
   * @param resId resource ID of the drawable to set, or 0 to clear the icon
   */
  public void setPasswordVisibilityToggleIcon(@DrawableRes int resId) {
    mPasswordToggle.setImageResource(resId);
    if (mLenderPasswordEditTextSkinHelper != null) {
      mLenderPasswordEditTextSkinHelper.onSetPasswordVisibilityToggleResource(resId);
    }
  }

  /**
   * Sets the icon of the password visibility toggle.
   *
   * @param drawable icon to use
   */
  public void setPasswordVisibilityToggleIcon(Drawable drawable) {
    setPasswordVisibilityToggleIconInternal(drawable);
    if (mLenderPasswordEditTextSkinHelper != null) {
      // Records 0 in place of any earlier resource ID, so the helper no longer tracks a resource
      // for this icon.
      mLenderPasswordEditTextSkinHelper.onSetPasswordVisibilityToggleResource(0);
    }
  }

  /**
   * Package-private entry used by the skin helper; it sets the drawable without resetting the
   * helper's recorded ID, which the public Drawable setter would do.
   */
  void setPasswordVisibilityToggleIconInternal(Drawable drawable) {
    mPasswordToggle.setImageDrawable(drawable);
  }

  public void setPasswordVisibility(boolean visible) {
    mIsPasswordVisible = visible;
    mPasswordToggle.setSelected(visible);
    // Saved and restored around the input-type change so the caret stays where it was.
    final int pos = getEditText().getSelectionEnd();
    if (!mIsPasswordVisible) {
      // For example, a base of TYPE_CLASS_TEXT (0x1) becomes 0x81 hidden, or 0x91 with the
      // visible-password variation.
      setInputType(mRawInputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    } else {
      setInputType(mRawInputType | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
    getEditText().setSelection(pos);
    getEditText().setTypeface(Typefaces.instance(getContext()).CONDENSED_REGULAR);
  }

  /**
   * A field initializer runs before the constructor body, so this listener is non-null when the
   * constructor attaches it to the toggle.
   */
  private View.OnClickListener mPasswordVisibleToggleOnClickListener = new View.OnClickListener() {
    @Override
    @Instrumented
    public void onClick(View v) {
      // Passes the click to the instrumentation agent before toggling.
      VdsAgent.onClick(this, v);
      setPasswordVisibility(!mIsPasswordVisible);
    }
  };

  @Override
  public void applySkin() {
    // Guards against a call before the helper exists.
    if (mLenderPasswordEditTextSkinHelper != null) {
      mLenderPasswordEditTextSkinHelper.applySkin();
    }
  }

  @Override
  public boolean isSkinEnable() {
    return mSkinable.isSkinEnable();
  }
}
