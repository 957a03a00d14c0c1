/*
 * A single static map, shared process-wide, from string keys to ResolverBean values.
 */
package most.manager.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * CacheResolver
 */
public class Resolver {
	public static Map<String, ResolverBean> rsolver = new HashMap<String, ResolverBean>();
}
