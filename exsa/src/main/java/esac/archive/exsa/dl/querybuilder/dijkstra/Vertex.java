package esac.archive.exsa.dl.querybuilder.dijkstra;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertex of the join graph: one UML class of the mapping file, with the edges (joins) leaving
 * it.
 */
public class Vertex {

    /**
     * The key of this vertex in Dijkstra's map, and the text toString prints.
     */
    public String name;

    /**
     * Holds the outgoing edges only.
     */
    public List edges = new ArrayList();

    public Vertex(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
