/*
 * An AppCompatEditText whose shorter constructors fall back to the lenderPlainEditTextStyle theme
 * attribute; being package-private, it is only usable within this package.
 */
package com.solmero.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.solmero.uikit.R;

class LenderPlainEditText extends AppCompatEditText {
  public LenderPlainEditText(Context context) {
    this(context, null);
  }

  public LenderPlainEditText(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.lenderPlainEditTextStyle);
  }

  public LenderPlainEditText(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
