package common.Exceptions;

/**
 * Exception to indicate that the Player's balance is not enough.
 */
public class NotEnoughMoneyException extends Exception{

	/**
	 * Checked exception; callers must handle it or declare it themselves.
	 */
	private static final long serialVersionUID = -7621615501514108370L;

}
