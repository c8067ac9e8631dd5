/*
 * Turns query results, whether persistence entities or plain values, into ResultBeanItem transfer
 * objects; ResultHandler calls the public dispatcher once for each list element. The dispatcher
 * picks a private populate method by the element's runtime type, and each method copies getter
 * values into a new TO. Exposure subtypes nest an ExposureTO, which nests an ObservationTO, and a
 * ProductTO nests an ExposureTO too. Scalars become text tagged with a ScalarType, and any other
 * type raises InvalidDataSDException, which ResultHandler wraps in its own. All members are static
 * and hold no state, so calls can come in any order.
 */
package esac.archive.exsa.dl.queryhandler.aux;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.common.resultbean.ScalarType;
import esac.archive.exsa.common.model.transferobjects.CmaExposureTO;
import esac.archive.exsa.common.model.transferobjects.ExposureTO;
import esac.archive.exsa.common.model.transferobjects.FovTO;
import esac.archive.exsa.common.model.transferobjects.GspcExposureTO;
import esac.archive.exsa.common.model.transferobjects.InstrumentTO;
import esac.archive.exsa.common.model.transferobjects.MepcExposureTO;
import esac.archive.exsa.common.model.transferobjects.ObservationTO;
import esac.archive.exsa.common.model.transferobjects.ProductTO;
import esac.archive.exsa.common.model.transferobjects.ProductTypeTO;
import esac.archive.exsa.common.model.transferobjects.TgspExposureTO;
import esac.archive.exsa.persistence.model.CmaExposure;
import esac.archive.exsa.persistence.model.Exposure;
import esac.archive.exsa.persistence.model.Fov;
import esac.archive.exsa.persistence.model.GspcExposure;
import esac.archive.exsa.persistence.model.Instrument;
import esac.archive.exsa.persistence.model.MepcExposure;
import esac.archive.exsa.persistence.model.Observation;
import esac.archive.exsa.persistence.model.Product;
import esac.archive.exsa.persistence.model.ProductType;
import esac.archive.exsa.persistence.model.TgspExposure;
import esac.archive.exsa.persistence.model.User;

import java.math.BigDecimal;
import java.util.Date;

public class TransferObjectUtils {
    /**
     * Returns a transfer object that matches the element's runtime type; every populate method it
     * calls returns a ResultBeanItem subtype, because the return type here requires it.
     */
    public static ResultBeanItem populateTransferObjectFromPersistenceClass(Object persistentClass)
        throws InvalidDataSDException {

		/* Checking */
		if (persistentClass == null) {
			// A null element gives an EMPTY scalar with a null value, not an exception, so a null
			// row still adds an item to the ResultBean.
			return new ScalarTO(null, ScalarType.EMPTY);
		}
		/* Exposures */
		if (persistentClass instanceof Exposure) {
			// The instanceof tests run top to bottom and the first one that matches decides the
			// conversion, so changing their order changes which populate method an object reaches.
			return populateExposureTO((Exposure) persistentClass);
		} else if (persistentClass instanceof CmaExposure) {
			return populateCmaExposureTO((CmaExposure) persistentClass);
		} else if (persistentClass instanceof GspcExposure) {
			return populateGspcExposureTO((GspcExposure) persistentClass);
		} else if (persistentClass instanceof MepcExposure) {
			return populateMepcExposureTO((MepcExposure) persistentClass);
		} else if (persistentClass instanceof TgspExposure) {
			return populateTgspExposureTO((TgspExposure) persistentClass);

		/* Product, Observation, ProductType */
		} else if (persistentClass instanceof Observation) {
			return populateObservationTO((Observation) persistentClass);
		} else if (persistentClass instanceof Product) {
			return populateProductTO((Product) persistentClass);
		} else if (persistentClass instanceof ProductType) {
			return populateProductTypeTO((ProductType) persistentClass);

		/* Instrument */
		} else if (persistentClass instanceof Instrument) {
			return populateInstrumentTO((Instrument) persistentClass);

		/* User */
		} else if (persistentClass instanceof User) {
			return populateUserTO((User) persistentClass);

		/* Scalars (Boolean, Date, Integer, BigDecimal, String) */
		} else if (persistentClass instanceof Boolean) {
			// Each scalar branch stores the value's toString() text with a type tag, for example
			// Boolean.TRUE becomes ScalarTO("true", BOOLEAN); a Date uses the default
			// Date.toString() format, not a fixed pattern.
			return new ScalarTO(persistentClass.toString(), ScalarType.BOOLEAN);
		} else if (persistentClass instanceof Date) {
			return new ScalarTO(persistentClass.toString(), ScalarType.DATE);
		} else if (persistentClass instanceof Integer) {
			// Integer and BigDecimal share the NUMBER tag; for example Integer 42 gives "42",
			// while BigDecimal's toString can use exponent form, such as "1E+3".
			return new ScalarTO(persistentClass.toString(), ScalarType.NUMBER);
		} else if (persistentClass instanceof BigDecimal) {
			return new ScalarTO(persistentClass.toString(), ScalarType.NUMBER);
		} else if (persistentClass instanceof String) {
			return new ScalarTO(persistentClass.toString(), ScalarType.STRING);

		} else {
			// Any type not listed, such as Long or Double, ends here, and the message names its
			// class.
			throw new InvalidDataSDException("Class [" + persistentClass.getClass() + "] not suitable for a transfer object.");

		}
    }


