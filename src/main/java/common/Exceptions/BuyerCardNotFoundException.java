package common.Exceptions;

/**
 * Exception to indicate, that no corresponding BuyerCard object is found.
 */
public class BuyerCardNotFoundException extends Exception{

	/**
	 * Callers must catch or declare this checked exception.
	 */
	private static final long serialVersionUID = -2509873229108221319L;

}
