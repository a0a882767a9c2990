package com.bradatix.dungeons2.builder;

import com.bradatix.dungeons2.model.Dungeon;
import com.bradatix.dungeonsengine.config.IDungeonConfig;
import com.bradatix.gottschcore.positional.ICoords;

import java.util.Random;

import net.minecraft.world.World;

/**
 * Plans the rooms of a dungeon, without placing any block.
 */
public interface IDungeonBuilder {
	/** returned when no dungeon fits the site */
	Dungeon EMPTY_DUNGEON = new Dungeon();

	Dungeon build(World world, Random random, ICoords site, IDungeonConfig config);
}
