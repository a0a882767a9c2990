// Stand-in for Minecraft 1.12.2's Blocks: the blocks the mod and the flat terrain use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntityMobSpawner;

/**
 * Holds only a dozen of Minecraft's blocks, each with a single state and no properties beyond
 * material, fullness and tile entity.
 */
public class Blocks {
	public static final Block field_150350_a = new Block(Material.field_151579_a, false, null);
	public static final Block field_150357_h = new Block(Material.field_151576_e, true, null);
	public static final Block field_150348_b = new Block(Material.field_151576_e, true, null);
	public static final Block field_150346_d = new Block(Material.field_151578_c, true, null);
	public static final Block field_150349_c = new Block(Material.field_151577_b, true, null);
	public static final Block field_150355_j = new Block(Material.field_151586_h, false, null);
	public static final Block field_150417_aV = new Block(Material.field_151576_e, true, null);
	public static final Block field_150347_e = new Block(Material.field_151576_e, true, null);
	public static final Block field_150341_Y = new Block(Material.field_151576_e, true, null);
	public static final Block field_150322_A = new Block(Material.field_151576_e, true, null);
	public static final Block field_150468_ap = new Block(Material.field_151594_q, false, null);
	public static final Block field_150474_ac = new Block(Material.field_151576_e, false, TileEntityMobSpawner::new);
}
