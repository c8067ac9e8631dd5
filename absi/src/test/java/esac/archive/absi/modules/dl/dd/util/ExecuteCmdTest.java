package esac.archive.absi.modules.dl.dd.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExecuteCmdTest {

	/** Output larger than the pipe buffer comes back whole instead of blocking the child. */
	@Test(timeout = 20000)
	public void executeReturnsOutputLargerThanThePipeBuffer() throws Exception {
		String result = new ExecuteCmd(Runtime.getRuntime()).execute("seq 1 100000");
		assertTrue(result.startsWith("1\n2\n3\n"));
		assertTrue(result.endsWith("\n99999\n100000"));
	}
}
