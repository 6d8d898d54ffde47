package common.Exceptions;

/**
 * Exception to indicate, that the game is already running.
 */
public class GameStartedException extends Exception {

	/**
	 * Carries no message or cause; callers distinguish it by type.
	 */
	private static final long serialVersionUID = -4392139151584357830L;

}
