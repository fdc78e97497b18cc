/*
 * A skin-aware spinner that wraps whatever adapter it is given, so that the view of the selected
 * row is marked checked when it implements Checkable. setAdapter stores the wrapper and passes it
 * to the superclass, while getAdapter unwraps it. Callers therefore see their own adapter while
 * the spinner renders through the wrapper, which forwards every other adapter call unchanged.
 */
package com.solmero.widget;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SpinnerAdapter;

import skin.support.widget.SkinCompatSpinner;

public class LenderSpinner extends SkinCompatSpinner {
  private static final int[] CHECKED_SET = new int[]{android.R.attr.state_checked};
  /**
   * Null when no adapter, or a null one, was set; getAdapter then falls back to the superclass.
   */
  private LenderSpinnerAdapterWrapper mAdapterWrapper;

  public LenderSpinner(Context context) {
    super(context);
  }

  public LenderSpinner(Context context, int mode) {
    super(context, mode);
  }

  public LenderSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LenderSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public LenderSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
    super(context, attrs, defStyleAttr, mode);
  }

  public LenderSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode,
                       Resources.Theme popupTheme) {
    super(context, attrs, defStyleAttr, mode, popupTheme);
  }

  @Override
  public void setAdapter(SpinnerAdapter adapter) {
    // A null adapter passes straight through as null.
    mAdapterWrapper = adapter != null ? new LenderSpinnerAdapterWrapper(adapter) : null;
    super.setAdapter(mAdapterWrapper != null ? mAdapterWrapper : adapter);
  }

  @Override
  public SpinnerAdapter getAdapter() {
    // Hands back the caller's own adapter rather than the wrapper, so it matches the object passed
    // to setAdapter.
    return mAdapterWrapper != null ? mAdapterWrapper.getRealAdapter() : super.getAdapter();
  }

  /**
   * Non-static inner class so getView can read the enclosing spinner's selected position.
   */
  class LenderSpinnerAdapterWrapper implements SpinnerAdapter {
    private SpinnerAdapter mRealAdapter;

    public SpinnerAdapter getRealAdapter() {
      return mRealAdapter;
    }

    LenderSpinnerAdapterWrapper(SpinnerAdapter adapter) {
      mRealAdapter = adapter;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      return mRealAdapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
      // Observers attach to the real adapter, so its change notifications reach the spinner
      // directly.
      mRealAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
      mRealAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
      return mRealAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
      return mRealAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
      return mRealAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
      return mRealAdapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Only getView marks rows; rows built through getDropDownView are returned unmarked.
      View view = mRealAdapter.getView(position, convertView, parent);
      // With position 2 selected, the view for 2 gets setChecked(true) and any other position
      // false, so a recycled view does not keep a stale check.
      if (view instanceof Checkable) {
        ((Checkable) view).setChecked(position == getSelectedItemPosition());
      }

      return view;
    }

    @Override
    public int getItemViewType(int position) {
      return mRealAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
      return mRealAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
      return mRealAdapter.isEmpty();
    }
  }
}
