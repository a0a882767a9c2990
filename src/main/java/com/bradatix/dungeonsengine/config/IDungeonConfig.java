package com.bradatix.dungeonsengine.config;

import java.util.List;

/**
 * The limits of a dungeon and the biomes it may generate in.
 */
public interface IDungeonConfig {
	int getMinLevels();

	int getMaxLevels();

	/** rooms per level, the start room included */
	int getMinRooms();

	int getMaxRooms();

	/** ids of the biomes the dungeon may generate in */
	List<Integer> getBiomeWhiteList();
}
