/*
 * Holds a product type's long and short descriptions as string attributes, keyed by names from the
 * model singleton's product type element. The long description key matches the one ProductTO uses
 * for its product type.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.exsa.common.umlmodel.EProductType;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class ProductTypeTO extends ResultBeanItem implements Serializable {
  
  private static final long serialVersionUID = 4628350292194344368L;
  
  /**
   * Declared before both key fields, whose initializers read from it as the instance is
   * constructed.
   */
  private EProductType productType = EXSAModel.getInstance().PRODUCT_TYPE;
  
  private final String PRODUCT_TYPE_DESCRIPTION = productType.PRODUCT_TYPE_DESCRIPTION
      .getAttributeName();
  private final String SHORT_DESCRIPTION = productType.SHORT_DESCRIPTION.getAttributeName();
  
  public String getProductTypeDescription() {
    return (String) super.getAttribute(PRODUCT_TYPE_DESCRIPTION);
  }
  
  public String getShortDescription() {
    return (String) super.getAttribute(SHORT_DESCRIPTION);
  }
  
  public void setProductTypeDescription(String productTypeDescription) {
    super.setAttribute(PRODUCT_TYPE_DESCRIPTION, productTypeDescription);
  }
  
  public void setShortDescription(String shortDescription) {
    super.setAttribute(SHORT_DESCRIPTION, shortDescription);
  }
  
}
