/*
 * Describes one product record: identifier, new and old names, postcard names, description,
 * availability, band, exposure code, count rate fields and the product type description. The keys
 * come from three model elements (product, product type and exposure), so a single attribute store
 * mixes columns from each under their own names. The owning ExposureTO is linked as the parent,
 * which lets a product be traced back to its exposure.
 */
package esac.archive.exsa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.exsa.common.umlmodel.EExposure;
import esac.archive.exsa.common.umlmodel.EProduct;
import esac.archive.exsa.common.umlmodel.EProductType;
import esac.archive.exsa.common.umlmodel.EXSAModel;

import java.io.Serializable;

public class ProductTO extends ResultBeanItem implements Serializable{
 
	//#################################################################################
	//	ATTRIBUTES
	//#################################################################################
	private static final long serialVersionUID = 4628350292194344368L;
	/**
	 * All three model elements must be initialized above the key fields, because the keys are
	 * computed from them in declaration order.
	 */
	private EProduct product = EXSAModel.getInstance().PRODUCT;
	private EProductType productType = EXSAModel.getInstance().PRODUCT_TYPE;
	private EExposure exposure = EXSAModel.getInstance().EXPOSURE;
	
	private final String PRODUCT_ID = product.PRODUCT_OID.getAttributeName(); 
	private final String NEW_NAME = product.NEW_NAME.getAttributeName();
	private final String OLD_NAME = product.OLD_NAME.getAttributeName();
	/**
	 * The product type is stored under the product type element's description name, the same key
	 * ProductTypeTO uses for its long description, so this field holds the type's text as a
	 * String.
	 */
	private final String PRODUCT_TYPE = productType.PRODUCT_TYPE_DESCRIPTION.getAttributeName();
	private final String DESCRIPTION = product.DESCRIPTION.getAttributeName();
	private final String AVAILABLE = product.AVAILABLE.getAttributeName();
	private final String POSTCARD_NEW_NAME = product.POSTCARD_NEW_NAME.getAttributeName();
	private final String POSTCARD_OLD_NAME = product.POSTCARD_OLD_NAME.getAttributeName();
	private final String EXPOSURE_CODE = product.EXPOSURE_CODE.getAttributeName();
	private final String BAND = product.BAND.getAttributeName();
	/**
	 * Count rate and its error use the exposure element's names, not product ones, so a product's
	 * count rate sits under the same key as ExposureTO's own count rate.
	 */
	private final String COUNT_RATE = exposure.COUNT_RATE.getAttributeName();
	private final String COUNT_RATE_ERROR = exposure.COUNT_RATE_ERROR.getAttributeName();

	//#################################################################################
	//	ACCESSORS
	//#################################################################################
	public void setProductId(Integer productId){
		super.setAttribute(PRODUCT_ID, productId);
	}

	public void setNewName(String newName){
		super.setAttribute(NEW_NAME, newName);
	}
	
	
	public void setOldName(String oldName){
		super.setAttribute(OLD_NAME, oldName);
	}
	
	public void setProductType(String productType){
		super.setAttribute(PRODUCT_TYPE, productType);
	}
	
	public void setDescription(String description){
		super.setAttribute(DESCRIPTION, description);
	}
	
	public void setPostcardNewName(String postcardNewName){
		super.setAttribute(POSTCARD_NEW_NAME, postcardNewName);
	}
	
	public void setPostcardOldName(String postcardOldName){
		super.setAttribute(POSTCARD_OLD_NAME, postcardOldName);
	}
	
	/**
	 * The value is a Boolean object; a caller that auto-unboxes the result of getAvailable gets a
	 * NullPointerException if the stored value is null.
	 */
	public void setAvailable(Boolean available){
		super.setAttribute(AVAILABLE, available);
	}
	
	public Integer getProductId(){
		return (Integer) super.getAttribute(PRODUCT_ID);
	}
	
	public String getProductType(){
		return (String) super.getAttribute(PRODUCT_TYPE);
	}
	
	public String getDescription(){
		return (String) super.getAttribute(DESCRIPTION);
	}
	
	public String getNewName(){
		return (String) super.getAttribute(NEW_NAME);
	}
	
	public String getOldName(){
		return (String) super.getAttribute(OLD_NAME);
		
	}
	
	public String getPostcardNewName(){
		return (String) super.getAttribute(POSTCARD_NEW_NAME);
	}
	
	public String getPostcardOldName(){
		return (String) super.getAttribute(POSTCARD_OLD_NAME);
	}
	
	public Boolean getAvailable(){
		return (Boolean) super.getAttribute(AVAILABLE);
	}
	
	public String getCountRate(){
		return (String) super.getAttribute(COUNT_RATE);
	}
	
	public void setCountRate(String sourceCountRate){
		super.setAttribute(COUNT_RATE, sourceCountRate);
	}
	
	public String getBand(){
		return (String) super.getAttribute(BAND);
	}

	public void setBand(String band){
		super.setAttribute(BAND, band);
	}
	
	public String getCountRateError(){
		return (String) super.getAttribute(COUNT_RATE_ERROR);
	}
	
	public void setCountRateError(String sourceCountRateError){
		super.setAttribute(COUNT_RATE_ERROR, sourceCountRateError);
	}
	
	public void setExposureCode(Integer exposureCode){
		super.setAttribute(EXPOSURE_CODE, exposureCode);
	}
	
	public Integer getExposureCode(){
		return (Integer) super.getAttribute(EXPOSURE_CODE);
	}
	
	public void setExposure(ExposureTO exposureTO){
		super.setParent(exposureTO);
	}

	/**
	 * Returns null when no parent is set; otherwise casts the parent to ExposureTO.
	 */
	public ExposureTO getExposure(){
		if (super.getParent()==null)
			return null;
		return (ExposureTO) super.getParent();
	}


}