	/**
	 * Populates ProductTO from Product
	 */
	private static ProductTO populateProductTO(Product product) {
		// Returns null for null input instead of throwing; calls from the dispatcher never pass
		// null, because null is handled there first.
		if (product == null) {
			return null;
		}

		ProductTO productTO = new ProductTO();

		/* Setting scalars attributes */
		productTO.setProductId(product.getProductOid());
		productTO.setNewName(product.getNewname());
		productTO.setOldName(product.getOldname());
		productTO.setAvailable(product.getAvailable());
		productTO.setDescription(product.getDescription());
		productTO.setPostcardNewName(product.getPostcardNewname());
		productTO.setPostcardOldName(product.getPostcardOldname());
		// The scalar fields are copied unchanged; the nested exposure set next can be null when
		// the product has no exposure.
		productTO.setExposureCode(product.getExposureCode());

		/* Setting exposure attributes */
		productTO.setExposure(populateExposureTO(product.getExposure()));

		/* Setting ProductType relationship */
		if (product.getProductType() != null) {
			// The product type becomes just its description string, not a nested ProductTypeTO;
			// when there is no type the field keeps the TO's default value.
			productTO.setProductType(product.getProductType().getProductTypeDescription());
		}

		return productTO;
	}


	/**
	 * Populates ExposureTO from Exposure. The epoch is set to B1950.
	 */
	private static ExposureTO populateExposureTO(Exposure exposure) {
		if (exposure == null) {
			return null;
		}

		// Every ExposureTO gets epoch 0, the value named EPOCH_B1950, whatever the coordinates
		// stored on the entity.
		final int EPOCH_B1950 = 0;
		final int EPOCH_J2000 = 1;

		ExposureTO exposureTO = new ExposureTO();
		// Identifiers, coordinates and dates are copied as the getters return them, with no
		// conversion or check.
		exposureTO.setExposureId(exposure.getExposureOid());
		exposureTO.setExposureCode(exposure.getExposureCode());
		exposureTO.setRa(exposure.getRa());
		exposureTO.setDec(exposure.getDec());
		exposureTO.setLii(exposure.getLii());
		exposureTO.setBii(exposure.getBii());
		exposureTO.setStartDate(exposure.getStartDate());
		exposureTO.setExposureDuration(exposure.getExposureDuration());
		exposureTO.setProcessDate(exposure.getProcessDate());
		exposureTO.setQualityFlag(exposure.getQualityFlag());
		exposureTO.setTargetName(exposure.getTargetName());
		exposureTO.setEpoch(EPOCH_B1950);

		/* Setting observation */
		exposureTO.setObservation(populateObservationTO(exposure.getObservation()));

		/* Setting instrument */
		if (exposure.getInstrument() != null) {
			// The instrument is flattened into name and mode; if there is no instrument both keep
			// the TO's defaults.
			exposureTO.setInstrumentName(exposure.getInstrument().getInstrumentName());
			exposureTO.setInstrumentMode(exposure.getInstrument().getInstrumentMode());
		}

		// The nested observation comes from populateObservationTO, so it is null when the exposure
		// has none.
		return exposureTO;
	}

