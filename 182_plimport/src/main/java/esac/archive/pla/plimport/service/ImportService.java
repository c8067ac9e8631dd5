/*
 * Marker interface that extends java.rmi.Remote and declares no methods of its own.
 */
package esac.archive.pla.plimport.service;

import java.rmi.Remote;

public interface ImportService extends Remote 
{
}
