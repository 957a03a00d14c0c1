package most.plugins.ini;

/**
 * Exception to be thrown when tries to use a {@link IniFile} with a wrong format.
 */
public class FormatException extends RuntimeException {
	/**
	 * Kept fixed so serialized instances stay readable while the class's fields do not change.
	 */
	private static final long serialVersionUID = 8671879510488663502L;
	
	/**
	 * Instantiates a {@link FormatException} with
	 * the default message "A format exception occurred."
	 */
	public FormatException() {
		// Delegates to the message constructor so both paths set the message the same way.
		this("A format exception occurred.");
	}
	
	/**
	 * Instantiates a {@link FormatException} with the given message.
	 * @param message the message which makes the user aware of the error
	 */
	public FormatException(String message) {
		super(message);
	}
}
