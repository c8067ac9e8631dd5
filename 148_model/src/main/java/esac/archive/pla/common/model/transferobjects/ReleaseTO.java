/*
 * Carries one release record. The OID, name, date and an authorization group level sit in the
 * inherited attribute map. A catalogue list and four product or file counts are kept as plain
 * fields outside the map. Access control goes through getAuthGroupLevels from IProprietary, which
 * SoftwareTO also reaches via its parent release. createClone copies only the map, and toString
 * appends the plain fields to the PlaModelUtils text.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ERelease;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ReleaseTO extends ResultBeanItem implements Serializable, IProprietary {

	private static final long serialVersionUID = -1295499036042100712L;

// get map release properties map
    private ERelease release = PLAModel.getInstance().RELEASE;
    // properties definitions
    private final Attribute RELEASE_OID = release.RELEASE_OID;
    private final Attribute NAME = release.NAME;
    private final Attribute DATE = release.DATE;    
    /**
     * This key comes from the model's AUTHORIZATION_GROUP entity, not RELEASE, yet it is stored in
     * this release's own map like the others.
     */
    private final Attribute AUTH_GROUP_LEVEL = PLAModel.getInstance().AUTHORIZATION_GROUP.GROUP_LEVEL;
    
    /**
     * Kept outside the attribute map, so createClone does not carry it over; toString prints only
     * its size, or 0 when it is null.
     */
    private List<CatalogueTO> catalogues;
    
    private Integer numberOfCosmologieProducts;

    private Integer numberOfPoshProducts;

    private Integer numberOfOpFiles;

    private Integer numberOfAncDataFiles;
    
    
    public Long getReleaseOid() {
	  return (Long)getAttribute(RELEASE_OID);
  }
  public void setReleaseOid(Long releaseOid) {
      setAttribute(RELEASE_OID, releaseOid);
  }

  public String getName() {
	  return (String)getAttribute(NAME);
  }
  public void setName(String name) {
      setAttribute(NAME, name);
  }  
  
  public Date getDate() {
	  return (Date)getAttribute(DATE);
  }
  public void setDate(Date date) {
      setAttribute(DATE, date);
  }
  
  public Integer getAuthGroupLevel() {
	  return (Integer)getAttribute(AUTH_GROUP_LEVEL);
  }
  /**
   * Writes the same key that getAuthGroupLevel reads, despite the different name.
   */
  public void setGroupLevel(Integer groupLevel) {
      setAttribute(AUTH_GROUP_LEVEL, groupLevel);
  }

  public List<CatalogueTO> getCatalogues() {
    return catalogues;
  }
  public void setCatalogues(List<CatalogueTO> catalogues) {
    this.catalogues = catalogues;
  }
  
  public Integer getNumberOfCosmologieProducts() {
    return numberOfCosmologieProducts;
  }
  public void setNumberOfCosmologieProducts(Integer numberOfCosmologieProducts) {
    this.numberOfCosmologieProducts = numberOfCosmologieProducts;
  }

  public Integer getNumberOfPoshProducts() {
    return numberOfPoshProducts;
  }
  public void setNumberOfPoshProducts(Integer numberOfPoshProducts) {
    this.numberOfPoshProducts = numberOfPoshProducts;
  }
  
  
  public Integer getNumberOfOpFiles() {
    return numberOfOpFiles;
  }
  public void setNumberOfOpFiles(Integer numberOfOpFiles) {
    this.numberOfOpFiles = numberOfOpFiles;
  }
  
  public Integer getNumberOfAncDataFiles() {
    return numberOfAncDataFiles;
  }
  public void setNumberOfAncDataFiles(Integer numberOfAncDataFiles) {
    this.numberOfAncDataFiles = numberOfAncDataFiles;
  }
  
  /**
   * Builds a new release holding the same attribute map entries. The catalogues and the four
   * counts stay null in the copy, and each value object is passed across as is, with no
   * duplication here.
   */
  public ReleaseTO createClone() {
    ReleaseTO clonedMapRelease = new ReleaseTO();
    Iterator i = getAttributes().keySet().iterator();
    while (i.hasNext()) {
      Object key = i.next();
      clonedMapRelease.setAttribute(key, getAttribute(key));
    }
    return clonedMapRelease;
  }
  
  public String toString() {
	  StringBuffer buffer = new StringBuffer();
	  buffer.append(PlaModelUtils.doSerializeEntity(this));
	  buffer.append("\ngetNumberOfAncDataFiles: ").append(getNumberOfAncDataFiles());
	  buffer.append("\ngetNumberOfCosmologieProducts: ").append(getNumberOfCosmologieProducts());
	  buffer.append("\ngetNumberOfOpFiles: ").append(getNumberOfOpFiles());
	  buffer.append("\ngetNumberOfPoshProducts: ").append(getNumberOfPoshProducts());
	  // Prints a count instead of the list; a null list shows as 0, the same as an empty one, so
	  // null and [] both give "getCatalogues: 0".
	  buffer.append("\ngetCatalogues: ").append(getCatalogues() == null ? "0" : getCatalogues().size());
	  
	  return buffer.toString();
  }
  
  @Override
  public List<Integer> getAuthGroupLevels() {
      // Returns a fixed-size one-element list from Arrays.asList. If no level is set, the list
      // holds a single null rather than being empty, unlike SoftwareTO's no-release case.
      return Arrays.asList(getAuthGroupLevel());
  }

}
