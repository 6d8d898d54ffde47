package common.Exceptions;

/**
 * Exception to indicate, that the chosen Area is of the wrong color.
 */
public class BoardAreaWrongColorException extends Exception {
	
	/**
	 * Keep this ID fixed so serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 2594452455838510823L;


}
