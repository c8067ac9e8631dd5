package esac.archive.lpf.lpfimport.core;

/**
 * Import of one data type: validates the staged file of the bean and moves it to the repository,
 * recording the import log. Implemented by the importers through AbstractTypeImporter.
 */
public interface ITypeImporter {

	/**
	 * @param item the import log bean of the staged file
	 * @return the name of the imported file
	 * @throws Exception if the file cannot be imported
	 */
	String doImport(ImportLogBean item) throws Exception;
}
