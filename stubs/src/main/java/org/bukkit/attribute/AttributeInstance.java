/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.attribute;

public interface AttributeInstance {
	void setBaseValue(double value);

	double getValue();
}
