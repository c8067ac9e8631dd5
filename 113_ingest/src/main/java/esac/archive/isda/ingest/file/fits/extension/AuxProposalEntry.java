/*
 * Holds one row of the proposal table as seven string fields, set by the constructor and
 * changeable through plain getters and setters. toString builds a readable dump by reflection over
 * the runtime class's declared fields, so fields added later appear in it without editing it.
 */
package esac.archive.isda.ingest.file.fits.extension;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuxProposalEntry extends AbstractBinaryTableEntry {

	/**
	 * Instance logger, not static; the constructor writes an info line for every entry created, so
	 * a large table gives one log line per row.
	 */
	private Log log = LogFactory.getLog(AuxProposalEntry.class);

	private String propId;
	private String piName;
	private String piCountry;
	private String propVersion;
	private String propAbstract;
	private String propCois;
	private String piId;

	
	/**
	 * Arguments arrive in the column order PROP_ID, PI_NAME, PI_COUNTRY, PROP_VERSION,
	 * PROP_ABSTRACT, PROP_COIS, PI_ID; any of them may be null and is stored as given.
	 */
	public AuxProposalEntry(String propId, String piName, String piCountry,
			String propVersion, String propAbstract, String propCois,
			String piId) {
		log.info("Into AuxProposalEntry ...");

		this.propId = propId;
		this.piName = piName;
		this.piCountry = piCountry;
		this.propVersion = propVersion;
		this.propAbstract = propAbstract;
		this.propCois = propCois;
		this.piId = piId;
	}

	
	public String getPropId() {
		return propId;
	}

	public void setPropId(String propId) {
		this.propId = propId;
	}

	public String getPiName() {
		return piName;
	}

	public void setPiName(String piName) {
		this.piName = piName;
	}

	public String getPiCountry() {
		return piCountry;
	}

	public void setPiCountry(String piCountry) {
		this.piCountry = piCountry;
	}

	public String getPropVersion() {
		return propVersion;
	}

	public void setPropVersion(String propVersion) {
		this.propVersion = propVersion;
	}

	public String getPropAbstract() {
		return propAbstract;
	}

	public void setPropAbstract(String propAbstract) {
		this.propAbstract = propAbstract;
	}

	public String getPropCois() {
		return propCois;
	}

	public void setPropCois(String propCois) {
		this.propCois = propCois;
	}

	public String getPiId() {
		return piId;
	}

	public void setPiId(String piId) {
		this.piId = piId;
	}

	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		final String newLine = System.getProperty("line.separator");

		result.append(this.getClass().getName());
		result.append(" Object {");
		result.append(newLine);

		// getDeclaredFields returns only the runtime class's own fields, log included, and the
		// reflection API fixes no order for them; inherited fields are not printed.
		final Field[] fields = this.getClass().getDeclaredFields();
		boolean firstField = true;

		for (final Field field : fields) {
			if (firstField) {
				result.append(" ");
				firstField = false;
			} else {
				result.append(", ");
			}
			try {
				result.append(field.getName());
				result.append("=[");
				// A null field value is appended as the text null, giving for example
				// propCois=[null].
				result.append(field.get(this));
				result.append("]");
			} catch (IllegalAccessException ex) {
				System.out.println(ex);
			}
		}
		result.append(" }");

		return result.toString();
	}

}
