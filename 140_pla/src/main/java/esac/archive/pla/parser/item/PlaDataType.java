/*
 * Turns a file name into a typed archive item: get maps a dotted data type string, ignoring case,
 * to one constant, and that constant's doParseFile checks the name against its own regex from
 * PlaDataTypeConstants. The captured groups go, with the original name, to a model class
 * constructor. The only shared state is the static lookup map, filled once when the enum is
 * initialized. The type is never inferred from the name: the caller resolves the type string
 * first, and a name that the chosen pattern rejects raises ParseException rather than returning
 * null.
 */
package esac.archive.pla.parser.item;

import esac.archive.pla.parser.item.model.AncDataSremItem;
import esac.archive.pla.parser.item.model.AncillaryMapItem;
import esac.archive.pla.parser.item.model.CatalogItem;
import esac.archive.pla.parser.item.model.CatalogNoteItem;
import esac.archive.pla.parser.item.model.CatalogPostcardsItem;
import esac.archive.pla.parser.item.model.CatalogSrcPostcardItem;
import esac.archive.pla.parser.item.model.FrequencyMapItem;
import esac.archive.pla.parser.item.model.LevLofOperationalFileItem;
import esac.archive.pla.parser.item.model.MapPostcardItem;
import esac.archive.pla.parser.item.model.OperationalFileItem;
import esac.archive.pla.parser.item.model.PlaItem;
import esac.archive.pla.parser.item.model.PplOperationalFileItem;
import esac.archive.pla.parser.item.model.SiamOperationalFileItem;
import esac.archive.pla.parser.item.model.SourceListNoteItem;
import esac.archive.pla.parser.item.model.SourceListPostcardsItem;
import esac.archive.pla.parser.item.model.WhrOperationalFileItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each constant binds a data type string to a pattern and a model class by overriding doParseFile;
 * a new constant's string becomes a lookup key through the static block with no further
 * registration.
 */
public enum PlaDataType {
	MAP_FREQUENCY_MAP("map.frequencyMap") {
		@Override
		public PlaItem doParseFile(String fileName) throws ParseException {
			// The item receives seven groups, with null in place of each optional part the name
			// lacks.
			return new FrequencyMapItem(fileName, performMatch(PlaDataTypeConstants.FREQ_MAP_PATTERN, fileName));
		}
	},

