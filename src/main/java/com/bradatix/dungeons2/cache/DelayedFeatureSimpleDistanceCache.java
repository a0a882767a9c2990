package com.bradatix.dungeons2.cache;

import com.bradatix.gottschcore.positional.ICoords;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Feature data by the coords of the feature, looked up by horizontal area.
 */
public class DelayedFeatureSimpleDistanceCache<T> {
	private final Map<ICoords, T> cache = new LinkedHashMap<>();

	public void cache(ICoords coords, T data) {
		cache.put(coords, data);
	}

	/**
	 * @return the data whose coords lie between min and max in x and z, inclusive; y is not compared
	 */
	public List<T> getData(ICoords min, ICoords max) {
		List<T> data = new ArrayList<>();
		cache.forEach((coords, value) -> {
			if (coords.getX() >= min.getX() && coords.getX() <= max.getX() && coords.getZ() >= min.getZ() && coords.getZ() <= max.getZ()) {
				data.add(value);
			}
		});
		return data;
	}

	public List<T> getValues() {
		return new ArrayList<>(cache.values());
	}

	public void clear() {
		cache.clear();
	}
}
