package esac.archive.absi.modules.dl.dd.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrappers over Runtime.exec. The execute variants return stdout, or "Error: " followed by
 * stderr whenever stderr held anything.
 */
public class ExecuteCmd {

	Runtime run;

	public ExecuteCmd(Runtime theRuntime) {
		this.run = theRuntime;
	}

	public String execute(String theCommand) throws IOException,
			InterruptedException {
		String inputResult = "";
		String errorResult = "Error: ";

		// String commands are split on whitespace by Runtime.exec, so arguments containing spaces
		// need the array overloads.
		Process p = run.exec(theCommand);

		InputStream[] streams = readAndWait(p);
		InputStream is = streams[0];
		InputStream err = streams[1];

		int i;
		// The streams hold the whole output in memory, so available() reports all of it and the
		// output is read in one chunk, trimmed.
		while ((i = is.available()) != 0) {
			byte[] b = new byte[i];
			is.read(b);
			inputResult += new String(b).trim();
		}

		int j;
		while ((j = err.available()) != 0) {
			byte[] c = new byte[j];
			err.read(c);
			errorResult += new String(c).trim();
		}

		is.close();
		// Any stderr text, warnings included, replaces stdout in the result. The error stream is
		// never closed.
		if (errorResult.equals("Error: ")) {
			return inputResult;
		} else {
			return errorResult;
		}
	}

	public String execute(String[] cmdArray) throws IOException,
			InterruptedException {
		String inputResult = "";
		String errorResult = "Error: ";

		Process p = run.exec(cmdArray);

		InputStream[] streams = readAndWait(p);
		InputStream is = streams[0];
		InputStream err = streams[1];

		int i;
		// Same collection as the single-string form: trimmed, and stderr output takes precedence.
		while ((i = is.available()) != 0) {
			byte[] b = new byte[i];
			is.read(b);
			inputResult += new String(b).trim();

		}

		int j;
		while ((j = err.available()) != 0) {
			byte[] c = new byte[j];
			err.read(c);
			errorResult += new String(c).trim();

		}

		is.close();
		if (errorResult.equals("Error: ")) {
			return inputResult;
		} else {
			return errorResult;
		}
	}

	public String execute(String theCommand, String[] env) throws IOException,
			InterruptedException {
		String inputResult = "";
		String errorResult = "Error: ";

		Process p = run.exec(theCommand, env);

		InputStream[] streams = readAndWait(p);
		InputStream is = streams[0];
		InputStream err = streams[1];

		int i;
		while ((i = is.available()) != 0) {
			byte[] b = new byte[i];
			is.read(b);
			inputResult += new String(b).trim();
		}

		int j;
		while ((j = err.available()) != 0) {
			byte[] c = new byte[j];
			err.read(c);
			errorResult += new String(c).trim();
		}

		is.close();
		if (errorResult.equals("Error: ")) {
			return inputResult;
		} else {
			return errorResult;
		}
	}

	public String execute(String theCommand, String[] env, File workingDir)
			throws IOException, InterruptedException {
		String inputResult = "";
		String errorResult = "Error: ";

		Process p = run.exec(theCommand, env, workingDir);

		InputStream[] streams = readAndWait(p);
		InputStream is = streams[0];
		InputStream err = streams[1];

		int i;
		while ((i = is.available()) != 0) {
			byte[] b = new byte[i];
			is.read(b);
			inputResult += new String(b).trim();
		}

		int j;
		while ((j = err.available()) != 0) {
			byte[] c = new byte[j];
			err.read(c);
			errorResult += new String(c).trim();
		}

		is.close();
		if (errorResult.equals("Error: ")) {
			return inputResult;
		} else {
			return errorResult;
		}
	}

	public String execute(String[] cmdArray, String[] env) throws IOException,
			InterruptedException {
		String inputResult = "";
		String errorResult = "Error: ";

		Process p = run.exec(cmdArray, env);

		InputStream[] streams = readAndWait(p);
		InputStream is = streams[0];
		InputStream err = streams[1];

		int i;
		while ((i = is.available()) != 0) {
			byte[] b = new byte[i];
			is.read(b);
			inputResult += new String(b).trim();
		}

		int j;
		while ((j = err.available()) != 0) {
			byte[] c = new byte[j];
			err.read(c);
			errorResult += new String(c).trim();
		}

		is.close();
		if (errorResult.equals("Error: ")) {
			return inputResult;
		} else {
			return errorResult;
		}
	}

