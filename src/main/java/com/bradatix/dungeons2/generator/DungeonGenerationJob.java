package com.bradatix.dungeons2.generator;

import com.bradatix.dungeons2.Dungeons2;
import com.bradatix.dungeons2.builder.DungeonBuilderTopDown;
import com.bradatix.dungeons2.builder.IDungeonBuilder;
import com.bradatix.dungeons2.builder.LevelBuilder;
import com.bradatix.dungeons2.cache.DelayedFeatureSimpleDistanceCache;
import com.bradatix.dungeons2.cache.FeatureCaches;
import com.bradatix.dungeons2.model.Dungeon;
import com.bradatix.dungeons2.model.DungeonInfo;
import com.bradatix.dungeons2.model.Room;
import com.bradatix.dungeons2.style.StyleSheet;
import com.bradatix.dungeons2.style.Theme;
import com.bradatix.dungeons2.world.ChunkUtil;
import com.bradatix.dungeons2.worldgen.DungeonsWorldGen;
import com.bradatix.dungeonsengine.config.IDungeonConfig;
import com.bradatix.gottschcore.positional.ICoords;
import com.bradatix.gottschcore.world.WorldInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

/**
 * A planned dungeon whose generation has not yet been run.
 *
 * Planning ({@link #plan}) selects and logically builds the dungeon and creates its generation steps. Generation
 * ({@link #run}/{@link #finish}) runs those steps, either within a time budget or all at once.
 */
public class DungeonGenerationJob {
	private static final int FIELD_RADIUS = 48;
	public static final int PLAN_RADIUS = 64;
	
	private final World world;
	private final ICoords site;
	private final Dungeon dungeon;
	private final Deque<Runnable> steps;
	private final int minX;
	private final int minZ;
	private final int maxX;
	private final int maxZ;

	private DungeonGenerationJob(World world, ICoords site, Dungeon dungeon, List<Runnable> steps) {
		this.world = world;
		this.site = site;
		this.dungeon = dungeon;
		// The steps are copied into a deque and run from the head, so they keep the list's order.
		this.steps = new ArrayDeque<>(steps);
		// compute our area constraints purely from geometry
		Room entrance = dungeon.getEntrance();
		int x1 = entrance.getMinX();
		int z1 = entrance.getMinZ();
		int x2 = entrance.getMaxX();
		int z2 = entrance.getMaxZ();
		
		// This null check gates all four dungeon bounds. When it is null, only the entrance
		// footprint sets the area.
		if (dungeon.getMinX() != null) {
			x1 = Math.min(x1, dungeon.getMinX());
			z1 = Math.min(z1, dungeon.getMinZ());
			x2 = Math.max(x2, dungeon.getMaxX());
			z2 = Math.max(z2, dungeon.getMaxZ());
		}
		// One block of margin on every side. For example, an X span of 10..20 becomes 9..21.
		this.minX = x1 - 1;
		this.minZ = z1 - 1;
		this.maxX = x2 + 1;
		this.maxZ = z2 + 1;		
	}

	/**
	 * Selects the config and theme for the site, logically builds the dungeon and creates its generation steps,
	 * without generating any blocks.
	 *
	 * @param world
	 * @param site the coords where the dungeon was requested/found
	 * @return the plan, or null if the site was invalid, a dungeon config/theme could not be created, or the area
	 *         is not ready
	 */
	public static DungeonGenerationJob plan(World world, ICoords site) throws Exception {
		// check for dry land at the site's surface
		ICoords spawnCoords = WorldInfo.getDryLandSurfaceCoords(world, site);
		// Both null and the EMPTY_COORDS instance mean no dry land. The second is a reference
		// comparison.
		if (spawnCoords == null || spawnCoords == WorldInfo.EMPTY_COORDS) {
			Dungeons2.log.debug("no dry land surface for dungeon @ {}", site.toShortString());
			return null;
		}

		// get the dungeon biome
		Biome biome = world.func_180494_b(site.toPos());
		Integer biomeID = Biome.func_185362_a(biome);

		// get the list of configs available for the biome
		List<IDungeonConfig> dungeonConfigs = Dungeons2.CONFIG_MANAGER.getByBiome(biomeID);
		// An empty list must stop here, because nextInt(0) below would throw.
		if (dungeonConfigs == null || dungeonConfigs.isEmpty()) {
			Dungeons2.log.debug("could not find any dungeon configs for biomeID -> {}", biomeID);
			return null;
		}
		// select a dungeon config at random
		IDungeonConfig dungeonConfig = dungeonConfigs.get(world.field_73012_v.nextInt(dungeonConfigs.size()));
		Dungeons2.log.debug("selected dungeon config -> {}", dungeonConfig);

		DungeonsWorldGen worldGenerator = Dungeons2.dungeonsWorldGen;
		if (worldGenerator == null || worldGenerator.getGenerator() == null) {
			Dungeons2.log.warn("dungeons world generator is not initialized.");
			return null;
		}

		StyleSheet styleSheet = worldGenerator.getStyleSheet();
		// The themes must be non-empty for the same reason: nextInt on a size of zero throws.
		if (styleSheet == null || styleSheet.getThemes() == null || styleSheet.getThemes().isEmpty()) {
			Dungeons2.log.warn("style sheet has no themes. unable to generate dungeon.");
			return null;
		}
		// select a theme at random
		Theme theme = styleSheet.getThemes().get(styleSheet.getThemes().keySet()
				.toArray()[world.field_73012_v.nextInt(styleSheet.getThemes().size())]);

		// build the dungeon (no world generation, just data)
		IDungeonBuilder builder = new DungeonBuilderTopDown(new LevelBuilder());
		Dungeon dungeon = builder.build(world, world.field_73012_v, site, dungeonConfig);
		// EMPTY_DUNGEON is compared by reference.
		if (dungeon == null || dungeon == IDungeonBuilder.EMPTY_DUNGEON) {
			return null;
		}
		// The theme is set before the steps are created, and complete() later reads its name.
		dungeon.setTheme(theme);

		List<Runnable> steps = worldGenerator.getGenerator().createSteps(world, world.field_73012_v, dungeon,
				styleSheet, worldGenerator.getSpawnSheet());
		DungeonGenerationJob job = new DungeonGenerationJob(world, site, dungeon, steps);

		// The area check can only run after building, because the bounds come from the built
		// dungeon. A null return discards the whole plan.
		if (!job.isAreaReady()) {
			Dungeons2.log.debug("dungeon extends into chunks that are not loaded/populated @ {}", site.toShortString());
			return null;
		}
		
		Dungeons2.log.debug("planned dungeon @ {} with {} steps", site.toShortString(), steps.size());
		return job;
	}

