/*
 * Query handler of the CFA archive built on the framework's AbstractQueryHandler, which does the
 * querying, logging and account work. createResultBeanItem picks a CFA transfer object for each
 * known entity name and otherwise defers to the framework. The account methods pass through to the
 * inherited login, register and updateUser. The only translation is on registration, where a
 * duplicate user is reported with CFA's own exception type.
 */
package esac.archive.cfa.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.cfa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.FileTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTypeTO;
import esac.archive.cfa.common.model.transferobjects.MeasurementTypeTO;
import esac.archive.cfa.common.model.transferobjects.MissionTO;
import esac.archive.cfa.common.model.transferobjects.ObservatoryTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;
import esac.archive.cfa.common.model.transferobjects.ReferencedDatasetTO;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.rmi.RemoteException;

/**
 * The CFA query manager on PostgreSQL (schema cfa, cfa-schema.sql): the framework's queries and
 * logs, and the user accounts of the CFA service.
 */
public class CfaQueryHandler extends AbstractQueryHandler implements IQueryManagerCfa {

    public CfaQueryHandler() {
        super("cfa");
    }

    @Override
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        // A null entity becomes "", which matches no name below, so equals is never called on null
        // and the entity goes to the superclass.
        String name = entity == null ? "" : entity.getEntityName();
        // Names match exactly and are case-sensitive: "FILE" yields a FileTO, while "file" falls
        // through to the superclass.
        if (name.equals("MISSION")) {
            return new MissionTO();
        } else if (name.equals("OBSERVATORY")) {
            return new ObservatoryTO();
        } else if (name.equals("EXPERIMENT")) {
            return new ExperimentTO();
        } else if (name.equals("INSTRUMENT")) {
            return new InstrumentTO();
        } else if (name.equals("INSTRUMENT_TYPE")) {
            return new InstrumentTypeTO();
        } else if (name.equals("MEASUREMENT_TYPE")) {
            return new MeasurementTypeTO();
        } else if (name.equals("DATASET")) {
            return new DatasetTO();
        } else if (name.equals("FILE")) {
            return new FileTO();
        } else if (name.equals("PARAMETER")) {
            return new ParameterTO();
        } else if (name.equals("REFERENCED_DATASET")) {
            return new ReferencedDatasetTO();
        }
        // Any other entity gets the framework's default result item.
        return super.createResultBeanItem(entity);
    }

    public UserTO doLogin(UserTO user)
            throws InvalidPasswordException, UnknownUserException, RemoteServiceException, RemoteException {
        return login(user);
    }

    public UserTO doRegister(UserTO user) throws UserAlreadyExistsException, RemoteServiceException, RemoteException {
        try {
            // The framework's UserAlreadyExistsSDException is rethrown as the CFA exception that
            // IQueryManagerCfa declares. Only the message is kept; the original exception is not
            // attached as cause.
            return register(user);
        } catch (UserAlreadyExistsSDException e) {
            throw new UserAlreadyExistsException(e.getMessage());
        }
    }

    public UserTO doUpdateUser(UserTO oldUser, UserTO newUser)
            throws InvalidPasswordException, UnknownUserException, RemoteServiceException, RemoteException {
        // The old user is passed first, then the new values, the order the inherited method takes.
        return updateUser(oldUser, newUser);
    }
}
