package com.solmero.widget.pageindicator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines meta data for Lender navigation tabs.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LenderTab {
	/**
	 * Get the title of tab.
	 * 
	 * @return resource id
	 */
	int title() default 0;

	/**
	 * Get icon of tab.
	 * 
	 * @return resource id
	 */
	int icon() default 0;
}
