package common.Exceptions;

/**
 * Exception to indicate, that the requested TowerPart could not be found.
 */
public class TowerPartNotFoundException extends Exception {

	/**
	 * Fixed ID so serialized instances of this exception stay readable.
	 */
	private static final long serialVersionUID = 3081589858050549369L;

}
