package common.Exceptions;

/**
 * Exception to indicate, that the chosen Field is already occupied in the GameRound.
 */
public class FieldOccupiedException extends Exception {

}
