package com.solmero.widget.pageindicator;

/**
 * IconProvider supplies a default icon for a tab by its index.
 */
public interface IconProvider {
	/**
	 * Get the default icon by index.
	 * 
	 * @param index of view
	 * @return resource id
	 */
	int getIcon(int index);
}
