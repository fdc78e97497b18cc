/*
 * List row view showing an optional icon, a label text and a value text, with an optional
 * accessory drawable to the right of the value. The constructor inflates the row layout into
 * itself, then fills the three views from styled attributes. It falls back to the list item text
 * style when neither the XML nor the theme attribute provides a value.
 */
package com.solmero.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmero.uikit.R;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * Describe: 一般放在ListView/RecyclerView的Item里面使用
 */
public class LenderListItemView extends SkinCompatLinearLayout {

    private TextView mLabel;
    private TextView mValue;
    private ImageView mIcon;

    public LenderListItemView(final Context context) {
        this(context, null);
    }

    public LenderListItemView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, R.attr.lenderListItemViewStyle);
    }

    public LenderListItemView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.lender4_layout_list_item, this);

        mIcon = (ImageView) findViewById(android.R.id.icon);
        mLabel = (TextView) findViewById(android.R.id.text1);
        mValue = (TextView) findViewById(android.R.id.text2);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LenderListItemView, defStyleAttr, R.style.Widget_Lender4_TextView_ListItem);

        setLabel(a.getString(R.styleable.LenderListItemView_android_label));
        setValue(a.getString(R.styleable.LenderListItemView_android_value));
        // getDrawable returns null when the icon attribute is absent, which hides the icon through
        // setIcon.
        setIcon(a.getDrawable(R.styleable.LenderListItemView_android_icon));
        if (a.hasValue(R.styleable.LenderListItemView_accessory)) {
            setAccessory(a.getResourceId(R.styleable.LenderListItemView_accessory, 0));
        }

        a.recycle();
    }

    public void setLabel(final CharSequence text) {
        mLabel.setText(text);
    }

    public void setValue(final CharSequence text) {
        mValue.setText(text);
    }

    public void setIcon(final Drawable icon) {
        mIcon.setImageDrawable(icon);
        mIcon.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setIcon(@DrawableRes final int resId) {
        mIcon.setImageResource(resId);
        // Only a positive resource id shows the icon; 0 hides it.
        mIcon.setVisibility(resId > 0 ? VISIBLE : GONE);
    }

    public void setAccessory(final Drawable accessory) {
        // The accessory takes the right compound slot of the value text and clears the other
        // three; null removes it.
        mValue.setCompoundDrawablesWithIntrinsicBounds(null, null, accessory, null);
    }

    public void setAccessory(@DrawableRes final int resId) {
        // A resId of 0 removes the accessory, the same as passing null to the Drawable overload.
        mValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

}
