/*
 * Runs the mod end to end on in-memory worlds. MOD is initialised once for the class, and each
 * test makes an Overworld by posting its load event, which empties the static queue and cache and
 * reads any saved record. Helpers populate chunks, post END ticks and add players, and the
 * assertions then check the queue, the cache and the placed blocks. The queue and cache are shared
 * across tests, so tests that need exact contents clear them; the ModConfig settings are reset
 * after every test.
 */
package com.bradatix.dungeons2;

import static org.junit.jupiter.api.Assertions.*;

import com.bradatix.dungeons2.cache.FeatureCaches;
import com.bradatix.dungeons2.config.ModConfig;
import com.bradatix.dungeons2.generator.DungeonGenerationJob;
import com.bradatix.dungeons2.generator.RuinProcessor;
import com.bradatix.dungeons2.model.DungeonInfo;
import com.bradatix.dungeons2.model.Room;
import com.bradatix.dungeons2.persistence.DungeonsGenSavedData;
import com.bradatix.dungeons2.style.StyleSheet;
import com.bradatix.dungeons2.style.Theme;
import com.bradatix.dungeons2.worldgen.DungeonGenQueue;
import com.bradatix.gottschcore.positional.Coords;
import com.bradatix.gottschcore.positional.ICoords;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

class Dungeons2Test {
	private static final ICoords SITE = new Coords(8, 0, 8);
	private static final Dungeons2 MOD = new Dungeons2();

	@BeforeAll
	static void init() {
		// Runs once per class, since init subscribes MOD to the event bus and adds a config each
		// time it is called.
		MOD.init(new FMLInitializationEvent());
	}

	@AfterEach
	void resetConfig() {
		ModConfig.buildWithoutPlayers = false;
		ModConfig.generationMsPerTick = 10;
	}

	/** an Overworld as the server loads it */
	private static World overworld(MinecraftServer server, File folder) {
		World world = new World(server, 0, 7L, new MapStorage(folder));
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		return world;
	}

	/** populates chunks -16..16 */
	private static World populate(World world) {
		// Chunks -16..16 cover blocks -256..271 in x and z.
		for (int x = -16; x <= 16; x++) {
			for (int z = -16; z <= 16; z++) {
				world.func_72863_F().func_186025_d(x, z);
			}
		}
		return world;
	}

	private static void tick(World world, int ticks) {
		for (int i = 0; i < ticks; i++) {
			world.func_82738_a(world.func_82737_E() + 1);
			MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
		}
	}

	private static EntityPlayer join(World world, double x, double z) {
		EntityPlayer player = new EntityPlayer(world);
		player.field_70165_t = x;
		player.field_70161_v = z;
		world.field_73010_i.add(player);
		return player;
	}

	private static Block at(World world, int x, int y, int z) {
		return world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
	}

	/**
	 * The box from site to site matches only entries at exactly its x and z; a placeholder gives 0
	 * and no entry gives -1.
	 */
	private static int builtLevels(ICoords site) {
		return FeatureCaches.CACHE.getData(site, site).stream().mapToInt(DungeonInfo::getLevels).max().orElse(-1);
	}

	@Test
	void populatingTheOverworldQueuesSpacedSites() {
		World world = overworld(new MinecraftServer(), null);
		populate(new World(new MinecraftServer(), -1, 7L, new MapStorage(null)));
		assertTrue(DungeonGenQueue.getPendingSites().isEmpty());
		populate(world);
		List<ICoords> sites = DungeonGenQueue.getPendingSites();
		assertTrue(sites.size() > 1);
		for (ICoords site : sites) {
			assertEquals(0, builtLevels(site));
			for (ICoords other : sites) {
				// Pairs are compared by the larger of the x and z gaps, the same square measure as
				// the cache box in DungeonsWorldGen.
				assertTrue(site == other || Math.max(Math.abs(site.getX() - other.getX()), Math.abs(site.getZ() - other.getZ())) >= 128);
			}
		}
		assertTrue(DungeonsGenSavedData.get(world).func_76188_b());
	}

