package esac.archive.epsa.dl.datasetstructurefileparser.preprocessor;

import esac.archive.epsa.dl.datasetstructurefileparser.tag.DirectoryTag;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class filters the PDS volume structure, leaving only the desired package elements.
 * This guarantees that there is only 1 release in the XML structure.
 * 
 */
public class FilterPdsVolumeXml {

	private static final String[] FILTER_ELEMENTS =	{ DirectoryTag.DATA_DIR.toString(), 
															DirectoryTag.QUICK_LOOK_DIR.toString(), 
															DirectoryTag.DOCUMENT_DIR.toString(), 
															DirectoryTag.SOFTWARE_DIR.toString(), 
															DirectoryTag.CATALOG_DIR.toString(), 
															DirectoryTag.GEOMETRY_DIR.toString(), 
															DirectoryTag.CALIB_DIR.toString(), 
															DirectoryTag.EXTRAS_DIR.toString()  };

	private File inFile;
	private File outFile;
	
	private Log log = LogFactory.getLog(FilterPdsVolumeXml.class);

	/**
	 * Constructor.
	 * 
	 * @param inputFile
	 * @param outputFile
	 */
	public FilterPdsVolumeXml(File inputFile, File outputFile) {
		
		inFile = inputFile;
		outFile = outputFile;
	}

	/**
	 * Filters XML.
	 * 
	 * @throws IOException
	 */
	public final void execute() throws IOException {
		
		log.info("Into FilterPdsVolumeXml.execute()");

		boolean filterDir = false; // Is the Directory being filtered?
		boolean nofilter = false; // Is the element being kept?
		boolean filter = false; // Is the element being filtered?

		String filteredElement = null;
		String releaseFilter = "";
		String revisionFilter = "";
		Boolean releaseInfoExtracted = false;

		// Replace with the Filter Release field value from the Source file.
		BufferedReader firstReaderfile = new BufferedReader(new FileReader(inFile));
		String linein;

		try {
			// Only the first line containing "<pdsVolume" is used; the loop stops as soon as the
			// release and revision are read.
			while (((linein = firstReaderfile.readLine()) != null) && !releaseInfoExtracted) {
				// Get the Filtered Release ID to be used inside the while loop
				// further below.
				if (linein.contains("<pdsVolume")) {
					// The release ID is taken as exactly 6 characters after "releaseID=", so the
					// value must start there with its opening quote and be long enough; a shorter
					// line throws StringIndexOutOfBoundsException, and a missing attribute makes
					// indexOf return -1 and reads from the wrong offset.
					releaseFilter = "release=" + linein.substring(linein.indexOf("releaseID=") + 10, linein.indexOf("releaseID=") + 10 + 6);
					revisionFilter = "revision=" + linein.substring(linein.indexOf("revisionID=") + 11,
							linein.indexOf("revisionID=") + 11 + 6);
					releaseInfoExtracted = true;
				}
			}

			if (!releaseInfoExtracted){
				throw new IOException("Could not find the <pdsVolume> tag in file [" + inFile + "] to initialize release and revision values");
			}
			
		} catch (IOException e) {
			throw e;
		} finally {
			firstReaderfile.close();
		}

		// Scan the file and filter
		BufferedWriter outfile = new BufferedWriter(new FileWriter(outFile));
		BufferedReader infile = new BufferedReader(new FileReader(inFile));

		try {
			while ((linein = infile.readLine()) != null) {

				// Lines outside a package directory are copied unchanged; filtering starts only
				// once a FILTER_ELEMENTS directory has been opened, or on a volumeFile line.
				if (filterDir || getElement(linein).equals("volumeFile")) {

					// If an element is being filtered do nothing until the
					// end of the element has been found.
					if (nofilter) {
						if (linein.indexOf(filteredElement) != -1) {
							nofilter = false;
						}
						outfile.write(linein + "\n");
					} else if (filter) {
						if (linein.indexOf(filteredElement) != -1) {
							filter = false;
						}
					} else {
						// Filter Entries that don't match the Filter Release
						if (((linein.indexOf(releaseFilter) == -1)
									&& (linein.indexOf("release") != -1) 
								|| ((revisionFilter != null) 
									&& (linein.indexOf(revisionFilter) == -1) 
									&& (linein.indexOf("revision") != -1)
									)
								
								) && !getElement(linein).equals("releaseCatalog")) { 
							// Filter any elements other than the <releaseCatalog> element
							boolean done = false;
							for (int i = 0; i < FILTER_ELEMENTS.length; i++) {
								// If it is inside a filtered directory and it
								// is an end element, don't print it.
								// If it is an end element outside a filtered
								// directory keep it.
								if (linein.indexOf(FILTER_ELEMENTS[i]) != -1) {
									filterDir = false;
									outfile.write(linein + "\n");
									done = true;
								}
							}

							if (!done) {
								filteredElement = "/" + getElement(linein);
								// A single-line element already holds its own closing tag and is
								// dropped alone; otherwise every line up to its closing tag is
								// skipped.
								if (linein.indexOf(filteredElement) == -1) {
									filter = true;
								}
							}
						} else {
							outfile.write(linein + "\n");
							// Assumes the line contains "<"; a line without one reads the first
							// character, and an empty line is only copied.
							if (linein.isEmpty()) {
								// Nothing to track on an empty line.
							} else if (linein.charAt(linein.indexOf("<") + 1) == '/') {
								for (int i = 0; i < FILTER_ELEMENTS.length; i++) {
									if (linein.indexOf(FILTER_ELEMENTS[i]) != -1) {
										filterDir = false;
									}
								}
							} else {
								filteredElement = "/" + getElement(linein);
								// A kept multi-line element has its following lines copied until
								// its closing tag, with no release check inside it.
								if (linein.indexOf(filteredElement) == -1) {
									nofilter = true;
								}
							}
						}
					}

				} else {
					outfile.write(linein + "\n");
					for (int i = 0; i < FILTER_ELEMENTS.length; i++) {
						if (linein.indexOf(FILTER_ELEMENTS[i]) != -1) {
							filterDir = true;
						}
					}

				}
			}
		} catch (IOException e) {
			throw e;
		} finally {
			infile.close();
			outfile.close();
		}

		log.info("XML file filtered.");
	}

	/**
     * Gets a the relevant element between <> tags.
     * 
     * @param line line where the element is
     * @return element name.
     */
	private static String getElement(String line) {

		int start = line.indexOf("<") + 1;
		int end1 = line.indexOf(" ", line.indexOf("<"));
		int end2 = line.indexOf(">", line.indexOf("<"));

		// Element end is the first found between " " and >
		int end = end1;
		if (end1 == -1 || (end2 != -1 && end1 > end2)) {
			end = end2;
		}
		// With no ">" and no space after "<", the result is "", which matches no element name.
		if (end < 0) {
			return "";
		} else {
			return line.substring(start, end);
		}
	}

}
