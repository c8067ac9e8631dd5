package esac.archive.nxsa.tools.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * Runs one system command and keeps what it wrote to its output and error streams. The command
 * line is split on white space, with no shell in between.
 */
public class SysCommandExecutor {

	private String commandOutput;
	private String commandError;

	/**
	 * Runs the command and waits for it to end.
	 *
	 * @return the exit status of the command
	 * @throws IOException if the command cannot be started
	 * @throws InterruptedException if the wait is interrupted
	 */
	public int runCommand(String commandLine) throws IOException, InterruptedException {
		// Splitting on white space means an argument cannot hold a space and quotes pass through
		// literally: "ls 'a b'" gives the three tokens ls, 'a and b'. An empty line gives an empty
		// array, which exec rejects with IndexOutOfBoundsException.
		StringTokenizer st = new StringTokenizer(commandLine);
		String[] command = new String[st.countTokens()];
		for (int i = 0; i < command.length; i++) {
			command[i] = st.nextToken();
		}
		final Process process = Runtime.getRuntime().exec(command);
		// The command gets no input. With its input closed, a read sees end of file at once
		// instead of waiting.
		process.getOutputStream().close();

		// The error stream is read on its own thread, so a command that fills one pipe while the
		// other is being read cannot block.
		final ByteArrayOutputStream error = new ByteArrayOutputStream();
		Thread errorReader = new Thread() {
			public void run() {
				copy(process.getErrorStream(), error);
			}
		};
		errorReader.start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		copy(process.getInputStream(), output);
		// Waited for only after the output stream reaches end of file, so all output is in hand;
		// the join then waits until the error reader has finished too.
		int exitStatus = process.waitFor();
		errorReader.join();

		// Bytes are decoded with the platform default charset.
		commandOutput = output.toString();
		commandError = error.toString();
		return exitStatus;
	}

	/**
	 * @return what the last command wrote to its output stream, or null before any run
	 */
	public String getCommandOutput() {
		return commandOutput;
	}

	/**
	 * @return what the last command wrote to its error stream, or null before any run
	 */
	public String getCommandError() {
		return commandError;
	}

	private static void copy(InputStream in, ByteArrayOutputStream out) {
		byte[] buffer = new byte[4096];
		try {
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			// The process has gone; what was read so far is kept.
		}
	}
}
