// Stand-in for Minecraft 1.12.2's IChunkProvider.
package net.minecraft.world.chunk;

public interface IChunkProvider {
	/** @return the chunk, or null when it is not loaded */
	Chunk func_186026_b(int x, int z);

	/** loads the chunk when needed, populating it */
	Chunk func_186025_d(int x, int z);
}