	/**
	 * @return true if the chunks covering the dungeon's footprint are ready
	 */
	public boolean isAreaReady() {
		return ChunkUtil.isAreaReady(world, minX, minZ, maxX, maxZ);
	}

	/**
	 * Runs steps until all have completed or the time budget is spent.
	 *
	 * @param budgetNanos the time budget. A step always runs fully, so the actual spend can overshoot the budget by
	 *                    one step.
	 * @return true when all generation steps have completed
	 */
	public boolean run(long budgetNanos) {
		long start = System.nanoTime();
		Runnable step;
		// The budget is checked after each step, so at least one step runs even with a budget of
		// zero or less.
		while ((step = steps.poll()) != null) {
			runStep(step);
			if (System.nanoTime() - start >= budgetNanos) {
				break;
			}
		}
		return steps.isEmpty();
	}

	/**
	 * Runs all remaining steps immediately.
	 */
	public void finish() {
		// This ignores any time budget and can take as long as all remaining steps.
		while (!steps.isEmpty()) {
			runStep(steps.poll());
		}
	}

	private void runStep(Runnable step) {
		try {
			step.run();
		}
		catch (Exception e) {
			Dungeons2.log.error("error generating a dungeon step @ " + site.toShortString(), e);
		}
	}

	/**
	 * Writes or updates the dungeon's cache entry with the data of the generated dungeon.
	 */
	public void complete() {
		DelayedFeatureSimpleDistanceCache<DungeonInfo> cache = FeatureCaches.CACHE;
		// The lookup is at Y 0 over a 3x3 square, so any entry within one block of the site counts
		// as existing.
		ICoords cacheCoords = site.withY(0);
		List<DungeonInfo> infos = cache.getData(cacheCoords.add(-1, 0, -1), cacheCoords.add(1, 0, 1));
		DungeonInfo info;
		if (infos == null || infos.isEmpty()) {
			// no existing cache entry near the site, so cache a new one
			info = new DungeonInfo(dungeon);
			// The new entry is keyed by the info's own coords, not by the site.
			cache.cache(info.getCoords(), info);
		}
		else {
			// do not start a new dungeon object - there's already one cached.
			info = infos.get(0);
			// update the cached entry with the generated dungeon's data
			info.setCoords(dungeon.getEntrance().getBottomCenter());
			info.setLevels(dungeon.getLevels().size());
			info.setThemeName(dungeon.getTheme().getName());
			// if the dungeon data has content then update as well
			if (dungeon.getMinX() != null) {
				info.setMinX(dungeon.getMinX());
				info.setMaxX(dungeon.getMaxX());
				info.setMinY(dungeon.getMinY());
				info.setMaxY(dungeon.getMaxY());
				info.setMinZ(dungeon.getMinZ());
				info.setMaxZ(dungeon.getMaxZ());
			}
		}
		Dungeons2.log.info("dungeon generated -> {}", info);
	}

	public ICoords getSite() {
		return site;
	}

	public int getRemainingSteps() {
		return steps.size();
	}
}
