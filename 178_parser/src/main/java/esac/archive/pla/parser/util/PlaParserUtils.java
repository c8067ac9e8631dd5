package esac.archive.pla.parser.util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaParserUtils {
	/**
	 * This method uses a regular expression pattern and a character sequence and
	 * returns a list containing all the captured groups.
	 * 
	 * @param inputPattern
	 * @param characterSequence
	 * @return a list of captured groups
	 * @throws ParseException
	 */
	public static List<String> performMatch(String inputPattern, String characterSequence)
			throws ParseException {
	
		// Names match ignoring case, so every pattern accepts upper and lower case.
		Pattern pattern = Pattern.compile(inputPattern,
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(characterSequence);
		// find() accepts a match anywhere in the text; only anchors in the pattern force a
		// whole-name match.
		boolean matchFound = matcher.find();
	
		if (!matchFound) {
			throw new ParseException("Invalid name for the item:"
									+ characterSequence, -1);

		}
	
		List<String> groups = new ArrayList<String>();
		try {
			// Groups are returned in order starting at group 1; a group that did not take part
			// gives null, which callers use for optional parts.
			for (int i = 1; i <= matcher.groupCount(); i++) {
				groups.add(matcher.group(i));
	
			}
		} catch (Exception e) {
			throw new ParseException("Invalid name for the item:"
									+ characterSequence, -1);

		}
		return groups;
	}
	
	
	
}
