package esac.archive.pla.ifcs.remoting.transferobjects;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

public class PlaUserTOTest {

	/** A user copied without its lists still describes itself, with the lists shown empty. */
	@Test
	public void toStringOfUserWithoutLists() {
		String text = new PlaUserTO(new UserTO("jdoe", "secret")).toString();
		assertTrue(text.contains("jdoe"));
		assertTrue(text.endsWith("\nMap Releases: "));
	}
}
