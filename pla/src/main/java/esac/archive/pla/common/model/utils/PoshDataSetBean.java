/*
 * Carries, in one serializable object, all the lists taken from one POSH file. Each field is
 * written and read through its own setter and getter, with no checks, copies or defaults. A field
 * never set stays null, and callers must test for that. The lists are held by reference, so
 * changing a list after setting it changes what the bean carries. PlaQueryHandler serves the same
 * data through separate calls: doIngestPosh, doIngestPoshEvents, doIngestODs, doIngestSurveys and
 * doIngestPoshStateVectorsAndRings.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.pla.common.model.transferobjects.EventFlagTO;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.common.model.transferobjects.EventTypeTO;
import esac.archive.pla.common.model.transferobjects.ODTO;
import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.common.model.transferobjects.RingTO;
import esac.archive.pla.common.model.transferobjects.StateVectorTO;
import esac.archive.pla.common.model.transferobjects.SurveyTO;

import java.io.Serializable;
import java.util.List;

/**
 * Everything read from one POSH file, sent to the query manager in one call: the POSH file itself,
 * its events (types, flags, events), the ODs and surveys derived from them, and the rings with
 * their state vectors.
 */
public class PoshDataSetBean implements Serializable {

    private static final long serialVersionUID = 8419020553262049751L;

    private PoshTO posh;
    /**
     * Event types and flags are kept apart from events. doIngestPoshEvents stores types, then
     * flags, then events, skipping names or ids that are already stored.
     */
    private List<EventTypeTO> eventTypes;
    private List<EventFlagTO> eventFlags;
    private List<EventTO> events;
    /**
     * doIngestODs skips an OD whose od_number is stored already. doIngestSurveys does the same by
     * survey number.
     */
    private List<ODTO> ods;
    private List<SurveyTO> surveys;
    /**
     * Rings and state vectors travel together. doIngestPoshStateVectorsAndRings skips rings by
     * start time but inserts every state vector.
     */
    private List<RingTO> rings;
    private List<StateVectorTO> stateVectors;

    public PoshTO getPosh() {
        return posh;
    }
    public void setPosh(PoshTO posh) {
        this.posh = posh;
    }

    public List<EventTypeTO> getEventTypes() {
        return eventTypes;
    }
    public void setEventTypes(List<EventTypeTO> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public List<EventFlagTO> getEventFlags() {
        return eventFlags;
    }
    public void setEventFlags(List<EventFlagTO> eventFlags) {
        this.eventFlags = eventFlags;
    }

    public List<EventTO> getEvents() {
        return events;
    }
    public void setEvents(List<EventTO> events) {
        this.events = events;
    }

    public List<ODTO> getOds() {
        return ods;
    }
    public void setOds(List<ODTO> ods) {
        this.ods = ods;
    }

    public List<SurveyTO> getSurveys() {
        return surveys;
    }
    public void setSurveys(List<SurveyTO> surveys) {
        this.surveys = surveys;
    }

    public List<RingTO> getRings() {
        return rings;
    }
    public void setRings(List<RingTO> rings) {
        this.rings = rings;
    }

    public List<StateVectorTO> getStateVectors() {
        return stateVectors;
    }
    public void setStateVectors(List<StateVectorTO> stateVectors) {
        this.stateVectors = stateVectors;
    }
}
