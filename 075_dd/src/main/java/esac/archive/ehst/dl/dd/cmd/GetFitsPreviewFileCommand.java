/*
 * Looks up the single FITS preview file for one observation id and exposes it as a File. Callers
 * construct the command with an id, call execute, then read getResult. execute asks the
 * environment's project factory for its filter specifier, casting both to the EHst types, and
 * wraps any failure in a RuntimeArchiveNestedException. getResult gives null before execute runs,
 * for a null id, or when no path is found.
 */
package esac.archive.ehst.dl.dd.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ehst.dl.dd.core.EHstFilterSpecifier;
import esac.archive.ehst.dl.dd.factory.EHstProjectClassesFactory;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * GetFitsPreviewFileCommand, returns fits file for PREVIEW.
 */
public class GetFitsPreviewFileCommand{
    private static final Logger LOG = Logger.getLogger(GetFitsPreviewFileCommand.class);


    /**
     * observation Id
     */
    private String observationId;
    /**
     * File
     */
    private File file;

    /**
     * GetFitsPreviewFileCommand constructor
     * @param inputObservationId
     */
    public GetFitsPreviewFileCommand(final String inputObservationId) {
        LOG.debug("Into GetFitsPreviewFileCommand()");
        this.observationId = inputObservationId;
    }

    /**
     * execute
     */
    public final void execute() {
        LOG.debug("Into GetFitsPreviewFileCommand.execute()");

        // A null id skips the lookup entirely, so file keeps its previous value, which is null on
        // a fresh command.
        if (this.observationId == null) {
            return;
        }

        try {
            // Get classes from the project's factory.
            EHstProjectClassesFactory eHstProjectClassesFactory =
                    (EHstProjectClassesFactory)
                            EnvironmentDefs.getProjectClassesFactory();

            // Get the EHstFilterSpecifier instance from the factory
            EHstFilterSpecifier eHstFilterSpecifier =
                    (EHstFilterSpecifier) eHstProjectClassesFactory.getFilterSpecifier();

            // UserTO container, needed for every external call
            UserTO userTO = new UserTO();
            userTO.setOrigin("GetFitsPreviewFileCommand()");
            // get paths for it.
            FilePath filePath = eHstFilterSpecifier.getFitsPreviewForObservationId(this.observationId, userTO);

            // The specifier returns null when nothing matches and throws when more than one file
            // matches. A FilePath whose path is null also counts as not found.
            if(filePath != null && filePath.getPath() != null) {
                // Generate the file for the Fits Preview if available.
                this.file = new File(filePath.getPath());
            }else{
                LOG.warn("Fits preview file not found for observation id [" + this.observationId + "]");
                // Cleared explicitly so a repeated execute cannot leave a File from an earlier
                // run.
                this.file = null;
            }
        } catch (Exception e) {
            LOG.error("Exception in GetFitsPreviewFileCommand.execute()", e);
            throw new RuntimeArchiveNestedException(e);
        }

        LOG.debug("End of GetFitsPreviewFileCommand.execute()");
    }

    /**
     * getResult
     * @return Object
     */
    public final Object getResult() {
        // Holds a File, or null when no preview was resolved.
        return this.file;
    }


    
}
