package esac.archive.absi.modules.dl.dd.util;

import java.io.BufferedReader;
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

		InputStream is = p.getInputStream();
		InputStream err = p.getErrorStream();
		// Waits before reading either stream. Output is collected only after exit, so a child that
		// fills the pipe buffer can block and waitFor never returns.
		p.waitFor();

		int i;
		// available() reports only what is buffered now, so this gathers whatever remains after
		// exit. Each chunk is trimmed, so whitespace between chunks is lost: "a \n" then "b" gives
		// "ab".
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

		InputStream is = p.getInputStream();
		InputStream err = p.getErrorStream();
		p.waitFor();

		int i;
		// Same post-exit collection as the single-string form: trimmed chunks, and stderr output
		// takes precedence.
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

		InputStream is = p.getInputStream();
		InputStream err = p.getErrorStream();
		p.waitFor();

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

		InputStream is = p.getInputStream();
		InputStream err = p.getErrorStream();
		p.waitFor();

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

		InputStream is = p.getInputStream();
		InputStream err = p.getErrorStream();
		p.waitFor();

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

		InputStream is = p.getInputStream();
		InputStream err = p.getErrorStream();
		p.waitFor();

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
	 * process nor checks its exit code, and stderr is not read.
	 */
	public void executeVoid(String theCommand) throws IOException {
		Process run = java.lang.Runtime.getRuntime().exec(theCommand);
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

		InputStream ie = p.getErrorStream();

		List lines = new ArrayList();

		String line;
		// Stdout is read to end before waiting, so large output cannot block the child. Stderr is
		// not drained and can still fill up.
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
}
