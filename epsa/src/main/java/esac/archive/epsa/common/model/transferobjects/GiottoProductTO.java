package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EGiottoProduct;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;

/**
 * Transfer object for a Giotto product (GIOTTO_PRODUCT). It is not a ProductTO: the ingest sends it
 * on its own.
 */
public class GiottoProductTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 239455780473287268L;

    /**
     * Holds the GIOTTO_PRODUCT entity. This class adds no accessors of its own, so its attributes
     * are read and set through ResultBeanItem.
     */
    private EGiottoProduct giottoProduct = EPSAModel.getInstance().GIOTTO_PRODUCT;

}
