package esac.archive.lpf.dl.dd.cmd;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.must.MustParameterValueTO;
import esac.archive.lpf.common.model.utils.MustParamValueQueryBean;
import esac.archive.lpf.common.model.utils.MustParamsQueryBean;
import esac.archive.lpf.dl.dd.service.ServiceClientHelper;
import esac.archive.lpf.dl.dd.util.LpfddConstants;
import esac.archive.lpf.dl.dd.util.LpfddUtils;
import esac.archive.lpf.dl.dd.util.ZipDirectory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dumps the values of the requested MUST parameters as CSV files, one per database, day and
 * parameter, under a temporary directory, then zips that directory. Each instance serves one
 * request, and its output directory is fixed at construction.
 */
public class MustParamsRequestCommand {

  private static final Logger logger = Logger.getLogger(MustParamsRequestCommand.class);

  private static final Integer PAGE_SIZE = 300;

  private static final String MUST_ENTITY_SUFFIX = "paramvalues";

  private MustParamsQueryBean mustParamsQB;

  private UserTO userTO;

  private File outputPath;

  public MustParamsRequestCommand(MustParamsQueryBean inputQB, UserTO inputUserTO) {
    mustParamsQB = inputQB;
    userTO = inputUserTO;
    init();
  }

  private void init() {
    // Outside the operational environment the temporary directory is placed below /tmp. In
    // operations the path returned by createTemporaryDir is used as it stands.
    outputPath = new File( (LpfddUtils.isOperEnvironment() ? "" : "/tmp") + LpfddUtils.createTemporaryDir(LpfddConstants.MUST_PATH));
  }

  /**
   * For every database name in the query bean, lists the matching parameters and dumps each one
   * day by day. Returns the zip path, or null when no file holds data.
   */
  public final String execute() throws Exception {
    logger.info("[MustParamsRequestCommand.execute] About to start ...");

    for (String dbName : mustParamsQB.getMustdbnames()) {
      logger.info("[MustParamsRequestCommand.execute] db " + dbName);
      // The list of params for this dbName satisfying name&dates restrictions
      List<IResultBeanItem> params = getParameterList(dbName);
      // Obtain values for these parameters
      for (IResultBeanItem item : params) {
        // The cast assumes the query service returns ResultBeanItem instances. Any other
        // IResultBeanItem stops the request with ClassCastException.
        doDumpParameterValues((ResultBeanItem)item, dbName);
      }
    }

    return createResultingZipFile();
  }

  /**
   * Compose the resulting zip file in a single compressed folder.
   * 
   * @return absolute path of the zip file, or null when no data was dumped
   * @throws Exception
   */
  private String createResultingZipFile() throws Exception {
    // Delete empty files or directories before to create zip
    Integer totalFiles = LpfddUtils.deleteEmptyDirs(this.getOutputPathDir());

    // Check whether at least a non empty file already exists
    if (totalFiles > 0) {
      // Compress data
      File zipFile = new File(getOutputPathDir(), "MustData" + new Date().getTime() + ".zip");

      // Compresses the whole output directory. The zip file itself is created inside that same
      // directory.
      ZipDirectory.doCompressDir(outputPath, zipFile);

      logger.info("[execute]<===== All Must data have been ZIPPED in " + zipFile.getAbsolutePath());

      return zipFile.getAbsolutePath();

    } else {
      return null;
    }
  }

  /**
   * Obtain the output full path directory for the requested data.
   * 
   * @return the output directory
   */
  private File getOutputPathDir() {
    return outputPath;
  }

