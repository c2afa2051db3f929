/*
 * Runs LoginExample in a separate JVM with the open implementation, then expects exit status 0 and
 * exactly one type line followed by the authenticated line.
 */
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class LoginExampleTest {

	@Test
	public void theExampleLogsInWithOpenAuthentication() throws Exception {
		Process example = new ProcessBuilder(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp",
			System.getProperty("java.class.path"),
			"LoginExample",
			"comet.osidimpl.authentication.open").redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so a full pipe cannot stall the child.
		String output = new String(example.getInputStream().readAllBytes());
		assertEquals(0, example.waitFor());
		assertEquals(
			"Authentication type: authentication, mit.edu, open\nThe user is authenticated; user Id: none\n",
			output);
	}
}
