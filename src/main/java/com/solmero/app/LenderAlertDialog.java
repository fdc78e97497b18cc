/*
 * Builds and shows an alert-style dialog with an icon, a title, a close button, a body and up to
 * two buttons, all filled into one fixed layout. Builder setters only record values in an
 * AlertParams object. create() makes the dialog and calls AlertParams.apply(), which inflates the
 * layout, picks one body (custom view, list or message), hides empty parts and sizes the window.
 * AlertParams also receives every button and list click and forwards each to the caller's listener
 * with the dialog as its DialogInterface. Because the click handlers act on the dialog last passed
 * to apply(), create() must run before any click can reach a listener.
 */
package com.solmero.app;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.solmero.uikit.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LenderAlertDialog extends Dialog {
    /**
     * Theme 0 makes Dialog fall back to the context's default dialog theme.
     */
    LenderAlertDialog(@NonNull Context context) {
        this(context, 0);
    }

    LenderAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Applies the cancel settings after the default theme is in place, so a cancel listener fires
     * when the user backs out while cancelable is true.
     */
    LenderAlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        this(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /**
     * Collects settings in a single AlertParams; every setter returns the builder for chaining,
     * and a repeated call overwrites the earlier value.
     */
    public static class Builder {
        private AlertParams mParams;

        public Builder(Context context) {
            mParams = new AlertParams(context);
        }

        public Builder setTitle(CharSequence title) {
            mParams.mTitle = title;
            return this;
        }

        /**
         * Resolves the string right away through the builder's context, so a bad resource id fails
         * here rather than in create().
         */
        public Builder setTitle(@StringRes int titleRes) {
            mParams.mTitle = mParams.mContext.getText(titleRes);
            return this;
        }

        public Builder setMessage(CharSequence title) {
            mParams.mMessage = title;
            return this;
        }

        public Builder setMessage(@StringRes int titleRes) {
            mParams.mMessage = mParams.mContext.getText(titleRes);
            return this;
        }

        /**
         * Clearing the layout id means only this view is used. apply() treats a set view or id as
         * the body and ignores items and message.
         */
        public Builder setView(View view) {
            mParams.mView = view;
            mParams.mViewResId = 0;
            return this;
        }

        /**
         * Clearing any earlier view object lets applyView() inflate this layout instead.
         */
        public Builder setView(@LayoutRes int layoutResId) {
            mParams.mView = null;
            mParams.mViewResId = layoutResId;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mParams.mContext.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mParams.mPositiveButtonText = text;
            mParams.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mParams.mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mParams.mNegativeButtonText = text;
            mParams.mNegativeButtonListener = listener;
            return this;
        }

        /**
         * Without this call the close button stays INVISIBLE, so it still takes up its space in
         * the header.
         */
        public Builder setCloseButtonEnable(boolean enable) {
            mParams.mCloseButtonEnable = enable;
            return this;
        }

        /**
         * Items, single-choice and multi-choice share mItems, so the last items call decides the
         * list text.
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mParams.mItems = items;
            mParams.mOnClickListener = listener;
            return this;
        }

        public Builder setItems(@ArrayRes int itemsId, final DialogInterface.OnClickListener listener) {
            return setItems(mParams.mContext.getResources().getTextArray(itemsId), listener);
        }

        /**
         * checkedItem is passed to ListView.setItemChecked as given; no range check is made here.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                            DialogInterface.OnClickListener listener) {
            mParams.mItems = items;
            mParams.mCheckedItem = checkedItem;
            mParams.mOnClickListener = listener;
            mParams.mIsSingleChoice = true;
            return this;
        }

        public Builder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, final DialogInterface.OnClickListener listener) {
            return setSingleChoiceItems(mParams.mContext.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        /**
         * checkedItems is applied index by index, so a shorter array leaves the remaining rows
         * unchecked.
         */
        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                           DialogInterface.OnMultiChoiceClickListener listener) {
            mParams.mItems = items;
            mParams.mCheckedItems = checkedItems;
            mParams.mOnCheckboxClickListener = listener;
            mParams.mIsMultiChoice = true;
            return this;
        }

        public Builder setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems,
                                           final DialogInterface.OnMultiChoiceClickListener listener) {
            return setMultiChoiceItems(mParams.mContext.getResources().getTextArray(itemsId), checkedItems, listener);
        }

        /**
         * When true, button and close clicks still call their listeners, but the dialog stays open
         * until the caller dismisses it.
         */
        public Builder setPreventDismiss(boolean preventDismiss) {
            mParams.mPreventDismiss = preventDismiss;
            return this;
        }

        /**
         * Only used when no Drawable was given; a Drawable passed to setIcon(Drawable) wins
         * whatever the call order.
         */
        public Builder setIcon(@DrawableRes int iconResId) {
            mParams.mIconRes = iconResId;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mParams.mIcon = icon;
            return this;
        }


        /**
         * Shows the dialog first, then runs the analytics checks in order; the tracked flag stops
         * at the first check that matches, so at most one report is made.
         */
        public LenderAlertDialog show() {
            LenderAlertDialog dialog = create();
            dialog.show();
            // Report the shown dialog to the analytics agent
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/solmero/app/LenderAlertDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/solmero/app/LenderAlertDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/solmero/app/LenderAlertDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/solmero/app/LenderAlertDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
            return dialog;
        }

        /**
         * Each call builds a fresh dialog and rebinds mParams to it, so the shared click handlers
         * then act on this newest dialog.
         */
        public LenderAlertDialog create() {
            LenderAlertDialog dialog = new LenderAlertDialog(mParams.mContext);
            mParams.apply(dialog);
            return dialog;
        }
    }

    /**
     * Holds the builder's settings and, once applied, serves as the click listener for the
     * buttons, the close view and the list rows.
     */
    private static class AlertParams
            implements AdapterView.OnItemClickListener, View.OnClickListener {
        /**
         * Dialog width as a share of screen width; for example, 1080 px wide gives (int)(1080 *
         * 0.66) = 712 px.
         */
        private static final float WIDTH_PERCENT = 0.66f;
        /**
         * Height used only when the content is measured taller than the whole screen.
         */
        private static final float HEIGHT_PERCENT = 0.8f;
        private Context mContext;
        private LayoutInflater mInflater;
        private LenderAlertDialog mDialog;

        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mView;
        /**
         * Boxed so that null means no layout was set; setView(View) stores 0 here, not null.
         */
        private Integer mViewResId;
        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;
        private DialogInterface.OnClickListener mPositiveButtonListener;
        private DialogInterface.OnClickListener mNegativeButtonListener;
        private boolean mCloseButtonEnable;
        private Drawable mIcon;
        private int mIconRes;

        private CharSequence[] mItems;
        private boolean mIsSingleChoice;
        private boolean mIsMultiChoice;
        private boolean[] mCheckedItems;
        private int mCheckedItem;
        private DialogInterface.OnClickListener mOnClickListener;
        private DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
        private boolean mPreventDismiss;

        public AlertParams(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the whole content view, so views found below all come from the fixed dialog
         * layout.
         */
        public void apply(LenderAlertDialog dialog) {
            mDialog = dialog;
            dialog.setContentView(R.layout.lender4_layout_dialog);

            // The resource id is resolved only when no Drawable was given, and ids of 0 or less
            // are treated as "no icon".
            if (mIcon == null && mIconRes > 0) {
                mIcon = mContext.getResources().getDrawable(mIconRes);
            }
            ImageView iconView = dialog.findViewById(android.R.id.icon);
            iconView.setImageDrawable(mIcon);
            iconView.setVisibility(mIcon != null ? View.VISIBLE : View.GONE);

            TextView titleView = dialog.findViewById(android.R.id.title);
            titleView.setText(mTitle);
            // An empty or null title hides the view, so the space does not stay blank.
            titleView.setVisibility(!TextUtils.isEmpty(mTitle) ? View.VISIBLE : View.GONE);

            View closeButton = dialog.findViewById(R.id.close);
            closeButton.setOnClickListener(this);
            closeButton.setVisibility(mCloseButtonEnable? View.VISIBLE:View.INVISIBLE);

            // Only one body fills the stub, by priority: custom view, then items, then message.
            // With none of them set the stub is left empty.
            ViewStub stub = dialog.findViewById(R.id.dialogContent);
            if (mView != null || mViewResId != null) {
                applyView(stub);
            } else if (mItems != null) {
                applyItems(stub);
            } else if (mMessage != null) {
                applyMessage(stub);
            }

            LinearLayout buttons = dialog.findViewById(R.id.buttons);
            Button positiveButton = buttons.findViewById(R.id.positive);
            positiveButton.setText(mPositiveButtonText);
            positiveButton.setOnClickListener(this);
            // A button with empty text is removed from layout rather than shown blank.
            positiveButton.setVisibility(TextUtils.isEmpty(mPositiveButtonText) ? View.GONE : View.VISIBLE);
            Button negativeButton = buttons.findViewById(R.id.negative);
            negativeButton.setText(mNegativeButtonText);
            negativeButton.setOnClickListener(this);
            negativeButton.setVisibility(TextUtils.isEmpty(mNegativeButtonText) ? View.GONE : View.VISIBLE);

            // Counts visible buttons and hides the whole row when the count is 0, so no empty bar
            // remains under the body.
            buttons.setVisibility((positiveButton.getVisibility() == View.VISIBLE ? 1 : 0)
                    + (negativeButton.getVisibility() == View.VISIBLE ? 1 : 0) == 0 ?
                    View.GONE: View.VISIBLE);

            // Measure & Stretch the dialog
            View contentView = dialog.findViewById(R.id.dialog);
            int maxHeight = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
            int targetWidth = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * WIDTH_PERCENT);
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.width = targetWidth;

            // Measures at the exact target width with an upper height bound to learn the natural
            // content height before the window is laid out.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(536870912, View.MeasureSpec.AT_MOST));
            // For example, with a 2000 px screen and 2100 px of content, the height becomes
            // (int)(2000 * 0.8) = 1600 px; content that fits keeps its layout-defined height.
            if (contentView.getMeasuredHeight() > maxHeight) {
                lp.height = (int) (maxHeight * HEIGHT_PERCENT);
            }
        }

        /**
         * Puts the custom view at the stub's exact position and hands it the stub's layout params.
         * When inflating from an id, a null root drops the layout's own root params.
         */
        private void applyView(ViewStub stub) {
            View view = mView != null ? mView : mInflater.inflate(mViewResId, null, false);
            ViewGroup.LayoutParams lp = stub.getLayoutParams();
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            parent.removeView(stub);
            parent.addView(view, index, lp);
        }

        /**
         * Multi-choice is checked before single-choice, so if both flags are set the list is
         * multi-choice.
         */
        private void applyItems(ViewStub stub) {
            stub.setLayoutResource(R.layout.lender4_layout_dialog_content_items);
            ListView listView = (ListView) stub.inflate();
            if (mIsMultiChoice) {
                listView.setAdapter(new ArrayAdapter(mContext, R.layout.lender4_layout_dialog_multiple_choice_list_item, mItems));
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                if (mCheckedItems != null) {
                    // Walks only the length of checkedItems, so any extra rows keep the ListView's
                    // default state.
                    for (int i = 0; i < mCheckedItems.length; i++) {
                        listView.setItemChecked(i, mCheckedItems[i]);
                    }
                }
            } else if (mIsSingleChoice) {
                listView.setAdapter(new ArrayAdapter(mContext, R.layout.lender4_layout_dialog_single_choice_list_item, mItems));
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemChecked(mCheckedItem, true);
            } else {
                listView.setAdapter(new ArrayAdapter(mContext, R.layout.lender4_layout_dialog_list_item, mItems));
            }
            listView.setOnItemClickListener(this);
        }

        /**
         * Only reached when there is no custom view and no items.
         */
        private void applyMessage(ViewStub stub) {
            stub.setLayoutResource(R.layout.lender4_layout_dialog_content_message);
            TextView textView = (TextView) stub.inflate();
            textView.setText(mMessage);
        }

        /**
         * Multi-choice rows report their checked state as read back from the ListView. Plain rows
         * call the listener and then dismiss; single-choice rows call the listener but leave the
         * dialog open.
         */
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            VdsAgent.onItemClick(this, adapterView, view, position, id);
            if (mIsMultiChoice) {
                if (mOnCheckboxClickListener != null) {
                    ListView listView = (ListView) adapterView;
                    mOnCheckboxClickListener.onClick(mDialog, position, listView.isItemChecked(position));
                }
            } else {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mDialog, position);
                }
                // Single choice stays open so the user can change the pick before pressing a
                // button.
                if (!mIsSingleChoice) {
                    mDialog.dismiss();
                }
            }
        }

        /**
         * Handles the positive, negative and close views. The close view matches neither id, so it
         * only dismisses.
         */
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int viewId = v.getId();
            if (viewId == R.id.positive) {
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                }
            } else if (viewId == R.id.negative) {
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
            // mDialog is null until apply() runs; mPreventDismiss keeps the dialog open for all
            // three views.
            if (mDialog != null && !mPreventDismiss) {
                mDialog.dismiss();
            }
        }
    }
}
