package most.manager.utils.annotation.servlet;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.lang.reflect.Method;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class AnnotationMostRequestScanUtil {

	/**
	 * Registers one BaseHttpServlet for each @MostRequest method of each @MostRequest class on the
	 * classpath, mapped at "/" + class value + "/" + method value. A class gets one instance, shared
	 * by its servlets.
	 */
	public static void initServlets(ServletContext servletContext) throws ServletException {
		try (ScanResult scanResult = new ClassGraph().enableAnnotationInfo().scan()) {
			for (Class<?> type : scanResult.getClassesWithAnnotation(MostRequest.class.getName()).loadClasses()) {
				Object instance = type.getDeclaredConstructor().newInstance();
				String basePath = type.getAnnotation(MostRequest.class).value();
				for (Method method : type.getMethods()) {
					MostRequest request = method.getAnnotation(MostRequest.class);
					if (request != null) {
						servletContext.addServlet(type.getName() + "." + method.getName(),
								new BaseHttpServlet(method, instance, request.method()))
								.addMapping("/" + basePath + "/" + request.value());
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}
}
