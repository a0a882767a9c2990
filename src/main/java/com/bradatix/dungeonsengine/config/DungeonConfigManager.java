package com.bradatix.dungeonsengine.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered dungeon configs.
 */
public class DungeonConfigManager {
	private final List<IDungeonConfig> configs = new ArrayList<>();

	public void register(IDungeonConfig config) {
		configs.add(config);
	}

	/**
	 * @return the configs whose biome white list holds the biome, or null when none does
	 */
	public List<IDungeonConfig> getByBiome(Integer biomeId) {
		List<IDungeonConfig> found = new ArrayList<>();
		for (IDungeonConfig config : configs) {
			if (config.getBiomeWhiteList().contains(biomeId)) {
				found.add(config);
			}
		}
		return found.isEmpty() ? null : found;
	}
}
