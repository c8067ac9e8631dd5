/*
 * Builds archive queries for HST observations and artifacts and turns the matching files into a
 * set of FilePath entries for distribution. Some public methods build a QueryBean from the five
 * file columns of getFileDetailsSelectionItemsList and a search filter, run it through the
 * wrapper, and convert the ResultBean with getFilePathsFromResultBean. Others ask the wrapper
 * directly for rows of file details and convert those rows themselves. Every conversion uses the
 * local file at path plus name when it exists and holds at least 40 bytes. Otherwise a JPEG is
 * fetched with getArtifactFromEhst and any other format with getArtifactFromMastHttps. The only
 * shared state is the wrapper given to the constructor, and the methods need no particular call
 * order.
 */
package esac.archive.ehst.dl.dd.factory;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Comparison.Type;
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
import esac.archive.ehst.dl.dd.util.DataDistributionUtils;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Class for building QueryBeans common to all the services.
 */
public class EHstQueryBeanFactory {

    private static final Logger LOG = Logger.getLogger(EHstQueryBeanFactory.class);

    // Variables
    private final EHstQueryManagerWrapper eHstQueryManagerWrapper;

    /**
     * Constructor
     */
    public EHstQueryBeanFactory(EHstQueryManagerWrapper inputEHstQueryManagerWrapper) {
        // Every query and file lookup in this class goes through this one wrapper instance.
        this.eHstQueryManagerWrapper = inputEHstQueryManagerWrapper;
    }



    /**
     * Retrieves the preview or thumbnail images for the given observationid
     *
     * @param observationId
     *            Observation identifier
     * @param resolution
     *            256 selects the thumbnail, any other value the preview
     * @param calibrationLevel
     *            Calibration level, or null for the main science plane
     * @param inputUser
     * @return HashSet of FilePath with at most one image
     */
    public final HashSet<FilePath> getImagesForObservationId(
            final String observationId, final Integer resolution, final String calibrationLevel,
            final UserTO inputUser) throws Exception {

        LOG.debug("Into of EHstQueryBeanFactory.getImagesForObservationId(" + observationId + "," + resolution + ")");

        // Starting with an empty set means a null observation id yields an empty result rather
        // than null.
        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

        // Method responsibility
        if (observationId == null) {
            LOG.warn("EHstQueryBeanFactory.getImagesForObservationId() is receiving NULL input values.");
            return resultHashSet;
        }

        // Add the conditions:
        // observationId filter
        Condition observationIdCondition = new Comparison(
                                            Type.EQ,
                                            new AttributeItem(EHSTModel.getInstance().OBSERVATION.OBSERVATION_ID),
                                            new LiteralItem(observationId, LiteralType.STRING));
        // The archive class picks the image size: a resolution of exactly 256 asks for
        // "thumbnail", and any other value, for example 512 or 1024, asks for "preview".
        Condition fileExtensionCondition;
        if (resolution==256) {
        	fileExtensionCondition = new Comparison(
            		Type.EQ,
            		new AttributeItem(EHSTModel.getInstance().ARTIFACT.ARCHIVE_CLASS),
            		new LiteralItem("thumbnail", LiteralType.STRING));
        }
        else  {
        	fileExtensionCondition = new Comparison(
					Type.EQ,
					new AttributeItem(EHSTModel.getInstance().ARTIFACT.ARCHIVE_CLASS),
					new LiteralItem("preview", LiteralType.STRING));
        }
        
        //add mainSciencePlane = true, or the given calibration level
        Condition planeCondition;
        // With no calibration level the query is limited to the main science plane. With a level,
        // that plane flag is not constrained, and the level is matched as a string against the
        // plane's calibration level.
        if (calibrationLevel == null) {
        	planeCondition = new Comparison(
        			Type.EQ,
        			new AttributeItem(EHSTModel.getInstance().PLANE.MAIN_SCIENCE_PLANE), 
                    new LiteralItem(Boolean.valueOf(true), LiteralType.BOOLEAN));
        } else {
        	planeCondition = new Comparison(
        			Type.EQ,
        			new AttributeItem(EHSTModel.getInstance().PLANE.CALIBRATION_LEVEL),
        			new LiteralItem(calibrationLevel,LiteralType.STRING));
        }
        
        //Add MimeType == jpeg
        Condition fileFormatCondition = new Comparison(
        		Type.EQ,
        		new AttributeItem(EHSTModel.getInstance().ARTIFACT.FILE_FORMAT),
        		new LiteralItem("image/jpeg",LiteralType.STRING));
        
        // Build the QueryBean
        QueryBean queryBean = new QueryBean();

        // Add the selection items
        queryBean.setSelectionItems(getFileDetailsSelectionItemsList());

        // Add the search filter
        List<Condition> operands = new ArrayList<Condition>();
        // All four conditions are ANDed, so a file must belong to the observation, have the chosen
        // archive class, be "image/jpeg" and sit on the selected plane.
        operands.add(observationIdCondition);
        operands.add(fileExtensionCondition);
        operands.add(fileFormatCondition);
        operands.add(planeCondition);
        queryBean.setSearchFilter(new Conjunction(operands));

        LOG.info("Input QueryBean [" + queryBean + "]");

        // Execute the queryBean
        ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(queryBean, inputUser);

        // construct a hashset from the result bean
        resultHashSet = getFilePathsFromResultBean(resultBean);
        LOG.debug("RESLUT HASHSET getImages: " + observationId + "," + resolution + ", size: " + resultHashSet.size());
        // When several images match, only one is returned. Which one depends on the HashSet's
        // iteration order, not on the order of the query results.
        if (resultHashSet.size()>=1) {
            //return only one of the images found
            LOG.debug("End of EHstQueryBeanFactory.getImagesForHstObservationId(" + observationId + "," + resolution + ")");
            HashSet<FilePath> resultHashSetForOnePostcard = new HashSet<FilePath>();
            // The single element is copied into a fresh set, so the caller never receives the
            // larger set built from the query.
            resultHashSetForOnePostcard.add(resultHashSet.iterator().next());
            return resultHashSetForOnePostcard;
        }
        // Return the query results
        LOG.debug("End of EHstQueryBeanFactory.getImagesForHstObservationId(" + observationId + "," + resolution + ")");
        // Reached only when nothing matched, so the returned set is empty here.
        return resultHashSet;
    }

