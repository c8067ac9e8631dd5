package esac.archive.exsa.dl.querybuilder.dijkstra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cheapest paths over the directed join graph of the mapping file: a vertex per UML class, an
 * edge per join, named after the association property that walks it.
 */
public class Dijkstra {

    private static Log log = LogFactory.getLog(Dijkstra.class);

    /**
     * Insertion order is kept, so printDijkstraDetails lists the vertices in the order they were
     * added.
     */
    private Map vertices = new LinkedHashMap();

    public final void addVertex(String name) {
        // A repeated name keeps the existing vertex and its edges.
        if (!vertices.containsKey(name)) {
            vertices.put(name, new Vertex(name));
        }
    }

    /**
     * Adds the edge from -> to; a vertex not added yet is added here.
     */
    public final void addEdge(String from, String to, int weight, String name) {
        addVertex(from);
        addVertex(to);
        Vertex start = (Vertex) vertices.get(from);
        // Repeated edges are not merged; parallel edges simply compete on weight.
        start.edges.add(new Edge(start, (Vertex) vertices.get(to), weight, name));
    }

    /**
     * Returns the names of the edges of the cheapest path from start to end, in walking order;
     * empty when start equals end or no path exists.
     */
    public final ArrayList getShortestEdgesPathArray(String start, String end) {
        Map distance = new HashMap();
        Map previousEdge = new HashMap();
        Set done = new HashSet();
        ArrayList names = new ArrayList();
        if (!vertices.containsKey(start) || !vertices.containsKey(end)) {
            return names;
        }
        // Weights must be non-negative for the first time end is picked to give its final cost.
        distance.put(start, new Integer(0));
        while (true) {
            String current = null;
            // A linear scan finds the cheapest unfinished vertex. Because the comparison is
            // strict, ties go to whichever vertex comes first in HashMap order.
            for (Iterator it = distance.keySet().iterator(); it.hasNext();) {
                String candidate = (String) it.next();
                if (!done.contains(candidate) && (current == null
                        || ((Integer) distance.get(candidate)).intValue()
                            < ((Integer) distance.get(current)).intValue())) {
                    current = candidate;
                }
            }
            // null means every reachable vertex is done and end was never reached. Picking end
            // stops early, since its cost is then final.
            if (current == null || current.equals(end)) {
                break;
            }
            done.add(current);
            int base = ((Integer) distance.get(current)).intValue();
            for (Iterator it = ((Vertex) vertices.get(current)).edges.iterator(); it.hasNext();) {
                Edge edge = (Edge) it.next();
                Integer known = (Integer) distance.get(edge.endVertex.name);
                // previousEdge keeps only the edge of the cheapest known route into each vertex.
                if (known == null || base + edge.weight < known.intValue()) {
                    distance.put(edge.endVertex.name, new Integer(base + edge.weight));
                    previousEdge.put(edge.endVertex.name, edge);
                }
            }
        }
        // Walks back from end through previousEdge, inserting each name at the front. With edges
        // A->B "b" and B->C "c", the path from A to C yields ["b", "c"].
        for (Edge edge = (Edge) previousEdge.get(end); edge != null && !start.equals(end);
                edge = (Edge) previousEdge.get(edge.startVertex.name)) {
            names.add(0, edge.name);
            if (edge.startVertex.name.equals(start)) {
                break;
            }
        }
        return names;
    }

    public final void printDijkstraDetails() {
        for (Iterator it = vertices.values().iterator(); it.hasNext();) {
            Vertex vertex = (Vertex) it.next();
            log.debug("Vertex [" + vertex + "] edges " + vertex.edges);
        }
    }
}
