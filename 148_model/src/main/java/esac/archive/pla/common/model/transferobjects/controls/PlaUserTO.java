/*
 * Extends the base user record with the releases and catalogues a user may access and with four
 * Boolean allow flags. These are kept as plain fields beside the attribute map that the base class
 * holds. The copy constructor pulls every attribute from an existing UserTO, the longer
 * constructor adds the two lists, and createClone rebuilds the same shape from the base clone.
 * toString appends the lists as semicolon-joined names, then the flags, after the base text.
 */
package esac.archive.pla.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.pla.common.model.transferobjects.CatalogueTO;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;

import java.util.List;

public class PlaUserTO extends UserTO {
  
	private static final long serialVersionUID = 7377956583494548608L;

	private List<ReleaseTO> releases;
	
	private List<CatalogueTO> catalogues;

	public PlaUserTO(UserTO user) {
	  // Copies entry by entry from the given user's attribute map; the lists and flags stay null
	  // until set.
	  for (Object key : user.getAttributes().keySet()) {
	    this.setAttribute(key, user.getAttributes().get(key));
	  }
  }
	
  public PlaUserTO(UserTO user, List<ReleaseTO> mapReleases, List<CatalogueTO> catalogues) {
    this(user);
    this.releases = mapReleases;
    this.catalogues = catalogues;
  }
  
  public List<ReleaseTO> getReleases() {
    return releases;
  }

  public void setReleases(List<ReleaseTO> releases) {
    this.releases = releases;
  }

  public List<CatalogueTO> getCatalogues() {
    return catalogues;
  }

	public void setCatalogues(List<CatalogueTO> catalogues) {
    this.catalogues = catalogues;
  }
	
	/**
	 * The flags are Boolean objects, so an unset flag reads as null rather than false.
	 */
	private Boolean allowPosh;
	private Boolean allowOpFiles;
	private Boolean allowAnData;
	private Boolean allowCosmo;
	
	public Boolean getAllowPosh() {
    return allowPosh;
  }

  public void setAllowPosh(Boolean allowPosh) {
    this.allowPosh = allowPosh;
  }

  public Boolean getAllowOpFiles() {
    return allowOpFiles;
  }

  public void setAllowOpFiles(Boolean allowOpFiles) {
    this.allowOpFiles = allowOpFiles;
  }

  public Boolean getAllowAnData() {
    return allowAnData;
  }

  public void setAllowAnData(Boolean allowAnData) {
    this.allowAnData = allowAnData;
  }

  public Boolean getAllowCosmo() {
    return allowCosmo;
  }

  public void setAllowCosmo(Boolean allowCosmo) {
    this.allowCosmo = allowCosmo;
  }

  public UserTO createClone(){
    // The clone gets the lists by reference, and the four allow flags are carried over.
    PlaUserTO clone = new PlaUserTO(super.createClone());
    clone.setCatalogues(this.getCatalogues());
    clone.setReleases(this.getReleases());
    clone.setAllowPosh(this.getAllowPosh());
    clone.setAllowOpFiles(this.getAllowOpFiles());
    clone.setAllowAnData(this.getAllowAnData());
    clone.setAllowCosmo(this.getAllowCosmo());
    
    return clone;
  }

	@Override
	public String toString() {
		StringBuffer aux = new StringBuffer();
		aux.append(super.toString());
	
		StringBuffer auxRelease = new StringBuffer();
		
		if (this.releases != null) {
			for (ReleaseTO release : this.releases) {
				// A separator goes in only once the buffer holds text, so names A and B give A;B,
				// and a null list leaves the line empty after its label.
				auxRelease.append(auxRelease.length() > 0 ? ";" : "").append(release.getName());
			}
		}
		
		aux.append("\nReleases: ").append(auxRelease.toString());
		
		
		StringBuffer auxCat = new StringBuffer();
		
		if (this.catalogues != null) {
			for (CatalogueTO catalogue : this.catalogues) {
				auxCat.append(auxCat.length() > 0 ? ";" : "").append(catalogue.getName());
			}
		}
		
		aux.append("\nCatalogues: ").append(auxCat.toString());
		// An unset flag prints as null here.
		aux.append("\nPosh Allow: ").append(this.getAllowPosh());
		aux.append("\nOp Files Allow: ").append(this.getAllowOpFiles());
		aux.append("\nAnc Data Allow: ").append(this.getAllowAnData());
		aux.append("\nCosmo Allow: ").append(this.getAllowCosmo());
		
		return aux.toString();
	}

}
