// Stand-in for Minecraft 1.12.2's EntityPlayer: a position, and a chat that prints each message with
// the command of any click link.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.world.World;

public class EntityPlayer implements ICommandSender {
	public final World field_70170_p;
	public double field_70165_t;
	public double field_70161_v;

	public EntityPlayer(World world) {
		field_70170_p = world;
	}

	public boolean func_175149_v() {
		// Always false here.
		return false;
	}

	public World func_130014_f_() {
		return field_70170_p;
	}

	public BlockPos func_180425_c() {
		// Y is fixed at 64 here, while Minecraft's player takes it from its own height.
		return new BlockPos((int) Math.floor(field_70165_t), 64, (int) Math.floor(field_70161_v));
	}

	public void func_145747_a(ITextComponent message) {
		StringBuilder line = new StringBuilder(message.func_150260_c());
		appendLinks(message, line);
		System.out.println(line);
	}

	private static void appendLinks(ITextComponent component, StringBuilder line) {
		ClickEvent click = component.func_150256_b().func_150235_h();
		if (click != null) {
			line.append(" (").append(click.func_150668_b()).append(')');
		}
		component.func_150253_a().forEach(sibling -> appendLinks(sibling, line));
	}
}
