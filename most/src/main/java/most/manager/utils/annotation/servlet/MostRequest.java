package most.manager.utils.annotation.servlet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a class, the base path of its servlets; on a method, the path under it and the request
 * methods that reach the method. AnnotationMostRequestScanUtil registers each at "/class/method".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface MostRequest {

	String value();

	MostRequestMethod[] method() default { MostRequestMethod.GET, MostRequestMethod.HEAD, MostRequestMethod.POST,
			MostRequestMethod.PUT, MostRequestMethod.PATCH, MostRequestMethod.DELETE, MostRequestMethod.OPTIONS,
			MostRequestMethod.TRACE };
}