	@Test
	void tickBuildsTheSiteNearestAPlayerOverSeveralTicks() {
		World world = populate(overworld(new MinecraftServer(), null));
		// At x -300 the player is 308 blocks from SITE and 260 from the site at -40, both beyond
		// the 256 that the locate text names.
		EntityPlayer player = join(world, -300, 8.5);
		DungeonGenQueue.clear();
		DungeonGenQueue.add(new Coords(-40, 0, 8));
		DungeonGenQueue.add(SITE);
		ModConfig.generationMsPerTick = 0;
		tick(world, 20);
		assertEquals(2, DungeonGenQueue.getPendingSites().size());
		// At x 40.5, SITE is 32.5 away against 80.5 for the site at -40, and only SITE becomes
		// active.
		player.field_70165_t = 40.5;
		tick(world, 20);
		assertEquals(Collections.singletonList(SITE), DungeonGenQueue.getActiveSites());
		// With no per-tick time budget the build spreads out: fewer than 1 level is recorded after
		// 10 more ticks, and at least 2 after 300.
		tick(world, 10);
		assertTrue(builtLevels(SITE) < 1);
		tick(world, 300);
		assertTrue(builtLevels(SITE) >= 2);
		// c runs -12, -6, 0, 6, 12, queuing five sites from x -192 to 192 at z -50; chunk c -4
		// holds each of them, since -50 >> 4 is -4.
		for (int c = -12; c <= 12; c += 6) {
			DungeonGenQueue.add(new Coords(c * 16, 0, -50));
			tick(world, 20);
			world.func_72863_F().func_186026_b(c, -4).func_177446_d(false);
		}
		assertEquals(4, DungeonGenQueue.getActiveSites().size());
	}

	@Test
	void emptyServerBuildsReadySitesAtOnceOnlyWhenAllowed() {
		World world = populate(overworld(new MinecraftServer(), null));
		DungeonGenQueue.clear();
		DungeonGenQueue.add(SITE);
		tick(world, 20);
		assertEquals(Collections.singletonList(SITE), DungeonGenQueue.getPendingSites());
		ModConfig.buildWithoutPlayers = true;
		tick(world, 20);
		assertTrue(DungeonGenQueue.getPendingSites().isEmpty() && DungeonGenQueue.getActiveSites().isEmpty());
		assertTrue(builtLevels(SITE) >= 2);
	}

	@Test
	void planRefusesWaterUnlistedBiomesAndUnreadyAreas() throws Exception {
		World world = populate(overworld(new MinecraftServer(), null));
		// Water on the surface block above SITE leaves no dry land to build on.
		world.func_180501_a(new BlockPos(8, 64, 8), Blocks.field_150355_j.func_176223_P(), 2);
		assertNull(DungeonGenerationJob.plan(world, SITE));
		// x 264 lies in chunk 16, at the edge of the populated area, so the area around it reaches
		// chunks that were never populated.
		assertNull(DungeonGenerationJob.plan(world, new Coords(264, 0, 8)));
		assertNotNull(DungeonGenerationJob.plan(world, new Coords(40, 0, 8)));
		// Every position reports biome 0, which the default config's white list of 1..6 does not
		// hold.
		World ocean = new World(new MinecraftServer(), 0, 7L, new MapStorage(null)) {
			@Override
			public Biome func_180494_b(BlockPos pos) {
				return new Biome(0);
			}
		};
		populate(ocean);
		assertNull(DungeonGenerationJob.plan(ocean, SITE));
	}

