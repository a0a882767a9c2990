// Stand-in for Minecraft 1.12.2's Style: only the click event is kept, as nothing renders colour or hover text.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

public class Style {
	private ClickEvent clickEvent;

	public Style func_150238_a(TextFormatting color) {
		return this;
	}

	public Style func_150241_a(ClickEvent event) {
		clickEvent = event;
		return this;
	}

	public Style func_150209_a(HoverEvent event) {
		return this;
	}

	public ClickEvent func_150235_h() {
		return clickEvent;
	}
}
