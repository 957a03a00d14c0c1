/*
 * Declares an empty public class that has no members of its own.
 */
package most.manager.entity;

public class ResolverBean {
}
