/*
 * Holds one dataset's common properties (name, observation date, start and end times, exposure
 * duration, release date and last modification) in the inherited attribute store. They are keyed
 * by Attributes from the dataset entity of EHSTModel. The keys are protected so subclasses can use
 * them alongside their own, and the list of planes is kept as a plain field outside the store.
 */
package esac.archive.ehst.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.common.entitymodel.EHstDataset;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HstDatasetTO extends ResultBeanItem implements Serializable {


	private static final long serialVersionUID = -7530935077346695296L;

	/**
	 * This field must come first among the fields. The keys below are initialised in source order
	 * from this entity and would throw NullPointerException if it were still null.
	 */
	private EHstDataset hstDataset = (EHstDataset) EHSTModel.getInstance().HST_DATASET;

	
	// Primary Key - hstDataset reference
	protected final Attribute HST_DATASET_OID = hstDataset.HST_DATASET_OID;

	protected final Attribute NAME = hstDataset.NAME;
	
	protected final Attribute OBS_DATE = hstDataset.OBS_DATE;
	
	protected final Attribute START_TIME = hstDataset.START_TIME;
	
	protected final Attribute END_TIME = hstDataset.END_TIME;
	
	protected final Attribute EXPOSURE_DURATION = hstDataset.EXPOSURE_DURATION;
	
	protected final Attribute DATARELEASE = hstDataset.DATARELEASE;
	
	protected final Attribute LAST_MODIFIED = hstDataset.LAST_MODIFIED;
	
	
	
		/**
		 * The list is kept outside the attribute store. The getter and setter pass the same list
		 * reference through, so changes made on either side show on the other.
		 */
		protected List<PlaneTO> planeTOList;

		
				
		
		public Integer getHstDatasetOid() {
			return (Integer) super.getAttribute(HST_DATASET_OID);
		}

		public void setHstDatasetOid(Integer hstDatasetOid) {
			super.setAttribute(HST_DATASET_OID, hstDatasetOid);
		}
		
		
		public String getName() {
			return (String) super.getAttribute(NAME);
		}

		public void setName(String name) {
			super.setAttribute(NAME, name);
		}
		
		
		public Date getObsDate() {
			return (Date) super.getAttribute(OBS_DATE);
		}

		public void setObsDate(Date obsDate) {
			super.setAttribute(OBS_DATE, obsDate);
		}
		
		
		
		/**
		 * Start time, end time and exposure duration are Double, while the observation and release
		 * dates are Date. Each getter's cast therefore accepts only a value of its own type.
		 */
		public Double getStartTime() {
			return (Double) super.getAttribute(START_TIME);
		}

		public void setStartTime(Double startTime) {
			super.setAttribute(START_TIME, startTime);
		}
		
		
		
		public Double getEndTime() {
			return (Double) super.getAttribute(END_TIME);
		}

		public void setEndTime(Double endTime) {
			super.setAttribute(END_TIME, endTime);
		}


			
		public Double getExposureDuration() {
			return (Double) super.getAttribute(EXPOSURE_DURATION);
		}

		public void setExposureDuration(Double exposureDuration) {
			super.setAttribute(EXPOSURE_DURATION, exposureDuration);
		}
				
		

		public Date getDataRelease() {
			return (Date) super.getAttribute(DATARELEASE);
		}

		public void setDataRelease(Date dataRelease) {
			super.setAttribute(DATARELEASE, dataRelease);
		}
	
		
		
		public Date getLastModified() {
			return (Date) super.getAttribute(LAST_MODIFIED);
		}

		public void setLastModified(Date lastModified) {
			super.setAttribute(LAST_MODIFIED, lastModified);
		}		
		
		

		
		
		
		
		public List<PlaneTO> getPlaneTOList() {
			return planeTOList;
		}

		public void setPlaneTOList(List<PlaneTO> planeTOList) {
			this.planeTOList = planeTOList;
		}

		
		

}