	/**
	 * Populates CmaExposureTO from CmaExposure
	 */
	private static CmaExposureTO populateCmaExposureTO(CmaExposure cmaExposure) {
		if (cmaExposure == null) {
			return null;
		}

		CmaExposureTO cmaExposureTO = new CmaExposureTO();
		// Each exposure-subtype method first copies its own fields, then nests a full ExposureTO
		// for the base exposure, which in turn carries an observation and epoch 0.
		cmaExposureTO.setCmaExposureId(cmaExposure.getCmaExposureOid());
		cmaExposureTO.setDiamondFilter(cmaExposure.getDiamondFilter());
		cmaExposureTO.setFilter(cmaExposure.getFilter());
		// The entity getter is getFoffset and its value goes to the TO's offset field.
		cmaExposureTO.setOffset(cmaExposure.getFoffset());

		/* Setting exposure */
		cmaExposureTO.setExposure(populateExposureTO(cmaExposure.getExposure()));

		return cmaExposureTO;
	}

	/**
	 * Populates GspcExposureTO from GspcExposure
	 */
	private static GspcExposureTO populateGspcExposureTO(GspcExposure gspcExposure) {
		if (gspcExposure == null) {
			return null;
		}

		GspcExposureTO gspcExposureTO = new GspcExposureTO();
		gspcExposureTO.setGspcExposureId(gspcExposure.getGspcExposureOid());
		// The count rate and its error are copied as they are; nothing ties the two values
		// together here.
		gspcExposureTO.setCountRate(gspcExposure.getCountRate());
		gspcExposureTO.setCountRateError(gspcExposure.getCountRateError());
		gspcExposureTO.setGain(gspcExposure.getGain());

		/* Setting exposure */
		gspcExposureTO.setExposure(populateExposureTO(gspcExposure.getExposure()));

		return gspcExposureTO;
	}


	/**
	 * Populates MepcExposureTO from MepcExposure
	 */
	private static MepcExposureTO populateMepcExposureTO(MepcExposure mepcExposure) {
		if (mepcExposure == null) {
			return null;
		}

		MepcExposureTO mepcExposureTO = new MepcExposureTO();
		mepcExposureTO.setMepcExposureId(mepcExposure.getMepcExposureOid());
		mepcExposureTO.setCountRate(mepcExposure.getCountRate());
		mepcExposureTO.setCountRateError(mepcExposure.getCountRateError());
		// Both channel fields are copied without being checked against each other.
		mepcExposureTO.setChannelCompression(mepcExposure.getChannelCompression());
		mepcExposureTO.setChannelSelection(mepcExposure.getChannelSelection());

		/* Setting exposure */
		mepcExposureTO.setExposure(populateExposureTO(mepcExposure.getExposure()));

		return mepcExposureTO;
	}

	/**
	 * Populates TgspExposureTO from TgspExposure
	 */
	private static TgspExposureTO populateTgspExposureTO(TgspExposure tgspExposure) {
		if (tgspExposure == null) {
			return null;
		}

		TgspExposureTO tgspExposureTO = new TgspExposureTO();
		tgspExposureTO.setTgspExposureId(tgspExposure.getTgspExposureOid());
		tgspExposureTO.setCountRate(tgspExposure.getCountRate());
		tgspExposureTO.setCountRateError(tgspExposure.getCountRateError());
		// Only the grating is specific to this subtype; the rest comes from the nested exposure.
		tgspExposureTO.setGrating(tgspExposure.getGrating());

		/* Setting exposure */
		tgspExposureTO.setExposure(populateExposureTO(tgspExposure.getExposure()));

		return tgspExposureTO;
	}

