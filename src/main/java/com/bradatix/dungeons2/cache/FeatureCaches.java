package com.bradatix.dungeons2.cache;

import com.bradatix.dungeons2.model.DungeonInfo;

public final class FeatureCaches {
	/** the generated dungeons and the placeholders of unbuilt sites */
	public static final DelayedFeatureSimpleDistanceCache<DungeonInfo> CACHE = new DelayedFeatureSimpleDistanceCache<>();

	private FeatureCaches() {
	}
}
