package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.plimport.file.IPlanckFile;
import esac.archive.pla.plimport.file.PlanckMiscFile;

/**
 * Implementation of a file of type PlanckMiscFile 
 */
public class MiscFile extends PlanckMiscFile implements IPlanckFile {

}
