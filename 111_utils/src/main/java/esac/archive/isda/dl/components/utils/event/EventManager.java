/*
 * A singleton that keeps a rolling, timestamped log of the most recent 500 event strings in one
 * static synchronized list shared by all callers.
 */
package esac.archive.isda.dl.components.utils.event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventManager {

	private static final int MAX_SIZE_EVENT_LIST = 500;
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");
	
	private static List<String> eventList = Collections.synchronizedList(new ArrayList<String>());
	
	private static EventManager eventManager = new EventManager();

	private EventManager() {

	}

	public static EventManager getInstance() {
		return eventManager;
	}

	public void addEvent(String event) {
		eventList.add(dateFormat.format(new Date()) + " - " + event);
		
		// keep only the most recent events
		if (eventList.size() > MAX_SIZE_EVENT_LIST)
			eventList.remove(0);	
	}

	/**
	 * Returns the live synchronized list, not a copy. Iterating over it needs a synchronized block
	 * on the list itself.
	 */
	public List<String> getEventList() {
		return eventList;
	}
}
