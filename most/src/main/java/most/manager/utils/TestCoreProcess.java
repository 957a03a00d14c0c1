/*
 * Binds a reflected method to a target object, so that doGet later calls it with no arguments.
 */
package most.manager.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TestCoreProcess {
	private Method method = null;
	private Object instance = null;

	TestCoreProcess(Method method, Object instance) {
		this.method = method;
		this.instance = instance;
	}

	/**
	 * If the method declares parameters, invoke throws IllegalArgumentException; anything the
	 * method itself throws comes back wrapped in InvocationTargetException.
	 */
	public void doGet() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		method.invoke(instance);
	}

}
