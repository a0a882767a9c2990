// Stand-in for Minecraft 1.12.2's Chunk: only whether it is populated.
package net.minecraft.world.chunk;

public class Chunk {
	private boolean populated;

	public boolean func_177419_t() {
		return populated;
	}

	public void func_177446_d(boolean populated) {
		this.populated = populated;
	}
}
