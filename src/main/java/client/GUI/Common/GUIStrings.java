/*
 * Holds the fixed English text shown by the client GUI as public constants in a class that cannot
 * be instantiated. The board area names become the tooltips of BoardAreaButton through
 * setDefaultButtonProperties. The other groups hold window titles, the nickname prompt and info
 * panel labels.
 */
package client.GUI.Common;

/**
 * The purpose of this class is to store common GUI strings
 *
 */
public final class GUIStrings {
	
	/* Board Area types */
	
	public static final String BANK_NAME = "Bank";
	public static final String HOUSE_OF_SPIES_NAME = "House of Spies";
	public static final String CONSTRUCTION_CIRCLE_NAME = "Construction circle";
	/**
	 * The four market names match the tower part markets, whose button images BoardAreaButton
	 * rotates by 0, 270, 180 and 90 degrees.
	 */
	public static final String MARKET_BASE_NAME = "Tower base parts market";
	public static final String MARKET_MIDDLE_NAME = "Tower middle parts market";
	public static final String MARKET_WINDOW_NAME = "Tower window parts market";
	public static final String MARKET_TOP_NAME = "Tower top parts market";
	
	/* Views */
	public static final String WELCOMEVIEW_TITLE = "Asara - Welcome!";
	public static final String HOSTVIEW_TITLE = "Asara - Host Multiplayer Game";
	public static final String JOINVIEW_TITLE = "Asara - Join Multiplayer Game";
	public static final String LOBBYVIEW_TITLE = "Asara - Multiplayer Game Lobby";
	public static final String WINNERVIEW_TITLE = "Asara - Game Winner";
	
	/* General GUI strings */
	public static final String GUI_TITLE = "Asara - Land of Thousand Towers (ver. 0.4)";
	public static final String NICKNAME_DESCRIPTION = "Enter your nickname here: ";
	
	/* Info Panel strings */
	public static final String ASARI = "Asari";
	public static final String PRESTIGE = "Prestige";
	public static final String TOWERS = "Towers";
	public static final String GRACE_OF_CALIPH = "Caliph Grace";
	public static final String TURN = "Turn";
	public static final String YEAR = "Year";
	
	/**
	 * The private constructor keeps this a pure constant holder.
	 */
	private GUIStrings(){}

}
