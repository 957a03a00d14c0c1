/*
 * Declares a public class with no fields or methods.
 */
package most.manager.utils.response;

public class ResponseMethod {

}
