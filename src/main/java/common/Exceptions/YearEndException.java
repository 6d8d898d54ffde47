package common.Exceptions;

/**
 * Exception that indicates that the last WorkDay is already finished.
 */
public class YearEndException extends Exception{

	/**
	 * Checked exception; keep this serialization ID unchanged across builds.
	 */
	private static final long serialVersionUID = -7411860905780281272L;

}
