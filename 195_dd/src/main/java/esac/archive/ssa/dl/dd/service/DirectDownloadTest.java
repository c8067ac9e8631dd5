/*
 * Declares an empty class with no fields, methods or test cases.
 */
package esac.archive.ssa.dl.dd.service;

public class DirectDownloadTest
{
}
