// Stand-in for Minecraft 1.12.2's TileEntityMobSpawner.
package net.minecraft.tileentity;

/**
 * Unlike Minecraft's, this spawner never ticks, so nothing spawns.
 */
public class TileEntityMobSpawner extends TileEntity {
	private final MobSpawnerBaseLogic logic = new MobSpawnerBaseLogic();

	public MobSpawnerBaseLogic func_145881_a() {
		return logic;
	}
}
