/*
 * A servlet bound to one reflected handler method and its target object. Requests whose HTTP
 * method is in the allowed list call the handler; any other method falls to HttpServlet's default
 * dispatch. The handler's parameters are filled by type: the request, the response, or null.
 */
package most.manager.utils.annotation.servlet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BaseHttpServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	private final Logger LOG = Logger.getLogger(BaseHttpServlet.class.getName());
	private Method method = null;
	private Object instance = null;
	private MostRequestMethod[] methods = null;

	public BaseHttpServlet(Method method, Object instance, MostRequestMethod[] methods) {
		this.method = method;
		this.instance = instance;
		this.methods = methods;
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The request method is compared with the listed constants' names, so one that no constant
		// names, such as an extension method, falls back as well.
		if (Arrays.stream(methods).anyMatch(listed -> listed.name().equals(request.getMethod()))) {
			// Each parameter type is checked against the request first, then the response, so a
			// parameter typed Object gets the request and any other type gets null.
			Class<?>[] types = method.getParameterTypes();
			Object[] parameters = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				if (types[i].isInstance(request)) {
					parameters[i] = request;
				} else if (types[i].isInstance(response)) {
					parameters[i] = response;
				} else {
					parameters[i] = null;
				}
			}
			try {
				// A null instance works only when the handler is static.
				method.invoke(instance, parameters);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				// Failures are logged at INFO and rethrown as ServletException so the container
				// sees them; an exception from the handler itself arrives wrapped in
				// InvocationTargetException.
				LOG.log(Level.INFO, e.getLocalizedMessage(), e);
				throw new ServletException(e);
			}
		} else {
			// For GET, POST and the like this reaches doGet, doPost and so on, which this class
			// does not override, so HttpServlet sends its default error response.
			super.service(request, response);
		}
	}
}
