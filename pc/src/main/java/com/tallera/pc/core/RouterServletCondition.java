/*
 * Spring condition that matches only when spring.application.routerPath and
 * spring.application.routerFilter both hold non-blank values.
 */
package com.tallera.pc.core;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;
import org.springframework.stereotype.Component;

@Component
public class RouterServletCondition implements Condition {

	@Override
	public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
		String routerPath = context.getEnvironment().getProperty("spring.application.routerPath","");
	    String routerFilter = context.getEnvironment().getProperty("spring.application.routerFilter","");
	    // Because of trim, a whitespace-only value such as " " counts as unset, and either
	    // property being unset makes the condition false.
	    if(routerPath.trim().isEmpty() || routerFilter.trim().isEmpty())
	    	 return false;
	    else
	    	 return true;
	}

}
