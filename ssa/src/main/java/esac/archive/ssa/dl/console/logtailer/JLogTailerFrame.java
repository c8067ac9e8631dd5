/*
 * Opens a window with a File/Open menu over a JLogTailerPanel. A Swing timer starts a new thread
 * running the panel every REFRESH_MS milliseconds, so the file is read off the event thread. tail
 * points the panel at a file and shows its path in the title.
 */
package esac.archive.ssa.dl.console.logtailer;

import esac.archive.ssa.dl.console.frame.JLogTailerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * A window that tails a log file chosen with File / Open (or given to the constructor), reading
 * what it gained every second.
 */
public class JLogTailerFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private static final int REFRESH_MS = 1000;

    private final JLogTailerPanel panel = new JLogTailerPanel();

    public JLogTailerFrame(String title, int width, int height) {
        super(title);
        JMenu menu = new JMenu("File");
        JMenuItem open = new JMenuItem("Open...");
        // Only an approved choice reaches tail; cancelling the dialog changes nothing.
        open.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                if (chooser.showOpenDialog(JLogTailerFrame.this) == JFileChooser.APPROVE_OPTION) {
                    tail(chooser.getSelectedFile());
                }
            }
        });
        menu.add(open);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        setJMenuBar(menuBar);
        getContentPane().add(panel);
        setSize(width, height);
        // Closing the window ends the JVM.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // The timer fires on the event thread, and each tick hands the read to a fresh thread.
        // Because the panel's run is synchronized, overlapping ticks wait for one another instead
        // of interleaving, and with no file set a run returns at once.
        new Timer(REFRESH_MS, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new Thread(panel).start();
            }
        }).start();
        setVisible(true);
    }

    /** Tails the given file from its start. */
    public final void tail(File file) {
        try {
            panel.setLogFile(file);
            // Only the part before the first " - " is kept, so a new file replaces the old path,
            // e.g. "Log - /a.log" becomes "Log - /b.log".
            setTitle(getTitle().split(" - ")[0] + " - " + file.getPath());
        } catch (IOException e) {
            // setLogFile throws before changing anything, so an unreadable file leaves the panel
            // and the title as they were.
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }
}
