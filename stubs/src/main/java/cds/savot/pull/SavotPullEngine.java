package cds.savot.pull;

/**
 * Stand-in for the parsing modes of CDS SAVOT's SavotPullEngine (the VOTable reader no registry
 * serves here). Only the mode the project passes is given; the stand-in always reads the whole
 * document.
 */
public class SavotPullEngine {

    /** Reads the resources one after the other. */
    public static final int SEQUENTIAL = 1;
}
