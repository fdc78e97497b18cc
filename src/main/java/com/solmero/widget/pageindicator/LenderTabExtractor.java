/*
 * Returns a class's LenderTab annotation, keeping each result in a static map to avoid repeating
 * reflection.
 */
package com.solmero.widget.pageindicator;

import java.util.HashMap;

public class LenderTabExtractor {
	private static HashMap<Class<?>, LenderTab> sCache = new HashMap<>();

	public static LenderTab extractTab(Class<?> c) {
		LenderTab tab = sCache.get(c);
		if (tab == null) {
			tab = c.getAnnotation(LenderTab.class);
			sCache.put(c, tab);
		}
		return tab;
	}
}
