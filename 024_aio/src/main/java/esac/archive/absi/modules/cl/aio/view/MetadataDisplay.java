package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.servlet.MetadataHandler;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * <p>
 * Description: Prints the attributes of every result item as key/value lines,
 * each item enclosed by separator lines.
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

	

	public void show() {
		IResultBean resultBean = dataContainerOutput.getResultBean();

		// The result bean is consumed as an iterator, so calling show() a second time prints
		// nothing.
		while (resultBean.hasNextItem()) {
			ResultBeanItem resultBeanItem = (ResultBeanItem) resultBean.nextItem();

			Map<String, Object> amap = resultBeanItem.getAttributes();
			printWriter.println("=======================================");
			Set<String> keys = amap.keySet();

			// Null keys and null values are each skipped on their own, so a key line may appear
			// without a value line.
			for (String key : keys) {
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

}
