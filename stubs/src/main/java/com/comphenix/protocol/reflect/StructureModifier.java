/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StructureModifier<T> {
	private final List<T> values;

	@SafeVarargs
	public StructureModifier(T... initial) {
		values = new ArrayList<>(Arrays.asList(initial));
	}

	public T read(int index) {
		return values.get(index);
	}

	public StructureModifier<T> write(int index, T value) {
		values.set(index, value);
		return this;
	}

	public List<T> getValues() {
		return new ArrayList<>(values);
	}
}