	/**
	 * Populates ObservationTO from Observation
	 */
	private static ObservationTO populateObservationTO(Observation observation) {
		if (observation == null) {
			return null;
		}

		// ObservationTO also gets epoch 0 (EPOCH_B1950), the same as ExposureTO, so nested and
		// top-level objects agree.
		final int EPOCH_B1950 = 0;
		final int EPOCH_J2000 = 1;

		ObservationTO observationTO = new ObservationTO();
		observationTO.setSequenceNumber(observation.getSequenceNumber());
		observationTO.setStartDate(observation.getStartDate());
		observationTO.setEndDate(observation.getEndDate());
		observationTO.setRa(observation.getRa());
		observationTO.setDec(observation.getDec());
		observationTO.setBii(observation.getBii());
		observationTO.setLii(observation.getLii());
		observationTO.setTargetName(observation.getTargetName());
		// The setter is named setProposalype and receives the proposal type.
		observationTO.setProposalype(observation.getProposalType());
		observationTO.setObserver(observation.getObserver());
		// The observation has no instrument or product links, so building it ends the nesting.
		observationTO.setEpoch(EPOCH_B1950);
		return observationTO;
	}

	/**
	 * Populates InstrumentTO from Instrument
	 */
	private static InstrumentTO populateInstrumentTO(Instrument instrument) {
		if (instrument == null) {
			return null;
		}

		InstrumentTO instrumentTO = new InstrumentTO();
		instrumentTO.setInstrumentName(instrument.getInstrumentName());
		// A top-level Instrument keeps its own InstrumentTO, while an exposure flattens the same
		// two fields.
		instrumentTO.setInstrumentMode(instrument.getInstrumentMode());

		return instrumentTO;
	}

	/**
	 * Populates ProductTypeTO from ProductType
	 */
	private static ProductTypeTO populateProductTypeTO(ProductType productType) {
		if (productType == null) {
			return null;
		}

		ProductTypeTO productTypeTO = new ProductTypeTO();
		productTypeTO.setProductTypeDescription(productType.getProductTypeDescription());
		// Unlike ProductTO, which carries only the description, this TO holds both the full and
		// the short description.
		productTypeTO.setShortDescription(productType.getShortDescription());

		return productTypeTO;
	}

	/**
	 * Populates UserTO from User
	 */
	private static UserTO populateUserTO(User user) {
		if (user == null) {
			return null;
		}

		UserTO userTO = new UserTO();
		// Every field of the user is copied across except the password, which is left empty so
		// the UserTO never holds the stored value.
		userTO.setUserId(user.getUserOid());
		// The entity getter is getUsername and its value goes to the TO's userName field.
		userTO.setUserName(user.getUsername());
		userTO.setPassword(null);
        userTO.setName(user.getName());
        userTO.setSurname(user.getSurname());
        userTO.setInstitute(user.getInstitute());
        userTO.setAddress1(user.getAddress1());
        userTO.setAddress2(user.getAddress2());
        userTO.setTown(user.getTown());
        userTO.setState(user.getState());
        userTO.setZipCode(user.getZipCode());
        userTO.setCountry(user.getCountry());
        userTO.setEmail(user.getEmail());
        userTO.setPhoneNumber(user.getPhoneNumber());
        // The contact fields are copied as they are, so any null on the entity stays null on the
        // TO.
        userTO.setFax(user.getFax());

		return userTO;
	}

	/**
	 * Populates FovTO from Fov
	 */
	private static FovTO populateFovTO(Fov fov) {
		if (fov == null) {
			return null;
		}

		FovTO fovTO = new FovTO();
		// Only the identifier is copied into the FovTO.
		fovTO.setFovId(fov.getFovOid());

		return fovTO;
	}

}
