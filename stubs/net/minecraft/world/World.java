// Stand-in for Minecraft 1.12.2's World: flat computed terrain (y 0 bedrock, 1-59 stone, 60-62 dirt,
// 63 grass, air above), plains everywhere; only the blocks that are set are stored.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class World {
	private static final Biome PLAINS = new Biome(1);

	public final WorldProvider field_73011_w;
	public final Random field_73012_v;
	public final List<EntityPlayer> field_73010_i = new ArrayList<>();
	public boolean field_72995_K;

	private final MinecraftServer server;
	private final long seed;
	private final MapStorage storage;
	private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
	private final Map<Long, Chunk> chunks = new HashMap<>();
	private final IChunkProvider chunkProvider = new IChunkProvider() {
		public Chunk func_186026_b(int x, int z) {
			return chunks.get(((long) x << 32) | (z & 0xFFFFFFFFL));
		}

		public Chunk func_186025_d(int x, int z) {
			Chunk chunk = func_186026_b(x, z);
			if (chunk == null) {
				chunk = new Chunk();
				chunks.put(((long) x << 32) | (z & 0xFFFFFFFFL), chunk);
				// A new chunk gets only the registered generators, not Minecraft's terrain
				// generation or population.
				GameRegistry.generateWorld(x, z, World.this, null, this);
				chunk.func_177446_d(true);
			}
			return chunk;
		}
	};
	private long totalTime;

	/** Joins the server's worlds and Forge's dimension registry. */
	public World(MinecraftServer server, int dimension, long seed, MapStorage storage) {
		this.server = server;
		this.seed = seed;
		this.storage = storage;
		field_73011_w = new WorldProvider(dimension);
		field_73012_v = new Random(seed);
		server.worlds.add(this);
		DimensionManager.setWorld(dimension, this);
	}

	public IBlockState func_180495_p(BlockPos pos) {
		IBlockState state = blocks.get(pos);
		if (state != null) {
			return state;
		}
		int y = pos.func_177956_o();
		// Unset positions read as fixed flat layers, so every column looks the same.
		Block block = y < 0 || y > 63 ? Blocks.field_150350_a : y == 0 ? Blocks.field_150357_h
				: y < 60 ? Blocks.field_150348_b : y < 63 ? Blocks.field_150346_d : Blocks.field_150349_c;
		return block.func_176223_P();
	}

	/**
	 * The flags are ignored and true is always returned, with no neighbour updates or block
	 * events.
	 */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
		blocks.put(pos, state);
		tileEntities.remove(pos);
		if (state.func_177230_c().hasTileEntity(state)) {
			tileEntities.put(pos, state.func_177230_c().createTileEntity(this, state));
		}
		return true;
	}

	public TileEntity func_175625_s(BlockPos pos) {
		return tileEntities.get(pos);
	}

	public Biome func_180494_b(BlockPos pos) {
		// Every position reports the same biome.
		return PLAINS;
	}

	public IChunkProvider func_72863_F() {
		return chunkProvider;
	}

	public long func_72905_C() {
		return seed;
	}

	public long func_82737_E() {
		return totalTime;
	}

	public void func_82738_a(long time) {
		totalTime = time;
	}

	public MinecraftServer func_73046_m() {
		return server;
	}

	public MapStorage getPerWorldStorage() {
		return storage;
	}
}
