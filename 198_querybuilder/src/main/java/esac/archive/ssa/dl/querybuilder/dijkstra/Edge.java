package esac.archive.ssa.dl.querybuilder.dijkstra;

/** An edge for a graph.
 */
public class Edge {

    /** Name of the edge.
     */
    public String name;
    /** Originating vertex.
     */
    public Vertex startVertex;
    /** Destination vertex.
     */
    public Vertex endVertex;
    /** The cost of the edge.
     */
    public int weight;

    /**
     * Leaves both vertices null; toString throws a NullPointerException until both are set.
     */
    public Edge() {

    }

    public Edge(Vertex v1, Vertex v2, int w, String name) {
        this.startVertex = v1;
        this.endVertex = v2;
        this.weight = w;
        this.name = name;
    }

    public String toString() {
        // Both vertices have to be non-null here, or a NullPointerException is thrown.
        return "{startVertex=" + startVertex.name + ",endVertex=" + endVertex.name + ",w="
                + weight + ",name=" + name + "}";
    }
}
