/*
 * Runs cmd through "sh -c" in rootDir and logs its merged output at debug level, then its exit
 * code at info level. Any failure is logged and never thrown to the caller.
 */
package esac.archive.ssa.dl.console.util;

import java.io.File;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Runs a shell command in a folder and waits for it, logging its output.
 */
public class ExecuteCmdRunnable implements Runnable {

    private static final Logger logger = Logger.getLogger(ExecuteCmdRunnable.class.getName());

    private final String cmd;

    private final String rootDir;

    public ExecuteCmdRunnable(String cmd, String rootDir) {
        this.cmd = cmd;
        this.rootDir = rootDir;
    }

    @Override
    public void run() {
        try {
            ProcessBuilder builder = new ProcessBuilder("sh", "-c", cmd);
            builder.directory(new File(rootDir));
            // With stderr merged into stdout, draining the one stream is enough to keep the
            // process from blocking on an unread pipe.
            builder.redirectErrorStream(true);
            Process process = builder.start();
            InputStream out = process.getInputStream();
            byte[] buffer = new byte[4096];
            // Output is logged in chunks of up to 4096 bytes in the default charset, not line by
            // line, until read reports end of stream.
            for (int n; (n = out.read(buffer)) > 0;) {
                logger.debug(new String(buffer, 0, n));
            }
            // waitFor comes after the output is drained, so the exit code is read once the process
            // has closed its output.
            logger.info("Command [" + cmd + "] ended with exit code " + process.waitFor());
        } catch (Exception e) {
            logger.error("Command [" + cmd + "] could not be executed", e);
        }
    }
}
