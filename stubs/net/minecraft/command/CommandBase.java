// Stand-in for Minecraft 1.12.2's CommandBase.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase {
	public abstract String func_71517_b();

	public abstract String func_71518_a(ICommandSender sender);

	public abstract int func_82362_a();

	public abstract List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos);

	public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

	public static List<String> func_71530_a(String[] args, String... possibilities) {
		List<String> matches = new ArrayList<>();
		for (String possibility : possibilities) {
			if (possibility.regionMatches(true, 0, args[args.length - 1], 0, args[args.length - 1].length())) {
				matches.add(possibility);
			}
		}
		return matches;
	}

	public static int func_180528_a(String input, int min) throws NumberInvalidException {
		int value;
		try {
			value = Integer.parseInt(input);
		}
		catch (NumberFormatException e) {
			// Minecraft throws this with a translation key and arguments; this stub builds the
			// English message directly.
			throw new NumberInvalidException("'" + input + "' is not a valid number");
		}
		if (value < min) {
			throw new NumberInvalidException("The number " + value + " is too small, it must be at least " + min);
		}
		return value;
	}
}
