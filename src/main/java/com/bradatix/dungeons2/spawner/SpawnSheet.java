/*
 * Picks one of four fixed mob ids with equal odds, drawing one int from the given Random per call.
 */
package com.bradatix.dungeons2.spawner;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The mobs that dungeon spawners may spawn.
 */
public class SpawnSheet {
	private final List<String> mobs = Arrays.asList("minecraft:zombie", "minecraft:skeleton", "minecraft:spider",
			"minecraft:cave_spider");

	public String getRandomMob(Random random) {
		return mobs.get(random.nextInt(mobs.size()));
	}
}
