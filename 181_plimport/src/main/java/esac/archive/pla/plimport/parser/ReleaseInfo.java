/*
 * Holds the values of one release's header: a version name, a release date, an authorization group
 * level, and two optional dates for notes and supplementary data. The three-argument constructor
 * passes null for both optional dates to the five-argument one, so callers without those dates get
 * nulls rather than defaults. Every field stays mutable through its setter, and toString prints
 * all five, nulls included.
 */
package esac.archive.pla.plimport.parser;

import java.util.Date;

/**
 * 
 * Helper class that basically stores release note header's content.
 * 
 * 
 */
public class ReleaseInfo {

	private String versionName;
	private Date releaseDate;
	/**
	 * Boxed Integer, so it may be null when no level is given; toString then prints "null".
	 */
	private Integer authGroupLevel; // for proprietary & restricted data
	private Date notesDate;
	private Date supDataDate;
		
	/**
	 * Constructor.
	 */
	public ReleaseInfo(String versionName, Date releaseDate, Integer authGroupLevel) {
		// Delegation keeps field assignment in one constructor; notesDate and supDataDate stay
		// null until their setters run.
		this(versionName,releaseDate, authGroupLevel, null, null);
	}

	/**
	 * Constructor.
	 */
	public ReleaseInfo(String versionName, Date releaseDate, Integer authGroupLevel, Date notesDate, Date supDataDate) {

		this.versionName = versionName;
		this.releaseDate = releaseDate;
		this.authGroupLevel = authGroupLevel;
		this.notesDate = notesDate;
		this.supDataDate = supDataDate;
	
	}
	
	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public Date getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	public Integer getAuthGroupLevel() {
		return authGroupLevel;
	}

	public void setAuthGroupLevel(Integer authGroupLevel) {
		this.authGroupLevel = authGroupLevel;
	}

	public Date getNotesDate() {
		return notesDate;
	}

	public void setNotesDate(Date notesDate) {
		this.notesDate = notesDate;
	}

	public Date getSupDataDate() {
		return supDataDate;
	}

	public void setSupDataDate(Date supDataDate) {
		this.supDataDate = supDataDate;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n-- ReleaseInfo-- ");
		// Each value starts on its own line after a label; Date values are printed with
		// Date.toString in the JVM's default time zone.
		buffer.append("\ngetAuthGroupLevel: ").append(this.getAuthGroupLevel());
		buffer.append("\ngetReleaseDate: ").append(this.getReleaseDate());
		buffer.append("\ngetVersionName: ").append(this.getVersionName());
		buffer.append("\ngetNotesDate: ").append(this.getNotesDate());
		buffer.append("\ngetSupDataDate: ").append(this.getSupDataDate());
		
		return buffer.toString();
	}
	
	
}
