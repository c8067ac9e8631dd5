/*
 * Holds a named, weighted link between a start vertex and an end vertex in public fields.
 */
package esac.archive.exsa.dl.querybuilder.dijkstra;

/**
 *  Named, weighted edge between two vertices of the graph.
 */
public class Edge {

    public String name;
    public Vertex startVertex;
    public Vertex endVertex;
    public int weight;

    /**
     * Leaves both vertices null and the weight 0 until the fields are set.
     */
    public Edge() {
    };

    public Edge(Vertex v1, Vertex v2, int w, String name) {
        this.startVertex = v1;
        this.endVertex = v2;
        this.weight = w;
        this.name = name;
    }

    /**
     * Reads each vertex's name, so both vertices must be set before calling.
     */
    public String toString() {
        return new StringBuffer().append("{startVertex=")
            .append(this.startVertex.name).append(",endVertex=")
            .append(this.endVertex.name).append(",w=").append(this.weight)
            .append(",name=").append(this.name).append("}").toString();
    }
}