    /**
     * Retrieves the files for the given observationid
     *
     * @param observationId
     * 			  Observation identifier
     * @param calibrationLevel
     * 			  Calibration level
     * @param inputUser
     * 			  User
     * @return HashSet<FilePath>
     */
    public final HashSet<FilePath> getFilesForObservationId(
            String observationId, String calibrationLevel, final UserTO inputUser) throws Exception {

        LOG.debug("Into EHstQueryBeanFactory.getFilesFromObsid(" + observationId + ")");

        // The empty set is returned as is for a null id, and otherwise collects the rows from the
        // private helper.
        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

        // Method responsibility
        if (observationId == null) {
            LOG.warn("EHstQueryBeanFactory.getFilesForObservationId() is receiving NULL input values.");
            return resultHashSet;
        }

        // The helper repeats the null check and does the row-to-FilePath conversion. Its set is
        // copied into this one.
        resultHashSet.addAll(getFilesForObservationByObservationId(observationId, calibrationLevel, inputUser));

        // Return the query results
        LOG.debug("End of EHstQueryBeanFactory.getFilesFromObsid(" + observationId + ")");
        return resultHashSet;
    }
    
    /**
     * Returns the science files of an observation at the given calibration level, or an empty set
     * for a null id. It works like getFilesForObservationId but relies on the wrapper's
     * science-file lookup.
     */
    public final HashSet<FilePath> getScienceFilesForObservationId(
            String observationId, String calibrationLevel, final UserTO inputUser) throws Exception {

        LOG.debug("Into EHstQueryBeanFactory.getScienceFilesFromObsid(" + observationId + ")");

        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

        // Method responsibility
        if (observationId == null) {
            LOG.warn("EHstQueryBeanFactory.getSciencetFilesForObservationId() is receiving NULL input values.");
            return resultHashSet;
        }

        resultHashSet.addAll(getScienceFilesForObservationByObservationId(observationId, calibrationLevel, inputUser));

        // Return the query results
        LOG.debug("End of EHstQueryBeanFactory.getFilesFromObsid(" + observationId + ")");
        return resultHashSet;
    }

    
    /**
     * Converts the wrapper's raw file rows for an observation into FilePath entries without
     * building a QueryBean. Each entry is tagged with a distribution path of "HST/" plus the
     * observation id.
     */
    private HashSet<FilePath> getFilesForObservationByObservationId(
    		String observationId, String calibrationLevel,
    		final UserTO inputUser) throws Exception {

        LOG.debug("Into EHstQueryBeanFactory.getFilesForObservationByObservationId(" + observationId + ")");

        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

        // Method responsibility
        if (observationId == null) {
            LOG.warn("EHstQueryBeanFactory.getFilesForObservationByObservationId() is receiving NULL input values.");
            return resultHashSet;
        }
        List filesList = null;
		// The wrapper returns a raw List whose elements are Object arrays in the column order
		// given below, not a ResultBean.
		filesList = eHstQueryManagerWrapper.retrieveFilesForObservationId(observationId, calibrationLevel, inputUser);

        // A null list from the wrapper gives an empty set.
        if (filesList != null) {
			Iterator<?> it = filesList.iterator();
			while (it.hasNext()) {
				// 0 - FILE_NAME
				// 1 - FILE_PATH
				// 2 - SIZE_COMPR
				// 3 - SIZE_UNCOMPR
                // 4 - FILE_FORMAT
				Object[] fileDetails = (Object [])it.next();
				// The casts rely on the wrapper's column order and types. A row with a different
				// order or type makes these casts throw ClassCastException.
				String fileName = (String) fileDetails[0];
				String filePathString = (String) fileDetails[1];
				Long sizeCompr = (Long) fileDetails[2];
				Long sizeUncompr = (Long) fileDetails[3];
				String fileFormat = (String) fileDetails[4];

				// The compressed size wins whenever it is not null, even when it is zero. For
				// example, compressed 1200 and uncompressed 5000 give 1200, and compressed null
				// with uncompressed 5000 gives 5000.
				Long fileSize = null;
				if (sizeCompr != null) {
					fileSize = sizeCompr;
				} else {
					fileSize = sizeUncompr;
				}

                // This is the place where a local copy of the file is expected: the row's
                // directory joined to its file name.
                File fileToRetrieve = new File(filePathString +File.separator+ fileName);
				String fileToRetrieveString = null;
				// The local copy is used only if it exists and is at least 40 bytes long. A
				// missing file, or one of 0 to 39 bytes, sends the code to a remote lookup.
				if ( !fileToRetrieve.exists() || fileToRetrieve.length() == 0 || fileToRetrieve.length() < 40) {
					if (fileFormat.equals("image/jpeg")) {
						try {
							// JPEG files are looked up with both the file name and the directory
							// from the row.
							fileToRetrieveString = DataDistributionUtils.getArtifactFromEhst(fileName, filePathString);
						} catch (IOException e) {
							try {
								// If the JPEG lookup fails with an IOException, the no-preview
								// artifact and its size replace both the path and the size taken
								// from the row.
								fileToRetrieveString = DataDistributionUtils.getNoPreviewAvailableArtifact();
								fileSize = DataDistributionUtils.getNoPreviewAvailableArtifactSize();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} catch (KeyManagementException e) {
							e.printStackTrace();
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						}
					} else {
						try {
							// Every format other than "image/jpeg" is looked up by file name
							// alone; the row's directory is not passed.
							fileToRetrieveString = DataDistributionUtils.getArtifactFromMastHttps(fileName);
						} catch (KeyManagementException e) {
							e.printStackTrace();
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				else {
					try {
						// The canonical path resolves relative segments and symbolic links of the
						// existing local file.
						fileToRetrieveString = fileToRetrieve.getCanonicalPath();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				FilePath filePath = null;
				filePath = new FilePath(fileToRetrieveString,FilePath.FILELOCATION);
				filePath.setSize(fileSize);
				// For observation id "obs123" this property becomes "HST/obs123".
				filePath.setProperty("distribution_path", "HST" + "/" + observationId);
				// Rows that map to equal FilePath objects are kept once, as FilePath's equality
				// defines.
				resultHashSet.add(filePath);
            }
        }

        return resultHashSet;
    }
    
/**
 * Does the same row-to-FilePath conversion as getFilesForObservationByObservationId. The only
 * difference is that the rows come from the wrapper's science-file lookup.
 */
private HashSet<FilePath> getScienceFilesForObservationByObservationId(
    		String observationId, String calibrationLevel,
    		final UserTO inputUser) throws Exception {

        LOG.debug("Into EHstQueryBeanFactory.getScienceFilesForObservationByObservationId(" + observationId + ")");

        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

        // Method responsibility
        if (observationId == null) {
            LOG.warn("EHstQueryBeanFactory.getScienceFilesForObservationByObservationId() is receiving NULL input values.");
            return resultHashSet;
        }
        List filesList = null;
		// The rows use the same five columns and the same order as in the non-science lookup.
		filesList = eHstQueryManagerWrapper.retrieveScienceFilesForObservationId(observationId, calibrationLevel, inputUser);

        if (filesList != null) {
			Iterator<?> it = filesList.iterator();
			while (it.hasNext()) {
				// 0 - FILE_NAME
				// 1 - FILE_PATH
				// 2 - SIZE_COMPR
				// 3 - SIZE_UNCOMPR
                // 4 - FILE_FORMAT
				Object[] fileDetails = (Object [])it.next();
				String fileName = (String) fileDetails[0];
				String filePathString = (String) fileDetails[1];
				// The size is picked as in the non-science helper: the compressed size if it is
				// not null, otherwise the uncompressed size.
				Long sizeCompr = (Long) fileDetails[2];
				Long sizeUncompr = (Long) fileDetails[3];
				String fileFormat = (String) fileDetails[4];

				Long fileSize = null;
				if (sizeCompr != null) {
					fileSize = sizeCompr;
				} else {
					fileSize = sizeUncompr;
				}

                File fileToRetrieve = new File(filePathString +File.separator+ fileName);
				String fileToRetrieveString = null;
				// The same 40-byte rule applies: a local file shorter than that, or missing, is
				// looked up remotely.
				if ( !fileToRetrieve.exists() || fileToRetrieve.length() == 0 || fileToRetrieve.length() < 40) {
					if (fileFormat.equals("image/jpeg")) {
						try {
							fileToRetrieveString = DataDistributionUtils.getArtifactFromEhst(fileName, filePathString);
						} catch (IOException e) {
							try {
								fileToRetrieveString = DataDistributionUtils.getNoPreviewAvailableArtifact();
								// On an IOException from the JPEG lookup, both the path and the
								// size switch to the no-preview artifact.
								fileSize = DataDistributionUtils.getNoPreviewAvailableArtifactSize();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} catch (KeyManagementException e) {
							e.printStackTrace();
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						}
					} else {
						try {
							fileToRetrieveString = DataDistributionUtils.getArtifactFromMastHttps(fileName);
						} catch (KeyManagementException e) {
							e.printStackTrace();
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				else {
					try {
						fileToRetrieveString = fileToRetrieve.getCanonicalPath();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				FilePath filePath = null;
				filePath = new FilePath(fileToRetrieveString,FilePath.FILELOCATION);
				filePath.setSize(fileSize);
				// The observation id is part of the distribution path here as well, for example
				// "HST/obs123".
				filePath.setProperty("distribution_path", "HST" + "/" + observationId);
				resultHashSet.add(filePath);
            }
        }

        return resultHashSet;
    }

    /**
     * Get the list of artifact that have the given artifactid and builds a
     * HashSet of FilePath
     *
     * @param artifactId
     *            Artifact identifier
     * @param inputUser
     * @return HashSet of FilePath from the query results
     */
    public final HashSet<FilePath> getFilesForArtifactId(
            final String artifactId, final UserTO inputUser) throws Exception {
        // Finds files by artifact id with a single equality filter, so no plane, format or class
        // condition applies.
        LOG.debug("Into EHstQueryBeanFactory.getFilesForArtifactId(" + artifactId + ")");

        // Filters
        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();
        // A null artifact id returns the empty set without querying.
        if (artifactId == null) {
            LOG.warn("EHstQueryBeanFactory.getFilesForArtifactId() is receiving NULL input values.");
            return resultHashSet;
        }

        // Add the condition for artifactId
        QueryBean queryBean = new QueryBean();

        // Add the selection items
        queryBean.setSelectionItems(getFileDetailsSelectionItemsList());

        // Add the search filter
        queryBean.setSearchFilter(new Comparison(
                                                    Type.EQ,
                                                    new AttributeItem(
                                                            EHSTModel.getInstance().ARTIFACT.ARTIFACT_ID),
                                                            new LiteralItem(artifactId, LiteralType.STRING)));

        // The logged bean holds the five file columns and the artifact id comparison.
        LOG.info("Input QueryBean [" + queryBean + "]");

        // Execute the queryBean
        ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(queryBean,
                inputUser);

        // Build the HashSet from the QueryBean result
        resultHashSet = getFilePathsFromResultBean(resultBean);

        // Return the query results
        LOG.debug("End of EHstQueryBeanFactory.getFilesForArtifactId(" + artifactId + ")");
        // The files come from getFilePathsFromResultBean, so their distribution path is plain
        // "HST" without an observation id.
        return resultHashSet;
    }

    /**
     * Builds the list of QueryBean items needed for requesting the files
     *
     * @return List<SelectionItem>
     *         list with all the attributes needed, those are: <br>
     *         - FILE_PATH <br>
     *         - FILE_NAME <br>
     *         - SIZE_COMPR <br>
     *         - SIZE_UNCOMPR <br>
     *         - FILE_FORMAT <br>
     */
    private List<SelectionItem> getFileDetailsSelectionItemsList() {

        // These five columns are the ones getFilePathsFromResultBean reads by complete name. A
        // column added here is ignored unless a matching branch is added there.
        List<SelectionItem> selectionItemList = new ArrayList<SelectionItem>();

        // Add all the file attributes
        selectionItemList.add(new AttributeItem(
                EHSTModel.getInstance().ARTIFACT.FILE_PATH));
        selectionItemList.add(new AttributeItem(
                EHSTModel.getInstance().ARTIFACT.FILE_NAME));
        selectionItemList.add(new AttributeItem(
                EHSTModel.getInstance().ARTIFACT.SIZE_COMPR));
        selectionItemList.add(new AttributeItem(
                EHSTModel.getInstance().ARTIFACT.SIZE_UNCOMPR));
        selectionItemList.add(new AttributeItem(
                EHSTModel.getInstance().ARTIFACT.FILE_FORMAT));

        // A new list is built on each call, so each QueryBean gets its own list.
        return selectionItemList;
    }

    /**
     * Given a ResultBean Builds a HashSet with the file paths
     *
     * @param resultBean
     *            ResultBean containing a list of attributes from the artifact
     *            table
     * @return HashSet with the path of the files found
     */
    @SuppressWarnings("unchecked")
    private HashSet<FilePath> getFilePathsFromResultBean(ResultBean resultBean) {

        LOG.debug("Into EHstQueryBeanFactory.getFilePathsFromResultBean()");

        // Both a null bean and an empty bean lead to an empty set.
        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

        // Method responsibility
        if ((resultBean == null) || (resultBean.size() == 0)) {
            LOG.warn("No results for EHstQueryBeanFactory.getFilePathsFromResultBean()");
            return resultHashSet;
        }

        LOG.info("Number of Results [" + resultBean.size() + "]");

        // Each item is one artifact row whose attributes are the selected file columns.
        List<IResultBeanItem> resultBeanItems = resultBean
                .getResultBeanItems();

        // Go through the ResultItems and build the hashset
        String filePathString = "";
        String fileName = "";
        String fileFormat = "";
        // The size is replaced only by a size attribute that is both non-null and non-zero.
        Long fileSize = new Long(0);

        // Names of the attributes to retrieve from the resultBeanItems
        String filePathAttributeName = EHSTModel.getInstance().ARTIFACT.FILE_PATH
                .getCompleteName();
        // The complete attribute names are computed once and compared against each result
        // attribute's complete name.
        String fileNameAttributeName = EHSTModel.getInstance().ARTIFACT.FILE_NAME
                .getCompleteName();
        String fileSizeComprAttributeName = EHSTModel.getInstance().ARTIFACT.SIZE_COMPR
                .getCompleteName();
        String fileSizeUncomprAttributeName = EHSTModel.getInstance().ARTIFACT.SIZE_UNCOMPR
                .getCompleteName();
        String fileFormatAttributeName = EHSTModel.getInstance().ARTIFACT.FILE_FORMAT
                .getCompleteName();

        // Each item produces exactly one FilePath, built from the attributes found in that item.
        for (IResultBeanItem resultBeanItem : resultBeanItems) {
            // The cast to ResultBeanItem is needed to read the attribute map keyed by Attribute.
            Map<?, ?> children = ((ResultBeanItem) resultBeanItem)
                    .getAttributes();
            // If both sizes are non-zero, the one visited last in this map's iteration wins. For
            // example, with compressed 1200 and uncompressed 5000, the result depends on entry
            // order, unlike the row-based methods where compressed always wins.
            Iterator<?> it = children.entrySet().iterator();

            while (it.hasNext()) {
                @SuppressWarnings("rawtypes")
                Map.Entry pairs = (Map.Entry) it.next();

                Attribute attribute = (Attribute) pairs.getKey();

                String attributeName = attribute.getCompleteName();

                if (attributeName.equals(filePathAttributeName)) {
                    filePathString = (String) pairs.getValue();
                } else if (attributeName.equals(fileNameAttributeName)) {
                    fileName = (String) pairs.getValue();
                } else if (attributeName.equals(fileSizeComprAttributeName)) {
                    // A compressed size of zero is skipped, so a later non-zero uncompressed size
                    // can still set the size.
                    if ((pairs.getValue() != null)
                            && (((Long) pairs.getValue()).longValue() != 0)) {
                        fileSize = (Long) pairs.getValue();
                    }
                } else if (attributeName.equals(fileSizeUncomprAttributeName)) {
                    if ((pairs.getValue() != null)
                            && (((Long) pairs.getValue()).longValue() != 0)) {
                        fileSize = (Long) pairs.getValue();
                    }
                } else if (attributeName.equals(fileFormatAttributeName)) {
                    fileFormat = (String) pairs.getValue();
                }
            }

            LOG.debug("Path [" + filePathString + "], Name [" + fileName
                    + "], Size [" + fileSize + "], Format [" + fileFormat
                    + "]");

            // The same local-copy location is used as in the row-based methods: path joined to
            // name.
            File fileToRetrieve = new File(filePathString +File.separator+ fileName);
			String fileToRetrieveString = null;
            // A local copy shorter than 40 bytes, or a missing one, is looked up remotely instead
            // of used.
            if ( !fileToRetrieve.exists() || fileToRetrieve.length() == 0 || fileToRetrieve.length() < 40) {
				// file does not exist here, or last download was not successful
				if (fileFormat.equals("image/jpeg")) {
					try {
						fileToRetrieveString = DataDistributionUtils.getArtifactFromEhst(fileName, filePathString);
					} catch (IOException e) {
						try {
							// An IOException on the JPEG lookup falls back to the no-preview
							// artifact together with that artifact's own size.
							fileToRetrieveString = DataDistributionUtils.getNoPreviewAvailableArtifact();
							fileSize = DataDistributionUtils.getNoPreviewAvailableArtifactSize();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} catch (KeyManagementException e) {
						e.printStackTrace();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
				} else {
					try {
						// Non-JPEG formats are looked up by file name only.
						fileToRetrieveString = DataDistributionUtils.getArtifactFromMastHttps(fileName);
					} catch (KeyManagementException e) {
						e.printStackTrace();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				//file exists
                try {
                    // When the local file is valid, its canonical path is distributed instead of a
                    // remote lookup.
                    fileToRetrieveString = fileToRetrieve.getCanonicalPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
			FilePath filePath = null;
            filePath = new FilePath(fileToRetrieveString,FilePath.FILELOCATION);
            filePath.setSize(fileSize);
            // No observation id is appended here because a ResultBean row does not carry one.
            // Files from getImagesForObservationId, getFilesForArtifactId and the FITS preview
            // method all share the plain "HST" path.
            filePath.setProperty("distribution_path", "HST");
			resultHashSet.add(filePath);
        }

        // Return the hashset built
        LOG.debug("End of EHstQueryBeanFactory.getFilePathsFromResultBean()");
        return resultHashSet;
    }
    
    /**
     * Returns the FITS preview files of an observation's main science plane. It returns an empty
     * set for a null id or when the query finds nothing.
     */
    public final HashSet<FilePath> getPreviewFitsFileForObservationByObservationId(
            String observationId, final UserTO inputUser) throws Exception {

        LOG.debug("Into EHstQueryBeanFactory.getPreviewFitsFileForObservationByObservationId(" + observationId + ")");

        HashSet<FilePath> resultHashSet = new HashSet<FilePath>();

        // Method responsibility
        if (observationId == null) {
            LOG.warn("EHstQueryBeanFactory.getPreviewFitsFileForObservationByObservationId() is receiving NULL input values.");
            return resultHashSet;
        }
        
        // Add the conditions
        Condition observationIdCondition = new Comparison(
                Type.EQ,
                new AttributeItem(
                        EHSTModel.getInstance().OBSERVATION.OBSERVATION_ID),
                        new LiteralItem(observationId, LiteralType.STRING));
        // The FITS preview is always taken from the main science plane; there is no
        // calibration-level option as in the image method.
        Condition planeCondition = new Comparison(
        		Type.EQ,
        		new AttributeItem(
        				EHSTModel.getInstance().PLANE.MAIN_SCIENCE_PLANE),
        				new LiteralItem(Boolean.TRUE, LiteralType.BOOLEAN));
        // Only artifacts with the format "image/fits" match, which keeps the JPEG previews used by
        // getImagesForObservationId out of the result.
        Condition fileformatCondition = new Comparison(
        		Type.EQ,
        		new AttributeItem(
        				EHSTModel.getInstance().ARTIFACT.FILE_FORMAT),
        				new LiteralItem("image/fits", LiteralType.STRING));
        // The archive class "preview" combined with the FITS format picks the FITS preview rather
        // than other FITS products.
        Condition classCondition = new Comparison(
        		Type.EQ,
                new AttributeItem(
                		EHSTModel.getInstance().ARTIFACT.ARCHIVE_CLASS),
                		new LiteralItem("preview", LiteralType.STRING));
        
        // Build the QueryBean
        QueryBean queryBean = new QueryBean();

        // Add the selection items
        queryBean.setSelectionItems(getFileDetailsSelectionItemsList());

        // Add the search filter
        List<Condition> operands = new ArrayList<Condition>();
        // All four conditions are ANDed: observation id, main science plane, FITS format and
        // preview class.
        operands.add(observationIdCondition);
        operands.add(planeCondition);
        operands.add(fileformatCondition);
        operands.add(classCondition);
        queryBean.setSearchFilter(new Conjunction(operands));

        LOG.info("Input QueryBean [" + queryBean + "]");

        // Execute the queryBean
        ResultBean resultBean = eHstQueryManagerWrapper.executeQuery(queryBean, inputUser);
        
        // The result is converted only when the bean holds rows; otherwise the empty set created
        // at the start is returned.
        if (resultBean != null && resultBean.size() > 0) {
        	// Get the list of files (paths)
            resultHashSet = getFilePathsFromResultBean(resultBean);
        }

        // Return the query results
        LOG.debug("End of EHstQueryBeanFactory.getPreviewFitsFileForObservationByObservationId(" + observationId + ")");
        // Unlike the JPEG image method, every matching FITS preview is returned, not just one.
        return resultHashSet;
    }


}
