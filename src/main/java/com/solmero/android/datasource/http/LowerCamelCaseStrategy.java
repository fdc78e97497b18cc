package com.solmero.android.datasource.http;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

/**
 * Key驼峰化.
 */
public class LowerCamelCaseStrategy extends PropertyNamingStrategy.PropertyNamingStrategyBase{

    /**
     * Converts names with '_' or '-' separators to lower camel case.
     * order_Status : orderStatus
     * order-Status : orderStatus
     */
    @Override
    public String translate(String input) {

        if (input == null) {
            return input;
        }
        int length = input.length();
        if (length == 0) {
            return input;
        }
        final StringBuilder result = new StringBuilder(length);

        boolean nextUpperFlag = false;
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            // Separators are dropped even at the end, so "order_" becomes "order". Repeated
            // separators act as one.
            if (c == '_' || c == '-') {
                // 跳过分隔符, 下一个字符大写
                nextUpperFlag = true;
                continue;
            }
            if (nextUpperFlag) {
                c = Character.toUpperCase(c);
                if (input.charAt(i) != c) {
                    result.append(c);
                } else {
                    result.append(input.charAt(i));
                }
                nextUpperFlag = false;
            }else{
                result.append(c);
            }
        }
        // A name of separators only has nothing left to translate and is kept as it is.
        if (result.length() == 0) {
            return input;
        }
        // The first character is always lowered, so "Order_Status" becomes "orderStatus".
        char firstChar = result.charAt(0);
        char lowerCaseChar = Character.toLowerCase(firstChar);
        if(firstChar != lowerCaseChar){
            result.setCharAt(0, lowerCaseChar);
        }
        return result.toString();
    }
}
