package com.bradatix.dungeonsengine.config;

import java.util.Arrays;
import java.util.List;

/**
 * The default dungeon config: 2-4 levels of 3-6 rooms, in the land biomes (plains, desert, extreme hills,
 * forest, taiga, swampland).
 */
public class DungeonConfig implements IDungeonConfig {
	private final List<Integer> biomeWhiteList = Arrays.asList(1, 2, 3, 4, 5, 6);

	public int getMinLevels() {
		return 2;
	}

	public int getMaxLevels() {
		return 4;
	}

	public int getMinRooms() {
		return 3;
	}

	public int getMaxRooms() {
		return 6;
	}

	public List<Integer> getBiomeWhiteList() {
		return biomeWhiteList;
	}
}
