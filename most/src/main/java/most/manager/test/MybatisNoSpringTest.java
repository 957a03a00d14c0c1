/*
 * A runnable main whose empty body does nothing when started.
 */
package most.manager.test;

import java.io.IOException;

public class MybatisNoSpringTest {
	public static void main(String[] args) throws IOException {
	}

}
