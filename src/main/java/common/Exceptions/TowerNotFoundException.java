package common.Exceptions;

/**
 * Exception that indicates that a Player tries to access a Tower that was not found.
 */
public class TowerNotFoundException extends Exception {

	/**
	 * Checked exception with no message; handle it or declare it.
	 */
	private static final long serialVersionUID = 4204534386614013581L;

}
