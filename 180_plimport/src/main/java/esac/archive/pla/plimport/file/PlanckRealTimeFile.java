package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;

/**
 * Implements behaviour for RealTime files.
 */
public class PlanckRealTimeFile extends PlanckScienceFile implements
        IPlanckFile {



    /** {@inheritDoc} */
    public final synchronized void storeImportDetails() throws ImportException {
        // Skip for now.

    }

}
