// Stand-in for Minecraft 1.12.2's ClickEvent.
package net.minecraft.util.text.event;

public class ClickEvent {
	public enum Action {
		RUN_COMMAND
	}

	private final String value;

	public ClickEvent(Action action, String value) {
		// The action is discarded here.
		this.value = value;
	}

	public String func_150668_b() {
		return value;
	}
}
