package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.servlet.MetadataHandler;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * <p>
 * Description: Writes the result items as a VOTable, or prints the attributes of
 * every item as key/value lines, each item enclosed by separator lines.
 * </p>
 */
public class MetadataDisplay implements MetadataDisplayInterface {
	static Logger logger = Logger.getLogger(MetadataDisplay.class);

	protected PrintWriter printWriter;

	protected DataContainer dataContainerOutput;

	protected MetadataHandler metadataHandler;

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	public MetadataDisplay(HttpServletResponse response, DataContainer dataContainer) {
		try {

			printWriter = response.getWriter();
			this.response = response;
			this.dataContainerOutput = dataContainer;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MetadataDisplay(HttpServletRequest request, HttpServletResponse response, DataContainer dataContainer) {
		this(response,dataContainer);
		logger.info("Getting Server Response");
		this.request = request;
		this.response = response;
	}

	

	/**
	 * RETURN_TYPE VOTABLE (the default) writes the items as the rows of a VOTable; any other
	 * return type prints each item's attributes as key/value lines.
	 */
	public void show() {
		IResultBean resultBean = dataContainerOutput.getResultBean();
		if (dataContainerOutput.getReturnType().equalsIgnoreCase("VOTABLE")) {
			showVOTable(resultBean);
			return;
		}

		while (resultBean.hasNextItem()) {
			ResultBeanItem resultBeanItem = (ResultBeanItem) resultBean.nextItem();

			// The keys are the model's attributes; their text is the attribute's complete name.
			Map<?, ?> amap = resultBeanItem.getAttributes();
			printWriter.println("=======================================");

			// Null keys and null values are each skipped on their own, so a key line may appear
			// without a value line.
			for (Object key : amap.keySet()) {
				Object element = amap.get(key);
				if (key != null)
					printWriter.println("key:" + key);
				if (element != null) {
					printWriter.println("value:" + element.toString());
				}
			}
			// The closing separator is printed without a newline, so the next item's opening line
			// follows directly on it.
			printWriter.print("=======================================");
		}
	}

	/**
	 * One FIELD per attribute of the first item (its complete name), one row per item.
	 */
	public void showVOTable(IResultBean resultBean) {
		List<IResultBeanItem> items = resultBean.getResultBeanItems();
		Object[] keys = items.isEmpty() ? new Object[0] : items.get(0).getAttributes().keySet().toArray();
		VOTABLE votable = new VOTABLE(printWriter);
		response.setContentType("text/xml");
		votable.DTD();
		votable.add(VOTABLE.RESOURCE, "type=\"results\"");
		votable.DESCRIPTION(EnvironmentDefs.getPROJECT() + " Metadata Query Service");
		votable.INFO("QUERY_STATUS", "OK");
		votable.add(VOTABLE.TABLE);
		for (Object key : keys) {
			votable.FIELD(escapeMarkup(key), "char", "*", "");
		}
		votable.add(VOTABLE.DATA);
		votable.add(VOTABLE.TABLEDATA);
		for (IResultBeanItem item : items) {
			votable.add(VOTABLE.ROW);
			for (Object key : keys) {
				Object value = item.getAttributes().get(key);
				votable.add(VOTABLE.CELL);
				if (value != null) {
					votable.append(escapeMarkup(value));
				}
				votable.add(VOTABLE.ENDCELL);
			}
			votable.add(VOTABLE.ENDROW);
		}
		votable.add(VOTABLE.ENDTABLEDATA);
		votable.add(VOTABLE.ENDDATA);
		votable.add(VOTABLE.ENDTABLE);
		votable.add(VOTABLE.ENDRESOURCE);
		votable.add(VOTABLE.ENDVOTABLE);
	}

	private static String escapeMarkup(Object text) {
		return text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

}