	@Test
	void plannedJobBuildsTheDungeonInsideItsAreaAndUpdatesThePlaceholder() throws Exception {
		World world = populate(overworld(new MinecraftServer(), null));
		DungeonInfo placeholder = new DungeonInfo(SITE);
		FeatureCaches.CACHE.cache(SITE, placeholder);
		// The count is unchanged after the job runs, so the job updated the placeholder in place
		// instead of caching a second entry.
		int cached = FeatureCaches.CACHE.getValues().size();
		DungeonGenerationJob job = DungeonGenerationJob.plan(world, SITE);
		job.finish();
		job.complete();
		assertEquals(cached, FeatureCaches.CACHE.getValues().size());
		assertEquals("8 63 8", placeholder.getCoords().toShortString());
		StyleSheet styles = new StyleSheet();
		Theme theme = styles.getThemes().get(placeholder.getThemeName());
		// the entrance: a wall, its doorway, the air inside, the ladder shaft down to the deepest start room
		assertSame(styles.getStyles().get(theme.getWallStyle()), world.func_180495_p(new BlockPos(5, 64, 7)));
		// The entrance spans x and z 5..11 around 8 8 with its floor at 63, so the doorway sits at
		// x 8 in the wall at z 5, and 5 64 7 lies in the wall at x 5.
		assertSame(Blocks.field_150350_a, at(world, 8, 64, 5));
		assertSame(Blocks.field_150350_a, at(world, 9, 66, 9));
		// Levels sit 10 blocks apart below the entrance floor, so 3 levels put the deepest floor
		// at 33.
		int deepestFloor = 63 - 10 * placeholder.getLevels();
		assertSame(Blocks.field_150468_ap, at(world, 8, 63, 8));
		assertSame(Blocks.field_150468_ap, at(world, 8, deepestFloor + 1, 8));
		for (int floor = 53; floor >= deepestFloor; floor -= 10) {
			int spawners = 0;
			for (int x = -62; x <= 78; x++) {
				for (int z = -62; z <= 78; z++) {
					BlockPos pos = new BlockPos(x, floor + 1, z);
					// Any block that is not stone at this height must lie within PLAN_RADIUS of
					// the site in both x and z.
					if (world.func_180495_p(pos).func_177230_c() != Blocks.field_150348_b) {
						assertTrue(Math.abs(x - 8) < DungeonGenerationJob.PLAN_RADIUS && Math.abs(z - 8) < DungeonGenerationJob.PLAN_RADIUS);
					}
					if (world.func_175625_s(pos) != null) {
						assertNotNull(((TileEntityMobSpawner) world.func_175625_s(pos)).func_145881_a().func_190895_g());
						spawners++;
					}
				}
			}
			// Every level asks for at least 3 rooms, and each room after the start room gets a
			// spawner one above its floor centre.
			assertTrue(spawners >= 2);
		}
	}

	@Test
	void locateAnswersThroughTheRegisteredCommand() {
		MinecraftServer server = new MinecraftServer();
		World world = overworld(server, null);
		MOD.serverStarting(new FMLServerStartingEvent(server));
		EntityPlayer player = join(world, 0.5, 0.5);
		FeatureCaches.CACHE.clear();
		DungeonGenQueue.clear();
		// The expected distances match the block 0 0 the player stands in: offsets of 6 and 8 give
		// 10, 30 and 40 give 50, and the site at 0 -20 gives 20.
		DungeonInfo near = new DungeonInfo(new Coords(-6, 63, 8));
		near.setLevels(2);
		DungeonInfo far = new DungeonInfo(new Coords(30, 63, 40));
		far.setLevels(3);
		far.setThemeName("mossy");
		// The entry at 1 0 1 is a placeholder with 0 levels, and the expected output counts only
		// the other two as dungeons.
		for (DungeonInfo info : Arrays.asList(far, new DungeonInfo(new Coords(1, 0, 1)), near)) {
			FeatureCaches.CACHE.cache(info.getCoords(), info);
		}
		DungeonGenQueue.add(new Coords(120, 0, 0));
		DungeonGenQueue.add(new Coords(0, 0, -20));
		String usage = server.getCommands().get("dgn2locate").func_71518_a(player);
		// The expected lines cover the default report, an upper-case LIST with a count, a count of
		// 1 for sites, an unknown word printing the usage, a count that is not a number, and a
		// player outside dimension 0.
		assertEquals(String.join("\n", "Nearest dungeon: 2 levels, unknown theme, at -6 63 8, 10 blocks away [Teleport] (/tp @s -6 64 8)",
				"Nearest unbuilt site (of 2): 0, -20, 20 blocks away (waiting) [Teleport] (/spreadplayers 0 -20 0 16 false @s)",
				"Nearest 2 of 2 dungeons:",
				"2 levels, unknown theme, at -6 63 8, 10 blocks away [Teleport] (/tp @s -6 64 8)",
				"3 levels, mossy theme, at 30 63 40, 50 blocks away [Teleport] (/tp @s 30 64 40)",
				"Nearest 1 of 2 unbuilt dungeon sites (built once a player is within 256 blocks):",
				"0, -20, 20 blocks away (waiting) [Teleport] (/spreadplayers 0 -20 0 16 false @s)",
				usage, "'x' is not a valid number", "Dungeons only generate in the Overworld.", ""),
				run(server, player, "/dgn2locate", "/dgn2locate LIST 5", "/dgn2locate sites 1", "/dgn2locate foo", "/dgn2locate list x")
						+ run(server, join(new World(server, 1, 7L, new MapStorage(null)), 0, 0), "/dgn2locate list"));
		assertEquals(Collections.singletonList("sites"), server.getCommands().get("dgn2locate").func_184883_a(server, player, new String[] { "s" }, null));
	}

