/*
 * Serializable contract shared by target items, each exposing a radius angle and an associated
 * file line.
 */
package esac.archive.absi.interfaces.ifcs.model.querytarget;

import esac.archive.absi.modules.common.querybean.geometry.Angle;

import java.io.Serializable;

public interface QueryTargetItem extends Serializable {

    public Angle getRadii();

    public String getAssociatedFileLine();

}
