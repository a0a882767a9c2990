// Stand-in for Minecraft 1.12.2's ITextComponent.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent {
	ITextComponent func_150257_a(ITextComponent sibling);

	ITextComponent func_150255_a(Style style);

	/** @return the text with that of all siblings */
	String func_150260_c();

	List<ITextComponent> func_150253_a();

	Style func_150256_b();
}
