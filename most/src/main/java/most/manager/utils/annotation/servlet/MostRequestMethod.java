package most.manager.utils.annotation.servlet;

/**
 * Constant names match HTTP method names exactly, since request methods are compared with
 * them.
 */
public enum MostRequestMethod {
	GET, 
	HEAD, 
	POST, 
	PUT, 
	PATCH, 
	DELETE, 
	OPTIONS, 
	TRACE;
}
