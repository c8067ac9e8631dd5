/*
 * Runs the dataset structure file parser once, outside the import server, on a fixed dataset
 * folder: it checks that the folder exists, then parses the XML file named after it and logs
 * either success or the exception.
 */
package esac.archive.epsa.simport;

import esac.archive.epsa.dl.datasetstructurefileparser.DatasetStructureFileParser;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestDatasetStructureFileParser
{
	private String datasetFolderName = "/home/user/tmp/epsaImportTest/stage/MEX-M-HRSC-5-REFDR-DTM-V1.0";
	
	private Log log = LogFactory.getLog(TestDatasetStructureFileParser.class);

	public TestDatasetStructureFileParser()
	{
	}

	public static void main(String[] args)
	{
		TestDatasetStructureFileParser pdsVolumeParser = new TestDatasetStructureFileParser();
		pdsVolumeParser.execute();
	}

	public final void execute()
	{
		
		try
		{
			File folderName = new File(datasetFolderName);
			if (!folderName.exists())
			{
				throw new Exception("Folder [" + this.datasetFolderName + "] could not be found.");
			}
			
			DatasetStructureFileParser xmlFileParser = new DatasetStructureFileParser();
			
			// The suffix is appended to the folder path rather than placed inside the folder, so
			// the parsed file sits next to it as "<folder>.PDSVOLUME.XML".
			File importXml = new File(this.datasetFolderName + ".PDSVOLUME.XML");
	
			xmlFileParser.parseXmlFile(importXml,false);
			
			
			log.debug("Xml file contents imported.");
			log.info("End of TestDatasetStructureFileParser.....");
		}
		catch (Exception e)
		{
			log.error("Exception found, removing auxiliary files...", e);
			new File(this.datasetFolderName + ".PDSVOLUME.XML");

		}		
		
	}

}
