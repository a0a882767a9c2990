// Stand-in for Minecraft 1.12.2's TextComponentString.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
	private final String text;
	private final List<ITextComponent> siblings = new ArrayList<>();
	private Style style = new Style();

	public TextComponentString(String text) {
		this.text = text;
	}

	public ITextComponent func_150257_a(ITextComponent sibling) {
		// Unlike Minecraft, the sibling's style does not inherit this component's style.
		siblings.add(sibling);
		return this;
	}

	public ITextComponent func_150255_a(Style style) {
		this.style = style;
		return this;
	}

	public String func_150260_c() {
		StringBuilder all = new StringBuilder(text);
		siblings.forEach(sibling -> all.append(sibling.func_150260_c()));
		return all.toString();
	}

	public List<ITextComponent> func_150253_a() {
		return siblings;
	}

	public Style func_150256_b() {
		return style;
	}
}
