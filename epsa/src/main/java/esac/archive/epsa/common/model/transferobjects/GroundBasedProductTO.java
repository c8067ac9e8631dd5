/*
 * Adds ground-based observing details to the general product fields inherited from ProductTO, each
 * kept in the inherited attribute store under an Attribute from the GROUND_BASED_PRODUCT entity.
 * Airmass and exposure duration are held as Double and the other values as String, so callers must
 * use those exact types.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.epsa.common.entitymodel.EGroundBasedProduct;
import esac.archive.epsa.common.entitymodel.EPSAModel;


/**
 * Transfer object for a ground-based observation product (GROUND_BASED_PRODUCT).
 */
public class GroundBasedProductTO extends ProductTO
{
    private static final long serialVersionUID = 301675712596800907L;

    /**
     * Initialised after the ProductTO constructor has run and before the Attribute fields below,
     * which read it. It has to stay above them, or they would read null and construction would
     * fail.
     */
    private EGroundBasedProduct groundBasedProduct = EPSAModel.getInstance().GROUND_BASED_PRODUCT;

    private final Attribute GROUNDBASEDPRODUCT_AIRMASS = this.groundBasedProduct.AIRMASS;
    private final Attribute GROUNDBASEDPRODUCT_EXPOSURE_DURATION = this.groundBasedProduct.EXPOSURE_DURATION;
    private final Attribute GROUNDBASEDPRODUCT_FILTER_NAME = this.groundBasedProduct.FILTER_NAME;
    private final Attribute GROUNDBASEDPRODUCT_OBSERVER_FULL_NAME = this.groundBasedProduct.OBSERVER_FULL_NAME;
    private final Attribute GROUNDBASEDPRODUCT_TELESCOPE_ID = this.groundBasedProduct.TELESCOPE_ID;

    public Double getAirmass()
    {
        // The cast requires a Double under this key; an Integer or Float stored there instead
        // would throw ClassCastException. setAirmass takes a boxed value, so null can be passed.
        return (Double) super.getAttribute(this.GROUNDBASEDPRODUCT_AIRMASS);
    }

    public void setAirmass(Double airmass)
    {
        super.setAttribute(this.GROUNDBASEDPRODUCT_AIRMASS, airmass);
    }

    public Double getExposureDuration()
    {
        return (Double) super.getAttribute(this.GROUNDBASEDPRODUCT_EXPOSURE_DURATION);
    }

    public void setExposureDuration(Double exposureDuration)
    {
        super.setAttribute(this.GROUNDBASEDPRODUCT_EXPOSURE_DURATION, exposureDuration);
    }

    public String getFilterName()
    {
        return (String) super.getAttribute(this.GROUNDBASEDPRODUCT_FILTER_NAME);
    }

    public void setFilterName(String filterName)
    {
        super.setAttribute(this.GROUNDBASEDPRODUCT_FILTER_NAME, filterName);
    }

    public String getObserverFullName()
    {
        return (String) super.getAttribute(this.GROUNDBASEDPRODUCT_OBSERVER_FULL_NAME);
    }

    public void setObserverFullName(String observerFullName)
    {
        super.setAttribute(this.GROUNDBASEDPRODUCT_OBSERVER_FULL_NAME, observerFullName);
    }

    public String getTelescopeId()
    {
        return (String) super.getAttribute(this.GROUNDBASEDPRODUCT_TELESCOPE_ID);
    }

    public void setTelescopeId(String telescopeId)
    {
        super.setAttribute(this.GROUNDBASEDPRODUCT_TELESCOPE_ID, telescopeId);
    }
}
