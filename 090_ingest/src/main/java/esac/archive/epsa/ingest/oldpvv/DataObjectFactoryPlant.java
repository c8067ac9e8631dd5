/*
 * Turns parsed PDS label trees into dictionary-checked ODL labels, objects and index tables, and
 * mostly logs each mismatch instead of throwing. buildIndex pairs each index label with its table,
 * fills an index template from the repository, and loads the table rows. buildIndexedProductTable
 * and buildAndCheckIndexedProductTable compare that table with its label, and
 * buildIndexedProductTree walks a range of its rows to convert each product's label. getODLFile
 * and getODLObject recurse over a tree's children, then its keywords, following pointer keys by
 * pointer type. The repository, the reader and the b_hasBeenSet flag are shared by all of these
 * methods.
 */
package esac.archive.epsa.ingest.oldpvv;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.ODLType;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.wODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.PDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.wPDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.key.PDSKeyword;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.wODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.filereader.DataSetReader;
import esac.archive.epsa.dl.datasetstructurefilegenerator.newcode.filereader.aux.PdsFileMetadata;
import esac.archive.epsa.dl.datasetstructurefilegenerator.parser.util.PDSPointer;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.LabelSet;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlCatalogTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlIndexTag;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @description Template plant object
 */
public abstract class DataObjectFactoryPlant {
	private static Log log = LogFactory.getLog(DataObjectFactoryPlant.class);
	/**
	 * Source of the dictionary templates (files, objects, indexes) that the parsed values are
	 * written into and checked against.
	 */
	protected DictionaryRepository _repository;
	/**
	 * Gives file existence checks, parsed label and catalog trees, pointer path resolution and
	 * table loading.
	 */
	protected DataSetReader datasetReader;
	/**
	 * Read only by checkObject: while false, a setObject result of 1 (duplicate) is not logged.
	 */
	protected boolean b_hasBeenSet=false;
	protected DataObjectFactoryPlant(DictionaryRepository objRep, DataSetReader reader){
		_repository = objRep;
		this.datasetReader = reader;
	}
	
	/**
	 * Throws only when the index file is absent; count mismatches and empty tables are logged at
	 * debug level and the table is still returned.
	 */
	public final PDSIndexTable buildIndexedProductTable(XmlIndexTag indexTag, boolean buildRelevantRelease)  throws Exception{
		PDSIndexTable idxTbl = null;
		int prodCount;
		if(!datasetReader.doesFileExist(indexTag)) throw new Exception("Index file non existant ["+indexTag+"]");
		// Only the first table that buildIndex builds is used; its order follows the key iteration
		// of the index path map.
		idxTbl = buildIndex(indexTag, buildRelevantRelease)[0];
		// The expected count must match the filter that buildIndex applied: relevant-release
		// products when filtering, all products otherwise.
		if(buildRelevantRelease)
			prodCount = this.datasetReader.getNumberOfProducts(indexTag);
		else
			prodCount = this.datasetReader.getTotalNumberOfProducts(indexTag);
		if(idxTbl.numberOfRows()!=prodCount)
			log.debug("Index products number mismatch");
		if(idxTbl.numberOfRows() == 0)
			log.debug("Index products empty");
		return idxTbl;
	}
	/**
	 * Returns null when the label lacks its table object; other inconsistencies are logged and the
	 * table is still returned.
	 */
	public final PDSIndexTable buildAndCheckIndexedProductTable(XmlIndexTag indexTag, boolean buildRelevantRelease) throws Exception{
		int i=0, ndxProdId=-1, ndxFile=-1;
		PDSIndexTable       idxTbl  = buildIndexedProductTable(indexTag, buildRelevantRelease);
		ODLObject indexObject = null;
		ODLObject[] odlResult = null;
		// The main index describes its table in INDEX_TABLE; every other index tag is looked up as
		// BROWSE_INDEX_TABLE.
		if(indexTag.equals(XmlIndexTag.MAIN_INDEX))
			odlResult = idxTbl.getObjectValue("INDEX_TABLE");
		else
			odlResult = idxTbl.getObjectValue("BROWSE_INDEX_TABLE");
		indexObject = null;
		if(null != odlResult && odlResult.length > 0)
			indexObject = odlResult[0];
		if(null==indexObject) {
			log.error("Index object table missing");
			return null;
		}
		ODLObject[] child = indexObject.getObjectValue("COLUMN");
		// The column count is compared only when the reader reports at least one product.
		if(datasetReader.getNumberOfProducts(indexTag) > 0){
			if(child.length != idxTbl.columnCount())
				log.error("Index label column number missmatch: "+child.length+","+idxTbl.columnCount());
		}
		// COLUMN objects are sorted by START_BYTE so that array position equals column position in
		// a row; e.g. start bytes 40, 1, 20 sort to 1, 20, 40, so a PRODUCT_ID at byte 20 gets
		// index 1.
		PDSKeyword sortKey = child[0].getKeyword("START_BYTE");
		Arrays.sort(child, ODLTools.getODLObjectComparator(sortKey));
		for(i=0; i<child.length; i++){
			ODLObject col = child[i];
			String val = col.getFirstKeywordValueAsString("NAME");
			if(val.equals("FILE_SPECIFICATION_NAME"))
				ndxFile = i;
			else if(val.equals("PRODUCT_ID"))
				ndxProdId = i;
		}
		// ROWS is compared only for the unfiltered build, since a release-filtered table may keep
		// fewer rows than the label declares.
		int rows = ((Integer)indexObject.getKeywordValue("ROWS").firstElement()).intValue();
		if(buildRelevantRelease==false && rows!=idxTbl.numberOfRows())
			log.error("Index Label row number missmatch");
		if(ndxFile<0) log.error("Index label column keyword missing: NAME=FILE_SPECIFICATION_NAME");
		if(ndxProdId<0) log.error("Index label column keyword missing: NAME=PRODUCT_ID");
		return idxTbl;
	}
	
	
	
