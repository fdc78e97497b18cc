package com.solmero.widget.immersive;

/**
 * Thrown by LenderThemeUtils when the current theme does not define an attribute.
 */
public class AttributeNotFoundException extends RuntimeException {
    public AttributeNotFoundException(String message) {
        super(message);
    }
}
