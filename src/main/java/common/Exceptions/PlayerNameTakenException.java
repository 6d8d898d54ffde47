package common.Exceptions;

/**
 * Exception to indicate, that the PlayerName is already taken.
 */
public class PlayerNameTakenException extends Exception{
	
	/**
	 * Serialization ID; altering it breaks deserializing earlier serialized instances.
	 */
	private static final long serialVersionUID = 2113798087527784341L;

}
