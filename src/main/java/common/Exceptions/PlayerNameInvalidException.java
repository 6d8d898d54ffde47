package common.Exceptions;

/**
 * Exception to indicate, that the PlayerName is not valid.
 */
public class PlayerNameInvalidException extends Exception{

	/**
	 * Only the exception type conveys the failure; no message is set.
	 */
	private static final long serialVersionUID = 6368753042602239818L;

}
