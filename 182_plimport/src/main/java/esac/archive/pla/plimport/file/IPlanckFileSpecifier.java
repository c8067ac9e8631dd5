/*
 * Contract for one kind of staged file: bind it with setFilesystemFile, then store its metadata
 * (ingestFile) and copy it into the repository (importFile).
 */
package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;

import java.io.File;

public interface IPlanckFileSpecifier
{
	public void setFilesystemFile ( File file );

	public void ingestFile() throws IngestException;
	
	public String importFile() throws ImportException;

}
