/*
 * Turns an astronomical target name into equatorial coordinates using TargetResolver. The
 * constructor only stores the name and the service string. execute maps the service string to a
 * resolver type, resolves the name, and converts the first object found into right ascension in
 * hours and declination in degrees. It returns null when nothing is found.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.sl.targetresolver.AstronomicalObject;
import esac.archive.absi.modules.sl.targetresolver.TargetResolver;
import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.InvalidDataException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.NoServicesAvailableException;

import java.util.Collection;

public class ResolveTargetCommand 
implements
IRequestManagerCommand
{	
	/**
	 *  Constructor.
	 *  @param targetName - target to be resolved
	 *  @param service - name of the resolver to be used. Any name other than SIMBAD or NED makes
	 *         both resolvers be tried
	 */
	public ResolveTargetCommand(String targetName, String service)
	{
		this.targetName = targetName;
		this.service = service;
	}
	
	@Override
	public EquatorialCoordinates execute()
	throws RemoteServiceException
	{
		try
		{
			TargetResolver resolver = new TargetResolver();
			TargetResolver.ResolverType resolverType = null;
			
			// The service must be non-null, because equals is called on it. Matching uses
			// String.equals and is case-sensitive, so any string other than the exact SIMBAD or
			// NED text falls through to SIMBAD_NED.
			if(service.equals(TargetResolver.ResolverType.SIMBAD.toString()))
				resolverType = TargetResolver.ResolverType.SIMBAD;
			else if(service.equals(TargetResolver.ResolverType.NED.toString()))
				resolverType = TargetResolver.ResolverType.NED;
			else
				resolverType = TargetResolver.ResolverType.SIMBAD_NED;
			
			Collection<AstronomicalObject> objects = resolver.resolve(targetName, resolverType);
	
			if(objects.size() > 0)
			{
				// Only the first object the collection's iterator yields is used, and any further
				// matches are ignored.
				AstronomicalObject object = objects.iterator().next();
				EquatorialCoordinates coord = new EquatorialCoordinates(
					new Angle(object.getRaInHours(), AngleUnit.HOURS),
					new Angle(object.getDecInDegrees(), AngleUnit.DEGREES)
				);
				return coord;
			}
			else
				return null;
		}
		catch(NoServicesAvailableException ne)
		{
			// An unreachable resolver becomes a checked RemoteServiceException. Invalid data
			// becomes an unchecked nested exception. An empty result returns null, the same as an
			// empty collection.
			throw new RemoteServiceException(ne);
		}
		catch(InvalidDataException ie)
		{
			throw new RuntimeArchiveNestedException(ie);
		}
		catch(EmptyResultException er)
		{
			return null;
		}
	}
	
	protected String targetName;
	protected String service;
}
