/*
 * Checks that RouterServletCondition matches only when both router properties hold values, by
 * handing it a mocked condition context whose environment carries them.
 */
package com.tallera.pc.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.mock.env.MockEnvironment;

class RouterServletConditionTest {

	@Test
	void routerIsRegisteredOnlyWithBothSettings() {
		assertTrue(matches("http://localhost:1", "api"));
		// A whitespace-only filter must count as unset, not merely a missing one.
		assertFalse(matches("http://localhost:1", " "));
		assertFalse(matches("", "api"));
	}

	private static boolean matches(String routerPath, String routerFilter) {
		ConditionContext context = mock(ConditionContext.class);
		// The mock environment is the only source of the two properties here.
		when(context.getEnvironment()).thenReturn(new MockEnvironment()
				.withProperty("spring.application.routerPath", routerPath)
				.withProperty("spring.application.routerFilter", routerFilter));
		return new RouterServletCondition().matches(context, null);
	}
}
