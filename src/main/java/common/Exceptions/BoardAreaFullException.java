package common.Exceptions;

/**
 * Exception to indicate, that the chosen Area is already full.
 */
public class BoardAreaFullException extends Exception {

	/**
	 * Checked exception carrying no message; its type alone identifies the error.
	 */
	private static final long serialVersionUID = 6843803749176499665L;

}
