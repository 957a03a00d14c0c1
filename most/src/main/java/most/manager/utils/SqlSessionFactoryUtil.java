/*
 * An empty utility class with no members.
 */
package most.manager.utils;

public class SqlSessionFactoryUtil {
}
