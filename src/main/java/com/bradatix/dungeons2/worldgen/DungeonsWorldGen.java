package com.bradatix.dungeons2.worldgen;

import com.bradatix.dungeons2.cache.FeatureCaches;
import com.bradatix.dungeons2.generator.DungeonGenerationJob;
import com.bradatix.dungeons2.generator.DungeonGenerator;
import com.bradatix.dungeons2.model.DungeonInfo;
import com.bradatix.dungeons2.persistence.DungeonsGenSavedData;
import com.bradatix.dungeons2.spawner.SpawnSheet;
import com.bradatix.dungeons2.style.StyleSheet;
import com.bradatix.gottschcore.positional.Coords;
import com.bradatix.gottschcore.positional.ICoords;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/**
 * Finds dungeon sites while Overworld chunks populate and queues them; {@link DungeonGenQueue} builds them later.
 */
public class DungeonsWorldGen implements IWorldGenerator {
	/** one chunk in this many gets a site, unless another is too near */
	private static final int CHUNK_CHANCE = 10;
	/** horizontal blocks between two sites in x or z, so their planned areas do not overlap */
	private static final int MIN_DISTANCE = DungeonGenerationJob.PLAN_RADIUS * 2;

	private final DungeonGenerator generator = new DungeonGenerator();
	private final StyleSheet styleSheet = new StyleSheet();
	private final SpawnSheet spawnSheet = new SpawnSheet();

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
		if (world.field_73011_w.getDimension() != 0 || random.nextInt(CHUNK_CHANCE) != 0) {
			return;
		}
		ICoords site = new Coords(chunkX * 16 + 8, 0, chunkZ * 16 + 8);
		if (!FeatureCaches.CACHE.getData(site.add(1 - MIN_DISTANCE, 0, 1 - MIN_DISTANCE), site.add(MIN_DISTANCE - 1, 0, MIN_DISTANCE - 1)).isEmpty()) {
			return;
		}
		FeatureCaches.CACHE.cache(site, new DungeonInfo(site));
		DungeonGenQueue.add(site);
		DungeonsGenSavedData.get(world).func_76185_a();
	}

	public DungeonGenerator getGenerator() {
		return generator;
	}

	public StyleSheet getStyleSheet() {
		return styleSheet;
	}

	public SpawnSheet getSpawnSheet() {
		return spawnSheet;
	}
}
