/*
 * Swing window for watching and controlling the Import and Ingest applications, with one titled
 * panel per application holding status, pending-request and memory fields, Start, Pause, Resume
 * and Kill buttons, and a log tailer panel. The constructor builds and lays out every widget,
 * shows the frame, and only then creates BackgroundTasks with this frame. Start runs a configured
 * command on a new thread, while Pause, Resume and Kill forward to BackgroundTasks. Outside code
 * updates the window through the public getters, which hand out the widgets themselves, and
 * through the two showCouldNotConnect methods.
 */
package esac.archive.ssa.dl.console.ui;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import esac.archive.ssa.dl.console.frame.JLogTailerPanel;
import esac.archive.ssa.dl.console.logic.BackgroundTasks;
import esac.archive.ssa.dl.console.util.ConfigProperties;
import esac.archive.ssa.dl.console.util.ExecuteCmdRunnable;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class ConsoleGUI extends JFrame 
{
	private static final long serialVersionUID = -4790835369857010193L;
	
	private static final Logger logger = Logger.getLogger(ConsoleGUI.class.getName());
	
	/**
	 * Read once when the class loads, so a changed configuration is seen only after the console
	 * restarts; each command is handed, together with CMD_ROOT_DIR, to ExecuteCmdRunnable by a
	 * Start button.
	 */
	private static final String IMPORT_CMD=ConfigProperties.getProperty("ssa.dl.import.cmd");
	private static final String INGEST_CMD=ConfigProperties.getProperty("ssa.dl.ingest.cmd");
	private static final String CMD_ROOT_DIR=ConfigProperties.getProperty("ssa.dl.console.cmd.rootDir");
	/**
	 * Absolute classpath path resolved through getClass().getResource, so the image has to be
	 * packaged at exactly this location.
	 */
	private static final String BANNER_LOCATION="/esac/archive/ssa/dl/console/image/soho_banner_thin.jpg";
	
	/**
	 * Assigned last in the constructor; the Pause, Resume and Kill handlers of both panels call
	 * into it.
	 */
	BackgroundTasks backgroundTasks;
	
	private JLabel bannerLabel;
	
	private JPanel importPanel;
	private JLabel importStatusLabel;
	private JTextField importStatustextField;
	private JButton importStartButton;
	private JLabel importPendingRequestsLabel;
	private JTextField importPendingRequestTextField;
	private JButton importPauseButton;
	private JLabel importMemoryConsumptionLabel;
	private JButton importKillButton;
	private JButton importResumeButton;
	private JButton ingestKillButton;
	private JButton ingestResumeButton;
	private JTextField importMemoryConsuptionTextField;
	private JLabel importEventsLabel;
	
	private JPanel ingestPanel;
	private JLabel ingestStatusLabel;
	private JTextField ingestStatustextField;
	private JButton ingestStartButton;
	private JLabel ingestPendingLabel;
	private JTextField ingestPendingRequestTextField;
	private JButton ingestPauseButton;
	private JLabel ingestMemoryConsumptionLabel;
	private JTextField ingestMemoryConsuptionTextField;
	private JLabel ingestEventsLabel;
	
	/**
	 * Log tailer panels placed at the bottom of each application panel and exposed through
	 * getters.
	 */
	private JLogTailerPanel importLogPanel;
	private JLogTailerPanel ingestLogPanel;
	

	public ConsoleGUI() 
	{
		logger.debug("Into ConsoleGUI()");
		
		// Order matters: initComponents creates every widget before initialize shows the frame,
		// and BackgroundTasks receives the frame only after both, so any getter it calls returns a
		// built widget.
		initComponents();
		initialize();
		backgroundTasks=new BackgroundTasks(this);		
	}

	
	/**
	 * Puts the Import panel into its disconnected state, with red status text, pending shown as -,
	 * memory blank, and only Start enabled, since Pause, Resume and Kill act on a running
	 * application.
	 */
	public void showCouldNotConnectImport()
	{
		importStatustextField.setText("Could not connect");
		importStatustextField.setBackground(Color.RED);
		importPendingRequestTextField.setText("-");
		importMemoryConsuptionTextField.setText("");
		
		importStartButton.setEnabled(true);
		importPauseButton.setEnabled(false);
		importKillButton.setEnabled(false);
		importResumeButton.setEnabled(false);
	}

	
	/**
	 * Same disconnected state for the Ingest panel, field for field.
	 */
	public void showCouldNotConnectIngest()
	{
		ingestStatustextField.setText("Could not connect");
		ingestStatustextField.setBackground(Color.RED);
		ingestPendingRequestTextField.setText("-");
		ingestMemoryConsuptionTextField.setText("");

		ingestStartButton.setEnabled(true);
		ingestPauseButton.setEnabled(false);
		ingestKillButton.setEnabled(false);
		ingestResumeButton.setEnabled(false);
	}
	


	/**
	 * Handlers are private and reached only through the anonymous listeners registered in
	 * initComponents.
	 */
	private void importStartButtonActionPerformed(ActionEvent e) 
	{
		try 
		{
			logger.info("Executing command ["+IMPORT_CMD+"]");
			// The command runs on its own thread so the event dispatch thread that called this
			// handler is not blocked; the following log line only means the thread was started,
			// and the catch sees only failures in creating or starting it, while errors inside the
			// runnable stay on the new thread.
			new Thread(new ExecuteCmdRunnable(IMPORT_CMD,CMD_ROOT_DIR)).start();
			logger.info("Command ["+IMPORT_CMD+"] executed.");
		}
		catch (Exception exc) 
		{
			logger.error("Command ["+IMPORT_CMD+"] could not be executed.");
		}
	}
	


	/**
	 * Pause is wired to BackgroundTasks.stopImport; there is no separate pause call.
	 */
	private void importPauseButtonActionPerformed(ActionEvent e) 
	{
		logger.info("Pausing Import");
		backgroundTasks.stopImport();
	}
	


	/**
	 * Kill and Resume likewise forward straight to BackgroundTasks without changing any widget
	 * here.
	 */
	private void importKillButtonActionPerformed(ActionEvent e) 
	{
		logger.info("Killing Import Application");
		backgroundTasks.killImport();
	}
	


	private void importResumeButtonActionPerformed(ActionEvent e) 
	{
		logger.info("Resuming Import Application");
		backgroundTasks.resumeImport();
	}
	


	/**
	 * Same pattern as the Import Start button, using INGEST_CMD and the shared root directory;
	 * each click starts another thread, so repeated clicks run the command repeatedly.
	 */
	private void ingestStartButtonActionPerformed(ActionEvent e) 
	{
		try 
		{
			logger.info("Executing command ["+INGEST_CMD+"]");
			new Thread(new ExecuteCmdRunnable(INGEST_CMD,CMD_ROOT_DIR)).start();
			logger.info("Command ["+INGEST_CMD+"] executed.");
		}
		catch (Exception exc) 
		{
			logger.error("Command ["+INGEST_CMD+"] could not be executed.");
		}
	}
	


	/**
	 * Ingest Pause is likewise wired to stopIngest, and its log message says Stopping.
	 */
	private void ingestPauseButtonActionPerformed(ActionEvent e) 
	{
		logger.info("Stopping Ingest");
		backgroundTasks.stopIngest();
	}
	

	
	private void ingestKillButtonActionPerformed(ActionEvent e) 
	{
		logger.info("Killing Ingest Application");
		backgroundTasks.killIngest();
	}
	


	private void ingestResumeButtonActionPerformed(ActionEvent e) 
	{
		logger.info("Resuming Ingest Application");
		backgroundTasks.resumeIngest();
	}
	


	/**
	 * Creates every widget, then places them with JGoodies FormLayout, whose column and row
	 * indexes are 1-based and count gap specs too; gaps mostly sit at even positions, so widgets
	 * go in odd cells, for example cc.xy(3, 3) is the first content column and row after the
	 * margin and its gap.
	 */
	private void initComponents() 
	{
		logger.debug("Into ConsoleGUI.initComponents");

		bannerLabel = new JLabel();
		importPanel = new JPanel();
		importStatusLabel = new JLabel();
		importStatustextField = new JTextField();
		importStartButton = new JButton();
		importPendingRequestsLabel = new JLabel();
		importPendingRequestTextField = new JTextField();
		importPauseButton = new JButton();
		importMemoryConsumptionLabel = new JLabel();
		importKillButton = new JButton();
		importResumeButton = new JButton();
		importMemoryConsuptionTextField = new JTextField();
		importEventsLabel = new JLabel();
		ingestPanel = new JPanel();
		ingestStatusLabel = new JLabel();
		ingestStatustextField = new JTextField();
		ingestStartButton = new JButton();
		ingestPendingLabel = new JLabel();
		ingestPendingRequestTextField = new JTextField();
		ingestPauseButton = new JButton();
		ingestMemoryConsumptionLabel = new JLabel();
		ingestKillButton = new JButton();
		ingestResumeButton = new JButton();
		ingestMemoryConsuptionTextField = new JTextField();
		ingestEventsLabel = new JLabel();
		// One CellConstraints object is reused for every add; each xy or xywh call overwrites and
		// returns it, which works because FormLayout stores its own copy when a component is
		// added.
		CellConstraints cc = new CellConstraints();
		importLogPanel = new JLogTailerPanel();
		ingestLogPanel = new JLogTailerPanel();

		//======== this ========
		setTitle("Import/Ingest Management Console");
		// Not resizable, so the fixed dialog-unit sizes below decide the frame size that pack
		// computes.
		setResizable(false);
		Container contentPane = getContentPane();
		// Main grid: 8 dlu left margin, a 335 dlu content column and a 7 dlu right margin; rows 3,
		// 5 and 9 hold the 32 dlu banner, the 242 dlu Import panel and the 242 dlu Ingest panel,
		// with the 8 dlu row 7 as spacer between the panels.
		contentPane.setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(Sizes.DLUX8),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(335)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.DLUX7)
			},
			new RowSpec[] {
				new RowSpec(Sizes.DLUY1),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(32)),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.TOP, Sizes.dluY(242), 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.DLUY8),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(242)),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.DLUY9)
			}));

		//---- bannerLabel ----
		bannerLabel.setIcon(new ImageIcon(getClass().getResource(BANNER_LOCATION)));
		// Banner centred horizontally in column 3, row 3.
		contentPane.add(bannerLabel, cc.xywh(3, 3, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

		//======== importPanel ========
		{
			importPanel.setBorder(new TitledBorder(new LineBorder(new Color(16, 16, 121), 2, true), " IMPORT ", TitledBorder.LEADING, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 16)));
			// Import grid: odd columns 3 to 11 are 69, 18, 65, 75 and 70 dlu wide, with column 11
			// for the buttons; rows 3, 5, 7 and 9 hold status, pending, memory label and memory
			// field, row 13 the Logs label, and row 15 (108 dlu) the log area.
			importPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(Sizes.DLUX6),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(69)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(18)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(65)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(75)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(70))
				},
				new RowSpec[] {
					new RowSpec(Sizes.DLUY6),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(17)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(18)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.DLUY14),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(13)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.DLUY6),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.DLUY11),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(108))
				}));

			//---- importStatusLabel ----
			importStatusLabel.setText("Current status:");
			importPanel.add(importStatusLabel, cc.xy(3, 3));

			//---- importStatustextField ----
			importStatustextField.setEditable(false);
			// Status field spans columns 5 to 7 (18 dlu, gap, 65 dlu), wider than the pending
			// field in column 5 alone.
			importPanel.add(importStatustextField, cc.xywh(5, 3, 3, 1));

			//---- importStartButton ----
			importStartButton.setText("Start");
			// Each anonymous listener only forwards the event to the matching private handler.
			importStartButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					importStartButtonActionPerformed(e);
				}
			});
			// Each button spans two rows, its content row and the gap below, stacking Start,
			// Pause, Resume and Kill in rows 3, 5, 7 and 9 of column 11.
			importPanel.add(importStartButton, cc.xywh(11, 3, 1, 2));

			//---- importPendingRequestsLabel ----
			importPendingRequestsLabel.setText("Pending requests");
			importPanel.add(importPendingRequestsLabel, cc.xy(3, 5));

			//---- importPendingRequestTextField ----
			importPendingRequestTextField.setEditable(false);
			importPanel.add(importPendingRequestTextField, cc.xy(5, 5));

			//---- importPauseButton ----
			importPauseButton.setText("Pause");
			importPauseButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					importPauseButtonActionPerformed(e);
				}
			});
			importPanel.add(importPauseButton, cc.xywh(11, 5, 1, 2));

			//---- importMemoryConsumptionLabel ----
			importMemoryConsumptionLabel.setText("Memory consumption");
			importPanel.add(importMemoryConsumptionLabel, cc.xy(3, 7));

			//---- importResumeButton ----
			importResumeButton.setText("Resume");
			importResumeButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					importResumeButtonActionPerformed(e);
				}
			});
			// Resume and Kill get red text, setting them apart from Start and Pause.
			importResumeButton.setForeground(Color.red);
			importPanel.add(importResumeButton, cc.xywh(11, 7, 1, 2));

			//---- importKillButton ----
			importKillButton.setText("Kill");
			importKillButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					importKillButtonActionPerformed(e);
				}
			});
			importKillButton.setForeground(Color.red);
			importPanel.add(importKillButton, cc.xywh(11, 9, 1, 2));

			//---- importMemoryConsuptionTextField ----
			importMemoryConsuptionTextField.setEditable(false);
			// Memory field spans seven columns, 3 to 9, ending just before the gap and the button
			// column 11.
			importPanel.add(importMemoryConsuptionTextField, cc.xywh(3, 9, 7, 1));

			//---- importEventsLabel ----
			importEventsLabel.setText("Logs");
			importPanel.add(importEventsLabel, cc.xy(3, 13));
			// The log panel starts on gap row 14 and runs into row 15, and covers columns 3 to 11,
			// so it is as wide as the labels and buttons together.
			importPanel.add(importLogPanel, cc.xywh(3, 14, 9, 2));
		}
		contentPane.add(importPanel, cc.xywh(3, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));

		//======== ingestPanel ========
		{
			ingestPanel.setBorder(new TitledBorder(new LineBorder(new Color(16, 16, 121), 2, true), " INGEST ", TitledBorder.LEADING, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 16)));
			// Same grid as the Import panel except a 9 dlu first margin and, in rows 14 and 15, a
			// preferred-size row and a 118 dlu log row instead of a gap and 108 dlu, giving the
			// Ingest log panel more height.
			ingestPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(Sizes.DLUX9),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(69)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(18)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(65)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(75)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(70))
				},
				new RowSpec[] {
					new RowSpec(Sizes.DLUY6),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(17)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(18)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.DLUY14),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(13)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.DLUY6),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.DLUY11),
					FormFactory.PREF_ROWSPEC,
					new RowSpec(Sizes.dluY(118))
				}));

			//---- ingestStatusLabel ----
			ingestStatusLabel.setText("Current status:");
			ingestPanel.add(ingestStatusLabel, cc.xy(3, 3));

			//---- ingestStatustextField ----
			ingestStatustextField.setEditable(false);
			ingestPanel.add(ingestStatustextField, cc.xywh(5, 3, 3, 1));

			//---- ingestStartButton ----
			ingestStartButton.setText("Start");
			ingestStartButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ingestStartButtonActionPerformed(e);
				}
			});
			ingestPanel.add(ingestStartButton, cc.xywh(11, 3, 1, 2));

			//---- ingestPendingLabel ----
			ingestPendingLabel.setText("Pending requests");
			ingestPanel.add(ingestPendingLabel, cc.xy(3, 5));

			//---- ingestPendingRequestTextField ----
			ingestPendingRequestTextField.setEditable(false);
			ingestPanel.add(ingestPendingRequestTextField, cc.xy(5, 5));

			//---- ingestPauseButton ----
			ingestPauseButton.setText("Pause");
			ingestPauseButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ingestPauseButtonActionPerformed(e);
				}
			});
			ingestPanel.add(ingestPauseButton, cc.xywh(11, 5, 1, 2));

			//---- ingestMemoryConsumptionLabel ----
			ingestMemoryConsumptionLabel.setText("Memory consumption");
			ingestPanel.add(ingestMemoryConsumptionLabel, cc.xy(3, 7));

			//---- ingestResumeButton ----
			ingestResumeButton.setText("Resume");
			ingestResumeButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ingestResumeButtonActionPerformed(e);
				}
			});
			ingestResumeButton.setForeground(Color.red);
			ingestPanel.add(ingestResumeButton, cc.xywh(11, 7, 1, 2));

			//---- ingestKillButton ----
			ingestKillButton.setText("Kill");
			ingestKillButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ingestKillButtonActionPerformed(e);
				}
			});
			ingestKillButton.setForeground(Color.red);
			ingestPanel.add(ingestKillButton, cc.xywh(11, 9, 1, 2));

			//---- ingestMemoryConsuptionTextField ----
			ingestMemoryConsuptionTextField.setEditable(false);
			ingestPanel.add(ingestMemoryConsuptionTextField, cc.xywh(3, 9, 7, 1));

			//---- ingestEventsLabel ----
			ingestEventsLabel.setText("Logs");
			ingestPanel.add(ingestEventsLabel, cc.xy(3, 13));
			ingestPanel.add(ingestLogPanel, cc.xywh(3, 14, 9, 2));
		}
		contentPane.add(ingestPanel, cc.xywh(3, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));
		// pack sizes the frame from the layout's preferred sizes, which here follow the fixed dlu
		// specs.
		pack();
		// A JFrame built this way has no owner, and with null Swing centres the window on the
		// screen.
		setLocationRelativeTo(getOwner());
	}
	
		
	/**
	 * The getters return the live widgets, not copies, so callers change the visible window
	 * directly; Swing expects such changes on the event dispatch thread.
	 */
	public JButton getImportStartButton() {
		return importStartButton;
	}


	public JTextField getImportStatustextField() {
		return importStatustextField;
	}


	public JButton getImportPauseButton() {
		return importPauseButton;
	}


	public JButton getImportKillButton() {
		return importKillButton;
	}


	public JButton getImportResumeButton() {
		return importResumeButton;
	}


	public JButton getIngestKillButton() {
		return ingestKillButton;
	}

	public JButton getIngestStartButton() {
		return ingestStartButton;
	}


	public JTextField getIngestStatustextField() {
		return ingestStatustextField;
	}


	public JButton getIngestPauseButton() {
		return ingestPauseButton;
	}


	public JButton getIngestResumeButton() {
		return ingestResumeButton;
	}


	public JTextField getImportMemoryConsuptionTextField() {
		return importMemoryConsuptionTextField;
	}


	public JTextField getImportPendingRequestTextField() {
		return importPendingRequestTextField;
	}


	public JTextField getIngestPendingRequestTextField() {
		return ingestPendingRequestTextField;
	}


	public JTextField getIngestMemoryConsuptionTextField() {
		return ingestMemoryConsuptionTextField;
	}


	public JLogTailerPanel getImportLogPanel() {
		return importLogPanel;
	}


	public JLogTailerPanel getIngestLogPanel() {
		return ingestLogPanel;
	}


	private void initialize() 
	{
		// Closing the window ends the whole JVM, including any threads started by the Start
		// buttons.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
	}

	
	
	/**
	 * Main Method
	 */
	public static void main(String args[]) 
	{
		// The frame shows itself from the constructor, so creating it is enough and the reference
		// is not kept.
		new ConsoleGUI();
	}

}
