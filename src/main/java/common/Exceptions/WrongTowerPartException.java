package common.Exceptions;

/**
 * Exception that indicates that a TowerPart Object does not have the expected type (e.g. TOP instead of MIDDLE).
 */
public class WrongTowerPartException extends Exception{
	
	/**
	 * Thrown by Tower when a part's type does not fit its position.
	 */
	private static final long serialVersionUID = -1765905110076086694L;


}
