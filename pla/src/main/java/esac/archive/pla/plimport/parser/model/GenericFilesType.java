package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The generic files of a PLA request. No part holds this class; it is written from its callers
 * (Request, ReleaseNoteConverter and RequestWrapper read and fill its items only).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "genericFilesType")
public class GenericFilesType extends ItemsType {
}
