package common.Exceptions;

/**
 * Exception that indicates that there are too many Clients connected.
 */
public class GameNumClientsException extends Exception {

	/**
	 * Fixed serialization ID keeps serialized instances of this exception readable.
	 */
	private static final long serialVersionUID = 4679563955932005759L;

}
