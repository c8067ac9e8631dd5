/*
 * Declares a class whose only member is a constructor that takes a Boolean flag and runs no
 * statements.
 */
package esac.archive.nxsa.tools.catalogues.slewsourcecat;

public class SlewSourceCatIconGenerator {

	public SlewSourceCatIconGenerator(Boolean inputOverwrite) {
	}

}
