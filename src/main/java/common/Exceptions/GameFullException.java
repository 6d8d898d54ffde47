package common.Exceptions;

/**
 * Exception to indicate, that the game is already full.
 */
public class GameFullException extends Exception {

	/**
	 * Checked exception, so every throwing method must declare it.
	 */
	private static final long serialVersionUID = 8760279127351992327L;

}
