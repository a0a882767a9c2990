// Stand-in for Minecraft 1.12.2's Material: the materials the mod tells apart.
package net.minecraft.block.material;

/**
 * Unlike Minecraft's Material, these hold no properties like isLiquid; only identity tells them
 * apart.
 */
public class Material {
	public static final Material field_151579_a = new Material();
	public static final Material field_151577_b = new Material();
	public static final Material field_151578_c = new Material();
	public static final Material field_151576_e = new Material();
	public static final Material field_151586_h = new Material();
	public static final Material field_151587_i = new Material();
	public static final Material field_151595_p = new Material();
	public static final Material field_151594_q = new Material();
	public static final Material field_151582_l = new Material();
	public static final Material field_151571_B = new Material();
	public static final Material field_151569_G = new Material();
}
