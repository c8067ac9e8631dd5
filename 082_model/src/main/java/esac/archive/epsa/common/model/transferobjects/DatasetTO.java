/*
 * Carries one dataset's values as a result item. Most accessors go through the inherited
 * getAttribute and setAttribute calls, keyed by Attribute objects taken from the shared dataset
 * entity of the model singleton, while the release number set and the instrument list live in
 * plain fields. The mission is attached as the parent and references as children through inherited
 * methods, and getMission and getReferences read those links back. Equality and hashing follow the
 * numeric dataset oid, and toString prints every getter's value.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EDataset;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Transfer object carrying the attributes of a dataset.
 */
public class DatasetTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 3118039074122759926L;

    /**
     * Must stay declared above the Attribute fields: their initializers run in declaration order
     * and read this entity, so moving it below would leave it null when they run.
     */
    private EDataset dataset = EPSAModel.getInstance().DATASET;

    /**
     * Keys for the inherited attribute calls; each getter casts the returned object to its own
     * type, so a value of another type stored under the same key by other code makes that getter
     * throw ClassCastException.
     */
    private final Attribute ACCESS = this.dataset.ACCESS;
    private final Attribute DATASET_OID = this.dataset.DATASET_OID;
    private final Attribute ID = this.dataset.ID;
    private final Attribute MAXIMUM_RELEASE = this.dataset.MAXIMUM_RELEASE;
    private final Attribute NAME = this.dataset.NAME;
    private final Attribute NUMBER_OF_PRODUCTS = this.dataset.NUMBER_OF_PRODUCTS;
    private final Attribute RELEASE_DATE = this.dataset.RELEASE_DATE;
    private final Attribute PROPRIETARY_END = this.dataset.PROPRIETARY_END;
    private final Attribute REPOSITORY_PATH = this.dataset.REPOSITORY_PATH;
    private final Attribute REPOSITORY_SIZE = this.dataset.REPOSITORY_SIZE;
    private final Attribute START_TIME = this.dataset.START_TIME;
    private final Attribute STOP_TIME = this.dataset.STOP_TIME;

    /**
     * Held outside the attribute store; it is null until setReleaseNumberList is called, and the
     * setter keeps the caller's set itself, so later changes to that set show here.
     */
    private Set<Integer> releaseNumberList;
    
    /*
     * Custom access methods
     */
    public String getAccess()
    {
        return (String) super.getAttribute(this.ACCESS);
    }

    public void setAccess(String access)
    {
        super.setAttribute(this.ACCESS, access);
    }

    public Integer getDatasetOid()
    {
        return (Integer) super.getAttribute(this.DATASET_OID);
    }

    public void setDatasetOid(Integer datasetOid)
    {
        super.setAttribute(this.DATASET_OID, datasetOid);
    }

    public String getId()
    {
        return (String) super.getAttribute(this.ID);
    }

    public void setId(String id)
    {
        super.setAttribute(this.ID, id);
    }

    public Integer getMaximumRelease()
    {
        return (Integer) super.getAttribute(this.MAXIMUM_RELEASE);
    }

    public void setMaximumRelease(Integer maximumRelease)
    {
        super.setAttribute(this.MAXIMUM_RELEASE, maximumRelease);
    }

    public String getName()
    {
        return (String) super.getAttribute(this.NAME);
    }

    public void setName(String name)
    {
        super.setAttribute(this.NAME, name);
    }

    public Long getNumberOfProducts()
    {
        return (Long) super.getAttribute(this.NUMBER_OF_PRODUCTS);
    }

    public void setNumberOfProducts(Long numberOfProducts)
    {
        super.setAttribute(this.NUMBER_OF_PRODUCTS, numberOfProducts);
    }

    public Date getProprietaryEnd()
    {
        return (Date) super.getAttribute(this.PROPRIETARY_END);
    }

    public void setProprietaryEnd(Date proprietaryEnd)
    {
        super.setAttribute(this.PROPRIETARY_END, proprietaryEnd);
    }

    public Date getReleaseDate()
    {
        return (Date) super.getAttribute(this.RELEASE_DATE);
    }

    public void setReleaseDate(Date releaseDate)
    {
        super.setAttribute(this.RELEASE_DATE, releaseDate);
    }

    public Set<Integer> getReleaseNumberList()
    {
        return this.releaseNumberList;
    }

    public void setReleaseNumberList(Set<Integer> releaseList)
    {
        this.releaseNumberList = releaseList;
    }

    public Date getStartTime()
    {
        return (Date) super.getAttribute(this.START_TIME);
    }

    public void setStartTime(Date startTime)
    {
        super.setAttribute(this.START_TIME, startTime);
    }

    public Date getStopTime()
    {
        return (Date) super.getAttribute(this.STOP_TIME);
    }

    public void setStopTime(Date stopTime)
    {
        super.setAttribute(this.STOP_TIME, stopTime);
    }

    public String getRepositoryPath()
    {
        return (String) super.getAttribute(this.REPOSITORY_PATH);
    }

    public void setRepositoryPath(String repositoryPath)
    {
        super.setAttribute(this.REPOSITORY_PATH, repositoryPath);
    }

    public Long getRepositorySize()
    {
        return (Long) super.getAttribute(this.REPOSITORY_SIZE);
    }

    public void setRepositorySize(Long repositorySize)
    {
        super.setAttribute(this.REPOSITORY_SIZE, repositorySize);
    }

    public void setMission(MissionTO mission)
    {
        super.setParent(mission);
    }
    
    /**
     * Each call hands another reference to addChild rather than replacing an earlier one;
     * getReferences then picks out the children of class ReferenceTO.
     */
    public void setReference(ReferenceTO reference)
    {
        super.addChild(reference);
    }

    public List<ReferenceTO> getReferences()
    {
        return super.getChildrenFromClass(ReferenceTO.class);
    }
    
    /**
     * Initialized with the other field initializers, before any constructor body runs, even though
     * it is declared down here; it is not part of the attribute store.
     */
    private List<InstrumentTO> INSTRUMENTS = new ArrayList<InstrumentTO>();
    
    /**
     * Add a {@link InstrumentTO} to the InstrumentList
     * @param instrument
     */
    public void setInstrument(InstrumentTO instrument)
    {
        // Appends, so the same instrument added twice appears twice.
        this.INSTRUMENTS.add(instrument);
    }
    
    
    public List<InstrumentTO> getInstruments()
    {
        // Returns the live list, so a caller's changes alter this object.
        return this.INSTRUMENTS;
    }

    public MissionTO getMission()
    {
        // No parent gives null; any other parent is cast, so a parent that is not a MissionTO
        // throws ClassCastException here.
        if (super.getParent() == null)
        {
            return null;
        }

        return (MissionTO) super.getParent();
    }

    @Override
    public boolean equals(Object o)
    {
        // An item without an oid equals nothing, itself included. With oids on both sides they
        // compare as ints, so two separate Integer objects holding 42 match. Since the check is
        // instanceof DatasetTO, an ExtendedDatasetTO with the same oid matches too.
        if(o== null
           || !(o instanceof DatasetTO)
           || this.getDatasetOid() == null 
           || ((DatasetTO)o).getDatasetOid() == null)
        {
            return false;
        }
        else
        {
            return (this.getDatasetOid().intValue() == ((DatasetTO)o).getDatasetOid().intValue());
        }
    }

    @Override
    public int hashCode()
    {
        // Oid 42 hashes to 42, agreeing with equals; items without an oid fall back to the
        // inherited hash, which cannot clash with equals because such items equal nothing.
        return(this.getDatasetOid() == null)?super.hashCode():this.getDatasetOid().intValue();
    }

    @Override
    public String toString()
    {
        // The mission and reference entries embed those objects' own toString output, so the text
        // grows with the linked items.
        StringBuffer builder = new StringBuffer();
        builder.append("DatasetTO [getAccess()=");
        builder.append(this.getAccess());
        builder.append(", getDatasetOid()=");
        builder.append(this.getDatasetOid());
        builder.append(", getId()=");
        builder.append(this.getId());
        builder.append(", getInstruments()=");
        builder.append(this.getInstruments());
        builder.append(", getMaximumRelease()=");
        builder.append(this.getMaximumRelease());
        builder.append(", getMission()=");
        builder.append(this.getMission());
        builder.append(", getName()=");
        builder.append(this.getName());
        builder.append(", getNumberOfProducts()=");
        builder.append(this.getNumberOfProducts());
        builder.append(", getProprietaryEnd()=");
        builder.append(this.getProprietaryEnd());
        builder.append(", getReferences()=");
        builder.append(this.getReferences());
        builder.append(", getReleaseDate()=");
        builder.append(this.getReleaseDate());
        builder.append(", getReleaseList()=");
        builder.append(this.getReleaseNumberList());
        builder.append(", getRepositoryPath()=");
        builder.append(this.getRepositoryPath());
        builder.append(", getRepositorySize()=");
        builder.append(this.getRepositorySize());
        builder.append(", getStartTime()=");
        builder.append(this.getStartTime());
        builder.append(", getStopTime()=");
        builder.append(this.getStopTime());
        builder.append("]");
        return builder.toString();
    }
}
