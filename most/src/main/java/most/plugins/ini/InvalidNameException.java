package most.plugins.ini;

/**
 * Exception to be thrown when a section or item should
 * be created with a wrong name.
 */
public class InvalidNameException extends RuntimeException {
	/**
	 * Kept fixed so serialized instances stay readable while the class's fields do not change.
	 */
	private static final long serialVersionUID = -661380686122047923L;

	/**
	 * Instantiates an {@link InvalidNameException} with
	 * the default message "The name given is invalid."
	 */
	public InvalidNameException() {
		// Delegates to the message constructor so both paths set the message the same way.
		this("The name given is invalid.");
	}
	
	/**
	 * Instantiates an {@link InvalidNameException} with the given message.
	 * @param message the message which makes the user aware of the error
	 */
	public InvalidNameException(String message) {
		super(message);
	}
}
