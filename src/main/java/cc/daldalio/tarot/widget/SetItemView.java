/*
 * Builds a settings-style row from an inflated layout holding a name, a description, a divider
 * line, a next arrow and a spot marker. Both constructors run init, which inflates the layout into
 * this LinearLayout, binds the child views into the annotated fields, then applies the name,
 * description, line and next values read from XML attributes. After that, callers change the text
 * and the spot only through the setters and getters, all of which work on those bound fields.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.daldalio.tarot.R;

public class SetItemView extends LinearLayout {

    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textDescription)
    TextView textDescription;
    @BindView(R.id.imgLine)
    View imgLine;
    @BindView(R.id.imgNext)
    View imgNext;
    @BindView(R.id.imgSpot)
    View imgSpot;

    private Unbinder butterKinfeBinder;

    public SetItemView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SetItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the layout's children directly to this row, so the
        // returned view is this row itself.
        View view = inflate(context, R.layout.layout_set_item, this);
        // Binding must come before the attribute reads below, because they write through these
        // fields.
        butterKinfeBinder = ButterKnife.bind(this, view);
        setClickable(true);

        // With the one-argument constructor attrs is null, so every value falls back to its
        // default: null text, and a visible line and arrow.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetItemView, defStyleAttr, 0);
        textName.setText(typedArray.getString(R.styleable.SetItemView_itemName));
        textDescription.setText(typedArray.getString(R.styleable.SetItemView_itemDescription));
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        imgLine.setVisibility(typedArray.getBoolean(R.styleable.SetItemView_itemLine, true) ? VISIBLE : INVISIBLE);
        imgNext.setVisibility(typedArray.getBoolean(R.styleable.SetItemView_itemNext, true) ? VISIBLE : INVISIBLE);
        typedArray.recycle();
    }

    public CharSequence getName() {
        return textName.getText();
    }

    public void setName(CharSequence name) {
        textName.setText(name);
    }

    public CharSequence getDescription() {
        return textDescription.getText();
    }

    public void setDescription(CharSequence description) {
        textDescription.setText(description);
    }

    public TextView getTextName() {
        return textName;
    }

    public TextView getTextDescription() {
        return textDescription;
    }

    public void setImgSpotVisible(boolean isVisible) {
        imgSpot.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach unbound the fields; attached again, the row binds them again.
        if (butterKinfeBinder == null) {
            butterKinfeBinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the bound fields are null until the view is attached again, so the getters
        // and setters must not be called on a detached view.
        butterKinfeBinder.unbind();
        butterKinfeBinder = null;
    }
}
