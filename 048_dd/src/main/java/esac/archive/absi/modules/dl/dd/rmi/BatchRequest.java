/*
 * Tracks a request split into batches. Callers add tar links, a file-path set and a size for each
 * batch, and call updateBatchCount once per finished batch. When the count reaches totalBatches,
 * lastBatch turns true. Every method except toString synchronizes on the instance.
 */
package esac.archive.absi.modules.dl.dd.rmi;

import java.util.HashSet;
import java.util.Vector;

public class BatchRequest {

    public String reqID;
    public Integer totalBatches;
    public Integer batchNumber;
    /**
     * Starts at zero and rises only through updateBatchCount.
     */
    public Integer batchCount = new Integer(0);
    public Vector tarLinks = new Vector();
    public Vector filePaths = new Vector();
    public float size;
    public boolean lastBatch = false;

    public BatchRequest(String reqID, Integer totalBatches) {
        this.reqID = reqID;
        this.totalBatches = totalBatches;
    }
    
    public synchronized void setBatchNumber(Integer batchNumber) {
        this.batchNumber = batchNumber;
    }
    
    public synchronized Integer getBatchNumber() {
        return this.batchNumber;
    }
    
    public synchronized void setTarLinks(Vector tarLinks) {
        this.tarLinks = tarLinks;
    }

    public synchronized void updateTarLinks(String tarLink) {
        this.tarLinks.add(tarLink);
    }

    /**
     * Returns the field itself, so later additions show through it.
     */
    public synchronized Vector getTarLinks() {
        return this.tarLinks;
    }

    public synchronized void setFilePaths(Vector filePaths) {
        this.filePaths = filePaths;
    }

    /**
     * Adds the whole set as one element, so filePaths holds one set per batch.
     */
    public synchronized void updateFilePaths(HashSet batchFilePaths) {
        this.filePaths.add(batchFilePaths);
    }
    
    public synchronized Vector getFilePaths() {
        return this.filePaths;
    }

    public synchronized void setSize(float size) {
        this.size = size;
    }

    /**
     * Sums batch sizes, e.g. 1.5 then 2.0 gives 3.5.
     */
    public synchronized void updateSize(float sizeToAdd) {
        this.size = this.size + sizeToAdd;
    }

    public synchronized float getSize() {
        return this.size;
    }

    public synchronized boolean lastBatch() {
        return this.lastBatch;
    }

    public synchronized boolean isLast() {
        return this.lastBatch;
    }

    public synchronized void updateBatchCount() {
        this.batchCount++;
        // Compares by value: with totalBatches 3, the third call sets lastBatch; a null total
        // never matches.
        if(this.batchCount.equals(totalBatches)) {
            lastBatch = true;
        }
    }
    
    public String toString() {
        
        String batchRequestString = "[(reqID, " + this.reqID + "), " 
                                    + "(totalBatches, " +  this.totalBatches + "), " 
                                    + "(batchCount, " + this.batchCount + "), " 
                                    + "(current size, " + this.size + ")] ";
        return batchRequestString;
    }

}
