/*
 * A runnable main whose empty body does nothing when started.
 */
package most.manager.test;

public class TestC3P0 {
	public static void main(String[] args) throws Exception {
	}
}