  /**
   * Check whether the given file is located below the output directory.
   * 
   * @param file
   * @return true when the file lies within the output directory
   * @throws IOException
   */
  private boolean isInsideOutputPath(File file) throws IOException {
    // Canonical paths resolve ".." segments and symbolic links, so names carrying path segments
    // are judged by where they really point.
    String base = getOutputPathDir().getCanonicalPath();
    if (!base.endsWith(File.separator)) {
      // The trailing separator stops a sibling such as /tmp/abc2 from matching a base of /tmp/abc.
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  /**
   * Force dump for the given parameter within the range dates received in the constructor. If the parameter contains a range of dates different from the input
   * range (less restrictive), only the requested window will be dumped.
   * 
   * @param resultBeanItem
   * @param dbName
   * @throws Exception
   */
  private void doDumpParameterValues(ResultBeanItem resultBeanItem, String dbName) throws Exception {

    // Walks the request window one day of year at a time, starting with the day that holds the
    // start date.
    int doy = LpfddUtils.calculateAssociatedDoy(mustParamsQB.getStart());
    int year = LpfddUtils.calculateAssociatedYear(mustParamsQB.getStart());
    boolean flagEnd = false;

    while (true) {

      // doy can run past the last day of the year. The year and doy are then read back from the
      // computed date, so the following days use the new year.
      Date dayStart = LpfddUtils.calculateDoyInitDate(doy, year);
      // The year may change due doy+1=365
      year = LpfddUtils.calculateAssociatedYear(dayStart);
      doy = LpfddUtils.calculateAssociatedDoy(dayStart);

      // Prevent calculated date goes backwards more than the given start date
      if (dayStart.before(mustParamsQB.getStart())) {
        dayStart = mustParamsQB.getStart();
      }

      // dayEnd is computed with the year just re-read, so both bounds refer to the same day.
      Date dayEnd = LpfddUtils.calculateDoyEndDate(doy, year);

      if (dayEnd.after(mustParamsQB.getEnd())) {
        dayEnd = mustParamsQB.getEnd();
        // Reaching the requested end is the only way out of the loop, so this pass is the last
        // one.
        flagEnd = true;
      }

      // A zero or negative span produces no file and no query.
      if ((dayEnd.getTime() - dayStart.getTime()) > 0) {

        String doyLabel = createDoyDir(dayStart);
        String paramName = resultBeanItem.getAttribute(LPFModel.getInstance().MUST_PARAMS_DATE_RANGE.PNAME).toString();

        // <output>/MUST/<date>_<doy>/<dbName>/<paramName>.csv
        File fout = new File(getOutputPathDir() + "/MUST/" + doyLabel + "/" + dbName + "/" + paramName + ".csv");

        // Parameter and database names come from query results and become path segments, so the
        // target file must stay under the output directory.
        if (!isInsideOutputPath(fout)) {
          throw new IllegalArgumentException("[doDumpParameterValues] Invalid output file for db " + dbName + " and parameter " + paramName);
        }

        doDumpParameterPerDoy(resultBeanItem, dbName, dayStart, dayEnd, fout);
      }

      if (flagEnd) {
        // Exit when end of requested dates reached
        break;
      }

      // Moves to the next day of year. The year is recomputed at the top of the loop.
      doy++;
    }

  }

  /**
   * Build the day folder label with pattern <date>_<DOY>
   * 
   * @param inputDate
   * @return the folder label
   */
  private String createDoyDir(Date inputDate) {
    // The day of year uses the default time zone of the JVM, while the date part of the label is
    // formatted in GMT.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(inputDate);
    int doy = calendar.get(Calendar.DAY_OF_YEAR);

    // Hours before 08:00 belong to the previous doy
    if (calendar.get(Calendar.HOUR_OF_DAY) < 8) {
      calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.HOUR_OF_DAY) - 1);
      doy--;
    }

    // Example: a date on day of year 5 at 10:00 gives "<date>_005", and at 06:00 gives
    // "<date>_004".
    return LpfddUtils.formatGMTSimpleDate(inputDate) + "_" + String.format("%03d", doy);
  }

