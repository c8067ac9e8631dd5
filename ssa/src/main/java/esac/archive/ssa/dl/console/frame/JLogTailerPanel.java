package esac.archive.ssa.dl.console.frame;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Shows the lines appended to a log file since the last run: each run reads what the file
 * gained after the position read up to before, and starts over when the file is replaced or
 * shrinks.
 */
public class JLogTailerPanel extends JPanel implements Runnable {

    private static final long serialVersionUID = 1L;

    /** Lines kept in the text area. */
    private static final int MAX_LINES = 500;

    private final JTextArea textArea = new JTextArea();

    private File logFile;

    /**
     * Byte offset in logFile read up to so far; it goes back to 0 when the file changes or
     * shrinks.
     */
    private long position;

    public JLogTailerPanel() {
        super(new BorderLayout());
        textArea.setEditable(false);
        add(new JScrollPane(textArea), BorderLayout.CENTER);
    }

    /**
     * @param file the log to tail; a file other than the one tailed so far is read from its start
     * @throws IOException when the file cannot be read
     */
    public synchronized void setLogFile(File file) throws IOException {
        if (!file.canRead()) {
            throw new IOException("Cannot read log file [" + file + "]");
        }
        // Setting the same file again keeps the position, so only new lines are shown.
        if (!file.equals(logFile)) {
            logFile = file;
            position = 0;
            // The text area is only touched on the event thread, so clearing it is queued there.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    textArea.setText("");
                }
            });
        }
    }

    @Override
    public synchronized void run() {
        if (logFile == null) {
            return;
        }
        try {
            RandomAccessFile file = new RandomAccessFile(logFile, "r");
            try {
                // A shorter file has been truncated or replaced, so it is read again from its
                // start.
                if (file.length() < position) {
                    position = 0;
                }
                file.seek(position);
                byte[] added = new byte[(int) (file.length() - position)];
                file.readFully(added);
                position += added.length;
                // Decoded with the platform default charset.
                final String text = new String(added);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        append(text);
                    }
                });
            } finally {
                file.close();
            }
        } catch (IOException e) {
            textArea.append("Cannot read [" + logFile + "]: " + e.getMessage() + "\n");
        }
    }

    /** @return the text shown */
    public String getText() {
        return textArea.getText();
    }

    private void append(String text) {
        textArea.append(text);
        int extra = textArea.getLineCount() - MAX_LINES;
        if (extra > 0) {
            try {
                textArea.replaceRange("", 0, textArea.getLineStartOffset(extra));
            } catch (javax.swing.text.BadLocationException e) {
                textArea.setText("");
            }
        }
        // The caret is moved to the end so the view follows the newest text.
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }
}