	/**
	 * Fills a map from product id to converted label for rows whose counter lies in [beginRowIdx,
	 * endRowIdx); e.g. 10 and 20 process counter values 10 through 19 and stop when it reaches 20.
	 */
	protected final Map<String, ODLFile> buildIndexedProductTree(XmlIndexTag indexTag, PDSIndexTable idxTbl, boolean buildRelevantRelease, int beginRowIdx, int endRowIdx) throws Exception{
		WeakHashMap<String, ODLFile>    productMap = new WeakHashMap<String, ODLFile>();
		// file and prodId keep the previous row's values when a row lacks those columns, and
		// prodId is also overwritten by each converted label's PRODUCT_ID.
		String
			dataSetId=datasetReader.getDataSetId(), 
			mission=datasetReader.getMissionName(), 
			instrument=datasetReader.getFirstInstrumentId(), 
			sensor = null,
			file=".", 
			prodId="-1";
		int                 i=0, ndxFile=-1, ndxProdId=-1;
		PdsFileMetadata       simpleTree = null;
		ODLObject indexObject = null;
		ODLObject[] odlResult = null;
		if(indexTag.equals(XmlIndexTag.MAIN_INDEX))
			odlResult = idxTbl.getObjectValue("INDEX_TABLE");
		else
			odlResult = idxTbl.getObjectValue("BROWSE_INDEX_TABLE");
		// Unlike buildAndCheckIndexedProductTable, there is no null check here, so the table
		// object is expected to exist.
		indexObject = odlResult[0];
		ODLObject[] child = indexObject.getObjectValue("COLUMN");
		// Same START_BYTE sort as the check method, so that the column numbers returned by the
		// table cursor line up with these indices.
		PDSKeyword sortKey = child[0].getKeyword("START_BYTE");
		Arrays.sort(child, ODLTools.getODLObjectComparator(sortKey));
		for(i=0; i<child.length; i++){
			ODLObject col = child[i];
			String val = col.getFirstKeywordValueAsString("NAME");
			if(val.equals("FILE_SPECIFICATION_NAME")) ndxFile = i;
			else if(val.equals("PRODUCT_ID")) ndxProdId = i;
		}
		LabelSet lblSet = null;
		ODLFile[] prodLabel = null;
		Object prodLabelInstrument = null;
		// Maps product id to the label set found under the index's data directory, honouring the
		// release filter.
		Map<String, LabelSet> id2lblMap = datasetReader.getLabel2IdMap(indexTag.getDataDirectory(), buildRelevantRelease);
		int currentRowIdx=0;
		// Rewinds the row cursor, which an earlier pass over the table may have moved; skipped for
		// an empty table.
		if(idxTbl.numberOfRows()>0)
			idxTbl.resetRowCount();
		while(idxTbl.hasMoreRows()) {
			// Rows before the range only advance the counter; their cells are not read.
			if(currentRowIdx<beginRowIdx){
				currentRowIdx++;
				continue;
			}
			if(currentRowIdx >= endRowIdx) 
				break;
			// Every cell of the row is consumed so that the cursor reaches the next row, but only
			// the file and product id columns are kept.
			while(idxTbl.hasMoreColumns()) {
				int		ival = idxTbl.getCurrentColumnNumber();
				String	val  = idxTbl.nextCell().toString();
				if(ival==ndxFile) file = val;
				else if(ival==ndxProdId) prodId = val;
			}
			lblSet = id2lblMap.get(prodId);
			// A product already mapped from the same label path is skipped, so a label listed in
			// several rows is parsed once; a different path is reconverted and replaces the entry.
			if(null != lblSet && productMap.containsKey(prodId)){
				String storePath = productMap.get(prodId).getODLSourceFile();
				String lblPath = lblSet.getLblFullPath()+lblSet.getLblFile();
				if(storePath.equals(lblPath)){
					currentRowIdx++;
					continue;
				}
			}
			if(null == lblSet){
				log.debug("Index label product id missmatch ["+prodId+"]["+indexTag.getDataDirectory().getXmlTagText()+"]");
				currentRowIdx++;
				continue;
			}
			simpleTree = datasetReader.getProductLabel(lblSet);
			// For the main index a label's INSTRUMENT_ID replaces the instrument, and it stays in
			// effect for later rows whose labels lack one; browse labels are requested with no
			// mission, instrument or sensor.
			if(indexTag.equals(XmlIndexTag.MAIN_INDEX)){
				prodLabelInstrument = simpleTree.searchValue("INSTRUMENT_ID");
				if(null!=  prodLabelInstrument) instrument = (String)prodLabelInstrument;
				prodLabel = getODLFile(simpleTree, ODLType.LABEL, dataSetId, prodId, mission, instrument, sensor, false);
			} else {
				prodLabel = getODLFile(simpleTree, ODLType.LABEL, dataSetId, prodId, null, null, null, false);
			}
			// getODLFile may return no labels, one, or several for a combined label, and each is
			// keyed by its own PRODUCT_ID.
			for(i=0; i<prodLabel.length; i++) {
				prodId = prodLabel[i].getFirstKeywordValueAsString("PRODUCT_ID");
				productMap.put(prodId, prodLabel[i]);
			}
			currentRowIdx++;
		}
		return productMap;
	}		// fin del metodo
	
