/*
 * Turns lookups by observation id or artifact id into archive queries and returns the matching
 * files as sets of FilePath. Each public method builds a QueryBean from equality comparisons,
 * joined by a Conjunction when there are several. The query selects the four artifact attributes
 * from getFileDetailsSelectionItemsList and runs through the injected query manager wrapper with
 * the caller's user. The ResultBean then goes to getFilePathsFromResultBean. A null id gives an
 * empty set without any query, and exceptions from query execution propagate to the caller.
 */
package esac.archive.ehst.dl.dd.factory;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ehst.common.entitymodel.EHSTModel;
import esac.archive.ehst.dl.dd.core.EHstQueryManagerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EHstQueryBeanFactory
{

	/** Logger for this class. **/
	private static final Logger LOG = Logger
			.getLogger(EHstQueryBeanFactory.class);

	/**
	 * Runs every query built here on behalf of the given user; it is set once in the constructor
	 * and shared by all query methods.
	 */
	private final EHstQueryManagerWrapper eHstQueryManagerWrapper;

	/**
	 * The wrapper is stored as given; a null wrapper would only fail once a query method reaches
	 * executeQuery.
	 */
	public EHstQueryBeanFactory(
			final EHstQueryManagerWrapper inputEHstQueryManagerWrapper) {
		this.eHstQueryManagerWrapper = inputEHstQueryManagerWrapper;
	}

	/**
	 * Finds JPG preview images of one observation. resolution is unboxed for the comparison with
	 * 256, so it must not be null. 256 selects the PREV_256 file extension, and any other value,
	 * such as 512, falls back to PREV. A null calibrationLevel restricts the query to the main
	 * science plane; otherwise it restricts it to planes of that calibration level.
	 */
	public final HashSet<FilePath> getImagesForHstObservationId(
			final String observationId, final Integer resolution,
			final String calibrationLevel, final UserTO inputUser)
			throws Exception
	{
		LOG.debug("Into of EHstQueryBeanFactory.getImagesForHstObservationId("
				+ observationId + "," + resolution + ")");

		// Initialize resultHashSet
		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

		// Check input values
		if (observationId == null)
		{
			LOG.warn("EHstQueryBeanFactory.getImagesForHstObservationId() is receiving NULL input values.");
			// Returning here means a null id never reaches the wrapper or the database.
			return resultHashSet;
		}

		// Build condition
		// observationId
		final Condition observationIdCondition = new Comparison(
				Comparison.Type.EQ, new AttributeItem(EHSTModel.getInstance().HST_OBSERVATION.OBSERVATION_ID),
				new LiteralItem(observationId, LiteralType.STRING));

		// fileExtension
		Condition fileExtensionCondition;
		if (resolution == 256)
		{
			// 256 resolution
			fileExtensionCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().ARTIFACT.FILE_EXTENSION),
					new LiteralItem("PREV_256", LiteralType.STRING));
		}
		else
		{
			// Default resolution
			fileExtensionCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().ARTIFACT.FILE_EXTENSION),
					new LiteralItem("PREV", LiteralType.STRING));
		}

		// calibration Level (plane)
		Condition planeCondition;
		if (calibrationLevel == null)
		{
			planeCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().PLANE.MAIN_SCIENCE_PLANE),
					new LiteralItem(true, LiteralType.BOOLEAN));
		}
		else
		{
			planeCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().PLANE.CALIBRATION_LEVEL),
					new LiteralItem(calibrationLevel, LiteralType.STRING));
		}

		// JPG
		final Condition fileFormatCondition = new Comparison(Comparison.Type.EQ,
				new AttributeItem(EHSTModel.getInstance().ARTIFACT.FILE_FORMAT),
				new LiteralItem("JPG", LiteralType.STRING));

		// Create a QueryBean
		QueryBean queryBean = new QueryBean();
		queryBean.setSelectionItems(getFileDetailsSelectionItemsList());

		// The Conjunction requires all four conditions at once: matching observation, extension,
		// JPG format and plane.
		final List<Condition> operands = new ArrayList<Condition>();
		operands.add(observationIdCondition);
		operands.add(fileExtensionCondition);
		operands.add(fileFormatCondition);
		operands.add(planeCondition);

		queryBean.setSearchFilter(new Conjunction(operands));

		// The result below is not checked for null, because getFilePathsFromResultBean already
		// returns an empty set for a null or empty ResultBean.
		LOG.info("Input QueryBean [" + queryBean + "]");

		// Execute Query
		final ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(
				queryBean, inputUser);

		// Get resultHashSet from resultBean
		resultHashSet = getFilePathsFromResultBean(resultBean);

		LOG.debug("End of EHstQueryBeanFactory.getImagesForHstObservationId("
				+ observationId + "," + resolution + ")");
		return resultHashSet;
	}



	/**
	 * Collects files for an id that may name a plain observation, a composite one, or both. It
	 * first takes files linked directly to the observation, then files of simple observations
	 * whose composite id equals it. Both parts go into one set, so an id with no children returns
	 * only its own files, and a composite with no direct files returns only its children's files.
	 * calibrationLevel applies to both queries in the same way.
	 */
	public final HashSet<FilePath> getFilesForHstObservationId(
			final String observationId, final String calibrationLevel,
			final UserTO inputUser) throws Exception
	{
		LOG.debug("Into EHstQueryBeanFactory.getFilesFromObsid("
				+ observationId + ")");

		// Initialize resultHashSet
		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

		// Check input values
		if (observationId == null)
		{
			LOG.warn("EHstQueryBeanFactory.getFilesForHstObservationId() is receiving NULL input values.");
			return resultHashSet;
		}

		// Files of the observation itself
		resultHashSet.addAll(getFilesForHstObservationByHstObservationId(
				observationId, calibrationLevel, inputUser));

		// It could also be a "composite" observation, so its children are retrieved too
		resultHashSet.addAll(getFilesForHstSimpleObservationsByHstCompositeObservationId(observationId, calibrationLevel, inputUser));


		LOG.debug("End of EHstQueryBeanFactory.getFilesFromObsid("
				+ observationId + ")");
		// Never null, since both helper queries return a set even when nothing matches.
		return resultHashSet;

	}

	/**
	 * Queries files of the observation itself using the same plane rule as the image lookup, but
	 * with no format or extension filter, so every artifact of the chosen plane is returned.
	 */
	private HashSet<FilePath> getFilesForHstObservationByHstObservationId(
			final String observationId, final String calibrationLevel,
			final UserTO inputUser) throws Exception
	{
		LOG.debug("Into EHstQueryBeanFactory.getFilesForHstObservationByHstObservationId("
				+ observationId + ")");

		// Initialize resultHashSet
		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

		// Check input values
		if (observationId == null)
		{
			LOG.warn("EHstQueryBeanFactory.getFilesForHstObservationByHstObservationId() is receiving NULL input values.");
			return resultHashSet;
		}

		// Build condition
		// observationId
		final Condition observationIdCondition = new Comparison(
				Comparison.Type.EQ, new AttributeItem(EHSTModel.getInstance().HST_OBSERVATION.OBSERVATION_ID),
				new LiteralItem(observationId, LiteralType.STRING));

		// calibration Level (plane)
		Condition planeCondition;
		if (calibrationLevel == null)
		{
			planeCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().PLANE.MAIN_SCIENCE_PLANE),
					new LiteralItem(true, LiteralType.BOOLEAN));
		}
		else
		{
			planeCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().PLANE.CALIBRATION_LEVEL),
					new LiteralItem(calibrationLevel, LiteralType.STRING));
		}

		// Create a QueryBean
		QueryBean queryBean = new QueryBean();
		queryBean.setSelectionItems(getFileDetailsSelectionItemsList());

		final List<Condition> operands = new ArrayList<Condition>();
		operands.add(observationIdCondition);
		operands.add(planeCondition);

		queryBean.setSearchFilter(new Conjunction(operands));

		LOG.info("Input QueryBean [" + queryBean + "]");

		// Execute Query
		final ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(
				queryBean, inputUser);

		// Get resultHashSet from resultBean
		if (resultBean != null && resultBean.size() > 0)
		{
			// This guard also skips the warning that getFilePathsFromResultBean logs for an empty
			// result.
			resultHashSet = getFilePathsFromResultBean(resultBean);
		}

		LOG.debug("End of EHstQueryBeanFactory.getFilesForHstObservationByHstObservationId("
				+ observationId + ")");
		return resultHashSet;
	}

	/**
	 * Finds files of the simple observations belonging to a composite observation by matching
	 * their composite id, rather than their own observation id, against the given id.
	 */
	private HashSet<FilePath> getFilesForHstSimpleObservationsByHstCompositeObservationId(
			final String compositeObservationId,
			final String calibrationLevel, final UserTO inputUser)
			throws Exception
	{
		LOG.debug("Into EHstQueryBeanFactory.getFilesForHstSimpleObservationsByHstCompositeObservationId("
				+ compositeObservationId + ")");

		// Initialize resultHashSet
		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

		// Check input values
		if (compositeObservationId == null)
		{
			LOG.warn("EHstQueryBeanFactory.getFilesForHstSimpleObservationsByHstCompositeObservationId() is receiving NULL input values.");
			return resultHashSet;
		}

		// Build condition
		// compositeObservationId
		final Condition compositeObservationIdCondition = new Comparison(
				Comparison.Type.EQ, new AttributeItem(EHSTModel.getInstance().HST_SIMPLE_OBSERVATION.HST_COMPOSITE_OBSERVATION_ID),
				new LiteralItem(compositeObservationId, LiteralType.STRING));

		// calibration Level (plane)
		Condition planeCondition;
		if (calibrationLevel == null)
		{
			planeCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().PLANE.MAIN_SCIENCE_PLANE),
					new LiteralItem(true, LiteralType.BOOLEAN));
		}
		else
		{
			planeCondition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(EHSTModel.getInstance().PLANE.CALIBRATION_LEVEL),
					new LiteralItem(calibrationLevel, LiteralType.STRING));
		}

		// The observationId of the simple observation is part of the output
		final List<SelectionItem> selectionItemsList = getFileDetailsSelectionItemsList();
		// getFileDetailsSelectionItemsList returns a new list on every call, so appending the
		// simple observation id here leaves the selections of other queries unchanged.
		selectionItemsList.add(new AttributeItem(EHSTModel.getInstance().HST_SIMPLE_OBSERVATION.OBSERVATION_ID));

		// Create a QueryBean
		QueryBean queryBean = new QueryBean();
		queryBean.setSelectionItems(selectionItemsList);

		final List<Condition> operands = new ArrayList<Condition>();
		operands.add(compositeObservationIdCondition);
		operands.add(planeCondition);

		queryBean.setSearchFilter(new Conjunction(operands));

		LOG.info("Input QueryBean [" + queryBean + "]");

		// Execute Query
		final ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(
				queryBean, inputUser);

		// Get resultHashSet from resultBean
		if (resultBean != null && resultBean.size() > 0)
		{
			// Results are added to the set created above, so a null or empty result leaves an
			// empty set rather than null.
			resultHashSet.addAll(getFilePathsFromResultBean(resultBean));
		}

		LOG.debug("End of EHstQueryBeanFactory.getFilesForHstSimpleObservationsByHstCompositeObservationId("
				+ compositeObservationId + ")");
		return resultHashSet;
	}

	/**
	 * Looks up files by a single artifact id. The filter is one comparison, so no Conjunction is
	 * built, and no plane or format restriction applies.
	 */
	public final HashSet<FilePath> getFilesForArtifactId(
			final String artifactId, final UserTO inputUser) throws Exception
	{
		LOG.debug("Into EHstQueryBeanFactory.getFilesForArtifactId("
				+ artifactId + ")");

		// Initialize resultHashSet
		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

		// Check input values
		if (artifactId == null)
		{
			LOG.warn("EHstQueryBeanFactory.getFilesForArtifactId() is receiving NULL input values.");
			return resultHashSet;
		}

		// Create a QueryBean
		QueryBean queryBean = new QueryBean();
		queryBean.setSelectionItems(getFileDetailsSelectionItemsList());
		queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ,
				new AttributeItem(EHSTModel.getInstance().ARTIFACT.ARTIFACT_ID), new LiteralItem(
						artifactId, LiteralType.STRING)));

		LOG.info("Input QueryBean [" + queryBean + "]");

		// Execute Query
		final ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(
				queryBean, inputUser);

		// Get resultHashSet from resultBean
		resultHashSet = getFilePathsFromResultBean(resultBean);

		LOG.debug("End of EHstQueryBeanFactory.getFilesForArtifactId("
				+ artifactId + ")");
		// May be empty but never null, since getFilePathsFromResultBean always returns a new set.
		return resultHashSet;
	}

	/**
	 * Builds the selection items (file path, name and sizes) needed to
	 * describe the files returned by a queryBean
	 */
	private List<SelectionItem> getFileDetailsSelectionItemsList()
	{
		// A fresh list is built on each call, so callers may append extra items.
		// getFilePathsFromResultBean reads these four attributes back by complete name, so
		// changing them here requires changing its matching as well.
		final List<SelectionItem> selectionItemList = new ArrayList<SelectionItem>();
		
		selectionItemList.add(new AttributeItem(EHSTModel.getInstance().ARTIFACT.FILE_PATH));
		selectionItemList.add(new AttributeItem(EHSTModel.getInstance().ARTIFACT.FILE_NAME));
		selectionItemList.add(new AttributeItem(EHSTModel.getInstance().ARTIFACT.SIZE_COMPR));
		selectionItemList.add(new AttributeItem(EHSTModel.getInstance().ARTIFACT.SIZE_UNCOMPR));

		return selectionItemList;
	}

	/**
	 * Builds one FilePath per result row by matching each attribute's complete name against the
	 * four selected artifact attributes. Null or empty input gives an empty set and a warning log.
	 */
	private HashSet<FilePath> getFilePathsFromResultBean(
			final ResultBean resultBean)
	{
		LOG.debug("Into EHstQueryBeanFactory.getFilePathsFromResultBean()");

		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

		if (resultBean == null || resultBean.size() == 0)
		{
			LOG.warn("No results for EHstQueryBeanFactory.getFilePathsFromResultBean()");
			return resultHashSet;
		}
		else
		{
			LOG.info("Number of Results [" + resultBean.size() + "]");
			final List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();

			// These are declared outside the row loop, so a row keeps any value an earlier row set
			// for an attribute it does not carry. The size starts at zero.
			String filePathString = "";
			String fileName = "";
			Long fileSize = new Long(0);

			// Complete names are computed once and compared against each attribute key, since each
			// row's map is keyed by Attribute objects.
			String filePathAttributeName = EHSTModel.getInstance().ARTIFACT.FILE_PATH.getCompleteName();
			String fileNameAttributeName = EHSTModel.getInstance().ARTIFACT.FILE_NAME.getCompleteName();
			String fileSizeComprAttributeName = EHSTModel.getInstance().ARTIFACT.SIZE_COMPR.getCompleteName();
			String fileSizeUncomprAttributeName = EHSTModel.getInstance().ARTIFACT.SIZE_UNCOMPR.getCompleteName();

			for (IResultBeanItem resultBeanItem : resultBeanItems)
			{

				// Items must be ResultBeanItem instances. Keys are cast to Attribute, and values
				// to String or Long depending on the matched attribute, so any other type would
				// raise ClassCastException.
				Map<?,?> children = ((ResultBeanItem)resultBeanItem).getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {

					Map.Entry pairs = (Map.Entry)it.next();
					Attribute attribute = (Attribute)pairs.getKey();
					String attributeName = attribute.getCompleteName();

					if (attributeName.equals(filePathAttributeName)) {
						filePathString = (String)pairs.getValue();
					} else if (attributeName.equals(fileNameAttributeName)) {
						fileName = (String)pairs.getValue();
					}
					else if ((attributeName.equals(fileSizeComprAttributeName))) {
						if (pairs.getValue() != null && (Long)pairs.getValue() != 0)
							fileSize =(Long)pairs.getValue();
					} else if (attributeName.equals(fileSizeUncomprAttributeName) && pairs.getValue() != null) {
						if (pairs.getValue() != null && (Long)pairs.getValue() != 0)
							fileSize =(Long)pairs.getValue();
					}
				}

				LOG.debug("Path [" + filePathString + "], Name [" + fileName
						+ "], Size [" + fileSize + "]");


				// The location joins directory and file name with the platform separator; a path
				// "/data/x" and a name "a.fits" give "/data/x/a.fits" on Unix-like systems.
				final FilePath filePath = new FilePath(filePathString
						+ File.separator + fileName, FilePath.FILELOCATION);

				// The size is set after construction from the value chosen in the loop above,
				// which is zero if no row has yet supplied a non-zero size.
				filePath.setSize(fileSize);
				resultHashSet.add(filePath);
			}
		}

		LOG.debug("End of EHstQueryBeanFactory.getFilePathsFromResultBean()");
		return resultHashSet;
	}

	/**
	 * Finds FITS preview files of one observation, limited to the main science plane, FITS format
	 * and archive class PREV. Unlike the JPG lookup, PREV is matched against ARCHIVE_CLASS rather
	 * than FILE_EXTENSION, and the caller cannot choose a calibration level or resolution.
	 */
	public final HashSet<FilePath> getPreviewFitsFileForHstObservationByHstObservationId(
			final String observationId, final UserTO inputUser)
			throws Exception
	{
		LOG.debug("Into EHstQueryBeanFactory.getPreviewFitsFileForHstObservationByHstObservationId("
				+ observationId + ")");

		// Initialize resultHashSet
		HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

		// Check input values
		if (observationId == null)
		{
			LOG.warn("EHstQueryBeanFactory.getPreviewFitsFileForHstObservationByHstObservationId() is receiving NULL input values.");
			return resultHashSet;
		}

		// Build condition
		// observationId
		final Condition observationIdCondition = new Comparison(
				Comparison.Type.EQ, new AttributeItem(EHSTModel.getInstance().HST_OBSERVATION.OBSERVATION_ID),
				new LiteralItem(observationId, LiteralType.STRING));

		// main science plane
		final Condition planeCondition = new Comparison(Comparison.Type.EQ,
				new AttributeItem(EHSTModel.getInstance().PLANE.MAIN_SCIENCE_PLANE),
				new LiteralItem(Boolean.TRUE, LiteralType.BOOLEAN));

		// FITS
		final Condition fileformatCondition = new Comparison(
				Comparison.Type.EQ, new AttributeItem(EHSTModel.getInstance().ARTIFACT.FILE_FORMAT),
				new LiteralItem("FITS", LiteralType.STRING));

		// PREV
		final Condition classCondition = new Comparison(
				Comparison.Type.EQ, new AttributeItem(EHSTModel.getInstance().ARTIFACT.ARCHIVE_CLASS),
				new LiteralItem("PREV", LiteralType.STRING));

		// Create a QueryBean
		QueryBean queryBean = new QueryBean();
		queryBean.setSelectionItems(getFileDetailsSelectionItemsList());

		final List<Condition> operands = new ArrayList<Condition>();
		operands.add(observationIdCondition);
		operands.add(planeCondition);
		operands.add(fileformatCondition);
		operands.add(classCondition);

		queryBean.setSearchFilter(new Conjunction(operands));

		LOG.info("Input QueryBean [" + queryBean + "]");

		// Execute Query
		final ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(
				queryBean, inputUser);

		// Get resultHashSet from resultBean
		if (resultBean != null && resultBean.size() > 0)
		{
			// When the query returns nothing, the empty set created at the start is returned
			// unchanged.
			resultHashSet = getFilePathsFromResultBean(resultBean);
		}

		LOG.debug("End of EHstQueryBeanFactory.getPreviewFitsFileForHstObservationByHstObservationId("
				+ observationId + ")");
		return resultHashSet;
	}

}
