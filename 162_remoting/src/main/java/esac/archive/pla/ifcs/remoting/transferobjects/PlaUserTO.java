/*
 * Extends UserTO with three lists for a user: authorized entities, map releases and catalogue
 * releases. A PlaUserTO is built from an existing UserTO by copying its attribute entries,
 * optionally followed by assigning the three lists. createClone follows the same path starting
 * from the base class's clone. Lists are held by reference and never copied, so a clone and its
 * source share them, and toString joins the entries of each list with semicolons.
 */
package esac.archive.pla.ifcs.remoting.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;

import java.util.List;

public class PlaUserTO extends UserTO {

    private static final long serialVersionUID = 7377956583494548608L;

    /**
     * All three lists stay null when only the single-argument constructor is used, until their
     * setters are called.
     */
    private List<IEntity>            authorizedEntities;
    private List<MapReleaseTO>       mapReleases;
    private List<CatalogReleaseTO>   catReleases;

    /**
     * Copies each key and value of the given user's attribute map into this object through
     * setAttribute; the three lists are left null.
     */
    public PlaUserTO(UserTO user) {

        for ( Object o : user.getAttributes().keySet() ) {
            setAttribute(o, user.getAttributes().get(o));
        }
    }

    public PlaUserTO(UserTO user,
                     List<IEntity>          authorizedEntities,
                     List<MapReleaseTO>     mapReleases,
                     List<CatalogReleaseTO> catReleases) {

        // Attributes are copied first through the single-argument constructor, then the lists are
        // stored as given without copying, so later changes to a caller's list show here.
        this(user);
        this.authorizedEntities = authorizedEntities;
        this.mapReleases = mapReleases;
        this.catReleases = catReleases;
    }

    public List<IEntity> getAuthorizedEntities() {
        return authorizedEntities;
    }

    public void setAuthorizedEntities(List<IEntity> authorizedEntities) {
        this.authorizedEntities = authorizedEntities;
    }

    public List<MapReleaseTO> getMapReleases() {
        return mapReleases;
    }

    public void setMapReleases(List<MapReleaseTO> mapReleases) {
        this.mapReleases = mapReleases;
    }

    public List<CatalogReleaseTO> getCatReleases() {
        return catReleases;
    }

    public void setCatReleases(List<CatalogReleaseTO> catReleases) {
        this.catReleases = catReleases;
    }

    /**
     * The base class clone is wrapped through the single-argument constructor so its attributes
     * land in a PlaUserTO. The setters then hand over the same list instances, so changes made to
     * a list through the clone are seen by the original and back.
     */
    public UserTO createClone() {
        PlaUserTO clone = new PlaUserTO(super.createClone());
        clone.setAuthorizedEntities(this.getAuthorizedEntities());
        clone.setCatReleases(this.getCatReleases());
        clone.setMapReleases(this.getMapReleases());
        return clone;
    }

    /**
     * A list that is null, as after the single-argument constructor, is shown empty.
     */
    public String toString() {
        StringBuffer aux = new StringBuffer();

        aux.append(super.toString());

        StringBuffer auxEntities = new StringBuffer();
        if ( authorizedEntities != null ) {
            for ( IEntity entity : authorizedEntities ) {
                // The separator is added only once the buffer holds text, so entities named A and
                // B give A;B with no leading or trailing semicolon.
                auxEntities.append( ( auxEntities.length() > 0 ? ";" : "" ) ).append( entity.getEntityName() );
            }
        }
        aux.append( "\nAuthorized entities: " ).append( auxEntities.toString() );

        StringBuffer auxCat = new StringBuffer();
        if ( catReleases != null ) {
            for ( CatalogReleaseTO release : catReleases ) {
                auxCat.append( ( auxCat.length() > 0 ? ";" : "" ) ).append(release.getVersionName() );
            }
        }
        aux.append( "\nCatalogue Releases: " ).append( auxCat.toString() );

        StringBuffer auxMap = new StringBuffer();
        if ( mapReleases != null ) {
            for ( MapReleaseTO release : mapReleases ) {
                // Map releases are listed by getNumber, whereas catalogue releases above are
                // listed by getVersionName.
                auxMap.append( ( auxMap.length() > 0 ? ";" : "" ) ).append( release.getNumber() );
            }
        }
        aux.append( "\nMap Releases: " ).append( auxMap.toString() );

        return aux.toString();
    }

}
