package esac.archive.ssa.dl.querybuilder.dijkstra;

import java.util.ArrayList;
import java.util.List;

/** A vertex of the join graph: one UML class of the mapping file.
 */
public class Vertex {
    /** Name of the vertex (the UML class name).
     */
    public String name;
    /** Edges leaving this vertex.
     */
    public List edges = new ArrayList();

    /**
     * The name is also this vertex's key in Dijkstra's vertex map.
     */
    public Vertex(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