	/**
	 * Command replies are read from System.out here, so it is swapped for a buffer and restored in
	 * finally even if a command throws; line separators become \n to match the expected text.
	 */
	private static String run(MinecraftServer server, EntityPlayer player, String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream chat = new ByteArrayOutputStream();
		System.setOut(new PrintStream(chat, true));
		try {
			Arrays.stream(lines).forEach(line -> server.executeCommand(player, line));
		}
		finally {
			System.setOut(out);
		}
		return chat.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	void sitesAndDungeonsSurviveARestart(@TempDir File folder) {
		World world = populate(overworld(new MinecraftServer(), folder));
		join(world, 8.5, 8.5);
		DungeonGenQueue.add(SITE);
		ModConfig.generationMsPerTick = 0;
		tick(world, 20);
		assertEquals(Collections.singletonList(SITE), DungeonGenQueue.getActiveSites());
		// Stopping finishes the active job, so the pending list and cache recorded next are what
		// the save should hold.
		MOD.serverStopping(new FMLServerStoppingEvent());
		assertTrue(DungeonGenQueue.getActiveSites().isEmpty());
		List<ICoords> sites = DungeonGenQueue.getPendingSites();
		List<String> dungeons = dungeons();
		world.getPerWorldStorage().func_75744_a();
		overworld(new MinecraftServer(), folder);
		assertEquals(sites, DungeonGenQueue.getPendingSites());
		assertEquals(dungeons, dungeons());
		assertTrue(builtLevels(SITE) >= 2);
	}

	private static List<String> dungeons() {
		return FeatureCaches.CACHE.getValues().stream()
				.map(info -> info.getCoords().toShortString() + " " + info.getLevels() + " " + info.getThemeName()).collect(Collectors.toList());
	}

	@Test
	void ruinKeepsTheFloorAndDropsWhatIsUnsupported() {
		World world = new World(new MinecraftServer(), 3, 1L, new MapStorage(null));
		// a room in the air, so only its floor grounds it
		for (int x = 0; x <= 6; x++) {
			for (int y = 100; y <= 106; y++) {
				for (int z = 0; z <= 6; z++) {
					// Builds a 7 by 7 by 7 shell with the floor at y 100, the ceiling at 106, and
					// walls where x or z is 0 or 6.
					if (y == 100 || y == 106 || x % 6 == 0 || z % 6 == 0) {
						world.func_180501_a(new BlockPos(x, y, z), Blocks.field_150417_aV.func_176223_P(), 2);
					}
				}
			}
		}
		// Each block pairs with the position at the same index: a spawner and a ladder on the
		// floor, stone at 104 with a ladder below it, and cobblestone at x -1, just outside the
		// walls.
		Block[] placed = { Blocks.field_150474_ac, Blocks.field_150348_b, Blocks.field_150468_ap, Blocks.field_150468_ap, Blocks.field_150347_e };
		BlockPos[] at = { new BlockPos(3, 101, 3), new BlockPos(3, 104, 3), new BlockPos(3, 103, 3), new BlockPos(2, 101, 2), new BlockPos(-1, 103, 3) };
		for (int i = 0; i < at.length; i++) {
			world.func_180501_a(at[i], placed[i].func_176223_P(), 2);
		}
		RuinProcessor.ruin(world, new Random(1), new Room(0, 100, 0, 6, 106, 6));
		for (int x = 0; x <= 6; x++) {
			for (int z = 0; z <= 6; z++) {
				assertSame(Blocks.field_150417_aV, at(world, x, 100, z));
			}
		}
		// the spawner, the ladder on the floor and the full block in the margin stay; the floating block and
		// the ladder under it fall
		Block air = Blocks.field_150350_a;
		assertArrayEquals(new Block[] { placed[0], air, air, placed[3], placed[4] },
				Arrays.stream(at).map(pos -> world.func_180495_p(pos).func_177230_c()).toArray());
	}
}
