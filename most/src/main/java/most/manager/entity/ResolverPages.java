/*
 * A single static map, shared process-wide, from string keys to string values.
 */
package most.manager.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * CacheResolverPages
 *
 */
public class ResolverPages {
	public static Map<String, String> rsolverPages = new HashMap<String, String>();
}
