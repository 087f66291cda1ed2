package io.cysalia;

/**
 * HoloBuilder (internally GhostPlan) — hologram builder.
 *
 * <p>Select two corners, copy the area, paste it as a hologram and position
 * it. While building, a Smart Lock hints which block goes where.
 */
public final class HoloBuilder {

	/**
	 * MOD_ID is the namespace for the HUD layer and key category identifiers.
	 */
	public static final String MOD_ID = "cysalia";
	public static final String NAME = "HoloBuilder";

	private HoloBuilder() {
	}
}
