package common.Exceptions;

/**
 * Exception to indicate, that the chosen TowerPart can not be found on the Area.
 */
public class TowerPartNotOnAreaException extends Exception{
	
	/**
	 * No message or cause is stored; the type identifies the error.
	 */
	private static final long serialVersionUID = 7428344267445991654L;


}
