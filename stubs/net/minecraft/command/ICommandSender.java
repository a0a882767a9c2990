// Stand-in for Minecraft 1.12.2's ICommandSender.
package net.minecraft.command;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/**
 * Only three of Minecraft's sender methods.
 */
public interface ICommandSender {
	World func_130014_f_();

	void func_145747_a(ITextComponent message);

	BlockPos func_180425_c();
}
