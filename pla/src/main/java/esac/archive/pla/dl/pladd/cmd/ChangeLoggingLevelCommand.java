package esac.archive.pla.dl.pladd.cmd;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Sets the level of the root logger of the data distribution while it runs.
 */
public class ChangeLoggingLevelCommand {

    private final String level;

    /**
     * @param level DEBUG, INFO, WARN, ERROR or FATAL, in any case
     */
    public ChangeLoggingLevelCommand(String level) {
        this.level = level;
    }

    /**
     * @throws IllegalArgumentException for a null or unknown level; the level stays as it was
     */
    public void execute() {
        // With a null default, toLevel returns null for an unknown name instead of falling back to
        // DEBUG, which the check below relies on. Trimming and upper-casing make " warn " valid.
        Level newLevel = level == null ? null : Level.toLevel(level.trim().toUpperCase(), null);
        if (newLevel == null) {
            throw new IllegalArgumentException("Logging level [" + level + "] not found!");
        }
        // Only the root logger changes; loggers that have their own level keep it.
        Logger.getRootLogger().setLevel(newLevel);
        Logger.getRootLogger().info("Logging level set to " + newLevel);
    }
}