	public String execute(String[] cmdArray, String[] env, File workingDir)
			throws IOException, InterruptedException {
		String inputResult = "";
		String errorResult = "Error: ";

		Process p = run.exec(cmdArray, env, workingDir);

		InputStream[] streams = readAndWait(p);
		InputStream is = streams[0];
		InputStream err = streams[1];

		int i;
		while ((i = is.available()) != 0) {
			byte[] b = new byte[i];
			is.read(b);
			inputResult += new String(b).trim();
		}

		int j;
		while ((j = err.available()) != 0) {
			byte[] c = new byte[j];
			err.read(c);
			errorResult += new String(c).trim();
		}

		is.close();
		if (errorResult.equals("Error: ")) {
			return inputResult;
		} else {
			return errorResult;
		}
	}

	/**
	 * Uses the global Runtime, not the one passed to the constructor. It neither waits for the
	 * process nor checks its exit code, and stderr is read and dropped.
	 */
	public void executeVoid(String theCommand) throws IOException {
		Process run = java.lang.Runtime.getRuntime().exec(theCommand);
		drain(run.getErrorStream(), null);
		InputStream out = run.getInputStream();
		InputStreamReader or = new InputStreamReader(out);
		BufferedReader outIn = new BufferedReader(or);

		// drain the output until the process closes it
		for (String outLine; (outLine = outIn.readLine()) != null;) {
		}

		out.close();
	}

	public void executeVoid(String[] cmdArray) throws IOException {
		Process run = java.lang.Runtime.getRuntime().exec(cmdArray);
		drain(run.getErrorStream(), null);
		InputStream out = run.getInputStream();
		InputStreamReader or = new InputStreamReader(out);
		BufferedReader outIn = new BufferedReader(or);

		// drain the output until the process closes it
		for (String outLine; (outLine = outIn.readLine()) != null;) {
		}

		out.close();
	}

	@SuppressWarnings("unchecked")
	public String[] executeBigOutput(String command) throws IOException,
			InterruptedException {
		Process p = run.exec(command);

		InputStream is = p.getInputStream();
		BufferedReader in = new BufferedReader(new InputStreamReader(is));

		drain(p.getErrorStream(), null);

		List lines = new ArrayList();

		String line;
		// Stdout is read to end before waiting, and stderr is drained and dropped on its own
		// thread, so large output cannot block the child.
		while ((line = in.readLine()) != null) {
			lines.add(line);
		}
		// Any non-zero exit status is reported as an IOException, and the lines read so far are
		// discarded.
		if (p.waitFor() != 0) {
			throw new IOException("The child process can't finish");
		}
		return (String[]) lines.toArray(new String[0]);
	}

	public void executeOutputToFile(String command, String outputFileName)
			throws IOException, InterruptedException {

		Process p = run.exec(command);
		drain(p.getErrorStream(), null);

		InputStream is = p.getInputStream();

		// output file stream
		File f = new File(outputFileName);
		// Creates or truncates the file before the command's output is copied.
		OutputStream out = new FileOutputStream(f);

		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		// Streams in chunks of up to 1024 bytes until end of stream. If write throws, neither
		// stream is closed.
		while ((len = is.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		out.close();
		is.close();

		// A non-zero exit raises an error only after the file is fully written, so the partial
		// output stays on disk.
		if (p.waitFor() != 0) {
			throw new IOException("The child process can't finish");
		}

	}

	/**
	 * Reads stdout and stderr to their end while the child runs, then waits for it, so a child
	 * writing more than the pipe buffer holds is never blocked. Returns both outputs in memory.
	 */
	private static InputStream[] readAndWait(Process p) throws InterruptedException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		Thread outReader = drain(p.getInputStream(), out);
		Thread errReader = drain(p.getErrorStream(), err);
		p.waitFor();
		outReader.join();
		errReader.join();
		return new InputStream[] { new ByteArrayInputStream(out.toByteArray()),
				new ByteArrayInputStream(err.toByteArray()) };
	}

	/**
	 * Copies the stream to its end on a thread of its own, into to (dropped when to is null).
	 */
	private static Thread drain(final InputStream in, final OutputStream to) {
		Thread reader = new Thread() {
			public void run() {
				byte[] buf = new byte[1024];
				try {
					for (int len; (len = in.read(buf)) != -1;) {
						if (to != null) {
							to.write(buf, 0, len);
						}
					}
				} catch (IOException e) {
				}
			}
		};
		reader.start();
		return reader;
	}
}
