/*
 * Resolves an astronomical target name to equatorial coordinates through a TargetResolver. The
 * constructor stores the name and a service code. execute turns the code into an integer with
 * getServiceType, passes the name and that integer to the resolver, and wraps the returned right
 * ascension and declination in an EquatorialCoordinates. Resolver failures and number-format
 * errors are logged as warnings and rethrown as CS-layer exceptions.
 */
package esac.archive.exsa.sl.requestmanager.cmd.resolvetarget;

import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.geometry.Angle;
import esac.archive.absi.modules.common.querybean.geometry.AngleUnit;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.sl.targetresolver.AstronomicalObject;
import esac.archive.absi.modules.sl.targetresolver.TargetResolver;
import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.InvalidDataException;
import esac.archive.absi.modules.sl.targetresolver.exceptions.NoServicesAvailableException;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;

/**
 * It resolves the target name, giving back the right ascension and declination.
 */
public class ResolveTargetCommand implements RequestManagerCommand {

    /**
     * Passed unchanged to the resolver and shown in both log messages.
     */
    private String targetName;
    /**
     * Service code as given by the caller; only "N", "S" and "NS" get their own integer in
     * getServiceType.
     */
    private String service;

    /**
     * Constructor
     *
     * @param targetName
     * @param service
     */
    public ResolveTargetCommand(String targetName, String service) {
        this.setTargetName(targetName);
        this.setService(service);
    }

    /**
     * Returns the target name
     *
     * @return String
     */
    public String getTargetName() {
        return this.targetName;
    }

    /**
     * Sets the target name
     *
     * @param targetName
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Returns the service
     *
     * @return String
     */
    public String getService() {
        return this.service;
    }

    /**
     * Returns the fixed service value
     *
     * @return int
     */
    public int getServiceType() {
        // The comparisons are exact and case-sensitive, so "n" or "SN" falls through to 2. A null
        // service throws NullPointerException here because equals is called on it.
        if (getService().equals("N")) {
            return 1;
        } else if (getService().equals("S")) {
            return 0;
        } else if (getService().equals("NS")) {
            return 3;
        } else {
            // Every code not matched above maps to 2.
            return 2;
        }
    }

    /**
     * Sets the service
     *
     * @param service
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     * Executes the target resolving.
     *
     * @return Object
     * @throws Exception
     */
    public Object execute() throws Exception {
        try {
            ExsaUtils.getLogger().info("[execute] About to do ResolveTarget for " + this.getTargetName() + " in " + this.getService());

            // A new resolver is built on each call, so no resolver state carries over between
            // executions.
            TargetResolver resolver = new TargetResolver();
            // The resolver receives the integer, not the raw string; for example "NS" is sent as
            // 3.
            AstronomicalObject aObject = resolver.resolve(this.getTargetName(), this.getServiceType());

            // The units are fixed here: right ascension is read in hours and declination in
            // degrees.
            EquatorialCoordinates coordinates = new EquatorialCoordinates(new Angle(aObject.getRaInHours(),
                    AngleUnit.HOURS), new Angle(aObject.getDecInDegrees(), AngleUnit.DEGREES));

            ExsaUtils.getLogger().info("[execute] ResolveTarget for " + this.getTargetName() + " in "
                    + this.getService() + " done! " + coordinates.toString());

            return coordinates;
        } catch (NoServicesAvailableException e) {
            ExsaUtils.getLogger().warn("[execute] NoServicesAvailableException");
            throw new ConnectionCSException();
        } catch (EmptyResultException e) {
            ExsaUtils.getLogger().warn("[execute] EmptyResultException");
            throw new EmptyResultCSException();
        } catch (InvalidDataException e) {
            ExsaUtils.getLogger().warn("[execute] InvalidDataException");
            throw new InvalidDataCSException();
        } catch (NumberFormatException e) {
            ExsaUtils.getLogger().warn("[execute] NumberFormatException");
            throw new InvalidDataCSException();
        }
    }

}
