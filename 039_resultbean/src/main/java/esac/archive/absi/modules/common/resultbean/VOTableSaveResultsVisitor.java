package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

/**
 * The VOTableSaveResultsVisitor supports the Visitor pattern
 * and implements {@link IResultBeanVisitor} with the aim of saving into a xml file (votable)
 * the {@link ResultBean} containing the data to be passed into the process.
 * 
 * <p> 
 * It uses {@link XMLSaveResultsVisitor} to write an intermediate xml file,
 * which is then transformed with the votable stylesheet.
 *  
 * it's used when the output format type is VOTABLE. 
 * 
 */
public class VOTableSaveResultsVisitor implements IResultBeanVisitor {

	private Transformer transformer;
	private String srcFile;
	private Throwable visitException;
	protected Logger log = Logger.getLogger(VOTableSaveResultsVisitor.class.getName());
	
	/** 
	 * @see esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor#visit(esac.archive.absi.interfaces.common.resultbean.IResultBean)
	 */
	public void visit(IResultBean resultBean) {
		
		
		XMLSaveResultsVisitor xmlVisitor = new XMLSaveResultsVisitor();
		xmlVisitor.visit(resultBean);
		
		try {						
			// The temp file name is the current time in milliseconds, e.g. "1700000000000.xml";
			// two visits in the same millisecond use the same name.
			String name = new StringBuffer(new Long(System.currentTimeMillis()).toString()).append(".xml").toString();
			srcFile = System.getProperty("java.io.tmpdir");
			// Adds a separator only when tmpdir lacks a trailing one, so the path never gets a
			// doubled separator.
			if (srcFile.endsWith(System.getProperty("file.separator")))
			{
				srcFile = new StringBuffer(srcFile).append(name).toString();
			}
			else
			{
				srcFile = new StringBuffer(srcFile).append(System.getProperty("file.separator")).append(name).toString();
			}
			
			xmlVisitor.saveDocument(srcFile);
		}catch (FileNotFoundException e){
			log.info(e.getMessage(), e);
			this.visitException = e;
			return;
		}			
		
		// The compiled stylesheet is built once and reused by later visits of this visitor.
		if (transformer == null) {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			try {
				URL styleSheetUrl = VOTableSaveResultsVisitor.class.getResource("/esac/archive/absi/modules/common/resultbean/votable.xsl");
				// getResource returns null when the stylesheet is not on the classpath, in which
				// case this line throws.
				javax.xml.transform.Source styleSheet = new StreamSource(styleSheetUrl.toString());	
				transformer = tFactory.newTransformer(styleSheet);
			} catch (TransformerConfigurationException e) {
				log.info(e.getMessage(), e);
				visitException = e;
				return;
			}
		}

		// A successful visit clears any error left by an earlier visit, so saveDocument can
		// proceed.
		if (visitException != null) {
			// clears the visit exception
			visitException = null;
		}
	}
	
	/**
	 * Transforms the intermediate file from the last visit into dstFile; visit must have completed
	 * successfully first.
	 */
	public void saveDocument(String dstFile) throws FileNotFoundException {
		if (visitException != null) {			
			IllegalStateException exc = new IllegalStateException(visitException.getMessage());
			// The rethrown exception carries the original stack trace so the logged location
			// points at the first failure.
			exc.setStackTrace(visitException.getStackTrace());
			throw exc;
		}

		FileOutputStream out = new FileOutputStream(dstFile);
		try {
			// If visit was never called, transformer and srcFile are still null here.
			transformer.transform(new StreamSource(srcFile), 
					new StreamResult(out));
		} catch (javax.xml.transform.TransformerException e) {
			log.info(e.getMessage(), e);
			IllegalStateException exc = new IllegalStateException(e.getMessage());
			exc.setStackTrace(e.getStackTrace());
			throw exc;
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				log.info(e.getMessage(), e);
			}
		}
	}
}
