/*
 * Input field that accepts numbers with a decimal point and trims anything past two decimal
 * places. Each constructor calls initView after the superclass finishes, so the number input type
 * set there overrides any inputType from XML. The trimming watcher runs after the superclass's own
 * text watcher.
 */
package com.solmero.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.solmero.utils.LenderNumDecimalEditTextUtils;

/**
 * 只允许数字和小数点并且小数点后面不能超过两位的输入框
 */

public class LenderNumDecimalEditText extends LenderEditText{
    private TextWatcher mEditChangeWatcher;
    public LenderNumDecimalEditText(Context context) {
        super(context);
        initView();
    }

    public LenderNumDecimalEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LenderNumDecimalEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView(){
        mEditChangeWatcher = new LenderNumDecimalEditTextUtils.InputNumberFormatter();
        getEditText().addTextChangedListener(mEditChangeWatcher);
        getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
