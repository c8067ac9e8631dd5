package gsfc.nssdc.cdf;

/**
 * Stand-in for NASA's CDF Java library interface gsfc.nssdc.cdf.CDFConstants (no registry serves
 * the library): the constants the SSA parsers use, with the values of the CDF format.
 */
public interface CDFConstants {

    /** Read-only open mode. */
    long READONLYon = -1L;

    long CDF_INT1 = 1L;
    long CDF_INT2 = 2L;
    long CDF_INT4 = 4L;
    long CDF_INT8 = 8L;
    long CDF_UINT1 = 11L;
    long CDF_UINT2 = 12L;
    long CDF_UINT4 = 14L;
    long CDF_REAL4 = 21L;
    long CDF_REAL8 = 22L;
    long CDF_EPOCH = 31L;
    long CDF_TIME_TT2000 = 33L;
    long CDF_BYTE = 41L;
    long CDF_FLOAT = 44L;
    long CDF_DOUBLE = 45L;
    long CDF_CHAR = 51L;
    long CDF_UCHAR = 52L;
}
