/*
 * Turns incoming HTTP request parameters, cookies and Basic authorization headers into the
 * archive's query and user objects, and wraps back-end results with pagination. Metadata requests
 * start in getMetadataQuery(request), which reads ordering and return type, and pass to the
 * map-based overload. That overload turns each non-ignored parameter into a filter fragment
 * through queryElement, joins the fragments with AND, rewrites "==" to "=" through
 * convertPythonToSQL, and packs the result with fields and pagination into a DataContainer.
 * Product requests instead expand multi-valued parameters into every combination of
 * ResultBeanItems. All methods are static, and the only shared state is the logger and one Base64
 * helper.
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.adqltoquerybean.DataModelParser;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.xerces.impl.dv.util.Base64;

public class Translator {

	static Logger logger = Logger.getLogger(Translator.class);

	/**
	 * Shared by parseUsername and parsePassword to decode the Basic credentials payload.
	 */
	private static final Base64 base64Helper = new Base64();

	private Translator() {
	}

	/**
	 * Builds the pagination for the following page and keeps the page size, so page 3 of size 50
	 * becomes page 4 of size 50.
	 */
	public static PaginationQB getNextPagination(final PaginationQB pagination)
			throws Exception {
		final int page = pagination.getPage();
		final int current_page_size = pagination.getPageSize();
		final Integer next_page = new Integer(page + 1);
		final Integer next_page_size = new Integer(current_page_size);

		final PaginationQB nPag = new PaginationQB(next_page, next_page_size);
		return nPag;
	}

	/**
	 * True while records remain after the last element returned. With lastElement 49 and count
	 * 120, 50 < 120 gives true; with lastElement 119, 120 >= 120 gives false.
	 */
	public static boolean areRecordsPending(final PaginationRB paginationRB)
			throws Exception {
		final int count = paginationRB.getCountItems();
		if ((paginationRB.lastElement().intValue() + 1) >= count) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the first value of a parameter, or "" when the key is absent or maps to null.
	 * Servlet parameter maps hold String[] values, but a plain String value is also accepted
	 * through the catch branch.
	 */
	public static String getValueNotNull(final Map map,
			final String key) {
		String value = "";
		try {
			// A plain String value makes this cast throw, which sends control to the catch block,
			// where the value is read as a single String.
			final String[] values = ((String[]) map.get(key));
			if (values == null) {
				return "";
			}
			value = values[0];
		} catch (final Exception e) {
			final String val = (String) map.get(key);
			value = val;
			if (val == null) {
				return "";
			}

		}
		return value;
	}

	/**
	 * Array form of the lookup. A plain String is wrapped in a one-element array, and an absent
	 * key gives null rather than an empty array.
	 */
	public static String[] getValueArrayNotNull(
			final Map parameterMap, final String key) {
		String[] value;
		try {
			value = ((String[]) parameterMap.get(key));

		} catch (final Exception e) {
			final String val = (String) parameterMap.get(key);
			value = new String[1];
			value[0] = val;
		}
		return value;
	}

	/**
	 * Maps null to "" and casts anything else to String, so a non-String object throws
	 * ClassCastException.
	 */
	public static String getValueNotNull(final Object object) {
		String value = "";
		if (object == null) {
			return "";
		}
		value = (String) object;
		return value;
	}

	/**
	 * Matches parameter names without regard to case, so "resource_class" matches the key
	 * "RESOURCE_CLASS". The first matching name in enumeration order wins, and "" is returned when
	 * no name matches.
	 */
	public static String getValueNotNull(final HttpServletRequest request,
			final String key) {
		String value = "";
		final Enumeration<?> e = request.getParameterNames();
		while (e.hasMoreElements()) {
			final String name = (String) e.nextElement();
			if (name.toUpperCase().equals(key.toUpperCase())) {
				value = request.getParameter(name);
				return value;
			}
		}
		return "";
	}

	/**
	 * Uses the same case-insensitive match as the single-value lookup. The one-element default
	 * holding "" lets callers read index 0 even when nothing matches.
	 */
	public static String[] getValueNotNullMultipleValues(
			final HttpServletRequest request, final String key) {
		String[] value = new String[1];
		value[0] = "";
		final Enumeration<?> e = request.getParameterNames();
		while (e.hasMoreElements()) {
			final String name = (String) e.nextElement();
			if (name.toUpperCase().equals(key.toUpperCase())) {
				value = request.getParameterValues(name);
				return value;
			}
		}
		return value;
	}

	public static UserTO translateUserTO(final Map parameterMap) {

		final String username = getValueNotNull(parameterMap, "USERNAME");
		final String password = getValueNotNull(parameterMap, "PASSWORD");

		// Null is returned only when both parts are empty, so a username with an empty password
		// still produces a user.
		if (username.equals("") && password.equals("")) {
			return (UserTO) null;
		}

		final UserTO user = new UserTO(username, password);

		logger.info("username" + username);
		user.setOrigin("AIO");

		return user;
	}

	/**
	 * Builds a user from a cookie whose decrypted value splits on "|" into exactly three tokens
	 * and whose third token equals the configured server host. A later matching cookie overwrites
	 * an earlier one. Cookies that fail to decrypt or parse are skipped.
	 */
	public static UserTO translateUserTO(final Cookie[] cookies) {

		String username = "";
		String password = "";
		boolean valid_cookie = false;

		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				final Cookie cookie = cookies[i];
				try {
					final Crypt crypt = new Crypt();
					final String cookieValue = crypt.decrypt(cookie.getValue());
					// Cookie format: user|password|host
					final StringTokenizer tokenizer = new StringTokenizer(
							cookieValue, "|");
					// StringTokenizer drops empty tokens, so a value with an empty user or
					// password field yields fewer than three tokens and is rejected.
					if (tokenizer.countTokens() == 3) {
						final String user = tokenizer.nextToken();
						final String pass = tokenizer.nextToken();
						final String hostname = tokenizer.nextToken();
						if (hostname.equals(EnvironmentDefs.getSERVERHOST())) {
							username = user;
							password = pass;
							valid_cookie = true;
						}
					}
				} catch (final Exception e) {
					logger.debug("Cookie not valid");
				}

			}
		}
		// Also reached when cookies is null, so this method returns a user with the default
		// credentials and not null.
		if (!valid_cookie) {
			username = EnvironmentDefs.getDEFAULT_USERNAME();
			password = EnvironmentDefs.getDEFAULT_AIOPASSWORD();
		}

		final UserTO user = new UserTO(username, password);
		user.setOrigin("AIO");

		return user;
	}

	/**
	 * Builds a filter fragment whose form depends on the attribute's literal type in the resource
	 * class's data model. String and date attributes become a quoted equality, or a "like" when
	 * the value contains '%': NAME=M3% gives " (NAME like 'M3%') ". Any exception from the
	 * attribute lookup gives an unquoted equality instead. All other types fall through to the
	 * numeric list parsing.
	 */
	public static String queryElement(final String resourceClass,
			final String key, final String value) {

		String queryElement = "";
		final DataModelParser mdb = new DataModelParser(null, resourceClass);
		logger.debug("after datamodelparser resourceClass:" + resourceClass
				+ " key:" + key);
		try {
			if ((mdb.getAttribute(key).getLiteralType() == LiteralType.STRING)
					|| (mdb.getAttribute(key).getLiteralType() == LiteralType.DATE)) {
				logger.debug("LiteralType():"
						+ new DataModelParser(null, resourceClass)
								.getAttribute(key).getLiteralType());

				if (value.indexOf('%') == -1) {
					queryElement = " (" + key + "=='" + value + "') ";
				} else {
					queryElement = " (" + key + " like '" + value + "') ";
				}
				return queryElement;
			}
		} catch (final Exception e) {
			logger.debug("not a uml attribure");
			queryElement = " (" + key + "==" + value + ") ";
			return queryElement;
		}

		// Numeric attribute: comma separated values or lower/upper intervals
		queryElement = "(";
		final StringTokenizer tk = new StringTokenizer(value, ",");
		while (tk.hasMoreTokens()) {
			final String interval = tk.nextToken();
			queryElement = queryElement + "(";
			if (interval.contains("/")) {
				final StringTokenizer interval_tokenizer = new StringTokenizer(
						interval.substring(interval.indexOf('/') + 1), "/");
				String lowerBound = interval.substring(0, interval.indexOf('/'));
				String upperBound = "";
				if (interval_tokenizer.hasMoreTokens()) {
					upperBound = interval_tokenizer.nextToken();
				}
				if (!lowerBound.equals("")) {
					queryElement = queryElement + key + ">="
							+ lowerBound;
				}
				// " and " is added only when both bounds exist, so a one-sided range stays a
				// single comparison.
				if (!lowerBound.equals("") && !upperBound.equals("")) {
					queryElement = queryElement + " and ";
				}
				if (!upperBound.equals("")) {
					queryElement = queryElement + key + "<="
							+ upperBound;
				}
			} else {
				queryElement = queryElement + key + "==" + interval;
			}
			queryElement = queryElement + ")";
			if (tk.hasMoreTokens()) {
				queryElement = queryElement + " or ";
			}
		}
		queryElement = queryElement + ")";
		return queryElement;
	}

	/**
	 * Reads ORDER_BY, ORDER_CRITERIA and RETURN_TYPE with case-insensitive names and fills blank
	 * values from per-class defaults, then passes filter and pagination parsing to the map-based
	 * overload. RESOURCE_CLASS and ORDER_BY are upper-cased, while ORDER_CRITERIA is lower-cased.
	 */
	public static DataContainer getMetadataQuery(
			final HttpServletRequest request) throws Exception {


		String resourceClass = Translator.getValueNotNull(request,
				"RESOURCE_CLASS").toUpperCase();
		logger.info("RESOURCE_CLASS:" + resourceClass);

		String orderByValue = Translator
				.getValueNotNull(request, "ORDER_BY");
		orderByValue = orderByValue.toUpperCase();
		logger.info("ORDER_BY:" + orderByValue);
		if (orderByValue.equals("")) {
			orderByValue = EnvironmentDefs
					.getOrderByFields(resourceClass);
		}
		final String[] orderByArray = Translator.getFields(orderByValue);

		String criteriaValue = Translator.getValueNotNull(request, "ORDER_CRITERIA");
		criteriaValue = criteriaValue.toLowerCase();
		logger.info("ORDER_CRITERIA:" + criteriaValue);
		// Default criteria are looked up only when a resource class was given; otherwise the
		// criteria array stays empty. Default ordering, by contrast, is looked up even for an
		// empty class.
		if (!resourceClass.equals("")) {
			if (criteriaValue.equals("")) {
				criteriaValue = EnvironmentDefs.getOrderByCriteria(resourceClass);
			}

		}
		final String[] criteriaArray = Translator.getFields(criteriaValue);

		String returnType = Translator
				.getValueNotNull(request, "RETURN_TYPE");
		returnType = returnType.toUpperCase();
		if (returnType.equals("")) {
			returnType = "VOTABLE";
		}
		logger.info("RETURN_TYPE:" + returnType);

		return getMetadataQuery(request.getParameterMap(), resourceClass,
				orderByArray, criteriaArray, returnType);
	}

	/**
	 * Parameter names are matched exactly here, unlike in the request overload. Every key that is
	 * not in the ignored set becomes a filter clause ANDed onto QUERY.
	 */
	public static DataContainer getMetadataQuery(final Map<String, Object> parameterMap,
			final String resourceClass, final String[] orderByArray,
			final String[] criteriaArray, String returnType) throws Exception {
		logger.info("analyzing parameters");
		String distinct = getValueNotNull(parameterMap, "DISTINCT");
		
		logger.info("DISTINCT: |" + distinct + "|");
		String resourceSelectedFields = getValueNotNull(parameterMap,
				"SELECTED_FIELDS").toUpperCase();
		logger.info("SELECTED_FIELDS:" + resourceSelectedFields);
		String query = getValueNotNull(parameterMap, "QUERY");
		logger.info("QUERY: |" + query + "|");
		String adqlQuery = getValueNotNull(parameterMap, "ADQLQUERY");
		logger.info("ADQLQUERY: |" + adqlQuery + "|");
		final String format = getValueNotNull(parameterMap,
				"FORMAT").toUpperCase();
		logger.info("FORMAT:" + format);

		logger.info("Metadata Query:" + parameterMap.toString());

		// An ADQL query must stand alone: it may not be combined with QUERY or with any
		// non-ignored parameter.
		if (!query.equals("") && !adqlQuery.equals("")) {
			throw new Exception(
					"ADQL Query incompatible with other where conditions");
		}

		final Hashtable<String, String[]> extraFieldsNameValue = new Hashtable<String, String[]>();
		final Iterator<String> it = parameterMap.keySet().iterator();

		logger.debug("EnvironmentDefs.toBeIgnoredParameter()"
				+ EnvironmentDefs.toBeIgnoredParameter().toString());
		while (it.hasNext()) {
			final String name = (it.next()).trim();
			final String[] values = getValueArrayNotNull(parameterMap, name);
			// Ignored names keep all their values as extra fields and are never turned into filter
			// clauses.
			if (EnvironmentDefs.toBeIgnoredParameter().contains(name)) {
				extraFieldsNameValue.put(name, values);
				continue;
			}
			if (!adqlQuery.equals("")) {
				throw new Exception(
						"ADQL Query incompatible with other where  conditions");
			}
			String queryElement = "";
			// Empty values are skipped, and several non-empty values for one name are ANDed. The
			// group is bracketed when the name carries more than one value.
			for (int i = 0; i < values.length; i++) {
				final String value = values[i];
				if (!queryElement.equals("") && !value.equals("")) {
					queryElement = queryElement + " AND ";
				}
				if (!value.equals("")) {
					queryElement = queryElement
							+ queryElement(resourceClass, name, value);
				}
			}
			if (!queryElement.equals("")) {
				if (values.length > 1) {
					queryElement = "(" + queryElement + ")";
				}
				if (!query.equals("")) {
					query = query + " AND ";
				}
				query = query + queryElement;

			}
		}
		logger.info("query:" + query);

		// Runs over the whole query, including text given in QUERY, so any "==" written there
		// outside quotes also becomes "=".
		query = convertPythonToSQL(query);



		if (resourceSelectedFields.equals("")) {
			resourceSelectedFields = EnvironmentDefs
					.getSelectedFields(resourceClass);

		}
		final String[] selectedFieldsArray = getFields(resourceSelectedFields);
		logger.debug("selectedFieldsArray:" + selectedFieldsArray.toString());

		final String page = getValueNotNull(parameterMap, "PAGE");
		final String pageSize = getValueNotNull(parameterMap, "PAGE_SIZE");

		PaginationQB paginationQB;
		// Without PAGE, page 1 with the configured default size is used, and the container is
		// later flagged as default pagination. With PAGE given, PAGE_SIZE falls back to the same
		// default. A non-numeric PAGE or PAGE_SIZE throws NumberFormatException from the Integer
		// constructor.
		final int default_pagination = page.equals("") ? 1 : 0;
		if (default_pagination == 1) {
			final Integer pageInt = 1;
			final String default_page_size = EnvironmentDefs
					.getDEFAULT_PAGE_SIZE();
			final Integer pageSizeInt = new Integer(default_page_size);
			paginationQB = new PaginationQB(pageInt, pageSizeInt);

		} else {
			final Integer pageInt = new Integer(page);
			Integer pageSizeInt;
			if (pageSize.equals("")) {
				pageSizeInt = new Integer(EnvironmentDefs.getDEFAULT_PAGE_SIZE());
			} else {
				pageSizeInt = new Integer(pageSize);
			}
			paginationQB = new PaginationQB(pageInt, pageSizeInt);
		}

		logger.debug("pagination:" + paginationQB.toString());

		final DataContainer dataContainer = new DataContainer();
		// Case-insensitive, so "TRUE" and "True" both turn distinct on; any other value leaves it
		// unset.
		if (distinct.toLowerCase().equals("true")) {
			dataContainer.setDistinct();
		} 

		dataContainer.setFields(selectedFieldsArray);
		dataContainer.setExtraFields(extraFieldsNameValue);
		dataContainer.setWhereQuery(query);
		dataContainer.setAdqlQuery(adqlQuery);
		dataContainer.setOrderByList(orderByArray);
		dataContainer.setOrderCriteria(criteriaArray);	
		dataContainer.setPaginationQB(paginationQB);
		if (default_pagination == 1) {
			dataContainer.setDefaultPagination();
		}
		dataContainer.setReturnType(returnType);

		dataContainer.setResourceClass(resourceClass);

		dataContainer.setFormat(format);

		return dataContainer;
	}

	// Turns "==" outside quoted literals into "="
	public static String convertPythonToSQL(final String query) {
		String resultQuery = "";
		boolean openedQuote = false;
		// One flag flips on every ' or ", so either character opens or closes a quoted region. For
		// example, " (NAME=='a==b') " becomes " (NAME='a==b') ".
		for (int i = 0; i < query.length(); i++) {
			final char current = query.charAt(i);
			if ((current == '\'') || (current == '"')) {
				openedQuote = !openedQuote;
			}
			if (!openedQuote) {
				// Keeps the first '=' and advances the index past the second, collapsing the pair
				// into one.
				if ((current == '=') && (query.charAt(i + 1) == '=')) {
					resultQuery = resultQuery + current;
					i = i + 1;
				} else {
					resultQuery = resultQuery + current;
				}
			} else {
				resultQuery = resultQuery + current;
			}
		}
		return resultQuery;

	}

	/**
	 * Splits a comma list into its items, untrimmed. "A,,B" gives [A, B], and "" gives an empty
	 * array.
	 */
	public static String[] getFields(final String grahamValue) {

		final StringTokenizer str = new StringTokenizer(grahamValue, ",");
		final Vector<String> vctFields = new Vector<String>();

		String fieldName = "";
		while (str.hasMoreTokens()) {

			fieldName = str.nextToken();

			if (!fieldName.equals("")) {
				vctFields.add(fieldName);
			}
		}

		logger.debug(grahamValue);
		logger.debug(vctFields.size());
		final String[] fields = new String[vctFields.size()];

		for (int i = 0; i < fields.length; i++) {
			fields[i] = vctFields.elementAt(i);

		}

		return fields;

	}

	/**
	 * RetrievalType=POSTCARD and COMPRESSION set container flags, and USERNAME and PASSWORD are
	 * skipped. Every other parameter, including RetrievalType with any other value, multiplies the
	 * item set by its values. Starting from one empty item means a request with no such parameters
	 * yields one empty item.
	 */
	public static DataContainer getProductQuery(final HttpServletRequest request) {

		final DataContainer dataContainer = new DataContainer();

		Vector<ResultBeanItem> resultBeanItemsCombination = new Vector<ResultBeanItem>();

		resultBeanItemsCombination.add(new ResultBeanItem());

		final Enumeration<?> parameterNames = request.getParameterNames();

		while (parameterNames.hasMoreElements()) {

			final String attrName = ((String) parameterNames.nextElement())
					.trim();
			final String[] values = Translator
					.getValueNotNullMultipleValues(request, attrName);

			logger.debug("Adding: " + attrName + values.toString());

			// Both sides are upper-cased, so the name and POSTCARD match regardless of case.
			if (attrName.toUpperCase().equals("RetrievalType".toUpperCase())
					&& (values[0].toUpperCase().equals("POSTCARD"))) {
				dataContainer.setRequestType("POSTCARD");
			} else if (attrName.toUpperCase().equals("COMPRESSION")) {
				dataContainer.setCompression(values[0].toUpperCase());
			}

			else if ((attrName.toUpperCase().equals("USERNAME"))
					|| (attrName.toUpperCase().equals("PASSWORD"))) {
				continue;
			} else {
				resultBeanItemsCombination = generateRetrivalBeansPerAttribute(
						resultBeanItemsCombination, attrName, values);


			}
		}

		final ResultBean resultBean = new ResultBean();
		for (int i = 0; i < resultBeanItemsCombination.size(); i++) {

			resultBean.addItem(resultBeanItemsCombination.elementAt(i));
		}
		dataContainer.setResultBean(resultBean);

		return dataContainer;
	}

	// Builds every combination of the previous items with each value of the field
	public static Vector<ResultBeanItem> generateRetrivalBeansPerAttribute(
			final Vector<ResultBeanItem> previousProducts, final String fieldName,
			final String[] values) {
		// Yields previousProducts.size() times values.length items, so two items and values [A, B,
		// C] give six. Each new item copies the earlier attributes except fieldName and then sets
		// fieldName. An empty values array discards every combination.
		final Vector<ResultBeanItem> rbis = new Vector<ResultBeanItem>();

		for (int i = 0; i < previousProducts.size(); i++) {
			final ResultBeanItem rbi = previousProducts.elementAt(i);
			final Map attributes = rbi.getAttributes();
			for (int j = 0; j < values.length; j++) {
				final ResultBeanItem newRbi = new ResultBeanItem();
				for (final Object name : attributes.keySet()) {
					if (!name.toString().equals(fieldName)) {
						newRbi.setAttribute(name, attributes.get(name));
					}
				}
				newRbi.setAttribute(fieldName, values[j]);
				rbis.add(newRbi);
			}

		}
		return rbis;
	}

	/**
	 * Attaches the bean to the container and exposes its pagination. When the bean has none, a
	 * pagination built from 1, 10 and the bean size is created and stored on both the bean and the
	 * passed container, which is then returned.
	 */
	public static DataContainer translateResultBean(
			final DataContainer dataContainer, final IResultBean resultBean) {

		dataContainer.setResultBean(resultBean);

		final PaginationRB paginationRB = (PaginationRB) resultBean
				.getPaginationRB();
		if (paginationRB == null) {
			final PaginationRB newPagination = new PaginationRB(new Integer(1),
					new Integer(10), new Integer(resultBean.size()));
			resultBean.setPaginationRB(newPagination);

			dataContainer.setResultBean(resultBean);
			dataContainer.setPaginationRB(newPagination);
		} else {
			dataContainer.setPaginationRB(paginationRB);
		}
		return dataContainer;
	}

	/**
	 * Prefers the X-Forwarded-For header over the socket address and records this JVM's os.name. A
	 * failed reverse lookup only logs a warning and leaves the DNS name unset. The passed user is
	 * changed and returned.
	 */
	public static UserTO setUserTOInfoForStatistics(
			final HttpServletRequest request, UserTO user) {

		String ipAddress = request.getHeader("X-Forwarded-For");
		if (ipAddress == null) {
			ipAddress = request.getRemoteAddr();
		}
		user.setInternetSite(ipAddress);

		user.setEnvironment(System.getProperty("os.name"));

		try {
		 InetAddress inetAddress = InetAddress.getByName(ipAddress);
		 String dnsName = inetAddress.getHostName();
		 logger.info("ipAddress: " + ipAddress + "/DnsName: " + dnsName);
		 user.setDnsName(dnsName);
		 
			} catch (final Exception e) {
				logger.warn("DNS name cannot be obtained from user's ip address");
			}
		return user;
	}

	/**
	 * Only writes debug log lines and leaves the request unchanged.
	 */
	public static void showInformationFromUserRequest(
			final HttpServletRequest request) {

		final String os = System.getProperty("os.name");

		logger.debug("[showInformationFromUserRequest] request: ");

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getAuthType(): " + request.getAuthType());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getCharacterEncoding(): "
				+ request.getCharacterEncoding());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getAuthType(): " + request.getAuthType());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getCharacterEncoding(): "
				+ request.getCharacterEncoding());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getContentLength(): " + request.getContentLength());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getContextPath(): " + request.getContextPath());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getLocalAddr(): " + request.getLocalAddr());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getLocalName(): " + request.getLocalName());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getPathTranslated(): "
				+ request.getPathTranslated());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getRemoteAddr(): " + request.getRemoteAddr());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getQueryString(): " + request.getQueryString());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getRemoteHost(): " + request.getRemoteHost());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getRemoteUser(): " + request.getRemoteUser());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getServerName(): " + request.getServerName());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getServletPath(): " + request.getServletPath());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getHeaderNames(): "
				+ request.getHeaderNames().toString());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getParameterNames(): "
				+ request.getParameterNames().toString());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getRequestURL(): " + request.getRequestURL());

		logger.debug("[showInformationFromUserRequest] "
				+ "request.getHeader: "
				+ request.getHeader("X-Forwarded-For"));

		logger.debug("[showInformationFromUserRequest] "
				+ "User's os name: " + os);

	}
	
	/**
	 * Returns null when either part cannot be parsed. The header is decoded twice, once for each
	 * part.
	 */
	public static UserTO translateUserTO(final String authenticationHeader) {

		final String username = parseUsername(authenticationHeader);
		final String password = parsePassword(authenticationHeader);

		final UserTO user = new UserTO(username, password);

		if ((username != null) && (password != null)) {
			logger.info("username" + username);
			user.setOrigin("AIO");
		} else {
			return null;
		}
		return user;
	}


	/**
	 * Accepts headers starting with "basic " in any case, decodes the Base64 text after those six
	 * characters, and splits it at the first ':'. Credentials "user:pa:ss" give username "user".
	 */
	public static String parseUsername(final String authenticationHeader) {
		if (authenticationHeader == null) {
			return null;
		}
		if (!authenticationHeader.toLowerCase().startsWith("basic ")) {
			return null;
		}
		final String encodedCredentials = authenticationHeader.substring(6)
				.trim();
		final String credentials = new String(base64Helper
				.decode(encodedCredentials));

		// Null is returned when the decoded text has no ':', which makes translateUserTO(String)
		// return null.
		final int separateCharPos = credentials.indexOf(':');
		if (separateCharPos < 0) {
			return null;
		}
		return credentials.substring(0, separateCharPos).trim();

	}

	/**
	 * Returns the trimmed text after the first ':', so the password may itself contain ':';
	 * "user:pa:ss" gives "pa:ss".
	 */
	public static String parsePassword(final String authenticationHeader) {
		if (authenticationHeader == null) {
			return null;
		}
		if (!authenticationHeader.toLowerCase().startsWith("basic ")) {
			return null;
		}
		final String encodedCredentials = authenticationHeader.substring(6)
				.trim();
		final String credentials = new String(base64Helper
				.decode(encodedCredentials));

		final int separateCharPos = credentials.indexOf(':');
		if (separateCharPos < 0) {
			return null;
		}
		return credentials.substring(separateCharPos + 1).trim();
	}
	
}
