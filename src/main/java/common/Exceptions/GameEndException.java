package common.Exceptions;

/**
 * Exception to indicate, that the Game already ended.
 */
public class GameEndException extends Exception {

	/**
	 * No fields or message; only the exception type carries meaning.
	 */
	private static final long serialVersionUID = -8359527518645573515L;

}
