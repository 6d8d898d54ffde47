package common.Exceptions;

/**
 * Exceptions that indicates that a TowerPart Object has the wrong color
 */
public class WrongTowerPartColorException extends Exception {

	/**
	 * Thrown by Tower when a part's color differs from the tower color.
	 */
	private static final long serialVersionUID = -631989942881335718L;

}
