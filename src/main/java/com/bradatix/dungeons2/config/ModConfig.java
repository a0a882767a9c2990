/*
 * Two settings kept as static fields under the mod id, which tests set directly and reset after
 * each test.
 */
package com.bradatix.dungeons2.config;

import com.bradatix.dungeons2.Dungeons2;

import net.minecraftforge.common.config.Config;

@Config(modid = Dungeons2.MODID)
public class ModConfig {
	@Config.Comment("Build dungeon sites whose area is loaded even when no player is near them.")
	public static boolean buildWithoutPlayers = false;

	@Config.Comment("Milliseconds of each server tick that dungeon generation may use.")
	public static int generationMsPerTick = 10;
}
