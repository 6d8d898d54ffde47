package common.Exceptions;

/**
 * Exception to indicate that the Move sent in by a Player is rejected,
 * because it is not the turn of the resp. Player.
 */
public class OutOfTurnException extends Exception {

	/**
	 * Keep this ID stable so serialized instances deserialize correctly.
	 */
	private static final long serialVersionUID = -235214982974144272L;

}