  MAP_ANCILLARY_MAP("map.ancillaryMap") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new AncillaryMapItem(fileName, performMatch(PlaDataTypeConstants.ANCILLARY_MAP_PATTERN, fileName));
    }
  },

	MAP_POSTCARD("map.postcard") {
		@Override
		public PlaItem doParseFile(String fileName) throws ParseException {
			// Postcard names may follow either the frequency map or the ancillary map layout, so
			// the list holds the whole stem first and then both layouts' groups, and the groups of
			// the layout that did not match are null.
			return new MapPostcardItem(fileName, performMatch(PlaDataTypeConstants.MAP_POSTCARD_PATTERN, fileName));
		}
	},

  CATALOG_TABLE("catalog.table") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new CatalogItem(fileName, performMatch(PlaDataTypeConstants.CATALOG_PATTERN, fileName));
    }
  },

  CATALOG_NOTE("catalog.note") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new CatalogNoteItem(fileName, performMatch(PlaDataTypeConstants.CATALOG_NOTES_PATTERN, fileName));
    }
  },

  CATALOG_POSTCARDS("catalog.postcards") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new CatalogPostcardsItem(fileName, performMatch(PlaDataTypeConstants.CATALOG_POSTCARDS_PATTERN, fileName));
    }
  },

  /**
   * A name like "PCCS_030_notes.txt" fits both this pattern and the catalog notes one; only the
   * data type string passed to get decides which item class is built.
   */
  SOURCE_LIST_NOTE("catalog.source_list.note") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new SourceListNoteItem(fileName, performMatch(PlaDataTypeConstants.SOURCE_LIST_NOTES_PATTERN, fileName));
    }
  },

  SOURCE_LIST_POSTCARDS("catalog.source_list.postcards") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new SourceListPostcardsItem(fileName, performMatch(PlaDataTypeConstants.SOURCE_LIST_POSTCARDS_PATTERN, fileName));
    }
  },

  CATALOG_SOURCE_POSTCARD("catalog.source.postcard") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new CatalogSrcPostcardItem(fileName, performMatch(PlaDataTypeConstants.CATALOG_SRC_POSTCARD_PATTERN, fileName));
    }
  },

  /**
   * The seven constants from AHF to GHF all build OperationalFileItem and differ only in the
   * extension their pattern requires, each yielding two four-digit groups.
   */
  OP_FILE_AHF("operational_file.AHF") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(PlaDataTypeConstants.AHF_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_APS("operational_file.APS") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(PlaDataTypeConstants.APS_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_DHF("operational_file.DHF") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(PlaDataTypeConstants.DHF_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_DQRH("operational_file.DQRH") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(PlaDataTypeConstants.DQRH_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_DQRL("operational_file.DQRL") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(PlaDataTypeConstants.DQRL_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_FAHF("operational_file.FAHF") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(PlaDataTypeConstants.FAHF_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_GHF("operational_file.GHF") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new OperationalFileItem(fileName, performMatch(PlaDataTypeConstants.GHF_OP_FILE_PATTERN, fileName));
    }
  },

  /**
   * LEV and ORB share LevLofOperationalFileItem; the ORB pattern demands a .LOF extension.
   */
  OP_FILE_LEV("operational_file.LEV") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new LevLofOperationalFileItem(fileName, performMatch(PlaDataTypeConstants.LEV_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_ORB("operational_file.ORB") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new LevLofOperationalFileItem(fileName, performMatch(PlaDataTypeConstants.ORB_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_PPL("operational_file.PPL") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new PplOperationalFileItem(fileName, performMatch(PlaDataTypeConstants.PPL_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_SIAM("operational_file.SIAM") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new SiamOperationalFileItem(fileName, performMatch(PlaDataTypeConstants.SIAM_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_WHRH("operational_file.WHRH") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new WhrOperationalFileItem(fileName, performMatch(PlaDataTypeConstants.WHRH_OP_FILE_PATTERN, fileName));
    }
  },

  OP_FILE_WHRL("operational_file.WHRL") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new WhrOperationalFileItem(fileName, performMatch(PlaDataTypeConstants.WHRL_OP_FILE_PATTERN, fileName));
    }
  },

  ANC_DATA_SREM("ancillary_data.SREM") {
    @Override
    public PlaItem doParseFile(String fileName) throws ParseException {
      return new AncDataSremItem(fileName, performMatch(PlaDataTypeConstants.ANC_DATA_SREM_FILE_PATTERN, fileName));
    }
  },

  ;

  /**
   * Keyed by the lowercased data type string so lookups ignore case; two constants whose strings
   * differed only in case would share a key and the later one would win.
   */
  private static final Map<String, PlaDataType> plaDataTypeMap;
  
  static {
    // Enum constants are created before this block runs, so every dataType is already set when the
    // map is filled.
    plaDataTypeMap = new HashMap<String, PlaDataType>();
    for (PlaDataType plaDataType : EnumSet.allOf(PlaDataType.class)) {
      plaDataTypeMap.put(plaDataType.dataType.toLowerCase(), plaDataType);
    }
  }

	private final String dataType;
	
	private PlaDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataType() {
		return dataType;
	}
	
	/**
	 * Returns null for an unknown string, and a null argument throws NullPointerException from
	 * toLowerCase; "MAP.FrequencyMap" resolves to MAP_FREQUENCY_MAP.
	 */
	public static PlaDataType get(String dataType) {
	  return plaDataTypeMap.get(dataType.toLowerCase());
  }

  private static List<String> performMatch(String inputPattern, String fileName) throws ParseException {
    // The pattern is compiled on every call; nothing is cached between parses.
    Pattern pattern = Pattern.compile(inputPattern);
    Matcher matcher = pattern.matcher(fileName);
    // find searches anywhere in the name, so how strictly a name is checked depends on the ^ and $
    // anchors written into each pattern.
    boolean matchFound = matcher.find();
    if (!matchFound) {
      throw new ParseException("Invalid name for the item " + fileName, -1);
    }

    List<String> groups = new ArrayList<String>();

    // Group 0 is the whole match, so counting starts at 1; a group that took no part adds null,
    // keeping the list length equal to the group count and each position stable for the item
    // constructors.
    for (int i = 1; i <= matcher.groupCount(); i++) {
      groups.add(matcher.group(i));
    }

    return groups;
  }

	/**
	 * Each constant returns a new item, or propagates the ParseException from performMatch when
	 * the name does not fit that type's pattern.
	 */
	public abstract PlaItem doParseFile(String fileName) throws ParseException;
}
