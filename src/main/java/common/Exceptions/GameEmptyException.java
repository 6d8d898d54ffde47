package common.Exceptions;

/**
 * Exception to indicate, that no Player is part of this game.
 */
public class GameEmptyException extends Exception {

	/**
	 * Serialization ID; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -8440972882479346308L;

}