	/**
	 * Returns null when the repository has no template for the name and type; otherwise fills the
	 * template with converted child objects first, then with the tree's keywords and pointers.
	 */
	protected final wODLObject getODLObject(PdsFileMetadata tree, String objectName, ODLType type, boolean bResolvePointers) throws Exception{
		log.debug("Into DataObjectFactoryPlant.getODLObject("+tree+","+objectName+","+type+")");
		String fileName      = tree.getFilename();
		wODLObject newObj		  = null;
		int line = 0;
		newObj = _repository.getODLObject(objectName, type);
		if(null==newObj) return null;
		// The template's own name replaces the tree's name for storage and for every log message
		// below.
		objectName = newObj.getName();
		newObj.setODLSourceFile(fileName);
		ODLObject		odlObj  = null;
		wODLObject		subObj  = null;
		PdsFileMetadata 		subTree = null;
		String			subName = null;
		ODLFile			subODLFile = null;
		Enumeration<?>		subs    = tree.children();
		while(subs.hasMoreElements()){
			subTree = (PdsFileMetadata)subs.nextElement();
			// Each child inherits this tree's file name, so nested objects report the label they
			// came from.
			subTree.setFilename(fileName);
			subName = subTree.getPdsMetadataName();
			subObj = getODLObject(subTree, subName, type, bResolvePointers);
			if(null==subObj){
				log.error("Dictionary object unknown: " + subName);
				continue;
			}
			subName = subObj.getName();
			subObj.setODLSourceFile(fileName);
			subObj.setLineNumber(subTree.getLineNumber());
			// setObject returns a status code that checkObject turns into log entries; the child's
			// tree line number is passed along with it.
			checkObject(newObj.setObject(subName, (ODLObject)subObj),objectName,subName,subTree.getTreeLineNumber(),fileName);
		}
		String key = null;
		Object val = null;
		PDSPointer pnt = null;
		Iterator<?> files = null;
		String subFile = null;
		line = 0;
		// The keyword cursor lives in the tree itself, so this loop consumes it; buildIndex calls
		// resetCount before walking an already converted FILE tree again.
		while(tree.hasMoreKeys()){
			key  = tree.getNextKey();
			val = tree.getNextValue();
			line = tree.getLineNumber();
			log.debug("Working with key["+key+"], value["+val+"], lineNumber["+line+"]");
			// Object markers are skipped because children were already built from tree.children().
			if(key.equals("OBJECT")||key.equals("END_OBJECT"))
				continue;			
			// Pointer keys start with a caret and are dispatched on the PDSPointer type code;
			// after the switch they never become plain keywords here.
			if(key.startsWith("^")){
				pnt = new PDSPointer(key,val,fileName,line); 
				switch(pnt.getType()){
				// Type 1 only checks that each target file exists; for a description-named pointer
				// that the dictionary does not hold, it warns.
				case 1:
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						String fPath = datasetReader.getPointerFilePath(1, subFile,  tree.getDirectoryPath());
						if (!datasetReader.doesFileExist(fPath)) {
							log.error("Pointer missing:"+subFile+","+fPath);
						}
						key = pnt.getName();						
						if(isDescriptionKeyword(key) && !newObj.keywordExistsInDictionary(key))
							log.warn("Unexpected description keyword");
					}
					newObj.setPointer(pnt);
					break;
				// Type 2 parses each referenced structure file as a STRUCTURE label, then merges
				// its objects and extra keywords into this object; unreadable files are logged and
				// skipped.
				case 2:
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						subTree = datasetReader.getODLFileTree(datasetReader.getPointerFilePath(2, subFile, tree.getDirectoryPath()));
						if(null==subTree) {
							log.error("Label format load error : ./"+subFile+","+fileName+","+line);
							continue;
						}
						subTree.setTreeLineNumber(line);
						subODLFile = getODLFile(
								subTree, 
								ODLType.STRUCTURE,
								bResolvePointers)[0];
						Iterator<?> iObjs = subODLFile.getAllObjects();
						while(iObjs.hasNext()){
							subObj = (wODLObject)iObjs.next();
							subName = ((ODLObject)subObj).getName();
							checkObject(newObj.setObject(subName, (ODLObject)subObj),objectName,subName,0,subFile);
						}
						Iterator<?> iKws = subODLFile.getExtraKeywords().iterator();
						PDSKeyword kw = null;
						while(iKws.hasNext()) {
							kw = (PDSKeyword)iKws.next();
							checkKey(newObj.setKeyword(kw),objectName,kw.getName(),0,subFile);
						}
					} // fin de la recuperacion de los ficheros con todos los campos
					break;
				// Type 3 loads catalog files; only objects named by the alias of the pointer key
				// are attached, and the others are reported as unexpected.
				case 3:
					subName = XmlCatalogTag.checkPointerAlias(key);
					key = pnt.getName();
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						subTree = datasetReader.getCatalogTree(subFile);
						subTree.setTreeLineNumber(line);
						subODLFile = getODLFile(
								subTree, 
								ODLType.CATALOG,
								bResolvePointers)[0];
						Iterator<?> iObjs = subODLFile.getAllObjects();
						odlObj = null;
						wODLObject iObj = null;
						while(iObjs.hasNext()){
							iObj = (wODLObject)iObjs.next();
							log.debug("Subname ["+subName+"] <=> iObj.getName()["+iObj.getName()+"]");
							if(!subName.equals(iObj.getName())){
								checkObject(-1,objectName,iObj.getName(),0,subFile); // inserta un error de objeto desconocido
								continue;
							}
							odlObj = iObj;
							checkObject(newObj.setObject(subName, odlObj),objectName,subName,0,subFile);
						}
					}
					break;
				// Type 4 checks that the files exist and stores the pointer; unknown types are
				// logged and stored as well.
				case 4: 
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						String fPath = datasetReader.getPointerFilePath(4, subFile, tree.getDirectoryPath());
						if (!datasetReader.doesFileExist(fPath)) {
							log.error("Pointer missing:"+subFile+","+fPath);
						}
					}
					newObj.setPointer(pnt);
					break;
				default:{ 
					log.error("Pointer unresolved: " + pnt);
					newObj.setPointer(pnt);
					break;
				}
				}
				continue;
			}
			// A description keyword (name ending in DESC or DESCRIPTION) that the dictionary lacks
			// is dropped with a warning; other strings are set and their status checked.
			if(val instanceof String){
				if(isDescriptionKeyword(key) && !newObj.keywordExistsInDictionary(key)){
					log.warn("Unexpected description keyword");
					continue;
				}
				checkKey(newObj.setKeyword(key,val.toString(), line),objectName,key,line,fileName);
			}
			else if(val instanceof Vector){
				checkKey(newObj.setKeyword(key,((Vector<?>)val).get(0).toString(), line),objectName,key,line,fileName);
			}
			else log.error("Unknown value class type for object " + objectName +
					", class " + val.getClass().getName()+".  ("+tree.getFilename()+","+line+")");
		} // fin de los valores
		log.debug("End of DataObjectFactoryPlant.getODLObject() -> Returning ["+newObj+"]");
		return newObj;
	}
	/**
	 * Code -1 logs an unexpected object and falls through to case 1, so it is also reported as a
	 * duplicate when b_hasBeenSet is true.
	 */
	private void checkObject(int val,String parent, String child, int line, String file) throws Exception{
		switch(val){
		// object not found in outer dictionary
		case -1: log.error("Unexpected odl object: "+parent+","+child);// no anade 'break' para que continue con las operaciones
		case 1:
			if(b_hasBeenSet)
				log.error("Duplicate odl object: "+parent+","+child);
			break;
		default:
			break;
		}
	}
	/**
	 * Maps a setKeyword status to a log entry: -1 is unknown to the dictionary, 1 is already set,
	 * and any other code is silent.
	 */
	private void checkKey(int val,String parent, String key, int line, String file) throws Exception{
		switch(val){
		// keyword not found in dictionary
		case -1: log.error("Unexpected odl keyword: "+parent+","+key+","+line+","+file); break;
		case 1: log.error("Duplicated odl keyword: "+parent+","+key+","+line+","+file); break;
		default:
			break;
		}
	}
	
	/**
	 * Builds one index table per label/table pair from getIndexPaths; the array is sized to the
	 * map and filled in its key iteration order.
	 */
	public final PDSIndexTable[] buildIndex(XmlIndexTag index, boolean buildRelevantRelease) throws Exception{
		log.debug("Into DataObjectFactoryPlant.buildIndex("+index+","+buildRelevantRelease+")");
		String				dataSetId = datasetReader.getDataSetId();
		@SuppressWarnings("unchecked")
		HashMap<String, String>		pathMap = (HashMap<String, String>) index.getIndexPaths(datasetReader);
		PDSIndexTable[]		indexes = new PDSIndexTable[pathMap.size()];
		Iterator<?>			i = pathMap.keySet().iterator();
		wPDSIndexTable			    pdsIdx = null;
		String				lblFile = null;
		String				tblFile = null;
		PdsFileMetadata			tree = null;
		int                 idx = 0, lineNumber=0;
		PdsFileMetadata			subTree = null;
		wODLObject			subObj  = null;
		Enumeration<?>		    subs  = null;
		String				subName = null;
		while(i.hasNext()){
			lblFile = (String)i.next();
			tblFile = pathMap.get(lblFile);
			tree = datasetReader.getProductLabel(lblFile,0);
			// A missing dictionary index is the one case here that throws rather than logs.
			pdsIdx = (wPDSIndexTable)_repository.getIndex(index,dataSetId);
			if(null==pdsIdx){
				log.error("Unknown dictionary index: "+index.getDictionaryName());
				throw new Exception("Unknown dictionary index: "+index.getDictionaryName());
			}
			pdsIdx.setODLSourceFile(lblFile);
			pdsIdx.setTableSourceFile(tblFile);
			// The release filter is set before the table is loaded, which is what makes row counts
			// differ between filtered and unfiltered builds.
			pdsIdx.filterRelease(buildRelevantRelease);
			subs = tree.children();
			ODLObject fileObj = null;
			PdsFileMetadata fileObjTree = null;
			while(subs.hasMoreElements()){
				subTree = (PdsFileMetadata)subs.nextElement();
				subTree.setFilename(lblFile);
				subName = subTree.getPdsMetadataName();
				// Children are converted as INDEX objects without pointer resolution.
				subObj = getODLObject(subTree, subName, ODLType.INDEX, false);
				if(null==subObj){
					log.error("Unknown dictionary object: " + subName);
					continue;
				}
				subName = subObj.getName();
				subObj.setODLSourceFile(lblFile);
				// A FILE object is flattened: its sub-objects go directly onto the index, and its
				// keywords are applied after the label's own keywords in the second pass below.
				if(subName.equals("FILE")){
					// Avoid duplicates
					Iterator<?> it = subObj.getAllObjects();
					// If a label has several FILE objects, only the last one's keywords get the
					// second pass.
					fileObj = subObj;
					fileObjTree = subTree;
					while(it.hasNext()){
						ODLObject obj = (ODLObject)it.next();
						pdsIdx.setObject(obj.getName(),obj);
					}
					continue;
				}
				pdsIdx.setObject(subName, subObj);
			}
			Object val = null;
			String parent = pdsIdx.getIndex().getDictionaryName();
			while(tree.hasMoreKeys()){
				String key = tree.getNextKey();
				val = tree.getNextValue();
				lineNumber = tree.getLineNumber();
				if(key.equals("OBJECT")||key.equals("END_OBJECT"))
					continue;
				// Index pointers are stored as they are, with no existence check or dispatch on
				// pointer type.
				if(key.startsWith("^")){
					PDSPointer pnt = new PDSPointer(key, val, lblFile, lineNumber);
					pdsIdx.setPointer(pnt);
					continue;
				}
				if(val instanceof String){
					checkKey(pdsIdx.setKeyword(key,val.toString(), lineNumber, _repository),parent,key,lineNumber,lblFile);
				}
				else if(val instanceof Vector){
					checkKey((pdsIdx.setKeyword(key,((Vector<?>)val).get(0).toString(), lineNumber, _repository)),parent,key, lineNumber,lblFile);
				}
				else log.error("Unknown index label keyword value type: "+parent+","+key+","+val.getClass().getName());
			}
			if(null!=fileObj){
				// The FILE tree's keyword cursor was already consumed by getODLObject, so it must
				// be rewound before it is read again.
				fileObjTree.resetCount();
				String key = null;
				while(fileObjTree.hasMoreKeys()){
					key = fileObjTree.getNextKey();
					val = fileObjTree.getNextValue();
					lineNumber = fileObjTree.getLineNumber();
					if(key.equals("OBJECT")||key.equals("END_OBJECT"))
						continue;
					if(key.startsWith("^")){
						PDSPointer pnt = new PDSPointer(key, val, lblFile, lineNumber);
						pdsIdx.setPointer(pnt);
						continue;
					}
					if(val instanceof String){
						// String description keywords of FILE are left out here, while list values
						// are still set.
						if(!isDescriptionKeyword(key)){
							checkKey(pdsIdx.setKeyword(key,val.toString(), lineNumber, _repository),parent,key, lineNumber,lblFile);
						}
					}
					else if(val instanceof Vector){
						checkKey((pdsIdx.setKeyword(key,((Vector<?>)val).get(0).toString(), lineNumber, _repository)),parent,key, lineNumber,lblFile);
					}
					else log.error("Unknown index label keyword value type: "+parent+","+key+","+val.getClass().getName());
				}
			}
			// The index is checked against the repository only after all objects and keywords are
			// set, and before any rows are loaded.
			pdsIdx.checkObject(_repository);
			// Geometry indexes are loaded through the overload with a false flag; all others use
			// the default load.
			if(index.equals(XmlIndexTag.GEOMETRY_INDEX))
				datasetReader.loadTable(tblFile, pdsIdx,false);
			else
				datasetReader.loadTable(tblFile, pdsIdx);
			indexes[idx++] = pdsIdx;
		}
		return indexes;
	}
	/**
	 * Converts a tree whose template is chosen by type alone; every identifier is passed as null.
	 */
	public final ODLFile[] getODLFile(PdsFileMetadata tree, ODLType type,
			boolean bResolvePointers) throws Exception {
		return getODLFile(tree,type,null,null,null,null,null,bResolvePointers);
	}
	/**
	 * Returns an empty array when no template matches, one label in the normal case, and one label
	 * per FILE object for a combined product label.
	 */
	public final ODLFile[] getODLFile(PdsFileMetadata tree, ODLType type, String datasetID, String productID, String missionName, String instrumentID, String sensorID, boolean bResolvePointers) throws Exception{
		log.debug("Into DataObjectFactoryPlant.getODLFile()");
		String fileName      = tree.getFilename();
		wODLFile newObj		  = null;
		int line = 0; 
		newObj = (wODLFile)_repository.getODLFile(datasetID, productID, missionName, instrumentID, sensorID, type);
		if(null==newObj) {
			log.error("No such object:PSA_LABEL" +
					" (Mission=" + missionName + ", instrument=" + instrumentID + ", sensor=" + sensorID + ")");
			return new ODLFile[0];
		} else 
			newObj.setODLSourceFile(fileName);
		ODLObject		odlObj  = null;
		wODLObject subObj  = null;
		PdsFileMetadata subTree = null;
		Enumeration<?>	subs    = tree.children();
		// Children are converted as in getODLObject, except that logs use the type name as the
		// parent name.
		while(subs.hasMoreElements()){
			subTree = (PdsFileMetadata)subs.nextElement();
			subTree.setFilename(fileName);
			String subName = subTree.getPdsMetadataName();
			subObj = getODLObject(subTree, subName, type, bResolvePointers);
			if(null==subObj){
				log.error("Unknown dictionary object: " + subName);
				continue;
			}
			odlObj = (ODLObject)subObj;
			subName = odlObj.getName();
			subObj.setODLSourceFile(fileName);
			subObj.setLineNumber(subTree.getLineNumber());
			checkObject(newObj.setObject(subName, (ODLObject)subObj),type.getTypeName(),subName,subTree.getTreeLineNumber(),fileName);
		}
		// Asignacion de las palabras claves
		String		 key	    = null;
		Object				val		= null;
		Iterator<?>		    files	= null;
		String				subFile  = null;
		PDSPointer			pnt		= null;
		ODLFile				subODLFile = null;
		boolean catCheck = false;
		// Required catalog keywords start at 0 and are set to 1 when seen; e.g. a catalog with
		// PDS_VERSION_ID and RECORD_TYPE but no LABEL_REVISION_NOTE logs one missing keyword.
		HashMap<String, Integer> errKeyMap = new HashMap<String, Integer>();
		String[] reqCatKeys = new String[] {"PDS_VERSION_ID","LABEL_REVISION_NOTE","RECORD_TYPE"};
		int idx=0;
		for(idx=0; idx<reqCatKeys.length; idx++)
			errKeyMap.put(reqCatKeys[idx],new Integer(0));
		String subName = null;
		while(tree.hasMoreKeys()){
			key  = tree.getNextKey();
			val = tree.getNextValue();
			line = tree.getLineNumber();
			// The required keywords are tracked only for catalog types with pointer resolution on,
			// and they are matched before the marker and pointer filtering.
			if(type.getTypeName().equals("catalog")&&bResolvePointers){
				catCheck = true;
				for(idx=0; idx<reqCatKeys.length; idx++)
					if(key.equals(reqCatKeys[idx]))
						errKeyMap.put(key,new Integer(1));
			}
			if(key.equals("OBJECT")||key.equals("END_OBJECT"))
				continue;			
			if(key.startsWith("^")){  // es un puntero a otros ficheros
				pnt = new PDSPointer(key, val, fileName, line);	
				// Obtencion del nombre y path de los ficheros apuntados.
				switch(pnt.getType()){
				// Type 1 also stores the pointer's value as a plain keyword when the dictionary
				// knows the name without its caret, e.g. ^TABLE as TABLE.
				case 1:
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						String fPath = datasetReader.getPointerFilePath(1, subFile, tree.getDirectoryPath());
						if (!datasetReader.doesFileExist(fPath)) {
							log.error("Pointer missing: "+subFile+","+fPath);
						}
					}
					newObj.setPointer(pnt);
					if(newObj.keywordExistsInDictionary(key.substring(1))){
						checkKey(newObj.setKeyword(key.substring(1),val.toString(), line, _repository),type.getTypeName(),key.substring(1),line,fileName);
					}
					break;
				// Unlike getODLObject, only the structure file's objects are merged here, not its
				// extra keywords.
				case 2: 
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						subTree = datasetReader.getODLFileTree(datasetReader.getPointerFilePath(2, subFile, tree.getDirectoryPath()));
						if(null==subTree) {
							log.error("Label format load error : ./"+subFile+","+fileName+","+line);
							continue;
						}
						subTree.setTreeLineNumber(line);
						subODLFile = getODLFile(
								subTree, 
								ODLType.STRUCTURE,
								bResolvePointers)[0];
						Iterator<?> iObjs = subODLFile.getAllObjects();
						while(iObjs.hasNext()){
							subObj = (wODLObject)iObjs.next();
							subName = ((ODLObject)subObj).getName();
							checkObject(newObj.setObject(subName, (ODLObject)subObj),type.getTypeName(),subName,0,subFile);
						}
					} // fin de la recuperacion de los ficheros con todos los campos
					break;
				case 3:
					subName = XmlCatalogTag.checkPointerAlias(key);
					key = pnt.getName();
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						subTree = datasetReader.getCatalogTree(subFile);
						subTree.setTreeLineNumber(line);
						subODLFile = getODLFile(
								subTree, 
								ODLType.CATALOG,
								bResolvePointers)[0];
						Iterator<?> iObjs = subODLFile.getAllObjects();
						odlObj = null;
						wODLObject iObj = null;
						while(iObjs.hasNext()){
							iObj = (wODLObject)iObjs.next();
							if(!subName.equals(iObj.getName())){
								checkObject(-1,type.getTypeName(),iObj.getName(),0,subFile); // inserta un error de objeto desconocido
								continue;
							}
							odlObj = iObj;
							checkObject(newObj.setObject(subName, odlObj),type.getTypeName(),subName,0,subFile);
						}
					} // fin de la recuperacion de los ficheros con todos los campos
					break;
				case 4: 
					files = pnt.getFileNames();
					while(files.hasNext()){
						subFile = (String)files.next();
						String fPath = datasetReader.getPointerFilePath(4, subFile, tree.getDirectoryPath());
						if (!datasetReader.doesFileExist(fPath)) {
							log.error("Pointer missing: "+subFile+","+fPath);
						}
					}
					newObj.setPointer(pnt);
					break;
				default: 
					log.error("Unresolved pointer: " + pnt);
					newObj.setPointer(pnt);
				}
				continue;
			}
			// Non-description strings are always set; description keywords are set only when the
			// dictionary holds them, and are otherwise dropped without a warning.
			if(val instanceof String){
				if(!isDescriptionKeyword(key))
					checkKey(newObj.setKeyword(key,val.toString(), line, _repository),type.getTypeName(),key,line,fileName);
				if(isDescriptionKeyword(key) && newObj.keywordExistsInDictionary(key))
					checkKey(newObj.setKeyword(key,val.toString(), line, _repository),type.getTypeName(),key,line,fileName);
			}
			else if(val instanceof Vector){
				checkKey(newObj.setKeyword(key,((Vector<?>)val).get(0).toString(), line, _repository),type.getTypeName(),key,line,fileName);
			}
			else log.error("Unknown value class type for object " + type.getTypeName() +
					", class " + val.getClass().getName()+".  ("+tree.getFilename()+","+line+")");
		} // fin del abuco de los valores
		// Reports each required catalog keyword whose flag is still 0.
		if(catCheck){
			Map.Entry me = null;
			Iterator<?> iter = ((HashMap<?, ?>)errKeyMap).entrySet().iterator();
			while(iter.hasNext()){
				me = (Map.Entry)iter.next();
				if(me.getValue().equals(new Integer(0)))
					log.error("Catalog keyword missing: "+tree.getFilename()+","+me.getKey().toString()+","+fileName);
			}
		}
		// product labels may hold several FILE objects, each one becoming its own label
		if(type.getType()==3) {
			// Type code 3 with at least one FILE object is split; other types skip to the
			// single-label path.
			ODLObject[] fileObjs = newObj.getObjectValue("FILE");
			if(null!= fileObjs && fileObjs.length > 0){
				log.warn("Combined odl label: "+newObj);
				// The source label is retyped as combined, and one label per FILE object is
				// returned instead of it.
				newObj.resetType(ODLType.COMBINED_LABEL);
				ODLFile[] labels = new ODLFile[fileObjs.length];
				for(int i=0; i<fileObjs.length; i++){
					// A FILE without PRODUCT_ID takes the caller's productID.
					PDSKeyword fileObjsKey = fileObjs[i].getKeyword("PRODUCT_ID");
					String prodID;
					if(null==fileObjsKey){
						prodID = productID;
					} else {
						prodID = fileObjsKey.getValueAsString();
					}
					wODLFile dumLbl = (wODLFile)_repository.getODLFile(datasetID, prodID, missionName, instrumentID, sensorID, ODLType.COMBINED_LABEL);
					dumLbl.setODLSourceFile(fileName);
					dumLbl.setAsCombinedDetached();
					PDSKeyword key2 = null;
					// Only keywords that are set are copied from the shared label into each
					// derived label.
					Iterator<?> keys = newObj.getPDSKeywords();
					while(keys.hasNext()){
						key2 = (PDSKeyword)keys.next();
						if(!key2.isSet()) continue;
						checkKey(dumLbl.setKeyword(key2),dumLbl.getName(),key2.getName(),key2.getLineNumber(),fileName);
					}
					// A FILE whose RECORD_TYPE is UNDEFINED gets FILE_RECORDS set to "N/A" when it
					// is not already set, before the FILE is checked.
					key2 = fileObjs[i].getKeyword("RECORD_TYPE");
					if(null!=key2&&key2.getValueAsString().equals("UNDEFINED")){
						key2 = fileObjs[i].getKeyword("FILE_RECORDS");
						if(!key2.isSet())
							key2.setValue("N/A");
					}
					((wODLObject)fileObjs[i]).checkObject(_repository);
					// The FILE's keywords are reparented to the derived label and added after the
					// shared ones.
					keys = fileObjs[i].getPDSKeywords();
					while(keys.hasNext()){
						key2 = (PDSKeyword)keys.next();
						if(!key2.isSet()) continue;
						key2.setParent(dumLbl);
						key2.setParentName(dumLbl.getName());
						checkKey(dumLbl.setKeyword(key2),dumLbl.getName(),key2.getName(),key2.getLineNumber(),fileName);
					}
					odlObj = null;
					// The shared non-FILE objects go into every derived label, then the FILE's own
					// sub-objects, which are reparented.
					Iterator<?> objs = newObj.getAllObjects();
					while(objs.hasNext()){
						odlObj = (ODLObject)objs.next();
						subName = odlObj.getName();
						if(subName.equals("FILE")) continue;
						checkObject(dumLbl.setObject(subName, odlObj),dumLbl.getName(),subName,odlObj.getLineNumber(),fileName);
					}
					objs = fileObjs[i].getAllObjects();
					while(objs.hasNext()){
						odlObj = (ODLObject)objs.next();
						subName = odlObj.getName();
						((wODLObject)odlObj).setParent(dumLbl);
						((wODLObject)odlObj).setParentName(dumLbl.getName());
						checkObject(dumLbl.setObject(subName, odlObj),dumLbl.getName(),subName,odlObj.getLineNumber(),fileName);
					}
					// Pointers from the shared label and from the FILE are both attached before
					// the derived label is checked.
					objs = newObj.getPointers();
					while(objs.hasNext()) 
						dumLbl.setPointer((PDSPointer)objs.next());							
					objs = fileObjs[i].getPointers();
					while(objs.hasNext())
						dumLbl.setPointer((PDSPointer)objs.next());
					dumLbl.checkLabel(_repository);
					labels[i] = ((ODLFile)dumLbl);
				}
				return labels;
			}
		}			
		// Only the single-label path runs checkLabel on newObj itself.
		newObj.checkLabel(_repository);
		ODLFile[] file = new ODLFile[1];
		file[0] = ((ODLFile)newObj);
		return file;
	}
	/**
	 * A name counts as a description by suffix alone; e.g. TARGET_DESC and MISSION_DESCRIPTION
	 * match, while DESCRIPTION_ID does not.
	 */
	private boolean isDescriptionKeyword(String kw){
		if(kw.endsWith("DESC")||kw.endsWith("DESCRIPTION"))
			return true;
		return false;
	}
}