  /**
   * Dump values for this parameter within the given date range
   * 
   * @param resultBeanItem
   * @param dbName
   * @param dateStart
   * @param dateEnd
   * @param fout
   * @throws Exception
   */
  private void doDumpParameterPerDoy(ResultBeanItem resultBeanItem, String dbName, Date dateStart, Date dateEnd, File fout) throws Exception {

    // The file is created before any query runs, and it is deleted again below when no row
    // arrives.
    LpfddUtils.createParentFolders(fout);
    FileOutputStream fos = new FileOutputStream(fout);
    // Use of Bufferred stream to improve performance
    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));

    // Pages are counted from 1, and each request asks for PAGE_SIZE rows.
    int page = 1;

    MustParamValueQueryBean query = new MustParamValueQueryBean(dbName);
    query.setPid(resultBeanItem.getAttribute(LPFModel.getInstance().MUST_PARAMS_DATE_RANGE.PID).toString());
    // The entity name is the DBTYPE of the parameter followed by "paramvalues".
    query.setEntityName(resultBeanItem.getAttribute(LPFModel.getInstance().MUST_PARAMS_DATE_RANGE.DBTYPE).toString() + MUST_ENTITY_SUFFIX);
    query.setStart(dateStart);
    query.setEnd(dateEnd);

    IResultBean resultBean;
    Boolean flagEmpty = true;

    do {
      PaginationQB pagination = new PaginationQB(page, PAGE_SIZE);
      resultBean = ServiceClientHelper.getQueryManagerService().doExecuteMustParamValueQuery(userTO, query, pagination);
      if (!resultBean.getResultBeanItems().isEmpty()) {
        writeValues(bw, resultBean);
        flagEmpty = false;
      }

    } while (!isLastPage(resultBean.getPaginationRB(), page++));

    // Closing flushes the buffered rows. It has to happen before the delete below.
    bw.close();

    // Removing an empty dump lets deleteEmptyDirs drop its folder before zipping.
    if (flagEmpty && !fout.delete()) {
      // Normally this case won't happen
      throw new IllegalStateException("[doDumpParameterPerDoy] Unexpected problem deleting empty files");
    }

    if (!flagEmpty) {
      logger.debug("[doDumpParameterPerDoy]<===== Must file " + fout.getAbsolutePath() + " generated!");
    }

  }

  /*
   * The amount of data can be very big that's why there is the need to use a Buffer Writer and flushing data periodically
   */
  private void writeValues(BufferedWriter bw, IResultBean resultBean) throws Exception {
    for (IResultBeanItem item : resultBean.getResultBeanItems()) {
      // An item of any other type aborts the whole dump.
      if (!(item instanceof MustParameterValueTO)) {
        throw new IllegalStateException(
            "[writeValues] Expected " + MustParameterValueTO.class.getSimpleName() + " and received " + item.getClass().getSimpleName());
      }

      MustParameterValueTO castedItem = (MustParameterValueTO)item;

      List<String> dataToDump = new ArrayList<String>();
      dataToDump.add(castedItem.getDateTime().toString());
      dataToDump.add(castedItem.getValue());

      // Each row reads "<dateTime>,<value>", with the date taken from its toString.
      bw.write(LpfddUtils.doSerializeList(dataToDump, ","));
      bw.newLine();
    }
  }

  /**
   * Collects every parameter of dbName that matches the request. All pages are held in memory
   * before any value is dumped.
   */
  private List<IResultBeanItem> getParameterList(String dbName) throws Exception {

    int page = 1;

    QueryBean query = LpfddUtils.createQueryBeanForMustRequest(mustParamsQB, dbName);

    List<IResultBeanItem> params = new ArrayList<IResultBeanItem>();
    IResultBean resultBean;

    do {
      query.setPaginationQB(new PaginationQB(page, PAGE_SIZE));
      resultBean = ServiceClientHelper.getQueryManagerService().doExecuteQuery(query, userTO);
      params.addAll(resultBean.getResultBeanItems());

    } while (!isLastPage(resultBean.getPaginationRB(), page++));

    logger.info("[getParameterList] Number of parameters " + params.size());

    return params;
  }

  private Boolean isLastPage(IPaginationRB pagination, Integer currentPage) {
    // Example with PAGE_SIZE 300 and 650 items: page 1 gives 300 and page 2 gives 600, so more
    // pages follow, and page 3 gives 900, which is above 650, so it is the last. With exactly 600
    // items, page 2 gives 600, which is not greater, so a third, empty page is fetched. With 0
    // items, page 1 is already the last.
    return (currentPage * PAGE_SIZE) > pagination.getCountItems();
  }

}
